/*
 * Shows each black-list entry's name in a row inflated from ListItemDeleteBinding. It does this
 * through the two CustomListAdapter hooks: one creates the binding and the other fills it for a
 * position.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.norlemex.android.databinding.ListItemDeleteBinding;
import ru.norlemex.android.screens.blacklist.domain.BlackListModel;

public class MyBlackListAdapter
        extends CustomListAdapter<BlackListModel, ListItemDeleteBinding, CustomListAdapter.ViewHolder<ListItemDeleteBinding>> {
    public MyBlackListAdapter(List<BlackListModel> data) {
        super(data);
    }

    @Override
    protected ListItemDeleteBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemDeleteBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected void setupUI(ViewHolder<ListItemDeleteBinding> viewHolder, int position, View convertView, ViewGroup parent) {
        BlackListModel item = getItem(position);

        // A null item blanks the name, so a reused row does not keep the previous entry's text.
        if (item != null) {
            viewHolder.viewBinding.tvName.setText(item.getName());
        } else {
            viewHolder.viewBinding.tvName.setText("");
        }
    }
}
