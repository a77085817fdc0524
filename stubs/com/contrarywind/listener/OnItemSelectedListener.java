// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind): the wheel stopped on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
