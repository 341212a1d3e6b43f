// Stand-in for czxing's BarcodeFormat: the kind of code a scan found.
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
