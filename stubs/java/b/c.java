package b;

/** Stand-in for AndroidX's ActivityResultContracts.StartActivityForResult (minified b.c). */
public final class c {
}
