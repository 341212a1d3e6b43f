/*
 * Subclasses fill title, describe and operate in loadTexts, and open the matching system screen in
 * openSettings.
 */
package app.model;

/** One row of the sport permission list: its texts, filled by loadTexts, and its action. */
public abstract class BasePermissionItem {
    public String title, describe, operate;

    public abstract void loadTexts();

    public abstract void openSettings();
}
