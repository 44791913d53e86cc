/*
 * Shows a bundled sound-signal reference page: onCreate installs the toolbar as the action bar
 * with logo and title, then loads the asset page into the web view.
 */
package com.lantara.app.rorlite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

public class SoundSignals extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_signals);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Sound Signals");

        WebView webSoundSignals = (WebView) findViewById(R.id.web_sound_signals);
        webSoundSignals.loadUrl("file:///android_asset/sound_signals.html");
    }
}
