// Stand-in for AndroidX core's BlendModeCompat (androidx.core.graphics.BlendModeCompat): the modes the code names.
package androidx.core.graphics;

public enum BlendModeCompat {
    /**
     * AndroidX's enum has many more modes, from CLEAR to LUMINOSITY.
     */
    SRC_ATOP
}
