/*
 * Builds the recipe list when the activity is created. A RecipeStore is opened and filled, and its
 * categoryLabels feed a plain one-line ArrayAdapter. The same store is closed when the activity is
 * destroyed. The options menu's two colour items both start ColorPicker, and the "object" extra
 * tells it which colour to edit.
 */
package com.ixvenia.bangali_ranna.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.recipes.RecipeStore;

import com.ixvenia.bangali_ranna.R;

/**
 * Lists the recipes of the stored food type, each labelled with its category, and opens the
 * colour picker for the text or background colour.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Package-visible so MainActivityTest can read its categoryOffsets.
     */
    RecipeStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.store = new RecipeStore(this);
        this.store.loadRecipes();
        this.store.loadBanglaCategories();
        ListView list = findViewById(R.id.listViewCategories);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.store.categoryLabels));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_text_color || id == R.id.action_background_color) {
            Intent intent = new Intent(this, ColorPicker.class);
            // ColorPicker chooses its mode from this string, and ColorPickerTest opens it with
            // exactly "text" and "background".
            intent.putExtra("object", id == R.id.action_text_color ? "text" : "background");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the store this instance made in onCreate.
        this.store.close();
    }
}
