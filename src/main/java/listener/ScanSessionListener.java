package listener;

/** What a scan session reports to: a ResultListListener, or a ScanResultHandler that connects. */
public interface ScanSessionListener {
}
