/*
 * Runs a one-minute multiple-choice flag quiz. onCreate picks a question asset from the
 * "signalType" extra. showQuestion draws random ids, collects the matching entries of the file's
 * "ror" array into infoList, and hands them to nxtquestion, which shows one entry's image with
 * shuffled options and wires the four option taps. A correct tap opens a dialog whose OK either
 * moves quesInt to the next entry or sets isCompleted on the last one. The CountDownTimer is the
 * only code that leaves the screen: each tick reads isCanceled and isCompleted, which are set by
 * the dialogs, the menu and Back, and starts ResultActivity with a title and score, as it also
 * does when time runs out.
 */
package com.lantara.app.rorlite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FlagSelftest extends AppCompatActivity {


    /**
     * Rows wrapping the four options; a tap colors its own row green for right or red for wrong
     * and clears the other three.
     */
    LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;
    TextView quesCountTextView;
    /**
     * ans holds the correct answer text of the shown entry and is compared by string equality with
     * the tapped option's text.
     */
    String firstString, secondString, thirdString, fourthString, ans;
    /**
     * Static, so shared by every instance of this activity and overwritten on each onCreate.
     */
    private static String signalType;

    private GifImageView gifQuesImg;
    private TextView txtFirstOption, txtSecondOption, txtThirdOption, txtForthOption;
    private TextView txtFourth;
    Button time;

    private TextView txtQuesCount;

    int opt1, opt2, opt3, opt4;
    private TextView txtFirst, txtSecond, txtThird;


    /**
     * Index passed to the first nxtquestion call; inside nxtquestion's listeners the name refers
     * to nxtquestion's parameter, which shadows this field, so the field itself stays 0.
     */
    int quesIndex = 0;

    JSONArray quesList;

    private SelfTestSignalModel signalModel;
    /**
     * Static and shared by all instances; onCreate replaces it with a new empty list before
     * showQuestion fills it, discarding entries left by an earlier instance.
     */
    private static List<SelfTestSignalModel> infoList;

    /**
     * count of questions
     */
    int quesInt, quescount = 1;

    CustomViewPager customViewPager;
    private ViewPager pagerQuestion;

    /**
     * Determines the end of the test
     */
    private boolean isCanceled = false;
    /**
     * Set by the OK dialog after the last entry; the next timer tick, up to a second later, turns
     * it into the result screen.
     */
    private boolean isCompleted = false;

    private String jsonName;

    /**
     * Inclusive range of ids drawn by showQuestion; only "alphaNumericFlag" sets it to 1..40, so
     * for the other types both stay 0 and every draw yields id 0.
     */
    int min=0;
    int max=0;

    /**
     * Number of ids drawn; repeats are not removed, so infoList can hold the same entry twice or
     * fewer than N entries.
     */
    int  N = 6;

    /**
     * The running test timer, cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLogo(R.mipmap.ic_icon);

        // The launching intent must carry a "signalType" string extra; with no extras bundle or no
        // such key these calls throw NullPointerException.
        signalType = getIntent().getExtras().getString("signalType");
        if(signalType.equals("day"))
        {
            jsonName="day_selftest_data.json";
        }
        else if(signalType.equals("night"))
        {
            jsonName="night_study_data.json";
        }
        else if(signalType.equals("alphaNumericFlag"))
        {
            min=1;
            max=40;
            jsonName="flag_selftest_data.json";
        }


        time = findViewById(R.id.btn_signal_test_time);

        linearLayout1 = findViewById(R.id.linear1);
        linearLayout2 = findViewById(R.id.linear2);
        linearLayout3 = findViewById(R.id.linear3);
        linearLayout4 = findViewById(R.id.linear4);

        quesCountTextView = findViewById(R.id.txt_ques_count);

        gifQuesImg = findViewById(R.id.gif_ques_img);

        txtFirstOption = findViewById(R.id.txt_first_option);
        txtSecondOption = findViewById(R.id.txt_second_option);
        txtThirdOption = findViewById(R.id.txt_third_option);
        txtForthOption = findViewById(R.id.txt_forth_option);

        quesCountTextView.setVisibility(View.GONE);

        txtFirst = findViewById(R.id.txt_first);
        txtSecond = findViewById(R.id.txt_second);
        txtThird = findViewById(R.id.txt_third);
        txtFourth = findViewById(R.id.txt_forth);

        infoList = new ArrayList<SelfTestSignalModel>();

        // Questions are built and the first one is on screen before the timer starts counting.
        showQuestion();

        // Ticks every 1000 ms for 60000 ms; the flags are only read on ticks, so quitting or
        // finishing takes effect on the next tick rather than at once.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // isCanceled is tested first, so if both flags are set the result reads "User
                // Interrupted!".
                if (isCanceled) {
                    cancel();
                    Intent i = new Intent(getApplicationContext(), ResultActivity.class);
                    i.putExtra("title","User Interrupted!");
                    // quesInt is the index of the entry on screen, which equals the number
                    // answered correctly, because an entry is only left after its correct option
                    // is tapped.
                    i.putExtra("anscount","You answered "+quesInt+" questions correctly");
                    startActivity(i);
                    finish();
                }
                else if(isCompleted){
                    cancel();
                    Intent i = new Intent(getApplicationContext(), ResultActivity.class);
                    i.putExtra("title","Congratulations");
                    // On completion quesInt still points at the last entry, so one is added: with
                    // 6 entries quesInt is 5 and the message reports 6.
                    i.putExtra("anscount","You answered "+(quesInt+1)+" questions correctly");
                    startActivity(i);
                    finish();
                }
                else {
                    time.setText(millisUntilFinished/1000 + " Sec");
                }
            }

            @Override
            public void onFinish() {
                time.setText("done!");

                // Reached only if no tick cancelled the timer first; the score is reported as in
                // the interrupted case.
                Intent i = new Intent(getApplicationContext(), ResultActivity.class);
                i.putExtra("title","Times Up!");
                i.putExtra("anscount","You answered "+quesInt+" questions correctly");
                startActivity(i);

                finish();
            }
        }.start();

    }

    private GifDrawable gifFromResource;

    /*
    Flag images, indexed by the ImgID of each question entry.
    */
    private static int[] flagImages = new int[]
            {
                    R.drawable.flag_an_0,
                    R.drawable.flag_an_1,
                    R.drawable.flag_an_2,
                    R.drawable.flag_an_3,
                    R.drawable.flag_an_4,
                    R.drawable.flag_an_5,
                    R.drawable.flag_an_6,
                    R.drawable.flag_an_7,
                    R.drawable.flag_an_8,
                    R.drawable.flag_an_9,
                    R.drawable.flag_an_a,
                    R.drawable.flag_an_b,
                    R.drawable.flag_an_c,
                    R.drawable.flag_an_d,
                    R.drawable.flag_an_e,
                    R.drawable.flag_an_f,
                    R.drawable.flag_an_g,
                    R.drawable.flag_an_h,
                    R.drawable.flag_an_i,
                    R.drawable.flag_an_j,
                    R.drawable.flag_an_k,
                    R.drawable.flag_an_l,
                    R.drawable.flag_an_m,
                    R.drawable.flag_an_n,
                    R.drawable.flag_an_o,
                    R.drawable.flag_an_p,
                    R.drawable.flag_an_q,
                    R.drawable.flag_an_r,
                    R.drawable.flag_an_s,
                    R.drawable.flag_an_t,
                    R.drawable.flag_an_u,
                    R.drawable.flag_an_v,
                    R.drawable.flag_an_w,
                    R.drawable.flag_an_x,
                    R.drawable.flag_an_y,
                    R.drawable.flag_an_z,
                    R.drawable.flag_an_code_answering_pendant,
                    R.drawable.flag_an_first_substitute,
                    R.drawable.flag_an_second_substitute,
                    R.drawable.flag_an_third_substitute

            };


    /**
     * Randomly picked question ids
     */
    List<Integer> questionInt;
    /**
     * Parses the chosen asset, draws N ids in min..max, and appends to infoList every "ror" entry
     * whose "Id" equals a drawn id, in draw order, then shows the first one.
     */
    private void showQuestion() {

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(jsonName));
            quesList = obj.getJSONArray("ror");



            questionInt = new ArrayList<>();
            Random r =new Random();
            //min and max limit the ids picked into questionInt

            for(int i =0;i < N;i++)
            {
                // nextInt(max - min + 1) gives 0..max-min, so with min 1 and max 40 it yields
                // 0..39 and adding min gives 1..40.
                questionInt.add(r.nextInt(max - min + 1) + min);
            }

            // Logs the drawn ids at error level under the tag "flagtst".
            Log.e("flagtst", String.valueOf(questionInt));

            // Reorders only the sequence in which entries will be asked; the ids were drawn
            // independently, so the set of ids is unchanged.
            Collections.shuffle(questionInt);


            // Collect the question entries whose Id matches each picked id
            for(int i =0;i < questionInt.size(); i++)
            {
                // Each drawn id scans the whole array: an id drawn twice adds its entry twice, an
                // id with no entry adds nothing, and several entries sharing an Id are all added.
                for(int j =0;j<quesList.length();j++)
                {
                    JSONObject jsonObjectEach = quesList.getJSONObject(j);
                    SelfTestSignalModel model = new SelfTestSignalModel();

                    if( (questionInt.get(i) )== jsonObjectEach.getInt("Id")) {


                        model.setId(jsonObjectEach.getInt("Id"));
                        model.setImgID(jsonObjectEach.getInt("ImgID"));
                        model.setImgName(jsonObjectEach.getString("imgName"));
                        model.setOp1(jsonObjectEach.getString("Op1"));
                        model.setOp2(jsonObjectEach.getString("Op2"));
                        model.setOp3(jsonObjectEach.getString("Op3"));
                        model.setOp4(jsonObjectEach.getString("Op4"));
                        model.setAns(jsonObjectEach.getString("Ans"));

                        infoList.add(model);
                    }
                }
            }

            // Starts at index 0; if no drawn id matched, infoList is empty and get(0) in
            // nxtquestion throws IndexOutOfBoundsException, which neither catch handles.
            nxtquestion(infoList, quesIndex);

        } catch (JSONException e) {
            // A malformed file or missing key ends here with only a stack trace; infoList may be
            // partly filled and no question is shown.
            e.printStackTrace();
        }
    }

    /**
     * Shows entry quesIndex of infoList and registers fresh listeners on the four options;
     * setOnClickListener replaces the previous ones, so each call's listeners see this call's
     * quesIndex.
     */
    private void nxtquestion(List<SelfTestSignalModel> infoList, int quesIndex) {

        Bitmap bitmap = null;
        try {
            // ImgID indexes flagImages, which has 40 entries, so it must lie in 0..39 or an
            // ArrayIndexOutOfBoundsException follows.
            int nxtImgID = infoList.get(quesIndex).getImgID();
            // If this constructor throws IOException the rest of the block is skipped, so bitmap
            // stays null and the option texts and ans keep the previous entry's values.
            gifFromResource = new GifDrawable( getResources(), flagImages[nxtImgID]);

            // The image actually shown is this bitmap decoded from the same resource, set below.
            bitmap= BitmapFactory.decodeResource(getResources(),flagImages[nxtImgID]);

            ArrayList<String> options = new ArrayList<>();

            options.add(infoList.get(quesIndex).getOp1());
            options.add(infoList.get(quesIndex).getOp2());
            options.add(infoList.get(quesIndex).getOp3());
            options.add(infoList.get(quesIndex).getOp4());

            // Shuffling moves the correct answer to a random row each time; ans is matched by
            // text, so the check does not depend on row position.
            Collections.shuffle(options);

            // Resets the four side labels to "-" for the new entry.
            txtFirst.setText("-");
            txtSecond.setText("-");
            txtThird.setText("-");
            txtFourth.setText("-");
            txtFirstOption.setText(options.get(0));
            txtSecondOption.setText(options.get(1));
            txtThirdOption.setText(options.get(2));
            txtForthOption.setText(options.get(3));

            ans=infoList.get(quesIndex).getAns();

        } catch (IOException e) {
            e.printStackTrace();
        }

        gifQuesImg.setImageBitmap(bitmap);

        // All four listeners follow the same steps, differing only in which option and row they
        // use.
        txtFirstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ans.equals(txtFirstOption.getText().toString())) {

                    linearLayout1.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(FlagSelftest.this);
                    dlgAlert.setCancelable(false);
                    dlgAlert.setMessage("You Got It");
                    dlgAlert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // quesInt equals this entry's index here, so the test is true
                                    // on the last entry of infoList; isCompleted then ends the
                                    // quiz on the next tick and the green row stays colored.
                                    if (quesInt == infoList.size()-1) {
                                        time.setText("done!");
                                        isCompleted = true;
                                    }else {

                                        // quesIndex is this nxtquestion call's parameter, so each
                                        // correct answer advances exactly one entry, e.g. from
                                        // index 2 to 3.
                                        quesInt = quesIndex + 1;
                                        // quescount + quesInt is integer addition before
                                        // concatenation: with quescount 1 and quesInt 3 the text
                                        // is "4/" followed by the size of the whole "ror" array;
                                        // this view is hidden in onCreate.
                                        quesCountTextView.setText(quescount + quesInt + "/" + quesList.length());
                                        // Loads the next entry and re-registers the listeners
                                        // bound to its index.
                                        nxtquestion(infoList, quesInt);
                                        linearLayout1.setBackgroundColor(Color.TRANSPARENT);

                                    }
                                    dialog.dismiss();
                                }
                            });
                    dlgAlert.create().show();

                }
                else if (!ans.equals(txtFirstOption.getText().toString())){
                    // A wrong tap only turns the row red; the same entry stays until its correct
                    // option is tapped, and the score is not reduced.
                    linearLayout1.setBackgroundColor(Color.RED);
                }


                // Clearing the other rows leaves only the last tapped row colored.
                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                linearLayout4.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        // Same handling as the first option, for the second row.
        txtSecondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ans.equals(txtSecondOption.getText().toString())) {

                    linearLayout2.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(FlagSelftest.this);
                    dlgAlert.setCancelable(false);
                    dlgAlert.setMessage("You Got It");
                    dlgAlert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same last-entry test as in the first listener, using
                                    // quesInt.
                                    if (quesInt == infoList.size()-1) {
                                        time.setText("done!");
                                        isCompleted = true;
                                    }else {

                                        quesInt = quesIndex + 1;
                                        quesCountTextView.setText(quescount + quesInt + "/" + quesList.length());
                                        nxtquestion(infoList, quesInt);
                                        linearLayout2.setBackgroundColor(Color.TRANSPARENT);

                                    }
                                    dialog.dismiss();
                                }
                            });
                    dlgAlert.create().show();

                }
                else if (!ans.equals(txtSecondOption.getText().toString())){
                    linearLayout2.setBackgroundColor(Color.RED);
                }


                linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                linearLayout4.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        // Same handling as the first option, for the third row.
        txtThirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ans.equals(txtThirdOption.getText().toString())) {

                    linearLayout3.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(FlagSelftest.this);
                    dlgAlert.setCancelable(false);
                    dlgAlert.setMessage("You Got It");
                    dlgAlert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same last-entry test as in the first listener, using
                                    // quesInt.
                                    if (quesInt == infoList.size()-1) {
                                        time.setText("done!");
                                        isCompleted = true;
                                    }else {

                                        quesInt = quesIndex + 1;
                                        quesCountTextView.setText(quescount + quesInt + "/" + quesList.length());
                                        nxtquestion(infoList, quesInt);
                                        linearLayout3.setBackgroundColor(Color.TRANSPARENT);

                                    }
                                    dialog.dismiss();
                                }
                            });
                    dlgAlert.create().show();

                }
                else if (!ans.equals(txtThirdOption.getText().toString())){
                    linearLayout3.setBackgroundColor(Color.RED);
                }


                linearLayout1.setBackgroundColor(Color.TRANSPARENT);
                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                linearLayout4.setBackgroundColor(Color.TRANSPARENT);

            }
        });

        // Same handling as the first option, for the fourth row.
        txtForthOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ans.equals(txtForthOption.getText().toString())) {

                    linearLayout4.setBackgroundColor(Color.GREEN);
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(FlagSelftest.this);
                    dlgAlert.setCancelable(false);
                    dlgAlert.setMessage("You Got It");
                    dlgAlert.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Same last-entry test as in the first listener, using
                                    // quesInt.
                                    if (quesInt == infoList.size()-1) {
                                        time.setText("done!");
                                        isCompleted = true;
                                    }else {

                                        quesInt = quesIndex + 1;
                                        quesCountTextView.setText(quescount + quesInt + "/" + quesList.length());
                                        nxtquestion(infoList, quesInt);
                                        linearLayout4.setBackgroundColor(Color.TRANSPARENT);

                                    }
                                    dialog.dismiss();
                                }
                            });
                    dlgAlert.create().show();

                }
                else if (!ans.equals(txtForthOption.getText().toString())){
                    linearLayout4.setBackgroundColor(Color.RED);
                }


                linearLayout2.setBackgroundColor(Color.TRANSPARENT);
                linearLayout3.setBackgroundColor(Color.TRANSPARENT);
                linearLayout1.setBackgroundColor(Color.TRANSPARENT);

            }
        });

    }

    /**
     * Reads the named asset into a UTF-8 string, sizing the buffer from available() and filling it
     * with a single read call; returns null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset(String name) {
        String json = null;
        try {
            InputStream is = getAssets().open(name);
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
     * Any menu item opens the quit confirmation, and true is returned so the item counts as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(FlagSelftest.this);
        dlgAlert.setCancelable(false);
        dlgAlert.setMessage("Are you sure you want to quit test?");
        dlgAlert.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only sets the flag; the timer's next tick starts the "User Interrupted!"
                        // result and finishes this screen.
                        isCanceled = true;
                    }
                });
        // "No" just closes the dialog; the test and timer continue.
        dlgAlert.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dlgAlert.create().show();


        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the screen directly; it sets isCanceled with
        // no confirmation and the next tick shows the interrupted result.
        isCanceled=true;
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and onFinish, so a destroyed screen no longer starts ResultActivity
        // from the timer.
        timer.cancel();
        super.onDestroy();
    }

}
