/*
 * Acts as the app's menu hub. The mail button opens a chooser for a feedback email to the address
 * in R.string.mail_to. Four image tiles and the start button open their screens without finishing
 * this one, so Back returns here. The fifth tile opens a dialog that points to an app page on the
 * Play Store. That dialog is built anew on each tap and kept in the dialog field, which its own
 * buttons read to close it.
 */
package com.lantara.app.rorlite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuPage extends AppCompatActivity  {

    private Button btnMenuPageMail, btnMenuPageStart;
    private ImageView imgAbbrUsed, imgNotes, imgBacHis, imgSoundSignal,imgInterRules;

    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_page);
        /**
         * Set toolbar as support action bar..!!
         */
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        btnMenuPageMail = (Button) findViewById(R.id.btn_menu_page_mail);
        btnMenuPageStart = (Button) findViewById(R.id.btn_menu_page_start);

        btnMenuPageMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] TO = {getResources().getString(R.string.mail_to)};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // setData below clears this type, so the intent resolves by its mailto: URI alone
                // and is offered only to apps that handle mailto.
                emailIntent.setType("text/plain");
                emailIntent.setData(Uri.parse("mailto:" + TO[0]));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

                // A chooser is shown each time, so the user picks the mail app instead of a
                // default one being used.
                startActivity(Intent.createChooser(emailIntent, "Send feedback"));
            }
        });

        imgAbbrUsed = (ImageView) findViewById(R.id.img_abbr_used);
        imgNotes = (ImageView) findViewById(R.id.img_notes);
        imgBacHis = (ImageView) findViewById(R.id.img_bac_his);
        imgSoundSignal = (ImageView) findViewById(R.id.img_sound_signal);
        imgInterRules = (ImageView) findViewById(R.id.img_inter_rules);

        imgAbbrUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AbbreviationsUsed.class));

            }
        });

        imgNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Notes.class));

            }
        });

        imgBacHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), BackgroundHistory.class));

            }
        });

        imgSoundSignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SoundSignals.class));

            }
        });

        imgInterRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup layout is inflated fresh with no parent, so each tap gets new views
                // and a new dialog.
                view = getLayoutInflater().inflate(R.layout.popup_playstore,null);
                TextView tv_title = (TextView)view.findViewById(R.id.txt_title);
                TextView tv_description = (TextView)view.findViewById(R.id.txt_description);

                ImageView close = (ImageView)view.findViewById(R.id.img_popup_close);
                Button ok_btn = (Button) view.findViewById(R.id.btn_ok);


                AlertDialog.Builder  builder = new AlertDialog.Builder(MenuPage.this);
                builder.setView(view);
                // Cancelable lets Back close the dialog as well as the two buttons.
                builder.setCancelable(true);

                /*dialog if Ok button Clicked*/
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at click time. It is set at the end of this handler
                        // before the dialog shows, so it holds this dialog.
                        dialog.dismiss();

                        try {
                            // The market: URI opens the Play Store app. When no app handles it,
                            // ActivityNotFoundException sends the same page to the browser as a
                            // web link.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=com.ort.app.ror")));
                        } catch (ActivityNotFoundException anfe) {

                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.ort.app.ror")));
                        }
                    }
                });

                /*dialog if close Button Clicked*/
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The dialog must be stored before show(), because the buttons above close it
                // through this field.
                dialog = builder.create();
                dialog.show();
            }
        });

        btnMenuPageStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // StartScreen opens on top of the menu, which stays on the back stack.
                startActivity(new Intent(getApplicationContext(),StartScreen.class));

            }
        });
    }

    protected void sendEmail() {
        // Builds the same feedback intent as the mail button, but with no subject and no type.
        String[] TO = {getResources().getString(R.string.mail_to)};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"+TO[0]));
        startActivity(Intent.createChooser(emailIntent, "Send feedback"));


    }
}
