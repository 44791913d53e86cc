/*
 * Runs a timed multiple-choice self test. onCreate picks a JSON asset from the "signalType" extra,
 * showQuestion draws random question ids and collects the matching entries into infoList, and
 * nxtquestion shows one entry's GIF with its four options in shuffled order. A correct tap opens a
 * dialog whose OK either moves to the next entry or, on the last one, sets isCompleted. A
 * 90-second CountDownTimer checks the isCanceled and isCompleted flags once a second; when either
 * is set, or time runs out, it opens ResultActivity with a title and a correct-answer count and
 * finishes this screen. Back presses and menu items do not close the screen themselves; they set
 * isCanceled and leave the ending to the timer.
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LaterCardinalTest extends AppCompatActivity {
    /**
     * Rows around the four option texts. A row's background turns green for a correct tap and red
     * for a wrong one, and goes back to transparent when another row is tapped or the test moves
     * on.
     */
    LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;
    CustomViewPager customViewPager;
    private GifDrawable gifFromResource;
    private TextView txtFirstOption, txtSecondOption, txtThirdOption, txtForthOption;
    private GifImageView gifQuesImg;
    private int mNum;
    private ViewPager pagerQuestion;
    private static int n;
    private String jsonName;
    /**
     * Question id and sub-question id of an entry. nxtquestion sets them to the shown entry, and a
     * correct answer sets them again. They are joined as "ques/subques" in the counter text.
     */
    String ques, subques;
    int quesIndex = 0;
    /**
     * Entries picked for this run, in the order they are shown. It is static, so every instance
     * shares it, and each onCreate replaces it with a new list.
     */
    private static List<SelfTestSignalModel> infoList;
    private SelfTestSignalModel signalModel;
    Button time;
    // The running test timer, cancelled when the screen is destroyed.
    private CountDownTimer timer;
    private TextView txtQuesCount;
    JSONArray quesList;
    /**
     * quesInt is the index in infoList that the answer dialogs treat as current, and the result
     * messages build their count from it.
     */
    int quesInt, quescount = 1;
    TextView quesCountTextView;
    /**
     * Text of the correct option for the shown entry. Taps are judged by comparing text, so
     * shuffling the option rows does not change how answers are scored.
     */
    String ans;
    /**
     * Set by the back key or by confirming quit in the menu. Only the next timer tick reads it,
     * and that tick ends the test.
     */
    private boolean isCanceled = false;
    /**
     * Set when the last entry in infoList is answered correctly. Like isCanceled, it only takes
     * effect on the next timer tick.
     */
    private boolean isCompleted = false;

    /**
     * Static copy of the intent's "signalType" extra. It picks the asset name and, for one type,
     * the id range.
     */
    private static String signalType;
    // Drawable for each ImgID
    private static int[] lateralCardinalImage = new int[]{
            R.drawable.bouysimage1,
            R.drawable.bouysimage1,
            R.drawable.bouysimage1,
            R.drawable.bouysimage1,
            R.drawable.bouysimage2,
            R.drawable.bouysimage2,
            R.drawable.bouysimage2,
            R.drawable.bouysimage2,
            R.drawable.bouysimage3,
           R.drawable.bouysimage3,
            R.drawable.bouysimage3,
            R.drawable.bouysimage3,
                 R.drawable.bouysimage4,
            R.drawable.bouysimage4,
            R.drawable.bouysimage4,
            R.drawable.bouysimage4,
            R.drawable.bouysimage5,
                    R.drawable.bouysimage5,
                    R.drawable.bouysimage5,
                    R.drawable.bouysimage5,
                    R.drawable.bouysimage6,
            R.drawable.bouysimage6,
            R.drawable.bouysimage6,
            R.drawable.bouysimage6,
            R.drawable.bouysimage7,
           R.drawable.bouysimage7,
            R.drawable.bouysimage7,
            R.drawable.bouysimage7,
            R.drawable.bouysimage8,
            R.drawable.bouysimage8,
            R.drawable.bouysimage8,
             R.drawable.bouysimage8,
            R.drawable.bouysimage9,
                    R.drawable.bouysimage9,
                    R.drawable.bouysimage9,
                    R.drawable.bouysimage9,
                    R.drawable.bouysimage10,
                    R.drawable.bouysimage10,
                    R.drawable.bouysimage10,
                    R.drawable.bouysimage10,
                    R.drawable.bouysimage11,
                    R.drawable.bouysimage11,
                    R.drawable.bouysimage11,
                    R.drawable.bouysimage11,
                    R.drawable.bouysimage12,

                    R.drawable.bouysimage12,
                    R.drawable.bouysimage12,

                    R.drawable.bouysimage12,
                    R.drawable.bouysimage13,


            R.drawable.bouysimage13,
                    R.drawable.bouysimage13,
                    R.drawable.bouysimage13,
                    R.drawable.bouysimage14,
                    R.drawable.bouysimage14,
                    R.drawable.bouysimage14,
                    R.drawable.bouysimage14,
                    R.drawable.bouysimage15,
            R.drawable.bouysimage15,
            R.drawable.bouysimage15,
            R.drawable.bouysimage15,
            R.drawable.bouysimage16,
            R.drawable.bouysimage16,
            R.drawable.bouysimage16,
            R.drawable.bouysimage16,
            R.drawable.bouysimage17,
            R.drawable.bouysimage17,
                    R.drawable.bouysimage17,
                    R.drawable.bouysimage17,
                    R.drawable.bouysimage18,
                    R.drawable.bouysimage18,
                    R.drawable.bouysimage18,
                    R.drawable.bouysimage18,
                    R.drawable.bouysimage19,
                    R.drawable.bouysimage19,
                    R.drawable.bouysimage19,
                    R.drawable.bouysimage19,
                    R.drawable.bouysimage20,
            R.drawable.bouysimage20,
            R.drawable.bouysimage20,
            R.drawable.bouysimage20,
            R.drawable.bouysimage21,
           R.drawable.bouysimage21,
            R.drawable.bouysimage21,
            R.drawable.bouysimage21,
            R.drawable.bouysimage22,
            R.drawable.bouysimage22,
                    R.drawable.bouysimage22,

                    R.drawable.bouysimage22,
                    R.drawable.bouysimage23,
                    R.drawable.bouysimage23,
                    R.drawable.bouysimage23,
                    R.drawable.bouysimage23,
                    R.drawable.bouysimage24,
                    R.drawable.bouysimage24,
                    R.drawable.bouysimage24,
                    R.drawable.bouysimage24,
            R.drawable.bouysimage25,
            R.drawable.bouysimage25,
            R.drawable.bouysimage25,
            R.drawable.bouysimage25,
            R.drawable.bouysimage26,
            R.drawable.bouysimage26,
            R.drawable.bouysimage26,
            R.drawable.bouysimage26,

            R.drawable.bouysimage27,
            R.drawable.bouysimage27,
                    R.drawable.bouysimage27,
                    R.drawable.bouysimage27,

                    R.drawable.bouysimage28,
                    R.drawable.bouysimage28,
                    R.drawable.bouysimage28,
                    R.drawable.bouysimage28,
                    R.drawable.bouysimage29,
            R.drawable.bouysimage29,
            R.drawable.bouysimage29,
            R.drawable.bouysimage29,
            R.drawable.bouysimage30,
            R.drawable.bouysimage30,
            R.drawable.bouysimage30,
            R.drawable.bouysimage30,
            R.drawable.bouysimage31,
            R.drawable.bouysimage31,
            R.drawable.bouysimage31,
            R.drawable.bouysimage31,
                    R.drawable.bouysimage32,
                    R.drawable.bouysimage32,
                    R.drawable.bouysimage32,
                    R.drawable.bouysimage32,

                    R.drawable.bouysimage33,
                    R.drawable.bouysimage33,
            R.drawable.bouysimage33,
            R.drawable.bouysimage33,
            R.drawable.bouysimage34,
            R.drawable.bouysimage34,
            R.drawable.bouysimage34,
            R.drawable.bouysimage34,
                  R.drawable.bouysimage35,
                  R.drawable.bouysimage35,
                  R.drawable.bouysimage35,
            R.drawable.bouysimage35,
                    R.drawable.bouysimage36,
            R.drawable.bouysimage36,
                 R.drawable.bouysimage36,

                R.drawable.bouysimage36,
                    R.drawable.bouysimage37,
                    R.drawable.bouysimage37,
                    R.drawable.bouysimage37,

                    R.drawable.bouysimage37,
                    R.drawable.bouysimage38,
                    R.drawable.bouysimage38,
                    R.drawable.bouysimage38,
                    R.drawable.bouysimage38
            };
    /**
     * QuestionIds drawn at random in showQuestion. An id drawn twice appears twice, and its
     * entries are added twice.
     */
    List<Integer> questionInt;
    /**
     * N is how many ids are drawn. min and max are the inclusive bounds of each draw. Both stay 0
     * unless signalType is "lateralCardinal", so for every other type each draw is 0.
     */
    int opt1, opt2, opt3, opt4, min = 0, max = 0, N = 8;
    String firstString, secondString, thirdString, fourthString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_icon);

        // A value other than the four below leaves jsonName null and leaves min and max at 0.
        signalType = getIntent().getExtras().getString("signalType");
        if (signalType.equals("day")) {
            jsonName = "day_selftest_data.json";
        } else if (signalType.equals("night")) {
            jsonName = "night_selftest_data.json";
        } else if (signalType.equals("alphaNumericFlag")) {
            jsonName = "flag_selftest_data.json";
        } else if (signalType.equals("lateralCardinal")) {
            // This is the only type that sets a range, so draws fall in 1..38.
            min = 1;
            max = 38;
            jsonName = "lateralCardinal_selftest_data.json";
        }


        time = (Button) findViewById(R.id.btn_signal_test_time);
        linearLayout1 = (LinearLayout) findViewById(R.id.linear1);
        linearLayout2 = (LinearLayout) findViewById(R.id.linear2);
        linearLayout3 = (LinearLayout) findViewById(R.id.linear3);
        linearLayout4 = (LinearLayout) findViewById(R.id.linear4);
        quesCountTextView = (TextView) findViewById(R.id.txt_ques_count);
        gifQuesImg = (GifImageView) findViewById(R.id.gif_ques_img);
        txtFirstOption = (TextView) findViewById(R.id.txt_first_option);
        txtSecondOption = (TextView) findViewById(R.id.txt_second_option);
        txtThirdOption = (TextView) findViewById(R.id.txt_third_option);
        txtForthOption = (TextView) findViewById(R.id.txt_forth_option);

        // A fresh list is needed before showQuestion, because showQuestion only appends and the
        // static list may still hold entries from an earlier run.
        infoList = new ArrayList<>();


        // The first entry is loaded before the timer is created, so the timer only starts once a
        // question is on screen.
        showQuestion();

        // 90000 ms with a 1000 ms interval gives a 90-second test with one tick per second. The
        // label uses integer division, so millisUntilFinished 45800 shows "45 Sec".
        timer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The flags are checked here rather than acted on where they are set, so the test
                // ends up to about a second after a quit or the last answer. Cancel is checked
                // first and wins if both flags are set. cancel() stops later ticks and onFinish.
                if (isCanceled) {
                    cancel();
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    intent.putExtra("title", "User Interrupted!");
                    intent.putExtra("anscount", "You answered " + quesInt + " questions correctly");
                    startActivity(intent);
                    finish();
                } else if (isCompleted) {
                    cancel();
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    intent.putExtra("title", "Congratulations");
                    // One is added because quesInt still equals the last index here. With 10
                    // entries it is 9, so the message reports 10.
                    intent.putExtra("anscount", "You answered " + (quesInt + 1) + " questions correctly");
                    startActivity(intent);
                    finish();
                } else {
                    time.setText(millisUntilFinished / 1000 + " Sec");
                }
            }

            // Runs only if neither flag was seen before the 90 seconds ran out. The count uses
            // quesInt without adding one.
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

    /**
     * Parses the asset's "ror" array, draws N random QuestionIds, and appends to infoList each
     * entry whose QuestionId equals a draw, in draw order, then shows index 0. A JSONException
     * from parsing or from a missing key is only printed, and nxtquestion is then not called.
     */
    private void showQuestion() {
        JSONObject json;
        try {
            json = new JSONObject(loadJSONFromAsset(jsonName));
            quesList = json.getJSONArray("ror");
            questionInt = new ArrayList<>();
            Random rand = new Random();
            for (int i = 0; i < N; i++) {
                // nextInt(bound) returns 0..bound-1. With min 1 and max 38 the bound is 38, so the
                // result is 1..38. With both at 0 the bound is 1 and the result is always 0.
                int randomNum = rand.nextInt((max - min) + 1) + min;
                questionInt.add(randomNum);
            }
            // Reorders the drawn ids, and this order decides the order in which their entries are
            // shown.
            Collections.shuffle(questionInt);
            for (int i = 0; i < questionInt.size(); i++) {
                // Each draw scans the whole array, so an id with several sub-question entries adds
                // all of them. The size of infoList therefore depends on the data, not just on N.
                for (int j = 0; j < quesList.length(); j++) {
                    JSONObject info = quesList.getJSONObject(j);
                    SelfTestSignalModel model = new SelfTestSignalModel();
                    if (questionInt.get(i) == info.getInt("QuestionId")) {
                        model.setId(info.getInt("Id"));
                        model.setQuestionId(info.getInt("QuestionId"));
                        model.setSubQuestionId(info.getString("SubQuestionId"));
                        model.setImgID(info.getInt("ImgID"));
                        model.setImgName(info.getString("imgName"));
                        model.setSection(info.getString("Section"));
                        model.setOp1(info.getString("Op1"));
                        model.setOp2(info.getString("Op2"));
                        model.setOp3(info.getString("Op3"));
                        model.setOp4(info.getString("Op4"));
                        model.setAns(info.getString("Ans"));
                        infoList.add(model);
                    }

                }

            }


            // Starts at index 0. If no entry matched, infoList is empty and get(0) in nxtquestion
            // throws IndexOutOfBoundsException.
            nxtquestion(infoList, quesIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows the entry at quesIndex and sets all four option listeners again, replacing those from
     * the previous call. Each listener uses this call's final quesIndex, so a tap always refers to
     * the entry now on screen.
     */
    private void nxtquestion(final List<SelfTestSignalModel> infoList, final int quesIndex) {

        try {
            // ImgID is used directly as an index into lateralCardinalImage. That table holds 152
            // entries, four per image, so ImgID must be in 0..151. For example, ImgID 5 gives
            // bouysimage2.
            int imgId = infoList.get(quesIndex).getImgID();
            // GifDrawable decodes the GIF resource here and may throw IOException. The catch then
            // skips everything after this line in the try block, so the previous entry's image,
            // options and ans stay in place.
            gifFromResource = new GifDrawable(getResources(), lateralCardinalImage[imgId]);

            ques = String.valueOf(infoList.get(quesIndex).getQuestionId());

            subques = infoList.get(quesIndex).getSubQuestionId();
            List<String> lst = new ArrayList<String>();
            lst.add(infoList.get(quesIndex).getOp1());
            lst.add(infoList.get(quesIndex).getOp2());
            lst.add(infoList.get(quesIndex).getOp3());
            lst.add(infoList.get(quesIndex).getOp4());
            // Shuffling puts the correct option in a random row each time. ans is kept as text, so
            // the check still finds it.
            Collections.shuffle(lst);
            txtFirstOption.setText(lst.get(0));
            txtSecondOption.setText(lst.get(1));
            txtThirdOption.setText(lst.get(2));
            txtForthOption.setText(lst.get(3));
            ans = infoList.get(quesIndex).getAns();
        } catch (IOException e) {
            e.printStackTrace();
        }

            // This line is outside the try, so it runs even after a decode failure, and it sets
            // whatever drawable gifFromResource last held.
            gifQuesImg.setImageDrawable(gifFromResource);
            txtFirstOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The row is correct when its text equals ans. Wrong attempts are not counted,
                    // so the user can keep tapping until a row is right.
                    if (ans.equals(txtFirstOption.getText().toString())) {
                        ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                        subques = infoList.get(quesIndex).getSubQuestionId();
                        linearLayout1.setBackgroundColor(Color.GREEN);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(LaterCardinalTest.this);
                        // The dialog cannot be dismissed with back or an outside touch, so OK is
                        // the only way to move on.
                        builder.setCancelable(false);
                        builder.setMessage("You Got It");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // quesInt equal to the last index means the entry just answered
                                // was the last one, so isCompleted is set for the timer to act on.
                                // Trace with 3 entries: answering index 0 sets quesInt to 1,
                                // answering index 1 sets it to 2, and answering index 2 finds 2 ==
                                // 2.
                                if (quesInt == (infoList.size() - 1)) {
                                    time.setText("done!");

                                    isCompleted = true;
                                } else {
                                    quesInt = quesIndex + 1;
                                    // The counter shows the ids of the entry just answered,
                                    // because ques and subques were set from quesIndex above
                                    // before the next entry loads.
                                    quesCountTextView.setText(ques + "/" + subques);
                                    // The next entry shown is the one after this one in infoList.
                                    nxtquestion(infoList, quesInt);
                                    // The green mark is cleared only when moving on. On the last
                                    // entry the row stays green until the screen closes.
                                    linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                                }

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();


                    } else if (!ans.equals(txtFirstOption.getText().toString())) {
                        // A wrong tap turns only this row red.
                        linearLayout1.setBackgroundColor(Color.RED);
                    }
                    // Resets the other three rows, so at most one row is marked at a time.
                    linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout4.setBackgroundColor(Color.TRANSPARENT);


                }
            });
            txtSecondOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the first option, applied to the second row and its listener.
                    if (ans.equals(txtSecondOption.getText().toString())) {
                        ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                        subques = infoList.get(quesIndex).getSubQuestionId();
                        linearLayout2.setBackgroundColor(Color.GREEN);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(LaterCardinalTest.this);
                        builder.setCancelable(false);
                        builder.setMessage("You Got It");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Same last-entry test as in the first option's dialog.
                                if (quesInt == (infoList.size() - 1)) {
                                    time.setText("done!");

                                    isCompleted = true;
                                } else {
                                    quesInt = quesIndex + 1;
                                    quesCountTextView.setText(ques + "/" + subques);
                                    nxtquestion(infoList, quesInt);
                                    linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                                }

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();


                    } else if (!ans.equals(txtSecondOption.getText().toString())) {
                        linearLayout2.setBackgroundColor(Color.RED);
                    }
                    linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout4.setBackgroundColor(Color.TRANSPARENT);

                }
            });
            txtThirdOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the first option, applied to the third row.
                    if (ans.equals(txtThirdOption.getText().toString())) {
                        ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                        subques = infoList.get(quesIndex).getSubQuestionId();
                        linearLayout3.setBackgroundColor(Color.GREEN);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(LaterCardinalTest.this);
                        builder.setCancelable(false);
                        builder.setMessage("You Got It");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (quesInt == (infoList.size() - 1)) {
                                    time.setText("done!");

                                    isCompleted = true;
                                } else {
                                    quesInt = quesIndex + 1;
                                    quesCountTextView.setText(ques + "/" + subques);
                                    nxtquestion(infoList, quesInt);
                                    linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                                }

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();


                    } else if (!ans.equals(txtThirdOption.getText().toString())) {
                        linearLayout3.setBackgroundColor(Color.RED);
                    }
                    linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout4.setBackgroundColor(Color.TRANSPARENT);

                }
            });
            txtForthOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same flow as the first option, applied to the fourth row.
                    if (ans.equals(txtForthOption.getText().toString())) {
                        ques = String.valueOf(infoList.get(quesIndex).getQuestionId());
                        subques = infoList.get(quesIndex).getSubQuestionId();
                        linearLayout4.setBackgroundColor(Color.GREEN);


                        final AlertDialog.Builder builder = new AlertDialog.Builder(LaterCardinalTest.this);
                        builder.setCancelable(false);
                        builder.setMessage("You Got It");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (quesInt == (infoList.size() - 1)) {
                                    time.setText("done!");

                                    isCompleted = true;
                                } else {
                                    quesInt = quesIndex + 1;
                                    quesCountTextView.setText(ques + "/" + subques);
                                    nxtquestion(infoList, quesInt);
                                    linearLayout4.setBackgroundColor(Color.TRANSPARENT);
                                }

                                dialog.dismiss();
                            }
                        });
                        builder.create().show();


                    } else if (!ans.equals(txtForthOption.getText().toString())) {
                        linearLayout4.setBackgroundColor(Color.RED);
                    }
                    // Clears the other three rows whether this tap was right or wrong.
                    linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                    linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                }
            });


    }

    /**
     * Reads the whole asset into a buffer sized by available(), using a single read, and decodes
     * it as UTF-8. On IOException it prints the stack trace and returns null.
     */
    public String loadJSONFromAsset(String jsonName) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Any menu item selection opens the quit prompt, whichever item was chosen. Returning true
     * marks the selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(LaterCardinalTest.this);
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to quit test?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the flag is set here. The next timer tick opens the "User Interrupted!"
                // result and finishes the screen.
                isCanceled = true;
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The test carries on and the timer keeps running.
                dialog.dismiss();

            }
        });
        builder.create().show();
        return true;
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the screen directly. The next timer tick
        // reports an interrupted test instead.
        isCanceled = true;
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, so a screen that is already destroyed does not later open
        // ResultActivity from onTick or onFinish.
        timer.cancel();
        super.onDestroy();
    }
}
