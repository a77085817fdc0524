/*
 * Looks up express courier companies in a SQLite database that ships as an app asset. copyDBFile
 * copies the asset into the app's databases directory and must run before any query. Without that
 * copy, openOrCreateDatabase creates an empty file, and the select fails because the expressbean
 * table does not exist. Each query opens the file, reads the table, closes cursor and database,
 * and returns. The lookups translate between company name (comname) and code (comcode), and
 * getAllCities turns rows into City objects.
 */
package com.galtevia.yezonghui.main.mine.order.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import citypicker.model.City;

import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExpressDBManager {
    private static final int BUFFER_SIZE = 1024;

    private static final String TAG = "ExpressDBManager";

    /**
     * Ends with a separator, so DB_PATH + DB_NAME is the full file path.
     */
    private String DB_PATH;
    private static final String DB_NAME = "express100.db";
    private static final String TABLE_NAME = "expressbean";
    /**
     * getAllCities reads this type column as each City's name.
     */
    private static final String NAME = "type";
    private static final String PINYIN = "pinyin";
    private static final String COMNAME = "comname";
    private static final String COMCODE = "comcode";
    private static final String COUNTRYCODE = "countrycode";
    private static final String INTRODUCTIONS = "introductions";
    private static final String ASSETS_NAME = "express100.db";

    private Context mContext;

    public ExpressDBManager(Context context) {
        this.mContext = context;
        // the app's databases directory (/data/data/<package>/databases/ on a device)
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
    }

    /**
     * The asset is copied only when no file exists yet, so a changed asset never replaces an
     * earlier copy. On an IO error the partial copy is deleted, so the next call copies again.
     */
    public void copyDBFile() {
        File file = new File(DB_PATH);
        LogUtils.e(TAG, "copyDBFile: DB_PATH: " + DB_PATH);

        // FileOutputStream cannot create the file if the databases directory does not exist yet,
        // as on a fresh install.
        if (!file.exists()) {
            file.mkdirs();
        }
        File dbFile = new File(DB_PATH + DB_NAME);
        if (!dbFile.exists()) {
            try {
                InputStream open = mContext.getResources().getAssets().open(
                        ASSETS_NAME);
                OutputStream fileOutputStream = new FileOutputStream(dbFile);
                byte[] bytes = new byte[BUFFER_SIZE];
                int i = 0;
                // Copies in chunks of at most 1024 bytes and writes only the i bytes actually
                // read. read returns -1 at end of stream, which ends the loop.
                while ((i = open.read(bytes, 0, bytes.length)) > 0) {
                    fileOutputStream.write(bytes, 0, i);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                open.close();
            } catch (IOException e) {
                e.printStackTrace();
                dbFile.delete();
            }
        }
    }

    /**
     * Builds one City per row from the type and pinyin columns, then sorts by CityComparator.
     * Collections.sort is stable, so rows with the same first pinyin letter keep table order. For
     * example, "ab" and "ac" compare equal and stay as read.
     */
    public List<City> getAllCities() {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME, null);
        List<City> cities = new ArrayList<>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(NAME));
            String pinyin = cursor.getString(cursor.getColumnIndex(PINYIN));
            City city = new City(name, pinyin);
            cities.add(city);
        }
        cursor.close();
        sqLiteDatabase.close();
        Collections.sort(cities, new CityComparator());
        return cities;
    }


    /**
     * Matches a row whose comname or comcode equals the argument, so either a company name or a
     * code finds it. When several rows match, later rows overwrite earlier values field by field,
     * and an empty value never overwrites. With no match, the result is a new bean with nothing
     * set, not null.
     */
    public ExpressInfoBean searchExpressInfoBean(String expressName) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        // String.valueOf turns a null argument into the text "null", so a null is never bound as
        // the parameter.
        String arg = String.valueOf(expressName);
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where " + " " + COMNAME + " =? or " + COMCODE + " =?", new String[]{arg, arg});
        ExpressInfoBean expressInfoBean = new ExpressInfoBean();
        while (cursor.moveToNext()) {
            String expressCode = cursor.getString(cursor.getColumnIndex(COMCODE));
            String expressCompany = cursor.getString(cursor.getColumnIndex(COMNAME));
            if (StringUtils.isTextNotEmpty(expressCode)) {
                expressInfoBean.setExpressCode(expressCode);
            }
            if (StringUtils.isTextNotEmpty(expressCompany)) {
                expressInfoBean.setExpressCompany(expressCompany);
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        return expressInfoBean;
    }

    /**
     * Exact match on comname only. Returns the comcode of the last matching row that has a
     * non-empty code, or "" when none does.
     */
    public String searchExpressCompanyCode(String expressName) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where " + " " + COMNAME + " =?", new String[]{String.valueOf(expressName)});
        String expressCode = "";
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(COMCODE));
            if (StringUtils.isTextNotEmpty(code)) {
                expressCode = code;
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        return expressCode;
    }

    /**
     * Inverse of searchExpressCompanyCode: exact match on comcode, returning the last non-empty
     * comname, or "".
     */
    public String searchExpressCompanyName(String expressCode) {
        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where " + " " + COMCODE + " =?", new String[]{String.valueOf(expressCode)});
        String expressName = "";
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(COMNAME));
            if (StringUtils.isTextNotEmpty(name)) {
                expressName = name;
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        return expressName;
    }

    /**
     * Orders cities by the first character of their pinyin only, comparing char values. Letters of
     * different case sort apart, so "B" comes before "a".
     */
    private class CityComparator implements Comparator<City> {


        @Override
        public int compare(City lhs, City rhs) {
            // An empty pinyin makes substring(0, 1) throw StringIndexOutOfBoundsException, which
            // aborts the sort in getAllCities.
            return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
        }

    }
}
