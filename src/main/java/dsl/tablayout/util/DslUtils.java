/*
 * Static helpers for a tab layout and for media handling: colour math (a luminance test, L* to
 * ARGB, channel blending, alpha compositing, tint filters and tinted drawables), view geometry and
 * measure specs, MIME, URI and format-string checks, argument guards and an index-to-locale table.
 * The class also implements Gson's ObjectConstructor, Glide's ResourceTranscoder from GifDrawable
 * to byte[] and OkHttp's Callback, so its shared instances can be passed to those libraries. Most
 * methods are independent and keep no state. The mutable state they use is the static
 * lastClickTime, which isRapidClick reads and writes, and the scratch array in
 * ColorUtils.TEMP_ARRAY that isLightColor reuses. lightnessToArgb scales by whitePoint,
 * getMiddleLuminance gives the Y that it produces for L* = 50, and blendArgb clamps through
 * clamp01.
 */
package dsl.tablayout.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.BlendModeUtils;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import kotlin.text.StringsKt;

import com.google.android.material.resources.MaterialAttributes;
import com.google.gson.internal.ObjectConstructor;

/**
 * Implements three library interfaces alongside the static helpers, so one instance can act as a
 * Gson ObjectConstructor, a Glide transcoder from GifDrawable to byte[] and an OkHttp Callback.
 * Every field is static, so instances carry no state of their own.
 */
public class DslUtils implements ObjectConstructor<Object>, ResourceTranscoder<GifDrawable, byte[]>, Callback {
    /**
     * Elapsed-realtime timestamp, in milliseconds, of the last click that isRapidClick accepted.
     * It starts at 0, so the first call is not reported as rapid once the device has been up for
     * 600 ms.
     */
    public static long lastClickTime;
    // Pinyin of contact names is lower case.
    public static HanyuPinyinCaseType caseType = HanyuPinyinCaseType.LOWERCASE;
    public static final float[][] cat02Matrix = new float[][]{{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] cat02InverseMatrix = new float[][]{{1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * Multiplies the relative xr, yr and zr values in lightnessToArgb. Its middle entry of 100
     * puts Y on the 0 to 100 scale that ColorUtils.XYZToColor takes.
     */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    public static final float[][] srgbToXyzMatrix = new float[][]{{0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};

    public final static byte[] EMPTY_BYTES = new byte[0];

    // Styleable attributes of the tab layout
    public static final int[] TAB_LAYOUT_ATTRS = {com.melrolio.watch.R.attr.tab_badge_anchor_child_index,
            com.melrolio.watch.R.attr.tab_badge_circle_offset_x,
            com.melrolio.watch.R.attr.tab_badge_circle_offset_y,
            com.melrolio.watch.R.attr.tab_badge_circle_radius, com.melrolio.watch.R.attr.tab_badge_gravity,
            com.melrolio.watch.R.attr.tab_badge_ignore_child_padding,
            com.melrolio.watch.R.attr.tab_badge_min_height, com.melrolio.watch.R.attr.tab_badge_min_width,
            com.melrolio.watch.R.attr.tab_badge_offset_x, com.melrolio.watch.R.attr.tab_badge_offset_y,
            com.melrolio.watch.R.attr.tab_badge_padding_bottom,
            com.melrolio.watch.R.attr.tab_badge_padding_left, com.melrolio.watch.R.attr.tab_badge_padding_right,
            com.melrolio.watch.R.attr.tab_badge_padding_top, com.melrolio.watch.R.attr.tab_badge_radius,
            com.melrolio.watch.R.attr.tab_badge_solid_color, com.melrolio.watch.R.attr.tab_badge_stroke_color,
            com.melrolio.watch.R.attr.tab_badge_stroke_width, com.melrolio.watch.R.attr.tab_badge_text,
            com.melrolio.watch.R.attr.tab_badge_text_color, com.melrolio.watch.R.attr.tab_badge_text_size,
            com.melrolio.watch.R.attr.tab_border_draw_item_background,
            com.melrolio.watch.R.attr.tab_border_drawable,
            com.melrolio.watch.R.attr.tab_border_item_background_gradient_end_color,
            com.melrolio.watch.R.attr.tab_border_item_background_gradient_start_color,
            com.melrolio.watch.R.attr.tab_border_item_background_height_offset,
            com.melrolio.watch.R.attr.tab_border_item_background_solid_color,
            com.melrolio.watch.R.attr.tab_border_item_background_solid_disable_color,
            com.melrolio.watch.R.attr.tab_border_item_background_width_offset,
            com.melrolio.watch.R.attr.tab_border_keep_item_radius,
            com.melrolio.watch.R.attr.tab_border_radius_size, com.melrolio.watch.R.attr.tab_border_solid_color,
            com.melrolio.watch.R.attr.tab_border_stroke_color,
            com.melrolio.watch.R.attr.tab_border_stroke_width, com.melrolio.watch.R.attr.tab_convex_background,
            com.melrolio.watch.R.attr.tab_default_index, com.melrolio.watch.R.attr.tab_deselect_color,
            com.melrolio.watch.R.attr.tab_divider_drawable, com.melrolio.watch.R.attr.tab_divider_height,
            com.melrolio.watch.R.attr.tab_divider_margin_bottom,
            com.melrolio.watch.R.attr.tab_divider_margin_left,
            com.melrolio.watch.R.attr.tab_divider_margin_right,
            com.melrolio.watch.R.attr.tab_divider_margin_top, com.melrolio.watch.R.attr.tab_divider_radius_size,
            com.melrolio.watch.R.attr.tab_divider_show_mode, com.melrolio.watch.R.attr.tab_divider_solid_color,
            com.melrolio.watch.R.attr.tab_divider_stroke_color,
            com.melrolio.watch.R.attr.tab_divider_stroke_width, com.melrolio.watch.R.attr.tab_divider_width,
            com.melrolio.watch.R.attr.tab_draw_badge, com.melrolio.watch.R.attr.tab_draw_border,
            com.melrolio.watch.R.attr.tab_draw_divider, com.melrolio.watch.R.attr.tab_draw_highlight,
            com.melrolio.watch.R.attr.tab_draw_indicator, com.melrolio.watch.R.attr.tab_enable_gradient_color,
            com.melrolio.watch.R.attr.tab_enable_gradient_scale,
            com.melrolio.watch.R.attr.tab_enable_gradient_text_size,
            com.melrolio.watch.R.attr.tab_enable_ico_color,
            com.melrolio.watch.R.attr.tab_enable_ico_gradient_color,
            com.melrolio.watch.R.attr.tab_enable_indicator_gradient_color,
            com.melrolio.watch.R.attr.tab_enable_selector_mode, com.melrolio.watch.R.attr.tab_enable_text_bold,
            com.melrolio.watch.R.attr.tab_enable_text_color, com.melrolio.watch.R.attr.tab_highlight_drawable,
            com.melrolio.watch.R.attr.tab_highlight_height,
            com.melrolio.watch.R.attr.tab_highlight_height_offset,
            com.melrolio.watch.R.attr.tab_highlight_width, com.melrolio.watch.R.attr.tab_highlight_width_offset,
            com.melrolio.watch.R.attr.tab_ico_deselect_color, com.melrolio.watch.R.attr.tab_ico_select_color,
            com.melrolio.watch.R.attr.tab_icon_view_id, com.melrolio.watch.R.attr.tab_indicator_anim,
            com.melrolio.watch.R.attr.tab_indicator_color, com.melrolio.watch.R.attr.tab_indicator_content_id,
            com.melrolio.watch.R.attr.tab_indicator_content_index,
            com.melrolio.watch.R.attr.tab_indicator_dash_gap,
            com.melrolio.watch.R.attr.tab_indicator_dash_width,
            com.melrolio.watch.R.attr.tab_indicator_drawable,
            com.melrolio.watch.R.attr.tab_indicator_enable_flash,
            com.melrolio.watch.R.attr.tab_indicator_enable_flash_clip,
            com.melrolio.watch.R.attr.tab_indicator_enable_flow,
            com.melrolio.watch.R.attr.tab_indicator_flow_step,
            com.melrolio.watch.R.attr.tab_indicator_gradient_colors,
            com.melrolio.watch.R.attr.tab_indicator_gradient_end_color,
            com.melrolio.watch.R.attr.tab_indicator_gradient_start_color,
            com.melrolio.watch.R.attr.tab_indicator_gravity, com.melrolio.watch.R.attr.tab_indicator_height,
            com.melrolio.watch.R.attr.tab_indicator_height_offset,
            com.melrolio.watch.R.attr.tab_indicator_ignore_child_padding,
            com.melrolio.watch.R.attr.tab_indicator_radii, com.melrolio.watch.R.attr.tab_indicator_radius,
            com.melrolio.watch.R.attr.tab_indicator_shape, com.melrolio.watch.R.attr.tab_indicator_solid_color,
            com.melrolio.watch.R.attr.tab_indicator_stroke_color,
            com.melrolio.watch.R.attr.tab_indicator_stroke_width, com.melrolio.watch.R.attr.tab_indicator_style,
            com.melrolio.watch.R.attr.tab_indicator_width, com.melrolio.watch.R.attr.tab_indicator_width_offset,
            com.melrolio.watch.R.attr.tab_indicator_x_offset, com.melrolio.watch.R.attr.tab_indicator_y_offset,
            com.melrolio.watch.R.attr.tab_item_auto_equ_width,
            com.melrolio.watch.R.attr.tab_item_default_height,
            com.melrolio.watch.R.attr.tab_item_equ_width_count,
            com.melrolio.watch.R.attr.tab_item_equ_width_count_range,
            com.melrolio.watch.R.attr.tab_item_is_equ_width, com.melrolio.watch.R.attr.tab_item_width,
            com.melrolio.watch.R.attr.tab_layout_scroll_anim, com.melrolio.watch.R.attr.tab_max_scale,
            com.melrolio.watch.R.attr.tab_min_scale, com.melrolio.watch.R.attr.tab_orientation,
            com.melrolio.watch.R.attr.tab_preview_item_count,
            com.melrolio.watch.R.attr.tab_preview_item_layout_id,
            com.melrolio.watch.R.attr.tab_scroll_anim_duration, com.melrolio.watch.R.attr.tab_select_color,
            com.melrolio.watch.R.attr.tab_text_max_size, com.melrolio.watch.R.attr.tab_text_min_size,
            com.melrolio.watch.R.attr.tab_text_view_id, com.melrolio.watch.R.attr.tab_use_typeface_bold};

    // Styleable attributes of the tab layout's child layout params
    public static final int[] TAB_LAYOUT_PARAMS_ATTRS = {com.melrolio.watch.R.attr.layout_highlight_drawable,
            com.melrolio.watch.R.attr.layout_tab_convex_height, com.melrolio.watch.R.attr.layout_tab_height,
            com.melrolio.watch.R.attr.layout_tab_icon_view_id,
            com.melrolio.watch.R.attr.layout_tab_icon_view_index,
            com.melrolio.watch.R.attr.layout_tab_indicator_content_id,
            com.melrolio.watch.R.attr.layout_tab_indicator_content_index,
            com.melrolio.watch.R.attr.layout_tab_text_view_id,
            com.melrolio.watch.R.attr.layout_tab_text_view_index, com.melrolio.watch.R.attr.layout_tab_weight,
            com.melrolio.watch.R.attr.layout_tab_width};

    /**
     * These are three separate objects, but with no instance fields they behave the same, and any
     * of them can be handed to Gson, Glide or OkHttp.
     */
    public static final DslUtils INSTANCE = new DslUtils();
    public static final DslUtils SHARED = new DslUtils();
    public static final DslUtils DEFAULT = new DslUtils();

    public DslUtils() {
    }

    public DslUtils(boolean flag, Configuration configuration) {
    }

    /**
     * Returns true when the colour's relative luminance Y, on a 0 to 1 scale, is above 0.5. Each
     * channel is linearised from sRGB and weighted, and alpha is ignored. Example: 0xFF808080 has
     * 128/255 = 0.502 per channel, which linearises to about 0.216. The three Y weights sum to 1,
     * so Y = 0.216 and the result is false. White gives Y = 1 and true.
     */
    public static boolean isLightColor(int color) {
        double blueLinear;
        // Only the int 0, which is fully transparent black, short-circuits here. Opaque black
        // 0xFF000000 goes through the math and yields Y = 0, which is also false.
        if (color == 0) {
            return false;
        }
        // Reuses the array held in ColorUtils.TEMP_ARRAY, and on first use creates and
        // stores a three-element one, so repeated calls do not allocate.
        double[] outXyz = ColorUtils.TEMP_ARRAY.get();
        if (outXyz == null) {
            outXyz = new double[3];
            ColorUtils.TEMP_ARRAY.set(outXyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Guards against an array of another size having been stored in the shared slot by other
        // code, because the three writes below need exactly three elements.
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double redLinear = red / 255.0d;
        // Values under the threshold lie on the linear segment of the sRGB curve and are only
        // divided, while values above it follow the power curve. Green and blue use the same rule.
        if (redLinear < 0.04045d) {
            redLinear /= 12.92d;
        } else {
            redLinear = Math.pow((redLinear + 0.055d) / 1.055d, 2.4d);
        }
        double greenLinear = green / 255.0d;
        if (greenLinear < 0.04045d) {
            greenLinear /= 12.92d;
        } else {
            greenLinear = Math.pow((greenLinear + 0.055d) / 1.055d, 2.4d);
        }
        double blueValue = blue / 255.0d;
        if (blueValue < 0.04045d) {
            blueLinear = blueValue / 12.92d;
        } else {
            blueLinear = Math.pow((blueValue + 0.055d) / 1.055d, 2.4d);
        }
        // Only outXyz[1], which is Y on a 0 to 100 scale, is read back. X and Z are written into
        // the shared array but do not affect the result.
        outXyz[0] = (((greenLinear * 0.3576d) + (redLinear * 0.4124d)) + (0.1805d * blueLinear)) * 100.0d;
        outXyz[1] = (((greenLinear * 0.7152d) + (redLinear * 0.2126d)) + (0.0722d * blueLinear)) * 100.0d;
        outXyz[2] = (((greenLinear * 0.1192d) + (redLinear * 0.0193d)) + (blueLinear * 0.9505d)) * 100.0d;
        if (outXyz[1] / 100.0d > 0.5d) {
            return true;
        }
        return false;
    }
    /**
     * Each byte becomes two upper-case hex digits. Formatter treats a negative Byte as unsigned,
     * so {0x0A, -1} gives "0AFF". Null or empty input gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        if (!(bytes == null || bytes.length == 0)) {
            for (int i = 0; i < bytes.length; i++) {
                hexString.append(String.format("%02X", bytes[i]));
            }
        }
        return hexString.toString();
    }

    // Sizes like "sw0.5" (screen width), "pw0.5" (parent width), "sh0.5" and "ph0.5"; -1 where not given
    public static final int[] parseSizeSpec(View view, String widthSpec, String heightSpec, int parentWidth, int parentHeight) {
        // Throws if view is null. Prefixes are matched ignoring case, and every occurrence of the
        // prefix is removed before parsing, so "SW0.5" works too. Width accepts only sw or pw, and
        // height only sh or ph. Any other text, or a ratio that does not parse as a float, leaves
        // that slot at -1.
        Intrinsics.checkNotNullParameter(view, "<this>");
        int[] size = {-1, -1};
        if (TextUtils.isEmpty(widthSpec) && TextUtils.isEmpty(heightSpec)) {
            return size;
        }
        if (!TextUtils.isEmpty(widthSpec)) {
            Intrinsics.checkNotNull(widthSpec);
            if (StringsKt.startsWith(widthSpec, "sw", true)) {
                Float ratio = StringsKt.toFloatOrNull(StringsKt.replace(widthSpec, "sw", "", true));
                if (ratio != null) {
                    // The cast truncates: "sw0.5" on a display 1080 px wide gives 540, and
                    // "pw0.333" with parentWidth 1000 gives 333.
                    size[0] = (int) (ratio.floatValue() * (view.getContext().getResources().getDisplayMetrics().widthPixels - 0));
                }
            } else {
                if (StringsKt.startsWith(widthSpec, "pw", true)) {
                    Float ratio = StringsKt.toFloatOrNull(StringsKt.replace(widthSpec, "pw", "", true));
                    if (ratio != null) {
                        size[0] = (int) (ratio.floatValue() * (parentWidth - 0));
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(heightSpec)) {
            Intrinsics.checkNotNull(heightSpec);
            if (StringsKt.startsWith(heightSpec, "sh", true)) {
                Float ratio = StringsKt.toFloatOrNull(StringsKt.replace(heightSpec, "sh", "", true));
                if (ratio != null) {
                    // Same rule as for width, using the display's heightPixels, while the branch
                    // below uses parentHeight.
                    size[1] = (int) (ratio.floatValue() * (view.getContext().getResources().getDisplayMetrics().heightPixels - 0));
                }
            } else {
                if (StringsKt.startsWith(heightSpec, "ph", true)) {
                    Float ratio = StringsKt.toFloatOrNull(StringsKt.replace(heightSpec, "ph", "", true));
                    if (ratio != null) {
                        size[1] = (int) (ratio.floatValue() * (parentHeight - 0));
                    }
                }
            }
        }
        return size;
    }

    /**
     * Builds a filter that paints the colour from colorRes over the drawn content with SRC_ATOP,
     * which keeps the content's alpha. API 29 and up goes through BlendMode, and older releases
     * use PorterDuffColorFilter. Null comes back only when the compat blend mode has no platform
     * mapping.
     */
    public static ColorFilter createTintFilter(Context context, int colorRes) {
        // The colour lookup is delegated to PermissionUtils.getColor, and its result is used as a
        // packed ARGB int.
        int color = permissions.PermissionUtils.getColor(context, colorRes);
        BlendModeCompat blendModeCompat = BlendModeCompat.SRC_ATOP;
        if (Build.VERSION.SDK_INT >= 29) {
            Object blendMode = BlendModeUtils.Api29Impl.obtainBlendModeFromCompat(blendModeCompat);
            if (blendMode != null) {
                return BlendModeColorFilterCompat.Api29Impl.createBlendModeColorFilter(color, blendMode);
            }
            return null;
        }
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        if (mode != null) {
            return new PorterDuffColorFilter(color, mode);
        }
        return null;
    }

    /**
     * Turns a GIF drawable resource into its raw encoded bytes by reading the drawable's backing
     * buffer. Reading goes through a read-only view, so the position and limit of the drawable's
     * own buffer are left untouched.
     */
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, Options options) {
        ByteBuffer asReadOnlyBuffer = resource.get().getBuffer().asReadOnlyBuffer();
        ByteBufferUtil.SafeArray safeArray = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            safeArray = new ByteBufferUtil.SafeArray(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        }
        byte[] array;
        // The backing array is returned as it is only when it holds exactly the buffer's content,
        // meaning offset 0 and a limit equal to the array length. Otherwise the bytes from 0 to
        // limit are copied into a new array.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            array = asReadOnlyBuffer.array();
        } else {
            ByteBuffer copy = asReadOnlyBuffer.asReadOnlyBuffer();
            array = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(array);
        }
        return new BytesResource(array);
    }

    /**
     * Adds the view's left and top to rect, then repeats for each parent up to the direct child of
     * ancestor, turning view-local coordinates into ancestor coordinates. Only rect.left and
     * rect.top change. Example: a view at (10, 20) inside a container at (5, 5) in ancestor shifts
     * rect by (15, 25). Only getLeft and getTop are used, so scroll and translation are not
     * counted. If ancestor is not above view, the walk continues until a parent is not a View.
     */
    public static final void offsetRectRelativeTo(View view, View ancestor, Rect rect) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            rect.left += view.getLeft();
            rect.top += view.getTop();
            if (!Intrinsics.areEqual(parent, ancestor)) {
                offsetRectRelativeTo((View) parent, ancestor, rect);
            }
        }
    }

    // 1 = image, 2 = video, 3 = audio
    public static int getMediaType(String mediaMimeType) {
        // Null counts as empty, so null and "" both give 1. Any type that does not start with
        // video or audio, such as "application/pdf", also gives 1. Matching is a case-sensitive
        // prefix test.
        if (TextUtils.isEmpty(mediaMimeType))
            return 1;
        if (mediaMimeType.startsWith("video"))
            return 2;
        if (mediaMimeType.startsWith("audio"))
            return 3;
        return 1;
    }

    /**
     * Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg", "a/b/" gives "", and a
     * path with no slash gives "". A null path throws inside the try, its stack trace is printed,
     * and "" is returned.
     */
    public static String getFileName(String path) {
        String fileName = "";
        try {
            int separatorIndex = path.lastIndexOf("/");
            if (separatorIndex == -1) {
                return "";
            }
            return path.substring(separatorIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return fileName;
        }
    }

    /**
     * Measured height minus top and bottom padding, so it only has meaning after the view has been
     * measured. It can be negative when the padding exceeds the measured size. getContentWidth
     * below does the same horizontally.
     */
    public static final int getContentHeight(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (view.getMeasuredHeight() - view.getPaddingTop()) - view.getPaddingBottom();
    }

    public static final int getContentWidth(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (view.getMeasuredWidth() - view.getPaddingLeft()) - view.getPaddingRight();
    }

    /**
     * Returns true only when every bit of mask is set in value. Zero in either argument gives
     * false, and so does a pair with opposite signs. Examples: value 6 and mask 2 give true. Value
     * 6 and mask 3 give false, since 6 & 3 = 2. Value -1 and mask 4 give false through the sign
     * rule even though the bit is set.
     */
    public static final boolean hasFlags(int value, int mask) {
        if (value == 0 || mask == 0) {
            return false;
        }
        if (value == 0 && mask == 0) {
            return true;
        }
        if (!(value > 0 && mask > 0) && (value >= 0 || mask >= 0)) {
            return false;
        }
        return (value & mask) == mask;
    }

    /**
     * Turns a lightness L* from 0 to 100 into an opaque grey. Below 1 it returns opaque black
     * (-16777216 is 0xFF000000), and above 99 it returns opaque white (-1). Otherwise fy = (L* +
     * 16) / 116. Y uses fy cubed when L* > 8 and a linear formula below that, while X and Z use fy
     * cubed unless the cube falls under 0.008856452. Example: L* = 50 gives fy = 0.569 and a cube
     * of 0.1842, so XYZ is whitePoint times 0.1842 and the result is about 0xFF777777.
     */
    public static int lightnessToArgb(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        float yr = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float xr = fy * fy * fy;
        boolean cubeAboveEpsilon = xr > 0.008856452f;
        if (cubeAboveEpsilon) {
            xr = fy * fy * fy;
        } else {
            xr = ((fy * 116.0f) - 16.0f) / 903.2963f;
        }
        float zr = cubeAboveEpsilon ? fy * fy * fy : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float[] white = whitePoint;
        return ColorUtils.XYZToColor(white[0] * xr, white[1] * yr, white[2] * zr);
    }

    /**
     * A case-sensitive prefix check, where null and "" give false.
     */
    public static boolean isContentUri(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        return path.startsWith("content://");
    }

    /**
     * Returns true when called less than 600 ms after the last accepted click. A rapid call does
     * not move lastClickTime, so the window is counted from the last accepted click: calls at t,
     * t+400 and t+700 ms give false, true and false. elapsedRealtime is not affected by wall-clock
     * changes.
     */
    public static boolean isRapidClick() {
        long clickTime = SystemClock.elapsedRealtime();
        if (clickTime - lastClickTime < 600) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }

    /**
     * A case-sensitive prefix test: "audio/mpeg" gives true and null gives false. isImageMime and
     * isVideoMime below follow the same pattern.
     */
    public static boolean isAudioMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    /**
     * These are prefix checks, so a type followed by parameters still matches. Comparison is
     * case-sensitive, and null or "" give false.
     */
    public static boolean isBmpMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType))
            return false;
        return mimeType.startsWith("image/bmp")
                || mimeType.startsWith("image/x-ms-bmp")
                || mimeType.startsWith("image/vnd.wap.wbmp");
    }

    /**
     * Only these two exact spellings match, so "image/Gif", or a type followed by parameters, does
     * not.
     */
    public static boolean isGifMime(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }


    public static boolean isHttpUrl(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        return path.startsWith("http") || path.startsWith("https");
    }

    public static boolean isImageMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * The scheme must equal "content" and the authority "media", both exactly and
     * case-sensitively. A null uri gives false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null
                && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    /**
     * Scales overlayColor's own alpha by alphaFactor, rounds it, and composites the overlay over
     * color. Example: an overlay alpha of 128 with a factor of 0.5 gives alpha 64. The rounded
     * alpha must stay within 0 to 255, because ColorUtils.setAlphaComponent rejects anything else
     * with IllegalArgumentException.
     */
    public static int applyAlpha(int color, int overlayColor, float alphaFactor) {
        int alpha = Math.round(Color.alpha(overlayColor) * alphaFactor);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, alpha), color);
    }

    /**
     * Linearises one 0 to 255 sRGB channel and scales it to 0 to 100: 128 gives about 21.6, 255
     * gives 100 and 0 gives 0. Input outside 0 to 255 is not clamped.
     */
    public static float srgbToLinear(int colorComponent) {
        float intensity = colorComponent / 255.0f;
        float linearIntensity;
        if (intensity <= 0.04045f) {
            linearIntensity = intensity / 12.92f;
        } else {
            linearIntensity = (float) Math.pow((intensity + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return 100.0f * linearIntensity;
    }

    /**
     * Logs the text form of value at info level under the tag "DslTabLayout". A null value throws
     * before anything is logged.
     */
    public static final void logInfo(Object value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        Log.i("DslTabLayout", String.valueOf(value));
    }

    public static final int sizeOf(Collection<?> collection) {
        if (collection != null) {
            return collection.size();
        }
        return 0;
    }

    /**
     * Wrapping and then mutating gives a drawable whose tint does not spread to other drawables
     * that share the same constant state. The wrapped instance is returned, so callers must use
     * the return value rather than the argument. Null is passed through.
     */
    public static final Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return drawable;
        }
        Drawable mutate = DrawableCompat.wrap(drawable).mutate();
        Intrinsics.checkNotNullExpressionValue(mutate, "wrap(this).mutate()");
        DrawableCompat.setTint(mutate, color);
        return mutate;
    }

    /**
     * The Y value, on a 0 to 100 scale, of L* = 50: ((50 + 16) / 116) cubed is 0.1842, and times
     * 100 that is about 18.42, the same Y that lightnessToArgb uses for 50.
     */
    public static float getMiddleLuminance() {
        return ((float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d)) * 100.0f;
    }

    /**
     * Integer.MIN_VALUE is the mode bit View.MeasureSpec.AT_MOST, so the resulting spec caps the
     * child at size.
     */
    public static final int makeUnspecifiedSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentNoMessage(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns value unchanged so the check can be used inline, and 0 passes.
     */
    public static int checkNonNegative(int value) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns the reference so the check can be used inline, as in x = checkNotNull(y, "y"). The
     * message goes through String.valueOf, so a null message becomes "null".
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }


    /**
     * Counts matches of a percent sign followed by non-percent characters that end in a digit, and
     * returns true once there are two. Examples: "%1$s and %2$d" matches "%1" and "%2" and gives
     * true. "%s %d" has no digit after either percent sign and gives false. "50% off 2 items"
     * gives one match and false. Null text throws from the matcher.
     */
    public static boolean hasMultipleFormatArgs(String text) {
        Matcher matcher = Pattern.compile("%[^%]*\\d").matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count >= 2;
    }

    public static boolean hasText(String text) {
        return (!TextUtils.isEmpty(text));
    }

    /**
     * NaN fails both comparisons and is returned unchanged.
     */
    public static float clamp01(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }


    /**
     * When low is greater than high, a value below low returns low and any other value returns
     * high.
     */
    public static int clamp(int v, int low, int high) {
        if (v < low) return low;
        if (v > high) return high;
        return v;
    }

    /**
     * Interpolates each of the four 8-bit channels separately as start + (int)((end - start) * f),
     * with f clamped to 0..1 and the result truncated toward zero. Example: f = 0.5 from
     * 0xFF000000 to 0xFFFFFFFF gives 127 in each colour channel, so 0xFF7F7F7F.
     */
    public static final int blendArgb(float fraction, int startColor, int endColor) {
        float clamp01 = clamp01(fraction);
        // The arithmetic shift copies the sign bit, so masking with 255 is needed to get alpha in
        // 0 to 255 for colours whose alpha is 128 or more.
        int startAlphaBits = startColor >> 24;
        int a = startAlphaBits & 255;
        int r = (startColor >> 16) & 255;
        int g = (startColor >> 8) & 255;
        int b = startColor & 255;
        int endAlphaBits = endColor >> 24;
        int a2 = endAlphaBits & 255;
        int r2 = (endColor >> 16) & 255;
        int g2 = (endColor >> 8) & 255;
        int b2 = endColor & 255;
        int blue = b + ((int) ((b2 - b) * clamp01));
        // Addition binds tighter than the shift, so each channel's sum is shifted as a whole, and
        // blue needs no shift.
        return blue | (a + ((int) ((a2 - a) * clamp01)) << 24) | ((r + ((int) ((r2 - r) * clamp01))) << 16) | (g + ((int) ((g2 - g) * clamp01)) << 8);
    }

    /**
     * 1073741824 is 1 << 30, the mode bit View.MeasureSpec.EXACTLY.
     */
    public static final int makeExactlySpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, 1073741824);
    }

    // Views that are not groups are returned as they are
    public static final View getChildOrNull(View view, int index) {
        View view2 = view;
        Intrinsics.checkNotNullParameter(view, "<this>");
        // For a ViewGroup, an index outside 0 to childCount - 1, negative ones included, yields
        // null.
        if (view instanceof ViewGroup) {
            boolean inRange;
            if (index >= 0 && index < ((ViewGroup) view).getChildCount()) {
                inRange = true;
            } else {
                inRange = false;
            }
            if (inRange) {
                view2 = ((ViewGroup) view).getChildAt(index);
            } else {
                view2 = null;
            }
        }
        return view2;
    }


    /**
     * Returns the raw data of the resolved TypedValue from the context's theme, such as a colour
     * int, or defaultValue when the theme does not define attr.
     */
    public static int resolveThemeAttr(Context context, int attr, int defaultValue) {
        TypedValue resolveAttr = MaterialAttributes.resolve(context, attr);
        return resolveAttr != null ? resolveAttr.data : defaultValue;
    }

    /**
     * Like resolveThemeAttr but without a default: Material's resolveOrThrow throws when the theme
     * lacks attr, naming the view's class in the message, and otherwise returns the resolved data.
     */
    public static int resolveViewAttr(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Reads the display density of the system resources rather than of a context, so per-context
     * overrides are not seen. A value of 3.0 means one dp is three pixels.
     */
    public static final float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Indices 1 to 13 pick fixed locales, and 0, negative numbers or anything above 13 fall back
     * to Locale.CHINESE. Case 7 sets only a language, while cases 8 to 13 set a language and a
     * country, so 8 gives es_ES.
     */
    public static Locale getLocaleByIndex(int localeIndex) {
        switch (localeIndex) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.KOREA;
            case 4:
                return Locale.GERMANY;
            case 5:
                return Locale.FRANCE;
            case 6:
                return Locale.JAPAN;
            case 7:
                return new Locale("vi");
            case 8:
                return new Locale("es", "ES");
            case 9:
                return new Locale("pt", "PT");
            case 10:
                return new Locale("ar", "AE");
            case 11:
                return new Locale("ru", "RU");
            case 12:
                return new Locale("cs", "CZ");
            case 13:
                return new Locale("kk", "KZ");
            default:
                return Locale.CHINESE;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    /**
     * Throws if response is null and otherwise does nothing with it.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Gson calls this to get a collection instance before filling it. Each call returns a new
     * empty ArrayList, so no list is shared between parsed values.
     */
    @Override
    public Object construct() {
        return new ArrayList();
    }

    /**
     * Forwards progress unchanged to callback.report, with 0.0 as the second argument.
     */
    public void applyProgress(float progress, float from, float to, ProgressCallback callback) {
        callback.report(progress, 0.0f);
    }
}
