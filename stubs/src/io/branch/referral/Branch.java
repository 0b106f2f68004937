// Stand-in for the Branch SDK: not the real library; reads the referring params straight from the link the activity was opened with.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private Branch() {}

    /**
     * The activity is ignored in this stub.
     */
    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri link;

        InitSessionBuilder() {}

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri link) {
            this.link = link;
            return this;
        }

        public void init() {
            JSONObject params = new JSONObject();
            BranchError error = null;
            // With no link, this stub reports an error and empty params, unlike the Branch SDK,
            // which calls back with +clicked_branch_link false.
            if (link == null) {
                error = new BranchError("No link: the session was not opened from a Branch link");
            } else {
                try {
                    String path = link.getPath() == null ? "" : link.getPath();
                    params.put("$deeplink_path", path.startsWith("/") ? path.substring(1) : path);
                    params.put("+clicked_branch_link", true);
                    if (link.isHierarchical()) {
                        for (String name : link.getQueryParameterNames()) params.put(name, link.getQueryParameter(name));
                    }
                } catch (JSONException e) {
                    error = new BranchError(e.getMessage());
                }
            }
            final BranchReferralInitListener listener = callback;
            final BranchError result = error;
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, result));
        }
    }
}
