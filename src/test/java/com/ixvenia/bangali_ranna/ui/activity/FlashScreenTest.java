/*
 * Covers FlashScreen's first-run form and its hand-off to MainActivity. It tests the name and
 * food-type checks with their toasts, the three mutually exclusive food-type boxes, the settings
 * the form stores, and a returning run that skips the form. Every successful path ends by running
 * the looper long enough for the logo animation. It then checks that MainActivity was started and
 * the splash screen finished.
 */
package com.ixvenia.bangali_ranna.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;

import app.recipes.RecipeDatabase;

import com.ixvenia.bangali_ranna.R;
import com.ixvenia.bangali_ranna.application.BangaliRannaApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

    private static RecipeDatabase database() {
        // Opens a new connection on each call, so every read sees what the activity stored.
        return new RecipeDatabase(RuntimeEnvironment.getApplication()).open();
    }

    private static FlashScreen open() {
        return Robolectric.buildActivity(FlashScreen.class).setup().get();
    }

    /** Runs the logo animation and checks that it ends in MainActivity. */
    private static void assertGoesToMain(FlashScreen activity) {
        // Three seconds of main-looper time lets the animation's scheduled work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appStartsOnTheFirstRunForm() {
        // Robolectric builds the Application named in the manifest, which must be BangaliRannaApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BangaliRannaApp);
        FlashScreen activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutUserInfo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutAppname).getVisibility());
    }

    @Test
    public void formRefusesShortNameAndMissingFoodType() {
        FlashScreen activity = open();
        activity.nameEditText.setText("Ab");
        activity.findViewById(R.id.checkboxHindu).performClick();
        activity.okButton.performClick();
        // The name is rejected even with a food type chosen, so a two-letter name alone is too
        // short.
        assertEquals("Please give your proper name", ShadowToast.getTextOfLatestToast());

        activity.nameEditText.setText("Abc");
        // This second click unchecks Hindu again, leaving no food type. A three-letter name passes
        // the name check, so the religion message appears.
        activity.findViewById(R.id.checkboxHindu).performClick();
        activity.okButton.performClick();
        assertEquals("Please select your religion.", ShadowToast.getTextOfLatestToast());
        // Neither failure may store anything.
        assertEquals(-1, database().getIntSetting("foodType", -1));
        assertEquals("", database().getStringSetting("name", ""));
    }

    @Test
    public void okStoresUserAndOpensMain() {
        FlashScreen activity = open();
        activity.nameEditText.setText("Rahim");
        activity.findViewById(R.id.checkboxAllReligion).performClick();
        activity.okButton.performClick();
        assertEquals("Hi, Rahim", activity.userNameText.getText().toString());
        assertEquals(View.VISIBLE, activity.appNameLayout.getVisibility());
        // The all-religions box is stored as food type 3; Muslim is 1, as a later test shows.
        assertEquals(3, database().getIntSetting("foodType", -1));
        assertEquals("Rahim", database().getStringSetting("name", ""));
        assertGoesToMain(activity);
    }

    @Test
    public void keyboardDoneActsAsOk() {
        FlashScreen activity = open();
        activity.nameEditText.setText("Sumon");
        activity.findViewById(R.id.checkboxMuslim).performClick();
        // Simulates the keyboard's Done key, which must take the same path as the OK button.
        activity.nameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, database().getIntSetting("foodType", -1));
        assertGoesToMain(activity);
    }

    @Test
    public void checkingOneBoxClearsTheOthers() {
        FlashScreen activity = open();
        activity.findViewById(R.id.checkboxMuslim).performClick();
        activity.findViewById(R.id.checkboxHindu).performClick();
        assertTrue(activity.hinduCheckBox.isChecked());
        activity.findViewById(R.id.checkboxAllReligion).performClick();
        assertTrue(activity.allReligionCheckBox.isChecked());
        assertTrue(!activity.muslimCheckBox.isChecked() && !activity.hinduCheckBox.isChecked());
    }

    @Test
    public void returningRunSkipsTheFormOnlyForAKnownFoodType() {
        // Food type 4 with no stored name still shows the form.
        database().setIntSetting("foodType", 4);
        assertEquals(View.VISIBLE, open().userInfoLayout.getVisibility());

        database().setStringSetting("name", "Rina");
        // With a name and food type 2, the form is skipped and the greeting uses the stored name.
        database().setIntSetting("foodType", 2);
        FlashScreen activity = open();
        assertEquals(View.GONE, activity.userInfoLayout.getVisibility());
        assertEquals("Hi, Rina", activity.userNameText.getText().toString());
        assertGoesToMain(activity);
    }

    @Test
    public void optionsMenuInflates() {
        FlashScreen activity = open();
        // A PopupMenu only supplies a real Menu to inflate into.
        Menu menu = new PopupMenu(activity, activity.okButton).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
    }
}
