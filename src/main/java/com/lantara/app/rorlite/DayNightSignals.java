/*
 * Hub for day and night signals. Four buttons pass signalType "day" or "night" as an intent extra:
 * the study buttons open SignalStudy and the self-test buttons open TestSignal. Study launches
 * leave this screen open, while test launches finish it. onOptionsItemSelected turns every toolbar
 * item it receives into a Back press.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class DayNightSignals extends AppCompatActivity {

    Button daytestButton, nighttestButton, daystudyButton, nightstudyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daynight);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Rules of the Road");

        daystudyButton = (Button)findViewById(R.id.btn_daystudy);
        nightstudyButton = (Button)findViewById(R.id.btn_nightstudy);
        daytestButton = (Button)findViewById(R.id.btn_dayselftest);
        nighttestButton = (Button)findViewById(R.id.btn_nightselftest);

        daystudyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), SignalStudy.class);
                // The receiving screen reads this key. This hub sends only "day" or "night", while
                // the flag screen uses the same key with "alphaNumericFlag".
                intent.putExtra("signalType", "day");
                startActivity(intent);
            }
        });
        nightstudyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignalStudy.class);
                intent.putExtra("signalType","night");
                startActivity(intent);
            }
        });
        daytestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), TestSignal.class);
                intent.putExtra("signalType", "day");
                startActivity(intent);
                // Finishing this hub means leaving the test goes back to the screen beneath it
                // rather than here.
                finish();
            }
        });
        nighttestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), TestSignal.class);
                intent.putExtra("signalType", "night");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // No item id is checked, so any options item, not only the home button, acts as Back.
        // Returning true reports the event as consumed.
        DayNightSignals.this.onBackPressed();
        return true;
    }
}
