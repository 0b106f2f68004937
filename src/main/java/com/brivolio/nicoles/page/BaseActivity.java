/*
 * Base for the app's screens. onCreate caches ResourceMng, turns on WebView contents debugging
 * only in debuggable builds and fetches the shared EventMng. Each setContentView(int) call wires
 * the toolbar back icon, when the layout has one, to close the screen with a slide-right
 * transition.
 */
package com.brivolio.nicoles.page;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.events.EventMng;

public class BaseActivity extends Activity {
    public EventMng mEventMng;
    ResourceMng mResMng = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mResMng = ResourceMng.getInstance(this);
        super.onCreate(savedInstanceState);
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mEventMng = EventMng.getInstance();
    }

    @Override
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);
        setBackIconClickListener();
    }

    void setBackIconClickListener() {
        View backView = findViewById(R.id.toolbarBackIconView);
        if (backView != null) {
            backView.setOnClickListener((View v) -> {
                // finish runs before overridePendingTransition so that the custom exit animation
                // applies to this close.
                finish();
                overridePendingTransition(R.anim.screen_next_to_right, R.anim.screen_current_to_right);
            });
        }
    }
}
