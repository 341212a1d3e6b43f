package util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** pinyin4j's Chinese to pinyin. */
public class PinyinUtil {
    /** The pinyin readings of a Chinese character in the format; null for any other character. */
    public static String[] toPinyinArray(char c, PinyinFormat format) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat output = new HanyuPinyinOutputFormat();
        output.setCaseType(format.e);
        output.setToneType(format.f);
        output.setVCharType(format.g);
        return PinyinHelper.toHanyuPinyinStringArray(c, output);
    }
}
