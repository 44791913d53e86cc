/*
 * Shows the Literature screen. A transparent WebView loads bgrdhistory1.html from the assets
 * folder with long press and its haptic feedback turned off. Two buttons open either the light
 * characteristics screen or the start screen, and neither button finishes this activity.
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

public class BackgroundHistory extends AppCompatActivity
{
    private WebView webBackgroundHistory;
    private Button btnBacGrndToLightChara, btnBacGrndToStartScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Literature");

        webBackgroundHistory = (WebView)findViewById(R.id.web_background_history);
        // Consuming the long press blocks the WebView's selection and copy actions on the loaded
        // text. setLongClickable(false) and the disabled haptic feedback below back this up.
        webBackgroundHistory.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });
        webBackgroundHistory.setLongClickable(false);
        webBackgroundHistory.setHapticFeedbackEnabled(false);

        // A transparent background lets the activity layout show behind the page instead of the
        // WebView's own background colour.
        webBackgroundHistory.setBackgroundColor(Color.TRANSPARENT);
        webBackgroundHistory.loadUrl("file:///android_asset/bgrdhistory1.html");

        btnBacGrndToLightChara = (Button) findViewById(R.id.btn_bac_grnd_to_light_chara);
        btnBacGrndToStartScreen = (Button) findViewById(R.id.btn_bac_grnd_to_start_screen);

        btnBacGrndToLightChara.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This activity stays on the back stack, so Back from the light characteristics
                // screen returns to this page.
                startActivity(new Intent(getApplicationContext(), LightCharacteristics.class));
            }
        });
        btnBacGrndToStartScreen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getApplicationContext(), StartScreen.class));
            }
        });
    }
}
