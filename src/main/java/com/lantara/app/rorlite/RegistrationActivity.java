/*
 * Collects sign-up details, checks them in a fixed order that stops at the first failure, and then
 * posts them with Volley to the registration URL. The submit handler copies the text fields into
 * String fields, and getParams reads those fields later, when Volley builds the request body, so
 * the copy must happen before doRegistration is called. A server reply whose JSON field "n" equals
 * "1" counts as success and opens AppFeature. Any other reply shows a failure toast. The request
 * queue is created on the first submit and stopped in onDestroy.
 */
package com.lantara.app.rorlite;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lantara.app.rorlite.utils.AllUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity {

    EditText nameEditText, emailEditText, contactEditText, locationEditText, countryEditText, passwordEditText, confpassEditText;
    /**
     * Values copied from the EditTexts on each submit click and read afterwards by getParams.
     */
    String nameString, emailString, contactString, locationString, countryString, passwordString, confpassString;
    ScrollView scrollView;
    Spinner locationSpinner, countrySpinner;
    Button submitButton, cancelButton;
    /**
     * Created lazily by doRegistration, reused by later submits and stopped in onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        nameEditText = (EditText) findViewById(R.id.etxt_reg_name);
        emailEditText = (EditText) findViewById(R.id.etxt_reg_email);
        contactEditText = (EditText) findViewById(R.id.etxt_reg_contact);
        locationEditText = (EditText) findViewById(R.id.etxt_reg_location);
        countryEditText = (EditText) findViewById(R.id.etxt_reg_country);
        passwordEditText = (EditText) findViewById(R.id.etxt_reg_password);
        confpassEditText = (EditText) findViewById(R.id.etxt_reg_conf_password);
        scrollView = (ScrollView) findViewById(R.id.reg_scrollview);
        locationSpinner = (Spinner) findViewById(R.id.spnr_reg_location);
        countrySpinner = (Spinner) findViewById(R.id.spnr_reg_city);
        submitButton = (Button) findViewById(R.id.btn_reg_submit);
        cancelButton=(Button) findViewById(R.id.btn_reg_cancel);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied fresh on every click, so edits made after a failed check are
                // picked up on the next try.
                nameString = nameEditText.getText().toString();
                emailString = emailEditText.getText().toString();
                contactString = contactEditText.getText().toString();

                passwordString = passwordEditText.getText().toString();
                confpassString = confpassEditText.getText().toString();

                // In this else-if chain only the first failing check reports an error. For
                // example, an empty name together with a bad email flags only the name.
                if (nameString.equals("")) {
                    nameEditText.setError("Enter your name");
                    // Animates the ScrollView's scrollY to the top of the faulty field over 1000
                    // ms so the error can be seen.
                    ObjectAnimator.ofInt(scrollView, "scrollY", nameEditText.getTop()).setDuration(1000).start();

                } else if (emailString.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {
                    emailEditText.setError("Enter Valid Email ID");
                    ObjectAnimator.ofInt(scrollView, "scrollY", emailEditText.getTop()).setDuration(1000).start();

                } else if (contactString.equals("") || contactString.length() != 10) {
                    contactEditText.setError("Enter valid contact number");
                    ObjectAnimator.ofInt(scrollView, "scrollY", contactEditText.getTop()).setDuration(1000).start();
                } else if(locationSpinner.getSelectedItem().toString().trim().equals("Select Location")){
                    ((TextView)locationSpinner.getSelectedView()).setText("Please select Location");
                } else if(countrySpinner.getSelectedItem().toString().trim().equals("Select Country")){
                    ((TextView)countrySpinner.getSelectedView()).setText("Please select Country");
                }else if (passwordString.equals("")) {
                    // The spinner checks above change the spinner's shown text instead of calling
                    // setError, so they don't scroll.
                    passwordEditText.setError("Please enter password");
                    ObjectAnimator.ofInt(scrollView, "scrollY", passwordEditText.getTop()).setDuration(1000).start();

                } else if (!passwordString.equals(confpassString)) {
                    confpassEditText.setError("Password does not match");
                    ObjectAnimator.ofInt(scrollView, "scrollY", confpassEditText.getTop()).setDuration(1000).start();

                }
                else {
                    // Clears errors left by earlier failed submits on all seven text fields before
                    // the request goes out.
                    nameEditText.setError(null);
                    emailEditText.setError(null);
                    contactEditText.setError(null);
                    locationEditText.setError(null);
                    countryEditText.setError(null);
                    passwordEditText.setError(null);
                    confpassEditText.setError(null);

                    doRegistration();


                }


            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent=new Intent(RegistrationActivity.this,LoginActivity.class);
                    startActivity(intent);

            }
        });


    }

    private void doRegistration() {
        // The first submit creates the queue, and later submits reuse the same one.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        // The dialog stays up until the success or the error listener dismisses it.
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Loading...");
        progressBar.show();

        // This is a form-encoded POST to AllUrl.User_Registration. Volley delivers the reply to
        // the listeners on the main thread.
        StringRequest sr = new StringRequest(Request.Method.POST, AllUrl.User_Registration, new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                progressBar.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "n" is missing, and the catch below handles that. Any
                    // value other than "1" is treated as a rejected registration.
                    if (jsonObject.getString("n").equals("1")) {
                        Toast.makeText(getApplicationContext(), "Registered successfully!!", Toast.LENGTH_SHORT).show();
                        // AppFeature is started without finishing this activity.
                        Intent intent = new Intent(RegistrationActivity.this, AppFeature.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Registration Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Replies that aren't valid JSON, or that lack "n", end up here and show the
                    // same toast as a rejected registration.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Registration Failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached when the request fails, such as with no connection or an HTTP error
                // status.
                progressBar.dismiss();
                Toast.makeText(RegistrationActivity.this, "Please check you Internet connection!!", Toast.LENGTH_LONG).show();
            }
        }


        )
        {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to registration url

                Map<String, String> params = new HashMap<>();
                // The keys are the form field names sent to the server. The text values come from
                // the copy made on submit, while the two spinner selections are read when this
                // method runs.
                params.put("Name", nameString);
                params.put("Email", emailString);
                params.put("Contact", contactString);
                params.put("Location", locationSpinner.getSelectedItem().toString());
                params.put("Country", countrySpinner.getSelectedItem().toString());
                params.put("UPassword", passwordString);

                return params;


            }

        }
                ;
        // add only queues the request and returns at once, and the listeners above handle the
        // result later.
        queue.add(sr);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // The queue is null if no submit was made. Otherwise its dispatcher threads are
            // stopped when the activity goes away.
            queue.stop();
        }
        super.onDestroy();
    }
}
