/*
 * Opens the profile web page in the base web-view screen, in the user's selected language.
 */
package com.brivolio.nicoles.page.profile

import com.brivolio.nicoles.R
import com.brivolio.nicoles.ResourceMng
import com.brivolio.nicoles.page.base.BaseWebViewActivity
import com.brivolio.nicoles.utils.ServiceConstants

class ProfileWebViewActivity : BaseWebViewActivity() {

    override val url: String
        get() {
            val languageCode = ResourceMng.getInstance(this).selectedLanguageCode
            // Built on each read, so a language change applies; a code of "en" turns the trailing
            // placeholder into language_code=en.
            return ServiceConstants.Profile.URL.replace(ServiceConstants.LANGUAGE_IDENTIFIER, languageCode)
        }

    override val toolbarTitle: String
        get() = ResourceMng.getInstance(this).getString(R.string.screen_profile_my_contact_info, "screen_profile_my_contact_info")
}
