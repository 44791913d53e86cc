/*
 * Robolectric tests drive the SignalStudy activity for each signal type and check what it shows
 * against that type's asset JSON "ror" array. checkStudy builds the activity with a signalType
 * extra and idles the main looper. It then checks page 0, Next and Prev through click and
 * assertOnPage. card reads the fragment view behind the pager's current page. Each test starts
 * from checkStudy or a built controller, then checks card formats, the first- and last-page
 * toasts, or page restoration after recreation.
 */
package com.lantara.app.rorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The study pagers, one per signal type, and the flags chooser that opens study and test. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The card on screen. */
    static View card(SignalStudy study) {
        ViewPager pager = study.findViewById(R.id.pager_study_info);
        // Asks the adapter for the item at the current position and takes its view; a
        // ClassCastException follows if the adapter's items are not Fragments.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static void click(SignalStudy study, int id) {
        // Clearing toasts first means getTextOfLatestToast afterwards can only report a toast
        // raised by this click.
        ShadowToast.reset();
        study.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, such as the page change, before any
        // assertion reads the pager.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager is on the page, and the counter shows that entry's id over the last entry's id. */
    static void assertOnPage(SignalStudy study, JSONArray entries, int page) throws Exception {
        assertEquals(page, ((ViewPager) study.findViewById(R.id.pager_study_info)).getCurrentItem());
        // The counter uses entry ids, not page numbers: on page 0 of entries with ids 1 through 40
        // it must read "1/40"; an empty array fails here.
        String last = "/" + entries.getJSONObject(entries.length() - 1).getInt("id");
        // The counter lives outside the card, so it is looked up from the window's decor view.
        assertEquals(entries.getJSONObject(page).getInt("id") + last, text(study.getWindow().getDecorView(), R.id.txt_quescount));
    }

    /** Opens the study of a type; checks the first card's counter and image, and Next and Prev. */
    static SignalStudy checkStudy(String signalType, String file) throws Exception {
        SignalStudy study = Robolectric.buildActivity(SignalStudy.class,
                new Intent().putExtra("signalType", signalType)).setup().get();
        // Lets setup's posted work, such as creating pager fragments, finish before the first card
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        JSONArray entries = new JSONObject(study.loadJSONFromAsset(file)).getJSONArray("ror");

        assertOnPage(study, entries, 0);
        assertNotNull(((ImageView) card(study).findViewById(R.id.gif_ques_img)).getDrawable());

        // Next then Prev must land back on page 0, which needs at least two entries.
        click(study, R.id.btn_signal_study_next);
        assertOnPage(study, entries, 1);
        click(study, R.id.btn_signal_study_prev);
        assertOnPage(study, entries, 0);
        return study;
    }

    @Test
    public void studyPagersShowEachTypesCards() throws Exception {
        // Day and night cards number their options and hide the title.
        for (String type : new String[]{"day", "night"}) {
            View card = card(checkStudy(type, type + "_study_data.json"));
            assertTrue(text(card, R.id.txt_first_option).startsWith("1."));
            assertTrue(text(card, R.id.txt_forth_option).startsWith("4."));
            assertEquals(View.GONE, card.findViewById(R.id.txt_title).getVisibility());
        }

        // Flag cards show a non-empty title, prefix the first option with "- ", and hide the
        // second option.
        View flag = card(checkStudy("alphaNumericFlag", "flag_study_data.json"));
        assertEquals(View.VISIBLE, flag.findViewById(R.id.txt_title).getVisibility());
        assertFalse(text(flag, R.id.txt_title).isEmpty());
        assertTrue(text(flag, R.id.txt_first_option).startsWith("- "));
        assertEquals(View.GONE, flag.findViewById(R.id.txt_second_option).getVisibility());

        // Lateral and cardinal cards show the asset's title and options unchanged, including a
        // visible fifth option.
        SignalStudy marks = checkStudy("lateralCardinal", "lateralCardinal_study_data.json");
        JSONObject first = new JSONObject(marks.loadJSONFromAsset("lateralCardinal_study_data.json"))
                .getJSONArray("ror").getJSONObject(0);
        View mark = card(marks);
        assertEquals(first.getString("title"), text(mark, R.id.txt_title));
        assertEquals(first.getString("op1"), text(mark, R.id.txt_first_option));
        assertEquals(first.getString("op5"), text(mark, R.id.txt_fifth_option));
        assertEquals(View.VISIBLE, mark.findViewById(R.id.txt_fifth_option).getVisibility());
    }

    @Test
    public void studyStaysOnItsFirstAndLastCards() throws Exception {
        SignalStudy study = checkStudy("day", "day_study_data.json");
        ViewPager pager = study.findViewById(R.id.pager_study_info);
        // Prev on page 0 leaves the pager in place and only toasts.
        click(study, R.id.btn_signal_study_prev);
        assertEquals("You are on First Page", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        // From page 0, exactly last Next clicks reach the final index; the extra click after the
        // loop tests the upper bound.
        int last = pager.getAdapter().getCount() - 1;
        for (int i = 0; i < last; i++) {
            click(study, R.id.btn_signal_study_next);
        }
        click(study, R.id.btn_signal_study_next);
        assertEquals("You are on Last Page", ShadowToast.getTextOfLatestToast());
        assertEquals(last, pager.getCurrentItem());
    }

    @Test
    public void studyKeepsItsPageWhenRecreated() throws Exception {
        ActivityController<SignalStudy> controller = Robolectric.buildActivity(SignalStudy.class,
                new Intent().putExtra("signalType", "day")).setup();
        // Two Next clicks move to page 2, so recreation must restore that page and the counter;
        // the later Next must go on to page 3.
        click(controller.get(), R.id.btn_signal_study_next);
        click(controller.get(), R.id.btn_signal_study_next);
        controller.recreate();
        SignalStudy study = controller.get();
        // Recreation posts fresh fragment work; idling lets it finish before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        JSONArray entries = new JSONObject(study.loadJSONFromAsset("day_study_data.json")).getJSONArray("ror");
        assertOnPage(study, entries, 2);

        click(study, R.id.btn_signal_study_next);
        assertOnPage(study, entries, 3);
    }

    @Test
    public void flagsChooserOpensTheFlagScreens() {
        NavigationTest.checkChooser(AlphabeticalActivity.class, FlagSelftest.class, FlagSelftest.class, "alphaNumericFlag");
    }
}
