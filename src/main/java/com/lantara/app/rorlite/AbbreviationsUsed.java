/*
 * Shows the abbreviations screen from its layout. The toolbar carries the app icon and a fixed
 * title, and a single button returns to the start screen.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class AbbreviationsUsed extends AppCompatActivity {

    private Button btnAbbrUsedToStartScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abbreviations_used);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Abbreviations used");

        btnAbbrUsedToStartScreen = (Button) findViewById(R.id.btn_abbr_used_to_start_screen);


        btnAbbrUsedToStartScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Starts StartScreen with the application context and no extra flags. This
                // activity is not finished here, unlike the self-test launches on other screens.
                startActivity(new Intent(getApplicationContext(), StartScreen.class));
            }
        });
    }
}
