/*
 * Contract for reloading the phone's contacts and being told when a load finished.
 */
package contacts;

/** Loads the phone's contacts again on request; its callbacks hear when a load ended. */
public abstract class ContactsLoader {
    public abstract void reload();

    public interface Callbacks {
        void onLoadFinished();
    }
}
