/*
 * Sort rule for the contact picker, built from the index letter and the full pinyin.
 */
package sorting;

import java.util.Comparator;

import model.ContactInfo;

/** The order of the contact picker: by index letter ("#" first), then by pinyin. */
public final class ContactOrder {
    /**
     * '#' sorts before 'A' because its char code is lower, so "#" contacts come first; equal
     * letters fall back to the whole pinyin.
     */
    public static final Comparator<ContactInfo> COMPARATOR = Comparator.comparing(
            (ContactInfo contact) -> letter(contact)).thenComparing(contact -> contact.pinyin);

    /** The first letter of the pinyin in upper case, or "#" when it is no letter A-Z. */
    public static String letter(ContactInfo contact) {
        // Pinyin "zhang" gives "Z"; "123" and an empty pinyin both give "#".
        char first = contact.pinyin.isEmpty() ? '#' : Character.toUpperCase(contact.pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
