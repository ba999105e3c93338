/*
 * Exercises RecipeDatabase's key-value settings, their defaults and the rating records. It also
 * checks that RecipeStore.loadSavedRecords reads those records back as four parallel lists: ids,
 * ratings, categories and titles.
 */
package app.recipes;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeDatabaseTest {
    /**
     * A new instance per test method; the default checks below assume each test starts with no
     * stored settings.
     */
    private final RecipeDatabase database = new RecipeDatabase(RuntimeEnvironment.getApplication()).open();

    @Test
    public void settingsReplaceOldValuesAndFallBackToDefaults() {
        assertEquals(5, database.getIntSetting("count", 5));
        database.setIntSetting("count", 1);
        // Writing a key twice keeps only the latest value.
        database.setIntSetting("count", 2);
        assertEquals(2, database.getIntSetting("count", 5));

        assertEquals("none", database.getStringSetting("name", "none"));
        database.setStringSetting("name", "Rahim");
        database.setStringSetting("name", "Karim");
        assertEquals("Karim", database.getStringSetting("name", "none"));

        // Unset colours fall back to opaque black text and a 0xDDB9D682 background.
        assertEquals(0xFF000000, database.getTextColor());
        assertEquals(0xDDB9D682, database.getBackgroundColor());
        database.setTextColor(0xFF112233);
        database.setBackgroundColor(0x80445566);
        assertEquals(0xFF112233, database.getTextColor());
        assertEquals(0x80445566, database.getBackgroundColor());

        assertEquals(-1, database.getIntSetting(RecipeDatabase.TABLE_INFO_SETTING_KEY_TEXT_SIZE, -1));
        // getTextSize both returns the default 9 and stores it, as the next line checks.
        assertEquals(9, database.getTextSize());
        assertEquals(9, database.getIntSetting(RecipeDatabase.TABLE_INFO_SETTING_KEY_TEXT_SIZE, -1));
    }

    @Test
    public void ratingsKeepOneRowPerIdAndLoadIntoTheStore() {
        database.saveRating("7", "3", "fish", "ইলিশ ভাপা");
        // Saving the same id again replaces the rating instead of adding a row, and that id keeps
        // its place ahead of 9.
        database.saveRating("7", "5", "fish", "ইলিশ ভাপা");
        database.saveRating("9", "4", "sweets", "রসগোল্লা");
        RecipeStore store = new RecipeStore(RuntimeEnvironment.getApplication());
        store.loadSavedRecords();
        assertEquals(Arrays.asList("7", "9"), store.savedRecords[0]);
        assertEquals(Arrays.asList("5", "4"), store.savedRecords[1]);
        assertEquals(Arrays.asList("fish", "sweets"), store.savedRecords[2]);
        assertEquals(Arrays.asList("ইলিশ ভাপা", "রসগোল্লা"), store.savedRecords[3]);

        // Deleting by id leaves only the other row, and clearRecords empties the lists.
        database.deleteRecord("7");
        assertEquals(Collections.singletonList("9"), database.getRecords()[0]);
        database.clearRecords();
        assertEquals(Collections.emptyList(), database.getRecords()[0]);
        store.close();
    }
}
