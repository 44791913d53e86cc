/*
 * Runs each timed self-test from the intent its chooser really sends and plays it through four
 * scenarios: answering every entry correctly, backing out after one answer, letting the timer run
 * out after a recreate, and quitting from the home button. Helpers read the activity's private ans
 * field and static infoList by reflection to find the right option on screen, then accept the
 * confirmation dialog. Results are read from the intent that starts ResultActivity.
 */
package com.lantara.app.rorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantara.app.rorlite.model.SelfTestSignalModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The timed self-tests, opened as their choosers open them, answered by the entry on screen. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestTest {

    /**
     * OPTIONS and ROWS are index-aligned: option i sits in row i, whose background turns red on a
     * wrong pick.
     */
    static final int[] OPTIONS = {R.id.txt_first_option, R.id.txt_second_option, R.id.txt_third_option, R.id.txt_forth_option};
    static final int[] ROWS = {R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4};

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The index of an option row whose text is (or is not) the entry's answer. */
    static int option(Activity test, boolean right) throws Exception {
        String ans = (String) field(test.getClass(), test, "ans");
        for (int i = 0; i < OPTIONS.length; i++) {
            // Comparing with == right lets one loop find either the first matching or the first
            // non-matching option.
            if (ans.equals(((TextView) test.findViewById(OPTIONS[i])).getText().toString()) == right) {
                return i;
            }
        }
        throw new AssertionError("no such option");
    }

    /** Picks the right option and presses OK on "You Got It". */
    static void answer(Activity test) throws Exception {
        test.findViewById(OPTIONS[option(test, true)]).performClick();
        // A right pick shows an AlertDialog; pressing its positive button and idling moves on to
        // the next entry.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You Got It", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertResult(Activity test, long seconds, String title, int count) {
        // idleFor advances the paused looper's clock, firing callbacks posted with delays up to
        // that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(title, result.getStringExtra("title"));
        assertEquals("You answered " + count + " questions correctly", result.getStringExtra("anscount"));
        assertTrue(test.isFinishing());
    }

    /** One whole self-test job: question, wrong and right picks, every entry in order, back, time-out after a rotation, quit menu. */
    static void checkSelfTest(Intent intent, Class<? extends Activity> screen, int seconds) throws Exception {
        Activity test = Robolectric.buildActivity(screen, intent).setup().get();
        Set<String> options = new HashSet<>();
        for (int id : OPTIONS) {
            options.add(((TextView) test.findViewById(id)).getText().toString());
        }
        assertEquals(4, options.size());
        assertNotNull(((ImageView) test.findViewById(R.id.gif_ques_img)).getDrawable());

        int wrong = option(test, false);
        test.findViewById(OPTIONS[wrong]).performClick();
        // A wrong pick only colours its row red and shows no dialog, leaving the same question up.
        assertEquals(Color.RED, ((ColorDrawable) test.findViewById(ROWS[wrong]).getBackground()).getColor());
        assertNull(ShadowDialog.getLatestDialog());

        @SuppressWarnings("unchecked")
        List<SelfTestSignalModel> entries = (List<SelfTestSignalModel>) field(screen, null, "infoList");
        for (SelfTestSignalModel entry : entries) {
            assertEquals(entry.getAns(), field(screen, test, "ans"));
            answer(test);
        }
        // One second after the last answer is enough for the result to start, with every entry
        // counted as correct.
        assertResult(test, 1, "Congratulations", entries.size());

        test = Robolectric.buildActivity(screen, intent).setup().get();
        answer(test);
        test.onBackPressed();
        assertResult(test, 1, "User Interrupted!", 1);

        ActivityController<? extends Activity> rotated = Robolectric.buildActivity(screen, intent).setup();
        rotated.recreate();
        // After recreate only the new instance reports: its timer runs the full length, so the
        // wait is seconds+1, for example 121 for the signal test, and with no answers the count is
        // 0.
        assertResult(rotated.get(), seconds + 1, "Times Up!", 0);
        // A second intent here would mean the destroyed instance's timer still fired.
        assertNull("the replaced screen's timer ran on", shadowOf(rotated.get()).getNextStartedActivity());

        test = Robolectric.buildActivity(screen, intent).setup().get();
        // The home button asks for confirmation instead of leaving at once.
        test.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to quit test?",
                ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(test.isFinishing());
    }

    @Test
    public void signalTestRunsFromTheDayNightChooser() throws Exception {
        DayNightSignals chooser = NavigationTest.start(DayNightSignals.class);
        // 120, 60 and 90 are the time limits, in seconds, that the three screens are expected to
        // enforce.
        checkSelfTest(NavigationTest.click(chooser, R.id.btn_dayselftest), TestSignal.class, 120);
    }

    @Test
    public void flagTestRunsFromTheFlagsChooser() throws Exception {
        AlphabeticalActivity chooser = NavigationTest.start(AlphabeticalActivity.class);
        checkSelfTest(NavigationTest.click(chooser, R.id.btn_laterltest), FlagSelftest.class, 60);
    }

    @Test
    public void lateralCardinalTestWalksEveryEntryInOrder() throws Exception {
        LateralCardinalActivity chooser = NavigationTest.start(LateralCardinalActivity.class);
        ((com.kyleduo.switchbutton.SwitchButton) chooser.findViewById(R.id.sb_flag_selftest)).setChecked(true);
        checkSelfTest(NavigationTest.click(chooser, R.id.btn_flag_go), LaterCardinalTest.class, 90);
    }
}
