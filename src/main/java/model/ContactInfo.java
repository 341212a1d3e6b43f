/*
 * Mutable contact row with its search keys and a picker selection flag.
 */
package model;

/** A phone contact: one name with one number, its pinyin and initials for the search. */
public class ContactInfo {
    public String name, phone, photoUri, pinyin, initials;
    public boolean selected;
}
