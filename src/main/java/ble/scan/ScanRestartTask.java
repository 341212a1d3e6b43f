/*
 * Runnable that, when run, passes the session's pendingResults to the session's onResults.
 */
package ble.scan;

public final class ScanRestartTask implements Runnable
{
  @Override
  public final void run()
  {
    this.state.onResults(this.state.pendingResults);
  }

  public final ScanSession state;

  public ScanRestartTask(ScanSession baseCallback)
  {
    this.state = baseCallback;
  }
}
