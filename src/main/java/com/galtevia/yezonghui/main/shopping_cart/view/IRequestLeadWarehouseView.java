package com.galtevia.yezonghui.main.shopping_cart.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shopping_cart.bean.LeadWarehouseBean;

/**
 * Result of asking for the lead (nearby) warehouse of an order; no warehouse comes to
 * requestLeadWarehouseFaild with the server's message.
 */
public interface IRequestLeadWarehouseView extends IBaseView {
    void requestLeadWarehouseSuccess(LeadWarehouseBean bean);

    void requestLeadWarehouseFaild(String msg);
}
