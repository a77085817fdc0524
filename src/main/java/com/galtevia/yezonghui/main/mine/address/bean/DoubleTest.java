/*
 * Manual check that prints DoubleUtil.round for two values to two decimal places, one ending in 5
 * and one long fraction.
 */
package com.galtevia.yezonghui.main.mine.address.bean;

import com.galtevia.yezonghui.utils.DoubleUtil;

public class DoubleTest {

    public static void main(String[] args) {

        System.out.println(DoubleUtil.round(1.345, 2));
        System.out.println(DoubleUtil.round(1.3444444444, 2));

    }
}
