/*
 * Loads recipe listings from UTF-16 text assets and keeps them in public lists for the caller. The
 * constructor opens a RecipeDatabase and reads the foodType setting. loadRecipes then reads a list
 * of file names chosen by that type, followed by each named file's alternating title and name
 * lines. loadBanglaCategories must run after loadRecipes, because it walks recipeTitles to build
 * running offsets and flat labels joined with category names. The same assetStream and reader
 * fields are reused for every file, and close releases the database.
 */
package app.recipes;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class RecipeStore {

    private Context context;
    public RecipeDatabase database = null;
    private ArrayList<String> fileNames;
    /**
     * One line of list_bangla.txt per entry, matched by index to the recipe file at the same
     * position.
     */
    public ArrayList<String> categoryNames;
    /**
     * Every title in file order, each followed by a newline, a dash and its category name.
     */
    public ArrayList<String> categoryLabels;
    /**
     * One inner list per file named in the list, in list order; recipeNames lines up with it by
     * index.
     */
    public ArrayList<ArrayList<String>> recipeTitles;
    public ArrayList<ArrayList<String>> recipeNames;
    /**
     * Running start index of each file's titles within categoryLabels, plus one final entry
     * holding the total.
     */
    public ArrayList<Integer> categoryOffsets;
    public int foodType;
    public int counts[];

    /**
     * Null until loadSavedRecords runs; then it holds the four parallel rating lists from
     * RecipeDatabase.getRecords.
     */
    public ArrayList<String> savedRecords[] = null;
    public InputStream assetStream;
    public BufferedReader reader;

    /**
     * Closes the connection that loadSettings opened.
     */
    public void close() {
        if (database != null)
            database.close();
    }

    public RecipeStore(Context context)
    {
        this.context = context;
        loadSettings();
    }

    public void loadSettings() {
        database = new RecipeDatabase(context);
        database.open();
        foodType = database.getIntSetting(RecipeDatabase.TABLE_INFO_SETTING_KEY_FOOD_TYPE, 3);
    }

    public void loadRecipes() {
        recipeNames = new ArrayList<ArrayList<String>>();
        recipeTitles = new ArrayList<ArrayList<String>>();
        ArrayList<String> currentRecipeNames = new ArrayList<String>();
        ArrayList<String> currentRecipeTitles = new ArrayList<String>();

        fileNames = new ArrayList<String>();

        // Type 2 reads list_hindu.txt and type 1 reads list.txt; any other value, including the
        // default 3, reads list_all.txt.
        if(foodType == RecipeDatabase.FOOD_TYPE_HINDU)   //hindu food
        {
            try {
                assetStream = context.getAssets().open("list_hindu.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        if(foodType == RecipeDatabase.FOOD_TYPE_NORMAL)
        {
            try {
                assetStream = context.getAssets().open("list.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                assetStream = context.getAssets().open("list_all.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        try {
            reader = new BufferedReader(new InputStreamReader(assetStream, "UTF-16"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String mLine;
        try {
            // Each trimmed line is a base name; the matching asset is that name plus .txt.
            while ((mLine = reader.readLine()) != null) {
                mLine = mLine.trim();
                fileNames.add(mLine);
            }
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // One IOException while reading any recipe file ends the whole loop, so later files get no
        // entry in recipeNames or recipeTitles.
        try {
            for (int i = 0; i < fileNames.size(); i++)
            {
                try {
                    assetStream = context.getAssets().open(fileNames.get(i).toString()+".txt");

                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    reader = new BufferedReader(new InputStreamReader(assetStream, "UTF-16"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                int lineNo = 1;
                currentRecipeNames = new ArrayList<String>();
                currentRecipeTitles = new ArrayList<String>();

                // odd lines hold titles, even lines hold names
                while ((mLine = reader.readLine()) != null) {
                    mLine = mLine.trim();
                    // Example: the lines "Soup", "soup_1", "Rice", "rice_2" give titles [Soup,
                    // Rice] and names [soup_1, rice_2]; an odd line count leaves one more title
                    // than names.
                    if(lineNo%2 == 1) currentRecipeTitles.add(mLine.toString());
                    else currentRecipeNames.add(mLine.toString());

                    lineNo++;
                }
                reader.close();
                recipeNames.add(currentRecipeNames);
                recipeTitles.add(currentRecipeTitles);

            }
        }		catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadBanglaCategories() {
        categoryLabels = new ArrayList<String>();
        categoryNames = new ArrayList<String>();

        try {
            assetStream = context.getAssets().open("list_bangla.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            reader = new BufferedReader(new InputStreamReader(assetStream, "UTF-16"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String mLine;
        try {
            while ((mLine = reader.readLine()) != null) {
                mLine = mLine.trim();
                categoryNames.add(mLine);
            }
            reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        categoryOffsets = new ArrayList<Integer>();
        categoryOffsets.add(0);

        // Example: files with 3 and 2 titles give offsets [0, 3, 5], and the labels for file i
        // start at offsets[i].
        for(int i = 0;i<recipeTitles.size();i++)
        {
            int prev = categoryOffsets.get(i);
            int count = recipeTitles.get(i).size();
            categoryOffsets.add(prev+count);
            for(int j = 0;j<recipeTitles.get(i).size();j++)
            {

                // categoryNames.get(i) needs list_bangla.txt to have at least as many lines as
                // there are recipe files, otherwise an IndexOutOfBoundsException is thrown.
                categoryLabels.add(recipeTitles.get(i).get(j)+"\n"+"-"+categoryNames.get(i));
            }
        }
    }

    /**
     * Takes a fresh snapshot from the database; later saveRating calls are not reflected until
     * this runs again.
     */
    public void loadSavedRecords() {
        savedRecords = database.getRecords();
    }
}
