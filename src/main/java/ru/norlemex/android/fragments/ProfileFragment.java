/*
 * Shows the profile tab. An authorized user sees a name, firm id, balance and a menu list, while a
 * guest sees a prompt that opens a login dialog. setViewValues picks which of two ViewStub layouts
 * is visible from the current User and runs again after view creation, login and logout.
 * Pull-to-refresh and the result from the balance web view both call startLoadData, which fetches
 * user data and rewrites the shown name and balance. A cursor loader keeps the drafts count badge
 * current, and the feedback dialog checks four fields before sending them.
 */
package ru.norlemex.android.fragments;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentProfileBinding;
import ru.norlemex.android.databinding.LayoutProfileAuthorizedBinding;
import ru.norlemex.android.databinding.LayoutProfileNonAuthorizedBinding;
import ru.norlemex.android.databinding.LayoutSendFeedbackBinding;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.dialog.LoginDialogFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.User;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * One object serves as the listener for list items, clicks, swipe refresh, the drafts loader and
 * fragment results, so each callback branches on view id, loader or request key.
 */
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements AdapterView.OnItemClickListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>, FragmentResultListener {
    public static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Loader id passed to initLoader; onCreateLoader ignores the id and always builds the drafts
     * count loader.
     */
    protected static final int CURSOR_LOADER_DRAFTS = 1;
    /**
     * Kept from onCreateView so that onClick can inflate the feedback dialog layout later.
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * Bindings for the two stub layouts stay null until their stub is first inflated. onCreateView
     * resets both, because each new view hierarchy brings fresh stubs.
     */
    protected LayoutProfileAuthorizedBinding mLayoutAuthorizedBinding;
    protected LayoutProfileNonAuthorizedBinding mLayoutNonAuthorizedBinding;
    /**
     * Built once in onCreate and reused when the view is recreated; the order of the string array
     * sets the positions that onItemClick handles.
     */
    private ArrayAdapter<String> mProfileAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProfileAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1,
                getResources().getStringArray(R.array.profile_array));
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Registered with this fragment as lifecycle owner; onFragmentResult checks for the same
        // key before acting.
        getParentFragmentManager().setFragmentResultListener("req_key_web_view_fragment", this, this);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Ещё";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    @Override
    protected FragmentProfileBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentProfileBinding.inflate(layoutInflater, viewGroup, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        mLayoutInflater = layoutInflater;
        // Without this reset the fields would still point into the previous view hierarchy, and
        // setViewValues would toggle detached views instead of inflating the new stubs.
        mLayoutAuthorizedBinding = null;
        mLayoutNonAuthorizedBinding = null;
        setViewValues();

        return rootView;
    }

    /**
     * Can run many times on one view, so each branch inflates its stub only once and afterwards
     * just switches visibility between the authorized and guest layouts.
     */
    protected void setViewValues() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mBinding.vgDrafts.vgDrafts.setOnClickListener(this);
        mBinding.tvFeedback.setOnClickListener(this);
        mBinding.tvRate.setOnClickListener(this);

        // Refresh is enabled only for an authorized user, whose layout holds the name and balance
        // views that startLoadData writes to.
        if (User.getInstance() != null && User.getInstance().isAuthorized()) {
            mBinding.swipeRefreshLayout.setEnabled(true);

            if (mLayoutAuthorizedBinding == null) {
                DLog.d(LOG_TAG, "mBinding.llAuthorizedViewStub.getParent() " + mBinding.llAuthorizedViewStub.getParent());

                // A ViewStub can be inflated only once because it replaces itself in its parent,
                // so the binding is kept and later calls take the else branch.
                mLayoutAuthorizedBinding = LayoutProfileAuthorizedBinding.bind(mBinding.llAuthorizedViewStub.inflate());
            } else {
                mLayoutAuthorizedBinding.getRoot().setVisibility(View.VISIBLE);
            }

            // Hides the guest layout if it was inflated earlier, for example when the user logs in
            // from the guest state.
            if (mLayoutNonAuthorizedBinding != null) {
                mLayoutNonAuthorizedBinding.getRoot().setVisibility(View.GONE);
            }

            // Shows the email when the nickname is empty, so an empty nickname with a set email
            // displays the email.
            mLayoutAuthorizedBinding.tvContactName.setText(!TextUtils.isEmpty(User.getInstance().getNickname()) ? User.getInstance().getNickname() : User.getInstance().getEmail());
            mLayoutAuthorizedBinding.tvIdFirms.setText(String.valueOf(User.getInstance().getIdFirms()));
            mLayoutAuthorizedBinding.tvBalance.setText(User.getInstance().getBalance());

            mLayoutAuthorizedBinding.lv.setOnItemClickListener(this);
            mLayoutAuthorizedBinding.lv.setAdapter(mProfileAdapter);
            mLayoutAuthorizedBinding.btnRefillBalance.setOnClickListener(this);
        } else {
            mBinding.swipeRefreshLayout.setEnabled(false);

            if (mLayoutNonAuthorizedBinding == null) {
                DLog.d(LOG_TAG, "mBinding.llNonAuthorizedViewStub.getParent() " + mBinding.llNonAuthorizedViewStub.getParent());

                mLayoutNonAuthorizedBinding = LayoutProfileNonAuthorizedBinding.bind(mBinding.llNonAuthorizedViewStub.inflate());
            } else {
                mLayoutNonAuthorizedBinding.getRoot().setVisibility(View.VISIBLE);
            }

            if (mLayoutAuthorizedBinding != null) {
                mLayoutAuthorizedBinding.getRoot().setVisibility(View.GONE);
            }

            mLayoutNonAuthorizedBinding.tvOpenProfile.setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_DRAFTS, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the authorized menu list is handled here.
        if (parent.getId() == R.id.lv) {
            try {
                if (position == 0) {
                    Bundle args = new Bundle();
                    // Opens the search screen in own-ads mode; outside the full app the search is
                    // also limited to the parts_auto section.
                    args.putString("argument_search_mode", "search_own_ads");
                    if (!JrApplication.isJrFullApp()) {
                        args.putString("argument_section", "parts_auto");
                    }

                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_search, args);
                } else if (position == 1) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_myPhones);
                } else if (position == 2) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_myBlackList);
                } else if (position == 3) {
                    // logOut clears the user, so the following setViewValues finds no authorized
                    // user and switches to the guest layout.
                    logOut();
                    setViewValues();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showLoginDialog() {
        try {
            FragmentManager fragmentManager = getParentFragmentManager();

            LoginDialogFragment dialogFragment = new LoginDialogFragment();
            // The handler reports the login outcome. Both branches re-render because the User may
            // have changed, but only a success closes the dialog; a failure leaves it open with a
            // toast.
            dialogFragment.show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                @Override
                public void onCompleted(boolean success, String message) {
                    if (success) {
                        setViewValues();
                        dialogFragment.dismiss();
                    } else {
                        setViewValues();
                        ToastUtils.showToast(ProfileFragment.this, message);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Not part of the else-if chain below, so execution goes on to the later checks, none of
        // which match this id.
        if (id == R.id.tvOpenProfile) {
            showLoginDialog();
        }

        if (id == R.id.btnRefillBalance) {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                WebViewFragment webViewFragment = new WebViewFragment();
                // Puts the web view in this fragment's own container and adds it to the back stack
                // so Back returns here. When that view sends a reload result, onFragmentResult
                // refreshes the balance.
                fragmentManager.beginTransaction().replace(getId(), webViewFragment, WebViewFragment.TAG)
                        .addToBackStack(WebViewFragment.TAG).setPrimaryNavigationFragment(webViewFragment).commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (id == R.id.vgDrafts) {
            NavHostFragment.findNavController(this).navigate(R.id.action_profile_to_drafts);
        } else if (id == R.id.tvFeedback) {
            // Inflated without a parent because the dialog provides the container.
            LayoutSendFeedbackBinding layoutSendFeedbackBinding = LayoutSendFeedbackBinding.bind(mLayoutInflater.inflate(R.layout.layout_send_feedback,
                    null));
            final AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(getContext(), 0, layoutSendFeedbackBinding.getRoot(),
                    getString(R.string.title_send_feedback), null);

            // Stops a stray tap outside the dialog from discarding what the user typed.
            alertDialog.setCanceledOnTouchOutside(false);
            // A null listener still creates the positive button, so getButton can return it after
            // show() and its real listener can be set there.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.title_send), (DialogInterface.OnClickListener) null);

            if (User.getInstance() != null && User.getInstance().isAuthorized()) {
                layoutSendFeedbackBinding.etEmail.setText(User.getInstance().getEmail());
            }

            alertDialog.show();
            // The positive button's listener is replaced after show() so the dialog stays open while the form is invalid or sending
            final Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            final Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String subject = layoutSendFeedbackBinding.etSubject.getText().toString().trim();
                    final String question = layoutSendFeedbackBinding.etQuestion.getText().toString().trim();
                    final String name = layoutSendFeedbackBinding.etName.getText().toString().trim();
                    final String email = layoutSendFeedbackBinding.etEmail.getText().toString().trim();

                    boolean cancel = false;

                    // Each empty field gets an error. Focus ends on the last empty field in the
                    // order subject, question, name, email; for example, an empty question and an
                    // empty email leave focus on email.
                    if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(question) || TextUtils.isEmpty(name) || TextUtils.isEmpty(email)) {
                        if (TextUtils.isEmpty(subject)) {
                            layoutSendFeedbackBinding.etSubject.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etSubject.requestFocus();
                        }

                        if (TextUtils.isEmpty(question)) {
                            layoutSendFeedbackBinding.etQuestion.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etQuestion.requestFocus();
                        }

                        if (TextUtils.isEmpty(name)) {
                            layoutSendFeedbackBinding.etName.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etName.requestFocus();
                        }

                        if (TextUtils.isEmpty(email)) {
                            layoutSendFeedbackBinding.etEmail.setError("Поле не может быть пустым");
                            layoutSendFeedbackBinding.etEmail.requestFocus();
                        }
                        cancel = true;
                    } else {
                        layoutSendFeedbackBinding.etSubject.setError(null);
                        layoutSendFeedbackBinding.etQuestion.setError(null);
                        layoutSendFeedbackBinding.etName.setError(null);
                        layoutSendFeedbackBinding.etEmail.setError(null);

                        // Both buttons are disabled during the request, so the form can be neither
                        // sent twice nor closed before the reply.
                        positiveButton.setEnabled(false);
                        negativeButton.setEnabled(false);
                    }

                    if (!cancel) {
                        layoutSendFeedbackBinding.vgProgress.setVisibility(View.VISIBLE);
                        // The request future is stored in the inherited mFutureJson field.
                        mFutureJson = JrRequestHelper.sendFeedback(getContext(), subject, question, name, email, new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                if (e != null) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(ProfileFragment.this, Utilities.getErrorMessage(e));
                                } else if (result != null) {
                                    DLog.d(LOG_TAG, "result " + result);
                                    // A reply without a code counts as 0 and is treated as a
                                    // success.
                                    int code = 0;
                                    if (result.get("code") != null) {
                                        code = result.get("code").getAsInt();
                                    }
                                    // Codes of 1000 and up are API errors handed to
                                    // handleApiErrorCode, and the dialog stays open; for example,
                                    // 1005 keeps the form, while 0 closes it and shows the server
                                    // msg or a default text.
                                    if (code >= 1000) {
                                        handleApiErrorCode(code, result, null);
                                    } else {
                                        alertDialog.dismiss();
                                        String msg = "Успешно отправлено";
                                        if (result.get("msg") != null) {
                                            msg = result.get("msg").getAsString();
                                        }
                                        ToastUtils.showToast(ProfileFragment.this, msg);
                                    }
                                }

                                // Runs after every outcome, including errors, so the form can be
                                // corrected and sent again.
                                negativeButton.setEnabled(true);
                                positiveButton.setEnabled(true);
                                layoutSendFeedbackBinding.vgProgress.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }

        if (id == R.id.tvRate) {
            // Opens the app's store page; the meaning of -1 is defined by Utilities.
            Utilities.launchPlayStore(getActivity(), -1);
        }
    }

    @Override
    public void onRefresh() {
        startLoadData();
    }

    /**
     * Asks the server for the current user's data and shows the refresh spinner until the callback
     * runs, whatever the outcome.
     */
    private void startLoadData() {
        DLog.d(LOG_TAG, "startLoadData");
        String email = null;
        // With no User instance the email stays null and is passed on as null.
        if (User.getInstance() != null) {
            email = User.getInstance().getEmail();
        }
        showRefreshView(true);
        JrRequestHelper.getUserData(getContext(), email, new FutureCallback<Response<JsonObject>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonObject> response) {
                if (e != null) {
                    e.printStackTrace();
                    ToastUtils.showToast(ProfileFragment.this, Utilities.getErrorMessage(e));
                } else if (response != null) {
                    DLog.d(LOG_TAG, "response " + response);
                    JsonObject result = response.getResult();
                    DLog.d(LOG_TAG, "result " + result);
                    if (result != null) {
                        int code = 0;
                        // Also treats a JSON null code as 0; codes of 1000 and up go to the shared
                        // API error handler.
                        if (result.get("code") != null && !result.get("code").isJsonNull()) {
                            code = result.get("code").getAsInt();
                        }
                        if (code >= 1000) {
                            handleApiErrorCode(code, result, null);
                        } else {
                            // Updates the stored user first and then redraws only the name and
                            // balance; the firm id shown by setViewValues is not redrawn here.
                            User.getInstance().update(result);
                            mLayoutAuthorizedBinding.tvContactName.setText(!TextUtils.isEmpty(User.getInstance().getNickname()) ? User.getInstance().getNickname() : User.getInstance().getEmail());
                            mLayoutAuthorizedBinding.tvBalance.setText(User.getInstance().getBalance());
                        }
                    }
                }
                showRefreshView(false);
            }
        });
    }

    /**
     * Only resets the User singleton; callers must call setViewValues afterwards to update the
     * screen.
     */
    public void logOut() {
        DLog.d(LOG_TAG, "logOut");
        User.reset();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Adds the query parameter count=count to the drafts URI. onLoadFinished expects a
        // "count(*)" column in the first row it gets back.
        Uri uri = JrProvider.CONTENT_URI_DRAFTS.buildUpon().appendQueryParameter("count", "count").build();
        return new CursorLoader(getContext(), uri, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int count = 0;
        // A null or empty cursor leaves the count at 0 and hides the badge; a first row holding 3
        // shows "3".
        if (data != null && data.moveToFirst()) {
            count = data.getInt(data.getColumnIndex("count(*)"));
        }
        if (count == 0) {
            mBinding.vgDrafts.tvDraftsCount.setVisibility(View.GONE);
        } else {
            mBinding.vgDrafts.tvDraftsCount.setText(String.valueOf(count));
            mBinding.vgDrafts.tvDraftsCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Hides the badge when the loader's data goes away, so no stale count stays on screen.
        mBinding.vgDrafts.tvDraftsCount.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (requestKey.equals("req_key_web_view_fragment")) {
            // A result without the flag defaults to false and triggers no reload.
            boolean shouldReload = result.getBoolean("shouldReload", false);
            if (shouldReload) {
                startLoadData();
            }
        }
    }

}
