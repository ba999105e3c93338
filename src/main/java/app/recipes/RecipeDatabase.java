/*
 * Stores recipe ratings and app settings in a local SQLite database through one writable
 * connection. DbHelper creates three tables: ratings keyed by an id text, integer settings and
 * text settings, where each settings row holds a key in the id column and its value. open must run
 * before any other method, since it sets helper and db, and close ends the connection. Each setter
 * deletes the existing rows for its key and then inserts one, which keeps one row per key because
 * the tables declare no primary key or unique constraint. Getters fall back to a default when no
 * row exists.
 */
package app.recipes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import java.util.ArrayList;

public class RecipeDatabase {

    // DATABASE TABLES
    public static final String[] tableNames = {"rated_message_info",
            "app_info", "app_info_string"};


    // DATABASE INFO
    public static final String DATABASE_NAME =
            "sample_dev_recipe_book";
    /**
     * Passed to SQLiteOpenHelper as the schema version; raising it runs onUpgrade, which drops all
     * three tables and so wipes every saved rating and setting.
     */
    private static final int DATABASE_VERSION = 1;

    //TABLE_RATED_MESSAGE_INFO
    public static final String
            TABLE_RATED_MESSAGE_INFO_KEY_ID = "id",
            TABLE_RATED_MESSAGE_INFO_KEY_RATING = "rating",
            TABLE_RATED_MESSAGE_INFO_KEY_FILE_NAME = "file_name",
            TABLE_RATED_MESSAGE_INFO_KEY_TEXT_TITLE = "text_title";

    //TABLE_APP_INFO
    public static final String
            TABLE_INFO_SETTING_KEY_TEXT_SIZE = "text_size",
            TABLE_INFO_SETTING_KEY_TEXT_COLOR = "text_color",
            TABLE_INFO_SETTING_KEY_BACKGROUND_COLOR = "background_color",
            TABLE_INFO_SETTING_KEY_FOOD_TYPE = "foodType",
            KEY_ID = "id",
            KEY_VALUE = "value";
    /**
     * Values stored under the foodType setting; RecipeStore reads that setting with a default of
     * 3, which matches neither constant.
     */
    public static final int
            FOOD_TYPE_NORMAL = 1,
            FOOD_TYPE_HINDU = 2;

    /**
     * Null until open runs; close and every query depend on open having been called first.
     */
    private DbHelper helper;
    private final Context context;
    /**
     * Writable connection obtained in open and shared by every read and write method below.
     */
    private SQLiteDatabase db;

    private static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            super(context, RecipeDatabase.DATABASE_NAME, null,
                    RecipeDatabase.DATABASE_VERSION);
        }

        /**
         * Builds the three tables in tableNames order; the rest of the class uses indexes 0, 1 and
         * 2 to pick ratings, integer settings and text settings.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            String query;

            // String CREATE_TABLE_RATED_MESSAGE_INFO
            query = "CREATE TABLE " + tableNames[0] + "(" +
                    TABLE_RATED_MESSAGE_INFO_KEY_ID + " TEXT NOT NULL," +
                    TABLE_RATED_MESSAGE_INFO_KEY_RATING + " TEXT NOT NULL," +
                    TABLE_RATED_MESSAGE_INFO_KEY_FILE_NAME + " TEXT NOT NULL," +
                    TABLE_RATED_MESSAGE_INFO_KEY_TEXT_TITLE + " TEXT NOT NULL" +
                    ");";
            db.execSQL(query);

            // String CREATE_TABLE_APP_INFO
            query = "CREATE TABLE " + tableNames[1] + "(" +
                    KEY_ID + " TEXT NOT NULL," +
                    KEY_VALUE + " INTEGER" +
                    ");";
            db.execSQL(query);

            query = "CREATE TABLE " + tableNames[2] + "(" +
                    KEY_ID + " TEXT NOT NULL," +
                    KEY_VALUE + " TEXT NOT NULL" +
                    ");";
            db.execSQL(query);
        }

        /**
         * Ignores both version numbers: every table named in tableNames is dropped and recreated
         * empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String table : tableNames)
                db.execSQL("DROP TABLE IF EXISTS " + table);
            onCreate(db);
        }

    }

    public RecipeDatabase(Context c) {
        context = c;
    }

    /**
     * Returns this so a caller can chain new RecipeDatabase(c).open(); on first use,
     * getWritableDatabase creates the tables through DbHelper.onCreate.
     */
    public RecipeDatabase open() {
        helper = new DbHelper(context);
        db = helper.getWritableDatabase();
        return this;
    }
    public void close() {
        helper.close();
    }
    /**
     * Removes every rating row whose id equals num; any exception, including a
     * NullPointerException from a null num, is caught and discarded, so the caller sees no
     * failure.
     */
    public void deleteRecord(String num) {
        try { db.delete(tableNames[0], TABLE_RATED_MESSAGE_INFO_KEY_ID
                + "=?", new String[] { num.toString()});

        } catch (Exception e){}
    }

    /**
     * Replace-by-id: the old row for fn is deleted first, so at most one rating row per id
     * results; each argument must be non-null because toString is called on it.
     */
    public void saveRating(String fn, String rt ,String fname, String title) {
        deleteRecord(fn);

        ContentValues values = new ContentValues();
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_ID, fn.toString());
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_RATING, rt.toString());
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_FILE_NAME, fname.toString());
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_TEXT_TITLE, title.toString());
        db.insert(tableNames[0], null, values);
    }

    public void clearRecords() {
        db.execSQL("delete from " + tableNames[0]);
    }

    /**
     * Returns four parallel lists in column order id, rating, file name, title, so index i in each
     * list describes the same row; an empty table yields four empty lists. Row order is whatever
     * SQLite returns, since no ORDER BY is given.
     */
    public ArrayList<String> []getRecords() {
        String[] columns = new String[] {
                TABLE_RATED_MESSAGE_INFO_KEY_ID,
                TABLE_RATED_MESSAGE_INFO_KEY_RATING,
                TABLE_RATED_MESSAGE_INFO_KEY_FILE_NAME,
                TABLE_RATED_MESSAGE_INFO_KEY_TEXT_TITLE};
        Cursor data = db.query(tableNames[0], columns,
                null, null, null, null, null);
        int cID = data.getColumnIndex(TABLE_RATED_MESSAGE_INFO_KEY_ID);
        int cR = data.getColumnIndex(TABLE_RATED_MESSAGE_INFO_KEY_RATING);
        int cF = data.getColumnIndex(TABLE_RATED_MESSAGE_INFO_KEY_FILE_NAME);
        int cT = data.getColumnIndex(TABLE_RATED_MESSAGE_INFO_KEY_TEXT_TITLE);
        int numRows = data.getCount();
        ArrayList[] records = {new ArrayList<String>(),
                new ArrayList<String>(),
                new ArrayList<String>(),
                new ArrayList<String>()};
        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
        // runs.
        for(data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
            records[0].add(data.getString(cID));
            records[1].add(data.getString(cR));
            records[2].add(data.getString(cF));
            records[3].add(data.getString(cT));
        }
        data.close();
        return records;
    }

    /**
     * Looks up key in the integer table; the filter column is the string "id", the same as KEY_ID.
     * With a stored row ("foodType", 2), getIntSetting("foodType", 3) returns 2; with no row it
     * returns 3.
     */
    public int getIntSetting(String key, int default_value) {
        String[] columns = new String[] {KEY_VALUE};
        String pString = TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?";
        Cursor cursor = db.query(tableNames[1], columns, pString, new String[] { key.toString() }, null, null, null);
        // An empty cursor reports isAfterLast as true, so this branch is the no-row case.
        if(cursor.isAfterLast() == true){
            cursor.close();
            return default_value;
        }
        int index_value = cursor.getColumnIndex(KEY_VALUE);

        int value = default_value;
        // A fresh cursor sits before the first row, so moveToNext visits each match; if duplicate
        // rows exist the last one read wins.
        while (cursor.moveToNext()) {
            value = cursor.getInt(index_value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup as getIntSetting but against the text table, returning the stored string or
     * default_value.
     */
    public String getStringSetting(String key, String default_value) {
        String[] columns = new String[] {KEY_VALUE};
        String pString = TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?";
        Cursor cursor = db.query(tableNames[2], columns, pString, new String[] { key.toString() }, null, null, null);
        if(cursor.isAfterLast() == true){
            cursor.close();
            return default_value;
        }
        int index_value = cursor.getColumnIndex(KEY_VALUE);

        String value = default_value;
        while (cursor.moveToNext()) {
            value = cursor.getString(index_value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same delete-then-insert as setIntSetting with the fixed key background_color.
     */
    public void setBackgroundColor(int color)
    {
        db.delete(tableNames[1], TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?",
                new String[] { TABLE_INFO_SETTING_KEY_BACKGROUND_COLOR });

        ContentValues values = new ContentValues();
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_ID, TABLE_INFO_SETTING_KEY_BACKGROUND_COLOR);
        values.put(KEY_VALUE, color);
        db.insert(tableNames[1], null, values);
    }

    public int getBackgroundColor() {
        String[] columns = new String[] {KEY_VALUE};
        // The key is written into the WHERE clause as a quoted literal instead of a selection
        // argument; this works because the key is a constant with no quote characters.
        String pString = TABLE_RATED_MESSAGE_INFO_KEY_ID + "='"+TABLE_INFO_SETTING_KEY_BACKGROUND_COLOR+"'";
        Cursor cursor = db.query(tableNames[1], columns, pString, null, null, null, null);
        if(cursor.isAfterLast() == true){
            cursor.close();
            // Returned when no background color has been saved; nothing is written here, so later
            // calls return it again until setBackgroundColor runs.
            return 0xDDB9D682;
        }

        int index_value = cursor.getColumnIndex(KEY_VALUE);
        int value = 0;
        while (cursor.moveToNext()) {
            value = cursor.getInt(index_value);
        }
        cursor.close();
        return value;
    }

    /**
     * Unlike the other setters, a failing delete is only printed and the insert still runs.
     */
    public void setTextColor(int color)
    {
        try{
            db.delete(tableNames[1], TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?",
                    new String[] { TABLE_INFO_SETTING_KEY_TEXT_COLOR });
        } catch (Exception e){
            e.printStackTrace();
        }

        ContentValues values = new ContentValues();
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_ID, TABLE_INFO_SETTING_KEY_TEXT_COLOR);
        values.put(KEY_VALUE, color);
        db.insert(tableNames[1], null, values);
    }

    /**
     * Returns the saved text color, or Color.BLACK when none is stored, using the same lookup as
     * getBackgroundColor.
     */
    public int getTextColor() {
        String[] columns = new String[] {KEY_VALUE};
        String pString = TABLE_RATED_MESSAGE_INFO_KEY_ID + "='"+TABLE_INFO_SETTING_KEY_TEXT_COLOR+"'";
        Cursor cursor = db.query(tableNames[1], columns, pString, null, null, null, null);
        if(cursor.isAfterLast() == true){
            cursor.close();
            return Color.BLACK;
        }

        int index_value = cursor.getColumnIndex(KEY_VALUE);
        int value = 0;
        while (cursor.moveToNext()) {
            value = cursor.getInt(index_value);
        }
        cursor.close();
        return value;
    }

    /**
     * Replaces the text setting for key; key must be non-null since toString is called on it.
     */
    public void setStringSetting(String key, String new_value)
    {
        db.delete(tableNames[2], TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?",
                new String[] { key.toString() });

        ContentValues values = new ContentValues();
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_ID, key);
        values.put(KEY_VALUE, new_value);
        db.insert(tableNames[2], null, values);
    }

    /**
     * General form of the integer setters; setTextSize, setTextColor and setBackgroundColor do the
     * same with fixed keys.
     */
    public void setIntSetting(String key, int new_value)
    {
        db.delete(tableNames[1], TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?",
                new String[] { key.toString() });

        ContentValues values = new ContentValues();
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_ID, key);
        values.put(KEY_VALUE, new_value);
        db.insert(tableNames[1], null, values);
    }

    public void setTextSize(int size)
    {
        db.delete(tableNames[1], TABLE_RATED_MESSAGE_INFO_KEY_ID + "=?",
                new String[] { TABLE_INFO_SETTING_KEY_TEXT_SIZE });

        ContentValues values = new ContentValues();
        values.put(TABLE_RATED_MESSAGE_INFO_KEY_ID, TABLE_INFO_SETTING_KEY_TEXT_SIZE);
        values.put(KEY_VALUE, size);
        db.insert(tableNames[1], null, values);
    }

    /**
     * Unlike the other getters, a missing value is written back: the first call stores 9 through
     * setTextSize and returns 9, and later calls read that row.
     */
    public int getTextSize()
    {
        String[] columns = new String[] {KEY_VALUE};
        String pString = TABLE_RATED_MESSAGE_INFO_KEY_ID + "='"+TABLE_INFO_SETTING_KEY_TEXT_SIZE+"'";
        Cursor cursor = db.query(tableNames[1], columns, pString, null, null, null, null);
        if(cursor.isAfterLast() == true){
            cursor.close();
            setTextSize(9);
            return 9;
        }

        int index_value = cursor.getColumnIndex(KEY_VALUE);
        int value = 9;
        while (cursor.moveToNext()) {
            value = cursor.getInt(index_value);
        }
        cursor.close();
        return value;
    }
}
