/*
 * Holds a global mode setting in a mutable static field whose default is 0.
 */
package util;

/** Contact settings that the phone-call path reads. */
public final class ContactUtils {
    public static int mode;
}
