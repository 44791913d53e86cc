/*
 * Signs the user in. The login button checks the typed email and password, then posts them to
 * AllUrl.Check_Login with Volley. When the JSON reply carries "n" equal to "1", it calls
 * session.setLoggedIn(true) and opens AppFeature. The email and password fields are written on
 * each click and read later by the request's getParams, when Volley builds the body. A broadcast
 * receiver restarts ReactiveNetwork observers on each connectivity change, and those observers
 * show or hide the no-internet label; onDestroy removes the receiver, the subscriptions and the
 * request queue.
 */
package com.lantara.app.rorlite;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lantara.app.rorlite.utils.AllUrl;
import com.lantara.app.rorlite.utils.Session;
import com.github.pwittchen.reactivenetwork.library.Connectivity;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

    String status, emailString, passwordString;
    Session session;
    EditText emailEditText, passwordEditText;
    Button loginButton, registerButton;
    TextView forgotTextView, internetTextView;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private static final String LOG_TAG = "CheckNetworkStatus";
    private boolean isConnected = false;

    private static final String TAG = "ReactiveNetwork";
    private Subscription internetConnectivitySubscription;
    private Subscription networkConnectivitySubscription;

    private NetworkChangeReceiver receiver;

    private RequestQueue rq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        session = new Session(getApplicationContext());
        emailEditText = (EditText) findViewById(R.id.etxt_login_email);
        passwordEditText = (EditText) findViewById(R.id.etxt_login_password);
        internetTextView = (TextView) findViewById(R.id.no_internet);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_login_reg);
        forgotTextView = (TextView) findViewById(R.id.txt_forgt_login);
        //Intent filter which will be used to call onRecieve whenever android detect network connection change
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        registerReceiver(receiver, intentFilter);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emailString = emailEditText.getText().toString();
                passwordString = passwordEditText.getText().toString();

                if (emailString.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailString).matches()) {

                    // Only the first failing field gets an error per click, and the errors are
                    // cleared only once both checks pass.
                    emailEditText.setError("Enter Valid Email ID");

                } else if (passwordString.equals("")) {
                    passwordEditText.setError("Enter your password");
                } else {
                    emailEditText.setError(null);
                    passwordEditText.setError(null);

                    doLogin();
                }
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(intent);

            }
        });
    }

    private void doLogin() {
        // One request queue serves every login attempt on this screen; it stops with the screen.
        if (rq == null) {
            rq = Volley.newRequestQueue(LoginActivity.this);
        }
        // A new dialog is shown for each attempt and is dismissed by either listener, so a reply
        // of any kind closes it.
        final ProgressDialog dialog = new ProgressDialog(LoginActivity.this);
        dialog.setMessage("Loading...");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AllUrl.Check_Login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("repsonse", response);

                try {
                    // Dismissing before parsing means a bad reply still closes the dialog before
                    // the catch below shows its toast.
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // Success means the reply is JSON with an "n" field equal to the string "1".
                    // Any other value shows "LogIn Failed", and so does a missing field or a
                    // non-JSON body, caught below.
                    status = jsonObject.getString("n");
                    if (status.equals("1")) {
                        session.setLoggedIn(true);

                        Toast.makeText(getApplicationContext(), "LogIn successfully!!", Toast.LENGTH_SHORT).show();
                        sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
                        editor = sharedPreferences.edit();


                        editor.commit();

                        // The login screen is not finished, so Back from AppFeature comes back to
                        // it.
                        Intent intent = new Intent(LoginActivity.this, AppFeature.class);
                        startActivity(intent);

                    } else {
                        Toast.makeText(getApplicationContext(), "LogIn Failed", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "LogIn Failed", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout, an error status or no connection, ends up
                // here with the same message.
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "Please check you Internet connection!!", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("Email", emailString);
                data.put("UPassword", passwordString);
                return data;

            }
        };
        // Volley runs the request on its own threads and calls both listeners back on the main
        // thread, so the toasts and dialog calls are made there.
        rq.add(stringRequest);
    }

    //ChANGE CONNECTIVITY

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        // Shows or hides the "no internet" label as connectivity changes
        private boolean isNetworkAvailable(Context context) {

            // Checks from an earlier change are stopped first, so only the latest ones run.
            unsubscribe();
            // Internet reachability is checked on an io thread and delivered on the main thread,
            // where the label may be touched. True hides the label with INVISIBLE, which keeps its
            // space, and false shows it.
            internetConnectivitySubscription =
                    ReactiveNetwork.observeInternetConnectivity()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean isConnected) {
                                    if (isConnected == true) {
                                        internetTextView.setVisibility(View.INVISIBLE);


                                    } else if (isConnected == false) {
                                        internetTextView.setVisibility(View.VISIBLE);


                                    }

                                }
                            });

            // The network-state stream is only logged and does not affect the label.
            networkConnectivitySubscription =
                    ReactiveNetwork.observeNetworkConnectivity(getApplicationContext())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Connectivity>() {
                                @Override
                                public void call(Connectivity connectivity) {

                                    Log.d(TAG, connectivity.toString());
                                }
                            });


            return false;
        }
    }

    private void unsubscribe() {
        // Both subscriptions are set one after the other in isNetworkAvailable, so a non-null
        // internet subscription means the network one was set too.
        if (internetConnectivitySubscription != null) {
            internetConnectivitySubscription.unsubscribe();
            networkConnectivitySubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // This undoes the registration made in onCreate, so the receiver does not outlive this
        // destroyed activity.
        unregisterReceiver(receiver);
        unsubscribe();
        // The queue is created only on the first login attempt, so it is still null if no login
        // was tried.
        if (rq != null) {
            rq.stop();
        }
        super.onDestroy();
    }
}
