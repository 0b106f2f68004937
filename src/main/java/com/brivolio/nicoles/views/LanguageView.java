/*
 * One selectable row in a language list that shows the language name and, if isUsed, a check mark.
 * A click starts a spinning progress icon, fetches the language from languageUrl through
 * LanguageApiHandler, and stores both the selection and the fetched strings through ResourceMng.
 * On success it finishes the hosting Activity; on failure the shared ApiHandler handles the error.
 * The single disposable field keeps at most one request alive and is released on detach.
 */
package com.brivolio.nicoles.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.data.ApiHandler;
import com.brivolio.nicoles.data.LanguageApiHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public class LanguageView extends LinearLayout {
    private Context mContext = null;
    private Disposable disposable;
    private String mName = "";

    public LanguageView(Context context, String code, String name, int languageId, String appVersion, String languageUrl, Boolean isUsed) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.language_view, this);
        mContext = context;
        mName = name;

        ((TextView)findViewById(R.id.text_view_name)).setText(name);

        ImageView image_view_progress = findViewById(R.id.image_view_progress);
        ImageView image_view_checked = findViewById(R.id.image_view_checked);
        image_view_progress.setVisibility(GONE);
        if (isUsed)
            image_view_checked.setVisibility(VISIBLE);
        else
            image_view_checked.setVisibility(GONE);

        setOnClickListener(view -> {
            Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.progress_indeterminate_anim);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            image_view_progress.startAnimation(rotateAnim);
            image_view_progress.setVisibility(VISIBLE);
            image_view_checked.setVisibility(GONE);

            LanguageApiHandler languageApiHandler = new LanguageApiHandler();
            // Disposing the previous request means repeated taps leave only the newest download
            // running.
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = languageApiHandler.getSpecificLanguage(languageUrl)
                    .map(responseBody -> {
                        ResourceMng resourceMng = ResourceMng.getInstance(mContext);
                        resourceMng.saveSelectedLanguage(code, name, languageId, appVersion, languageUrl);
                        String languageString = responseBody.string();
                        resourceMng.saveLanguage(code, languageString);

                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        image_view_progress.clearAnimation();
                        ((Activity) mContext).finish();
                    }, throwable -> ApiHandler.Companion.getApiHandlerInstance().handleCommonError(mContext, throwable, "LanguageView",
                            "getSpecificLanguage", true));

        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing on detach keeps a late result from touching this view or finishing an Activity
        // after the row has been removed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    public String GetName() {
        return mName;
    }
}
