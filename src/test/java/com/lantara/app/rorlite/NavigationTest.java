/*
 * Walks the app's screens under Robolectric. Each test starts an activity, clicks its buttons and
 * inspects the intents the shadow recorded, without launching the targets. Shared helpers start a
 * screen, click and return the next started intent, check that a web view loaded a real asset, and
 * check mail choosers; AccountTest and SelfTestTest reuse them. Chooser screens are also checked
 * for which switch drives Go and whether the chooser finishes after leaving.
 */
package com.lantara.app.rorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each screen shows its page and leads where its code says. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static <T extends Activity> T start(Class<T> screen) {
        // setup() drives the lifecycle through resume and visible, so views exist and listeners
        // are wired before a test clicks.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Clicks a view and returns the intent the click started, or null. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so that anything the click posted runs before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call consumes the next recorded intent, so successive calls see intents in the
        // order they were started; null means the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Activity activity, int id, Class<?> target) {
        Intent intent = click(activity, id);
        assertNotNull("nothing started", intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    /** The web view loaded a page that the app bundles in its assets. */
    static void assertBundledPage(Activity activity, int webId) throws Exception {
        // The shadow records the last URL passed to loadUrl; a URL outside the assets prefix fails
        // before the open.
        String url = shadowOf((WebView) activity.findViewById(webId)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        // Opening the asset proves the page exists, since open throws IOException for a missing
        // file.
        activity.getAssets().open(url.substring(prefix.length())).close();
    }

    static void assertMailChooser(Intent chooser, Activity activity) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT, and its address must come from
        // the mail_to string resource.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.mail_to), mail.getDataString());
    }

    @Test
    public void startScreenOpensEachSection() throws Exception {
        StartScreen start = start(StartScreen.class);
        assertOpens(start, R.id.btn_start_day_night, DayNightSignals.class);
        assertOpens(start, R.id.btn_start_flags, AlphabeticalActivity.class);
        assertOpens(start, R.id.btn_start_lateral_cardinal, LateralCardinalRegionA.class);

        Intent rules = click(start, R.id.btn_start_rules);
        assertEquals(DescInterRules.class.getName(), rules.getComponent().getClassName());
        // The intent the click recorded is fed straight into a new DescInterRules, so the extras
        // it reads are exactly those StartScreen set.
        DescInterRules page = Robolectric.buildActivity(DescInterRules.class, rules).setup().get();
        assertEquals(rules.getStringExtra("subHeading"),
                ((TextView) page.findViewById(R.id.txt_sub_heading)).getText().toString());
        // The page name from the url extra must resolve to a file in assets.
        assertBundledPage(page, R.id.web_desc_html);
    }

    @Test
    public void appFeatureShowsItsPageMailsFeedbackAndLeadsToTheMenu() throws Exception {
        AppFeature features = start(AppFeature.class);
        assertBundledPage(features, R.id.web_app_feature);
        assertMailChooser(click(features, R.id.btn_app_feature_mail), features);
        assertOpens(features, R.id.btn_app_feature_next, MenuPage.class);
    }

    @Test
    public void menuOpensItsScreensAndTheStorePopup() {
        MenuPage menu = start(MenuPage.class);
        assertOpens(menu, R.id.img_abbr_used, AbbreviationsUsed.class);
        assertOpens(menu, R.id.img_notes, Notes.class);
        assertOpens(menu, R.id.img_bac_his, BackgroundHistory.class);
        assertOpens(menu, R.id.img_sound_signal, SoundSignals.class);
        assertMailChooser(click(menu, R.id.btn_menu_page_mail), menu);
        assertOpens(menu, R.id.btn_menu_page_start, StartScreen.class);

        // The international rules image opens a popup instead of a screen, so no intent is
        // recorded yet.
        assertNull(click(menu, R.id.img_inter_rules));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // Pressing OK both closes the popup and starts a view intent for the store listing.
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ort.app.ror", store.getDataString());

        click(menu, R.id.img_inter_rules);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.img_popup_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // The close icon dismisses the popup without starting anything.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void referencePagesShowTheirContentAndLeadOn() throws Exception {
        Notes notes = start(Notes.class);
        assertBundledPage(notes, R.id.web_notes);
        assertOpens(notes, R.id.btn_notes_to_start_screen, StartScreen.class);

        assertBundledPage(start(SoundSignals.class), R.id.web_sound_signals);

        BackgroundHistory history = start(BackgroundHistory.class);
        assertBundledPage(history, R.id.web_background_history);
        assertOpens(history, R.id.btn_bac_grnd_to_light_chara, LightCharacteristics.class);
        assertOpens(history, R.id.btn_bac_grnd_to_start_screen, StartScreen.class);

        LightCharacteristics lights = start(LightCharacteristics.class);
        // Each light-characteristic image view must have a drawable by the time setup finishes.
        for (int id : new int[]{R.id.gif_view_1, R.id.gif_view_2, R.id.gif_view_3, R.id.gif_view_4, R.id.gif_view_5}) {
            assertNotNull(((ImageView) lights.findViewById(id)).getDrawable());
        }
        assertOpens(lights, R.id.btn_lt_chara_to_menu, MenuPage.class);
        assertOpens(lights, R.id.btn_lt_chara_to_start_screen, StartScreen.class);

        AbbreviationsUsed abbreviations = start(AbbreviationsUsed.class);
        // Abbreviations are plain text in a TextView rather than a web page, so the content is
        // checked through a known term.
        assertTrue(((TextView) abbreviations.findViewById(R.id.txt_abbreviations)).getText().toString()
                .contains("COLREGs"));
        assertOpens(abbreviations, R.id.btn_abbr_used_to_start_screen, StartScreen.class);
    }

    /** Clicks a chooser button; returns the started intent after checking its screen and signal type. */
    static Intent assertOpensWithType(Activity activity, int id, Class<?> target, String signalType) {
        Intent intent = click(activity, id);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(signalType, intent.getStringExtra("signalType"));
        return intent;
    }

    @Test
    public void dayNightChooserStartsStudiesAndTests() {
        DayNightSignals chooser = start(DayNightSignals.class);
        assertOpensWithType(chooser, R.id.btn_daystudy, SignalStudy.class, "day");
        assertOpensWithType(chooser, R.id.btn_nightstudy, SignalStudy.class, "night");
        // Study buttons leave the chooser open, while self-test buttons finish it; that is why the
        // night test needs a fresh chooser.
        assertFalse(chooser.isFinishing());
        assertOpensWithType(chooser, R.id.btn_dayselftest, TestSignal.class, "day");
        assertTrue(chooser.isFinishing());

        chooser = start(DayNightSignals.class);
        assertOpensWithType(chooser, R.id.btn_nightselftest, TestSignal.class, "night");
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void lateralCardinalWalkLeadsToItsChooser() {
        LateralCardinalRegionA regionA = start(LateralCardinalRegionA.class);
        // Both region screens finish whichever button the user leaves by, so a new instance is
        // started for each button.
        assertOpens(regionA, R.id.btn_ltrlcardinal_next, LateralCardinalRegionB.class);
        assertTrue(regionA.isFinishing());
        regionA = start(LateralCardinalRegionA.class);
        assertOpens(regionA, R.id.btn_ltrlcardinal_menu, MenuPage.class);
        assertTrue(regionA.isFinishing());

        LateralCardinalRegionB regionB = start(LateralCardinalRegionB.class);
        assertOpens(regionB, R.id.btn_ltrlcardinal_next, LateralCardinalActivity.class);
        assertTrue(regionB.isFinishing());
        regionB = start(LateralCardinalRegionB.class);
        assertOpens(regionB, R.id.btn_ltrlcardinal_menu, MenuPage.class);
        assertTrue(regionB.isFinishing());

        // Here the test button and Go with self-test on lead to different screens: TestSignal and
        // LaterCardinalTest.
        checkChooser(LateralCardinalActivity.class, TestSignal.class, LaterCardinalTest.class, "lateralCardinal");
    }

    /**
     * A study/test chooser: its study and test buttons, its switches that exclude each other, and Go
     * by the switch that is on, or with both off a toast and no move.
     */
    static void checkChooser(Class<? extends Activity> screen, Class<?> testScreen, Class<?> goTestScreen, String type) {
        // Each scenario starts a new chooser, since a finishing activity would skew the next
        // check.
        Activity chooser = start(screen);
        assertOpensWithType(chooser, R.id.btn_laterlstudy, SignalStudy.class, type);
        assertFalse(chooser.isFinishing());
        // With the switches untouched, Go opens the study, so the study switch starts checked.
        assertOpensWithType(chooser, R.id.btn_flag_go, SignalStudy.class, type);
        assertTrue(chooser.isFinishing());

        chooser = start(screen);
        assertOpensWithType(chooser, R.id.btn_laterltest, testScreen, type);
        assertTrue(chooser.isFinishing());

        chooser = start(screen);
        SwitchButton study = chooser.findViewById(R.id.sb_flag_study);
        ((SwitchButton) chooser.findViewById(R.id.sb_flag_selftest)).setChecked(true);
        // Checking self-test clears the study switch, so Go then follows self-test.
        assertFalse(study.isChecked());
        assertOpensWithType(chooser, R.id.btn_flag_go, goTestScreen, type);
        assertTrue(chooser.isFinishing());

        chooser = start(screen);
        ((SwitchButton) chooser.findViewById(R.id.sb_flag_study)).setChecked(false);
        assertNull(click(chooser, R.id.btn_flag_go));
        assertEquals("Select at least one", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void resultShowsItsMessageAndReturnsToTheStartScreen() {
        Intent intent = new Intent().putExtra("title", "Congratulations")
                .putExtra("anscount", "You answered 3 questions correctly");
        // Both texts arrive as string extras named title and anscount, the same keys the self-test
        // screens send.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("Congratulations", ((TextView) result.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("You answered 3 questions correctly",
                ((TextView) result.findViewById(R.id.txt_message)).getText().toString());
        assertOpens(result, R.id.btn_ok, StartScreen.class);
        assertTrue(result.isFinishing());

        result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Back does not simply pop: like OK, it starts the start screen and finishes.
        result.onBackPressed();
        assertEquals(StartScreen.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
