/*
 * Fills a shared map once, when the class loads, mapping each letter in either case and each digit
 * to its phone keypad digit.
 */
package im.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone keypad digits of letters and digits: 'a','b','c' are 2, ... 'w'..'z' are 9.
 */
public class DialNumberMap {

    public static final Map<Character, Integer> numberMap = new HashMap<>();

    static {
        // The array index is the key's digit; keys 0 and 1 carry no letters, so the loop starts at
        // 2.
        String[] keys = {"", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};
        for (int digit = 2; digit < keys.length; digit++) {
            for (char c : keys[digit].toCharArray()) {
                numberMap.put(c, digit);
                numberMap.put(Character.toUpperCase(c), digit);
            }
        }
        // Each digit maps to itself, so a digit and a letter can be looked up the same way.
        for (int digit = 0; digit <= 9; digit++) {
            numberMap.put((char) ('0' + digit), digit);
        }
    }
}
