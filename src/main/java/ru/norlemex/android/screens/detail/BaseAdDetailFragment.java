/*
 * Shows the detail screen of one classified ad and handles every action offered on it; the
 * abstract class holds the shared logic and subclasses add the section-specific part. The section
 * string and ad id arrive as arguments; startLoadingAd fetches the ad as JSON, the subclass parses
 * it into mAdModel and mContact in createAdWithContact, and initAd fills the shared views: photo
 * gallery, header, comments, contact, phones, e-mails and view counter. Button taps go through
 * onClick. Adding or removing a favorite goes through AdDetailViewModel LiveData observed in
 * addObservers. Owner-only actions (copy, edit, mark as sold, delete) live in the options menu.
 * The ad and contact are kept across recreation as JSON in the saved instance state.
 */
package ru.norlemex.android.screens.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.activities.GalleryActivity;
import ru.norlemex.android.adapters.AdEmailsListAdapter;
import ru.norlemex.android.adapters.AdPhonesConfirmListAdapter;
import ru.norlemex.android.adapters.AdPhonesEmailsListAdapter;
import ru.norlemex.android.adapters.AdPhonesListAdapter;
import ru.norlemex.android.adapters.AdPhonesNoConfirmListAdapter;
import ru.norlemex.android.adapters.RecyclerViewSmallPhotosAdapter;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.constants.ApiCodes;
import ru.norlemex.android.databinding.FragmentAdDetailBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.databinding.LayoutSendEmailBinding;
import ru.norlemex.android.databinding.MergeLayoutAdHeaderBinding;
import ru.norlemex.android.databinding.MergeLayoutAdPhotosBinding;
import ru.norlemex.android.databinding.MergeLayoutContactPhoneEmailActionsBinding;
import ru.norlemex.android.databinding.MergeLayoutCountViewsBinding;
import ru.norlemex.android.databinding.MergeLayoutDetailConditionBinding;
import ru.norlemex.android.databinding.MergeLayoutDetailOrigcodeRemarkBinding;
import ru.norlemex.android.db.entities.favorite.FavoriteEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.listeners.RecyclerItemListener;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.PlaceManager;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.interfaces.AdI;
import ru.norlemex.android.models.interfaces.ItemI;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.dialog.FavoritesCategoriesDialogFragment;
import ru.norlemex.android.screens.dialog.PhoneDialogFragment;
import ru.norlemex.android.screens.list.PartsCarAdsListFragment;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.screens.promotion.presentation.PromotionAdFragment;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.ViewUtils;
import ru.norlemex.android.viewmodels.AdDetailViewModel;
import ru.norlemex.android.viewmodels.AdDetailViewModelFactory;
import ru.braremex.extensions.EditTextExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.DrawableUtils;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.LiveDataUtil;
import ru.braremex.utils.Utilities;

/**
 * TT is the item type of the ad model, T is the ad type the ViewModel works with, and VB is the
 * binding of the section-specific layout that each subclass creates. The fragment is itself the
 * click, list-item, gallery-touch and fragment-result listener, so every one of those events comes
 * back to a method of this class.
 */
public abstract class BaseAdDetailFragment<TT extends ItemI, T extends AdGenericWithPhotoI<TT>, VB extends ViewBinding>
        extends BaseFragment<FragmentAdDetailBinding>
        implements RecyclerItemListener.RecyclerTouchListener, View.OnClickListener, AdapterView.OnItemClickListener, FragmentResultListener {

    public static final String TAG = "BaseAdDetailFragment";

    /**
     * These keys are used in two places. onSaveInstanceState writes the ad and contact JSON under
     * them, and onCreate reads them back. ARGUMENT_CONTACT is also the key for the contact JSON in
     * the bundle sent to the save screen by the copy and edit menu items.
     */
    protected static final String ARGUMENT_AD = "argument_ad";
    /**
     * Callers put the local favorites row id into the arguments under this key. onCreate reads it
     * only when the key is present, so a missing key leaves mFavoritesLocalRowId null rather than
     * 0 before it is handed to the ViewModel factory.
     */
    public static final String ARGUMENT_FAVORITES_LOCAL_ROW_ID = "argument_favorites_local_row_id";
    protected static final String ARGUMENT_CONTACT = "argument_contact";

    /**
     * Captured the first time the view is created and reused later to inflate the send-email and
     * report dialog layouts.
     */
    protected LayoutInflater mLayoutInflater;

    /**
     * Both values come from the arguments written by newInstance. The section picks the request
     * endpoint, the JSON parser used on restore, the visibility of the mark-as-sold item and the
     * seller-ads search arguments.
     */
    protected String mSection;
    protected String mAdId;

    /**
     * Created by the subclass in onCreateNestedBinding and cleared in onDestroyViewBinding, so it
     * is only valid while the view exists.
     */
    protected VB mViewBindingAdDetail;
    /**
     * Stays null until the first successful load or a restore from saved state; most handlers
     * check for null before using it.
     */
    protected AdModel<TT> mAdModel;
    /**
     * If set, this dialog is dismissed when adding to favorites succeeds.
     */
    protected AlertDialog mAlertDialogCategories;
    protected Contact mContact;

    /**
     * Boxed so that "no row id" can be represented by null and passed on to the ViewModel factory
     * as is.
     */
    protected Long mFavoritesLocalRowId;

    /**
     * Created again in every onViewCreated call, but scoped to this fragment through
     * ViewModelProvider(this, ...).
     */
    protected AdDetailViewModel<T> viewModel;


    /**
     * @param layoutId layout to inflate in place of the ViewStub
     *
     * @return  View for custom layout which is inflated from ViewStub.
     */
    protected View getViewInflatedFromViewStub(@LayoutRes int layoutId) {
        // The layout resource must be set before the stub is inflated.
        mViewBinding.stubAdDetail.setLayoutResource(layoutId);
        // A ViewStub replaces itself in its parent when inflated, so this can only work once per
        // view binding. The layout resource must be set before the inflate call.
        return mViewBinding.stubAdDetail.inflate();
    }

    /**
     * These bindings are re-bound on every view creation in onCreateNestedBinding and set to null
     * in onDestroyViewBinding. Code that runs after the view is gone must check them for null.
     */
    protected MergeLayoutAdHeaderBinding mMergeViewBindingAdHeader;
    protected MergeLayoutCountViewsBinding mMergeViewBindingCountViews;
    protected MergeLayoutAdPhotosBinding mMergeViewBindingAdPhotos;
    protected LayoutAdActionsBinding mViewBindingAdActions;
    protected MergeLayoutDetailConditionBinding mMergeViewBindingCondition;
    protected MergeLayoutDetailOrigcodeRemarkBinding mMergeViewBindingOrigcodeRemark;
    protected MergeLayoutContactPhoneEmailActionsBinding mMergeViewBindingContactPhoneEmailActions;

    /**
     * The e-mail adapter is created once in onCreate and outlives view recreation. The two phone
     * adapters are rebuilt each time createPhonesList runs.
     */
    private AdEmailsListAdapter mEmailsAdapter;
    private AdPhonesEmailsListAdapter mPhonesConfirmAdapter, mPhonesNoConfirmAdapter;

    /**
     * Kept so setupGalleryWithPhotos can detach the previous listeners before attaching new ones;
     * otherwise a reload of the ad would stack duplicate touch and scroll handlers on the same
     * RecyclerView.
     */
    private RecyclerView.OnItemTouchListener mGalleryTouchListener;
    private RecyclerView.OnScrollListener mGalleryScrollListener;

    /**
     * Maps each known section string to its subclass. The ad id and section are stored under
     * "argument_section" and "argument_ad_id", the same keys onCreate reads, so these names must
     * change together.
     */
    public static BaseAdDetailFragment<? extends ItemI, ? extends AdI, ? extends ViewBinding> newInstance(String section, String adId) {
        BaseAdDetailFragment<? extends ItemI, ? extends AdI, ? extends ViewBinding> fragment = null;

        if (section.equals("cars")) {
            fragment = new CarsAdDetailFragment();
        } else if (section.equals("parts_auto")) {
            fragment = new PartsCarAdDetailFragment();
        } else if (section.equals("power")) {
            fragment = new PowerAdDetailFragment();
        } else if (section.equals("partspower")) {
            fragment = new PartsPowerAdDetailFragment();
        } else if (section.equals("tuning")) {
            fragment = new TuningAdDetailFragment();
        } else if (section.equals("sound")) {
            fragment = new SoundAdDetailFragment();
        } else if (section.equals("tyre")) {
            fragment = new TyreAdDetailFragment();
        }

        Bundle args = new Bundle();

        args.putString("argument_section", section);
        args.putString("argument_ad_id", adId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments set in newInstance are read before the saved state is parsed below,
        // because that parsing needs mSection.
        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mAdId = getArguments().getString("argument_ad_id");

            // containsKey is checked because Bundle.getLong returns 0 for a missing key, which
            // could not be told apart from a real id.
            if (getArguments().containsKey(ARGUMENT_FAVORITES_LOCAL_ROW_ID)) {
                mFavoritesLocalRowId = getArguments().getLong(ARGUMENT_FAVORITES_LOCAL_ROW_ID);
            }
        }

        // Without this the fragment's onCreateOptionsMenu would not be called and the owner-only
        // items would never appear.
        setHasOptionsMenu(true);

        // The adapter starts empty and gets its addresses from updateContactViews. A tap on a row
        // copies that row's address to the clipboard and shows a toast; the cast expects the
        // adapter items to be text.
        mEmailsAdapter = new AdEmailsListAdapter(new ArrayList<>(), new OnAdapterClickListener() {
            @Override
            public void onClick(ListAdapter parentAdapter, View v, int position) {
                Utilities.copyTextToClipboard(getContext(), (CharSequence) parentAdapter.getItem(position));
                ToastExtKt.showToast(BaseAdDetailFragment.this, "E-mail скопирован");
            }
        });

        // On recreation the ad is parsed with the section-aware fromJson, so mSection must already
        // be set, and the contact is parsed with Gson from the JSON written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            String adJson = savedInstanceState.getString(ARGUMENT_AD);
            mAdModel = (AdModel<TT>) AdGenericWithPhotoI.fromJson(adJson, mSection);
            String contactJson = savedInstanceState.getString(ARGUMENT_CONTACT);
            mContact = new Gson().fromJson(contactJson, Contact.class);
        }

        DLog.d(LOG_TAG, "mFavoritesLocalRowId " + mFavoritesLocalRowId);
    }

    @Override
    public FragmentAdDetailBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The outer layout shared by all sections; the nested bindings are attached to it
        // afterwards in onCreateNestedBinding.
        return FragmentAdDetailBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreateNestedBinding(@NonNull FragmentAdDetailBinding viewBinding) {
        // Merge layouts have no root of their own, so their bindings are made against the outer
        // root view. The actions layout is included, so it is bound against the root of
        // vgAdActions. The subclass binding is created after the header, photos and actions
        // bindings exist.
        mMergeViewBindingAdPhotos = MergeLayoutAdPhotosBinding.bind(viewBinding.getRoot());
        mMergeViewBindingAdHeader = MergeLayoutAdHeaderBinding.bind(viewBinding.getRoot());
        mViewBindingAdActions = LayoutAdActionsBinding.bind(viewBinding.vgAdActions.getRoot());
        mViewBindingAdDetail = createLayoutAdDetailBinding(viewBinding);
        mMergeViewBindingCondition = MergeLayoutDetailConditionBinding.bind(viewBinding.getRoot());
        mMergeViewBindingOrigcodeRemark = MergeLayoutDetailOrigcodeRemarkBinding.bind(viewBinding.getRoot());
        mMergeViewBindingContactPhoneEmailActions = MergeLayoutContactPhoneEmailActionsBinding.bind(viewBinding.getRoot());
        mMergeViewBindingCountViews = MergeLayoutCountViewsBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        // All nested bindings are cleared after the base class tears down the view, so late
        // network or LiveData callbacks find null instead of a destroyed view; updateFavoritesView
        // checks for this.
        super.onDestroyViewBinding();

        mMergeViewBindingAdPhotos = null;
        mMergeViewBindingAdHeader = null;
        mViewBindingAdActions = null;
        mMergeViewBindingCondition = null;
        mMergeViewBindingOrigcodeRemark = null;
        mMergeViewBindingContactPhoneEmailActions = null;
        mMergeViewBindingCountViews = null;
        mViewBindingAdDetail = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // mRootView is only assigned in onViewCreated, so this one-time setup runs only while it
        // is still null, before the first onViewCreated has finished.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        if (mRootView == null) {
            mLayoutInflater = inflater;

            // Pull-to-refresh is turned off; the refresh indicator is only driven from code
            // through showRefreshView.
            mSwipeRefreshLayout.setEnabled(false);

            setupListeners();

            // Attaches the e-mail adapter that was created in onCreate, so addresses added later
            // show up in the list.
            mMergeViewBindingContactPhoneEmailActions.lvEmails.setAdapter(mEmailsAdapter);
        }

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The factory receives the section, ad id and optional favorites row id. The raw class
        // literal is passed to get, so the result is an unchecked AdDetailViewModel.
        viewModel = new ViewModelProvider(this, new AdDetailViewModelFactory(App.getInstance(), mSection, mAdId, mFavoritesLocalRowId)).get(AdDetailViewModel.class);

        // Observers are tied to the view lifecycle owner, so they are registered again with each
        // new view and dropped when the view is destroyed.
        addObservers();

        // Runs on every view creation, including a return to this screen from the back stack, not
        // only on the first load.
        viewModel.updateAdViewed();

        // The first view creation loads the ad. On later creations the ad is reloaded only if
        // another destination set "argument_should_reload_data" on this back stack entry's
        // SavedStateHandle. The key is removed after one delivery so the next return does not
        // reload again, and only a true value starts the reload.
        if (mRootView == null) {
            mRootView = view;

            startLoadingAd();
        } else {
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();

            if (navBackStackEntry != null) {
                SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
                if (savedStateHandle.contains("argument_should_reload_data")) {
                    LiveDataUtil.observeOnce(savedStateHandle.getLiveData("argument_should_reload_data"), getViewLifecycleOwner(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean value) {
                            DLog.d(LOG_TAG, "onChanged");
                            DLog.d(LOG_TAG, "value " + value);
                            savedStateHandle.remove("argument_should_reload_data");
                            if (value) {
                                startLoadingAd();
                            }
                        }
                    });
                }
            }
        }
    }



    /**
     * Both observers react only to the favorite state. They update the button and the local flags
     * of mAdModel instead of reloading the ad.
     */
    private void addObservers() {
        DLog.d(LOG_TAG, "addObservers");

        viewModel.favoritesAdd().observe(getViewLifecycleOwner(), new EventObserver<Resource<FavoriteEntity, Failure>>(
                new Function1<Resource<FavoriteEntity, Failure>, Unit>() {
                    @Override
                    public Unit invoke(Resource<FavoriteEntity, Failure> resource) {
                        // The favorite button is disabled while the request is LOADING so repeated
                        // taps cannot send overlapping requests, and it is enabled again for any
                        // other status.
                        if (resource.getStatus() == Status.LOADING) {
                            mViewBindingAdActions.tvFavorite.setEnabled(false);
                        } else {
                            mViewBindingAdActions.tvFavorite.setEnabled(true);
                        }

                        // API errors go to the shared handleApiErrorCode; any other failure is
                        // shown as a toast with its message.
                        if (resource.getStatus() == Status.ERROR) {
                            if (resource.getFailure().isApiError())
                                handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                            else
                                ToastExtKt.showToast(BaseAdDetailFragment.this, resource.getFailure().getErrorMessage(false));
                        }

                        // On success the favorite flag is flipped locally, and the category id of
                        // the stored entity is saved. A later tap on the button passes that id to
                        // addToFavorites(false, ...) to remove the ad from the right category.
                        if (resource.getStatus() == Status.SUCCESS) {
                            mAdModel.setFavorites(!mAdModel.isFavorites());

                            mAdModel.setIdFavCategory(resource.getData().getCategoryId());

                            updateFavoritesView();

                            if (mAlertDialogCategories != null) {
                                mAlertDialogCategories.dismiss();
                            }
                        }

                        return null;
                    }
                }));

        // Mirrors the add observer. On success the flag is flipped back and the category id is
        // reset to -1L, which marks the ad as not belonging to any favorites category.
        viewModel.favoritesRemove().observe(getViewLifecycleOwner(), new EventObserver<Resource<Boolean, Failure>>(
                new Function1<Resource<Boolean, Failure>, Unit>() {
                    @Override
                    public Unit invoke(Resource<Boolean, Failure> resource) {
                        if (resource.getStatus() == Status.LOADING) {
                            mViewBindingAdActions.tvFavorite.setEnabled(false);
                        } else {
                            mViewBindingAdActions.tvFavorite.setEnabled(true);
                        }

                        if (resource.getStatus() == Status.ERROR) {
                            if (resource.getFailure().isApiError())
                                handleApiErrorCode(getContext(), resource.getFailure().getApiResponse(), null);
                            else
                                ToastExtKt.showToast(BaseAdDetailFragment.this, resource.getFailure().getErrorMessage(false));
                        }

                        if (resource.getStatus() == Status.SUCCESS) {
                            mAdModel.setFavorites(!mAdModel.isFavorites());
                            mAdModel.setIdFavCategory(-1L);

                            updateFavoritesView();
                        }

                        return null;

                    }
                }));
    }

    /**
     * Only these views are wired once here. tvNotifyArchiveAd and tvComments get their listener
     * later, and only when the loaded ad needs it.
     */
    private void setupListeners() {
        mViewBindingAdActions.tvCall.setOnClickListener(this);
        mViewBindingAdActions.tvPromotion.setOnClickListener(this);
        mViewBindingAdActions.tvShare.setOnClickListener(this);
        mViewBindingAdActions.tvFavorite.setOnClickListener(this);
        mMergeViewBindingContactPhoneEmailActions.tvSendEmail.setOnClickListener(this);
        mMergeViewBindingContactPhoneEmailActions.tvSellerAds.setOnClickListener(this);
        mMergeViewBindingContactPhoneEmailActions.tvBlockSeller.setOnClickListener(this);
        mMergeViewBindingContactPhoneEmailActions.tvReportAd.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The ad and contact are written only when present. They are stored as JSON strings under
        // the same keys that onCreate reads back.
        if (mAdModel != null) {
            savedInstanceState.putString(ARGUMENT_AD, mAdModel.toJson());
        }

        if (mContact != null) {
            savedInstanceState.putString(ARGUMENT_CONTACT, new Gson().toJson(mContact));
        }

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Before the ad loads, mAdModel is null, so isMyAd is false and every owner item is
        // hidden. initAd then calls invalidateOptionsMenu, which runs this method again with the
        // loaded ad.
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_ad_edit, menu);

        MenuItem itemEdit = menu.findItem(R.id.edit);
        MenuItem itemCopy = menu.findItem(R.id.copy);
        MenuItem itemMarkAsSold = menu.findItem(R.id.mark_as_sold);
        MenuItem itemDelete = menu.findItem(R.id.delete);

        itemCopy.setVisible(isMyAd());
        itemEdit.setVisible(isMyAd());
        // Mark-as-sold is shown to the owner for every section except "parts_auto".
        itemMarkAsSold.setVisible(isMyAd() && !mSection.equals("parts_auto"));
        itemDelete.setVisible(isMyAd());

        // The same item switches between mark and unmark titles, following the current sold flag.
        if (mAdModel != null) {
            itemMarkAsSold.setTitle(mAdModel.isSold() ?
                    R.string.unmark_as_sold :
                    R.string.mark_as_sold);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int itemId = item.getItemId();

        // Handle item selection
        if (itemId == R.id.copy) {
            // Copy and edit open the same save screen. Copy sends createAdCopy() of the ad, while
            // edit sends the ad itself. The contact is serialized, parsed back and serialized
            // again, so the bundle gets it as a JSON string, the same way the edit branch does.
            if (mAdModel != null) {
                Gson gson = new Gson();
                String contactJson = gson.toJson(mContact);
                Contact contact = gson.fromJson(contactJson, Contact.class);
                Bundle bundle = new Bundle();
                bundle.putString("argument_ad_detail", mAdModel.createAdCopy().toJson());
                bundle.putString(ARGUMENT_CONTACT, gson.toJson(contact));
                bundle.putString("argument_section", mSection);

                NavHostFragment.findNavController(this).navigate(R.id.action_detail_to_save, bundle);
            }
        } else if (itemId == R.id.edit) {
            if (mAdModel != null) {
                Bundle bundle = new Bundle();
                String adJson = mAdModel.toJson();
                String contactJson = new Gson().toJson(mContact);
                bundle.putString("argument_ad_detail", adJson);
                bundle.putString(ARGUMENT_CONTACT, contactJson);
                bundle.putString("argument_section", mSection);

                NavHostFragment.findNavController(this).navigate(R.id.action_detail_to_save, bundle);
            }
        } else if (itemId == R.id.mark_as_sold) {
            // Sends the ad hash together with the user's e-mail, which is null when nobody is
            // logged in. On success only the local sold flag is toggled, and the menu is
            // invalidated so onCreateOptionsMenu shows the new title.
            if (mAdModel != null) {
                showRefreshView(true);

                String email = null;
                if (UserManager.getInstance().getUser() != null) {
                    email = UserManager.getInstance().getUser().getEmail();
                }

                // mFutureJson holds the pending request handle of the base fragment; each new
                // request replaces the previous reference.
                mFutureJson = JrRequestHelper.markAdAsSold_(getContext(), email, mSection,
                        mAdModel.getHash(), new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                // The refresh indicator is hidden first so it goes away on every
                                // outcome, error or success.
                                showRefreshView(false);
                                if (e != null) {
                                    e.printStackTrace();
                                    DLog.d(LOG_TAG, "e " + e);
                                    ToastExtKt.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(getContext(), e));
                                } else if (result != null) {
                                    DLog.d(LOG_TAG, "result " + result);

                                    ApiResponseModel apiResponse = ApiResponseModel.create(result);

                                    if (apiResponse.isError()) {
                                        handleApiErrorCode(getContext(), apiResponse, null);
                                    } else {
                                        mAdModel.setSold(!mAdModel.isSold());
                                        ToastExtKt.showToast(BaseAdDetailFragment.this, apiResponse.getMessage());

                                        if (getActivity() != null) {
                                            getActivity().invalidateOptionsMenu();
                                        }
                                    }
                                }
                            }
                        });
            }
        } else if (itemId == R.id.delete) {
            // Nothing is sent until the user confirms in the dialog. The positive button sends a
            // delete request with the ad id and hash, and on success the screen pops itself off
            // the navigation back stack.
            if (mAdModel != null) {
                DialogUtils.showAlertDialog(getContext(),
                        R.string.title_confirm_delete,
                        R.string.message_confirm_delete_ad,
                        R.string.title_delete,
                        R.string.title_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        showRefreshView(true);

                                        String email = null;
                                        if (UserManager.getInstance().getUser() != null) {
                                            email = UserManager.getInstance().getUser().getEmail();
                                        }

                                        mFutureJson = JrRequestHelper.deleteAd_(getContext(), email, mSection,
                                                mAdModel.getAdId(), mAdModel.getHash(), new FutureCallback<JsonObject>() {
                                                    @Override
                                                    public void onCompleted(Exception e, JsonObject result) {
                                                        showRefreshView(false);
                                                        if (e != null) {
                                                            e.printStackTrace();
                                                            DLog.d(LOG_TAG, "e " + e);
                                                            ToastExtKt.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(getContext(), e));
                                                        } else if (result != null) {
                                                            DLog.d(LOG_TAG, "result " + result);

                                                            ApiResponseModel apiResponse = ApiResponseModel.create(result);

                                                            if (apiResponse.isError()) {
                                                                handleApiErrorCode(getContext(), apiResponse, null);
                                                            } else {
                                                                try {
                                                                    // findNavController throws when the fragment is no
                                                                    // longer inside a navigation host, for example after
                                                                    // the user has already left; the catch keeps that
                                                                    // from crashing the callback.
                                                                    NavHostFragment.findNavController(BaseAdDetailFragment.this).popBackStack();
                                                                } catch (Exception e1) {
                                                                    e1.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        });
            }



            // Runs as soon as the dialog is shown, without waiting for the user's choice. It only
            // looks up the list fragment by tag and logs its selected position.
            try {
                PartsCarAdsListFragment listFragment = (PartsCarAdsListFragment) getParentFragmentManager()
                        .findFragmentByTag(PartsCarAdsListFragment.TAG);

                if(listFragment != null){
                    DLog.d(LOG_TAG, "getSelectedItemPosition() " + listFragment.getSelectedItemPosition());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Every branch falls through to the base class, so the item is still reported to the
        // superclass after being handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This can be called from LiveData callbacks after the view or context is gone, so it does
     * nothing unless the context, actions binding and ad are all present. A filled star with the
     * "remove" label means the ad is a favorite; an outlined star with the "add" label means it is
     * not.
     */
    protected void updateFavoritesView() {
        Context context = getContext();
        if (context != null && mViewBindingAdActions != null && mAdModel != null) {
            DLog.d(LOG_TAG, "mAdDetailModel.isFavorites() " + mAdModel.isFavorites());

            if (mAdModel.isFavorites()) {
                mViewBindingAdActions.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(null, DrawableUtils.setTint(context, ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp), R.color.colorPrimary), null, null);
                mViewBindingAdActions.tvFavorite.setText(getResources().getString(R.string.title_favorites_remove));
            } else {
                mViewBindingAdActions.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(null, DrawableUtils.setTint(context, ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp), R.color.colorPrimary), null, null);
                mViewBindingAdActions.tvFavorite.setText(getResources().getString(R.string.title_favorites_add));
            }
        }
    }

    /**
     * Every listed section and the default case return AdModel.class, so the result does not
     * depend on mSection.
     */
    private Type getObjectType() {
        DLog.d(LOG_TAG, "getObjectType");

        switch (mSection) {
            case "cars":
                return AdModel.class;

            case "parts_auto":
                return AdModel.class;

            case "power":
                return AdModel.class;

            case "partspower":
                return AdModel.class;

            case "tuning":
                return AdModel.class;

            case "sound":
                return AdModel.class;

            case "tyre":
                return AdModel.class;

        }

        return AdModel.class;
    }

    /**
     * True only for a logged-in, authorized user whose firm id equals the ad's firm id. The ad
     * must be loaded, so before the first load this is always false.
     */
    private boolean isMyAd() {
        return UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().isAuthorized()
                && mAdModel != null
                && mAdModel.getIdFirms() == UserManager.getInstance().getUser().getIdFirms();
    }

    /**
     * Expects createAdWithContact to have run first, because the steps below read mAdModel and
     * mContact. The gallery is skipped when there is no model, while the subclass, comments,
     * contact and phone steps always run.
     */
    protected void initAd() {
        if (mAdModel != null) {
            setupGalleryWithPhotos(mAdModel.getPhotosPreview());
        }

        updateAdViews(mAdModel);
        updateCommentView(mAdModel);
        updateContactViews(mContact);
        createPhonesList(mContact);

        mMergeViewBindingContactPhoneEmailActions.vgEmailSellerAds.setVisibility(View.VISIBLE);

        // The block-seller and report-ad actions are shown only to someone who is not the ad's
        // owner.
        if (!isMyAd()) {
            mMergeViewBindingContactPhoneEmailActions.vgContactActions.setVisibility(View.VISIBLE);
        }

        // The counter stays hidden for zero views; startLoadingAd hides it before every load, so a
        // reload that returns 0 leaves it hidden.
        if (mAdModel.getCountViews() > 0) {
            mMergeViewBindingCountViews.tvCountViews.setText("Показов: " + mAdModel.getCountViews());
            mMergeViewBindingCountViews.tvCountViews.setVisibility(View.VISIBLE);
        }

        // Invalidating the menu lets onCreateOptionsMenu re-check isMyAd now that the ad is known.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }



    /**
     * Used as the retry step after a recaptcha error. Subclasses can override it to run something
     * before startLoadingAd.
     */
    protected void prepareLoadingAd() {
        startLoadingAd();
    }

    /**
     * This can be reached late from a retry dialog, a reload observer or a recaptcha handler, so
     * it returns at once when the fragment is detached or has no view.
     */
    protected void startLoadingAd() {
        DLog.d(LOG_TAG, "startLoadingAd");

        if(!isAdded() || getView() == null)
            return;

        showRefreshView(true);

        // The ad content, contact block, send-email button and view counter are hidden before the
        // request so a reload does not show stale data. The response handler shows them again.
        mViewBinding.vgAd.setVisibility(View.GONE);
        mMergeViewBindingContactPhoneEmailActions.vgContact.setVisibility(View.GONE);
        mMergeViewBindingContactPhoneEmailActions.tvSendEmail.setVisibility(View.GONE);
        mMergeViewBindingCountViews.tvCountViews.setVisibility(View.GONE);

        String email = null;
        if (UserManager.getInstance().getUser() != null) {
            email = UserManager.getInstance().getUser().getEmail();
        }

        mFutureJson = JrRequestHelper.getAdData_(getContext(), email, mSection,
                mAdId, new FutureCallback<JsonElement>() {
            @Override
            public void onCompleted(Exception e, JsonElement result) {
                // A transport error opens an error dialog whose positive button starts the whole
                // load again.
                if (e != null) {
                    DLog.d(LOG_TAG, "e " + e.toString());
                    e.printStackTrace();
                    showDialogError(e, true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                startLoadingAd();
                            }
                        }
                    });
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);

                    // Only a non-empty JSON object counts as an ad. An empty object {} has size 0
                    // and, like a non-object result, falls to the "ad sold" dialog, whose only
                    // button closes the screen.
                    if (result.isJsonObject() && result.getAsJsonObject().size() > 0) {
                        JsonObject resultJsonObject = result.getAsJsonObject();

                        ApiResponseModel apiResponse = ApiResponseModel.create(resultJsonObject);

                        if (apiResponse.isError()) {
                            CustomHandler handler = null;

                            // Only the recaptcha-token code gets a handler, which runs
                            // prepareLoadingAd again once handleApiErrorCode completes. Every
                            // other API error is handled without a retry.
                            if (apiResponse.getCode() == ApiCodes.API_CODE_NEED_NEW_RECAPTCHA_TOKEN) {
                                handler = new CustomHandler() {
                                    @Override
                                    public void onCompleted() {
                                        prepareLoadingAd();
                                    }
                                };
                            }

                            handleApiErrorCode(getContext(), apiResponse, handler);
                        } else {
                            // The order matters: createAdWithContact must fill mAdModel and
                            // mContact before initAd reads them.
                            createAdWithContact(resultJsonObject);
                            initAd();

                            // For archived or sold ads the contact block, call button and
                            // send-email button are hidden. If the ad has a click parameter, the
                            // notice gets the "with button" title and a click listener, so a tap
                            // on it fetches the seller's contacts in onClick.
                            if (mAdModel != null && (mAdModel.isArchive() || mAdModel.isSold())) {
                                mMergeViewBindingContactPhoneEmailActions.vgContact.setVisibility(View.GONE);
                                mViewBindingAdActions.tvCall.setVisibility(View.GONE);
                                mMergeViewBindingContactPhoneEmailActions.tvSendEmail.setVisibility(View.GONE);

                                String title = getString(mAdModel.isSold() ? R.string.title_ad_sold : R.string.title_ad_in_archive);

                                if (!TextUtils.isEmpty(mAdModel.getClickParam())) {
                                    title = getString(mAdModel.isSold() ? R.string.title_ad_sold_with_button : R.string.title_ad_in_archive_with_button);
                                    mMergeViewBindingContactPhoneEmailActions.tvNotifyArchiveAd.setOnClickListener(BaseAdDetailFragment.this);
                                }

                                mMergeViewBindingContactPhoneEmailActions.tvNotifyArchiveAd.setText(title);
                                mMergeViewBindingContactPhoneEmailActions.tvNotifyArchiveAd.setVisibility(View.VISIBLE);
                                mMergeViewBindingContactPhoneEmailActions.tvSellerAds.setVisibility(View.GONE);
                            } else {
                                // For active ads the send-email button is set explicitly from the
                                // contact's permission, overriding whatever updateContactViews
                                // left it at, and the archive notice is hidden.
                                mMergeViewBindingContactPhoneEmailActions.vgContact.setVisibility(View.VISIBLE);
                                mMergeViewBindingContactPhoneEmailActions.tvSendEmail.setVisibility(
                                        mContact != null && mContact.isCanSendMailToSeller() ? View.VISIBLE : View.GONE);
                                mMergeViewBindingContactPhoneEmailActions.tvNotifyArchiveAd.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        DialogUtils.showAlertDialog(getContext(), R.string.title_dialog_ad_sold, R.string.message_dialog_ad_sold, 0,
                                R.string.title_close, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                try {
                                                    NavHostFragment.findNavController(BaseAdDetailFragment.this).popBackStack();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }
                                });
                    }
                }

                // Runs for every result, including after an error dialog or the "ad sold" dialog,
                // so the indicator never stays on.
                showRefreshView(false);
            }
        });
    }

    /**
     * Sets up a horizontal, one-page-at-a-time gallery of preview URLs with a "current/total"
     * counter. A null or empty list shows the no-photo placeholder instead.
     */
    protected void setupGalleryWithPhotos(final ArrayList<String> photosURLList) {
        DLog.d(LOG_TAG, "setupGalleryWithPhotos");

        DLog.d(LOG_TAG, "photosURLList " + photosURLList);

        final RecyclerView rvGallery = mMergeViewBindingAdPhotos.rvGallery;

        final TextView tvPhotoCounter = mMergeViewBindingAdPhotos.tvPhotoCounter;

        if (photosURLList == null || photosURLList.size() == 0) {
            mMergeViewBindingAdPhotos.vgGalleryPhotoCounter.setVisibility(View.GONE);
            mMergeViewBindingAdPhotos.viewNoPhoto.setVisibility(View.VISIBLE);
        } else {
            final RecyclerViewSmallPhotosAdapter recyclerViewAdapter = new RecyclerViewSmallPhotosAdapter(photosURLList);

            // The gallery's size does not depend on its contents, so RecyclerView can skip
            // re-measuring it when items change.
            rvGallery.setHasFixedSize(true);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            rvGallery.setLayoutManager(linearLayoutManager);

            // attachToRecyclerView throws IllegalStateException when the RecyclerView already has
            // a fling listener, which happens when the same view is set up again on reload. The
            // catch keeps the first snap helper in place.
            try {
                SnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(rvGallery);
            } catch (Exception e) {
                DLog.d(LOG_TAG, "e " + e);
                e.printStackTrace();
            }

            rvGallery.setAdapter(recyclerViewAdapter);
            // Removes the listener from a previous setup so a reload does not make one tap open
            // the gallery twice.
            if (mGalleryTouchListener != null) {
                rvGallery.removeOnItemTouchListener(mGalleryTouchListener);
            }
            mGalleryTouchListener = new RecyclerItemListener(getContext(), rvGallery, BaseAdDetailFragment.this);
            rvGallery.addOnItemTouchListener(mGalleryTouchListener);
            // Same for the scroll listener; it is cleared here and recreated below only when there
            // is more than one photo.
            if (mGalleryScrollListener != null) {
                rvGallery.removeOnScrollListener(mGalleryScrollListener);
                mGalleryScrollListener = null;
            }

            // A single photo needs no counter, so the counter is shown only for two or more.
            if (recyclerViewAdapter.getItemCount() > 1) {
                tvPhotoCounter.setVisibility(View.VISIBLE);
                // The counter starts at "1/N" for the first photo and is updated on scroll. For
                // example, 5 photos show "1/5" at first.
                tvPhotoCounter.setText("1/" + Integer.toString(recyclerViewAdapter.getItemCount()));

                mGalleryScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // The position is -1 while no item is fully visible in the middle of a
                        // swipe, and the text then keeps its last value. When position 2 of 5
                        // photos becomes fully visible, the text becomes "3/5".
                        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        DLog.d(LOG_TAG, "linearLayoutManager.findFirstCompletelyVisibleItemPosition() " + firstVisibleItem);
                        if (firstVisibleItem > -1) {
                            tvPhotoCounter.setText(Integer.toString(firstVisibleItem+1) + "/" + Integer.toString(recyclerViewAdapter.getItemCount()));
                        }
                    }
                };
                rvGallery.addOnScrollListener(mGalleryScrollListener);
            } else {
                tvPhotoCounter.setVisibility(View.GONE);
            }

            mMergeViewBindingAdPhotos.viewNoPhoto.setVisibility(View.GONE);
            mMergeViewBindingAdPhotos.vgGalleryPhotoCounter.setVisibility(View.VISIBLE);

            DLog.d(LOG_TAG, "mMergeBindingAdPhotos.vgGalleryPhotoCounter.getVisibility() " + mMergeViewBindingAdPhotos.vgGalleryPhotoCounter.getVisibility());
            DLog.d(LOG_TAG, "recyclerView.getVisibility() " + rvGallery.getVisibility());
        }
    }



    /**
     * The subclass creates its section binding from the outer binding; it is called while the
     * nested bindings are being created.
     */
    abstract protected VB createLayoutAdDetailBinding(FragmentAdDetailBinding viewBinding);

    /**
     * Receives the non-empty, non-error response object. initAd runs right after and reads
     * mAdModel and mContact, so this is where they are expected to be set.
     */
    abstract protected void createAdWithContact(JsonObject adJson);
    /**
     * Fills the subclass's own views from the loaded ad; it is called from initAd before the
     * shared contact and phone views are filled.
     */
    abstract protected void updateAdViews(AdGenericWithPhotoI<TT> adModel);

    /**
     * With a non-empty comment link the label becomes clickable and shows either a count-based
     * text from ParserUtils or a fixed label when the count is zero or less. Without a link the
     * label is hidden.
     */
    private void updateCommentView(AdModel<TT> adModel) {
        final AppCompatTextView tvComments = mMergeViewBindingContactPhoneEmailActions.tvComments;

        if (!TextUtils.isEmpty(adModel.getLinkComment())) {
            tvComments.setOnClickListener(this);

            if(adModel.getCommentsCount() > 0) {
                tvComments.setText(ParserUtils.getCommentStringInRightCase(adModel.getCommentsCount()));
            } else {
                tvComments.setText("Отзывы о продавце");
            }

            tvComments.setVisibility(View.VISIBLE);
        } else {
            tvComments.setVisibility(View.GONE);
        }
    }

    /**
     * Apart from vgContact at the end, every step only turns views VISIBLE and never hides them,
     * so views shown for one contact stay visible after a later call. A null contact skips
     * everything except showing vgContact.
     */
    protected void updateContactViews(Contact contact) {
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.getName())) {
                mMergeViewBindingContactPhoneEmailActions.vgContactName.setVisibility(View.VISIBLE);
                // Company contacts get a prefix before their name; private sellers show the name
                // alone.
                mMergeViewBindingContactPhoneEmailActions.tvContactName.setText(
                        contact.isCompany() ? "Компания " + contact.getName() : contact.getName());
            }

            // The heading for unconfirmed phones is shown only for private sellers who have at
            // least one unconfirmed phone.
            if (!contact.getPhonesNoConfirmList().isEmpty() && !contact.isCompany()){
                mMergeViewBindingContactPhoneEmailActions.tvPhonesNoConfirmTitle.setVisibility(View.VISIBLE);
            }

            if (contact.isCanSendMailToSeller()) {
                mMergeViewBindingContactPhoneEmailActions.tvSendEmail.setVisibility(View.VISIBLE);
            }

            if (contact.isCompany()) {
                mMergeViewBindingContactPhoneEmailActions.tvSellerAds.setVisibility(View.VISIBLE);
            }

            // E-mails are listed only when the list exists, is not empty and the contact does not
            // hide its e-mail.
            if (contact.getEmailsList() != null && !contact.getEmailsList().isEmpty() && !contact.isHideEmail()) {
                mMergeViewBindingContactPhoneEmailActions.vgContactEmail.setVisibility(View.VISIBLE);
                mEmailsAdapter.addAll(contact.getEmailsList(), true);
            }

            if (!TextUtils.isEmpty(contact.getInfo())) {
                mMergeViewBindingContactPhoneEmailActions.vgContactInfo.setVisibility(View.VISIBLE);
                mMergeViewBindingContactPhoneEmailActions.tvContactInfo.setText(contact.getInfo());
            }

            // The cooperation date is shown through the same vgContactName group that holds the
            // name, so it can make that group visible even without a name.
            if (!TextUtils.isEmpty(contact.getDateCoop())) {
                mMergeViewBindingContactPhoneEmailActions.vgContactName.setVisibility(View.VISIBLE);
                mMergeViewBindingContactPhoneEmailActions.tvContactDateCoop.setText(contact.getDateCoop());
            }
        }

        // vgContact is shown even for a null contact; startLoadingAd hides it again for archived
        // or sold ads after initAd returns.
        mMergeViewBindingContactPhoneEmailActions.vgContact.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the two phone lists for a non-null contact. Tapping a phone through the adapter's own
     * listener copies it to the clipboard, while a list-item click dials it through onItemClick.
     */
    protected void createPhonesList(Contact contact) {
        if (contact != null) {
            final Context context = getContext();

            OnAdapterClickListener onAdapterClickListener = new OnAdapterClickListener() {
                @Override
                public void onClick(ListAdapter parentAdapter, View v, int position) {
                    Utilities.copyTextToClipboard(context, (CharSequence) parentAdapter.getItem(position));
                    ToastExtKt.showToast(BaseAdDetailFragment.this, "Телефон скопирован");
                }
            };

            // Company contacts use the same plain adapter type for both lists. Private sellers get
            // separate adapter types for confirmed and unconfirmed phones.
            if (contact.isCompany()) {
                mPhonesConfirmAdapter = new AdPhonesListAdapter(contact.getPhonesConfirmFormattedList(), onAdapterClickListener);
                mPhonesNoConfirmAdapter = new AdPhonesListAdapter(contact.getPhonesNoConfirmList(), onAdapterClickListener);
            } else {
                mPhonesConfirmAdapter = new AdPhonesConfirmListAdapter(contact.getPhonesConfirmFormattedList(), onAdapterClickListener);
                mPhonesNoConfirmAdapter = new AdPhonesNoConfirmListAdapter(contact.getPhonesNoConfirmList(), onAdapterClickListener);
            }

            mMergeViewBindingContactPhoneEmailActions.lvPhonesConfirm.setAdapter(mPhonesConfirmAdapter);
            mMergeViewBindingContactPhoneEmailActions.lvPhonesConfirm.setOnItemClickListener(this);

            mMergeViewBindingContactPhoneEmailActions.lvPhonesNoConfirm.setAdapter(mPhonesNoConfirmAdapter);
            mMergeViewBindingContactPhoneEmailActions.lvPhonesNoConfirm.setOnItemClickListener(this);

            // If both lists are empty, the whole phone group is hidden. If only confirmed phones
            // exist, the unconfirmed list is hidden. If any unconfirmed phone exists, both the
            // group and that list are shown. The confirmed list's own visibility is never changed
            // here.
            if (mPhonesNoConfirmAdapter.isEmpty()) {
                if (mPhonesConfirmAdapter.isEmpty()) {
                    mMergeViewBindingContactPhoneEmailActions.vgContactPhone.setVisibility(View.GONE);
                } else {
                    mMergeViewBindingContactPhoneEmailActions.lvPhonesNoConfirm.setVisibility(View.GONE);
                    mMergeViewBindingContactPhoneEmailActions.vgContactPhone.setVisibility(View.VISIBLE);
                }
            } else {
                mMergeViewBindingContactPhoneEmailActions.lvPhonesNoConfirm.setVisibility(View.VISIBLE);
                mMergeViewBindingContactPhoneEmailActions.vgContactPhone.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Does nothing unless the fragment is visible and the ad is loaded. true adds the ad with the
     * given category id and names, and false removes it from the given category. The outcome
     * arrives through the observers registered in addObservers.
     */
    private void addToFavorites(final boolean value, final long idFavCategory, final String nameFavCategory, final String nameFavGroup) {
        if (isVisible()) {
            if (mAdModel != null) {
                if (value) {
                    viewModel.addToFavorites(getContext(), mAdModel.getIdFavType(), idFavCategory, nameFavCategory, nameFavGroup);
                } else {
                    viewModel.removeFromFavorites(getContext(), mAdModel.getIdFavType(), idFavCategory);
                }
            }
        }
    }

    /**
     * Helper for subclasses. A non-empty presence name is capitalized with Apache Commons
     * StringUtils, and the badge is tinted from the presence value; an empty name hides the badge.
     */
    protected void updateTVPresence(AdGenericWithPhotoI<TT> adModel) {
        if (adModel != null) {
            if (!TextUtils.isEmpty(adModel.getPresenceName())) {
                mMergeViewBindingAdHeader.tvPresence.setVisibility(View.VISIBLE);
                mMergeViewBindingAdHeader.tvPresence.setText(StringUtils.capitalize(adModel.getPresenceName()));

                ViewUtils.updateTVPresenceBackgroundTintColor(getContext(), mMergeViewBindingAdHeader.tvPresence, adModel.getPresence().getValue());
            } else {
                mMergeViewBindingAdHeader.tvPresence.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The action bar title is left empty on this screen.
     */
    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }



    /**
     * Dispatches every click wired to this fragment by view id; ids not listed here are ignored.
     */
    @Override
    public void onClick(final View v) {
        DLog.d(LOG_TAG, "onClick");

        int i = v.getId();

        // For an authorized user this removes the favorite using the stored category, or opens the
        // categories dialog whose choice returns through onFragmentResult. Otherwise a login
        // dialog opens; on success it is dismissed and performClick replays the same tap, which
        // now takes the authorized path.
        if (i == R.id.tvFavorite) {
            if (mAdModel != null && isVisible()) {
                if (UserManager.getInstance().getUser() != null
                        && UserManager.getInstance().getUser().isAuthorized()) {

                    if (mAdModel.isFavorites()) {
                        addToFavorites(false, mAdModel.getIdFavCategory(), null, null);
                    } else {
                        new FavoritesCategoriesDialogFragment().show(getParentFragmentManager(), FavoritesCategoriesDialogFragment.TAG);
                    }
                } else {
                    try {
                        final FragmentManager fragmentManager = getParentFragmentManager();
                        final LoginDialogFragment dialogLogin = new LoginDialogFragment();
                        dialogLogin.show(fragmentManager.beginTransaction(),
                                LoginDialogFragment.TAG, new CustomHandler() {
                                    @Override
                                    public void onCompleted(boolean success, String value) {
                                        if (success) {
                                            dialogLogin.dismiss();
                                            v.performClick();
                                        } else {
                                            ToastExtKt.showToast(BaseAdDetailFragment.this, value);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (i == R.id.tvShare) {
            // Shares the ad's URL through the system share flow.
            if (mAdModel != null) {
                IntentHelper.shareContent(getContext(), mAdModel.getUrl());
            }

        } else if (i == R.id.tvSendEmail) {
            // A company contact with a visible e-mail gets a message through an outside mail app,
            // with a subject naming the ad id and a body holding the ad link. Every other case
            // uses an in-app form that sends the question through the server.
            if (mAdModel != null && mContact != null && isVisible()) {
                if (!mContact.isHideEmail() && mContact.isCompany()) {
                    IntentHelper.sendEmail(getActivity(), mContact.getEmailsList(), "Вопрос по объявлению " +
                            mAdModel.getAdId() + " на сайте autoads.example", "\n\n\n" +
                            "Ссылка:\n" + mAdModel.getUrl());
                } else {
                    final LayoutSendEmailBinding layoutSendEmailBinding = LayoutSendEmailBinding.inflate(mLayoutInflater, null, false);

                    ScrollView formElementsView = layoutSendEmailBinding.getRoot();

                    // The positive button is created with a null listener and given its real
                    // listener after show(), because getButton returns null until the dialog is
                    // shown. This also keeps the dialog open when validation fails.
                    final AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(getContext(), 0, formElementsView,
                            getString(R.string.title_send_email), null);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.title_send), (DialogInterface.OnClickListener) null);

                    // The e-mail field is prefilled for an authorized user but stays editable.
                    if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                        layoutSendEmailBinding.etEmail.setText(UserManager.getInstance().getUser().getEmail());
                    }

                    alertDialog.show();
                    final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean cancel = false;

                            String email = layoutSendEmailBinding.etEmail.getText().toString().trim();
                            String question = layoutSendEmailBinding.etQuestion.getText().toString().trim();
                            String info = layoutSendEmailBinding.etInfo.getText().toString().trim();

                            // Both the question and the e-mail are required. The e-mail check runs
                            // second, so when both are empty the focus ends on the e-mail field
                            // while both fields show an error.
                            if (TextUtils.isEmpty(question) || TextUtils.isEmpty(email)) {
                                cancel = true;

                                if (TextUtils.isEmpty(question)) {
                                    layoutSendEmailBinding.etQuestion.setError("Поле не может быть пустым");
                                    layoutSendEmailBinding.etQuestion.requestFocus();
                                }

                                if (TextUtils.isEmpty(email)) {
                                    layoutSendEmailBinding.etEmail.setError("Поле не может быть пустым");
                                    layoutSendEmailBinding.etEmail.requestFocus();
                                }
                            }

                            if (!cancel) {
                                layoutSendEmailBinding.etQuestion.setError(null);
                                layoutSendEmailBinding.etEmail.setError(null);

                                // Both buttons are disabled during the request and enabled again
                                // in the callback for every outcome. The dialog is dismissed only
                                // on success.
                                positiveButton.setEnabled(false);
                                negativeButton.setEnabled(false);

                                layoutSendEmailBinding.vgProgress.setVisibility(View.VISIBLE);

                                mFutureJson = JrRequestHelper.sendMailToSeller_(getContext(), mAdModel.getAdId(),
                                        mSection, question, email, info, new FutureCallback<JsonObject>() {
                                            @Override
                                            public void onCompleted(Exception e, JsonObject result) {
                                                if (e != null) {
                                                    e.printStackTrace();
                                                    ToastExtKt.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(getContext(), e));
                                                } else if (result != null) {
                                                    DLog.d(LOG_TAG, "result " + result);

                                                    ApiResponseModel apiResponse = ApiResponseModel.create(result);

                                                    if (apiResponse.isError()) {
                                                        handleApiErrorCode(getContext(), apiResponse, null);
                                                    } else {
                                                        alertDialog.dismiss();

                                                        String message = (apiResponse.getMessage() != null) ? apiResponse.getMessage() : "Успешно отправлено";
                                                        ToastExtKt.showToast(BaseAdDetailFragment.this, message);
                                                    }
                                                }

                                                negativeButton.setEnabled(true);
                                                positiveButton.setEnabled(true);

                                                layoutSendEmailBinding.vgProgress.setVisibility(View.GONE);
                                            }
                                        });
                            }
                        }
                    });

                }
            }

        } else if (i == R.id.tvCall) {
            // Opens the phone dialog for the loaded contact; nothing happens before the contact is
            // known.
            if (mContact != null) {
                PhoneDialogFragment.newInstance(mContact).show(getParentFragmentManager(), PhoneDialogFragment.TAG);
            }

        } else if (i == R.id.tvSellerAds) {
            // The seller's ads are opened only when the current graph starts at one of the four
            // listed destinations; from any other graph the tap does nothing. The search arguments
            // carry the section, the seller-ads mode and the seller info as JSON.
            if (mContact != null) {
                final NavController navController = Navigation.findNavController(v);
                DLog.d(LOG_TAG, "navController.getGraph().getStartDestination() " + navController.getGraph().getStartDestination());
                DLog.d(LOG_TAG, "navController.getGraph().getStartDestinationName " + getResources().getResourceName(navController.getGraph().getStartDestination()));

                int startDestinationId = navController.getGraph().getStartDestination();

                if (startDestinationId == R.id.categoriesFragment
                        || startDestinationId == R.id.favoritesFragment
                        || startDestinationId == R.id.subscriptionsFragment
                        || startDestinationId == R.id.searchListFragment) {
                    Bundle args = new Bundle();
                    args.putString("argument_section", mSection);
                    args.putString("argument_search_mode", "search_seller_ads");
                    args.putString("argument_seller_info", new Gson().toJson(mContact.getSellerInfo(mSection)));

                    // Resets the PlaceManager instance keyed by the same mode string before
                    // navigating.
                    PlaceManager.getInstance("search_seller_ads").reset();

                    NavUtils.navigate(NavUtils.NAVIGATE_FROM_DETAIL_TO_SEARCH, mSection, navController, args);
                }
            }

        } else if (i == R.id.tvBlockSeller) {
            // The seller is added to the blacklist with the user's e-mail, the ad's firm id, the
            // contact id and the ad's notice type. The button stays disabled until the callback,
            // which enables it again for every outcome. Users who are not logged in go through the
            // same login-and-replay flow as the favorite button.
            if (mAdModel != null && mContact != null && isVisible()) {
                if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                    final String myEmail = UserManager.getInstance().getUser().getEmail();

                    showRefreshView(true);
                    mMergeViewBindingContactPhoneEmailActions.tvBlockSeller.setEnabled(false);

                    mFutureJson = JrRequestHelper.blackListAdd_(getContext(), myEmail, mAdModel.getIdFirms(),
                            mContact.getId(), mAdModel.getNoticeType(), null, new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(final Exception e, final JsonObject result) {
                                    if (e != null) {
                                        e.printStackTrace();
                                        DLog.d(LOG_TAG, "e " + e);
                                        ToastExtKt.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(getContext(), e));
                                    } else if (result != null) {
                                        DLog.d(LOG_TAG, "result " + result);

                                        ApiResponseModel apiResponse = ApiResponseModel.create(result);

                                        if (apiResponse.isError()) {
                                            handleApiErrorCode(getContext(), apiResponse, null);
                                        } else {
                                            // The snackbar's undo action deletes the blacklist
                                            // entry that was just created.
                                            Utilities.showSnackbarWithAction(mRootView, "Продавец заблокирован",
                                                    0, "Отменить",
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            showRefreshView(true);

                                                            // The entry id is read from the add response only
                                                            // when undo is tapped, so the response must contain
                                                            // a numeric "id".
                                                            long id = result.get("id").getAsLong();

                                                            mFutureJson = JrRequestHelper.blackListDelete_(getContext(), myEmail, id,
                                                                    new CustomHandler() {
                                                                        @Override
                                                                        public void onCompleted(boolean success, String value, int code) {
                                                                            // Only a failure with a positive code goes to
                                                                            // handleApiErrorCode; the refresh indicator is
                                                                            // hidden in every case.
                                                                            if (!success && code > 0) {
                                                                                handleApiErrorCode(getContext(), code, value, null);
                                                                            }

                                                                            showRefreshView(false);
                                                                        }
                                                                    });
                                                        }
                                                    });
                                        }
                                    }

                                    showRefreshView(false);

                                    mMergeViewBindingContactPhoneEmailActions.tvBlockSeller.setEnabled(true);
                                }
                            });
                } else {
                    try {
                        final FragmentManager fragmentManager = getParentFragmentManager();
                        final LoginDialogFragment dialogLogin = new LoginDialogFragment();
                        dialogLogin.show(fragmentManager.beginTransaction(),
                                LoginDialogFragment.TAG, new CustomHandler() {
                                    @Override
                                    public void onCompleted(boolean success, String value) {
                                        if (success) {
                                            dialogLogin.dismiss();
                                            v.performClick();
                                        } else {
                                            ToastExtKt.showToast(BaseAdDetailFragment.this, value);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        } else if (i == R.id.tvReportAd) {
            // Reporting needs an authorized user and a non-empty trimmed reason typed into the
            // dialog. A network error keeps the dialog open and enables the button again, while an
            // API error or a success closes the dialog.
            if (mAdModel != null && isVisible()) {
                if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                    View view = mLayoutInflater.inflate(R.layout.layout_edittext, null);

                    final AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(getContext(), 0, view,
                            "Пожаловаться на объявление", null);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.title_report), (DialogInterface.OnClickListener) null);

                    alertDialog.show();

                    final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final EditText etValue = (EditText) alertDialog.findViewById(R.id.etReport);

                            // An empty or whitespace-only reason only shows a field error; no
                            // request is sent.
                            if (!TextUtils.isEmpty(EditTextExtKt.getTrimmedText(etValue))) {
                                etValue.setError(null);

                                showRefreshView(true);
                                positiveButton.setEnabled(false);

                                mFutureJson = JrRequestHelper.complain_(getContext(), UserManager.getInstance().getUser().getEmail(),
                                        mAdModel.getAdId(), mAdModel.getNoticeType(), etValue.getText().toString().trim(),
                                        new FutureCallback<JsonObject>() {
                                            @Override
                                            public void onCompleted(Exception e, JsonObject result) {
                                                if (e != null) {
                                                    e.printStackTrace();
                                                    ToastExtKt.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(getContext(), e));

                                                    positiveButton.setEnabled(true);
                                                } else {
                                                    DLog.d(LOG_TAG, "result " + result);

                                                    ApiResponseModel apiResponse = ApiResponseModel.create(result);

                                                    if (apiResponse.isError()) {
                                                        alertDialog.dismiss();
                                                        handleApiErrorCode(getContext(), apiResponse, null);
                                                    } else {
                                                        alertDialog.dismiss();
                                                        String message = (apiResponse.getMessage() != null) ? apiResponse.getMessage() : "Успешно отправлено";
                                                        ToastExtKt.showToast(BaseAdDetailFragment.this, message);
                                                    }
                                                }

                                                showRefreshView(false);
                                            }
                                        });
                            } else {
                                etValue.setError("Поле не может быть пустым");
                                etValue.requestFocus();
                            }
                        }
                    });
                } else {
                    try {
                        final FragmentManager fragmentManager = getParentFragmentManager();
                        final LoginDialogFragment dialogLogin = new LoginDialogFragment();
                        dialogLogin.show(fragmentManager.beginTransaction(),
                                LoginDialogFragment.TAG, new CustomHandler() {
                                    @Override
                                    public void onCompleted(boolean success, String value) {
                                        if (success) {
                                            dialogLogin.dismiss();
                                            v.performClick();
                                        } else {
                                            ToastExtKt.showToast(BaseAdDetailFragment.this, value);
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        } else if (i == R.id.tvNotifyArchiveAd) {
            // Only ads with a click parameter can fetch the seller's contacts. On success the
            // contact is updated from the "contacts" object, the contact and phone views are
            // rebuilt, call and e-mail are shown again, and the archive notice is hidden.
            if (mAdModel != null && isVisible()) {
                String email = null;
                if (UserManager.getInstance().getUser() != null) {
                    email = UserManager.getInstance().getUser().getEmail();
                }

                if (!TextUtils.isEmpty(mAdModel.getClickParam())) {
                    showRefreshView(true);

                    mFutureJson = JrRequestHelper.getContactArchiveAd_(getContext(), email, mAdModel.getClickParam(),
                            new FutureCallback<JsonObject>() {
                                @Override
                                public void onCompleted(Exception e, JsonObject result) {

                                    if (e != null) {
                                        e.printStackTrace();
                                        ToastExtKt.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(getContext(), e));
                                    } else if (result != null) {
                                        DLog.d(LOG_TAG, "result " + result);

                                        ApiResponseModel apiResponse = ApiResponseModel.create(result);

                                        if (apiResponse.isError()) {
                                            // A fallback text is shown when the API error carries
                                            // no message.
                                            String message = (apiResponse.getMessage() != null) ? apiResponse.getMessage() : "Не удалось получить контакты.";
                                            ToastExtKt.showToast(BaseAdDetailFragment.this, message);
                                        } else {
                                            JsonObject contactObject = result.get("contacts").getAsJsonObject();
                                            if (contactObject != null && !contactObject.isJsonNull()) {
                                                mContact.update(contactObject);
                                                updateContactViews(mContact);
                                                createPhonesList(mContact);

                                                mViewBindingAdActions.tvCall.setVisibility(View.VISIBLE);
                                                mMergeViewBindingContactPhoneEmailActions.tvSendEmail.setVisibility(View.VISIBLE);
                                                mMergeViewBindingContactPhoneEmailActions.tvNotifyArchiveAd.setVisibility(View.GONE);
                                            }
                                        }
                                    }

                                    showRefreshView(false);
                                }
                            });
                }
            }

        } else if (i == R.id.tvComments) {
            DLog.d(LOG_TAG, mAdModel.getLinkComment());

            // Opens the seller-comments link in the browser; this listener is set only when that
            // link is non-empty.
            IntentHelper.openBrowser(getContext(), mAdModel.getLinkComment());

        } else if (i == R.id.tvPromotion) {
            // Promotion does not use the navigation controller. The new fragment replaces this one
            // in the same container, is added to the back stack under its tag and becomes the
            // primary navigation fragment of that manager.
            PromotionAdFragment fragment = PromotionAdFragment.newInstance();

            Bundle bundle = new Bundle();
            bundle.putString("argument_section", mSection);
            bundle.putString("argument_ad_id", mAdId);
            fragment.setArguments(bundle);

            getParentFragmentManager()
                    .beginTransaction()
                    .replace(getId(), fragment, PromotionAdFragment.TAG)
                    .addToBackStack(PromotionAdFragment.TAG)
                    .setPrimaryNavigationFragment(fragment)
                    .commit();
        }
    }

    /**
     * Any of the four phone list ids leads to a call; the clicked item is cast to String and used
     * as the number.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        DLog.d(LOG_TAG, "onItemClick");

        final int parentId = parent.getId();

        if (parentId == R.id.lvPhonesConfirm
                || parentId == R.id.lvPhonesNoConfirm
                || parentId == R.id.lvPhonesConfirm1
                || parentId == R.id.lvPhonesNoConfirm1) {
            String phone = (String) parent.getItemAtPosition(position);
            IntentHelper.makePhoneCall(getContext(), phone);
        }
    }

    @Override
    public void onClickItem(RecyclerView recyclerView, View view, int position, long id) {
        // The position comes from the preview gallery but indexes getPhotos(), so the two lists
        // are expected to be in the same order.
        GalleryActivity.start(getActivity(), mAdModel.getPhotos(), position, true);
    }

    @Override
    public void onLongClickItem(RecyclerView recyclerView, View view, int position, long id) {

    }


    /**
     * Listens on the parent fragment manager, the same manager that onClick uses to show the
     * favorites categories dialog, so that dialog's result reaches onFragmentResult.
     */
    @Override
    protected void setupFragmentResultListeners() {
        getParentFragmentManager().setFragmentResultListener("req_key_favorites_dialog_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");
        DLog.d(LOG_TAG, "requestKey " + requestKey);
        DLog.d(LOG_TAG, "result " + result);

        // The ad is added only when the dialog sets the flag to true; the chosen category id and
        // name are passed on, and the group name is always null from this path.
        if (requestKey.equals("req_key_favorites_dialog_fragment")) {
            if (result.getBoolean("key_should_add_to_favorites", false)) {
                long categoryId = result.getLong("key_favorites_category_id");
                String categoryName = result.getString("key_favorites_category_name");

                addToFavorites(true, categoryId, categoryName, null);
            }
        }
    }

}
