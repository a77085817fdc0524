/*
 * Holds the list of provinces that the region-selector response carries as its data.
 */
package com.galtevia.yezonghui.main.mine.address.bean;

import java.util.List;

public class AddressSelectorListBean {
    public List<ProvinceBean> menuList;
}
