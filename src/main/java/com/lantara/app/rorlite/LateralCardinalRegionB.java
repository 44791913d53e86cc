/*
 * Shows the second lateral and cardinal region page, with a menu button that opens MenuPage and a
 * next button that opens LateralCardinalActivity.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class LateralCardinalRegionB extends AppCompatActivity {
    Button menuButton, nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lateral_cardinal_region_b);
        /**
         * Set toolbar as support action bar and set its title..!!
         */
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Rules of the Road");
        mToolbar.setLogo(R.mipmap.ic_icon);

        // The layout uses the same button ids as the region A page, so the same lookups find both
        // buttons here.
        menuButton = (Button) findViewById(R.id.btn_ltrlcardinal_menu);
        nextButton = (Button) findViewById(R.id.btn_ltrlcardinal_next);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LateralCardinalRegionB.this,MenuPage.class);
                startActivity(intent);
                // Each button finishes this page after starting the next one, so it does not stay
                // behind on the back stack.
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LateralCardinalRegionB.this,LateralCardinalActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
