/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.galtevia.yezonghui.main.shop.property_manage.event;

public class MoneyManageRefreshEvent {

}
