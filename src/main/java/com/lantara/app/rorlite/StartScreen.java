/*
 * Acts as the hub of the study sections. onCreate inflates the layout, sets up the toolbar, looks
 * up the four section buttons and gives each a click listener that starts another activity. Three
 * listeners pass no data, while the rules listener adds a heading and an asset page name as
 * extras. This screen calls no finish, so Back from a section returns here.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

/**
 * Home of the study sections: day and night signals, flags, lateral and cardinal marks, and the
 * international rules page.
 */
public class StartScreen extends AppCompatActivity {

    private Button btnDayNight, btnFlags, btnLateralCardinal, btnRules;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, or the lookups below return null and the listener
        // calls fail.
        setContentView(R.layout.activity_start_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Rules of the Road");

        btnDayNight = (Button) findViewById(R.id.btn_start_day_night);
        btnFlags = (Button) findViewById(R.id.btn_start_flags);
        btnLateralCardinal = (Button) findViewById(R.id.btn_start_lateral_cardinal);
        btnRules = (Button) findViewById(R.id.btn_start_rules);

        btnDayNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The target is named by class, so the intent is explicit and resolves inside this
                // app whatever context creates it.
                startActivity(new Intent(getApplicationContext(), DayNightSignals.class));
            }
        });
        btnFlags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getApplicationContext(), AlphabeticalActivity.class));
            }
        });
        btnLateralCardinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getApplicationContext(), LateralCardinalRegionA.class));
            }
        });
        // DescInterRules needs both extras: the heading it shows and the asset page it loads.
        btnRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), DescInterRules.class);
                intent.putExtra("subHeading", "Part B: Steering and Sailing Rules");
                // The url extra is a bare page name, not a path; NavigationTest checks that the
                // page DescInterRules then loads is a bundled asset.
                intent.putExtra("url", "steering_sailing_rules");
                startActivity(intent);
            }
        });
    }
}
