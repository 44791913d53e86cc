/*
 * Runs a timed multiple-choice self test on signal images. onCreate picks a JSON asset and a
 * question id range from the "signalType" extra. showQuestion draws random ids and gathers the
 * matching entries into infoList, then nxtquestion renders one entry with shuffled options and
 * wires the four option rows. A correct pick opens a dialog whose OK button moves to the next
 * index, or sets isCompleted after the last one; a wrong pick only turns the row red. A two-minute
 * CountDownTimer polls isCanceled and isCompleted on each tick and opens ResultActivity with a
 * title and the count in quesInt, or with "Times Up!" when time runs out.
 */
package com.lantara.app.rorlite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantara.app.rorlite.baseAdapter.CustomViewPager;
import com.lantara.app.rorlite.model.SelfTestSignalModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * One screen holds one test run: the drawn questions, the current index and the timer all live in
 * this activity, and the run ends when the timer or a quit dialog calls finish.
 */
public class TestSignal extends AppCompatActivity {

    /**
     * The lists in static fields are shared by all instances of this activity. Each onCreate
     * reassigns them.
     */
    private GifImageView gifQuesImg;
    /**
     * Rebuilt by nxtquestion for each question from the image table that matches signalType; if
     * the GifDrawable constructor throws, the field keeps the drawable of the previous question.
     */
    private GifDrawable gifFromResource;
    /**
     * Asset file read by showQuestion, chosen in onCreate from signalType; it stays null when
     * signalType matches none of the four names checked there.
     */
    private String jsonName;

    /**
     * Indexed directly by an entry's ImgID, with each drawable repeated in four consecutive slots,
     * so ImgID / 4 selects the drawable; for example ImgID 9 gives 9 / 4 = 2, the third row, which
     * is day_study_3. The 27 rows give valid indexes 0 to 107, and a larger ImgID throws
     * ArrayIndexOutOfBoundsException in nxtquestion.
     */
    private static int[] dayImages = new int[]{
            R.drawable.day_study_1, R.drawable.day_study_1, R.drawable.day_study_1, R.drawable.day_study_1,
            R.drawable.day_study_2, R.drawable.day_study_2, R.drawable.day_study_2, R.drawable.day_study_2,
            R.drawable.day_study_3, R.drawable.day_study_3, R.drawable.day_study_3, R.drawable.day_study_3,
            R.drawable.day_study_4, R.drawable.day_study_4, R.drawable.day_study_4, R.drawable.day_study_4,
            R.drawable.day_study_5, R.drawable.day_study_5, R.drawable.day_study_5, R.drawable.day_study_5,
            R.drawable.day_study_6, R.drawable.day_study_6, R.drawable.day_study_6, R.drawable.day_study_6,
            R.drawable.day_study_7, R.drawable.day_study_7, R.drawable.day_study_7, R.drawable.day_study_7,
            R.drawable.day_study_8, R.drawable.day_study_8, R.drawable.day_study_8, R.drawable.day_study_8,
            R.drawable.day_study_9, R.drawable.day_study_9, R.drawable.day_study_9, R.drawable.day_study_9,
            R.drawable.day_study_10, R.drawable.day_study_10, R.drawable.day_study_10, R.drawable.day_study_10,
            R.drawable.day_study_11, R.drawable.day_study_11, R.drawable.day_study_11, R.drawable.day_study_11,
            R.drawable.day_study_12, R.drawable.day_study_12, R.drawable.day_study_12, R.drawable.day_study_12,
            R.drawable.day_study_13, R.drawable.day_study_13, R.drawable.day_study_13, R.drawable.day_study_13,
            R.drawable.day_study_14, R.drawable.day_study_14, R.drawable.day_study_14, R.drawable.day_study_14,
            R.drawable.day_study_15, R.drawable.day_study_15, R.drawable.day_study_15, R.drawable.day_study_15,
            R.drawable.day_study_16, R.drawable.day_study_16, R.drawable.day_study_16, R.drawable.day_study_16,
            R.drawable.day_study_17, R.drawable.day_study_17, R.drawable.day_study_17, R.drawable.day_study_17,
            R.drawable.day_study_18, R.drawable.day_study_18, R.drawable.day_study_18, R.drawable.day_study_18,
            R.drawable.day_study_19, R.drawable.day_study_19, R.drawable.day_study_19, R.drawable.day_study_19,
            R.drawable.day_study_20, R.drawable.day_study_20, R.drawable.day_study_20, R.drawable.day_study_20,
            R.drawable.day_study_21, R.drawable.day_study_21, R.drawable.day_study_21, R.drawable.day_study_21,
            R.drawable.day_study_22, R.drawable.day_study_22, R.drawable.day_study_22, R.drawable.day_study_22,
            R.drawable.day_study_23, R.drawable.day_study_23, R.drawable.day_study_23, R.drawable.day_study_23,
            R.drawable.day_study_24, R.drawable.day_study_24, R.drawable.day_study_24, R.drawable.day_study_24,
            R.drawable.day_study_25, R.drawable.day_study_25, R.drawable.day_study_25, R.drawable.day_study_25,
            R.drawable.day_study_26, R.drawable.day_study_26, R.drawable.day_study_26, R.drawable.day_study_26,
            R.drawable.day_study_27, R.drawable.day_study_27, R.drawable.day_study_27, R.drawable.day_study_27,
    };

    /**
     * Same four-slot layout as dayImages, with 226 rows and valid indexes 0 to 903. Row position
     * and the number in the drawable name agree only up to nightsignal52; after that, ImgID 208
     * gives 208 / 4 = 52, the 53rd row, which holds nightsignal54. From nightsignal191 onward the
     * row is the name number minus ten, so the slot must be worked out from the row count, not
     * from the name.
     */
    private static int[] nightImages = new int[]{
            R.drawable.nightsignal1, R.drawable.nightsignal1, R.drawable.nightsignal1, R.drawable.nightsignal1,
            R.drawable.nightsignal2, R.drawable.nightsignal2, R.drawable.nightsignal2, R.drawable.nightsignal2,
            R.drawable.nightsignal3, R.drawable.nightsignal3, R.drawable.nightsignal3, R.drawable.nightsignal3,
            R.drawable.nightsignal4, R.drawable.nightsignal4, R.drawable.nightsignal4, R.drawable.nightsignal4,
            R.drawable.nightsignal5, R.drawable.nightsignal5, R.drawable.nightsignal5, R.drawable.nightsignal5,
            R.drawable.nightsignal6, R.drawable.nightsignal6, R.drawable.nightsignal6, R.drawable.nightsignal6,
            R.drawable.nightsignal7, R.drawable.nightsignal7, R.drawable.nightsignal7, R.drawable.nightsignal7,
            R.drawable.nightsignal8, R.drawable.nightsignal8, R.drawable.nightsignal8, R.drawable.nightsignal8,
            R.drawable.nightsignal9, R.drawable.nightsignal9, R.drawable.nightsignal9, R.drawable.nightsignal9,
            R.drawable.night_study_10, R.drawable.night_study_10, R.drawable.night_study_10, R.drawable.night_study_10,
            R.drawable.night_study_11, R.drawable.night_study_11, R.drawable.night_study_11, R.drawable.night_study_11,
            R.drawable.night_study_12, R.drawable.night_study_12, R.drawable.night_study_12, R.drawable.night_study_12,
            R.drawable.night_study_13, R.drawable.night_study_13, R.drawable.night_study_13, R.drawable.night_study_13,
            R.drawable.night_study_14, R.drawable.night_study_14, R.drawable.night_study_14, R.drawable.night_study_14,
            R.drawable.night_study_15, R.drawable.night_study_15, R.drawable.night_study_15, R.drawable.night_study_15,
            R.drawable.nightsignal16, R.drawable.nightsignal16, R.drawable.nightsignal16, R.drawable.nightsignal16,
            R.drawable.nightsignal17, R.drawable.nightsignal17, R.drawable.nightsignal17, R.drawable.nightsignal17,
            R.drawable.nightsignal18, R.drawable.nightsignal18, R.drawable.nightsignal18, R.drawable.nightsignal18,
            R.drawable.nightsignal19, R.drawable.nightsignal19, R.drawable.nightsignal19, R.drawable.nightsignal19,
            R.drawable.nightsignal20, R.drawable.nightsignal20, R.drawable.nightsignal20, R.drawable.nightsignal20,
            R.drawable.nightsignal21, R.drawable.nightsignal21, R.drawable.nightsignal21, R.drawable.nightsignal21,
            R.drawable.nightsignal22, R.drawable.nightsignal22, R.drawable.nightsignal22, R.drawable.nightsignal22,
            R.drawable.nightsignal23, R.drawable.nightsignal23, R.drawable.nightsignal23, R.drawable.nightsignal23,
            R.drawable.nightsignal24, R.drawable.nightsignal24, R.drawable.nightsignal24, R.drawable.nightsignal24,
            R.drawable.nightsignal25, R.drawable.nightsignal25, R.drawable.nightsignal25, R.drawable.nightsignal25,
            R.drawable.nightsignal26, R.drawable.nightsignal26, R.drawable.nightsignal26, R.drawable.nightsignal26,
            R.drawable.nightsignal27, R.drawable.nightsignal27, R.drawable.nightsignal27, R.drawable.nightsignal27,
            R.drawable.nightsignal28, R.drawable.nightsignal28, R.drawable.nightsignal28, R.drawable.nightsignal28,
            R.drawable.nightsignal29, R.drawable.nightsignal29, R.drawable.nightsignal29, R.drawable.nightsignal29,
            R.drawable.nightsignal30, R.drawable.nightsignal30, R.drawable.nightsignal30, R.drawable.nightsignal30,
            R.drawable.nightsignal31, R.drawable.nightsignal31, R.drawable.nightsignal31, R.drawable.nightsignal31,
            R.drawable.nightsignal32, R.drawable.nightsignal32, R.drawable.nightsignal32, R.drawable.nightsignal32,
            R.drawable.nightsignal33, R.drawable.nightsignal33, R.drawable.nightsignal33, R.drawable.nightsignal33,
            R.drawable.nightsignal34, R.drawable.nightsignal34, R.drawable.nightsignal34, R.drawable.nightsignal34,
            R.drawable.nightsignal35, R.drawable.nightsignal35, R.drawable.nightsignal35, R.drawable.nightsignal35,
            R.drawable.nightsignal36, R.drawable.nightsignal36, R.drawable.nightsignal36, R.drawable.nightsignal36,
            R.drawable.nightsignal37, R.drawable.nightsignal37, R.drawable.nightsignal37, R.drawable.nightsignal37,
            R.drawable.nightsignal38, R.drawable.nightsignal38, R.drawable.nightsignal38, R.drawable.nightsignal38,
            R.drawable.nightsignal39, R.drawable.nightsignal39, R.drawable.nightsignal39, R.drawable.nightsignal39,
            R.drawable.nightsignal40, R.drawable.nightsignal40, R.drawable.nightsignal40, R.drawable.nightsignal40,
            R.drawable.nightsignal41, R.drawable.nightsignal41, R.drawable.nightsignal41, R.drawable.nightsignal41,
            R.drawable.nightsignal42, R.drawable.nightsignal42, R.drawable.nightsignal42, R.drawable.nightsignal42,
            R.drawable.nightsignal43, R.drawable.nightsignal43, R.drawable.nightsignal43, R.drawable.nightsignal43,
            R.drawable.nightsignal44, R.drawable.nightsignal44, R.drawable.nightsignal44, R.drawable.nightsignal44,
            R.drawable.nightsignal45, R.drawable.nightsignal45, R.drawable.nightsignal45, R.drawable.nightsignal45,
            R.drawable.nightsignal46, R.drawable.nightsignal46, R.drawable.nightsignal46, R.drawable.nightsignal46,
            R.drawable.nightsignal47, R.drawable.nightsignal47, R.drawable.nightsignal47, R.drawable.nightsignal47,
            R.drawable.nightsignal48, R.drawable.nightsignal48, R.drawable.nightsignal48, R.drawable.nightsignal48,
            R.drawable.nightsignal49, R.drawable.nightsignal49, R.drawable.nightsignal49, R.drawable.nightsignal49,
            R.drawable.nightsignal50, R.drawable.nightsignal50, R.drawable.nightsignal50, R.drawable.nightsignal50,
            R.drawable.nightsignal51, R.drawable.nightsignal51, R.drawable.nightsignal51, R.drawable.nightsignal51,
            R.drawable.nightsignal52, R.drawable.nightsignal52, R.drawable.nightsignal52, R.drawable.nightsignal52,
            R.drawable.nightsignal54, R.drawable.nightsignal54, R.drawable.nightsignal54, R.drawable.nightsignal54,
            R.drawable.nightsignal55, R.drawable.nightsignal55, R.drawable.nightsignal55, R.drawable.nightsignal55,
            R.drawable.nightsignal56, R.drawable.nightsignal56, R.drawable.nightsignal56, R.drawable.nightsignal56,
            R.drawable.nightsignal57, R.drawable.nightsignal57, R.drawable.nightsignal57, R.drawable.nightsignal57,
            R.drawable.nightsignal58, R.drawable.nightsignal58, R.drawable.nightsignal58, R.drawable.nightsignal58,
            R.drawable.nightsignal59, R.drawable.nightsignal59, R.drawable.nightsignal59, R.drawable.nightsignal59,
            R.drawable.nightsignal60, R.drawable.nightsignal60, R.drawable.nightsignal60, R.drawable.nightsignal60,
            R.drawable.nightsignal61, R.drawable.nightsignal61, R.drawable.nightsignal61, R.drawable.nightsignal61,
            R.drawable.nightsignal62, R.drawable.nightsignal62, R.drawable.nightsignal62, R.drawable.nightsignal62,
            R.drawable.nightsignal63, R.drawable.nightsignal63, R.drawable.nightsignal63, R.drawable.nightsignal63,
            R.drawable.nightsignal64, R.drawable.nightsignal64, R.drawable.nightsignal64, R.drawable.nightsignal64,
            R.drawable.nightsignal65, R.drawable.nightsignal65, R.drawable.nightsignal65, R.drawable.nightsignal65,
            R.drawable.nightsignal66, R.drawable.nightsignal66, R.drawable.nightsignal66, R.drawable.nightsignal66,
            R.drawable.nightsignal67, R.drawable.nightsignal67, R.drawable.nightsignal67, R.drawable.nightsignal67,
            R.drawable.nightsignal68, R.drawable.nightsignal68, R.drawable.nightsignal68, R.drawable.nightsignal68,
            R.drawable.nightsignal69, R.drawable.nightsignal69, R.drawable.nightsignal69, R.drawable.nightsignal69,
            R.drawable.nightsignal70, R.drawable.nightsignal70, R.drawable.nightsignal70, R.drawable.nightsignal70,
            R.drawable.nightsignal71, R.drawable.nightsignal71, R.drawable.nightsignal71, R.drawable.nightsignal71,
            R.drawable.nightsignal72, R.drawable.nightsignal72, R.drawable.nightsignal72, R.drawable.nightsignal72,
            R.drawable.nightsignal73, R.drawable.nightsignal73, R.drawable.nightsignal73, R.drawable.nightsignal73,
            R.drawable.nightsignal74, R.drawable.nightsignal74, R.drawable.nightsignal74, R.drawable.nightsignal74,
            R.drawable.nightsignal75, R.drawable.nightsignal75, R.drawable.nightsignal75, R.drawable.nightsignal75,
            R.drawable.nightsignal76, R.drawable.nightsignal76, R.drawable.nightsignal76, R.drawable.nightsignal76,
            R.drawable.nightsignal77, R.drawable.nightsignal77, R.drawable.nightsignal77, R.drawable.nightsignal77,
            R.drawable.nightsignal78, R.drawable.nightsignal78, R.drawable.nightsignal78, R.drawable.nightsignal78,
            R.drawable.nightsignal79, R.drawable.nightsignal79, R.drawable.nightsignal79, R.drawable.nightsignal79,
            R.drawable.nightsignal80, R.drawable.nightsignal80, R.drawable.nightsignal80, R.drawable.nightsignal80,
            R.drawable.nightsignal81, R.drawable.nightsignal81, R.drawable.nightsignal81, R.drawable.nightsignal81,
            R.drawable.nightsignal82, R.drawable.nightsignal82, R.drawable.nightsignal82, R.drawable.nightsignal82,
            R.drawable.nightsignal83, R.drawable.nightsignal83, R.drawable.nightsignal83, R.drawable.nightsignal83,
            R.drawable.nightsignal84, R.drawable.nightsignal84, R.drawable.nightsignal84, R.drawable.nightsignal84,
            R.drawable.nightsignal85, R.drawable.nightsignal85, R.drawable.nightsignal85, R.drawable.nightsignal85,
            R.drawable.nightsignal86, R.drawable.nightsignal86, R.drawable.nightsignal86, R.drawable.nightsignal86,
            R.drawable.nightsignal87, R.drawable.nightsignal87, R.drawable.nightsignal87, R.drawable.nightsignal87,
            R.drawable.nightsignal88, R.drawable.nightsignal88, R.drawable.nightsignal88, R.drawable.nightsignal88,
            R.drawable.nightsignal89, R.drawable.nightsignal89, R.drawable.nightsignal89, R.drawable.nightsignal89,
            R.drawable.nightsignal90, R.drawable.nightsignal90, R.drawable.nightsignal90, R.drawable.nightsignal90,
            R.drawable.nightsignal91, R.drawable.nightsignal91, R.drawable.nightsignal91, R.drawable.nightsignal91,
            R.drawable.nightsignal92, R.drawable.nightsignal92, R.drawable.nightsignal92, R.drawable.nightsignal92,
            R.drawable.nightsignal93, R.drawable.nightsignal93, R.drawable.nightsignal93, R.drawable.nightsignal93,
            R.drawable.nightsignal94, R.drawable.nightsignal94, R.drawable.nightsignal94, R.drawable.nightsignal94,
            R.drawable.nightsignal95, R.drawable.nightsignal95, R.drawable.nightsignal95, R.drawable.nightsignal95,
            R.drawable.nightsignal96, R.drawable.nightsignal96, R.drawable.nightsignal96, R.drawable.nightsignal96,
            R.drawable.nightsignal97, R.drawable.nightsignal97, R.drawable.nightsignal97, R.drawable.nightsignal97,
            R.drawable.nightsignal98, R.drawable.nightsignal98, R.drawable.nightsignal98, R.drawable.nightsignal98,
            R.drawable.nightsignal99, R.drawable.nightsignal99, R.drawable.nightsignal99, R.drawable.nightsignal99,
            R.drawable.nightsignal100, R.drawable.nightsignal100, R.drawable.nightsignal100, R.drawable.nightsignal100,
            R.drawable.nightsignal101, R.drawable.nightsignal101, R.drawable.nightsignal101, R.drawable.nightsignal101,
            R.drawable.nightsignal102, R.drawable.nightsignal102, R.drawable.nightsignal102, R.drawable.nightsignal102,
            R.drawable.nightsignal103, R.drawable.nightsignal103, R.drawable.nightsignal103, R.drawable.nightsignal103,
            R.drawable.nightsignal104, R.drawable.nightsignal104, R.drawable.nightsignal104, R.drawable.nightsignal104,
            R.drawable.nightsignal105, R.drawable.nightsignal105, R.drawable.nightsignal105, R.drawable.nightsignal105,
            R.drawable.nightsignal106, R.drawable.nightsignal106, R.drawable.nightsignal106, R.drawable.nightsignal106,
            R.drawable.nightsignal107, R.drawable.nightsignal107, R.drawable.nightsignal107, R.drawable.nightsignal107,
            R.drawable.nightsignal108, R.drawable.nightsignal108, R.drawable.nightsignal108, R.drawable.nightsignal108,
            R.drawable.nightsignal109, R.drawable.nightsignal109, R.drawable.nightsignal109, R.drawable.nightsignal109,
            R.drawable.nightsignal110, R.drawable.nightsignal110, R.drawable.nightsignal110, R.drawable.nightsignal110,
            R.drawable.nightsignal111, R.drawable.nightsignal111, R.drawable.nightsignal111, R.drawable.nightsignal111,
            R.drawable.nightsignal112, R.drawable.nightsignal112, R.drawable.nightsignal112, R.drawable.nightsignal112,
            R.drawable.nightsignal113, R.drawable.nightsignal113, R.drawable.nightsignal113, R.drawable.nightsignal113,
            R.drawable.nightsignal114, R.drawable.nightsignal114, R.drawable.nightsignal114, R.drawable.nightsignal114,
            R.drawable.nightsignal115, R.drawable.nightsignal115, R.drawable.nightsignal115, R.drawable.nightsignal115,
            R.drawable.nightsignal116, R.drawable.nightsignal116, R.drawable.nightsignal116, R.drawable.nightsignal116,
            R.drawable.nightsignal117, R.drawable.nightsignal117, R.drawable.nightsignal117, R.drawable.nightsignal117,
            R.drawable.nightsignal118, R.drawable.nightsignal118, R.drawable.nightsignal118, R.drawable.nightsignal118,
            R.drawable.nightsignal119, R.drawable.nightsignal119, R.drawable.nightsignal119, R.drawable.nightsignal119,
            R.drawable.nightsignal120, R.drawable.nightsignal120, R.drawable.nightsignal120, R.drawable.nightsignal120,
            R.drawable.nightsignal121, R.drawable.nightsignal121, R.drawable.nightsignal121, R.drawable.nightsignal121,
            R.drawable.nightsignal122, R.drawable.nightsignal122, R.drawable.nightsignal122, R.drawable.nightsignal122,
            R.drawable.nightsignal123, R.drawable.nightsignal123, R.drawable.nightsignal123, R.drawable.nightsignal123,
            R.drawable.nightsignal124, R.drawable.nightsignal124, R.drawable.nightsignal124, R.drawable.nightsignal124,
            R.drawable.nightsignal125, R.drawable.nightsignal125, R.drawable.nightsignal125, R.drawable.nightsignal125,
            R.drawable.nightsignal126, R.drawable.nightsignal126, R.drawable.nightsignal126, R.drawable.nightsignal126,
            R.drawable.nightsignal127, R.drawable.nightsignal127, R.drawable.nightsignal127, R.drawable.nightsignal127,
            R.drawable.nightsignal128, R.drawable.nightsignal128, R.drawable.nightsignal128, R.drawable.nightsignal128,
            R.drawable.nightsignal129, R.drawable.nightsignal129, R.drawable.nightsignal129, R.drawable.nightsignal129,
            R.drawable.nightsignal130, R.drawable.nightsignal130, R.drawable.nightsignal130, R.drawable.nightsignal130,
            R.drawable.nightsignal131, R.drawable.nightsignal131, R.drawable.nightsignal131, R.drawable.nightsignal131,
            R.drawable.nightsignal132, R.drawable.nightsignal132, R.drawable.nightsignal132, R.drawable.nightsignal132,
            R.drawable.nightsignal133, R.drawable.nightsignal133, R.drawable.nightsignal133, R.drawable.nightsignal133,
            R.drawable.nightsignal134, R.drawable.nightsignal134, R.drawable.nightsignal134, R.drawable.nightsignal134,
            R.drawable.nightsignal135, R.drawable.nightsignal135, R.drawable.nightsignal135, R.drawable.nightsignal135,
            R.drawable.nightsignal136, R.drawable.nightsignal136, R.drawable.nightsignal136, R.drawable.nightsignal136,
            R.drawable.nightsignal137, R.drawable.nightsignal137, R.drawable.nightsignal137, R.drawable.nightsignal137,
            R.drawable.nightsignal138, R.drawable.nightsignal138, R.drawable.nightsignal138, R.drawable.nightsignal138,
            R.drawable.nightsignal139, R.drawable.nightsignal139, R.drawable.nightsignal139, R.drawable.nightsignal139,
            R.drawable.nightsignal140, R.drawable.nightsignal140, R.drawable.nightsignal140, R.drawable.nightsignal140,
            R.drawable.nightsignal141, R.drawable.nightsignal141, R.drawable.nightsignal141, R.drawable.nightsignal141,
            R.drawable.nightsignal142, R.drawable.nightsignal142, R.drawable.nightsignal142, R.drawable.nightsignal142,
            R.drawable.nightsignal143, R.drawable.nightsignal143, R.drawable.nightsignal143, R.drawable.nightsignal143,
            R.drawable.nightsignal144, R.drawable.nightsignal144, R.drawable.nightsignal144, R.drawable.nightsignal144,
            R.drawable.nightsignal145, R.drawable.nightsignal145, R.drawable.nightsignal145, R.drawable.nightsignal145,
            R.drawable.nightsignal146, R.drawable.nightsignal146, R.drawable.nightsignal146, R.drawable.nightsignal146,
            R.drawable.nightsignal147, R.drawable.nightsignal147, R.drawable.nightsignal147, R.drawable.nightsignal147,
            R.drawable.nightsignal148, R.drawable.nightsignal148, R.drawable.nightsignal148, R.drawable.nightsignal148,
            R.drawable.nightsignal149, R.drawable.nightsignal149, R.drawable.nightsignal149, R.drawable.nightsignal149,
            R.drawable.nightsignal150, R.drawable.nightsignal150, R.drawable.nightsignal150, R.drawable.nightsignal150,
            R.drawable.nightsignal151, R.drawable.nightsignal151, R.drawable.nightsignal151, R.drawable.nightsignal151,
            R.drawable.nightsignal152, R.drawable.nightsignal152, R.drawable.nightsignal152, R.drawable.nightsignal152,
            R.drawable.nightsignal153, R.drawable.nightsignal153, R.drawable.nightsignal153, R.drawable.nightsignal153,
            R.drawable.nightsignal154, R.drawable.nightsignal154, R.drawable.nightsignal154, R.drawable.nightsignal154,
            R.drawable.nightsignal155, R.drawable.nightsignal155, R.drawable.nightsignal155, R.drawable.nightsignal155,
            R.drawable.nightsignal156, R.drawable.nightsignal156, R.drawable.nightsignal156, R.drawable.nightsignal156,
            R.drawable.nightsignal157, R.drawable.nightsignal157, R.drawable.nightsignal157, R.drawable.nightsignal157,
            R.drawable.nightsignal158, R.drawable.nightsignal158, R.drawable.nightsignal158, R.drawable.nightsignal158,
            R.drawable.nightsignal159, R.drawable.nightsignal159, R.drawable.nightsignal159, R.drawable.nightsignal159,
            R.drawable.nightsignal160, R.drawable.nightsignal160, R.drawable.nightsignal160, R.drawable.nightsignal160,
            R.drawable.nightsignal161, R.drawable.nightsignal161, R.drawable.nightsignal161, R.drawable.nightsignal161,
            R.drawable.nightsignal162, R.drawable.nightsignal162, R.drawable.nightsignal162, R.drawable.nightsignal162,
            R.drawable.nightsignal163, R.drawable.nightsignal163, R.drawable.nightsignal163, R.drawable.nightsignal163,
            R.drawable.nightsignal164, R.drawable.nightsignal164, R.drawable.nightsignal164, R.drawable.nightsignal164,
            R.drawable.nightsignal165, R.drawable.nightsignal165, R.drawable.nightsignal165, R.drawable.nightsignal165,
            R.drawable.nightsignal166, R.drawable.nightsignal166, R.drawable.nightsignal166, R.drawable.nightsignal166,
            R.drawable.nightsignal167, R.drawable.nightsignal167, R.drawable.nightsignal167, R.drawable.nightsignal167,
            R.drawable.nightsignal168, R.drawable.nightsignal168, R.drawable.nightsignal168, R.drawable.nightsignal168,
            R.drawable.nightsignal169, R.drawable.nightsignal169, R.drawable.nightsignal169, R.drawable.nightsignal169,
            R.drawable.nightsignal170, R.drawable.nightsignal170, R.drawable.nightsignal170, R.drawable.nightsignal170,
            R.drawable.nightsignal171, R.drawable.nightsignal171, R.drawable.nightsignal171, R.drawable.nightsignal171,
            R.drawable.nightsignal172, R.drawable.nightsignal172, R.drawable.nightsignal172, R.drawable.nightsignal172,
            R.drawable.nightsignal173, R.drawable.nightsignal173, R.drawable.nightsignal173, R.drawable.nightsignal173,
            R.drawable.nightsignal174, R.drawable.nightsignal174, R.drawable.nightsignal174, R.drawable.nightsignal174,
            R.drawable.nightsignal175, R.drawable.nightsignal175, R.drawable.nightsignal175, R.drawable.nightsignal175,
            R.drawable.nightsignal176, R.drawable.nightsignal176, R.drawable.nightsignal176, R.drawable.nightsignal176,
            R.drawable.nightsignal177, R.drawable.nightsignal177, R.drawable.nightsignal177, R.drawable.nightsignal177,
            R.drawable.nightsignal178, R.drawable.nightsignal178, R.drawable.nightsignal178, R.drawable.nightsignal178,
            R.drawable.nightsignal179, R.drawable.nightsignal179, R.drawable.nightsignal179, R.drawable.nightsignal179,
            R.drawable.nightsignal180, R.drawable.nightsignal180, R.drawable.nightsignal180, R.drawable.nightsignal180,
            R.drawable.nightsignal181, R.drawable.nightsignal181, R.drawable.nightsignal181, R.drawable.nightsignal181,
            R.drawable.nightsignal182, R.drawable.nightsignal182, R.drawable.nightsignal182, R.drawable.nightsignal182,
            R.drawable.nightsignal191, R.drawable.nightsignal191, R.drawable.nightsignal191, R.drawable.nightsignal191,
            R.drawable.nightsignal192, R.drawable.nightsignal192, R.drawable.nightsignal192, R.drawable.nightsignal192,
            R.drawable.nightsignal193, R.drawable.nightsignal193, R.drawable.nightsignal193, R.drawable.nightsignal193,
            R.drawable.nightsignal194, R.drawable.nightsignal194, R.drawable.nightsignal194, R.drawable.nightsignal194,
            R.drawable.nightsignal195, R.drawable.nightsignal195, R.drawable.nightsignal195, R.drawable.nightsignal195,
            R.drawable.nightsignal196, R.drawable.nightsignal196, R.drawable.nightsignal196, R.drawable.nightsignal196,
            R.drawable.nightsignal197, R.drawable.nightsignal197, R.drawable.nightsignal197, R.drawable.nightsignal197,
            R.drawable.nightsignal198, R.drawable.nightsignal198, R.drawable.nightsignal198, R.drawable.nightsignal198,
            R.drawable.nightsignal199, R.drawable.nightsignal199, R.drawable.nightsignal199, R.drawable.nightsignal199,
            R.drawable.nightsignal200, R.drawable.nightsignal200, R.drawable.nightsignal200, R.drawable.nightsignal200,
            R.drawable.nightsignal201, R.drawable.nightsignal201, R.drawable.nightsignal201, R.drawable.nightsignal201,
            R.drawable.nightsignal202, R.drawable.nightsignal202, R.drawable.nightsignal202, R.drawable.nightsignal202,
            R.drawable.nightsignal203, R.drawable.nightsignal203, R.drawable.nightsignal203, R.drawable.nightsignal203,
            R.drawable.nightsignal204, R.drawable.nightsignal204, R.drawable.nightsignal204, R.drawable.nightsignal204,
            R.drawable.nightsignal205, R.drawable.nightsignal205, R.drawable.nightsignal205, R.drawable.nightsignal205,
            R.drawable.nightsignal206, R.drawable.nightsignal206, R.drawable.nightsignal206, R.drawable.nightsignal206,
            R.drawable.nightsignal207, R.drawable.nightsignal207, R.drawable.nightsignal207, R.drawable.nightsignal207,
            R.drawable.nightsignal208, R.drawable.nightsignal208, R.drawable.nightsignal208, R.drawable.nightsignal208,
            R.drawable.nightsignal209, R.drawable.nightsignal209, R.drawable.nightsignal209, R.drawable.nightsignal209,
            R.drawable.nightsignal210, R.drawable.nightsignal210, R.drawable.nightsignal210, R.drawable.nightsignal210,
            R.drawable.nightsignal211, R.drawable.nightsignal211, R.drawable.nightsignal211, R.drawable.nightsignal211,
            R.drawable.nightsignal212, R.drawable.nightsignal212, R.drawable.nightsignal212, R.drawable.nightsignal212,
            R.drawable.nightsignal213, R.drawable.nightsignal213, R.drawable.nightsignal213, R.drawable.nightsignal213,
            R.drawable.nightsignal214, R.drawable.nightsignal214, R.drawable.nightsignal214, R.drawable.nightsignal214,
            R.drawable.nightsignal215, R.drawable.nightsignal215, R.drawable.nightsignal215, R.drawable.nightsignal215,
            R.drawable.nightsignal216, R.drawable.nightsignal216, R.drawable.nightsignal216, R.drawable.nightsignal216,
            R.drawable.nightsignal217, R.drawable.nightsignal217, R.drawable.nightsignal217, R.drawable.nightsignal217,
            R.drawable.nightsignal218, R.drawable.nightsignal218, R.drawable.nightsignal218, R.drawable.nightsignal218,
            R.drawable.nightsignal219, R.drawable.nightsignal219, R.drawable.nightsignal219, R.drawable.nightsignal219,
            R.drawable.nightsignal220, R.drawable.nightsignal220, R.drawable.nightsignal220, R.drawable.nightsignal220,
            R.drawable.nightsignal221, R.drawable.nightsignal221, R.drawable.nightsignal221, R.drawable.nightsignal221,
            R.drawable.nightsignal222, R.drawable.nightsignal222, R.drawable.nightsignal222, R.drawable.nightsignal222,
            R.drawable.nightsignal223, R.drawable.nightsignal223, R.drawable.nightsignal223, R.drawable.nightsignal223,
            R.drawable.nightsignal224, R.drawable.nightsignal224, R.drawable.nightsignal224, R.drawable.nightsignal224,
            R.drawable.nightsignal225, R.drawable.nightsignal225, R.drawable.nightsignal225, R.drawable.nightsignal225,
            R.drawable.nightsignal226, R.drawable.nightsignal226, R.drawable.nightsignal226, R.drawable.nightsignal226,
            R.drawable.nightsignal227, R.drawable.nightsignal227, R.drawable.nightsignal227, R.drawable.nightsignal227,
            R.drawable.nightsignal228, R.drawable.nightsignal228, R.drawable.nightsignal228, R.drawable.nightsignal228,
            R.drawable.nightsignal229, R.drawable.nightsignal229, R.drawable.nightsignal229, R.drawable.nightsignal229,
            R.drawable.nightsignal230, R.drawable.nightsignal230, R.drawable.nightsignal230, R.drawable.nightsignal230,
            R.drawable.nightsignal231, R.drawable.nightsignal231, R.drawable.nightsignal231, R.drawable.nightsignal231,
            R.drawable.nightsignal232, R.drawable.nightsignal232, R.drawable.nightsignal232, R.drawable.nightsignal232,
            R.drawable.nightsignal233, R.drawable.nightsignal233, R.drawable.nightsignal233, R.drawable.nightsignal233,
            R.drawable.nightsignal234, R.drawable.nightsignal234, R.drawable.nightsignal234, R.drawable.nightsignal234,
            R.drawable.nightsignal235, R.drawable.nightsignal235, R.drawable.nightsignal235, R.drawable.nightsignal235,
    };

    /**
     * Four-slot table for the lateralCardinal test: 38 rows, valid ImgID values 0 to 151, and
     * ImgID / 4 + 1 is the number in the drawable name, so ImgID 5 shows bouysimage2.
     */
    private static int[] lateralCardinalImage = new int[]{
            R.drawable.bouysimage1, R.drawable.bouysimage1, R.drawable.bouysimage1, R.drawable.bouysimage1,
            R.drawable.bouysimage2, R.drawable.bouysimage2, R.drawable.bouysimage2, R.drawable.bouysimage2,
            R.drawable.bouysimage3, R.drawable.bouysimage3, R.drawable.bouysimage3, R.drawable.bouysimage3,
            R.drawable.bouysimage4, R.drawable.bouysimage4, R.drawable.bouysimage4, R.drawable.bouysimage4,
            R.drawable.bouysimage5, R.drawable.bouysimage5, R.drawable.bouysimage5, R.drawable.bouysimage5,
            R.drawable.bouysimage6, R.drawable.bouysimage6, R.drawable.bouysimage6, R.drawable.bouysimage6,
            R.drawable.bouysimage7, R.drawable.bouysimage7, R.drawable.bouysimage7, R.drawable.bouysimage7,
            R.drawable.bouysimage8, R.drawable.bouysimage8, R.drawable.bouysimage8, R.drawable.bouysimage8,
            R.drawable.bouysimage9, R.drawable.bouysimage9, R.drawable.bouysimage9, R.drawable.bouysimage9,
            R.drawable.bouysimage10, R.drawable.bouysimage10, R.drawable.bouysimage10, R.drawable.bouysimage10,
            R.drawable.bouysimage11, R.drawable.bouysimage11, R.drawable.bouysimage11, R.drawable.bouysimage11,
            R.drawable.bouysimage12, R.drawable.bouysimage12, R.drawable.bouysimage12, R.drawable.bouysimage12,
            R.drawable.bouysimage13, R.drawable.bouysimage13, R.drawable.bouysimage13, R.drawable.bouysimage13,
            R.drawable.bouysimage14, R.drawable.bouysimage14, R.drawable.bouysimage14, R.drawable.bouysimage14,
            R.drawable.bouysimage15, R.drawable.bouysimage15, R.drawable.bouysimage15, R.drawable.bouysimage15,
            R.drawable.bouysimage16, R.drawable.bouysimage16, R.drawable.bouysimage16, R.drawable.bouysimage16,
            R.drawable.bouysimage17, R.drawable.bouysimage17, R.drawable.bouysimage17, R.drawable.bouysimage17,
            R.drawable.bouysimage18, R.drawable.bouysimage18, R.drawable.bouysimage18, R.drawable.bouysimage18,
            R.drawable.bouysimage19, R.drawable.bouysimage19, R.drawable.bouysimage19, R.drawable.bouysimage19,
            R.drawable.bouysimage20, R.drawable.bouysimage20, R.drawable.bouysimage20, R.drawable.bouysimage20,
            R.drawable.bouysimage21, R.drawable.bouysimage21, R.drawable.bouysimage21, R.drawable.bouysimage21,
            R.drawable.bouysimage22, R.drawable.bouysimage22, R.drawable.bouysimage22, R.drawable.bouysimage22,
            R.drawable.bouysimage23, R.drawable.bouysimage23, R.drawable.bouysimage23, R.drawable.bouysimage23,
            R.drawable.bouysimage24, R.drawable.bouysimage24, R.drawable.bouysimage24, R.drawable.bouysimage24,
            R.drawable.bouysimage25, R.drawable.bouysimage25, R.drawable.bouysimage25, R.drawable.bouysimage25,
            R.drawable.bouysimage26, R.drawable.bouysimage26, R.drawable.bouysimage26, R.drawable.bouysimage26,
            R.drawable.bouysimage27, R.drawable.bouysimage27, R.drawable.bouysimage27, R.drawable.bouysimage27,
            R.drawable.bouysimage28, R.drawable.bouysimage28, R.drawable.bouysimage28, R.drawable.bouysimage28,
            R.drawable.bouysimage29, R.drawable.bouysimage29, R.drawable.bouysimage29, R.drawable.bouysimage29,
            R.drawable.bouysimage30, R.drawable.bouysimage30, R.drawable.bouysimage30, R.drawable.bouysimage30,
            R.drawable.bouysimage31, R.drawable.bouysimage31, R.drawable.bouysimage31, R.drawable.bouysimage31,
            R.drawable.bouysimage32, R.drawable.bouysimage32, R.drawable.bouysimage32, R.drawable.bouysimage32,
            R.drawable.bouysimage33, R.drawable.bouysimage33, R.drawable.bouysimage33, R.drawable.bouysimage33,
            R.drawable.bouysimage34, R.drawable.bouysimage34, R.drawable.bouysimage34, R.drawable.bouysimage34,
            R.drawable.bouysimage35, R.drawable.bouysimage35, R.drawable.bouysimage35, R.drawable.bouysimage35,
            R.drawable.bouysimage36, R.drawable.bouysimage36, R.drawable.bouysimage36, R.drawable.bouysimage36,
            R.drawable.bouysimage37, R.drawable.bouysimage37, R.drawable.bouysimage37, R.drawable.bouysimage37,
            R.drawable.bouysimage38, R.drawable.bouysimage38, R.drawable.bouysimage38, R.drawable.bouysimage38
    };

    /**
     * The four option texts; their displayed text is what the click handlers compare against ans,
     * so a change to the text shown here changes how answers are checked.
     */
    private TextView txtFirstOption;
    private TextView txtForthOption;
    private TextView txtSecondOption;
    private TextView txtThirdOption;
    /**
     * Prefix labels beside each option; nxtquestion sets all four to the same sub-question id
     * followed by ". ".
     */
    private TextView txtFirst;
    private TextView txtFourth;
    CustomViewPager customViewPager;


    /**
     * Row containers whose background colour gives feedback: green for a correct pick, red for a
     * wrong one, transparent after a reset.
     */
    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    LinearLayout linearLayout4;

    private TextView txtSecond;
    private TextView txtThird;
    private int mNum;
    /**
     * Updated with "questionId/subQuestionId" for each question, but nxtquestion sets it to GONE,
     * so the text is never visible.
     */
    TextView quesCountTextView;
    private TextView txtQuesCount;

    String firstString;
    String secondString;
    String thirdString;
    String fourthString;
    /**
     * Entries for the current run, in the order of the drawn ids; the click handlers read the
     * entry at the current index and compare quesInt against its last index.
     */
    private static List<SelfTestSignalModel> infoList;

    Map<String, String> map;
    JSONArray quesDetailList;
    JSONArray quesList;

    String ques;
    String subques;
    private SelfTestSignalModel signalModel;

    /**
     * Read again by nxtquestion on every question to pick the image table, so it must be set in
     * onCreate before showQuestion runs.
     */
    private static String signalType;
    private ViewPager pagerQuestion;


    /**
     * Shows the seconds left, then "done!" when the run completes or the timer finishes.
     */
    Button time;
    /*The running test timer, cancelled when the screen is destroyed*/
    private CountDownTimer timer;
    /**
     * Set only by onBackPressed; the timer reads it on the next tick, so leaving the test by back
     * takes effect within about one second.
     */
    private boolean isCanceled = false;
    /**
     * Set by the OK dialog after the last question; like isCanceled, it is acted on at the next
     * timer tick, not at once.
     */
    private boolean isCompleted = false;

    /**
     * Correct answer text of the question on screen, reassigned by nxtquestion and compared with
     * String.equals, so it must match the option text exactly, case included.
     */
    String ans;
    /**
     * Index into infoList of the question on screen, starting at 0; it also equals the number of
     * questions answered correctly so far, which is why the result messages use it as the score.
     */
    int quesInt;
    /**
     * Starting index handed to nxtquestion; later questions get their index through the parameter,
     * not through this field.
     */
    int quesIndex = 0;
    /**
     * Random question ids drawn for this run; the same id can be drawn more than once, and each
     * copy adds its entries to infoList again.
     */
    List<Integer> questionInt;
    List<String> questionStrings;
    int quescount = 1;

    int opt1;
    int opt2;
    int opt3;
    int opt4;

    /**
     * Inclusive bounds of the id draw in showQuestion, set in onCreate for the day, night and
     * lateralCardinal types.
     */
    int min = 0;
    int max = 0;

    /*Number of random question ids drawn for one test*/
    int N = 8;

    private static int n;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is the action bar, so its item taps reach onOptionsItemSelected, which asks
        // before quitting.
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Rules of the Road");

        // The launching Intent must carry a "signalType" string; without extras, or with that key
        // missing, the equals call below throws NullPointerException.
        Bundle extras = getIntent().getExtras();

        /*Signal type decides the question id range and the json asset*/
        signalType = extras.getString("signalType");
        // Day signals use question ids 1 to 27, matching the 27 rows of dayImages.
        if (signalType.equals("day")){
            min = 1;
            max = 27;
            jsonName = "day_selftest_data.json";
        }
        else if (signalType.equals("night")){
            // Night signals use ids 1 to 226, matching the 226 rows of nightImages.
            min = 1;
            max = 226;
            jsonName = "night_selftest_data.json";
        }
        else if (signalType.equals("alphaNumericFlag")){
            // Only the asset name is chosen here, and nxtquestion has no branch for this type.
            jsonName = "flag_selftest_data.json";
        }
        else if (signalType.equals("lateralCardinal")){
            // Lateral and cardinal marks use ids 1 to 38, matching the 38 rows of
            // lateralCardinalImage.
            min = 1;
            max = 38;
            jsonName = "lateralCardinal_selftest_data.json";
        }

        // The countdown is written into this button's text; it is not given a click listener here.
        time = (Button) findViewById(R.id.btn_signal_test_time);
        linearLayout1 = (LinearLayout) findViewById(R.id.linear1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linear2);
        linearLayout3 = (LinearLayout) findViewById(R.id.linear3);
        linearLayout4 = (LinearLayout) findViewById(R.id.linear4);

        // All views must be found before showQuestion, because nxtquestion writes into them
        // straight away for the first question.
        gifQuesImg = (GifImageView) findViewById(R.id.gif_ques_img);
        quesCountTextView = (TextView) findViewById(R.id.txt_ques_count);
        txtFirstOption = (TextView) findViewById(R.id.txt_first_option);
        txtSecondOption = (TextView) findViewById(R.id.txt_second_option);
        txtThirdOption = (TextView) findViewById(R.id.txt_third_option);
        txtForthOption = (TextView) findViewById(R.id.txt_forth_option);
        txtFirst = (TextView) findViewById(R.id.txt_first);
        txtSecond = (TextView) findViewById(R.id.txt_second);
        txtThird = (TextView) findViewById(R.id.txt_third);
        txtFourth = (TextView) findViewById(R.id.txt_forth);

        /*List to contain all Questions, Options, Images of that particular question*/
        infoList = new ArrayList<>();
        // Loads and shows the first question before the timer starts; if the asset parse throws
        // JSONException, the error is only logged and no question is shown.
        showQuestion();


        // Runs 120000 ms in 1000 ms steps, so the button counts down from about 120 seconds; every
        // end of the test, other than the quit dialog, goes through this object.
        timer = new CountDownTimer(120000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A back press only sets the flag; the screen is left here on the next tick, with
                // quesInt correct answers reported.
                if (isCanceled) {
                    // Cancelling first stops further ticks, so the result screen is started once,
                    // not once per remaining second.
                    this.cancel();
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    intent.putExtra("title", "User Interrupted!");
                    intent.putExtra("anscount", "You answered " + quesInt + " questions correctly");
                    startActivity(intent);
                    finish();
                }
                else if (isCompleted) {
                    this.cancel();
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    intent.putExtra("title", "Congratulations");
                    intent.putExtra("anscount", "You answered " + (quesInt + 1) + " questions correctly");
                    startActivity(intent);
                    finish();
                }
                else
                    time.setText(millisUntilFinished / 1000 + " Sec");
            }

            @Override
            public void onFinish() {
                time.setText("done!");
                Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                intent.putExtra("title", "Times Up!");
                intent.putExtra("anscount", "You answered " + quesInt + " questions correctly");
                startActivity(intent);
                finish();
            }

        }.start();
    }

    /*Draws N random question ids between min and max, collects every matching
    * entry of the json asset into infoList and shows the first one*/
    private void showQuestion() {

        try {
            // The asset must be a JSON object with an array under "ror"; a missing key or
            // malformed text throws JSONException, which the catch below only logs.
            quesDetailList = new JSONObject(loadJSONFromAsset(jsonName)).getJSONArray("ror");

            questionInt = new ArrayList<>();
            Random r = new Random();

            // Draws N ids with replacement, so one id can appear more than once and some ids in
            // the range are never drawn.
            for (int i = 0; i < N; i++) {
                // nextInt(max - min + 1) returns 0 to max - min, and adding min moves it into
                // [min, max]; for day, nextInt(27) + 1 gives 1 to 27.
                int runnumber = r.nextInt(max - min + 1) + min;
                questionInt.add(runnumber);
            }

            // Shuffling reorders the drawn ids, and that order becomes the order in which
            // questions appear.
            Collections.shuffle(questionInt);
            Log.d("AAZ", "" + questionInt.toString());

            // For each drawn id, every entry with that QuestionId is appended, so an id with
            // several sub-questions adds several entries, an id drawn twice adds them twice, and
            // an id with no entry adds nothing. infoList can therefore hold more or fewer than N
            // entries.
            for (int i = 0; i < questionInt.size(); i++) {

                for (int j = 0; j < quesDetailList.length(); j++) {

                    // Scans the whole array once per drawn id, so the work is N times the number
                    // of entries.
                    JSONObject c = quesDetailList.getJSONObject(j);

                    // A model is created for every entry scanned, but only those whose id matches
                    // are kept.
                    SelfTestSignalModel data = new SelfTestSignalModel();

                    // getInt throws JSONException if an entry lacks "QuestionId", which stops the
                    // whole load, leaving infoList partly filled and no question shown.
                    if (questionInt.get(i) == c.getInt("QuestionId")) {

                        // Each getter throws JSONException when its key is missing, so every entry
                        // must carry all eleven keys read here.
                        data.setId(c.getInt("Id"));
                        data.setQuestionId(c.getInt("QuestionId"));
                        data.setSubQuestionId(c.getString("SubQuestionId"));
                        data.setImgID(c.getInt("ImgID"));
                        data.setImgName(c.getString("imgName"));
                        data.setSection(c.getString("Section"));

                        // The four option strings are stored in file order; nxtquestion shuffles
                        // them before display.
                        data.setOp1(c.getString("Op1"));
                        data.setOp2(c.getString("Op2"));
                        data.setOp3(c.getString("Op3"));
                        data.setOp4(c.getString("Op4"));
                        // Stored as plain text; a pick counts as correct only when this string
                        // equals the chosen option's text exactly.
                        data.setAns(c.getString("Ans"));

                        infoList.add(data);
                    }
                }
            }
            // Shows the entry at index 0; if nothing was appended, get(0) throws
            // IndexOutOfBoundsException.
            nxtquestion(infoList, quesIndex);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*Shows the image and the shuffled options of the question at quesIndex*/
    private void nxtquestion(final List<SelfTestSignalModel> infoList, final int quesIndex) {

        // The three branches differ only in the image table; each one fills the image, the
        // options, the labels and ans for the entry at quesIndex.
        if (signalType.equals("day")) {

            // ImgID indexes the table directly, with no bounds check; see the table's comment for
            // the ImgID / 4 mapping.
            int img_id = infoList.get(quesIndex).getImgID();
            try {
                // On IOException the error is logged and gifFromResource keeps its old value, so
                // the previous image stays on screen.
                gifFromResource = new GifDrawable(getResources(), dayImages[img_id]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The options are copied into a new list so they can be shuffled without touching the
            // stored entry.
            final List<String> opt = new ArrayList<String>();

            opt.add(infoList.get(quesIndex).getOp1());
            opt.add(infoList.get(quesIndex).getOp2());
            opt.add(infoList.get(quesIndex).getOp3());
            opt.add(infoList.get(quesIndex).getOp4());


            // The options appear in a random order each time the question is shown; correctness is
            // judged by text, so their position does not matter.
            Collections.shuffle(opt);

            // Kept in fields so the OK handlers can write them back into the hidden count view.
            ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
            subques = infoList.get(quesIndex).getSubQuestionId();
            quesCountTextView.setText(ques + "/" + subques);
            quesCountTextView.setVisibility(View.GONE);
            // Every row gets the same sub-question id as its prefix, for example "2. ", not a
            // per-option letter.
            txtFirst.setText(subques + ". ");
            txtSecond.setText(subques + ". ");
            txtThird.setText(subques + ". ");
            txtFourth.setText(subques + ". ");

            // opt always holds four items here, so the get calls up to index 3 cannot fail.
            txtFirstOption.setText(opt.get(0));
            txtSecondOption.setText(opt.get(1));
            txtThirdOption.setText(opt.get(2));
            txtForthOption.setText(opt.get(3));

            // Taken from the same entry as the options, so exactly one shown option equals it only
            // if the entry's Ans matches one of Op1 to Op4.
            ans = infoList.get(quesIndex).getAns();

        } else if (signalType.equals("night")) {

            // Night entries index nightImages; ImgID values above 903 throw
            // ArrayIndexOutOfBoundsException.
            int img_id = infoList.get(quesIndex).getImgID();
            try {
                gifFromResource = new GifDrawable(getResources(), nightImages[img_id]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            final List<String> opt = new ArrayList<String>();

            opt.add(infoList.get(quesIndex).getOp1());
            opt.add(infoList.get(quesIndex).getOp2());
            opt.add(infoList.get(quesIndex).getOp3());
            opt.add(infoList.get(quesIndex).getOp4());

            // Shuffled for the same reason as in the day branch.
            Collections.shuffle(opt);

            ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
            subques = infoList.get(quesIndex).getSubQuestionId();
            quesCountTextView.setText(ques + "/" + subques);
            quesCountTextView.setVisibility(View.GONE);

            // Same shared prefix on all four rows.
            txtFirst.setText(subques + ". ");
            txtSecond.setText(subques + ". ");
            txtThird.setText(subques + ". ");
            txtFourth.setText(subques + ". ");

            txtFirstOption.setText(opt.get(0));
            txtSecondOption.setText(opt.get(1));
            txtThirdOption.setText(opt.get(2));
            txtForthOption.setText(opt.get(3));

            // Correct answer text for a night question.
            ans = infoList.get(quesIndex).getAns();
        } else if (signalType.equals("lateralCardinal")) {

            // Lateral and cardinal entries index lateralCardinalImage; valid ImgID values are 0 to
            // 151.
            int img_id = infoList.get(quesIndex).getImgID();
            try {
                gifFromResource = new GifDrawable(getResources(), lateralCardinalImage[img_id]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            final List<String> opt = new ArrayList<String>();

            opt.add(infoList.get(quesIndex).getOp1());
            opt.add(infoList.get(quesIndex).getOp2());
            opt.add(infoList.get(quesIndex).getOp3());
            opt.add(infoList.get(quesIndex).getOp4());

            // Shuffled for the same reason as in the other branches.
            Collections.shuffle(opt);

            ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
            subques = infoList.get(quesIndex).getSubQuestionId();
            quesCountTextView.setText(ques + "/" + subques);
            quesCountTextView.setVisibility(View.GONE);

            txtFirst.setText(subques + ". ");
            txtSecond.setText(subques + ". ");
            txtThird.setText(subques + ". ");
            txtFourth.setText(subques + ". ");

            txtFirstOption.setText(opt.get(0));
            txtSecondOption.setText(opt.get(1));
            txtThirdOption.setText(opt.get(2));
            txtForthOption.setText(opt.get(3));

            // Correct answer text for a lateral or cardinal question.
            ans = infoList.get(quesIndex).getAns();
        }

        // Applied once after the branch, so the image shown is whichever drawable the branch left
        // in the field.
        gifQuesImg.setImageDrawable(gifFromResource);
        // The four handlers follow one pattern: compare the row's text with ans, colour the row,
        // and on a match show a dialog that advances or ends the test. Each handler also clears
        // the other three rows.
        txtFirstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Reads the text currently displayed, so after nxtquestion reshuffles, the same
                // row can hold a different option.
                if (ans.equals(txtFirstOption.getText().toString())) {
                    // Recomputed from the captured index; the values equal those nxtquestion
                    // already set for this question.
                    ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                    subques = infoList.get(quesIndex).getSubQuestionId();

                    linearLayout1.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TestSignal.this);
                    // Not cancelable, so the only way past the dialog is OK, which always moves on
                    // or ends the test.
                    builder.setCancelable(false);
                    builder.setMessage("You Got It");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Compares the current index with the last index of infoList. With 3
                            // entries, OK on index 0 gives quesInt 1, OK on index 1 gives quesInt
                            // 2, and OK on index 2 finds 2 == 2 and sets isCompleted.
                            if (quesInt == infoList.size() - 1) {
                                time.setText("done!");
                                // Only sets the flag; the timer's next tick opens the result
                                // screen, and until then the last question stays on screen.
                                isCompleted = true;

                            } else {
                                // quesIndex is the index this handler was created for, so the next
                                // index is always one past the question answered.
                                quesInt = quesIndex + 1;

                                quesCountTextView.setText(ques + "/" + subques);
                                // Shows the next entry and replaces all four handlers with ones
                                // that capture the new index.
                                nxtquestion(infoList, quesInt);
                                // Clears the green mark so the next question starts with neutral
                                // rows.
                                linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                            }

                            dialogInterface.dismiss();
                        }


                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (!ans.equals(txtFirstOption.getText().toString())) {
                    // A wrong pick only marks the row; no score changes and the user can try
                    // another option.
                    linearLayout1.setBackgroundColor(Color.RED);
                }
                // Resets the other rows so at most one row carries a colour at a time.
                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                linearLayout4.setBackgroundColor(Color.TRANSPARENT);
            }

        });

        // Same flow as the first option, for the second row.
        txtSecondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Exact text comparison against the current question's answer.
                if (ans.equals(txtSecondOption.getText().toString())) {
                    ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                    subques = infoList.get(quesIndex).getSubQuestionId();

                    // Green marks the second row as correct before the dialog opens.
                    linearLayout2.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TestSignal.this);
                    builder.setCancelable(false);
                    builder.setMessage("You Got It");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same last-index check as the first handler.
                            if (quesInt == infoList.size() - 1) {
                                time.setText("done!");
                                isCompleted = true;
                            } else {
                                // Moves to the next index; here nxtquestion runs before the hidden
                                // count view is updated, which does not change what is shown.
                                quesInt = quesIndex + 1;
                                nxtquestion(infoList, quesInt);
                                quesCountTextView.setText(ques + "/" + subques);
                                // Clears the green mark on the second row for the next question.
                                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                            }

                            dialogInterface.dismiss();
                        }


                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (!ans.equals(txtSecondOption.getText().toString())) {
                    // Wrong pick on the second row; the user can keep choosing.
                    linearLayout2.setBackgroundColor(Color.RED);
                }
                // Resets the other three rows.
                linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                linearLayout4.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Same flow as the first option, for the third row.
        txtThirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Exact text comparison for the third row.
                if (ans.equals(txtThirdOption.getText().toString())) {
                    ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                    subques = infoList.get(quesIndex).getSubQuestionId();

                    linearLayout3.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TestSignal.this);
                    builder.setCancelable(false);
                    builder.setMessage("You Got It");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same last-index check: ends the test on the final entry, otherwise
                            // advances.
                            if (quesInt == infoList.size() - 1) {
                                time.setText("done!");
                                isCompleted = true;
                            } else {
                                // Next index is one past the one this handler captured.
                                quesInt = quesIndex + 1;
                                nxtquestion(infoList, quesInt);
                                quesCountTextView.setText(ques + "/" + subques);
                                // Clears the green mark on the third row.
                                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                            }

                            dialogInterface.dismiss();
                        }


                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (!ans.equals(txtThirdOption.getText().toString())) {
                    // Wrong pick on the third row is only coloured red.
                    linearLayout3.setBackgroundColor(Color.RED);
                }
                // Resets the other three rows.
                linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                linearLayout4.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Same flow as the first option, for the fourth row.
        txtForthOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Exact text comparison for the fourth row.
                if (ans.equals(txtForthOption.getText().toString())) {
                    ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                    subques = infoList.get(quesIndex).getSubQuestionId();

                    linearLayout4.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TestSignal.this);
                    builder.setCancelable(false);
                    builder.setMessage("You Got It");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same last-index check as the other handlers.
                            if (quesInt == infoList.size() - 1) {
                                time.setText("done!");
                                isCompleted = true;
                            } else {
                                // Next index is one past the captured one; nxtquestion
                                // re-registers all four handlers.
                                quesInt = quesIndex + 1;
                                quesCountTextView.setText(ques + "/" + subques);
                                nxtquestion(infoList, quesInt);
                                // Clears the green mark on the fourth row.
                                linearLayout4.setBackgroundColor(Color.TRANSPARENT);
                            }

                            dialogInterface.dismiss();
                        }


                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (!ans.equals(txtForthOption.getText().toString())) {
                    // Wrong pick on the fourth row is only coloured red.
                    linearLayout4.setBackgroundColor(Color.RED);
                }
                // Resets the other three rows.
                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                linearLayout1.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * Returns the whole text of the named asset decoded as UTF-8, or null after logging an
     * IOException such as a missing file.
     */
    public String loadJSONFromAsset(String name) {
        String json = null;
        try {
            InputStream is = getAssets().open(name);
            // Sizes the buffer from available() and fills it with a single read, so the result
            // holds only as many bytes as that one call returns.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decoding as UTF-8 requires the asset files to be stored in that encoding; other
            // encodings give wrong characters, not an error.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On failure the caller gets null, not an empty string.
            return null;
        }
        return json;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TestSignal.this);
        // Not cancelable, so the user must choose Yes or No.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to quit test?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Ends the activity directly, with no result screen; onDestroy then cancels the
                // timer, so no result screen appears later either.
                finish();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // No keeps the test and the timer running unchanged.
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // Returning true marks the item as handled, so it is not passed on.
        return true;
    }

    @Override
    public void onBackPressed() {
        isCanceled = true;
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and onFinish once the screen is gone, so a destroyed activity does
        // not open ResultActivity; the timer is always non-null here because onCreate starts it.
        timer.cancel();
        super.onDestroy();
    }
}
