/*
 * Empty class; an instance carries no data beyond its own type.
 */
package com.galtevia.yezonghui.main.mine.order.event;

public class RefreshUnReadOrderCountEvent {
}
