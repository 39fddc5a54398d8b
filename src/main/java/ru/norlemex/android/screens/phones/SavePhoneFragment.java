/*
 * Runs a two-step screen for adding a phone number: the first step sends the typed number through
 * PhonesViewModel.addPhone, and the second sends the received code through confirmPhone. The step
 * flag and the data returned by the first step live in the protected fields. Those fields stay on
 * the fragment instance while reloadFragment detaches and reattaches it, so the rebuilt view opens
 * in step two. Both view-model results are handled the same way: loading disables the step's
 * button, errors go to the input layout or a toast, and success moves the flow on. After
 * confirmation the fragment posts a reload flag to its parent manager and pops itself off the back
 * stack.
 */
package ru.norlemex.android.screens.phones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentSavePhoneBinding;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.phone.PhoneModel;
import ru.norlemex.android.viewmodels.PhonesViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;

public class SavePhoneFragment extends BaseFragment<FragmentSavePhoneBinding> implements View.OnClickListener {

    private PhonesViewModel viewModel;

    /**
     * Set only by a successful add; onViewCreated reads it to choose which view group to show.
     */
    protected boolean mStep2 = false;
    /**
     * Id of the phone created in step one, passed to confirmPhone with mPhoneNumber; it stays zero
     * until the add succeeds.
     */
    protected long mPhoneId = 0;
    protected String mPhoneNumber = "";
    protected String mPhoneNumberFormat = "";
    /**
     * Expiry text of the added phone, appended to the step-two description.
     */
    protected String mExpiredTime = "";

    public static final String TAG = "SavePhoneFragment";

    /**
     * Chooses the step layout from mStep2: true gives the step-two layout and false the step-one
     * layout.
     */
    private int getResource() {
        return mStep2 ? R.layout.fragment_save_phone_step2 : R.layout.fragment_save_phone_step1;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Добавление телефона";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public FragmentSavePhoneBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {

        DLog.d(LOG_TAG, "onCreateViewBinding");
        return FragmentSavePhoneBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Turns off the pull-to-refresh gesture; the observers drive the loading indicator through
        // showRefreshView instead.
        mSwipeRefreshLayout.setEnabled(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback is bound to the view lifecycle owner, so each recreated view registers a
        // fresh one and the old one is dropped with its view; a failed pop is printed rather than
        // thrown.
        if (getActivity() != null)
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true /* enabled by default */) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        getParentFragmentManager().popBackStack();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        // The view model is scoped to this fragment, not its view, so it outlives the detach and
        // attach in reloadFragment, while the observers are added again for each new view.
        viewModel = new ViewModelProvider(this).get(PhonesViewModel.class);
        addObservers();

        // On the pass after a successful add, only the confirmation group is shown and the phone
        // and expiry are filled in; otherwise the entry group is shown. Each branch wires only its
        // own group's button to onClick.
        if (mStep2) {
            mViewBinding.vgStep2.setVisibility(View.VISIBLE);
            mViewBinding.vgStep1.setVisibility(View.GONE);
            mViewBinding.tvPhone.setText(mPhoneNumberFormat);
            // Adds the expiry after the layout's text with a space and a full stop, so a text
            // "Valid until" with expiry "T" becomes "Valid until T.".
            mViewBinding.tvDescription2.setText(mViewBinding.tvDescription2.getText() + " " + mExpiredTime + ".");
            mViewBinding.btnConfirmPhone.setOnClickListener(this);

        } else {
            mViewBinding.vgStep1.setVisibility(View.VISIBLE);
            mViewBinding.vgStep2.setVisibility(View.GONE);
            mViewBinding.btnGetCode.setOnClickListener(this);
        }

    }

    private void addObservers() {

        DLog.d(LOG_TAG, "addObservers");
        viewModel.phoneWasAdded().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<PhoneModel, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<PhoneModel, Failure> phoneModelFailureResource) {
                // Any status other than LOADING re-enables the button at full opacity, so it
                // recovers after both success and error.
                if (phoneModelFailureResource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                    mViewBinding.btnGetCode.setEnabled(false);
                    mViewBinding.btnGetCode.setAlpha(0.5f);
                } else {
                    mViewBinding.btnGetCode.setEnabled(true);
                    mViewBinding.btnGetCode.setAlpha(1);
                    showRefreshView(false);
                }

                // API errors go through the shared handler and are then shown under the phone
                // field; other failures become a toast.
                if (phoneModelFailureResource.getStatus() == Status.ERROR && phoneModelFailureResource.getFailure() != null) {
                    if (phoneModelFailureResource.getFailure().isApiError()) {
                        handleApiErrorCode(getContext(), phoneModelFailureResource.getFailure().getApiResponse(),null);
                        mViewBinding.tilPhone.setError(phoneModelFailureResource.getFailure().getApiResponse().getMessage());
                        mViewBinding.tilPhone.setErrorEnabled(true);
                    }
                    else {
                        ToastExtKt.showToast(SavePhoneFragment.this, phoneModelFailureResource.getFailure().getApiResponse().getErrorWithCodeMessage(false));
                    }
                }

                // Copies the new phone's id, raw and formatted number and expiry into the fields
                // before the reload, because the rebuilt view reads them.
                if (phoneModelFailureResource.getStatus() == Status.SUCCESS && phoneModelFailureResource.getData() != null) {
                    mStep2 = true;
                    mPhoneId = phoneModelFailureResource.getData().getId();
                    mPhoneNumber = phoneModelFailureResource.getData().getPhoneNumber();
                    mPhoneNumberFormat = phoneModelFailureResource.getData().getPhoneNumberFormatted();
                    mExpiredTime = phoneModelFailureResource.getData().getExpired();
                    reloadFragment();
                }

                return null;
            }
        }));

        // Uses the same handling as the add observer, but for the code field and the confirm
        // button; here SUCCESS finishes without checking the data.
        viewModel.phoneWasConfirmed().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<PhoneModel, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<PhoneModel, Failure> phoneModelFailureResource) {
                if (phoneModelFailureResource.getStatus() == Status.LOADING) {
                    showRefreshView(true);
                    mViewBinding.btnConfirmPhone.setEnabled(false);
                    mViewBinding.btnConfirmPhone.setAlpha(0.5f);
                } else {
                    mViewBinding.btnConfirmPhone.setEnabled(true);
                    mViewBinding.btnConfirmPhone.setAlpha(1);
                    showRefreshView(false);
                }

                if (phoneModelFailureResource.getStatus() == Status.ERROR && phoneModelFailureResource.getFailure() != null) {
                    if (phoneModelFailureResource.getFailure().isApiError()) {
                        handleApiErrorCode(getContext(), phoneModelFailureResource.getFailure().getApiResponse(),null);
                        mViewBinding.tilCode.setError(phoneModelFailureResource.getFailure().getApiResponse().getMessage());
                        mViewBinding.tilCode.setErrorEnabled(true);
                    }
                    else {
                        ToastExtKt.showToast(SavePhoneFragment.this, phoneModelFailureResource.getFailure().getApiResponse().getErrorWithCodeMessage(false));
                    }
                }

                if (phoneModelFailureResource.getStatus() == Status.SUCCESS) {
                    done();
                }

                return null;
            }
        }));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the visible step's button has this listener set.
        int id = view.getId();

        if (id == R.id.btnGetCode) {
            viewModel.addPhone(mViewBinding.actvPhone.getText().toString());
        } else if (id == R.id.btnConfirmPhone) {
            // Sends the typed code together with the id and raw number stored by step one.
            viewModel.confirmPhone(mPhoneId, mViewBinding.actvCode.getText().toString(), mPhoneNumber);
        }
    }

    private void done() {
        // The result is set before popping, so a listener registered under this request key on the
        // parent manager receives the reload flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("argument_should_reload_data", true);
        getParentFragmentManager().setFragmentResult("req_key_save_phone_fragment", bundle);
        try {
            getParentFragmentManager().popBackStack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Detaching and reattaching destroys and recreates this fragment's view on the same instance,
     * so onViewCreated runs again and, with mStep2 now true, shows step two.
     */
    private void reloadFragment() {
        try {
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
