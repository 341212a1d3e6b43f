// Stand-in for czxing's ScanBoxView: keeps the scan box's look as the screen sets it.
package me.devilsen.czxing.view;

import java.util.List;

public class ScanBoxView {
    private int maskColor, boxTopOffset, borderWidth, borderHeight, cornerColor;
    private List<Integer> scanLineColors;
    private boolean flashLightIconVisible = true;
    private String scanNoticeText;

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
    }

    public void setBorderSize(int width, int height) {
        borderWidth = width;
        borderHeight = height;
    }

    public void setCornerColor(int color) {
        cornerColor = color;
    }

    public void setScanLineColor(List<Integer> colors) {
        scanLineColors = colors;
    }

    public void invisibleFlashLightIcon() {
        flashLightIconVisible = false;
    }

    public void setScanNoticeText(String text) {
        scanNoticeText = text;
    }
}
