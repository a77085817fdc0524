// Stand-in for the city picker module's PinyinUtils (citypicker.utils): pinyin of Chinese text (with
// pinyin4j) and the index letter of a pinyin.
package citypicker.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /** The lower-case pinyin of the text, without tones; other characters are kept. */
    public static String getPingYin(String text) {
        if (text == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            try {
                String[] py = Character.toString(c).matches("[\\u4E00-\\u9FA5]")
                        ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
                sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The upper-case first letter of a contact's pinyin, or "#" when it does not start with a letter. */
    public static String getFirstLetterContact(String pinyin) {
        return firstLetter(pinyin);
    }

    /** "推" for the recommended makers, else the upper-case first letter of a maker's pinyin, or "#". */
    public static String getFirstLetterManufacturers(String pinyin) {
        return pinyin != null && pinyin.startsWith("推") ? "推" : firstLetter(pinyin);
    }

    static String firstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) return "#";
        char c = pinyin.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return String.valueOf(Character.toUpperCase(c));
        return "#";
    }
}
