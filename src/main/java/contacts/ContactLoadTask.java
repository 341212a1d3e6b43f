/*
 * Runs one of two jobs chosen by mode, and casts its three arguments to types that depend on that
 * mode. Mode 0 finishes a load request and then tells the selection's callbacks that loading
 * finished. Any other mode queries phone numbers from the device contacts and builds pinyin and
 * initials for each name. It then prepares the list through ContactsViewModel and posts it to the
 * view model's listener. Finally it refills the view model's contacts with the entries not found
 * in a given list, sorts them and filters with an empty string.
 */
package contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

import app.util.AppUtils;
import dsl.tablayout.util.DslUtils;
import loader.LoadRequest;
import log.Logger;
import app.viewmodel.ContactsViewModel;
import model.ContactInfo;
import query.ContactsQuery;
import sorting.ContactOrder;
import app.common.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ContactLoadTask implements Runnable {
    /**
     * Selects the job in run: 0 gives the load-finished notification, and any other value gives
     * the contacts query.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order matters. For mode 0 they are the ContactSelection, LoadRequest and
     * ContactListHolder. For other modes they are the ContactsViewModel, a Context and the list of
     * contacts to leave out, which may be null.
     */
    public ContactLoadTask(final Object o, final Object o2, final Object o3, final int mode) {
        this.mode = mode;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Although written first, default handles every mode except 0.
            default: {
                final ContactsViewModel contactsManager = (ContactsViewModel) this.first;
                final Context applicationContext = (Context) this.second;
                final List<ContactInfo> list = (List<ContactInfo>) this.third;
                // Cleared before querying so that a repeated run does not pile new contacts onto
                // old ones.
                contactsManager.contacts.clear();
                final int queryToken = ContactsQuery.TOKEN;
                List<ContactInfo> queried = null;
                // The projection holds exactly the columns read below by name, so getColumnIndex
                // finds each of them. Rows come back ordered by sort_key ascending.
                final String[] permissionfinal = {"display_name", "sort_key", "data1", "photo_thumb_uri", "photo_id", "_id"};

                Cursor query = applicationContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, permissionfinal, null, null,
                                "sort_key ASC");

                    // A null or empty cursor skips the loop and yields an empty list, which still
                    // goes through preparation and posting.
                    if (query != null && query.getCount() >= 1) {
                        query.moveToFirst();
                        queried = new ArrayList<>();
                        do {
                            final ContactInfo contact = new ContactInfo();
                            contact.name = query.getString(query.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            contact.phone = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            final long photoId = query.getLong(query.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
                            final String photoUri = query.getString(query.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                            Logger.debug("a", "queryContacts : photoId = " + photoId + "\turi" + photoUri);
                            // Only rows with a positive photo id keep their thumbnail URI; the
                            // others leave photoUri at its default.
                            if (photoId > 0L) {
                                contact.photoUri = photoUri;
                            }
                            final String name = contact.name;
                            final StringBuilder sb = new StringBuilder();
                            // s collects the full pinyin, s3/s4 the simplified pinyin and sb the
                            // initials. s2 copies s after each character so the value survives an
                            // exception.
                            String s = "";
                            String s2 = s;
                            String s3 = s2;
                            try {
                                char[] chars = name.toLowerCase(Locale.CHINA).toCharArray();
                                final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                                format.setToneType(TimeUtils.toneType);
                                format.setVCharType(AppUtils.vCharType);
                                format.setCaseType(DslUtils.caseType);
                                int i = 0;
                                String s4;
                                while (true) {
                                    s4 = s3;
                                    if (i >= chars.length) {
                                        break;
                                    }
                                    // Characters above U+0080 are looked up as Chinese and
                                    // contribute their first pinyin reading. Anything else, such
                                    // as Latin letters or digits, is copied unchanged into all
                                    // three strings.
                                    if (chars[i] > '\u0080') {
                                        try {
                                            final String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                                            s = s + pinyins[0];
                                            // Merge similar-sounding syllables, e.g. "zh" -> "z", "ang" -> "an"
                                            final String simplified = pinyins[0].replace("ang", "an").replace("eng", "en").replace("ing", "in").replace("ch", "c").replace("sh", "s").replace("zh", "z").replace("hu", "wu").replace("long", "rong").replace("yun", "yue");
                                            s4 = s3 + simplified;
                                            // The initial comes from the simplified reading, so it
                                            // can differ from the raw one: the reading hua becomes
                                            // wua through the hu to wu replacement and contributes
                                            // w, not h.
                                            sb.append(simplified.charAt(0));
                                        }
                                        catch (Exception obj) {
                                            Objects.requireNonNull(Logger.instance);
                                            Logger.log(5, new Object[]{"a", obj.getMessage()});
                                        }
                                    }
                                    else {
                                        sb.append(chars[i]);
                                        s = s + chars[i];
                                        s4 = s3 + chars[i];
                                    }
                                    ++i;
                                    s2 = s;
                                    s3 = s4;
                                }
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                s2 = s;
                            }
                            final String string2 = sb.toString();
                            // Stores the full, unsimplified pinyin; only the initials use the
                            // simplified form.
                            contact.pinyin = s2;
                            contact.initials = string2;
                            queried.add(contact);
                        } while (query.moveToNext());
                        query.close();
                    }
                    else {
                        if (query != null) {
                            query.close();
                        }
                        queried = new ArrayList();
                    }
                // The prepared list is posted whole, before the exclusion against the given list
                // is applied.
                final List<ContactInfo> result = ContactsViewModel.prepareContacts(queried);
                contactsManager.listener.postValue(result);
                // With a non-empty exclusion list, a result is added only if no entry matches both
                // its name and its phone. For example, excluding (A, 1) from (A, 1) and (A, 2)
                // leaves only (A, 2).
                if (list != null && list.size() > 0) {
                    for (final ContactInfo contactInfo : result) {
                        boolean b = false;
                        for (final ContactInfo contactInfo2 : list) {
                            if (contactInfo.name.equals(contactInfo2.name) && contactInfo.phone.equals(contactInfo2.phone)) {
                                b = true;
                            }

                        }
                        if (!b) {
                            contactsManager.contacts.add(contactInfo);
                        }
                    }
                }
                else {
                    contactsManager.contacts.clear();

                    // Without an exclusion list, every prepared contact is taken.
                    contactsManager.contacts.addAll(result);

                }
                // Sorting comes after merging, so contacts is ordered by ContactOrder.COMPARATOR
                // whichever branch filled it. The empty-string filter then runs on the sorted
                // list.
                Collections.sort(contactsManager.contacts, ContactOrder.COMPARATOR);
                contactsManager.filter("");
                Logger.debug("Contacts", "queryContacts : photoId = " + contactsManager.contacts);
                return;
            }
            case 0: {
                final ContactSelection contactSelection = (ContactSelection) this.first;

                final LoadRequest loadRequest = (LoadRequest) this.second;

                final ContactListHolder contactListHolder = (ContactListHolder) this.third;
                final ContactsLoader.Callbacks callbacks = contactSelection.callback;
                // The request is finished before the callbacks are told that loading finished.
                loadRequest.finish();

                final ArrayList items = contactListHolder.items;
                callbacks.onLoadFinished();
                return;
            }
        }
    }
}
