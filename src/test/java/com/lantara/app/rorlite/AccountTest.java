/*
 * Runs the registration and login screens end to end against a LoginServer created in the test on
 * the port that AllUrl.Check_Login names. A fresh server is started before each test and stopped
 * after it, and stopping it mid-test drives the app's connection-failure path. Because responses
 * arrive asynchronously, the helpers idle the main looper until an expected toast shows, then
 * inspect the recorded intent, the field errors and the server's stored users.
 */
package com.lantara.app.rorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lantara.app.rorlite.utils.AllUrl;

import java.net.URL;
import java.util.Map;
import java.util.function.BooleanSupplier;

import loginserver.LoginServer;
import rx.Subscription;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration and login against the stand-in server, started where AllUrl points. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private LoginServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port is taken from the URL, so the server listens exactly where the app sends
        // its requests.
        server = new LoginServer(new URL(AllUrl.Check_Login).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper, where Volley and Rx deliver, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Robolectric's paused main looper runs posted callbacks only when idled, so without
            // this no response would ever be delivered; the sleep gives background threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void awaitToast(String text) throws InterruptedException {
        // Checks only the latest toast. equals is called on the expected text, so while no toast
        // exists the check reads as false rather than throwing.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static EditText type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    /**
     * Every field but the name gets a valid value, so an empty name isolates the name check;
     * spinner index 1 is later compared with the countries array.
     */
    static RegistrationActivity fillRegistration(String name) {
        RegistrationActivity form = NavigationTest.start(RegistrationActivity.class);
        type(form, R.id.etxt_reg_name, name);
        type(form, R.id.etxt_reg_email, "ann@example.org");
        type(form, R.id.etxt_reg_contact, "9876543210");
        ((Spinner) form.findViewById(R.id.spnr_reg_location)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spnr_reg_city)).setSelection(1);
        type(form, R.id.etxt_reg_password, "secret");
        type(form, R.id.etxt_reg_conf_password, "secret");
        return form;
    }

    @Test
    public void registrationPostsTheFormToTheServer() throws Exception {
        RegistrationActivity form = fillRegistration("");
        // An empty name is rejected on the form: nothing starts, the field shows an error and no
        // dialog appears.
        assertNull(NavigationTest.click(form, R.id.btn_reg_submit));
        assertEquals("Enter your name", ((EditText) form.findViewById(R.id.etxt_reg_name)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        form = fillRegistration("Ann");
        form.findViewById(R.id.btn_reg_submit).performClick();
        // Checked right after the click and before any idling, to prove that navigation waits for
        // the server's reply.
        assertNull("opened before the server answered", shadowOf(form).getNextStartedActivity());
        awaitToast("Registered successfully!!");
        assertEquals(AppFeature.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> user = server.users.get("ann@example.org");
        assertEquals("Ann", user.get("Name"));
        assertEquals("9876543210", user.get("Contact"));
        assertEquals("secret", user.get("UPassword"));
        // The spinner selection is sent as the text of countries[1], not as its index.
        assertEquals(form.getResources().getStringArray(R.array.countries)[1], user.get("Country"));

        NavigationTest.assertOpens(form, R.id.btn_reg_cancel, LoginActivity.class);

        // Same email a second time: the server rejects it, so the failure toast shows and nothing
        // starts.
        form = fillRegistration("Ann");
        form.findViewById(R.id.btn_reg_submit).performClick();
        awaitToast("Registration Failed");
        assertNull(shadowOf(form).getNextStartedActivity());

        // With the server down the request fails to connect, which the app reports with a
        // different toast.
        server.stop();
        form = fillRegistration("Ann");
        form.findViewById(R.id.btn_reg_submit).performClick();
        awaitToast("Please check you Internet connection!!");
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void loginChecksTheFormThenTheServer() throws Exception {
        LoginActivity login = NavigationTest.start(LoginActivity.class);
        EditText email = type(login, R.id.etxt_login_email, "not an email");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter Valid Email ID", email.getError().toString());
        type(login, R.id.etxt_login_email, "ann@example.org");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter your password",
                ((EditText) login.findViewById(R.id.etxt_login_password)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Seeds the user directly in the server's map, skipping registration; login needs only
        // Email and UPassword.
        server.users.put("ann@example.org", Map.of("Email", "ann@example.org", "UPassword", "secret"));
        type(login, R.id.etxt_login_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("LogIn Failed");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.etxt_login_password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("LogIn successfully!!");
        assertEquals(AppFeature.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login must leave the Session flag true in the "session" preferences file.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false));

        server.stop();
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("Please check you Internet connection!!");
    }

    static Subscription internetCheck(LoginActivity login) throws Exception {
        return (Subscription) SelfTestTest.field(LoginActivity.class, login, "internetConnectivitySubscription");
    }

    @Test
    public void loginScreenShowsTheNoInternetLabelAndLeadsToRegistration() throws Exception {
        // Broadcasting the connectivity action makes LoginActivity recheck the network; here that
        // check ends with the label shown.
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        View label = login.findViewById(R.id.no_internet);
        assertEquals(View.INVISIBLE, label.getVisibility());
        login.sendBroadcast(change);
        await(() -> label.getVisibility() == View.VISIBLE);

        Subscription first = internetCheck(login);
        login.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        // A second broadcast must cancel the previous subscription before the next check, so
        // checks never pile up.
        assertTrue("an earlier check still polls", first.isUnsubscribed());

        NavigationTest.assertOpens(login, R.id.btn_login_reg, RegistrationActivity.class);

        // Teardown must unsubscribe the current check and unregister the connectivity receiver.
        controller.pause().stop().destroy();
        assertTrue(internetCheck(login).isUnsubscribed());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).isEmpty());
    }
}
