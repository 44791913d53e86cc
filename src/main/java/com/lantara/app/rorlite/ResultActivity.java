/*
 * Shows a title and message taken from the Intent extras "title" and "anscount". Both the OK
 * button and the back key open StartScreen and finish this activity.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ResultActivity extends AppCompatActivity {

    TextView messageTextView, titleTextView;
    Button submitButton;
    String titleString;
    String message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Rules of the Road");
        // If an extra is absent, getStringExtra returns null and the matching TextView shows empty
        // text.
        titleString=getIntent().getStringExtra("title");
         message=getIntent().getStringExtra("anscount");
        titleTextView=(TextView)findViewById(R.id.txt_title);
        messageTextView=(TextView) findViewById(R.id.txt_message);
        titleTextView.setText(titleString);
        messageTextView.setText(message);
        submitButton=(Button)findViewById(R.id.btn_ok);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish after starting StartScreen removes this screen from the back
                // stack, so pressing back from StartScreen doesn't return here.
                Intent intent=new Intent(ResultActivity.this,StartScreen.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The back key is overridden to act exactly like the OK button instead of returning to the
        // previous activity.
        startActivity(new Intent(getApplicationContext(),StartScreen.class));
        finish();
    }
}
