/*
 * Shows one rule's description. It reads subHeading and url from the launching intent's extras and
 * puts the subheading in a TextView. It then loads the matching HTML page from the assets folder
 * into a transparent WebView with long press turned off.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class DescInterRules extends AppCompatActivity {

    private TextView txtSubHeading;
    private WebView webDescHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc_inter_rules);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Show Rules");

        toolbar.setLogo(R.mipmap.ic_icon);

        Intent intent = getIntent();
        // Callers must put both subHeading and url in the intent's extras, because getExtras() is
        // read here without a check.
        String subHeading =  intent.getExtras().getString("subHeading");
        String url = intent.getExtras().getString("url");

        txtSubHeading = (TextView)findViewById(R.id.txt_sub_heading);
        txtSubHeading.setText(subHeading);

        webDescHtml = (WebView)findViewById(R.id.web_desc_html);

        // Consuming the long press, together with the two calls below, keeps the WebView from
        // offering text selection or haptic feedback.
        webDescHtml.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });
        webDescHtml.setLongClickable(false);
        webDescHtml.setHapticFeedbackEnabled(false);

        webDescHtml.setBackgroundColor(Color.TRANSPARENT);
        webDescHtml.loadUrl("file:///android_asset/"+url+".html");
    }
}
