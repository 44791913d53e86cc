/*
 * Shows the first lateral and cardinal region page and offers two ways out: the menu button opens
 * MenuPage and the next button opens LateralCardinalRegionB.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class LateralCardinalRegionA extends AppCompatActivity {

    Button menuButton, nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lateral_cardinal_region_a);
        /**
         * Set toolbar as support action bar and set its title..!!
         */
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Rules of the Road");
        mToolbar.setLogo(R.mipmap.ic_icon);

        menuButton = (Button) findViewById(R.id.btn_ltrlcardinal_menu);
        nextButton = (Button) findViewById(R.id.btn_ltrlcardinal_next);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LateralCardinalRegionA.this,MenuPage.class);
                startActivity(intent);
                // Calling finish() after each launch keeps this page off the back stack, so Back
                // from the next screen does not return here.
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next leads on to the region B page, which in turn leads to
                // LateralCardinalActivity, where study or test is chosen.
                Intent intent = new Intent(LateralCardinalRegionA.this,LateralCardinalRegionB.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
