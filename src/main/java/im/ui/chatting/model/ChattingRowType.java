package im.ui.chatting.model;

/**
 * The row kinds of the chat list; a row's view type is its ordinal.
 */
public enum ChattingRowType {
    DESCRIPTION_ROW_RECEIVED,
    DESCRIPTION_ROW_TRANSMIT,
    FILE_ROW_TRANSMIT,
    GOODS_BEAN_ROW_RECEIVED,
    GOODS_BEAN_ROW_TO,
    ORDER_BEAN_ROW_RECEIVED,
    ORDER_BEAN_ROW_TO
}
