/*
 * Checks each bundled JSON data file against the static image arrays its reader activity uses,
 * read by reflection. Study files must match images by position. Self-test files must name valid
 * image indexes, carry every field the reader asks for, hold four distinct options that include
 * the answer, and cover each question id from 1 up to a given maximum.
 */
package com.lantara.app.rorlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each data file, read as its reader reads it, fits the reader's id range and image array. */
@RunWith(RobolectricTestRunner.class)
public class DataFilesTest {

    static JSONArray read(String file) throws Exception {
        // The \\A delimiter matches only at input start, so next() returns the whole stream as one
        // token; on an empty file next() throws.
        try (java.util.Scanner scanner = new java.util.Scanner(
                RuntimeEnvironment.getApplication().getAssets().open(file), "UTF-8").useDelimiter("\\A")) {
            // Each file is one JSON object whose array under "ror" holds the entries.
            return new JSONObject(scanner.next()).getJSONArray("ror");
        }
    }

    static int[] images(Class<?> reader, String array) throws Exception {
        // A null owner reads a static field; the image arrays are static on the reader classes.
        return (int[]) SelfTestTest.field(reader, null, array);
    }

    static void checkStudy(String file, String array, List<String> keys) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[] images = images(SignalStudy.class, array);
        JSONArray entries = read(file);
        // Entries may be fewer than images but must be more than one; entry i pairs with images[i]
        // by position, not by id.
        assertTrue(file, entries.length() > 1 && entries.length() <= images.length);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            for (String key : keys) {
                // getString throws JSONException for a missing key, so this loop fails the test on
                // any absent field without an assert.
                entry.getString(key);
            }
            assertEquals(file, res.getResourceEntryName(images[i]), entry.getString("imgName"));
        }
    }

    static void checkSelfTest(String file, Class<?> reader, String array, String idKey, int max) throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[] images = images(reader, array);
        JSONArray entries = read(file);
        // Sized max+1 so that ids index it directly; slot 0 stays unused, and ids outside 1..max
        // are ignored rather than failing.
        boolean[] drawn = new boolean[max + 1];
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            int id = entry.getInt(idKey);
            if (id >= 1 && id <= max) {
                drawn[id] = true;
            }
            int img = entry.getInt("ImgID");
            assertTrue(file + " ImgID " + img, img >= 0 && img < images.length);
            assertEquals(file, res.getResourceEntryName(images[img]), entry.getString("imgName"));
            entry.getString("SubQuestionId");
            entry.getString("Section");
            entry.getInt("Id");
            entry.getInt("QuestionId");
            List<String> options = Arrays.asList(entry.getString("Op1"), entry.getString("Op2"),
                    entry.getString("Op3"), entry.getString("Op4"));
            // A set of the four options has size 4 only if no two are equal; for example, one
            // duplicated option gives 3.
            assertEquals(file + " options " + options, 4, new HashSet<>(options).size());
            assertTrue(file + " answer " + entry.getString("Ans"), options.contains(entry.getString("Ans")));
        }
        // Every id from 1 to max must appear, but duplicates are allowed, so ids 1, 1, 2 pass for
        // max 2.
        for (int id = 1; id <= max; id++) {
            assertTrue(file + " has no entry for id " + id, drawn[id]);
        }
    }

    @Test
    public void dataFilesFitTheirReaders() throws Exception {
        List<String> four = Arrays.asList("id", "imgName", "op1", "op2", "op3", "op4");
        checkStudy("day_study_data.json", "dayImages", four);
        checkStudy("night_study_data.json", "nightImages", four);
        checkStudy("flag_study_data.json", "flagImages", Arrays.asList("id", "imgName", "op1", "title"));
        checkStudy("lateralCardinal_study_data.json", "lateralCardinalImage",
                Arrays.asList("id", "imgName", "op1", "op2", "op3", "op4", "op5", "title"));

        checkSelfTest("day_selftest_data.json", TestSignal.class, "dayImages", "QuestionId", 27);
        checkSelfTest("night_selftest_data.json", TestSignal.class, "nightImages", "QuestionId", 226);
        checkSelfTest("lateralCardinal_selftest_data.json", TestSignal.class, "lateralCardinalImage", "QuestionId", 38);
        // The same file is checked twice because two readers each hold their own copy of the image
        // array.
        checkSelfTest("lateralCardinal_selftest_data.json", LaterCardinalTest.class, "lateralCardinalImage", "QuestionId", 38);
        checkSelfTest("flag_selftest_data.json", FlagSelftest.class, "flagImages", "Id", 40);
    }
}
