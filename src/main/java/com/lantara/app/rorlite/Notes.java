/*
 * Shows a notes page bundled with the app in a transparent WebView, with long presses on it
 * suppressed, and a button that returns to StartScreen.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Notes extends AppCompatActivity {
    private WebView webNotes;
    private Button btnNotesToStartScreen;
    private RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_icon);


        webNotes=(WebView)findViewById(R.id.web_notes);

        // Preventing (within the app) Long Click/Links using LongClickListener
        webNotes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Marking the view not long-clickable and turning off haptic feedback means a long press
        // also gives no vibration.
        webNotes.setLongClickable(false);
        webNotes.setHapticFeedbackEnabled(false);
        // A transparent background lets the layout behind show through the page.
        webNotes.setBackgroundColor(Color.TRANSPARENT);
        webNotes.loadUrl("file:///android_asset/notes.html");

        btnNotesToStartScreen=(Button)findViewById(R.id.btn_notes_to_start_screen);
        btnNotesToStartScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartScreen is started without finishing Notes, so Notes stays on the back
                // stack.
                startActivity(new Intent(getApplicationContext(),StartScreen.class));
            }
        });

    }

}
