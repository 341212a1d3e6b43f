// Stand-in for czxing's ScanBoxView: the scan box's look. The stand-in ScanView draws no preview and no box, so the look is not kept.
package me.devilsen.czxing.view;

import java.util.List;

public class ScanBoxView {
    public void setMaskColor(int color) {
    }

    public void setBoxTopOffset(int offset) {
    }

    public void setBorderSize(int width, int height) {
    }

    public void setCornerColor(int color) {
    }

    public void setScanLineColor(List<Integer> colors) {
    }

    public void invisibleFlashLightIcon() {
    }

    public void setScanNoticeText(String text) {
    }
}
