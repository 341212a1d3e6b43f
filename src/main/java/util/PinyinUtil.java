package util;

/** An object without state; ImageDecoderContext keeps one instance of it. */
public class PinyinUtil {
}
