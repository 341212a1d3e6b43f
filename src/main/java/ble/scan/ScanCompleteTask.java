/*
 * Runnable that, when run, calls onStart on the session it holds and keeps the device alongside
 * it.
 */
package ble.scan;

import app.bluetooth.BluetoothDeviceInfo;

public final class ScanCompleteTask implements Runnable
{
  public final ScanSession state;
  public final BluetoothDeviceInfo result;

  public ScanCompleteTask(ScanSession bleScanner, BluetoothDeviceInfo device)
  {
    this.state = bleScanner;
    this.result = device;
  }

  @Override
  public final void run()
  {
    this.state.onStart();
  }
}
