// Stand-in for AndroidX core's BlendModeCompat: the modes the code names.
package graphics;

public enum BlendModeCompat {
    SRC_ATOP
}
