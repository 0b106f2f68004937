/*
 * A general confirm dialog: callers set the title, body, optional button labels and OK and cancel
 * delegates, then show it. onCreate copies the stored strings into the custom_dialog views and
 * wires up the buttons. The cancel button and its separator are made visible only when the dialog
 * was constructed with pHasCancel true. Each button dismisses the dialog before running its
 * delegate, if one is set.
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

public class MyDialog extends Dialog
{
    private MyDelegate mOkDelegate = null;
    private MyDelegate mCancelDelegate = null;

    private String mTitle = "";
    private String mContent = "";

    /**
     * A boxed Boolean: passing null to the constructor makes the unboxing in onCreate throw a
     * NullPointerException.
     */
    private Boolean mHasCancel = false;
    /**
     * An empty string means the label defined in the layout is kept.
     */
    private String mButtonOkText = "";
    private String mButtonCancelText = "";

    public MyDialog(Context pContext, Boolean pHasCancel)
    {
        super(pContext);

        // Fixed at construction, with no setter, so whether a cancel button is offered cannot
        // change later.
        mHasCancel = pHasCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.custom_dialog);

        TextView title = findViewById(R.id.text_view_dialog_title);
        TextView content = findViewById(R.id.text_view_dialog_content);
        Button okButton = findViewById(R.id.button_dialog_ok);
        Button cancelButton = findViewById(R.id.button_dialog_cancel);

        // The strings are read only here, on first creation, so Set*Text calls made after the
        // dialog has been shown do not change what is displayed.
        title.setText(mTitle);
        content.setText(mContent);
        if(!mButtonOkText.isEmpty())
        {
            okButton.setText(mButtonOkText);
        }
        if(!mButtonCancelText.isEmpty())
        {
            cancelButton.setText(mButtonCancelText);
        }

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Dismissal is requested before the delegate runs, so a delegate that opens other
                // UI does so with this dialog already closing.
                MyDialog.this.dismiss();

                if(null != mOkDelegate)
                {
                    mOkDelegate.execute();
                }
            }
        });

        // When this is false, the cancel button keeps whatever visibility the layout gives it and
        // gets no listener, so mCancelDelegate is never run.
        if(mHasCancel)
        {
            findViewById(R.id.view_dialog_buttons_separator).setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);

            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    MyDialog.this.dismiss();

                    if (null != mCancelDelegate) {
                        mCancelDelegate.execute();
                    }
                }
            });
        }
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

    public void SetButtonCancelText(String pText)
    {
        mButtonCancelText = pText;
    }

    /**
     * Delegates are looked up at click time and may be replaced at any point before a tap.
     */
    public void SetOkDelegate(MyDelegate pOkDelegate)
    {
        mOkDelegate = pOkDelegate;
    }

    public void SetCancelDelegate(MyDelegate pCancelDelegate)
    {
        mCancelDelegate = pCancelDelegate;
    }
}
