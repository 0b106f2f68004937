/*
 * Shows an about page by loading a web URL into a WebView, with the app name, app version and
 * selected language code as query parameters, plus a company id when WLRestaurantMng holds
 * restaurant data. The toolbar title comes from ResourceMng.
 */
package com.brivolio.nicoles.page;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.Utils;
import com.brivolio.nicoles.WLRestaurantMng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setInitialStrings();

        WebView myWebView = findViewById(R.id.web_view_about);
        WLRestaurantMng wlRestaurantMng = WLRestaurantMng.getInstance(this);

        String APP_URL = "https://app.menuservice.example";
        String appName = "Ordering Mobile Software";
        try {
            // URL-encode the name so spaces and symbols stay valid in the query string; if
            // encoding throws, the default appName assigned above is used as it is.
            appName = URLEncoder.encode(Utils.GetApplicationName(this), "UTF-8");
        }
        catch (UnsupportedEncodingException ignored) {
        }

        String urlToOpen = APP_URL + "/api/clientapp/about/?" + "app_name=" + appName + "&app_version=" + Utils.getAppVersion(this) + "&language_code=" + ResourceMng.getInstance(this).getSelectedLanguageCode();
        // company_id is appended only when restaurant data is present; otherwise the URL ends at
        // language_code.
        if (wlRestaurantMng.GetWLRestaurantsData() != null)
            urlToOpen += "&company_id=" + wlRestaurantMng.GetWLRestaurantsData().GetCompanyId();
        myWebView.loadUrl(urlToOpen);
    }

    private void setInitialStrings() {
        TextView titleTextView = findViewById(R.id.toolbarTitleTextView);
        ResourceMng resMng = ResourceMng.getInstance(this);

        titleTextView.setText(resMng.getString(R.string.screen_about_title, "screen_about_title"));
    }
}
