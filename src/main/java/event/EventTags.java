package event;

/**
 * The RxBus tags that the app posts and listens to. A reader and its poster use the same
 * constant.
 */
public final class EventTags {
    /** The link to the watch changed; the event is an app.state.ConnectState. */
    public static final String CONNECT_STATE = "CONNECT_STATE";
    /** The watch started sending its stored history (sticky). */
    public static final String SYNC_RECEIVE = "SYNC_RECEIVE";
    /** The history sync ended (sticky). */
    public static final String SYNC_DONE = "SYNC_DONE";
    /** The watch reported the features it supports; the event is the Integer mask. */
    public static final String WATCH_INFO = "WATCH_INFO";
    /** The day's stored last values were cleared at midnight. */
    public static final String NEW_DAY = "NEW_DAY";
    /** The chosen contacts were all written to the watch. */
    public static final String CONTACT_SYNC_DONE = "CONTACT_SYNC_DONE";
    /** The contact sync changed state; the event is an app.state.SyncStatus. */
    public static final String SYNC_STATUS = "SYNC_STATUS";
    /** The health values should be fetched again: the midnight clear, so it is NEW_DAY's value. */
    public static final String DATA_REFRESH = NEW_DAY;
    /** The watch answered a factory reset (message 103): EventHandler's label for that code. */
    public static final String DEVICE_RESET = "恢复出厂设置";
}
