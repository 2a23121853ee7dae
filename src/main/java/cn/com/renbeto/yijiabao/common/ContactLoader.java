package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.com.renbeto.yijiabao.entity.ContactsObject;

import java.util.ArrayList;

/**
 * Reads the phone's contacts (needs READ_CONTACTS) as ContactItems for the contact pickers: the
 * name as index text, the contact id as title and the phone number (spaces and dashes removed) in
 * pinyin, one item per number. Each load also fills contactObjects with every loaded contact as
 * a ContactsObject (name, mobile) for a bulk import, and selectedContacts, the pickers' shared
 * selection, with the same contacts (everything starts selected).
 */
public class ContactLoader {
    public static ArrayList<ContactsObject> contactObjects = new ArrayList<>();
    public static ArrayList<ContactsObject> selectedContacts = new ArrayList<>();

    public static ArrayList<ContactItem> loadContacts(Context context) {
        contactObjects = new ArrayList<>();
        ArrayList<ContactItem> items = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0), number = cursor.getString(1);
                if (number == null) continue;
                ContactItem item = new ContactItem(name == null ? number : name, cursor.getString(2));
                item.setPinyin(number.replaceAll("[\\s-]", ""));
                items.add(item);
                ContactsObject object = new ContactsObject();
                object.setName(item.getIndexText());
                object.setMobile(item.getPinyin());
                contactObjects.add(object);
            }
        } catch (SecurityException e) {
            // contacts permission refused: no contacts
        }
        selectedContacts = new ArrayList<>(contactObjects);
        return items;
    }

    public static ArrayList<ContactItem> getContacts(Context context) {
        return loadContacts(context);
    }
}
