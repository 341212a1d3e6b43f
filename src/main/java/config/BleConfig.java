package config;

/** A callback that the screens hand out with their owner and a mode; the screens give the modes their work. */
public class BleConfig {
    public final Object owner;
    public final int mode;

    public BleConfig(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }
}
