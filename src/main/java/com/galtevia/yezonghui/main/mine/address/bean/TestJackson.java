/*
 * Manual check that a nested region JSON string parses into ProvinceBean objects through
 * JacksonJsonUtil.json2pojoList.
 */
package com.galtevia.yezonghui.main.mine.address.bean;

import com.galtevia.yezonghui.utils.JacksonJsonUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class TestJackson {

    /**
     * One top-level entry with one child holding one leaf; each level has attributes, checked and
     * children keys, and only the leaf carries ids, parentId, state, text and url.
     */
    static String testSon = "[{\"attributes\":{},\"checked\":false,\"children\":[{\"attributes\":{},\"checked\":false,\"children\":[{\"attributes\":{},\"checked\":false,\"dataId\":\"1160\",\"id\":\"1160\",\"parentId\":\"107\",\"state\":\"closed\",\"text\":\"黄区\",\"url\":\"310101\"}]}]}]";

    public static void main(String[] args) throws UnsupportedEncodingException {

        try {
            // The parsed list is thrown away, so a parse failure shows only as the printed
            // IOException before the end marker.
            JacksonJsonUtil.json2pojoList(testSon, ProvinceBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("end---------------");
    }
}
