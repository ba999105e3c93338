/*
 * Sets the stored food type before each launch and compares MainActivity's list with the expected
 * labels. Each label is the title, then a newline, a dash and the category, grouped as fish, meat
 * and sweets. Only the meat dishes change with the food type. The menu test checks that both
 * colour items start ColorPicker with the matching "object" extra.
 */
package com.ixvenia.bangali_ranna.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import app.recipes.RecipeDatabase;

import com.ixvenia.bangali_ranna.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity open(int foodType) {
        // Written before the activity is built, since the list is filled during onCreate.
        new RecipeDatabase(RuntimeEnvironment.getApplication()).open().setIntSetting("foodType", foodType);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> labels(String category, String... titles) {
        List<String> labels = new ArrayList<>();
        for (String title : titles) {
            labels.add(title + "\n-" + category);
        }
        return labels;
    }

    @Test
    public void listsTheRecipesOfEachFoodType() {
        // Meat dishes for food types 1, 2 and 3 in that order; type 3 lists every one.
        String[][] meatOfType = {
                {"গরুর কালা ভুনা", "মোরগ পোলাও"},
                {"কষা মাংস"},
                {"কষা মাংস", "গরুর কালা ভুনা", "মোরগ পোলাও"}};
        for (int foodType = 1; foodType <= 3; foodType++) {
            String[] meat = meatOfType[foodType - 1];
            List<String> expected = labels("মাছ", "ইলিশ ভাপা", "চিংড়ি মালাইকারি", "রুই মাছের কালিয়া");
            expected.addAll(labels("মাংস", meat));
            expected.addAll(labels("মিষ্টি", "রসগোল্লা", "মিষ্টি দই"));

            MainActivity activity = open(foodType);
            ListAdapter adapter = ((ListView) activity.findViewById(R.id.listViewCategories)).getAdapter();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                shown.add((String) adapter.getItem(i));
            }
            assertEquals(expected, shown);
            // Holds the start index of each category plus the total; with two meat dishes this is
            // [0, 3, 5, 7].
            assertEquals(Arrays.asList(0, 3, 3 + meat.length, 5 + meat.length), activity.store.categoryOffsets);
        }
    }

    @Test
    public void menuOpensTheColourPickerForTextAndBackground() {
        MainActivity activity = open(1);
        // The PopupMenu only supplies a Menu to inflate into.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.listViewCategories)).getMenu();
        activity.onCreateOptionsMenu(menu);
        int[] items = {R.id.action_text_color, R.id.action_background_color};
        String[] objects = {"text", "background"};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own item started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ColorPicker.class.getName(), next.getComponent().getClassName());
            assertEquals(objects[i], next.getStringExtra("object"));
        }
    }
}
