/*
 * Shows a non-cancelable, untitled dialog with a transparent window background, where the user
 * types an address. The title, hint and button label come from ResourceMng, and the button label
 * also depends on Utils.isWLA for the current context. A tap on the button acts only when a
 * delegate is registered and the text is non-empty. In that case it hides the soft keyboard,
 * dismisses the dialog and passes the address to the delegate.
 */
package com.brivolio.nicoles.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;
import com.brivolio.nicoles.Utils;

public class AddressDialog extends Dialog {

    private ResourceMng resourceMng = null;
    private MyDelegate myDelegate = null;
    private EditText editTextAddAddress;

    public AddressDialog(Context pContext) {
        super(pContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it is called first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.address_dialog);
        resourceMng = ResourceMng.getInstance(getContext());
        // Runs after resourceMng is assigned, since setInitialStrings reads it.
        setInitialStrings();
        // Back presses and outside taps do not close the dialog; only the button path dismisses
        // it.
        setCancelable(false);

        Button okButton = findViewById(R.id.button_dialog_ok);
        editTextAddAddress = findViewById(R.id.edit_text_address_dialog_address);

        editTextAddAddress.setHint(resourceMng.getString(R.string.screen_scan_dialog_location_hint, "screen_scan_dialog_location_hint"));

        if (Utils.isWLA(getContext())) {
            okButton.setText(resourceMng.getString(R.string.screen_scan_wla_find_restaurants, "screen_scan_wla_find_restaurants"));
        } else {
            okButton.setText(resourceMng.getString(R.string.screen_scan_find_restaurants, "screen_scan_find_restaurants"));
        }

        okButton.setOnClickListener(view -> {
            // Without a delegate the tap does nothing, and the non-cancelable dialog stays open.
            if (myDelegate == null) { return; }

            String address = editTextAddAddress.getText().toString();
            // Only an exactly empty string is rejected; whitespace-only text such as "  " still
            // reaches the delegate.
            if (address.isEmpty()) { return; }
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden while the edit text's window token is still valid, before
            // dismiss removes the window.
            imm.hideSoftInputFromWindow(editTextAddAddress.getWindowToken(), 0);
            dismiss();
            myDelegate.execute(address);
        });
    }

    private void setInitialStrings() {
        ((TextView)findViewById(R.id.text_view_dialog_title)).setText(resourceMng.getString(R.string.screen_scan_dialog_location_title, "screen_scan_dialog_location_title"));
    }

    /**
     * Can be set before or after the dialog is shown, because the listener reads myDelegate at
     * click time.
     */
    public void setOkClickListener(MyDelegate pMyDelegate){
        myDelegate = pMyDelegate;
    }
}
