package jzy.com.magicrider.customview.dropdown;

import android.view.View;

/**
 * Called when an item of a DropDownMenu column is chosen.
 */
public interface OnMenuSelectedListener {
    /**
     * @param listview    the list the item was chosen in
     * @param RowIndex    the item's index in its column
     * @param ColumnIndex the column's index
     */
    void onSelected(View listview, int RowIndex, int ColumnIndex);
}
