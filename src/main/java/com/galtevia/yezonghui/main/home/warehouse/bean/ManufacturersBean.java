/*
 * Holds one manufacturer and derives pinyin search keys from its brand name. pyFormat turns the
 * trimmed name into full-spelling and initials forms, plus dial-pad digit forms taken from
 * DialNumberMap. Chinese text is converted character by character and other text word by word, and
 * pinyin is filled when still empty. getPinyin feeds the first-letter comparator and the adapter's
 * letter headers, so pinyin must be set by pyFormat, setPinyin or the constructor before sorting.
 * A second comparator orders beans by descending sort value.
 */
package com.galtevia.yezonghui.main.home.warehouse.bean;

import android.text.TextUtils;

import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;

import im.common.utils.DialNumberMap;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class ManufacturersBean {

    /**
     * brandName : 上好佳
     * id : 00c5e6ed5f1c4384afe598b4be0a99a2
     * sort : 40
     */

    private String brandLogo;
    private String brandName;
    private String id;
    private int sort;

    /**
     * Sets only pinyin; every other field stays null or zero.
     */
    public ManufacturersBean(String pinyin) {
        this.pinyin = pinyin;
    }

    private String pinyin;

    public ManufacturersBean() {
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Does nothing for a null or blank name. Any exception is printed and swallowed, which can
     * leave the fields partly updated.
     */
    public void pyFormat() {
        try {
            if (brandName == null || brandName.trim().length() == 0) {
                return;
            }
            String filterName = brandName.trim();
            // Built on first use and kept in a static field shared by every instance: pinyin
            // without tone marks, with v for ü.
            if (format == null) {
                format = new HanyuPinyinOutputFormat();
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                format.setVCharType(HanyuPinyinVCharType.WITH_V);
            }

            StringBuilder qpNumberSb = new StringBuilder();
            StringBuilder qpNameSb = new StringBuilder();
            StringBuilder jpNumberSb = new StringBuilder();
            StringBuilder jpNameSb = new StringBuilder();
            StringBuilder filterNameBuilder = new StringBuilder();
            // getBytes uses the platform default charset, so under UTF-8 any non-ASCII character
            // makes the byte count exceed the length and sends the name through per-character
            // conversion.
            if (filterName.getBytes().length != filterName.length()) {
                int i = 0;
                for (int len = filterName.length(); i < len; i++) {
                    try {
                        String[] s = PinyinHelper.toHanyuPinyinStringArray(filterName.charAt(i), format);
                        // With no reading, spaces are dropped. Other characters go in as
                        // themselves: lowercased in the name keys, and in the number keys mapped
                        // through DialNumberMap or kept unchanged when unmapped.
                        if (s == null || s.length == 0)// 当为数字或空格或其他未知字符
                        {
                            char c = filterName.charAt(i);
                            if (' ' != c) {
                                qpNameSb.append(c);
                                Integer number = DialNumberMap.numberMap.get(c);
                                qpNumberSb.append(number == null ? String.valueOf(c) : number);
                                qpNumberSb.append(" ");
                                jpNumberSb.append(number == null ? String.valueOf(c) : number);
                                filterNameBuilder.append(String.valueOf(c).toLowerCase());
                                filterNameBuilder.append(" ");
                                jpNameSb.append(String.valueOf(c).toLowerCase());
                            }
                        } else// 如果是汉字或者其他形式的字符时，仅获取其第一个拼音字符
                        {
                            // For the sample name 上好佳, the readings shang, hao and jia give jpName
                            // shj, qpNameStr ShangHaoJia and the filter name shang hao jia.
                            String tempStr = s[0];
                            for (int j = 0, tmpLen = tempStr.length(); j < tmpLen; j++) {
                                qpNumberSb.append(DialNumberMap.numberMap.get(tempStr.charAt(j)));
                            }
                            char c = tempStr.charAt(0);
                            qpNumberSb.append(" ");
                            jpNameSb.append(c);
                            jpNumberSb.append(DialNumberMap.numberMap.get(c));
                            filterNameBuilder.append(tempStr);
                            filterNameBuilder.append(" ");

                            qpNameSb.append(
                                    String.valueOf(c).toUpperCase()).append(tempStr.subSequence(1, tempStr.length()));
                            // Reassigned after every converted character, so pinyin ends as the
                            // capitalized spelling up to the last character that had a reading,
                            // replacing any earlier value.
                            pinyin = qpNameSb.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // One failing character ends the loop; keys built from the earlier
                        // characters are still stored.
                        break;
                    }
                }
                filterName = filterNameBuilder.toString();
            } else {
                // Single-byte names are split into space-separated words. Blue Star gives jpName
                // BS, qpNameStr BlueStar and qpName [Blue, Star]; initials keep their case here,
                // unlike in the per-character branch.
                String[] srcs = filterName.split(" ");
                for (String temp : srcs) {
                    if (temp.length() == 0) {
                        continue;
                    }
                    for (int j = 0, tmpLen = temp.length(); j < tmpLen; j++) {
                        qpNumberSb.append(DialNumberMap.numberMap.get(temp.charAt(j)) == null ? String.valueOf(temp.charAt(j)) : DialNumberMap.numberMap.get(temp.charAt(j)));
                    }
                    // An empty word, such as one between two consecutive spaces, is skipped above.
                    char c = temp.charAt(0);
                    qpNumberSb.append(" ");
                    jpNumberSb.append(DialNumberMap.numberMap.get(c) == null ? String.valueOf(c) : DialNumberMap.numberMap.get(c));
                    jpNameSb.append(String.valueOf(c));
                    qpNameSb.append(
                            String.valueOf(c).toUpperCase()).append(temp.subSequence(1, temp.length()));
                }
                for (int i = 0, len = srcs.length; i < len; i++) {
                    srcs[i] = srcs[i].toLowerCase();
                }
            }
            String jpNameStr = jpNameSb.toString();
            String jpNumberStr = jpNumberSb.toString();
            String qpNumberStr = qpNumberSb.toString();
            String qpNameStr = qpNameSb.toString();
            // filterName is empty only when the per-character loop broke before adding anything;
            // the derived fields then keep their previous values.
            if (filterName.length() > 0) {
                String[] tempArr = filterName.trim().split(" ");
                this.qpName = tempArr;
                tempArr = qpNumberStr.trim().split(" ");
                this.qpNumber = tempArr;
                this.jpNumber = jpNumberStr.trim();
                this.jpName = jpNameStr;
                this.qpNameStr = qpNameStr.trim();
                this.qpNumber = qpNumberStr.trim().split(" ");
                // A pinyin already set, by the constructor, setPinyin or the per-character branch,
                // is kept; otherwise it falls back to the filter name.
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = filterName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String[] qpName;//全拼
    private String jpNumber;//简拼数字结果
    private String jpName;//简拼结果
    private String qpNameStr;//去掉空格，拼接字符串
    private String[] qpNumber;//全拼数字

    public String[] getQpName() {
        return qpName;
    }

    public void setQpName(String[] qpName) {
        this.qpName = qpName;
    }

    public String getJpNumber() {
        return jpNumber;
    }

    public void setJpNumber(String jpNumber) {
        this.jpNumber = jpNumber;
    }

    public String getJpName() {
        return jpName;
    }

    public void setJpName(String jpName) {
        this.jpName = jpName;
    }

    public String getQpNameStr() {
        return qpNameStr;
    }

    public void setQpNameStr(String qpNameStr) {
        this.qpNameStr = qpNameStr;
    }

    public String[] getQpNumber() {
        return qpNumber;
    }

    public void setQpNumber(String[] qpNumber) {
        this.qpNumber = qpNumber;
    }

    private static HanyuPinyinOutputFormat format;

    /**
     * Orders by sort descending: sort 40 against 10 gives -30, so the bean with 40 comes first. If
     * either bean is null, the pair compares equal.
     */
    public static class ManufacturersBeanSortComparator implements Comparator<ManufacturersBean> {
        @Override
        public int compare(ManufacturersBean ctm1, ManufacturersBean ctm2) {
            if (ObjectUtils.isObjectNotNull(ctm1) && ObjectUtils.isObjectNotNull(ctm2)) {
                return ctm2.getSort() - ctm1.getSort();
            }

            return 0;
        }
    }

    /**
     * Compares only the first character of each pinyin by char code, so uppercase initials sort
     * before lowercase ones. Beans sharing a first letter compare equal, and so does an empty or
     * null pinyin. A stable sort therefore keeps each letter's beans contiguous and in their prior
     * order, which is the grouping ManufacturersListAdapter.sortList expects.
     */
    public static class ManufacturersBeanComparator implements Comparator<ManufacturersBean> {
        @Override
        public int compare(ManufacturersBean ctm1, ManufacturersBean ctm2) {
            if (ObjectUtils.isObjectNotNull(ctm1) && ObjectUtils.isObjectNotNull(ctm2)) {
                String py1 = ctm1.getPinyin();
                String py2 = ctm2.getPinyin();

                if (StringUtils.isTextNotEmpty(py1) && StringUtils.isTextNotEmpty(py2)) {
                    return py1.substring(0, 1).compareTo(py2.substring(0, 1));
                } else {
                    return 0;
                }
            }

            return 0;
        }
    }
}
