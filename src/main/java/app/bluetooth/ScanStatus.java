/*
 * Holds a scan level given at construction and an enabled flag, which starts false until set.
 */
package app.bluetooth;

public final class ScanStatus {
    public boolean enabled;
    public int level;
    public ScanStatus(int level) {
        this.level = level;
    }
}
