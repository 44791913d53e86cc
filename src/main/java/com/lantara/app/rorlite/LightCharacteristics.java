/*
 * Shows five animated GIFs, loaded from the drawables pg1 to pg5, in five image views, with
 * buttons that open MenuPage and StartScreen. All drawables are built in one try block before any
 * is attached. An IOException on one therefore stops the rest: the failing one and all after it
 * stay null, and those views are handed null.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LightCharacteristics extends AppCompatActivity {

    private GifImageView gifView1;
    private GifImageView gifView2;
    private GifImageView gifView3;
    private GifImageView gifView4;
    private GifImageView gifView5;

    private Button btnLtCharaToMenu, btnLtCharaToStartScreen;

    private GifDrawable gifFromResource1;
    private GifDrawable gifFromResource2;
    private GifDrawable gifFromResource3;
    private GifDrawable gifFromResource4;
    private GifDrawable gifFromResource5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_characteristics);
        /**
         * Set toolbar as support action bar and set its title..!!
         */
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLogo(R.mipmap.ic_icon);
        mToolbar.setTitle("Light Characteristics");

        gifView1 = (GifImageView) findViewById(R.id.gif_view_1);
        gifView2 = (GifImageView) findViewById(R.id.gif_view_2);
        gifView3 = (GifImageView) findViewById(R.id.gif_view_3);
        gifView4 = (GifImageView) findViewById(R.id.gif_view_4);
        gifView5 = (GifImageView) findViewById(R.id.gif_view_5);

        try {
            // Loading runs in order; if pg3 throws, pg1 and pg2 are set while pg3, pg4 and pg5
            // stay null.
            gifFromResource1 = new GifDrawable(getResources(), R.drawable.pg1);
            gifFromResource2 = new GifDrawable(getResources(), R.drawable.pg2);
            gifFromResource3 = new GifDrawable(getResources(), R.drawable.pg3);
            gifFromResource4 = new GifDrawable(getResources(), R.drawable.pg4);
            gifFromResource5 = new GifDrawable(getResources(), R.drawable.pg5);
        } catch (IOException e) {
            // The error is only printed, and the screen carries on with whichever drawables were
            // built before it.
            e.printStackTrace();
        }

        // Each view gets the drawable with the same number, so view 1 plays pg1, view 2 plays pg2,
        // and so on.
        gifView1.setImageDrawable(gifFromResource1);
        gifView2.setImageDrawable(gifFromResource2);
        gifView3.setImageDrawable(gifFromResource3);
        gifView4.setImageDrawable(gifFromResource4);
        gifView5.setImageDrawable(gifFromResource5);

        //Intent
        btnLtCharaToMenu = (Button) findViewById(R.id.btn_lt_chara_to_menu);
        btnLtCharaToStartScreen = (Button) findViewById(R.id.btn_lt_chara_to_start_screen);

        btnLtCharaToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button finishes this screen, so Back from the menu or the start screen
                // returns here with its GIFs still in place.
                startActivity(new Intent(getApplicationContext(), MenuPage.class));
            }
        });

        btnLtCharaToStartScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), StartScreen.class));
            }
        });
    }
}
