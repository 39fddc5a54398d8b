/*
 * Shows producer entries in the shared ad-list layout. The base adapter does the common binding
 * through the title view returned here, and setupUI then adds an optional description line that is
 * hidden when it is empty.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.norlemex.android.databinding.ListItemAdPartCarProducersBinding;
import ru.norlemex.android.models.ad.ProducerModel;

public class AdsPartsCarProducerListAdapter extends AdsAdapter<ProducerModel, ListItemAdPartCarProducersBinding> {

    public AdsPartsCarProducerListAdapter(List<ProducerModel> objects) {
        super(objects);
    }

    @Override
    protected ListItemAdPartCarProducersBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return ListItemAdPartCarProducersBinding.inflate(layoutInflater, parent, attachToParent);
    }

    @Override
    protected TextView getTVTitle(ViewHolder<ListItemAdPartCarProducersBinding> holder) {
        return holder.viewBinding.tvTitle;
    }


    @Override
    protected void setupUI(ViewHolder<ListItemAdPartCarProducersBinding> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);

        // A null item leaves the row as the base setup left it.
        ProducerModel model = getItem(position);
        if (model != null) {
            ListItemAdPartCarProducersBinding viewBinding = holder.viewBinding;
            // Text and visibility are both reset in each branch, so a recycled row never keeps the
            // previous producer's description.
            if (!TextUtils.isEmpty(model.getDesc())) {
                viewBinding.tvDesc.setText(model.getDesc());
                viewBinding.tvDesc.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDesc.setText(null);
                viewBinding.tvDesc.setVisibility(View.GONE);
            }
        }
    }
}
