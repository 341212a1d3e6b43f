/*
 * Holds scan options: target UUIDs, names and an address, two flags, and a timeout that defaults
 * to 10000 ms.
 */
package ble.scan;

import java.util.UUID;

public final class ScanSettings
{
  public UUID[] uuids = null;
  public String[] names = null;
  public String address = null;
  public boolean active = false;
  public boolean scanning = false;
  public long timeoutMillis = 10000L;
}
