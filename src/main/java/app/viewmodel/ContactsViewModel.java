/*
 * Keeps the phone contacts and turns them into picker rows and watch packets. Loaded contacts go
 * through prepareContacts, which drops any without a name or number, and then sit in contacts.
 * filter walks that list and publishes header and contact rows to contactList. convertContacts and
 * toContactList move contacts to and from their stored form, and syncContacts sends each contact
 * to the watch over DeviceLink. filter calls methods on name, phone, pinyin and initials, so every
 * contact in contacts needs all four set.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melrolio.watch.data.IndexContactData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ble.DeviceLink;
import model.ContactInfo;
import sorting.ContactOrder;

/**
 * The phone's contacts for the picker, the frequent contacts, and their sync to the watch. A
 * contact goes to the watch as one packet: SYNC_CONTACT, then "number|name" in UTF-8.
 */
public class ContactsViewModel extends ViewModel {
    /** The command byte of a contact packet (the code names none; see README). */
    public static final byte SYNC_CONTACT = 0x12;
    /** The phone's contacts that the picker offers, in ContactOrder. */
    public final List<ContactInfo> contacts = new ArrayList<>();
    /** Every contact of the last load. */
    public final MutableLiveData<List<ContactInfo>> listener = new MutableLiveData<>();
    /** The picker's rows: each letter's header, then its contacts that match the search. */
    public final MutableLiveData<List<IndexContactData>> contactList = new MutableLiveData<>();
    public final MutableLiveData<List<ContactInfo>> frequentContacts = new MutableLiveData<>();
    /**
     * Rows the user picked, in pick order. addSelected does not check for duplicates, so picking a
     * row twice stores it twice.
     */
    public final List<IndexContactData> selectedContacts = new ArrayList<>();

    public void addSelected(IndexContactData row) {
        selectedContacts.add(row);
    }

    public void search(String keyword) {
        filter(keyword);
    }

    /**
     * Publishes the rows of the contacts whose name, number, pinyin or initials hold the keyword
     * (any case); an empty keyword keeps all. Callable from any thread.
     */
    public void filter(String keyword) {
        // Only the keyword is lower-cased here. Names are lower-cased before the comparison, but
        // phone, pinyin and initials are compared as stored, so an upper-case letter stored there
        // never matches.
        String key = keyword.toLowerCase(Locale.ROOT);
        List<IndexContactData> rows = new ArrayList<>();
        // The letter of the last header added. It starts null, so the first kept contact always
        // opens a header.
        String letter = null;
        for (ContactInfo contact : contacts) {
            if (!contact.name.toLowerCase(Locale.ROOT).contains(key) && !contact.phone.contains(key)
                    && !contact.pinyin.contains(key) && !contact.initials.contains(key)) {
                continue;
            }
            // A header is added whenever the letter changes from the previous kept contact. For
            // example, kept contacts with letters A, A, B give header A, contact, contact, header
            // B, contact.
            if (!ContactOrder.letter(contact).equals(letter)) {
                letter = ContactOrder.letter(contact);
                // Header rows have type 0, a null contact and the letter as label; contact rows
                // have type 1 and no label.
                rows.add(row(0, null, letter));
            }
            rows.add(row(1, contact, null));
        }
        // postValue delivers on the main thread, and when several posts arrive before delivery,
        // only the last list is seen.
        contactList.postValue(rows);
    }

    private static IndexContactData row(int type, ContactInfo contact, String label) {
        IndexContactData row = new IndexContactData();
        row.itemType = type;
        row.contact = contact;
        row.label = label;
        return row;
    }

    /** The loaded contacts that have a name and a number. */
    public static List<ContactInfo> prepareContacts(List<ContactInfo> loaded) {
        List<ContactInfo> contacts = new ArrayList<>();
        for (ContactInfo contact : loaded) {
            if (contact.name != null && contact.phone != null) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** The contacts as stored: name and number. */
    public static List<ContactInfo> convertContacts(List<ContactInfo> list) {
        List<ContactInfo> stored = new ArrayList<>();
        for (ContactInfo contact : list) {
            ContactInfo copy = new ContactInfo();
            copy.name = contact.name;
            copy.phone = contact.phone;
            stored.add(copy);
        }
        return stored;
    }

    /** The stored contacts read back; none when nothing could be read. */
    public static List<ContactInfo> toContactList(ArrayList parsed) {
        // Each element is cast to ContactInfo, so parsed may hold only ContactInfo objects or
        // nulls. Nulls are skipped, and a null list gives an empty one.
        List<ContactInfo> contacts = new ArrayList<>();
        if (parsed != null) {
            for (Object contact : parsed) {
                if (contact != null) {
                    contacts.add((ContactInfo) contact);
                }
            }
        }
        return contacts;
    }

    /**
     * Queues one packet per contact on the watch link. DeviceLink posts CONTACT_SYNC_DONE once
     * the last is written, or SYNC_STATUS FAILED when the link fails before.
     */
    public void syncContacts(List<ContactInfo> list) {
        // An empty list sends nothing and leaves DeviceLink.running as it was. Because of the |=,
        // this loop only ever sets running and never clears it.
        for (int i = 0; i < list.size(); i++) {
            ContactInfo contact = list.get(i);
            // armed with the last packet, as a watch may take each packet before the next is queued
            DeviceLink.running |= i == list.size() - 1;
            // For example, phone 12345 and name Ann give the UTF-8 bytes of "12345|Ann" as the
            // payload after the command byte.
            DeviceLink.sendCommand(DeviceLink.current, SYNC_CONTACT,
                    (contact.phone + "|" + contact.name).getBytes(StandardCharsets.UTF_8));
        }
    }
}
