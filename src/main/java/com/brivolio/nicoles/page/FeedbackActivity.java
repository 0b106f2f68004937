/*
 * Offers a single button that opens an email app with a prepared feedback message. The subject
 * comes from a localized template, and the body begins with app version, OS and device details,
 * followed by a localized prompt for the user's own text. If no app can handle the send intent, a
 * localized toast is shown instead.
 */
package com.brivolio.nicoles.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.nicoles.R;

@SuppressWarnings("unused")
public class FeedbackActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        SetInitialStrings();

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void feedback_onClick( View view)
    {
        String emailTitle = mResMng.getString(R.string.screen_feedback_email_title,"screen_feedback_email_title");
        // Fills the {{_platform_}} placeholder in the localized subject template.
        emailTitle = emailTitle.replace( "{{_platform_}}", "Android" );

        // If the package lookup throws, nothing has been appended yet. The email is then sent with
        // an empty body but still carries the subject.
        String device_info = "";
        try
        {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            device_info += "App version: " + String.valueOf(info.versionCode) + "\n";
            device_info += "Android version: " + android.os.Build.VERSION.RELEASE;
            device_info += " SDK: " + String.valueOf(android.os.Build.VERSION.SDK_INT) + "\n";
            device_info += "Device info: " + android.os.Build.MANUFACTURER;
            device_info += " ; " + android.os.Build.PRODUCT;
            device_info += " ; " + android.os.Build.MODEL + "\n\n";

            String yourMsg = mResMng.getString(R.string.screen_feedback_your_message,"screen_feedback_your_message");
            device_info += yourMsg + "\n";
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "contact@company.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, device_info);

        try
        {
            startActivity(emailIntent);
        }
        catch (android.content.ActivityNotFoundException ex)
        {
            Toast.makeText(this, mResMng.getString(R.string.screen_feedback_no_email_clients,"screen_feedback_no_email_clients"), Toast.LENGTH_SHORT).show();
        }

    }

    private void SetInitialStrings()
    {
        TextView textViewScreenFeedbackTitle = findViewById(R.id.toolbarTitleTextView);
        TextView textViewScreenFeedbackText = findViewById(R.id.text_view_feedback_text);
        Button buttonScreenFeedbackButton = findViewById(R.id.button_feedback);

        textViewScreenFeedbackTitle.setText ( mResMng.getString(R.string.screen_feedback_title,"screen_feedback_title"));
        textViewScreenFeedbackText.setText ( mResMng.getString(R.string.screen_feedback_text,"screen_feedback_text"));
        buttonScreenFeedbackButton.setText ( mResMng.getString(R.string.screen_feedback_screen_button,"screen_feedback_screen_button"));
    }
}
