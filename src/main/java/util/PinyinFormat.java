package util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/** How PinyinUtil.toPinyinArray writes pinyin: letter case, tone marks and the letter for ü. */
public final class PinyinFormat {
    public HanyuPinyinCaseType e;
    public HanyuPinyinToneType f;
    public HanyuPinyinVCharType g;
}
