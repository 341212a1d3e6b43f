// Stand-in for AndroidX core's ColorUtils (androidx.core.graphics.ColorUtils): XYZ to sRGB, alpha and compositing.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /** An opaque sRGB color from CIE XYZ (D65, Y from 0 to 100). */
    public static int XYZToColor(double x, double y, double z) {
        double r = (3.2406 * x - 1.5372 * y - 0.4986 * z) / 100;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100;
        double b = (0.0557 * x - 0.2040 * y + 1.0570 * z) / 100;
        return Color.rgb(encode(r), encode(g), encode(b));
    }

    private static int encode(double linear) {
        double v = linear > 0.0031308 ? 1.055 * Math.pow(linear, 1 / 2.4) - 0.055 : 12.92 * linear;
        return (int) Math.max(0, Math.min(255, Math.round(v * 255)));
    }

    /** Draws foreground over background (source-over). */
    public static int compositeColors(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        return Color.argb(a, over(Color.red(foreground), Color.red(background), fa, ba, a),
                over(Color.green(foreground), Color.green(background), fa, ba, a),
                over(Color.blue(foreground), Color.blue(background), fa, ba, a));
    }

    private static int over(int f, int b, int fa, int ba, int a) {
        return a == 0 ? 0 : (255 * f * fa + b * ba * (255 - fa)) / (255 * a);
    }

    /**
     * An alpha outside 0 to 255 is not checked here and spills into or past the color bits;
     * AndroidX throws IllegalArgumentException instead.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
