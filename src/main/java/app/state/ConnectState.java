/*
 * Readers depend on declaration order, so reordering or inserting constants shifts the ordinals
 * they switch on.
 */
package app.state;

/**
 * The state of the link to the watch. Readers switch on the ordinal: 0 and 3 mean no link,
 * 1 connected, 2 connecting.
 */
public enum ConnectState {
    DISCONNECTED,
    CONNECTED,
    CONNECTING,
    CONNECT_FAIL
}
