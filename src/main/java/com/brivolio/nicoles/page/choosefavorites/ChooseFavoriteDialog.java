/*
 * Shows a full-screen dialog that lists the restaurants held by RestaurantsDataHandler and reports
 * the one the user picks. The caller builds it with a flag, registers a delegate through
 * setChooseDelegate, then shows it. onCreate sets up the window, fills the title through
 * ResourceMng, and passes the restaurant list, the resource manager, the flag and a selection
 * callback to ChooseFavoritesAdapter. Picking a row hands the restaurant to the delegate and
 * closes the dialog.
 */
package com.brivolio.nicoles.page.choosefavorites;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.data.RestaurantsDataHandler;

import java.util.Objects;

public class ChooseFavoriteDialog extends Dialog {

    ResourceMng mResMng = null;
    MyDelegate mChooseRestaurantDelegate = null;
    /**
     * Picks which of the two title strings is shown, and is also passed on to the adapter.
     */
    private final boolean hasOtherOption;

    public ChooseFavoriteDialog(@NonNull final Context context, final boolean hasOtherOption) {
        super(context, R.style.Theme_App_Dialog_FullScreen);
        this.hasOtherOption = hasOtherOption;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets only the layout's own drawing show; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.choose_favorite_dialog);
        // Assigned before setInitialStrings, which reads mResMng to load the title.
        mResMng = ResourceMng.getInstance(getContext());
        setInitialStrings();

        final RestaurantsDataHandler dataHandler = RestaurantsDataHandler.Companion.getInstance(getContext());
        final ChooseFavoritesAdapter adapter = new ChooseFavoritesAdapter(
                dataHandler.getRestaurants(), mResMng, hasOtherOption, restaurant -> {
            mChooseRestaurantDelegate.execute(restaurant);
            dismiss();
            return null;
        });

        final RecyclerView recyclerView = findViewById(R.id.chooseFavoriteRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void setInitialStrings() {


        final TextView viewTitle = findViewById(R.id.text_view_dialog_title);
        // True shows the "choose" title and false shows the "select" title.
        if (hasOtherOption) {
            viewTitle.setText(mResMng.getString(R.string.screen_favorite_choose_dialog_title,
                    "screen_favorite_choose_dialog_title"));
        } else {
            viewTitle.setText(mResMng.getString(R.string.screen_favorite_select_dialog_title,
                    "screen_favorite_select_dialog_title"));
        }
    }

    /**
     * Stores the receiver of the chosen restaurant; onCreate's row callback reads it.
     */
    public void setChooseDelegate(final MyDelegate delegate) {
        mChooseRestaurantDelegate = delegate;
    }
}
