/*
 * Shows a single-button message dialog built from update_dialog. The title and body come from
 * setters, and the button label defaults to the localized dialog_ok string unless a custom label
 * was set. Tapping the button dismisses the dialog and then runs the optional delegate.
 */
package com.brivolio.nicoles.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;
import com.brivolio.nicoles.ResourceMng;

public class UpdateDialog extends Dialog
{
    private MyDelegate mOkDelegate = null;

    private String mTitle = "";
    private String mContent = "";
    private String mButtonOkText = "";

    private ResourceMng mResMng = null;

    private Context mContext;


    public UpdateDialog(Context pContext)
    {
        super(pContext);
        mContext = pContext;

        mResMng = ResourceMng.getInstance(pContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.update_dialog);

        TextView title = findViewById(R.id.text_view_dialog_title);
        TextView content = findViewById(R.id.text_view_dialog_content);
        Button okButton = findViewById(R.id.button_dialog_ok);

        // The default label is applied first so the check below can replace it. For example,
        // SetButtonOkText("Update") yields "Update", while an empty label leaves the dialog_ok
        // text.
        SetInitialStrings();

        // These values are read once here, so the setters must be called before the dialog is
        // first shown to have any effect.
        title.setText(mTitle);
        content.setText(mContent);
        if(!mButtonOkText.isEmpty())
        {
            okButton.setText(mButtonOkText);
        }

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Dismissal is requested before the delegate runs, so the delegate may show other
                // UI without this dialog staying on top.
                UpdateDialog.this.dismiss();

                if(null != mOkDelegate)
                {
                    mOkDelegate.execute();
                }
            }
        });
    }

    private void SetInitialStrings()
    {
        Button okButton = findViewById(R.id.button_dialog_ok);

        okButton.setText(ResourceMng.getInstance(mContext).getString(R.string.dialog_ok, "dialog_ok"));
    }


    public void SetTitleText(String pTitle)
    {
        mTitle = pTitle;
    }

    public void SetContentText(String pContent)
    {
        mContent = pContent;
    }

    public void SetButtonOkText(String pText)
    {
        mButtonOkText = pText;
    }

    /**
     * Read when the button is tapped, so it can be set before or after the dialog is shown.
     */
    public void SetOkDelegate(MyDelegate pOkDelegate)
    {
        mOkDelegate = pOkDelegate;
    }
}
