/*
 * Lets the user pick between studying and self-testing the lateral and cardinal signals, then
 * opens the matching screen. The two switches work as an exclusive pair: turning one on turns the
 * other off, but turning one off never turns the other on, so both may end up off. The Go button
 * reads the switches and starts SignalStudy or LaterCardinalTest. Two plain buttons open
 * SignalStudy or TestSignal directly. Every launch passes the extra signalType set to
 * "lateralCardinal".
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

public class LateralCardinalActivity extends AppCompatActivity {

    private SwitchButton sbLateralStudy, sbLateralTest, sbDaySignal, sbNightSignal;
    private Button btnLateralGo, btnlateralStudy, btnlateralTest;
    Button menuButton, nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lateralcardinal);

        /**
         * Set toolbar as support action bar and set its title..!!
         */
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Rules of the Road");
        mToolbar.setLogo(R.mipmap.ic_icon);

        sbLateralStudy = (SwitchButton) findViewById(R.id.sb_flag_study);
        // Study starts on, so Go opens study by default. The listeners are attached further down,
        // so this call fires none of them.
        sbLateralStudy.setChecked(true);
        sbLateralTest = (SwitchButton) findViewById(R.id.sb_flag_selftest);

        btnLateralGo = (Button) findViewById(R.id.btn_flag_go);
        btnlateralStudy = (Button) findViewById(R.id.btn_laterlstudy);
        btnlateralTest = (Button) findViewById(R.id.btn_laterltest);

        btnlateralStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays open, so Back from study returns here; the test button and the
                // Go paths call finish() instead.
                Intent intent = new Intent(getApplicationContext(), SignalStudy.class);
                intent.putExtra("signalType","lateralCardinal");
                startActivity(intent);
            }
        });
        btnlateralTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TestSignal.class);
                intent.putExtra("signalType","lateralCardinal");
                startActivity(intent);
                finish();

            }
        });

        // Turning test off from here calls the test listener with false, which does nothing, so
        // the pair never loops.
        sbLateralStudy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (sbLateralTest.isChecked()) {
                        sbLateralTest.setChecked(false);
                    }
                }
            }
        });
        sbLateralTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (sbLateralStudy.isChecked()) {
                        sbLateralStudy.setChecked(false);
                    }
                }
            }
        });

        btnLateralGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both switches are off only after the user turns the checked one off, since
                // neither listener turns a switch on.
                if (!sbLateralStudy.isChecked() && !sbLateralTest.isChecked()) {
                    Toast.makeText(getApplicationContext(),"Select at least one",Toast.LENGTH_SHORT).show();

                } else if (sbLateralStudy.isChecked()) {
                    Intent intent = new Intent(getApplicationContext(), SignalStudy.class);
                    intent.putExtra("signalType","lateralCardinal");
                    startActivity(intent);
                    finish();
                } else if (sbLateralTest.isChecked()) {
                    Intent intent = new Intent(getApplicationContext(), LaterCardinalTest.class);
                    intent.putExtra("signalType","lateralCardinal");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
