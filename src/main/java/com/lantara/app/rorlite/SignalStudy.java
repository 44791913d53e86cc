/*
 * Shows a swipeable study deck of signal pictures with answer texts, one page per entry. onCreate
 * chooses a JSON asset from the "signalType" intent extra and parses its "ror" array into
 * StudySignalModel entries. It hands that list to a FragmentStatePagerAdapter whose pages are
 * QuestionFragment instances. Each page takes its picture from one of the static drawable arrays
 * by list position. The activity field questionIndex is the shared cursor: the Next and Prev
 * buttons and the page-change listener all move it, and setQuestionNo redraws the "id/lastId"
 * counter from it.
 */
package com.lantara.app.rorlite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lantara.app.rorlite.model.StudySignalModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SignalStudy extends AppCompatActivity {

    /**
     * Both counter views always receive the same text from setQuestionNo; only their visibility,
     * set in onCreate, decides which one the user sees.
     */
    private TextView textViewCount;
    private TextView txtQuesCount;

    /**
     * One of "day", "night", "alphaNumericFlag" or "lateralCardinal". It selects the asset file,
     * which JSON keys are read, which drawable array the pages use and the layout flag passed to
     * each page.
     */
    private String signalType;

    private String jsonName;
    /**
     * Position of the current page, used both as the index into listInfo and as the pager item. It
     * stays 0 until a button or the page listener moves it.
     */
    private int questionIndex;

    /**
     * Filled once in onCreate and then only read. The adapter's page count and every counter
     * update come from it.
     */
    private List<StudySignalModel> listInfo;

    private Button btnSignalStudyNext;
    private Button btnSignalStudyPrev;

    private ViewPager pagerQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_study);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.setLogo(R.mipmap.ic_icon);
        toolbar.setTitle("Rules of the Road");

        textViewCount = (TextView) findViewById(R.id.txt_quescount);
        txtQuesCount = (TextView) findViewById(R.id.txt_ques_count);

        btnSignalStudyNext = (Button) findViewById(R.id.btn_signal_study_next);
        btnSignalStudyPrev = (Button) findViewById(R.id.btn_signal_study_prev);

        pagerQuestion = (ViewPager) findViewById(R.id.pager_study_info);

        Intent in = getIntent();

        signalType = in.getStringExtra("signalType");

        // All four branches hide txtQuesCount and show textViewCount in the same way; they differ
        // only in the asset name. Any other extra value leaves jsonName null.
        if (signalType.equals("day")) {

            txtQuesCount.setVisibility(View.GONE);
            textViewCount.setVisibility(View.VISIBLE);
            jsonName = "day_study_data.json";
        } else if (signalType.equals("night")) {

            txtQuesCount.setVisibility(View.GONE);
            textViewCount.setVisibility(View.VISIBLE);

            jsonName = "night_study_data.json";
        } else if (signalType.equals("alphaNumericFlag")) {

            txtQuesCount.setVisibility(View.GONE);
            textViewCount.setVisibility(View.VISIBLE);

            jsonName = "flag_study_data.json";
        } else if (signalType.equals("lateralCardinal")) {

            txtQuesCount.setVisibility(View.GONE);
            textViewCount.setVisibility(View.VISIBLE);

            jsonName = "lateralCardinal_study_data.json";
        }

        listInfo = new ArrayList<>();

        try {
            // The asset's root must be an object holding the "ror" array; each element becomes one
            // page, in array order.
            JSONObject root = new JSONObject(loadJSONFromAsset(jsonName));
            JSONArray jsonArray = root.getJSONArray("ror");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                StudySignalModel model = new StudySignalModel();

                // Every type reads "id", "imgName" and "op1". The id is what the counter shows,
                // not the list position.
                model.setId(jsonObject.getInt("id"));
                model.setImgName(jsonObject.getString("imgName"));
                model.setOp1(jsonObject.getString("op1"));

                // Keys read per type: day and night read op1 to op4; lateralCardinal also reads
                // op5 and title; alphaNumericFlag reads only op1 and title. Keys not read stay
                // unset on the model, which is why the fragment checks op5 for null before showing
                // the fifth row.
                if (!signalType.equals("alphaNumericFlag")) {
                    model.setOp2(jsonObject.getString("op2"));
                    model.setOp3(jsonObject.getString("op3"));
                    model.setOp4(jsonObject.getString("op4"));
                    if (signalType.equals("lateralCardinal")) {

                        model.setOp5(jsonObject.getString("op5"));
                        model.setTitle(jsonObject.getString("title"));
                    }
                }

                if (signalType.equals("alphaNumericFlag")) {
                    model.setTitle(jsonObject.getString("title"));
                }

                listInfo.add(model);
            }

        } catch (JSONException e) {
            // A JSONException ends the loop but keeps what was already added. For example, a
            // missing "op3" in the tenth element leaves nine entries, so the deck shows nine
            // pages.
            e.printStackTrace();
        }

        // The adapter is an inner class that reads signalType and listInfo from this activity each
        // time a page is built, so both must be set before this point.
        MyQuestionPageAdapter adapter = new MyQuestionPageAdapter(getSupportFragmentManager());

        pagerQuestion.setAdapter(adapter);

        // questionIndex is still 0 here, its field default, so the study opens on the first entry.
        // A recreated screen then gets its page back from the pager's saved state, through
        // onPageSelected below.
        pagerQuestion.setCurrentItem(questionIndex);

        // The counter's denominator is the id of the last parsed entry, not the list size. With 27
        // entries carrying ids 1 to 27, the counter runs from "1/27" to "27/27". At least one
        // entry must have parsed, since an empty list has no last element. It is final so the
        // listeners below can capture it.
        final int lastId = listInfo.get(listInfo.size() - 1).getId();

        // Draws the counter once up front, before any page-change callback has fired.
        setQuestionNo(listInfo.get(questionIndex).getId(), lastId);

        btnSignalStudyNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops at the end of the list. With 27 entries, index 26 only shows the toast and
                // leaves the page unchanged.
                if (questionIndex == listInfo.size() - 1) {
                    //Last Page
                    Toast.makeText(getApplicationContext(), "You are on Last Page", Toast.LENGTH_SHORT).show();
                } else {
                    // The index is advanced before setCurrentItem. onPageSelected then receives
                    // the same value, and onPageScrolled, which redraws from questionIndex,
                    // already sees the new page.
                    questionIndex++;

                    pagerQuestion.setCurrentItem(questionIndex);
                    StudySignalModel model = listInfo.get(questionIndex);

                    // Redraws straight away rather than waiting for scroll callbacks, so the
                    // counter matches the page even when the pager does not animate.
                    setQuestionNo(model.getId(), lastId);
                }
            }
        });

        btnSignalStudyPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirror of the Next guard: at index 0 the button only shows the toast.
                if (questionIndex == 0) {
                    //First Page
                    Toast.makeText(getApplicationContext(), "You are on First Page", Toast.LENGTH_SHORT).show();
                } else {
                    // Same order as in Next: move the cursor first, then the pager, then the
                    // counter.
                    questionIndex--;

                    pagerQuestion.setCurrentItem(questionIndex);
                    StudySignalModel model = listInfo.get(questionIndex);

                    setQuestionNo(model.getId(), lastId);
                }
            }
        });


        // questionIndex follows the selected page. onPageScrolled fires repeatedly while swiping
        // and redraws the counter from whatever index is current at that moment.
        pagerQuestion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Uses the shared questionIndex rather than the position argument, so the counter
                // shows the page the index points to at the time of the callback.
                StudySignalModel model = listInfo.get(questionIndex);
                setQuestionNo(model.getId(), lastId);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the cursor in step after a finger swipe, so a following Next or Prev press
                // moves on from the page actually shown.
                questionIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Reads the cursor back from the pager on each scroll state change (dragging,
                // settling, idle). At the first or last page the toast therefore appears on each
                // such change during a swipe there.
                questionIndex = pagerQuestion.getCurrentItem();

                if (questionIndex == 0) {
                    //First Page
                    Toast.makeText(getApplicationContext(), "You are on First Page", Toast.LENGTH_SHORT).show();
                } else if (questionIndex == listInfo.size() - 1) {
                    //Last Page
                    Toast.makeText(getApplicationContext(), "You are on Last Page", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Builds the same "id/lastId" text for both counters. For example, questionId 5 with lastId 27
     * gives "5/27".
     */
    public void setQuestionNo(int questionId, int lastId) {

        txtQuesCount.setText(questionId + "/" + lastId);
        textViewCount.setText(questionId + "/" + lastId);
    }

    /**
     * Static nested class, so it holds no reference to the activity. Everything it shows arrives
     * through its arguments Bundle.
     */
    public static class QuestionFragment extends Fragment {

        private View view;

        private GifImageView gifQuesImg;

        private TextView txtFirstOption, txtSecondOption, txtThirdOption,
                txtForthOption, txtFifthOption;

        private TextView titleTextView;

        /**
         * Entry shown on this page, taken from list at position mNum in onCreateView.
         */
        private StudySignalModel model;
        /**
         * List position of this page. It indexes both list and images, so the two must line up.
         */
        private int mNum;
        private GifDrawable gifFromResource;

        private List<StudySignalModel> list;
        private int[] images;
        /**
         * Layout mode chosen by the adapter: 0 gives four numbered options, 1 gives a title and
         * one option prefixed "- ", and 2 gives a title and unnumbered options.
         */
        private int flag;

        /**
         * Packs the position, the whole image array, the whole entry list and the flag into the
         * arguments, so every page carries the full list rather than only its own entry.
         */
        static QuestionFragment newInstance(int num, int[] image, List<StudySignalModel> list, int flag) {
            QuestionFragment f = new QuestionFragment();

            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            // An int[] is Serializable, so putSerializable stores the array and onCreate casts it
            // back with (int[]).
            args.putSerializable("array", image);
            args.putSerializable("list", (Serializable) list);

            args.putInt("flag", flag);

            f.setArguments(args);

            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments, mNum and flag fall back to 0, and list and images stay null.
            mNum = getArguments() != null ? getArguments().getInt("num") : 0;
            flag = getArguments() != null ? getArguments().getInt("flag") : 0;
            if (getArguments() != null) {
                list = (List<StudySignalModel>) getArguments().getSerializable("list");
                images = (int[]) getArguments().getSerializable("array");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // The inflated layout holds five option rows, each a text view plus a separate view
            // (the view_*_option ids) that is shown or hidden together with its text.
            view = inflater.inflate(R.layout.study_signal_single_view, container, false);

            gifQuesImg = (GifImageView) view.findViewById(R.id.gif_ques_img);

            txtFirstOption = (TextView) view.findViewById(R.id.txt_first_option);
            txtSecondOption = (TextView) view.findViewById(R.id.txt_second_option);
            txtThirdOption = (TextView) view.findViewById(R.id.txt_third_option);
            txtForthOption = (TextView) view.findViewById(R.id.txt_forth_option);
            txtFifthOption = (TextView) view.findViewById(R.id.txt_fifth_option);

            titleTextView = (TextView) view.findViewById(R.id.txt_title);

            View secondOptionView = view.findViewById(R.id.view_second_option);
            View thirdOptionView = view.findViewById(R.id.view_third_option);
            View forthOptionView = view.findViewById(R.id.view_forth_option);
            View fifthOptionView = view.findViewById(R.id.view_fifth_option);

            // The picture is chosen by list position through images[mNum], not by the entry's
            // imgName. Entry i of the JSON therefore always pairs with element i of the drawable
            // array.
            model = list.get(mNum);

            try {
                // If decoding throws IOException, gifFromResource stays null and
                // setImageDrawable(null) leaves the image view empty.
                gifFromResource = new GifDrawable(getResources(), images[mNum]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            gifQuesImg.setImageDrawable(gifFromResource);

            // Only lateralCardinal pages (flag 2) take this branch: a visible title and option
            // texts without number prefixes.
            if (flag == 2) {

                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(model.getTitle());

                txtFirstOption.setText(model.getOp1());

                txtSecondOption.setText(model.getOp2());

                txtThirdOption.setText(model.getOp3());

                txtForthOption.setText(model.getOp4());

                // The fifth row is shown only for a non-null, non-empty op5. Otherwise it keeps
                // whatever visibility the layout gives it.
                if (model.getOp5() != null && !model.getOp5().equals("")) {
                    txtFifthOption.setVisibility(View.VISIBLE);
                    fifthOptionView.setVisibility(View.VISIBLE);
                    txtFifthOption.setText(model.getOp5());
                }
            } else {

                // Flags 0 and 1 both run this numbered branch. For flag 1, the block below then
                // overwrites part of what is set here.
                titleTextView.setVisibility(View.GONE);

                txtFirstOption.setText("1." + model.getOp1());

                txtSecondOption.setText("2." + model.getOp2());

                txtThirdOption.setText("3." + model.getOp3());

                txtForthOption.setText("4." + model.getOp4());

                // For day and night entries op5 is never set while parsing, so this check fails
                // and the fifth row is left as the layout has it.
                if (model.getOp5() != null && !model.getOp5().equals("")) {
                    txtFifthOption.setVisibility(View.VISIBLE);
                    fifthOptionView.setVisibility(View.VISIBLE);
                    txtFifthOption.setText("5." + model.getOp5());
                }
            }


            // This runs after the if/else above, so for alphaNumericFlag it overrides the hidden
            // title and the "1." text just set. It then hides rows two to four together with their
            // row views. For example, op1 "Alpha" ends up as "- Alpha" instead of "1.Alpha".
            if (flag == 1) {


                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(model.getTitle());

                txtFirstOption.setText("- " + model.getOp1());
                txtSecondOption.setVisibility(View.GONE);
                secondOptionView.setVisibility(View.GONE);
                txtThirdOption.setVisibility(View.GONE);
                thirdOptionView.setVisibility(View.GONE);
                txtForthOption.setVisibility(View.GONE);
                forthOptionView.setVisibility(View.GONE);

            }

            return view;
        }
    }

    /**
     * Sizes the buffer with available() and fills it with a single read, then decodes the bytes as
     * UTF-8. It returns null when opening or reading the asset throws IOException.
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
     * Page i of an alphaNumericFlag deck shows element i. The order here must follow the entry
     * order in flag_study_data.json, and there must be an element for every entry.
     */
    private static int[] flagImages = new int[]{R.drawable.flag_an_0, R.drawable.flag_an_1, R.drawable.flag_an_2,
            R.drawable.flag_an_3, R.drawable.flag_an_4, R.drawable.flag_an_5, R.drawable.flag_an_6, R.drawable.flag_an_7,
            R.drawable.flag_an_8, R.drawable.flag_an_9, R.drawable.flag_an_a, R.drawable.flag_an_b, R.drawable.flag_an_c,
            R.drawable.flag_an_d, R.drawable.flag_an_e, R.drawable.flag_an_f, R.drawable.flag_an_g, R.drawable.flag_an_h,
            R.drawable.flag_an_i, R.drawable.flag_an_j, R.drawable.flag_an_k, R.drawable.flag_an_l, R.drawable.flag_an_m,
            R.drawable.flag_an_n, R.drawable.flag_an_o, R.drawable.flag_an_p, R.drawable.flag_an_q, R.drawable.flag_an_r,
            R.drawable.flag_an_s, R.drawable.flag_an_t, R.drawable.flag_an_u, R.drawable.flag_an_v, R.drawable.flag_an_w,
            R.drawable.flag_an_x, R.drawable.flag_an_y, R.drawable.flag_an_z, R.drawable.flag_an_code_answering_pendant,
            R.drawable.flag_an_first_substitute, R.drawable.flag_an_second_substitute, R.drawable.flag_an_third_substitute};

    /**
     * Used for "night" decks, indexed by list position like the other arrays. Each entry in
     * night_study_data.json needs an element at its own position.
     */
    private static int[] nightImages = new int[]{R.drawable.night_study_1, R.drawable.night_study_2, R.drawable.night_study_3,
            R.drawable.night_study_4, R.drawable.night_study_5, R.drawable.night_study_6, R.drawable.night_study_7,
            R.drawable.night_study_8, R.drawable.night_study_9, R.drawable.night_study_10, R.drawable.night_study_11,
            R.drawable.night_study_12, R.drawable.night_study_13, R.drawable.night_study_14, R.drawable.night_study_15,
            R.drawable.night_study_16, R.drawable.night_study_17, R.drawable.night_study_18, R.drawable.night_study_19,
            R.drawable.night_study_20, R.drawable.night_study_21, R.drawable.night_study_22, R.drawable.night_study_23,
            R.drawable.night_study_24, R.drawable.night_study_25, R.drawable.night_study_26, R.drawable.night_study_27,
            R.drawable.night_study_28, R.drawable.night_study_29, R.drawable.night_study_30, R.drawable.night_study_31,
            R.drawable.night_study_32, R.drawable.night_study_33, R.drawable.night_study_34, R.drawable.night_study_35,
            R.drawable.night_study_36, R.drawable.night_study_37, R.drawable.night_study_38, R.drawable.night_study_39,
            R.drawable.night_study_40, R.drawable.night_study_41, R.drawable.night_study_42, R.drawable.night_study_43,
            R.drawable.night_study_44, R.drawable.night_study_45, R.drawable.night_study_46, R.drawable.night_study_47,
            R.drawable.night_study_48, R.drawable.night_study_49, R.drawable.night_study_50, R.drawable.night_study_51,
            R.drawable.night_study_52, R.drawable.night_study_53, R.drawable.night_study_54, R.drawable.night_study_55,
            R.drawable.night_study_56, R.drawable.night_study_57, R.drawable.night_study_58, R.drawable.night_study_59,
            R.drawable.night_study_60, R.drawable.night_study_61, R.drawable.night_study_62, R.drawable.night_study_63,
            R.drawable.night_study_64, R.drawable.night_study_65, R.drawable.night_study_66, R.drawable.night_study_67,
            R.drawable.night_study_68, R.drawable.night_study_69, R.drawable.night_study_70, R.drawable.night_study_71,
            R.drawable.night_study_72, R.drawable.night_study_73, R.drawable.night_study_74, R.drawable.night_study_75,
            R.drawable.night_study_76, R.drawable.night_study_77, R.drawable.night_study_78, R.drawable.night_study_79,
            R.drawable.night_study_80, R.drawable.night_study_81, R.drawable.night_study_82, R.drawable.night_study_83,
            R.drawable.night_study_84, R.drawable.night_study_85, R.drawable.night_study_86, R.drawable.night_study_87,
            R.drawable.night_study_88, R.drawable.night_study_89, R.drawable.night_study_90, R.drawable.night_study_91,
            R.drawable.night_study_92, R.drawable.night_study_93, R.drawable.night_study_94, R.drawable.night_study_95,
            R.drawable.night_study_96, R.drawable.night_study_97, R.drawable.night_study_98, R.drawable.night_study_99,
            R.drawable.night_study_100, R.drawable.night_study_101, R.drawable.night_study_102, R.drawable.night_study_103,
            R.drawable.night_study_104, R.drawable.night_study_105, R.drawable.night_study_106, R.drawable.night_study_107,
            R.drawable.night_study_108, R.drawable.night_study_109, R.drawable.night_study_110, R.drawable.night_study_111,
            R.drawable.night_study_112, R.drawable.night_study_113, R.drawable.night_study_114, R.drawable.night_study_115,
            R.drawable.night_study_116, R.drawable.night_study_117, R.drawable.night_study_118, R.drawable.night_study_119,
            R.drawable.night_study_120, R.drawable.night_study_121, R.drawable.night_study_122, R.drawable.night_study_123,
            R.drawable.night_study125, R.drawable.night_study_125, R.drawable.night_study_126, R.drawable.night_study_127,
            R.drawable.night_study_128, R.drawable.night_study_129, R.drawable.night_study_130, R.drawable.night_study_131,
            R.drawable.night_study_132, R.drawable.night_study_133, R.drawable.night_study_134, R.drawable.night_study_135,
            R.drawable.night_study_136, R.drawable.night_study_137, R.drawable.night_study_138, R.drawable.night_study_139,
            R.drawable.night_study_140, R.drawable.night_study_141, R.drawable.night_study_142, R.drawable.night_study_143,
            R.drawable.night_study_144, R.drawable.night_study_145, R.drawable.night_study_146, R.drawable.night_study_147,
            R.drawable.night_study_148, R.drawable.night_study_149, R.drawable.night_study_150, R.drawable.night_study_151,
            R.drawable.night_study_152, R.drawable.night_study_153, R.drawable.night_study_154, R.drawable.night_study_155,
            R.drawable.night_study_156, R.drawable.night_study_157, R.drawable.night_study_158, R.drawable.night_study_159,
            R.drawable.night_study_160, R.drawable.night_study_161, R.drawable.night_study_162, R.drawable.night_study_163,
            R.drawable.night_study_164, R.drawable.night_study_165, R.drawable.night_study_166, R.drawable.night_study_167,
            R.drawable.night_study_168, R.drawable.night_study_169, R.drawable.night_study_170, R.drawable.night_study_171,
            R.drawable.night_study_172, R.drawable.night_study_173, R.drawable.night_study_174, R.drawable.night_study_175,
            R.drawable.night_study_176, R.drawable.night_study_177, R.drawable.night_study_178, R.drawable.night_study_179,
            R.drawable.night_study_180, R.drawable.night_study_181, R.drawable.night_study_182, R.drawable.night_study_183,
            R.drawable.night_study_184, R.drawable.night_study_185, R.drawable.night_study_186, R.drawable.night_study_187,
            R.drawable.night_study_188, R.drawable.night_study_189, R.drawable.night_study_190, R.drawable.night_study_191,
            R.drawable.night_study_192, R.drawable.night_study_193, R.drawable.night_study_194, R.drawable.night_study_195,
            R.drawable.night_study_196, R.drawable.night_study_197, R.drawable.night_study_198, R.drawable.night_study_199,
            R.drawable.night_study_200, R.drawable.night_study_201, R.drawable.night_study_202, R.drawable.night_study_203,
            R.drawable.night_study_204, R.drawable.night_study_205, R.drawable.night_study_206, R.drawable.night_study_207,
            R.drawable.night_study_208, R.drawable.night_study_209, R.drawable.night_study_210, R.drawable.night_study_211,
            R.drawable.night_study_212, R.drawable.night_study_213, R.drawable.night_study_214, R.drawable.night_study_215,
            R.drawable.night_study_216, R.drawable.night_study_217, R.drawable.night_study_218, R.drawable.night_study_219,
            R.drawable.night_study_220, R.drawable.night_study_221, R.drawable.night_study_222, R.drawable.night_study_223,
            R.drawable.night_study_224, R.drawable.night_study_225, R.drawable.night_study_226};


    /**
     * Used for "day" decks: page i shows element i, so day_study_data.json must not have more
     * entries than this array has elements.
     */
    private static int[] dayImages = new int[]{R.drawable.day_study_1, R.drawable.day_study_2, R.drawable.day_study_3,
            R.drawable.day_study_4, R.drawable.day_study_5, R.drawable.day_study_6, R.drawable.day_study_7,
            R.drawable.day_study_8, R.drawable.day_study_9, R.drawable.day_study_10, R.drawable.day_study_11,
            R.drawable.day_study_12, R.drawable.day_study_13, R.drawable.day_study_14, R.drawable.day_study_15,
            R.drawable.day_study_16, R.drawable.day_study_17, R.drawable.day_study_18, R.drawable.day_study_19,
            R.drawable.day_study_20, R.drawable.day_study_21, R.drawable.day_study_22, R.drawable.day_study_23,
            R.drawable.day_study_24, R.drawable.day_study_25, R.drawable.day_study_26, R.drawable.day_study_27};

    /**
     * Used for "lateralCardinal" decks, paired by position with the entries of
     * lateralCardinal_study_data.json.
     */
    private static int[] lateralCardinalImage = new int[]{R.drawable.bouysimage1, R.drawable.bouysimage2, R.drawable.bouysimage3,
            R.drawable.bouysimage4, R.drawable.bouysimage5, R.drawable.bouysimage6, R.drawable.bouysimage7,
            R.drawable.bouysimage8, R.drawable.bouysimage9, R.drawable.bouysimage10, R.drawable.bouysimage11,
            R.drawable.bouysimage12, R.drawable.bouysimage13, R.drawable.bouysimage14, R.drawable.bouysimage15,
            R.drawable.bouysimage16, R.drawable.bouysimage17, R.drawable.bouysimage18, R.drawable.bouysimage19,
            R.drawable.bouysimage20, R.drawable.bouysimage21, R.drawable.bouysimage22, R.drawable.bouysimage23,
            R.drawable.bouysimage24, R.drawable.bouysimage25, R.drawable.bouysimage26, R.drawable.bouysimage27,
            R.drawable.bouysimage28, R.drawable.bouysimage29, R.drawable.bouysimage30, R.drawable.bouysimage31,
            R.drawable.bouysimage32, R.drawable.bouysimage33, R.drawable.bouysimage34, R.drawable.bouysimage35,
            R.drawable.bouysimage36, R.drawable.bouysimage37, R.drawable.bouysimage38, R.drawable.bouysimage39,
            R.drawable.bouysimage40};


    /**
     * Inner (non-static) class, because getItem and getCount read signalType and listInfo from the
     * enclosing activity. Being a state pager adapter, it may drop off-screen fragments and call
     * getItem again when they come back.
     */
    public class MyQuestionPageAdapter extends FragmentStatePagerAdapter {

        public MyQuestionPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            if (signalType.equals("day")) {
                return QuestionFragment.newInstance(i, dayImages, listInfo, 0);
            } else if (signalType.equals("night")) {
                return QuestionFragment.newInstance(i, nightImages, listInfo, 0);
            } else if (signalType.equals("alphaNumericFlag")) {
                return QuestionFragment.newInstance(i, flagImages, listInfo, 1);
            } else if (signalType.equals("lateralCardinal")) {
                return QuestionFragment.newInstance(i, lateralCardinalImage, listInfo, 2);
            } else
                return null;
        }

        @Override
        public int getCount() {
            // The page count follows the parsed list, not the image array, so the deck's length is
            // set by the JSON asset.
            return listInfo.size();
        }

    }
}
