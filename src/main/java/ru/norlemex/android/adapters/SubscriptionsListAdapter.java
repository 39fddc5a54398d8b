/*
 * Fills subscription rows from a list of SubscriptionModel: title, period text, notify switch, and
 * a line about new ads. The four click listeners given to the constructor are shared by every row
 * and are attached again on each setupUI call. They receive only the clicked view, so working out
 * which row was tapped is left to the listener. The period block is shown only when the switch is
 * on, and the new-ads line changes text, colour and font by whether the new count is zero.
 */
package ru.norlemex.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.ListItemSubscriptionBinding;
import ru.norlemex.android.models.subscriptions.SubscriptionModel;
import ru.braremex.utils.DLog;

public class SubscriptionsListAdapter extends CustomListAdapter<SubscriptionModel, ListItemSubscriptionBinding, CustomListAdapter.ViewHolder<ListItemSubscriptionBinding>> {

	/**
	 * Set once in the constructor and given unchanged to every row's matching view.
	 */
	private View.OnClickListener titleClickListener;
	private View.OnClickListener deleteClickListener;
	private View.OnClickListener switchClickListener;
	private View.OnClickListener periodClickListener;

	public SubscriptionsListAdapter(List<SubscriptionModel> list, View.OnClickListener titleClickListener,
	                                View.OnClickListener deleteClickListener, View.OnClickListener switchClickListener,
	                                View.OnClickListener periodClickListener) {
		super(list);
		this.titleClickListener = titleClickListener;
		this.deleteClickListener = deleteClickListener;
		this.switchClickListener = switchClickListener;
		this.periodClickListener = periodClickListener;
	}

	@NonNull
	@Override
	protected ListItemSubscriptionBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup parent,
	                                                          boolean attachToParent) {
		return ListItemSubscriptionBinding.inflate(inflater, parent, attachToParent);
	}

	@Override
	protected void setupUI(ViewHolder<ListItemSubscriptionBinding> vh, int position, View convertView, ViewGroup parent) {
		DLog.d(LOG_TAG, "setupUI");
		// A null item leaves the row exactly as it was, including text from whatever model it last
		// showed.
		final SubscriptionModel model = getItem(position);
		if (model != null) {
			vh.viewBinding.tvTitle.setText(model.getTitle());
			vh.viewBinding.tvPeriod.setText(model.getPeriodString());
			vh.viewBinding.swNotify.setChecked(model.isNotify());

			// Listeners are set on each bind, so a recycled view always carries the same four
			// shared instances.
			vh.viewBinding.llTitleCount.setOnClickListener(titleClickListener);
			vh.viewBinding.ivDelete.setOnClickListener(deleteClickListener);
			vh.viewBinding.swNotify.setOnClickListener(switchClickListener);
			vh.viewBinding.tvPeriod.setOnClickListener(periodClickListener);

			// Visibility follows the state just set from model.isNotify(); a later tap on the
			// switch does not change it here, because the switch listener belongs to the caller.
			if (vh.viewBinding.swNotify.isChecked()) {
				vh.viewBinding.llPeriod.setVisibility(View.VISIBLE);
			} else {
				vh.viewBinding.llPeriod.setVisibility(View.GONE);
			}

			Typeface typeface;
			// Colour lookups need a context and are skipped when the parent has none, leaving the
			// previous text colour.
			final Context context = parent.getContext();
			// A zero count shows a fixed gray message; the typeface is reset to null so a recycled
			// row loses the medium font set by the other branch.
			if (model.getCountNew() == 0) {
				vh.viewBinding.tvCountNew.setText("Нет новых объявлений");
				if (context != null) {
					vh.viewBinding.tvCountNew.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
				}
				typeface = null;
				vh.viewBinding.tvCountNew.setTypeface(typeface);
			} else {
				// For example, a count of 5 with date-in time T and date-in D gives "5 новых с T,
				// D".
				final String s = model.getCountNew() + " новых с " + model.getDateInTime() + ", " + model.getDateIn();
				vh.viewBinding.tvCountNew.setText(s);
				if (context != null) {
					vh.viewBinding.tvCountNew.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
				}
				// Medium sans-serif picks out rows that have new ads; the other branch resets it.
				typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
				vh.viewBinding.tvCountNew.setTypeface(typeface);
			}
		}
	}

}
