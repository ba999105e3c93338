/*
 * Lets the user pick either the text color or the background color from a ColorPickerView,
 * previews it live on a sample message and scroll area, and stores it through RecipeDatabase. The
 * intent extra "object" chooses the mode. onCreate opens the database, paints the preview with
 * both stored colors, and seeds the picker and both swatches with the color being edited. Each
 * touch on the picker then updates selectedColor, the new-color swatch and the matching preview
 * element. The set button saves and finishes, while cancel and back close the database without
 * saving.
 */
package com.ixvenia.bangali_ranna.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.recipes.RecipeDatabase;

import com.ixvenia.bangali_ranna.R;
import com.ixvenia.bangali_ranna.ui.view.ColorPickerView;

public class ColorPicker extends AppCompatActivity implements View.OnClickListener {
    Button bNewColor;
    Button bPrevious;
    Button bSetNewColor;
    Button bCancle;
    RecipeDatabase database;
    TextView textViewExampleMessage;
    ScrollView scrollViewExampleBackground;
    ColorPickerView color_picker_view;
    /**
     * Color written by saveColor; starts at -1, is replaced in onCreate by the stored color for
     * the current mode, and then by each picker touch.
     */
    int selectedColor;
    /**
     * True only when the "object" extra equals "text"; decides which stored setting is edited and
     * which preview element follows the picker.
     */
    boolean isTextMode;

    /**
     * Writes the color only to the setting for the current mode, then closes the database before
     * finishing the screen.
     */
    void saveColor() {
        if (isTextMode) {
            database.setTextColor(selectedColor);
        } else {
            database.setBackgroundColor(selectedColor);
        }
        database.close();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves without saving, but the database is still closed first.
        database.close();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel throws away the selection; only the set button reaches saveColor.
        if (id == R.id.bCancle) {
            database.close();
            finish();
        } else if (id == R.id.bSetNewColor) {
            saveColor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        this.selectedColor = -1;
        this.bSetNewColor = findViewById(R.id.bSetNewColor);
        this.bSetNewColor.setOnClickListener(this);
        this.bCancle = findViewById(R.id.bCancle);
        this.bCancle.setOnClickListener(this);
        this.bPrevious = findViewById(R.id.bPrevious);
        this.bPrevious.setOnClickListener(this);
        this.bNewColor = findViewById(R.id.bNewColor);
        this.bNewColor.setOnClickListener(this);
        this.database = new RecipeDatabase(this);
        this.database.open();
        this.scrollViewExampleBackground = findViewById(R.id.scrollViewExampleBackground2);
        this.textViewExampleMessage = findViewById(R.id.textViewExampleMessage2);
        this.scrollViewExampleBackground.setBackgroundColor(this.database.getBackgroundColor());
        this.textViewExampleMessage.setTextColor(this.database.getTextColor());
        // Any value other than "text" selects background mode.
        if (getIntent().getStringExtra("object").equals("text")) {
            this.isTextMode = true;
            this.selectedColor = this.database.getTextColor();
            // Both swatches start on the stored color; only bNewColor is recolored on touch, so
            // bPrevious keeps showing the original for comparison.
            this.bPrevious.setBackgroundColor(this.selectedColor);
            this.bNewColor.setBackgroundColor(this.selectedColor);
        } else {
            this.selectedColor = this.database.getBackgroundColor();
            this.bPrevious.setBackgroundColor(this.selectedColor);
            this.bNewColor.setBackgroundColor(this.selectedColor);
            this.isTextMode = false;
        }
        this.color_picker_view = findViewById(R.id.color_picker_view);
        this.color_picker_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event on the picker, including moves, so the swatch and the
                // preview follow a drag.
                ColorPicker.this.selectedColor = ColorPicker.this.color_picker_view.getColor();
                ColorPicker.this.bNewColor.setBackgroundColor(ColorPicker.this.selectedColor);
                if (ColorPicker.this.isTextMode) {
                    ColorPicker.this.textViewExampleMessage.setTextColor(ColorPicker.this.selectedColor);
                } else {
                    ColorPicker.this.scrollViewExampleBackground.setBackgroundColor(ColorPicker.this.selectedColor);
                }
                // Returning false leaves the event unconsumed, so the picker view still gets its
                // own touch handling.
                return false;
            }
        });
        // Starts the picker on the stored color, and the alpha slider lets the chosen color
        // include transparency.
        this.color_picker_view.setColor(this.selectedColor);
        this.color_picker_view.setAlphaSliderVisible(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database whenever the activity is destroyed, including ways of leaving that
        // don't pass through cancel, back or save.
        this.database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_color_picker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed and does nothing.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
