/*
 * Drives ColorPicker in both modes against the database. Each test stores a known colour or relies
 * on the defaults, then opens the activity with the "object" extra and taps the picker through the
 * window. It checks that the swatches and preview follow the picked colour. Saving must write only
 * the chosen colour, and cancelling or pressing back must write nothing.
 */
package com.ixvenia.bangali_ranna.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import app.recipes.RecipeDatabase;

import com.ixvenia.bangali_ranna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * Differs from both defaults, so seeing it on opening proves the stored colour was loaded.
     */
    private static final int STORED = 0xFF336699;
    private final RecipeDatabase database = new RecipeDatabase(RuntimeEnvironment.getApplication()).open();

    private static ColorPicker open(String object) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPicker.class).putExtra("object", object);
        return Robolectric.buildActivity(ColorPicker.class, intent).setup().get();
    }

    private static int color(View view) {
        // Fails with ClassCastException if the view's background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Taps the window at two points of the picker's saturation/value panel. */
    private static void touchTwoPoints(ColorPicker activity) {
        View picker = activity.color_picker_view;
        int[] origin = new int[2];
        // The events go to the decor view, so the view-local fractions are shifted by the picker's
        // position in the window.
        picker.getLocationInWindow(origin);
        float[][] points = {{0.2f, 0.3f}, {0.4f, 0.6f}};
        for (float[] point : points) {
            // Each point gets a complete tap, DOWN then UP at the same spot, so no drag is
            // involved.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                        origin[0] + point[0] * picker.getWidth(), origin[1] + point[1] * picker.getHeight(), 0));
            }
        }
    }

    /** The preview's text colour in text mode, else its background colour. */
    private static int preview(ColorPicker activity, boolean textMode) {
        return textMode ? activity.textViewExampleMessage.getCurrentTextColor() : color(activity.scrollViewExampleBackground);
    }

    /** Opens the picker, checks that touches move the new swatch and the preview, then saves. */
    private static int pickAndSave(String object, boolean textMode) {
        ColorPicker activity = open(object);
        assertEquals(STORED, preview(activity, textMode));
        assertEquals(STORED, color(activity.bPrevious));
        assertEquals(STORED, color(activity.bNewColor));

        touchTwoPoints(activity);
        int picked = activity.color_picker_view.getColor();
        // The taps must move the colour off the stored one, and the new swatch and preview must
        // follow it while the previous swatch stays put.
        assertNotEquals(STORED, picked);
        assertEquals(picked, color(activity.bNewColor));
        assertEquals(picked, preview(activity, textMode));
        assertEquals(STORED, color(activity.bPrevious));

        // Saving also finishes the activity.
        activity.bSetNewColor.performClick();
        assertTrue(activity.isFinishing());
        return picked;
    }

    @Test
    public void textModePicksAndStoresTheTextColour() {
        database.setTextColor(STORED);
        assertEquals(pickAndSave("text", true), database.getTextColor());
        // The other colour stays at its default, so saving writes only the current mode's own
        // setting.
        assertEquals(0xDDB9D682, database.getBackgroundColor());
    }

    @Test
    public void backgroundModePicksAndStoresTheBackgroundColour() {
        database.setBackgroundColor(STORED);
        assertEquals(pickAndSave("background", false), database.getBackgroundColor());
        assertEquals(0xFF000000, database.getTextColor());
    }

    @Test
    public void cancelAndBackStoreNothing() {
        ColorPicker cancelled = open("text");
        touchTwoPoints(cancelled);
        cancelled.bCancle.performClick();
        assertTrue(cancelled.isFinishing());

        ColorPicker backed = open("background");
        touchTwoPoints(backed);
        backed.onBackPressed();
        assertTrue(backed.isFinishing());

        // Both colours are still the defaults after the picks that were cancelled or backed out
        // of.
        assertEquals(0xFF000000, database.getTextColor());
        assertEquals(0xDDB9D682, database.getBackgroundColor());
    }

    @Test
    public void optionsMenuInflates() {
        ColorPicker activity = open("text");
        // PopupMenu is used only to supply a real Menu to inflate into; its anchor view does not
        // matter.
        Menu menu = new PopupMenu(activity, activity.bCancle).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
    }
}
