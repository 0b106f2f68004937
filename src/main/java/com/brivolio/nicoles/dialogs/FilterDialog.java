/*
 * Displays an untitled dialog with a spinner offering three fixed sort labels, and an OK button.
 * Tapping OK runs the registered delegate, if any, and then dismisses the dialog. The delegate is
 * called with no arguments.
 */
package com.brivolio.nicoles.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.brivolio.nicoles.MyDelegate;
import com.brivolio.nicoles.R;

import java.util.ArrayList;

public class FilterDialog extends Dialog
{
    private MyDelegate mOkDelegate = null;
    private String mTitle = "";
    private String mContent = "";

    /**
     * Kept so the spinner adapter can be built in onCreate with the context given to the
     * constructor.
     */
    private Context mContext;


    public FilterDialog(Context pContext)
    {
        super(pContext);
        mContext = pContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filter_dialog);

        Button okButton = findViewById(R.id.button_dialog_ok);

        // The spinner's positions 0, 1 and 2 map to "Standard", "By distance" and "By rating", in
        // insertion order.
        ArrayList<String> spinnerArray = new ArrayList<String>();

        spinnerArray.add("Standard");
        spinnerArray.add("By distance");
        spinnerArray.add("By rating");

        Spinner spinner = findViewById(R.id.spinner_filter_dialog);

        // With this constructor, ArrayAdapter renders each entry into R.layout.spinner_item, so
        // that layout must be a TextView.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item,
                spinnerArray);

        spinner.setAdapter(spinnerArrayAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The delegate runs before dismiss, so it executes while the dialog is still
                // showing.
                if(null != mOkDelegate)
                {
                    mOkDelegate.execute();
                }

                FilterDialog.this.dismiss();
            }
        });
    }


    /**
     * Read at click time, so it may be set after the dialog is shown.
     */
    public void SetOkDelegate(MyDelegate pOkDelegate)
    {
        mOkDelegate = pOkDelegate;
    }
}
