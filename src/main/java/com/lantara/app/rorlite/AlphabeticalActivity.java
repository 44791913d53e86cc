/*
 * Entry screen for the alphanumeric flag section. Two direct buttons, and a Go button driven by a
 * pair of switches, each open either the study screen or the flag self-test. Every route passes
 * signalType "alphaNumericFlag" as an intent extra. The switches act as an exclusive choice, with
 * study checked at start, and Go reads their state to pick the target. The direct study button is
 * the only route that does not call finish, so it leaves this screen on the back stack.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;

public class AlphabeticalActivity extends AppCompatActivity {

    private Button btnFlagStudy, btnFlagTest;
    private SwitchButton sbFlagStudy, sbFlagTest;
    private Button btnFlagGo;
    private SwitchButton sbDaySignal, sbNightSignal;

    Button menuButton;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabeticalflag);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Rules of the Road");

        toolbar.setLogo(R.mipmap.ic_icon);

        sbFlagStudy = (SwitchButton)findViewById(R.id.sb_flag_study);
        // Study is the default mode, so Go works even if the user never touches either switch.
        sbFlagStudy.setChecked(true);

        sbFlagTest = (SwitchButton)findViewById(R.id.sb_flag_selftest);

        btnFlagGo = (Button)findViewById(R.id.btn_flag_go);

        btnFlagStudy = (Button)findViewById(R.id.btn_laterlstudy);
        btnFlagTest = (Button)findViewById(R.id.btn_laterltest);

        btnFlagStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Unlike the study branch of Go, this does not finish the activity, so leaving the
                // study screen returns here.
                Intent intent = new Intent(getApplicationContext(), SignalStudy.class);
                intent.putExtra("signalType", "alphaNumericFlag");
                startActivity(intent);
            }
        });
        btnFlagTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent= new Intent(getApplicationContext(), FlagSelftest.class);
                intent.putExtra("signalType","alphaNumericFlag");
                startActivity(intent);
                // Finishing removes this screen, so leaving the self-test goes back to whatever
                // was beneath it rather than here.
                finish();
            }
        });


        // Each listener clears the other switch only when its own switch turns on. Turning one off
        // leaves the other off, so both can end up unchecked, which the Go handler reports with a
        // toast.
        sbFlagStudy.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Example: checking study while test is on sets test to false. That fires the test
                // listener with isChecked false, which does nothing, so the two listeners do not
                // call each other in a loop.
                if(isChecked && sbFlagTest.isChecked())
                    sbFlagTest.setChecked(false);
            }
        });
        sbFlagTest.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked && sbFlagStudy.isChecked())
                    sbFlagStudy.setChecked(false);
            }
        });
        btnFlagGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Study is checked before test, so study would win if both were on. With the
                // listeners above, user toggling leaves at most one on.
                if(!sbFlagStudy.isChecked() && !sbFlagTest.isChecked())
                {
                    Toast.makeText(getApplicationContext(), "Select at least one",Toast.LENGTH_SHORT).show();
                }
                else if(sbFlagStudy.isChecked())
                {
                    Intent intent = new Intent(getApplicationContext(), SignalStudy.class);
                    intent.putExtra("signalType", "alphaNumericFlag");
                    startActivity(intent);
                    finish();
                }
                else if(sbFlagTest.isChecked())
                {
                    Intent intent = new Intent(getApplicationContext(), FlagSelftest.class);
                    intent.putExtra("signalType", "alphaNumericFlag");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
