/*
 * Shows the user's phones in a swipe-to-refresh list backed by PhonesViewModel. Data is loaded on
 * the first view creation, on swipe refresh, and when the save-phone screen returns a reload flag.
 * Delete-icon taps and SMS-switch toggles reach onClick and onCheckedChanged. Those handlers turn
 * the tapped view into a row position and pass it to the ViewModel. Three LiveData observers then
 * toggle the spinner, the add button and the switches, and report failures. A separate
 * cursor-based adapter binds the same actions itself, calling JrRequestHelper directly and
 * deleting rows through the content provider.
 */
package ru.norlemex.android.screens.phones;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.MyPhonesListAdapter;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseListFragment;
import ru.norlemex.android.databinding.FragmentMyPhonesBinding;
import ru.norlemex.android.db.entities.PhoneEntity;
import ru.norlemex.android.extensions.ListViewExtKt;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.viewmodels.PhonesViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

/**
 * One instance acts as row click listener, switch listener and fragment-result listener;
 * mRootView, mViewBinding, mFutureJson, LOG_TAG, showRefreshView and handleApiErrorCode are
 * inherited from the base list fragment.
 */
public class MyPhonesFragment extends BaseListFragment<FragmentMyPhonesBinding>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FragmentResultListener {


	public static final String TAG = "MyPhonesFragment";


	/**
	 * Builds the fragment with no arguments bundle, so there is no state to restore from
	 * arguments.
	 */
	public static Fragment newInstance() {
		return new MyPhonesFragment();
	}


	protected final static int CURSOR_LOADER_PHONES = 1;

	/**
	 * Built in onCreate with a null cursor, so it is empty until a cursor is supplied; its binder
	 * wires each row's delete icon and SMS switch.
	 */
	protected SimpleCursorAdapter mSimpleCursorAdapter;
	/**
	 * Created once per fragment instance in onCreate and attached to the list in onCreateView; it
	 * starts empty and is filled on each SUCCESS from the phones observer.
	 */
	private MyPhonesListAdapter mAdapter;

	private PhonesViewModel viewModel;


	public MyPhonesFragment() {
		super();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new MyPhonesListAdapter(new ArrayList<>(), this, this);

		// from and to are parallel arrays: column i is bound to view id i, so "sms" goes to
		// R.id.swSms and "phone_id" to R.id.ivDelete.
		final String[] from = { "phone_number_formatted", "phone_id", "sms" };
		final int[] to = {
				R.id.tvPhone,
				R.id.ivDelete,
				R.id.swSms
		};

		// Flag 0 means the adapter registers no content observer and never requeries by itself.
		mSimpleCursorAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_phone_my, null, from, to, 0);
		// Returning true tells SimpleCursorAdapter the column was fully handled; false, as for the
		// formatted number, lets it apply its default text binding.
		mSimpleCursorAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(final View view, final Cursor cursor, final int columnIndex) {
				 // The phone_id value is not displayed; binding only installs a click listener on
				 // the delete icon.
				 if (columnIndex == cursor.getColumnIndex("phone_id")) {
					DLog.d(LOG_TAG, "COLUMN_PHONE_ID");
					((ImageView) view).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							DialogUtils.showAlertDialog(getContext(), 0, R.string.title_confirm_delete, R.string.title_delete, R.string.title_cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {

										// The row position is worked out when deletion is
										// confirmed, not at bind time, and only if an ancestor
										// with id lv is found.
										final View lv = Utilities.getParentView(v, R.id.lv);

										if (lv != null) {

											final int position = ((ListView) lv).getPositionForView(v);
											DLog.d(LOG_TAG, "position " + position);
											// For a cursor adapter, getItem returns the shared
											// cursor moved to that row, so phoneRemove1 reads that
											// row's columns.
											final Cursor item = (Cursor) mSimpleCursorAdapter.getItem(position);

											phoneRemove1(item);
										}


									}
								}
							});
						}
					});
					return true;
				} else  if (columnIndex == cursor.getColumnIndex("sms")) {
					final Switch sw = (Switch) view;
					// The sms column holds an int that is converted to the switch's boolean state.
					final int useSms = cursor.getInt(columnIndex);
					DLog.d(LOG_TAG, "useSms " + useSms);
					sw.setChecked(Utilities.intToBool(useSms));
					// The listener is replaced on every bind, so it always refers to the switch
					// and row currently shown.
					sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							final View lv = Utilities.getParentView(sw, R.id.lv);
							if (lv != null) {
								final int position = ((ListView) lv).getPositionForView(sw);
								DLog.d(LOG_TAG, "position " + position);
								final Cursor item = (Cursor) mSimpleCursorAdapter.getItem(position);
								if (item != null) {
									int rowId = CursorHelper.getInt(item, "_id");
									final PhoneEntity phoneEntity = new PhoneEntity(item);
									// The request asks for the opposite of the stored value: a
									// stored true sends "off", a stored false sends "on".
									final String action = (phoneEntity.useForSms() ? "off" : "on");
									// The switch stays disabled while the request runs and is
									// re-enabled in onCompleted whatever the outcome.
									sw.setEnabled(false);
									mFutureJson = JrRequestHelper.phoneSwitchSms_(getContext(), UserManager.getInstance().getUser().getEmail(), phoneEntity.getId(), action, new CustomHandler() {

										@Override
										public void onCompleted(Failure failure) {
											sw.setEnabled(true);

											if (failure != null) {
												// restore the previous state on failure
												sw.setChecked(phoneEntity.useForSms());
											} else {
												boolean useSms = action.equals("on");
											}


										}
									});
								}
							}
						}
					});

					return true;
				}
				return false;
			}
		});
	}


	@Override
	public FragmentMyPhonesBinding onCreateViewBinding(final LayoutInflater inflater, @Nullable final ViewGroup container, final boolean attachToRoot) {
		return FragmentMyPhonesBinding.inflate(inflater, container, attachToRoot);
	}


	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);

		// mRootView is null only before the first onViewCreated, so the listeners and adapter are
		// attached once.
		if (mRootView == null) {
			mViewBinding.swipeRefreshLayout.setOnRefreshListener(this);
			mViewBinding.lv.setAdapter(mAdapter);
			mViewBinding.fab.setOnClickListener(this);
		}

		return view;
	}





	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A provider scoped to this fragment returns the same ViewModel when the view is
		// recreated. Observers are re-added each time against the new view lifecycle, and old ones
		// are dropped when the old view is destroyed.
		viewModel = new ViewModelProvider(this).get(PhonesViewModel.class);
		addObservers();

		// Loading starts only on the first view creation; after that the LiveData redelivers its
		// last value to the new observers.
		if (mRootView == null) {
			mRootView = view;

			viewModel.getData();
		}
	}


	private void addObservers() {

		DLog.d(LOG_TAG, "addObservers");


		// Observe phones.
		viewModel.phones().observe(getViewLifecycleOwner(), new Observer<Resource<List<PhoneEntity>, Failure>>() {
			@Override
			public void onChanged(final Resource<List<PhoneEntity>, Failure> resource) {
				// Every status other than LOADING hides the spinner and shows the add button, so
				// the button is hidden only while loading.
				if (resource.getStatus() == Status.LOADING) {
					showRefreshView(true);
					mViewBinding.fab.hide();
				} else {
					showRefreshView(false);
					mViewBinding.fab.show();
				}

				if (resource.getStatus() == Status.ERROR) {
					if (resource.getFailure() != null) {
						if (resource.getFailure().isApiError()) {
							// API failures go to the shared error-code handler. Any other failure
							// opens a dialog whose positive button runs getData again.
							handleApiErrorCode(getContext(), resource.getFailure().getApiResponse().getCode(), resource.getFailure().getErrorMessage(false), null);
						} else {
							DialogUtils.showAlertDialog(getContext(), null, resource.getFailure().getErrorMessage(false), App.getInstance().getString(R.string.title_repeat), App.getInstance().getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										viewModel.getData();
									}
								}
							});
						}
					}
				}

				if (resource.getStatus() == Status.SUCCESS) {
					mAdapter.addAll(resource.getData(), true);
				}

			}
		});



		// Observe phoneIsRemoved.
		viewModel.phoneIsRemoved().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Integer, Failure>, Unit>() {
			@Override
			public Unit invoke(Resource<Integer, Failure> resource) {
				// Removal results drive only the spinner and error reporting; the toast path
				// covers failures that are not API errors.
				if (resource.getStatus() == Status.LOADING) {
					showRefreshView(true);
				} else {
					showRefreshView(false);
				}

				if (resource.getStatus() == Status.ERROR) {
					if (resource.getFailure() != null) {
						if (resource.getFailure().isApiError()) {
							handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
						} else {
							ToastExtKt.showToast(MyPhonesFragment.this, resource.getFailure().getErrorMessage(false));
						}
					}
				}

				if (resource.getStatus() == Status.SUCCESS) {

				}

				return null;
			}
		}));


		// observe phoneIsChecked
		viewModel.phoneIsChecked().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Integer, Failure>, Unit>() {
			@Override
			public Unit invoke(Resource<Integer, Failure> resource) {

				// The event's data is a row position. swSms stays null when no row view is found,
				// and the instanceof checks below skip the switch in that case.
				final View lvItem = ListViewExtKt.getViewByPosition(mViewBinding.lv, resource.getData());
				final View swSms = (lvItem != null ? lvItem.findViewById(R.id.swSms) : null);

				if (resource.getStatus() == Status.LOADING) {
					if (swSms instanceof Switch) {
						((Switch) swSms).setEnabled(false);
					}
				} else {
					if (swSms instanceof Switch) {
						((Switch) swSms).setEnabled(true);
					}
				}

				if (resource.getStatus() == Status.ERROR) {
					if (swSms instanceof Switch) {
						((Switch) swSms).setChecked(!((Switch) swSms).isChecked());
					}

					if (resource.getFailure() != null) {
						if (resource.getFailure().isApiError()) {
							handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
						} else {
							ToastExtKt.showToast(MyPhonesFragment.this, resource.getFailure().getErrorMessage(false));
						}
					}
				}

				if (resource.getStatus() == Status.SUCCESS) {
					// On SUCCESS the rows are redrawn so the switches reflect the updated data.
					mAdapter.notifyDataSetChanged();
				}

				return null;
			}
		}));



	}


	@Override
	protected void setupFragmentResultListeners() {
		super.setupFragmentResultListeners();

		DLog.d(LOG_TAG, "setupFragmentResultListeners");

		// The key must match the one tested in onFragmentResult. Passing this as lifecycle owner
		// removes the listener when the fragment is destroyed.
		getParentFragmentManager().setFragmentResultListener("req_key_save_phone_fragment", this, this);
	}


	@Override
	protected CharSequence getActionBarTitle() {
		return "Мои телефоны";
	}


	@Override
	protected boolean shouldShowBottomNavigationView() {
		// This screen hides the bottom navigation.
		return false;
	}


	@Deprecated
	protected void dataLoadIfNeeded1() {
	}


	@Deprecated
	private void phoneRemove1(final Cursor item) {
		// The spinner turns on before the request and off at the start of the callback, for every
		// outcome.
		showRefreshView(true);
		// _id is the local provider row used for the delete below; phone_id is the id sent in the
		// request.
		final int rowId = CursorHelper.getInt(item, "_id");
		final long phoneId = CursorHelper.getLong(item, "phone_id");
		DLog.d(LOG_TAG, "rowId " + rowId + ", id " + phoneId);

		mFutureJson = JrRequestHelper.phoneRemove_(getContext(), UserManager.getInstance().getUser().getEmail(), phoneId, new FutureCallback<JsonObject>() {
			@Override
			public void onCompleted(Exception e, JsonObject result) {
				showRefreshView(false);

				// A transport exception only shows a toast, and the local row is kept.
				if (e != null) {
					DLog.d(LOG_TAG, "e " + e);
					e.printStackTrace();

					ToastExtKt.showToast(MyPhonesFragment.this, Utilities.getErrorMessage(getContext(), e));
					return;
				}

				// A null result with no exception changes nothing.
				if (result != null) {
					DLog.d(LOG_TAG, "result " + result);
					final ApiResponseModel responseModel = ApiResponseModel.create(result);

					if (responseModel.isError()) {
						handleApiErrorCode(getContext(), responseModel, null);
					} else {
						// The local row is deleted only after the server reports no error, matched
						// by its _id in the phones content URI.
						App.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_PHONES, "_id = ?", new String[]{String.valueOf(rowId)});
					}
				}
			}
		});
	}


	@Override
	public void onRefresh() {
		super.onRefresh();

		// A swipe refresh reloads the list through the ViewModel, whose LOADING state shows the
		// spinner.
		viewModel.getData();
	}


	// handles phone deletion and opening the add phone screen
	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.ivDelete) {

				// The phone is taken from the tapped row before the dialog opens, so a list
				// refresh while it is open cannot change which phone is removed.
				final View lv = Utilities.getParentView(v, R.id.lv);
				// If no list ancestor is found, phone is null; the dialog still opens, but
				// confirming does nothing.
				final PhoneEntity phone = lv != null ? mAdapter.getItem(((ListView) lv).getPositionForView(v)) : null;

				DialogUtils.showAlertDialog(getContext(), 0, R.string.title_confirm_delete, R.string.title_delete, R.string.title_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE && phone != null) {

							// The ViewModel removes by row position, so the phone's current row is
							// looked up by its id.
							for (int position = 0; position < mAdapter.getCount(); position++) {
								// Ids are compared with equals, so each match checks value, not
								// reference; if no row still holds the id, the loop ends without
								// removing anything.
								if (phone.getId().equals(mAdapter.getItem(position).getId())) {
									DLog.d(LOG_TAG, "position " + position);
									viewModel.removePhone(position);
									break;
								}
							}
						}
					}
				});

		} else if (id == R.id.fab) {
				// replace(getId(), ...) swaps the container holding this fragment for
				// SavePhoneFragment. addToBackStack lets Back return here, and any exception is
				// only printed.
				try {
					final FragmentManager fragmentManager = getParentFragmentManager();
					final Fragment fragment = new SavePhoneFragment();
					fragmentManager.beginTransaction()
							.replace(getId(), fragment, SavePhoneFragment.TAG)
							.addToBackStack(SavePhoneFragment.TAG)
							.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.swSms) {
				// The ViewModel receives only the row position, not isChecked; phoneIsChecked
				// results are mapped back to a row by the position they carry.
				final View lv = Utilities.getParentView(buttonView, R.id.lv);

				if (lv != null) {
					final int position = ((ListView) lv).getPositionForView(buttonView);
					DLog.d(LOG_TAG, "position " + position);

					viewModel.updateSmsValue(position);
				}
		}
	}


	// FragmentResultListener
	@Override
	public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
		DLog.d(LOG_TAG, "onFragmentResult");

		if (requestKey.equals("req_key_save_phone_fragment")) {
			// The list reloads only when the flag is true; a missing flag reads as false.
			if (result.getBoolean("argument_should_reload_data", false)) {
				viewModel.getData();
			}
		}
	}

}
