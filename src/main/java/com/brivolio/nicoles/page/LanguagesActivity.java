/*
 * Lists the language packs available from the server, sorted by name, and marks the currently
 * selected one. A spinner rotates while LanguageApiHandler loads the list. The result is delivered
 * on the main thread, either to a handler that builds one LanguageView per language or to an error
 * handler that reports the failure and stops the spinner. The subscription is kept so that
 * onDestroy can cancel it.
 */
package com.brivolio.nicoles.page;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.data.ApiHandler;
import com.brivolio.nicoles.data.LanguageApiHandler;
import com.brivolio.nicoles.data.models.LanguageModel;
import com.brivolio.nicoles.views.LanguageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unused")
public class LanguagesActivity extends BaseActivity
{
    /**
     * Sorts by the display name using String.compareTo, so the order is case-sensitive and by
     * character code.
     */
    private Comparator<LanguageView> mLanguageComparator = (languageView, languageView2) -> languageView.GetName().compareTo(languageView2.GetName());
    /**
     * Holds the pending language request, so that onDestroy can cancel it and no callback reaches
     * a destroyed activity.
     */
    private Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);

        setInitialStrings();

        ImageView imageViewLanguagesProgressCircle = findViewById(R.id.image_view_languages_progress_circle);
        android.view.animation.Animation rotationAnimation = AnimationUtils.loadAnimation(this,R.anim.progress_indeterminate_anim);
        // The spinner repeats until a response or an error clears the animation.
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        imageViewLanguagesProgressCircle.startAnimation(rotationAnimation);

        LanguageApiHandler languageApiHandler = new LanguageApiHandler();
        disposable = languageApiHandler.getLanguagePack()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLanguageResponse,this::languageResponseError);

    }

    private void handleLanguageResponse(List<LanguageModel> languageResponse)
    {
        boolean isCurrent;
        ArrayList<LanguageView> languages = new ArrayList<>();

        ResourceMng resourceMng = ResourceMng.getInstance(this);

        for (int i = 0; i < languageResponse.size() ; i++)
        {
            LanguageModel languageModel = languageResponse.get(i);

            // A language counts as current when its code matches the stored selected language code
            // exactly, character by character.
            isCurrent = resourceMng.getSelectedLanguageCode().contentEquals(languageModel.getLanguageCode());

            LanguageView languageView = new LanguageView( this, languageModel.getLanguageCode(), languageModel.getName(),
                                                          languageModel.getId(), languageModel.getAppVersion(),
                                                          languageModel.getLanguageUrl(), isCurrent);

            languages.add( languageView );
        }

        Collections.sort(languages, mLanguageComparator);

        LinearLayout layout_loading_languages = findViewById(R.id.layout_loading_languages);
        LinearLayout layout_language_container = findViewById(R.id.layout_language_container);

        // The container is emptied before the sorted views are added, so the list never holds
        // stale entries.
        layout_language_container.removeAllViews();

        for (LanguageView languageView : languages)
        {
            layout_language_container.addView(languageView);
        }

        ImageView imageViewLanguagesProgressCircle = findViewById(R.id.image_view_languages_progress_circle);
        imageViewLanguagesProgressCircle.clearAnimation();

        // The loading area is hidden only after a success. On error it stays visible so that it
        // can show the failure message.
        layout_loading_languages.setVisibility(View.GONE);
    }

    private void languageResponseError(Throwable t)
    {
        // Reports the failure through the shared API error handling, tagged with this screen and
        // the call name.
        ApiHandler.Companion.getApiHandlerInstance().handleCommonError(this, t, "LanguagesActivity", "getLanguagePack", true);

        TextView textViewLoadLanguages = findViewById(R.id.text_view_load_languages);
        // Unlike the other labels, this text comes straight from the app's string resource and not
        // through mResMng.
        textViewLoadLanguages.setText(R.string.something_went_wrong);

        ImageView imageViewLanguagesProgressCircle = findViewById(R.id.image_view_languages_progress_circle);
        imageViewLanguagesProgressCircle.clearAnimation();
        imageViewLanguagesProgressCircle.setVisibility(View.GONE);
    }

    private void setInitialStrings()
    {
        TextView textViewScreenLanguagesTitle = findViewById(R.id.toolbarTitleTextView);
        TextView textViewLoadLanguages = findViewById(R.id.text_view_load_languages);
        textViewScreenLanguagesTitle.setText ( mResMng.getString(R.string.left_drawer_menu_languages,"left_drawer_menu_languages"));
        textViewLoadLanguages.setText( mResMng.getString( R.string.screen_languages_loading_available,"screen_languages_loading_available"));
    }

     @Override
    protected void onDestroy() {
        if(disposable != null && !disposable.isDisposed()){
           disposable.dispose();
       }
       super.onDestroy();
     }
}
