/*
 * Body type of OrderService.orderUnHandle holding an integer list, with a static helper that turns
 * any such list into exactly five entries.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderNumResponse extends BaseResponse {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    /**
     * 返回长度为五的list，不足的位置补0，超出的部分丢弃
     */
    public static List<Integer> getRightLengthNumberList(List<Integer> originList) {
        // Five zeros go in first, so missing slots stay 0: [3, 1] gives [3, 1, 0, 0, 0], and null
        // gives all zeros.
        List<Integer> rightLengthNumberList = new ArrayList<>();
        rightLengthNumberList.add(0);
        rightLengthNumberList.add(0);
        rightLengthNumberList.add(0);
        rightLengthNumberList.add(0);
        rightLengthNumberList.add(0);

        if (originList != null) {
            for (int i = 0; i < originList.size(); i++) {
                // Index 5 onward is dropped, so seven items keep only the first five.
                if (i >= 5) {
                    break;
                }
                rightLengthNumberList.set(i, originList.get(i));
            }
        }
        return rightLengthNumberList;
    }
}
