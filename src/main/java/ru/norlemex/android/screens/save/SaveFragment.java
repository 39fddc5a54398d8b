/*
 * Base screen for creating or editing a classified ad; section-specific subclasses supply the
 * layout, the scroll view and their own fields. onCreate builds the ad model from the arguments,
 * taking a serialized save model first, then a detail model combined with a contact, and otherwise
 * an empty model for the section. The view callbacks wire the shared merge layouts (photos,
 * presence, price and currency, contacts, payment info, done and save buttons). They then create
 * the view model and observe its phone, draft and payment streams. Submitting validates the form,
 * uploads photos when there are any, posts the ad and navigates to the after-save screen. The
 * photo, town and web screens return their results through the fragment result listener and write
 * them into mAdSaveModel, which nearly every handler reads or changes.
 */
package ru.norlemex.android.screens.save;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.MergeLayoutPresenceHorizontalBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdContactBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdDoneSaveBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdNotePriceCurrencyBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdPaymentInfoBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdPhotos2Binding;
import ru.norlemex.android.db.entities.PhoneEntity;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.handlers.CustomFutureCallback;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.interfaces.IPresenceRGChooseValue;
import ru.norlemex.android.interfaces.IUsedRGChooseValue;
import ru.norlemex.android.listeners.RecyclerItemListener;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.Failure;
import ru.norlemex.android.models.Resource;
import ru.norlemex.android.models.Status;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.ad.Presence;
import ru.norlemex.android.models.api.ApiResponseModel;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.interfaces.AdSaveI;
import ru.norlemex.android.models.interfaces.CurrencyType;
import ru.norlemex.android.models.interfaces.ItemI;
import ru.norlemex.android.models.interfaces.ItemPartsCarI;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.norlemex.android.models.item.ItemPartsPowerModel;
import ru.norlemex.android.models.item.ItemPowerModel;
import ru.norlemex.android.models.item.ItemSoundModel;
import ru.norlemex.android.models.item.ItemTuningModel;
import ru.norlemex.android.models.item.ItemTyreModel;
import ru.norlemex.android.models.payment.PaymentInfoModel;
import ru.norlemex.android.models.photo.PhotoModel;
import ru.norlemex.android.models.save.AdSaveCarModel;
import ru.norlemex.android.models.save.AdSaveModel;
import ru.norlemex.android.models.save.AdSavePartsCarModel;
import ru.norlemex.android.models.save.AdSavePartsPowerModel;
import ru.norlemex.android.models.save.AdSavePowerModel;
import ru.norlemex.android.models.save.AdSaveSoundModel;
import ru.norlemex.android.models.save.AdSaveTuningModel;
import ru.norlemex.android.models.save.AdSaveTyreModel;
import ru.norlemex.android.models.view.AdCarDetailModel;
import ru.norlemex.android.models.view.AdPartsCarDetailModel;
import ru.norlemex.android.models.view.AdPartsPowerDetailModel;
import ru.norlemex.android.models.view.AdPowerDetailModel;
import ru.norlemex.android.models.view.AdSoundDetailModel;
import ru.norlemex.android.models.view.AdTuningDetailModel;
import ru.norlemex.android.models.view.AdTyreDetailModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.screens.login.domain.UserManager;
import ru.norlemex.android.screens.login.presentation.LoginDialogFragment;
import ru.norlemex.android.screens.phones.SavePhoneFragment;
import ru.norlemex.android.screens.photos.presentation.PhotosFragment;
import ru.norlemex.android.screens.web.WebViewFragment;
import ru.norlemex.android.utils.AnimationUtils;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.ExceptionHelper;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.norlemex.android.viewmodels.SaveAdViewModel;
import ru.norlemex.android.viewmodels.SaveAdViewModelFactory;
import ru.braremex.extensions.AutoCompleteTextViewExtKt;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.DrawableUtils;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * TT is the section's item type, T the save model holding that item, VB the subclass's root
 * binding and VM the view model. The class listens to its own clicks, list item clicks, radio
 * group changes and fragment results, and receives presence and condition choices through the two
 * choose-value interfaces.
 */
public abstract class SaveFragment<TT extends ItemI, T extends AdSaveI<TT>, VB extends ViewBinding, VM extends SaveAdViewModel> extends BaseFragment<VB>
        implements View.OnClickListener, AdapterView.OnItemClickListener, RecyclerItemListener.RecyclerTouchListener, RadioGroup.OnCheckedChangeListener, FragmentResultListener, IPresenceRGChooseValue, IUsedRGChooseValue {

    /**
     * Bundle keys shared with the factory methods; onCreate reads them back in the same order of
     * priority: saved model, then detail and contact.
     */
    public static final String ARGUMENT_DRAFT_ID = "argument_draft_id";
    public static final String ARGUMENT_AD_SAVE = "argument_ad_save";
    public static final String ARGUMENT_AD_DETAIL = "argument_ad_detail";
    public static final String ARGUMENT_AD_CLASS = "argument_ad_class";
    /**
     * Written only by newInstance11 and read in onCreate, where it is used only together with
     * ARGUMENT_AD_DETAIL.
     */
    private static final String ARGUMENT_CONTACT = "argument_contact";

    /**
     * Key of the photo list inside the bundle that the photo screen returns under
     * "req_key_handbook_photos_fragment".
     */
    public static final String EXTRA_PHOTOS = "extra_photos";

    /**
     * Shared by every subclass as written; the string is the same one getFragmentTag11 returns for
     * "parts_auto".
     */
    public static final String TAG = "SavePartsCarFragment";

    /**
     * Section key from the "argument_section" argument; it chooses the JSON model types in
     * onCreate, the view model in createViewModel, the id field read in getAdId and the section
     * sent with requests.
     */
    protected String mSection;
    /**
     * "0" marks a new ad for isNewAd. onCreate replaces it with the detail model's id when
     * editing, and postAd replaces it with the id returned by the server.
     */
    protected String mAdId = "0";

    /**
     * Not null once onCreate has finished, because onCreate falls back to an empty model for the
     * section; the form copies into it in initAdSave and fills from it in setViewValues.
     */
    protected T mAdSaveModel;
    /**
     * 0 when the argument is absent; the draftWasSaved observer overwrites it with the id it
     * reports, and later draft saves and the draft deletion after posting both use this value.
     */
    protected long mDraftId;

    /**
     * Raw numbers (the "phone_number" column) the user has ticked. It is seeded from the model in
     * onCreate, toggled by phone list clicks and copied into the model by initAdSave.
     */
    private ArrayList<String> mPhonesList = new ArrayList<>();

    protected static final int CURSOR_LOADER_PHONES = 1;

    /**
     * All merge bindings are bound on the same root in onCreateNestedBinding and set to null in
     * onDestroyViewBinding, so they may only be touched while the view exists.
     */
    protected MergeLayoutSaveAdPhotos2Binding mMergeBindingPhotos;
    private MergeLayoutPresenceHorizontalBinding mMergeBindingPresenceHorizontal;
    protected MergeLayoutSaveAdNotePriceCurrencyBinding mMergeBindingNotePrice;
    protected MergeLayoutSaveAdContactBinding mMergeBindingContact;
    protected MergeLayoutSaveAdPaymentInfoBinding mMergeBindingPaymentInfo;
    protected MergeLayoutSaveAdDoneSaveBinding mMergeBindingDoneSave;

    /**
     * Besides feeding the currency field, it identifies currency events in onItemClick by
     * comparing adapters.
     */
    private ArrayAdapter<String> mCurrencyAdapter;
    /**
     * Created without a cursor; the phone observer supplies one through
     * preventScrollAfterPhonesLoad.
     */
    private SimpleCursorAdapter mScaPhones;

    /**
     * Spins the phone sync icon while the phone list is in the LOADING state; it is rebuilt on
     * each onCreateView so that it targets the current icon view.
     */
    private ObjectAnimator mRotation;

    /**
     * For an edit (the model has a hash) the model's own ad id is kept; otherwise the id comes
     * from the server response, read from "full_id" for the parts_auto section and from "id" for
     * every other section. With no hash and a null or JSON-null result the method returns null,
     * which postAd reports with an error toast.
     */
    protected String getAdId(JsonObject result) {
        final String adId;
        if (mAdSaveModel.getHash() != null) {
            adId = mAdSaveModel.getAdId();
        } else if (result != null && !result.isJsonNull()) {
            if (mSection.equals("parts_auto")) {
                adId = result.get("full_id").getAsString();
            } else {
                adId = result.get("id").getAsString();
            }
        } else {
            adId = null;
        }

        DLog.d(LOG_TAG, "adId " + adId);
        return adId;
    }

    /**
     * Activity-scoped view model used only to refresh the drafts count; it stays null if no
     * activity is attached in onViewCreated.
     */
    private MainActivityViewModel mainViewModel;
    protected VM viewModel;

    /**
     * Outside the jr parts app the up arrow is always shown. Inside it, the arrow is shown only
     * when a parent fragment exists and its tag is not "bottomNavigation#3"; for example, a parent
     * tagged "bottomNavigation#3" gives false, and no parent at all also gives false.
     */
    @Override
    public boolean shouldDisplayHomeAsUp() {
        return !App.isJrPartsApp() ||
                getParentFragment() != null
                        && !ObjectsCompat.equals(getParentFragment().getTag(), "bottomNavigation#3");
    }

    /**
     * True only in the jr parts app when the parent fragment is the "bottomNavigation#3" tab. With
     * no parent, both this method and shouldDisplayHomeAsUp return false.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return App.isJrPartsApp()
                && getParentFragment() != null
                && ObjectsCompat.equals(getParentFragment().getTag(), "bottomNavigation#3");
    }

    /**
     * Maps a section key to a fragment tag. "tyre" and "wheel" share one tag, and any other key
     * leaves the result null.
     */
    @Deprecated
    @Nullable
    public static String getFragmentTag11(@NonNull String section) {
        String TAG = null;
        switch (section) {
            case "cars":
                TAG = "SaveCarsFragment";
                break;

            case "parts_auto":
                TAG = "SavePartsCarFragment";
                break;

            case "power":
                TAG = "SavePowerFragment";
                break;

            case "partspower":
                TAG = "SavePartsPowerFragment";
                break;

            case "tuning":
                TAG = "SaveTuningFragment";
                break;

            case "sound":
                TAG = "SaveSoundFragment";
                break;

            case "tyre":
            case "wheel":
                TAG = "SaveTyreFragment";
                break;
        }

        return TAG;
    }

    /**
     * Only "parts_auto" produces a fragment here. The detail model and the contact are stored as
     * Gson JSON, and onCreate turns them into a save model only when both are present.
     */
    public static Fragment newInstance11(@NonNull String section, @Nullable AdDetailInterface adDetailInterface, @Nullable Contact contact) {
        Fragment fragment = null;
        if (section.equals("parts_auto")) {
            fragment = new SavePartsCarFragment();
        }

        Bundle args = new Bundle();
        Gson gson = new Gson();
        if (adDetailInterface != null) {
            args.putString(ARGUMENT_AD_DETAIL, gson.toJson(adDetailInterface));
        }
        if (contact != null) {
            args.putString(ARGUMENT_CONTACT, gson.toJson(contact));
        }
        args.putString("argument_section", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the subclass for the section and stores the draft id, the section and, when given, the
     * model's own JSON, which onCreate restores with AdSaveI.fromJson.
     */
    public static <TT extends ItemI, T extends AdSaveI<TT>, VB extends ViewBinding, VM extends SaveAdViewModel> SaveFragment<TT, T, VB, VM> newInstance1(
            @NonNull String section, long draftId, @Nullable T adSaveI
    ) {
        SaveFragment fragment = null;
        if (section.equals("cars")) {
            fragment = new SaveCarsFragment();
        } else if (section.equals("parts_auto")) {
            fragment = new SavePartsCarFragment();
        } else if (section.equals("power")) {
            fragment = new SavePowerFragment();
        } else if (section.equals("partspower")) {
            fragment = new SavePartsPowerFragment();
        } else if (section.equals("tuning")) {
            fragment = new SaveTuningFragment();
        } else if (section.equals("sound")) {
            fragment = new SaveSoundFragment();
        } else if (section.equals("tyre")) {
            fragment = new SaveTyreFragment();
        }

        Bundle args = new Bundle();
        args.putLong(ARGUMENT_DRAFT_ID, draftId);
        if (adSaveI != null) {
            args.putString(ARGUMENT_AD_SAVE, adSaveI.toJson());
        }
        args.putString("argument_section", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Section-to-class lookup in the same order as the other two mappings; an unknown section
     * yields null.
     */
    @Deprecated
    private Class<? extends ItemI> getItemModelClassObject11() {
        return mSection.equals("cars") ? ItemCarModel.class :
                mSection.equals("parts_auto") ? ItemPartsCarI.class :
                        mSection.equals("power") ? ItemPowerModel.class :
                                mSection.equals("partspower") ? ItemPartsPowerModel.class :
                                        mSection.equals("tuning") ? ItemTuningModel.class :
                                                mSection.equals("sound") ? ItemSoundModel.class :
                                                        mSection.equals("tyre") ? ItemTyreModel.class :
                                                                null;

    }

    @Deprecated
    private Class<? extends AdSaveModel> getSaveModelClassObject1() {
        return mSection.equals("cars") ? AdSaveCarModel.class :
                mSection.equals("parts_auto") ? AdSavePartsCarModel.class :
                        mSection.equals("power") ? AdSavePowerModel.class :
                                mSection.equals("partspower") ? AdSavePartsPowerModel.class :
                                        mSection.equals("tuning") ? AdSaveTuningModel.class :
                                                mSection.equals("sound") ? AdSaveSoundModel.class :
                                                        mSection.equals("tyre") ? AdSaveTyreModel.class :
                                                                null;
    }

    @Deprecated
    private Class<? extends AdDetailInterface> getDetailModelClassObject11() {
        return mSection.equals("cars") ? AdCarDetailModel.class :
                mSection.equals("parts_auto") ? AdPartsCarDetailModel.class :
                        mSection.equals("power") ? AdPowerDetailModel.class :
                                mSection.equals("partspower") ? AdPartsPowerDetailModel.class :
                                        mSection.equals("tuning") ? AdTuningDetailModel.class :
                                                mSection.equals("sound") ? AdSoundDetailModel.class :
                                                        mSection.equals("tyre") ? AdTyreDetailModel.class :
                                                                null;
    }

    /**
     * The argument order decides the model: a serialized save model wins, otherwise a detail model
     * plus contact, and otherwise the empty model created at the end. The adapters are created
     * here rather than with the view so that they survive view recreation.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onOptionsItemSelected receives the save menu item.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mDraftId = getArguments().getLong(ARGUMENT_DRAFT_ID, 0);
            mSection = getArguments().getString("argument_section");

            if (getArguments().containsKey(ARGUMENT_AD_SAVE)) {
                DLog.d(LOG_TAG, ARGUMENT_AD_SAVE + " " + ARGUMENT_AD_SAVE);
                final String json = getArguments().getString(ARGUMENT_AD_SAVE);
                DLog.d(LOG_TAG, "json " + json);
                // The section is passed along so that fromJson can choose the concrete save type.
                mAdSaveModel = AdSaveI.fromJson(json, mSection);
            } else {
                AdGenericWithPhotoI adDetailInterface = null;
                if (getArguments().containsKey(ARGUMENT_AD_DETAIL)) {
                    final String json = getArguments().getString(ARGUMENT_AD_DETAIL);
                    DLog.d(LOG_TAG, "json " + json);
                    adDetailInterface = AdGenericWithPhotoI.fromJson(json, mSection);
                    // Taking the detail's id makes isNewAd false, which relabels the done button
                    // and marks the save as an edit.
                    mAdId = adDetailInterface.getAdId() != null ? adDetailInterface.getAdId() : "0";
                }

                Contact contact = null;
                if (getArguments().containsKey(ARGUMENT_CONTACT)) {
                    contact = new Gson().fromJson(getArguments().getString(ARGUMENT_CONTACT), Contact.class);
                }

                // With only one of the two arguments, mAdSaveModel stays null here and is replaced
                // by the empty model below, so the detail data is dropped.
                if (adDetailInterface != null && contact != null) {
                    mAdSaveModel = (T) new AdSave<TT>(adDetailInterface, contact);
                }
            }
        }

        // переносим номера телефонов объявления в список выбранных
        if (mAdSaveModel != null && mAdSaveModel.getPhones() != null) {
            mPhonesList.addAll(mAdSaveModel.getPhones());
        }

        createAdapters();

        // Guarantees a model for every later handler; the phone seeding above runs before this, so
        // an empty model starts with no selected numbers.
        if (mAdSaveModel == null) {
            mAdSaveModel = (T) new AdSave<TT>(mSection);
        }
    }

    /**
     * The presence layout is optional: generated bind throws when required views are missing, so
     * that failure is caught and the field stays null, which getRGPresence turns into a null
     * group. The other layouts are bound without that guard.
     */
    @Override
    public void onCreateNestedBinding(@NonNull VB binding) {
        this.mMergeBindingPhotos = MergeLayoutSaveAdPhotos2Binding.bind(binding.getRoot());
        try {
            this.mMergeBindingPresenceHorizontal = MergeLayoutPresenceHorizontalBinding.bind(binding.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mMergeBindingNotePrice = MergeLayoutSaveAdNotePriceCurrencyBinding.bind(binding.getRoot());
        this.mMergeBindingContact = MergeLayoutSaveAdContactBinding.bind(binding.getRoot());
        this.mMergeBindingPaymentInfo = MergeLayoutSaveAdPaymentInfoBinding.bind(binding.getRoot());
        this.mMergeBindingDoneSave = MergeLayoutSaveAdDoneSaveBinding.bind(binding.getRoot());
    }

    /**
     * Dropping the references after the base class releases its binding keeps stale views from
     * being used after onDestroyView.
     */
    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        this.mMergeBindingPhotos = null;
        this.mMergeBindingPresenceHorizontal = null;
        this.mMergeBindingNotePrice = null;
        this.mMergeBindingContact = null;
        this.mMergeBindingPaymentInfo = null;
        this.mMergeBindingDoneSave = null;
    }

    /**
     * Null when the layout has no presence group, and the callers skip listener setup in that
     * case.
     */
    @Nullable
    @Override
    public RadioGroup getRGPresence() {
        if (mMergeBindingPresenceHorizontal != null) {
            return mMergeBindingPresenceHorizontal.rgPresence;
        }
        return null;
    }


    /**
     * Setup runs only while mRootView is still null. onViewCreated stores the view there, so a
     * later onCreateView reuses the wiring done the first time.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {
            // Pull-to-refresh is turned off; the refresh layout only serves as a progress
            // indicator during requests.
            mSwipeRefreshLayout.setEnabled(false);

            // Focusable but with TYPE_NULL input, so the currency can only be chosen from the
            // dropdown and the keyboard never types into it.
            mMergeBindingNotePrice.actvCurrency.setFocusable(true);
            mMergeBindingNotePrice.actvCurrency.setFocusableInTouchMode(true);
            mMergeBindingNotePrice.actvCurrency.setInputType(InputType.TYPE_NULL);

            mMergeBindingNotePrice.actvCurrency.setAdapter(mCurrencyAdapter);
            // Currency selections arrive in onItemClick, which maps the chosen symbol back to a
            // currency constant.
            mMergeBindingNotePrice.actvCurrency.setOnItemClickListener(this);

            mMergeBindingContact.ctvHideContactEmail.setOnClickListener(this);

            mMergeBindingContact.vgContactTown.setOnClickListener(this);

            // Checked for null because not every section's layout has a condition group.
            if (getRGCondition() != null) {
                getRGCondition().setOnCheckedChangeListener(this);
            }
            if (getRGPresence() != null) {
                getRGPresence().setOnCheckedChangeListener(this);
            }

            mMergeBindingContact.tvPhoneAdd.setOnClickListener(this);
            // Фотографии
            mMergeBindingPhotos.btnPhotoAdd.setOnClickListener(this);
            mMergeBindingPhotos.tvEdit.setOnClickListener(this);

            initPhotoGallery();

            mMergeBindingContact.vgPhoneTitle.setOnClickListener(this);
            mMergeBindingContact.lvPhones.setAdapter(mScaPhones);
            mMergeBindingContact.lvPhones.setOnItemClickListener(this);

            mMergeBindingDoneSave.btnDone.setOnClickListener(this);
            mMergeBindingDoneSave.btnSave.setOnClickListener(this);
            mMergeBindingPaymentInfo.btnRefillBalance.setOnClickListener(this);
            // An existing ad (mAdId not "0") gets the edit label on the done button.
            if (!isNewAd()) {
                mMergeBindingDoneSave.btnDone.setText(getResources().getString(R.string.button_ad_edit));
            }

            // Returning true while the refresh indicator spins consumes touches, so the form
            // cannot be edited during a request.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DLog.d(LOG_TAG, "onTouch");
                    return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
                }
            });

            // Pushes the model's current condition, presence and currency into the controls before
            // the subclass sets up its own views.
            setupChooseValue(R.id.rgCondition);
            setupChooseValue(R.id.rgPresence);
            setupChooseValue(R.id.actvCurrency);

            // Subclass hook, called after all shared wiring so that subclasses can rely on it.
            initViews(view);

            DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
        }

        mRotation = AnimationUtils.createRotationAnimator(mMergeBindingContact.ivPhonesSync);

        return view;
    }

    /**
     * The view model is created here, not in onCreate, because the observers need the view
     * lifecycle owner. The phone request is made right away so the contact list fills on first
     * display.
     */
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRootView == null) {
            mRootView = view;
        }

        if (getActivity() != null) {
            mainViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
        }

        viewModel = createViewModel();
        addObservers();

        viewModel.getPhones();
    }

    /**
     * The factory receives the section; the result is cast without a check to VM, so a subclass
     * using a more specific view model must override this. The instance is scoped to this
     * fragment.
     */
    protected VM createViewModel() {
        return (VM) new ViewModelProvider(this, new SaveAdViewModelFactory(App.getInstance(), mSection)).get(SaveAdViewModel.class);
    }

    /**
     * All observers use the view lifecycle owner, so they are removed when the view is destroyed
     * and added again on the next onViewCreated.
     */
    protected void addObservers() {
        DLog.d(LOG_TAG, "addObservers");

        viewModel.phones().observe(getViewLifecycleOwner(), new Observer<Resource<Cursor, Failure>>() {
            @Override
            public void onChanged(Resource<Cursor, Failure> phonesResource) {
                // Any state other than LOADING stops the spinner and enables the phone title
                // again.
                if (phonesResource.getStatus() == Status.LOADING) {
                    mRotation.start();
                    mMergeBindingContact.tvContactPhoneTitle.setEnabled(false);
                } else {
                    mMergeBindingContact.tvContactPhoneTitle.setEnabled(true);
                    mRotation.end();
                }

                // API failures go to handleApiErrorCode with the server's code; any other failure
                // is shown as a toast with its message.
                if (phonesResource.getStatus() == Status.ERROR && phonesResource.getFailure() != null) {
                    if (phonesResource.getFailure().isApiError()) {
                        handleApiErrorCode(getContext(), phonesResource.getFailure().getApiResponse().getCode(), phonesResource.getFailure().getErrorMessage(false), null);
                    } else {
                        ToastExtKt.showToast(SaveFragment.this, phonesResource.getFailure().getErrorMessage(false));
                    }
                }

                if (phonesResource.getStatus() == Status.SUCCESS) {
                    preventScrollAfterPhonesLoad(phonesResource.getData());
                }

                // The phone block is shown only when a user is signed in, whatever the status of
                // the load.
                if (UserManager.getInstance().getUser() != null) {
                    mMergeBindingContact.vgPhones.setVisibility(View.VISIBLE);
                } else {
                    mMergeBindingContact.vgPhones.setVisibility(View.GONE);
                }
            }
        });

        // The first value of the pair is the stored draft id, and the second decides whether the
        // screen leaves after the save.
        viewModel.draftWasSaved().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Pair<Long, Boolean>, Unit>() {
            @Override
            public Unit invoke(Pair<Long, Boolean> longBooleanPair) {
                // Kept so that later draft saves and the deletion after posting use the id of the
                // stored draft.
                mDraftId = longBooleanPair.getFirst();
                if (mainViewModel != null) {
                    mainViewModel.queryDraftsCount();
                }

                if (longBooleanPair.getSecond()) {
                    // On the bottom-navigation tab the screen asks whether to clear the form; OK
                    // navigates to the save destination again, giving a fresh form. Anywhere else
                    // the screen is popped.
                    if (App.isJrPartsApp()
                            && getParentFragment() != null
                            && ObjectsCompat.equals(getParentFragment().getTag(), "bottomNavigation#3")) {
                        DialogUtils.showAlertDialog(getContext(), "Черновик сохранен", "Очистить форму добавления?", "Ок", "Закрыть", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    try {
                                        NavUtils.navigateToSelf(SaveFragment.this, R.id.saveFragment);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    } else {
                        NavHostFragment.findNavController(SaveFragment.this).popBackStack();
                    }
                }

                return null;
            }
        }));

        // Only SUCCESS updates the views. When free ads remain, the price and balance block is
        // hidden; otherwise the cost and balance are shown with the ruble sign. For example, free
        // = 3 hides the block and shows "3 шт.", while free = 0 shows the cost and balance.
        viewModel.paymentInfo.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<PaymentInfoModel, Failure>, Unit>() {
            @Override
            public Unit invoke(Resource<PaymentInfoModel, Failure> paymentInfoModelFailureResource) {
                if (paymentInfoModelFailureResource.getStatus() == Status.SUCCESS) {
                    PaymentInfoModel paymentInfoModel = paymentInfoModelFailureResource.getData();
                    if (paymentInfoModel.getFree() > 0) {
                        mMergeBindingPaymentInfo.vgAdPaymentInfo.setVisibility(View.GONE);
                    } else {
                        mMergeBindingPaymentInfo.tvAdPrice.setText(paymentInfoModel.getCost() + Constants.CURRENCY_SYMBOL_RUBLE);
                        mMergeBindingPaymentInfo.tvBalance.setText(paymentInfoModel.getBalance() + Constants.CURRENCY_SYMBOL_RUBLE);
                        mMergeBindingPaymentInfo.vgAdPaymentInfo.setVisibility(View.VISIBLE);
                    }
                    mMergeBindingPaymentInfo.tvAdCountFree.setText(paymentInfoModel.getFree() + " шт.");
                    mMergeBindingPaymentInfo.vgAdCountFreePaymentInfo.setVisibility(View.VISIBLE);
                }
                return null;
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume, so the balance is current again after returning from the
        // top-up page.
        checkPaymentInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Saves a draft that closes the screen. In the jr parts app a toast confirms the save; in the
     * other app the parent back stack is popped at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            saveInDraft(true);

            if (App.isJrPartsApp()) {
                ToastExtKt.showToast(this, "Черновик сохранен");
            } else {
                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the soft keyboard so that it does not stay open over the next screen.
        KeyboardExtKt.hideKeyboard(this);
    }

    /**
     * The preview is built only from the model's current photos; later changes come back through
     * onFragmentResult.
     */
    private void initPhotoGallery() {
        DLog.d(LOG_TAG, "initPhotoGallery");
        loadPhotos(mAdSaveModel.getPhotos());
    }

    /**
     * The currency list uses a different array on API levels below LOLLIPOP. The phone adapter
     * shows the "phone_number_formatted" column in the CheckedTextView with id ctv1.
     */
    private void createAdapters() {
        final int version = Build.VERSION.SDK_INT;
        mCurrencyAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item_material,
                R.id.tvItem,
                getResources().getStringArray(version >= Build.VERSION_CODES.LOLLIPOP ? R.array.currency_array : R.array.currency_array_support));

        // Список телефонов
        final String[] from = {"phone_number_formatted"};
        final int[] to = {R.id.ctv1};
        mScaPhones = new SimpleCursorAdapter(getContext(), R.layout.list_item_phone_check, null, from, to, 0);
        mScaPhones.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(final View v, final Cursor c, final int columnIndex) {
                CheckedTextView ctvPhoneNumber = (CheckedTextView) v;
                int colIndex = c.getColumnIndex("phone_number_formatted");
                if (columnIndex == colIndex) {

                    String tel = CursorHelper.getString(c, "phone_number");

                    ctvPhoneNumber.setText(c.getString(colIndex));

                    if (!TextUtils.isEmpty(tel) && mPhonesList != null && !mPhonesList.isEmpty()) {
                        boolean isContains = false;
                        for (String t : mPhonesList) {
                            if (t.equals(tel)) {
                                isContains = true;
                                break;
                            }
                        }

                        if (isContains) {
                            ctvPhoneNumber.setChecked(true);

                            final int index = mPhonesList.indexOf(tel);
                            if (index == -1) {
                                mPhonesList.add(tel);
                            }
                        } else {
                            ctvPhoneNumber.setChecked(false);
                            mPhonesList.remove(tel);
                        }

                        return true;
                    }

                    return true;
                }

                return false;
            }

        });
    }

    /**
     * A plain string comparison, so any id other than "0" counts as an existing ad.
     */
    protected boolean isNewAd() {
        return mAdId.equals("0");
    }

    /**
     * Authorized users get a view model request whose result arrives through the paymentInfo
     * observer; anyone else just has the free-count row hidden.
     */
    private void checkPaymentInfo() {
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            viewModel.checkPaymentInfo();
        } else {
            mMergeBindingPaymentInfo.vgAdCountFreePaymentInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as checkPaymentInfo with a direct request: it fills the same views from the "data"
     * object when the response is not an API error.
     */
    @Deprecated
    private void checkPaymentInfo1() {
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
            mFutureJson = JrRequestHelper.getPaymentInfo_(getContext(), UserManager.getInstance().getUser().getEmail(), mSection, new com.koushikdutta.async.future.FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (e != null) {
                        e.printStackTrace();
                    } else if (result != null) {
                        final ApiResponseModel model = ApiResponseModel.create(result);
                        if (!model.isError()) {
                            DLog.d(LOG_TAG, "result " + result);
                            final JsonElement data = result.get("data");

                            if (data != null && !data.isJsonNull()) {

                                PaymentInfoModel paymentInfoModel = new PaymentInfoModel(data.getAsJsonObject());

                                if (paymentInfoModel.getFree() > 0) {
                                    mMergeBindingPaymentInfo.vgAdPaymentInfo.setVisibility(View.GONE);
                                } else {
                                    mMergeBindingPaymentInfo.tvAdPrice.setText(paymentInfoModel.getCost() + Constants.CURRENCY_SYMBOL_RUBLE);
                                    mMergeBindingPaymentInfo.tvBalance.setText(paymentInfoModel.getBalance() + Constants.CURRENCY_SYMBOL_RUBLE);
                                    mMergeBindingPaymentInfo.vgAdPaymentInfo.setVisibility(View.VISIBLE);
                                }
                                mMergeBindingPaymentInfo.tvAdCountFree.setText(paymentInfoModel.getFree() + " шт.");
                                mMergeBindingPaymentInfo.vgAdCountFreePaymentInfo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        } else {
            mMergeBindingPaymentInfo.vgAdCountFreePaymentInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the Russian plural for the count. Values 10 through 20 always take "объявлений";
     * otherwise the last digit decides: 1 gives "объявление", 2 to 4 give "объявления", anything
     * else gives "объявлений". For example 21 gives "21 объявление", 3 gives "3 объявления" and 0
     * gives "0 объявлений".
     */
    private String getAdCountFreeText(int adCountFree) {
        final String s;
        if (String.valueOf(adCountFree).length() >= 2 && adCountFree >= 10 && adCountFree <= 20) {
            s = adCountFree + " объявлений";
        } else {
            final int mod10 = adCountFree % 10;
            if (mod10 == 1) {
                s = adCountFree + " объявление";
            } else if (mod10 >= 2 && mod10 <= 4) {
                s = adCountFree + " объявления";
            } else {
                s = adCountFree + " объявлений";
            }
        }

        return s;
    }

    /**
     * Nothing is sent unless the fragment is visible. The callback reports which photo index
     * finished; after a successful upload it stores the server file name on that photo, and the
     * callback for the last index starts postAd. A result that is null without an error also
     * counts as finished for that index.
     */
    private void uploadPhotos(final int index) {
        DLog.d(LOG_TAG, "before");

        if (isVisible()) {
            JrRequestHelper.postPhotos(getContext(), index, mAdSaveModel.getPhotos(), new CustomFutureCallback<JsonObject>() {
                @Override
                public void onCompleted(final Exception e, final JsonObject result, final int index) {
                    if (e != null) {
                        e.printStackTrace();

                        e.getCause();

                        // The error dialog is posted to the main thread. "Repeat" retries the same
                        // index, and "Cancel" cancels every request on the default Ion instance.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                String errorTitle = "Произошла ошибка";
                                String errorMessage = "Ошибка загрузки данных";

                                // The default title and message are replaced only when the
                                // exception has a cause and the helper can extract text from it.
                                if (e.getCause() != null) {
                                    if (ExceptionHelper.getTitleFromException(e) != null) {
                                        errorTitle = ExceptionHelper.getTitleFromException(e);
                                    }

                                    if (ExceptionHelper.getLocalizedMessageFromException(e) != null) {
                                        errorMessage = ExceptionHelper.getLocalizedMessageFromException(e);
                                    }
                                }

                                DialogUtils.showAlertDialog(getContext(), errorTitle, errorMessage, getString(R.string.title_repeat), getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            uploadPhotos(index);
                                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                            try {
                                                Ion.getDefault(requireContext()).cancelAll();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else if (result != null) {

                        DLog.d(LOG_TAG, "result " + result);

                        // short_name - имя файла на сервере
                        final String short_name = result
                                .get("files")
                                .getAsJsonArray()
                                .get(0)
                                .getAsJsonObject()
                                .get("short_name")
                                .getAsString();

                        // Заполняем значением поле uploadImageURL
                        mAdSaveModel.getPhotos().get(index).setUploadImageURL(short_name);

                        if (index == mAdSaveModel.getPhotos().size() - 1) {
                            postAd();
                        }
                    } else {
                        if (index == mAdSaveModel.getPhotos().size() - 1) {
                            postAd();
                        }
                    }

                }
            });
        }

        DLog.d(LOG_TAG, "after");
    }

    /**
     * Requests are made only while the fragment is visible. The form is hidden behind the progress
     * indicator while posting, and the hash flag tells the request whether this is an edit.
     */
    private void postAd() {
        DLog.d(LOG_TAG, "postAd");

        if (isVisible()) {
            showRefreshView(true);
            getScrollView().setVisibility(View.GONE);

            if (UserManager.getInstance().getUser() != null) {

                mFutureResponseJsonObject = JrRequestHelper.postAd(getContext(), mAdSaveModel.getHash() != null, UserManager.getInstance().getUser().getEmail(), mSection, mAdSaveModel, new FutureCallback<Response<JsonObject>>() {
                    @Override
                    public void onCompleted(final Exception e, final Response<JsonObject> response) {
                        if (e != null) {
                            e.printStackTrace();
                            ToastExtKt.showToast(SaveFragment.this, Utilities.getErrorMessage(getContext(), e));
                        } else if (response != null) {
                            DLog.d(LOG_TAG, "response.getHeaders().code() " + response.getHeaders().code());
                            DLog.d(LOG_TAG, "response.getHeaders().message() " + response.getHeaders().message());
                            JsonObject result = response.getResult();

                            DLog.d(LOG_TAG, "result " + result);

                            // A non-empty body is either an API error, passed to
                            // handleApiErrorCode, or a success whose id drives navigation. An
                            // empty JSON object simply closes the screen.
                            if (result != null) {

                                if (result.size() > 0) {
                                    final ApiResponseModel apiResponseModel = ApiResponseModel.create(result);

                                    if (apiResponseModel.isError()) {
                                        handleApiErrorCode(getContext(), apiResponseModel, null);
                                    } else {
                                        mAdId = getAdId(result);

                                        if (mAdId != null) {
                                            // On the main thread the draft is deleted and the
                                            // after-save screen opens with the new ad id and the
                                            // section.
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    viewModel.deleteDraftById(mDraftId);

                                                    Bundle args = new Bundle();
                                                    args.putString("argument_ad_id", mAdId);
                                                    args.putString("argument_section", mSection);
                                                    NavHostFragment.findNavController(SaveFragment.this).navigate(R.id.action_save_to_aftersave, args);
                                                }
                                            });
                                        } else {
                                            ToastExtKt.showToast(SaveFragment.this, R.string.title_error);
                                        }
                                    }
                                } else {
                                    try {
                                        getParentFragmentManager().popBackStack();
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Runs after every callback outcome, so the form comes back even after an
                        // error.
                        showRefreshView(false);
                        getScrollView().setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }

    /**
     * With photos, the add button gives way to the count and the edit link, and the first photo is
     * loaded as the preview. A null or empty list restores the add button.
     */
    private void loadPhotos(final List<PhotoModel> photos) {
        DLog.d(LOG_TAG, "photos " + photos);

        if (photos != null && !photos.isEmpty()) {

            int size = photos.size();
            mMergeBindingPhotos.vgPhotoCountEdit.setVisibility(View.VISIBLE);
            mMergeBindingPhotos.btnPhotoAdd.setVisibility(View.GONE);

            // The Russian form follows the size: 1 gives "1 фотография", 2 to 4 give for example
            // "3 фотографии", and every other size gives "фотографий", as in "5 фотографий".
            String text = " фотографий";
            if (size == 1) {
                text = " фотография";
            } else if (size >= 2 && size <= 4) {
                text = " фотографии";
            }

            mMergeBindingPhotos.tvCount.setText(size + text);

            String imageUri;

            // A local file takes priority over the remote URL, so a photo picked but not yet
            // uploaded still previews.
            if (photos.get(0).getImageLocalFile() != null) {
                imageUri = photos.get(0).getImageLocalFile().getUri().toString();
            } else {
                imageUri = photos.get(0).getImageURL();
            }

            Ion.with(mMergeBindingPhotos.iv1)
                    .load("GET", imageUri)
                    .setCallback(new com.koushikdutta.async.future.FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(final Exception e, final ImageView result) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            mMergeBindingPhotos.vgPhotoCountEdit.setVisibility(View.GONE);
            mMergeBindingPhotos.btnPhotoAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on view id. Screens opened here replace this fragment in its own container
     * (getId()) and go on the back stack; their results come back through onFragmentResult.
     */
    @Override
    public void onClick(final View v) {
        DLog.d(LOG_TAG, "onClick");
        final int id = v.getId();
        if (id == R.id.vgContactTown) {
            // The chosen town comes back under "req_key_handbook_regions_towns_fragment".
            HandbookUtils.showHandbookTownsFragment(null, null, this, false);
        } else if (id == R.id.btnPhotoAdd || id == R.id.tvEdit) {
            PhotosFragment fragment = PhotosFragment.newInstance(mAdSaveModel.getPhotos());
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(getId(), fragment, PhotosFragment.TAG)
                    .addToBackStack(PhotosFragment.TAG)
                    .setPrimaryNavigationFragment(fragment)
                    .commit();

        } else if (id == R.id.ivPhotoRemove) {

        } else if (id == R.id.vgPhoneTitle) {
            // Manual phone reload is allowed only for a visible fragment and an authorized user.
            if (isVisible() && UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().isAuthorized()) {
                viewModel.getPhones();
            }
        } else if (id == R.id.ctvHideContactEmail) {
            // The checked state is toggled by hand, and the model flag copies the new state.
            mMergeBindingContact.ctvHideContactEmail.setChecked(!mMergeBindingContact.ctvHideContactEmail.isChecked());
            mAdSaveModel.setHideContactEmail(mMergeBindingContact.ctvHideContactEmail.isChecked());
        } else if (id == R.id.tvPhoneAdd) {

            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                SavePhoneFragment savePhoneFragment = new SavePhoneFragment();
                fragmentManager.beginTransaction()
                        .replace(getId(), savePhoneFragment, SavePhoneFragment.TAG)
                        .addToBackStack(SavePhoneFragment.TAG)
                        .setPrimaryNavigationFragment(savePhoneFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnRefillBalance) {
            // Only when the user has an email is the payment URL fetched; the web page is then
            // opened, and its "shouldReload" result refreshes the payment info.
            final String email = UserManager.getInstance().getUser().getEmail();
            if (!TextUtils.isEmpty(email)) {
                showRefreshView(true);
                mFutureJson = JrRequestHelper.getPayUrl_(getContext(), email, new CustomHandler() {
                    @Override
                    public void onCompleted(Failure failure, String result) {
                        showRefreshView(false);
                        if (failure != null) {
                            ToastExtKt.showToast(SaveFragment.this, failure.getErrorMessage(true));
                        } else if (result != null) {
                            try {
                                FragmentManager fragmentManager = getParentFragmentManager();
                                WebViewFragment webViewFragment = WebViewFragment.newInstance(result);
                                fragmentManager.beginTransaction()
                                        .replace(getId(), webViewFragment, WebViewFragment.TAG)
                                        .addToBackStack(WebViewFragment.TAG)
                                        .setPrimaryNavigationFragment(webViewFragment)
                                        .commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else if (id == R.id.btnDone) {
            // Without a user, sign-in comes first; its success handler clicks this button again.
            // With a user, validation must pass, and then photos are uploaded from index 0 (which
            // leads to postAd) or the ad is posted at once when there are none.
            if (UserManager.getInstance().getUser() == null) {
                showSignInDialog();
            } else if (checkInputParams()) {

                if (mAdSaveModel.getPhotos() != null && !mAdSaveModel.getPhotos().isEmpty()) {
                    uploadPhotos(0);
                } else {
                    postAd();
                }
            }
        } else if (id == R.id.btnSave) {
            // Same draft save as the menu item; the draftWasSaved observer decides where to go
            // next.
            saveInDraft(true);
        }
    }

    /**
     * Builds a square thumbnail whose size comes from a dp constant, with a right margin, a photo
     * action popup on tap and a gray placeholder. A local file URI is preferred over the small
     * URL, and an empty URI gives a plain gray tile.
     */
    private void configureGallery1(final PhotoModel photo) {
        ImageView imageView = new ImageView(getContext());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        return false;
                    }
                });

                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.menu_photo_action, popupMenu.getMenu());


                popupMenu.show();
            }
        });

        int size = Utilities.convertDpToPixel(getContext(), Constants.IMAGE_GALLERY_SAVE_WIDTH_DP);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(size, size);
        linearParams.setMargins(0, 0, 10, 0);
        imageView.setLayoutParams(linearParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String uri;
        if (photo.getImageLocalFile() != null) {
            uri = photo.getImageLocalFile().getUri().toString();
        } else {
            uri = photo.getSmallImageURL();
        }

        if (!TextUtils.isEmpty(uri)) {
            Ion.with(imageView)
                    .placeholder(R.color.color_gray)
                    .load(uri)
                    .setCallback(new com.koushikdutta.async.future.FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(final Exception e, final ImageView result) {
                            if (e != null) {
                                DLog.d(LOG_TAG, e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            imageView.setImageDrawable(null);
            imageView.setBackgroundColor(DrawableUtils.getColor(getContext(), R.color.color_gray));
        }
    }

    /**
     * For the currency field, the model's currency constant is turned into its symbol, and an
     * unknown constant sets null text. Any other id is passed to both interface helpers, once for
     * presence and once for condition.
     */
    protected void setupChooseValue(int id) {
        DLog.d(LOG_TAG, "setupChooseValue " + getResources().getResourceName(id));
        if (id == R.id.actvCurrency) {
            String currency = null;
            switch (mAdSaveModel.getCurrencyType().getValue()) {
                case Constants.CURRENCY_USD:
                    currency = "$";
                    break;

                case Constants.CURRENCY_JPY:
                    currency = "¥";
                    break;

                case Constants.CURRENCY_EUR:
                    currency = "€";
                    break;

                case Constants.CURRENCY_RUB:
                    currency = Constants.CURRENCY_SYMBOL_RUBLE;
                    break;
            }
            AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingNotePrice.actvCurrency, currency, false);
        } else {
            setupChooseValue(mAdSaveModel.getPresence(), id);
            setupChooseValue(mAdSaveModel.getUsed(), id);
        }
    }

    /**
     * -1 means the group's selection was cleared, and getResourceName would throw for it, so its
     * name is not logged. The event is then forwarded to both interface defaults, presence first
     * and condition second.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final int groupId = group.getId();
        DLog.d(LOG_TAG, "onCheckedChanged , groupId " + getResources().getResourceName(groupId));
        DLog.d(LOG_TAG, "checkedId " + checkedId);
        if (checkedId != -1) {
            DLog.d(LOG_TAG, "checkedId " + getResources().getResourceName(checkedId));
        }
        IPresenceRGChooseValue.super.onCheckedChanged(group, checkedId);
        IUsedRGChooseValue.super.onCheckedChanged(group, checkedId);
    }

    /**
     * Stores the presence chosen in the radio group into the model.
     */
    @Override
    public void setPresence(Presence presence) {
        mAdSaveModel.setPresence(presence);
    }

    /**
     * Stores the condition value chosen in the radio group into the model.
     */
    @Override
    public void setUsed(String used) {
        mAdSaveModel.setUsed(used);
    }

    /**
     * Phone rows toggle their own check and add or remove the raw number in mPhonesList. Removing
     * a number that is absent leaves the list unchanged. Currency picks map the symbol back to a
     * constant, the reverse of setupChooseValue, and an unrecognised symbol leaves the model
     * unchanged.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        DLog.d(LOG_TAG, "onItemClick");

        if (parent.getId() == R.id.lvPhones) {
            if (view instanceof CheckedTextView) {
                CheckedTextView ctv = (CheckedTextView) view;
                ctv.setChecked(!ctv.isChecked());

                final Cursor c = (Cursor) mScaPhones.getItem(position);
                if (c != null) {
                    final PhoneEntity phone = new PhoneEntity(c);
                    if (ctv.isChecked()) {
                        mPhonesList.add(phone.getPhoneNumber());
                    } else {
                        try {
                            mPhonesList.remove(phone.getPhoneNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } else {
            if (parent.getAdapter() == mCurrencyAdapter) {
                final String valueFromAdapter = (String) parent.getItemAtPosition(position);
                if (!TextUtils.isEmpty(valueFromAdapter)) {
                    if (valueFromAdapter.equals(Constants.CURRENCY_SYMBOL_RUBLE)) {
                        mAdSaveModel.setCurrencyType(CurrencyType.instance(Constants.CURRENCY_RUB));
                    } else if (valueFromAdapter.equals("$")) {
                        mAdSaveModel.setCurrencyType(CurrencyType.instance(Constants.CURRENCY_USD));
                    } else if (valueFromAdapter.equals("€")) {
                        mAdSaveModel.setCurrencyType(CurrencyType.instance(Constants.CURRENCY_EUR));
                    } else if (valueFromAdapter.equals("¥")) {
                        mAdSaveModel.setCurrencyType(CurrencyType.instance(Constants.CURRENCY_JPY));
                    }
                }
            }
        }
    }


    /**
     * Copies the shared form fields into the model before validating or saving a draft. An empty
     * price gives null; other text goes through Long.parseLong, which throws NumberFormatException
     * for text it cannot parse. An empty note becomes null, and other notes are trimmed.
     */
    protected void initAdSave() {

        if (mAdSaveModel == null) {
            mAdSaveModel = (T) new AdSave<TT>(mSection);
        }

        mAdSaveModel.setPrice(!TextUtils.isEmpty(mMergeBindingNotePrice.etPrice.getText()) ? Long.parseLong(mMergeBindingNotePrice.etPrice.getText().toString()) : null);
        mAdSaveModel.setNote(!TextUtils.isEmpty(mMergeBindingNotePrice.etNote.getText()) ? mMergeBindingNotePrice.etNote.getText().toString().trim() : null);

        mAdSaveModel.setContactName(mMergeBindingContact.etContactName.getText().toString());
        mAdSaveModel.setContactEmail(mMergeBindingContact.tvContactEmail.getText().toString());

        // The model's phones are replaced by the selection list, which assumes getPhones never
        // returns null here.
        mAdSaveModel.getPhones().clear();
        mAdSaveModel.getPhones().addAll(mPhonesList);
    }

    /**
     * initAdSave runs first so the checks see the current form. The checks run in order: name,
     * email, town, phones, price. The first failure scrolls to its field, shows a toast and
     * returns false. A town id of null or 0 fails, phones fail when none are ticked or no phones
     * are loaded, and a price of 0 passes because only null fails.
     */
    protected boolean checkInputParams() {
        initAdSave();

        if (TextUtils.isEmpty(mAdSaveModel.getContactName())) {
            // Asking the parent to focus the child scrolls the invalid field into view.
            mMergeBindingContact.tilContactName.getParent().requestChildFocus(mMergeBindingContact.tilContactName, mMergeBindingContact.tilContactName);
            ToastExtKt.showToast(this, "Необходимо заполнить контактные данные");
            return false;
        } else if (TextUtils.isEmpty(mAdSaveModel.getContactEmail())) {
            mMergeBindingContact.vgContactEmail.getParent().requestChildFocus(mMergeBindingContact.vgContactEmail, mMergeBindingContact.vgContactEmail);
            ToastExtKt.showToast(this, "Необходимо заполнить e-mail");
            return false;
        } else if (mAdSaveModel.getContactTownId() == null || mAdSaveModel.getContactTownId() == 0) {
            mMergeBindingContact.vgContactTown.getParent().requestChildFocus(mMergeBindingContact.vgContactTown, mMergeBindingContact.vgContactTown);
            ToastExtKt.showToast(this, "Необходимо выбрать город");
            return false;
        } else if (mAdSaveModel.getPhones() == null || mAdSaveModel.getPhones().isEmpty() || mScaPhones.isEmpty()) {
            mMergeBindingContact.lvPhones.getParent().requestChildFocus(mMergeBindingContact.lvPhones, mMergeBindingContact.lvPhones);
            ToastExtKt.showToast(this, "Необходимо указать № телефона");
            return false;
        } else if (mAdSaveModel.getPrice() == null) {
            mMergeBindingNotePrice.tilPrice.getParent().requestChildFocus(mMergeBindingNotePrice.tilPrice, mMergeBindingNotePrice.tilPrice);
            ToastExtKt.showToast(this, "Необходимо указать цену");
            return false;
        }

        return true;
    }

    /**
     * Fills the shared fields from the model; nothing happens without a context or a model. The
     * currency is shown as translated text, and the adapter filter is cleared afterwards so that
     * the dropdown is not narrowed to the text just set.
     */
    protected void setViewValues() {
        DLog.d(LOG_TAG, "setViewValues()");
        if (getContext() != null && mAdSaveModel != null) {
            // Price and note
            mMergeBindingNotePrice.etNote.setText(mAdSaveModel.getNote());
            if (mAdSaveModel.getPrice() != null) {
                mMergeBindingNotePrice.etPrice.setText(String.valueOf(mAdSaveModel.getPrice()));
            } else {
                mMergeBindingNotePrice.etPrice.setText(null);
            }

            updatePlaceLayout();

            AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingNotePrice.actvCurrency, ParserUtils.getCurrencyTranslated(mAdSaveModel.getCurrencyType().getValue()), false);
            AutoCompleteTextViewExtKt.clearAdapterFilter(mMergeBindingNotePrice.actvCurrency);

            updateContactLayout();
        }
    }

    /**
     * A chosen town shows its name and shrinks the placeholder to 12 as a label; with no town the
     * name is hidden and the placeholder returns to 16.
     */
    protected void updatePlaceLayout() {
        if (mAdSaveModel.getContactTownName() != null) {
            mMergeBindingContact.tvContactTown.setText(mAdSaveModel.getContactTownName());
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(12);
            mMergeBindingContact.tvContactTown.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingContact.tvContactTown.setText(null);
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(16);
            mMergeBindingContact.tvContactTown.setVisibility(View.GONE);
        }
    }

    /**
     * Each contact field prefers the model and falls back to the signed-in user: name then
     * nickname, email then account email. With no email at all, the email row and the hide-email
     * toggle are hidden. A town taken from the user's place (id > 0 with a name) is also written
     * into the model, so the town check in checkInputParams passes without a manual pick.
     */
    protected void updateContactLayout() {
        DLog.d(LOG_TAG, "updateContactLayout");
        if (!TextUtils.isEmpty(mAdSaveModel.getContactName())) {
            mMergeBindingContact.etContactName.setText(mAdSaveModel.getContactName());
        } else if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getNickname())) {
            mMergeBindingContact.etContactName.setText(UserManager.getInstance().getUser().getNickname());
        } else {
            mMergeBindingContact.etContactName.setText(null);
        }
        if (!TextUtils.isEmpty(mAdSaveModel.getContactEmail())) {
            mMergeBindingContact.tvContactEmail.setText(mAdSaveModel.getContactEmail());
            mMergeBindingContact.vgContactEmail.setVisibility(View.VISIBLE);
            mMergeBindingContact.ctvHideContactEmail.setVisibility(View.VISIBLE);
        } else if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getEmail())) {
            mMergeBindingContact.tvContactEmail.setText(UserManager.getInstance().getUser().getEmail());
            mMergeBindingContact.vgContactEmail.setVisibility(View.VISIBLE);
            mMergeBindingContact.ctvHideContactEmail.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingContact.vgContactEmail.setVisibility(View.GONE);
            mMergeBindingContact.ctvHideContactEmail.setVisibility(View.GONE);
        }
        mMergeBindingContact.ctvHideContactEmail.setChecked(mAdSaveModel.isHideContactEmail());

        if (!TextUtils.isEmpty(mAdSaveModel.getContactTownName())) {
            mMergeBindingContact.tvContactTown.setText(mAdSaveModel.getContactTownName());
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(12);
            mMergeBindingContact.tvContactTown.setVisibility(View.VISIBLE);
        } else if (UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().getPlaceId() > 0
                && !TextUtils.isEmpty(UserManager.getInstance().getUser().getPlaceName())) {
            mMergeBindingContact.tvContactTown.setText(UserManager.getInstance().getUser().getPlaceName());
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(12);
            mMergeBindingContact.tvContactTown.setVisibility(View.VISIBLE);

            mAdSaveModel.setContactTownId(UserManager.getInstance().getUser().getPlaceId());
            mAdSaveModel.setContactTownName(UserManager.getInstance().getUser().getPlaceName());
        } else {
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(16);
            mMergeBindingContact.tvContactTown.setVisibility(View.GONE);
        }
    }

    /**
     * Final so that every draft save copies the form into the model before handing the draft id,
     * ad id and flag to the view model.
     */
    protected final void saveInDraft(boolean closedAfterSave) {
        DLog.d(LOG_TAG, "saveInDraft");

        initAdSave();

        viewModel.saveInDraft(mDraftId, mAdId, mAdSaveModel, closedAfterSave);
    }

    /**
     * After a successful sign-in, a draft is saved without closing, phones are reloaded, the
     * contact fields are refreshed and the done button is clicked again to continue submitting. A
     * failed sign-in only shows the message.
     */
    private void showSignInDialog() {
        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            LoginDialogFragment dialogFragment = new LoginDialogFragment();
            dialogFragment.show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                @Override
                public void onCompleted(boolean success, String message) {
                    if (success) {
                        saveInDraft(false);
                        viewModel.getPhones();

                        updateContactLayout();
                        mMergeBindingContact.vgPhones.setVisibility(View.VISIBLE);
                        mMergeBindingDoneSave.btnDone.performClick();
                        dialogFragment.dismiss();
                    } else {
                        ToastExtKt.showToast(SaveFragment.this, message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swapping the cursor re-lays out the list and can move the scroll view, so the earlier
     * vertical position is restored right after the swap.
     */
    private void preventScrollAfterPhonesLoad(Cursor data) {
        DLog.d(LOG_TAG, "preventScrollAfterPhonesLoad");

        final int scrollPosition = getScrollView().getScrollY();
        mScaPhones.swapCursor(data);
        getScrollView().setScrollY(scrollPosition);
    }

    /**
     * All three listeners are registered on the parent manager with this fragment as lifecycle
     * owner, matching the parent manager that the photo and web screens are added to.
     */
    @Override
    protected void setupFragmentResultListeners() {
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_photos_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_regions_towns_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_web_view_fragment", this, this);
    }

    /**
     * Photos replace the model's list and the preview. A town with id -1 clears the model's town,
     * while a result that is not a TownEntity only refreshes the layout. The web result refreshes
     * payment info only when "shouldReload" is true.
     */
    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");
        DLog.d(LOG_TAG, "requestKey " + requestKey);
        DLog.d(LOG_TAG, "result " + result);
        if (requestKey.equals("req_key_handbook_photos_fragment")) {
            final List<PhotoModel> photos = result.getParcelableArrayList(EXTRA_PHOTOS);

            // The photo screen leaves the list out when every photo was removed, so a null result
            // clears the model's photos as the preview switches to the add button.
            mAdSaveModel.getPhotos().clear();
            if (photos != null) {
                mAdSaveModel.getPhotos().addAll(photos);
            }

            loadPhotos(photos);
        } else if (requestKey.equals("req_key_handbook_regions_towns_fragment")) {
            final Object object = result.get("object");
            if (object instanceof TownEntity) {
                TownEntity townEntity = (TownEntity) object;
                if (townEntity.getId() != -1) {
                    mAdSaveModel.setContactTownId(townEntity.getId());
                    mAdSaveModel.setContactTownName(townEntity.getName());
                } else {
                    mAdSaveModel.setContactTownId(null);
                    mAdSaveModel.setContactTownName(null);
                }
            }
            updatePlaceLayout();
        } else if (requestKey.equals("req_key_web_view_fragment") && result.getBoolean("shouldReload", false)) {
            checkPaymentInfo();
        }
    }

    @Override
    public void onClickItem(RecyclerView parent, View v, final int position, long id) {

    }

    @Override
    public void onLongClickItem(RecyclerView parent, View v, int position, long id) {

    }

    /**
     * Called once at the end of the first onCreateView setup for the subclass's own fields.
     */
    protected abstract void initViews(View view);

    /**
     * Used to hide the form while posting and to keep the scroll position when the phone list
     * reloads.
     */
    protected abstract ScrollView getScrollView();

    /**
     * The layout resource of the subclass.
     */
    @LayoutRes
    protected abstract int getResourceLayout();
}
