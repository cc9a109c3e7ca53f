package com.t20000.lvji.friends;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** The phone's address book for the tests: name by number, for the contacts provider's phone list and number lookup. */
public class AddressBook extends ContentProvider {
    public static final Map<String, String> ENTRIES = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(projection);
        boolean lookup = uri.getPath().startsWith("/phone_lookup/");
        for (Map.Entry<String, String> e : ENTRIES.entrySet()) {
            if (!lookup || e.getKey().replaceAll("[^0-9]", "").endsWith(uri.getLastPathSegment())) {
                c.addRow(lookup ? new Object[]{e.getValue()} : new Object[]{e.getValue(), e.getKey()});
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
