/*
 * Shows an app-feature page from a bundled HTML asset in a transparent WebView with long press
 * disabled. One button opens a chooser for composing feedback mail to the address in
 * R.string.mail_to, and the other moves on to the menu page. The click handler builds its own
 * SENDTO intent with the recipient in the mailto URI. sendEmail instead builds a SEND intent with
 * a message/rfc822 type, puts the recipient in EXTRA_EMAIL, and shows a toast when no client is
 * found.
 */
package com.lantara.app.rorlite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

public class AppFeature extends AppCompatActivity {

    private WebView webAppFeature;
    private Button btnAppFeatureMail, btnAppFeatureNext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feature);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        webAppFeature = (WebView) findViewById(R.id.web_app_feature);
        webAppFeature.setBackgroundColor(Color.TRANSPARENT);
        // Returning true consumes the long press, so the WebView offers no text-selection or
        // context action. The two calls below also turn off long-click and its haptic buzz.
        webAppFeature.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });
        webAppFeature.setLongClickable(false);
        webAppFeature.setHapticFeedbackEnabled(false);

        webAppFeature.loadUrl("file:///android_asset/app_feature.html");

        btnAppFeatureMail = (Button) findViewById(R.id.btn_app_feature_mail);
        btnAppFeatureNext = (Button) findViewById(R.id.btn_app_feature_next);

        btnAppFeatureMail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String recipient[] =
                {
                    getResources().getString(R.string.mail_to)
                };

                // SENDTO with a mailto: URI limits matches to mail apps. The recipient travels in
                // the URI rather than in EXTRA_EMAIL.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.setType("text/plain");
                emailIntent.setData(Uri.parse("mailto:" + recipient[0]));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback");
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
            }
        });

        btnAppFeatureNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the menu page without finishing this screen, so Back from the menu returns
                // here.
                startActivity(new Intent(getApplicationContext(), MenuPage.class));
            }
        });
    }

    /**
     * Opens an email chooser addressed to R.string.mail_to with a feedback subject.
     */
    protected void sendEmail() {
        String[] TO = {getResources().getString(R.string.mail_to)};
        // Here the recipient goes into EXTRA_EMAIL as a string array. The message/rfc822 type asks
        // for apps that handle email messages.
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

        // ActivityNotFoundException is caught so that a device with no matching mail app gets a
        // long toast instead of an uncaught exception.
        try {
            startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "No email client installed.",Toast.LENGTH_LONG).show();
        }
    }
}
