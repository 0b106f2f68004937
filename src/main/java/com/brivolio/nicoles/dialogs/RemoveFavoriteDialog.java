/*
 * Asks the user to confirm removing a favorite restaurant, with all texts loaded through
 * ResourceMng. Back only dismisses the dialog. Remove tells the RestaurantsDataHandler singleton
 * to remove the favorite, asks the hosting FavoriteActivity to refresh its screen state, and then
 * dismisses. The dialog must be created with a FavoriteActivity as its context, because the Remove
 * handler casts the context to that type.
 */
package com.brivolio.nicoles.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.data.RestaurantsDataHandler;
import com.brivolio.nicoles.page.FavoriteActivity;

public class RemoveFavoriteDialog extends Dialog
{
    private ResourceMng mResMng = null;
    /**
     * Kept so that the exact context passed in can be cast to FavoriteActivity when Remove is
     * tapped.
     */
    private final @NonNull Context context;


    public RemoveFavoriteDialog(@NonNull Context pContext)
    {
        super(pContext);
        context = pContext;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.remove_favorite_dialog);
        mResMng = ResourceMng.getInstance(getContext());
        // Must follow the mResMng assignment above, because setInitialStrings reads it.
        setInitialStrings();


        TextView backTextView = findViewById(R.id.text_view_dialog_back);
        TextView removeTextView = findViewById(R.id.text_view_dialog_remove);

        backTextView.setOnClickListener(view -> {
            dismiss();
        });

        removeTextView.setOnClickListener(view -> {
            // No restaurant is passed, so the data handler's own state decides which favorite is
            // removed. Removal comes before initScreenState so that the refresh sees the updated
            // data.
            RestaurantsDataHandler.Companion.getInstance(context).removeFavoriteRestaurant();
            ((FavoriteActivity)context).initScreenState();
            dismiss();
        });
    }


    /**
     * Fills all four texts; it looks the views up by id rather than reusing the references found
     * in onCreate.
     */
    private void setInitialStrings()
    {
        TextView title = findViewById(R.id.text_view_dialog_title);
        TextView content = findViewById(R.id.text_view_dialog_content);
        TextView backTextView = findViewById(R.id.text_view_dialog_back);
        TextView removeTextView = findViewById(R.id.text_view_dialog_remove);

        title.setText(mResMng.getString(R.string.screen_favorite_confirm_removal, "screen_favorite_confirm_removal"));
        content.setText(mResMng.getString(R.string.screen_favorite_removal_details, "screen_favorite_removal_details"));
        backTextView.setText(mResMng.getString(R.string.screen_favorite_back_button, "screen_favorite_back_button"));
        removeTextView.setText(mResMng.getString(R.string.screen_favorite_remove_button, "screen_favorite_remove_button"));
    }
}
