/*
 * Lists phone entries. Each row shows the formatted number and an SMS switch set from the entity.
 * The delete icon and the switch get listeners the caller supplies once for all rows. Those
 * listeners receive only the clicked view, so telling rows apart is left to the caller.
 */
package ru.norlemex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

import ru.norlemex.android.databinding.ListItemPhoneMyBinding;
import ru.norlemex.android.db.entities.PhoneEntity;

public class MyPhonesListAdapter
        extends CustomListAdapter<PhoneEntity, ListItemPhoneMyBinding, CustomListAdapter.ViewHolder<ListItemPhoneMyBinding>> {

    private View.OnClickListener deleteClickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public MyPhonesListAdapter(List<PhoneEntity> data, View.OnClickListener deleteClickListener, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(data);
        this.deleteClickListener = deleteClickListener;
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    protected ListItemPhoneMyBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemPhoneMyBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected void setupUI(ViewHolder<ListItemPhoneMyBinding> viewHolder, int position, View convertView, ViewGroup parent) {
        PhoneEntity item = getItem(position);

        if (item != null) {
            viewHolder.viewBinding.tvPhone.setText(item.getPhoneNumberFormatted());
            // The switch reflects whether the entry is used for SMS; it is only set when the item
            // is non-null.
            viewHolder.viewBinding.swSms.setChecked(item.useForSms());
        } else {
            viewHolder.viewBinding.tvPhone.setText("");
        }

        // The same two listener instances are attached to every row on each bind, whether or not
        // the item is null.
        viewHolder.viewBinding.ivDelete.setOnClickListener(deleteClickListener);
        viewHolder.viewBinding.swSms.setOnCheckedChangeListener(checkedChangeListener);
    }
}
