/*
 * Wraps the language endpoints, one on the shared Retrofit and one on a per-call base URL, each
 * passed through ApiResponseErrorConverter.
 */
package com.brivolio.nicoles.data

import com.brivolio.nicoles.data.models.LanguageModel
import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody

class LanguageApiHandler {

    fun getLanguagePack(): Flowable<List<LanguageModel>> {
        return ApiHandler.apiHandlerInstance.getLanguageService().getLanguagePack()
            .flatMap(ApiResponseErrorConverter())
    }

    fun getSpecificLanguage(url: String): Flowable<ResponseBody> {
        // The trailing "/" is appended because Retrofit rejects base URLs without one.
        return ApiHandler.apiHandlerInstance.getSpecificLanguageService("$url/").getLanguage()
            .flatMap(ApiResponseErrorConverter())
    }
}
