/*
 * A deprecated adapter for rows with two checkable text views, labelled from a PosItem's two
 * titles. The item stores only one checked flag, and that flag drives the first view.
 * getCheckedItem collects the items whose flag is set.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.databinding.ListItemPositionBinding;
import ru.norlemex.android.models.PosItem;

@Deprecated
public class PositionListAdapter extends CustomListAdapter<PosItem, ListItemPositionBinding, CustomListAdapter.ViewHolder<ListItemPositionBinding>> {

    public PositionListAdapter(List<PosItem> data) {
        super(data);
    }

    @Override
    protected ListItemPositionBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPositionBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected void setupUI(ViewHolder<ListItemPositionBinding> viewHolder, int position, View convertView, ViewGroup parent) {
        PosItem posItem = getItem(position);

        if (posItem != null) {
            viewHolder.viewBinding.ctv1.setText(posItem.getTitle1());
            viewHolder.viewBinding.ctv2.setText(posItem.getTitle2());
            viewHolder.viewBinding.ctv1.setChecked(posItem.isChecked());
            // The second view always starts unchecked on bind, so its state is not kept across
            // rebinds.
            viewHolder.viewBinding.ctv2.setChecked(false);

            // Trace of the two click handlers: flag false and both views unchecked; tapping the
            // second view toggles the flag to true and checks it. Tapping the first view next only
            // unchecks the second and shows the first as checked, with the flag still true.
            // Unchecking the other view never changes the flag.
            viewHolder.viewBinding.ctv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewHolder.viewBinding.ctv2.isChecked())
                        viewHolder.viewBinding.ctv2.setChecked(false);
                    else
                        posItem.setChecked(!posItem.isChecked());

                    viewHolder.viewBinding.ctv1.setChecked(posItem.isChecked());
                }
            });

            viewHolder.viewBinding.ctv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (viewHolder.viewBinding.ctv1.isChecked())
                        viewHolder.viewBinding.ctv1.setChecked(false);
                    else
                        posItem.setChecked(!posItem.isChecked());

                    viewHolder.viewBinding.ctv2.setChecked(posItem.isChecked());
                }
            });
        }
    }

    /**
     * Builds a new list of the items whose flag is set, in list order; it is empty when none are
     * set.
     */
    public List<PosItem> getCheckedItem() {
        List<PosItem> list = new ArrayList<PosItem>();
        for (PosItem item : mData) {
            if (item.isChecked())
                list.add(item);
        }

        return list;
    }
}
