/*
 * Shows a list of CheckboxItem entries as checkable text rows and keeps each item's checked flag
 * in step with taps. The click listener flips the model first and then copies its state to the
 * view. getCheckedItem later reads those stored flags from the backing list to collect the titles.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.databinding.ListItemPhoneCheckBinding;
import ru.norlemex.android.models.CheckboxItem;

public class CheckboxListAdapter extends CustomListAdapter<CheckboxItem, ListItemPhoneCheckBinding, CustomListAdapter.ViewHolder<ListItemPhoneCheckBinding>> {

    public CheckboxListAdapter(List<CheckboxItem> data) {
        super(data);
    }

    @Override
    protected ListItemPhoneCheckBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPhoneCheckBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected void setupUI(ViewHolder<ListItemPhoneCheckBinding> viewHolder, int position, View convertView, ViewGroup parent) {
        CheckboxItem item = getItem(position);

        if (item != null) {
            viewHolder.viewBinding.ctv1.setText(item.getTitle());
            viewHolder.viewBinding.ctv1.setChecked(item.isChecked());

            // A new listener is set on every bind and replaces the one left from the row's
            // previous position, so a recycled view always toggles the item it currently shows.
            viewHolder.viewBinding.ctv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The model is flipped before the view, so the stored flag that getCheckedItem
                    // reads is the source of truth; for example, tapping an unchecked item sets it
                    // to true and then checks the view.
                    item.setChecked(!item.isChecked());

                    viewHolder.viewBinding.ctv1.setChecked(item.isChecked());
                }
            });
        }
    }

    /**
     * Walks mData in order and returns the titles of checked items in a new list, which is empty
     * when none are checked. mData must be non-null here, unlike in getCount.
     */
    public List<String> getCheckedItem() {
        List<String> checkedData = new ArrayList<>();

        for (CheckboxItem checkboxItem : mData) {
            if (checkboxItem.isChecked()) {
                checkedData.add(checkboxItem.getTitle());
            }
        }

        return checkedData;
    }
}
