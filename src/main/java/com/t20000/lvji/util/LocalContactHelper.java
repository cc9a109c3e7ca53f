package com.t20000.lvji.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device address book: uploads it (once per change) for friend suggestions and names numbers. */
public class LocalContactHelper {

    private LocalContactHelper() {
    }

    private static class Singleton {
        private static final LocalContactHelper instance = new LocalContactHelper();
    }

    public static LocalContactHelper getInstance() {
        return Singleton.instance;
    }

    public static LocalContactHelper init() {
        return getInstance();
    }

    /** Sends the address book as a JSON list of {name, phone}, unless it equals the last list sent. Needs READ_CONTACTS. */
    public static void uploadContact() {
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<String>() {
            @Override
            protected String running() {
                List<Map<String, String>> contacts = readContacts();
                return contacts.isEmpty() ? null : JSON.toJSONString(contacts);
            }

            @Override
            protected void runAfter(final String json) {
                if (json == null || json.equals(AppContext.getProperty(Const.UPLOAD_CONTACT_LIST, ""))) {
                    return;
                }
                ApiClient.getApi().uploadContacts(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String tag) {
                        super.onApiSuccess(result, tag);
                        if (result.isOK()) {
                            AppContext.setProperty(Const.UPLOAD_CONTACT_LIST, json);
                        }
                    }
                }, json, AuthHelper.getInstance().getUserId());
            }
        });
    }

    /** The address-book name for this number, or null. */
    public static String searchContactNameByPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor c = null;
        try {
            c = AppContext.getInstance().getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (SecurityException e) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private static List<Map<String, String>> readContacts() {
        List<Map<String, String>> list = new ArrayList<>();
        ContentResolver resolver = AppContext.getInstance().getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (c != null && c.moveToNext()) {
                String phone = normalize(c.getString(1));
                if (!TextUtils.isEmpty(phone)) {
                    Map<String, String> contact = new LinkedHashMap<>();
                    contact.put("name", c.getString(0));
                    contact.put("phone", phone);
                    list.add(contact);
                }
            }
        } catch (SecurityException e) {
            list.clear();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /** Digits only, without a leading +86 / 86 country code. */
    private static String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
    }
}
