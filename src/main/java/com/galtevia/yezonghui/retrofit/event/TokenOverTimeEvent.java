/*
 * Empty event class; only its type carries meaning.
 */
package com.galtevia.yezonghui.retrofit.event;

public class TokenOverTimeEvent {
}
