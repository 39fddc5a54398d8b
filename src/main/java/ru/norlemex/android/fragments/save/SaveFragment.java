/*
 * Drives a form for creating or editing one ad, shared by all ad sections, with subclasses adding
 * the section-specific fields. onCreate rebuilds the typed save model from Gson JSON in the
 * arguments: either a ready save model, or a detail model plus a contact handed to createAdSave.
 * The shared merge layouts for photos, presence, note/price/currency, contact, payment info and
 * the done/save buttons are bound once, and clicks, radio and list events are routed back into
 * mAdSaveModel. The phone checklist comes from a content-provider cursor loader, and the checked
 * numbers are tracked in mPhonesList. Done validates the form, uploads photos by index and then
 * posts the ad, deleting the draft row on success; Save serializes the model into the drafts table
 * instead.
 */
package ru.norlemex.android.fragments.save;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.koushikdutta.ion.Ion;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import ru.norlemex.android.Constants;
import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.databinding.MergeLayoutPresenceHorizontalBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdContactBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdDoneSaveBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdNotePriceCurrencyBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdPaymentInfoBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdPhotos2Binding;
import ru.norlemex.android.extensions.AutoCompleteTextViewExtensionKt;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.fragments.PhotosFragment;
import ru.norlemex.android.fragments.WebViewFragment;
import ru.norlemex.android.fragments.dialog.LoginDialogFragment;
import ru.norlemex.android.handlers.CustomFutureCallback;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.listeners.RecyclerItemListener;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.Phone;
import ru.norlemex.android.models.Photo;
import ru.norlemex.android.models.User;
import ru.norlemex.android.models.handbook.Town;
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
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DateUtils;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * VB is the subclass's own layout binding and T its concrete save model. One instance acts as the
 * listener for clicks, list items, radio groups, the phone loader and fragment results, and each
 * callback tells its source apart by view id, adapter identity, loader id or request key.
 */
public abstract class SaveFragment<VB extends ViewBinding, T extends AdSaveModel> extends BaseFragment<VB>
        implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        RecyclerItemListener.RecyclerTouchListener,
        RadioGroup.OnCheckedChangeListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        FragmentResultListener {
    public static final String TAG = SavePartsCarFragment.class.getSimpleName();

    /**
     * Needed because the generic T is erased at runtime, so Gson is given this Class object to
     * deserialize ARGUMENT_AD_SAVE into the concrete model type.
     */
    public static final String ARGUMENT_AD_CLASS = "argument_ad_class";
    public static final String ARGUMENT_AD_DETAIL = "argument_ad_detail";
    /**
     * When this key is present onCreate uses it and ignores ARGUMENT_AD_DETAIL and
     * ARGUMENT_CONTACT entirely.
     */
    public static final String ARGUMENT_AD_SAVE = "argument_ad_save";
    /**
     * Row id in the drafts table. 0 means no row exists yet, so the first saveInDraft inserts one
     * and later calls update that same row.
     */
    public static final String ARGUMENT_DRAFT_ID = "argument_draft_id";

    /**
     * Bundle key for the photo list returned under the "req_key_handbook_photos_fragment" result.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";

    /**
     * Loader id for the phones cursor, checked in every LoaderCallbacks method so that other ids
     * are ignored.
     */
    protected static final int CURSOR_LOADER_PHONES = 1;

    /**
     * Written only by the detail-based newInstance, and read in onCreate only when no save model
     * was passed.
     */
    private static final String ARGUMENT_CONTACT = "argument_contact";

    /**
     * Section key such as "cars" or "parts_auto". It selects model classes, is sent with
     * payment-info and post requests, and is stored with drafts.
     */
    protected String mSection;
    protected T mAdSaveModel;
    /**
     * Taken from arguments, defaulting to 0, and replaced by the inserted row id after the first
     * draft save.
     */
    protected long mDraftId;
    /**
     * "0" marks a new ad for isNewAd. It is overwritten from the detail model or from the server
     * response after a successful post.
     */
    protected String mAdId = "0";
    /**
     * Cursor adapter for the checkable phone list. Its cursor is null until onLoadFinished swaps
     * one in.
     */
    private SimpleCursorAdapter mScaPhones;
    private ArrayAdapter<String> mCurrencyAdapter;
    private ArrayList<String> mUploadPhotosList = new ArrayList<>();
    /**
     * Phone numbers currently checked. It is seeded from the model in onCreate, edited by list
     * taps and the view binder, and handed to the model by initAdSave.
     */
    private ArrayList<String> mPhonesList = new ArrayList<>();

    protected MergeLayoutSaveAdContactBinding mMergeBindingContact;
    protected MergeLayoutSaveAdNotePriceCurrencyBinding mMergeBindingNotePrice;
    protected MergeLayoutSaveAdPhotos2Binding mMergeBindingPhotos;
    protected MergeLayoutSaveAdPaymentInfoBinding mMergeBindingPaymentInfo;
    protected MergeLayoutSaveAdDoneSaveBinding mMergeBindingDoneSave;
    private MergeLayoutPresenceHorizontalBinding mMergeBindingPresenceHorizontal;

    /**
     * Maps a section key to the simple class name of its subclass. "tyre" and "wheel" share one
     * subclass, any other key yields null, and a null section throws NullPointerException because
     * the switch is on a String.
     */
    public static String getFragmentTag(String section) {
        String tag = null;
        switch (section) {
            case "cars":
                tag = SaveCarsFragment.class.getSimpleName();
                break;
            case "parts_auto":
                tag = SavePartsCarFragment.class.getSimpleName();
                break;
            case "partspower":
                tag = SavePartsPowerFragment.class.getSimpleName();
                break;
            case "power":
                tag = SavePowerFragment.class.getSimpleName();
                break;
            case "tuning":
                tag = SaveTuningFragment.class.getSimpleName();
                break;
            case "sound":
                tag = SaveSoundFragment.class.getSimpleName();
                break;
            case "tyre":
            case "wheel":
                tag = SaveTyreFragment.class.getSimpleName();
                break;
        }
        return tag;
    }

    /**
     * Builds the arguments from an existing ad's detail model and an optional contact, serialized
     * to JSON. onCreate turns them back into a save model through createAdSave. No draft id is
     * stored, so the form starts with mDraftId 0 and its first draft save inserts a new row.
     */
    public static Fragment newInstance(String section, AdDetailInterface adDetailModel, Contact contact) {
        SavePartsCarFragment fragment = null;
        switch (section) {
            case "cars":
                break;
            case "parts_auto":
                fragment = new SavePartsCarFragment();
                break;
            case "tuning":
            case "power":
                break;
            case "sound":
                break;
        }
        Bundle args = new Bundle();

        Gson gson = new Gson();

        if (adDetailModel != null) {
            args.putString(SaveFragment.ARGUMENT_AD_DETAIL, gson.toJson(adDetailModel));
        }
        if (contact != null) {
            args.putString(SaveFragment.ARGUMENT_CONTACT, gson.toJson(contact));
        }
        args.putString("argument_section", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when reopening a draft or a prepared model. It stores the draft id, the model JSON and
     * the model's runtime class. For example, passing an AdSaveTyreModel stores
     * AdSaveTyreModel.class, so onCreate deserializes straight into that type rather than into
     * AdSaveModel.
     */
    public static <T extends AdSaveModel, VB extends ViewBinding> SaveFragment<VB, T> newInstance(String section, long draftId, T adSaveModel) {
        SaveFragment fragment = null;
        switch (section) {
            case "cars":
                fragment = new SaveCarsFragment();
                break;
            case "parts_auto":
                fragment = new SavePartsCarFragment();
                break;
            case "partspower":
                fragment = new SavePartsPowerFragment();
                break;
            case "power":
                fragment = new SavePowerFragment();
                break;
            case "tuning":
                fragment = new SaveTuningFragment();
                break;
            case "sound":
                fragment = new SaveSoundFragment();
                break;
            case "tyre":
                fragment = new SaveTyreFragment();
                break;
        }
        Bundle args = new Bundle();

        Gson gson = new Gson();

        args.putLong(SaveFragment.ARGUMENT_DRAFT_ID, draftId);
        if (adSaveModel != null) {
            args.putString(SaveFragment.ARGUMENT_AD_SAVE, gson.toJson(adSaveModel));
            args.putSerializable(SaveFragment.ARGUMENT_AD_CLASS, adSaveModel.getClass());
        }
        args.putString("argument_section", section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Outside the parts app the up arrow is always shown. Inside it, the arrow needs a parent
     * fragment whose tag is not "bottomNavigation#3", so with no parent at all the arrow is
     * hidden.
     */
    @Override
    public boolean shouldDisplayHomeAsUp() {
        return !JrApplication.isJrPartsApp()
                || (getParentFragment() != null
                && !ObjectsCompat.equals(getParentFragment().getTag(), "bottomNavigation#3"));
    }

    /**
     * Not an exact inverse of shouldDisplayHomeAsUp: in the parts app with no parent fragment both
     * methods return false.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return JrApplication.isJrPartsApp()
                && getParentFragment() != null
                && ObjectsCompat.equals(getParentFragment().getTag(), "bottomNavigation#3");
    }

    /**
     * Chain of equals checks on mSection that returns the save model class. Keys it does not list,
     * "wheel" among them, give null, and a null mSection throws on the first equals.
     */
    private Class<? extends AdSaveModel> getSaveModelClassObject() {
        Class<? extends AdSaveModel> clazz = null;
        if (mSection.equals("cars")) {
            clazz = AdSaveCarModel.class;
        }
        else if (mSection.equals("parts_auto")) {
            clazz = AdSavePartsCarModel.class;
        }
        else if (mSection.equals("power")) {
            clazz = AdSavePowerModel.class;
        }
        else if (mSection.equals("partspower")) {
            clazz = AdSavePartsPowerModel.class;
        }
        else if (mSection.equals("tuning")) {
            clazz = AdSaveTuningModel.class;
        }
        else if (mSection.equals("sound")) {
            clazz = AdSaveSoundModel.class;
        }
        else if (mSection.equals("tyre")) {
            clazz = AdSaveTyreModel.class;
        }
        return clazz;
    }

    /**
     * Gives the class Gson needs at onCreate to parse ARGUMENT_AD_DETAIL into the section's
     * concrete detail model, using the same section keys as getSaveModelClassObject.
     */
    private Class<? extends AdDetailInterface> getDetailModelClassObject() {
        Class<? extends AdDetailInterface> clazz = null;
        if (mSection.equals("cars")) {
            clazz = AdCarDetailModel.class;
        }
        else if (mSection.equals("parts_auto")) {
            clazz = AdPartsCarDetailModel.class;
        }
        else if (mSection.equals("power")) {
            clazz = AdPowerDetailModel.class;
        }
        else if (mSection.equals("partspower")) {
            clazz = AdPartsPowerDetailModel.class;
        }
        else if (mSection.equals("tuning")) {
            clazz = AdTuningDetailModel.class;
        }
        else if (mSection.equals("sound")) {
            clazz = AdSoundDetailModel.class;
        }
        else if (mSection.equals("tyre")) {
            clazz = AdTyreDetailModel.class;
        }
        return clazz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required so the fragment receives onOptionsItemSelected for the menu_save item.
        this.setHasOptionsMenu(true);

        if (getArguments() != null) {
            mDraftId = getArguments().getLong(ARGUMENT_DRAFT_ID, 0);
            mSection = getArguments().getString("argument_section");

            // Null whenever newInstance got no save model. It is only used in the branch below
            // that runs when the model JSON was stored next to it.
            Class<T> adSaveClazz = (Class<T>) getArguments().getSerializable(ARGUMENT_AD_CLASS);

            if (getArguments().containsKey(ARGUMENT_AD_SAVE)) {
                Gson gson = new Gson();
                new TypeToken<T>() {}.getType();
                mAdSaveModel = gson.fromJson(getArguments().getString(ARGUMENT_AD_SAVE), adSaveClazz);
            }
            else {
                AdDetailInterface adDetailModel = null;
                if (getArguments().containsKey(ARGUMENT_AD_DETAIL)) {
                    Gson gson = new Gson();
                    // Parsed with the section's detail class, so the JSON must match the mSection
                    // that was stored next to it in the same arguments.
                    adDetailModel = gson.fromJson(getArguments().getString(ARGUMENT_AD_DETAIL), getDetailModelClassObject());
                    // A detail without an id leaves mAdId at "0", so the form still treats the ad
                    // as new.
                    if (adDetailModel.getAdId() != null) {
                        mAdId = adDetailModel.getAdId();
                    }
                }
                Contact contact = null;
                if (getArguments().containsKey(ARGUMENT_CONTACT)) {
                    Gson gson = new Gson();
                    contact = gson.fromJson(getArguments().getString(ARGUMENT_CONTACT), Contact.class);
                }
                // The subclass builds a fresh model from whatever is available; either argument
                // may be null when its key was absent.
                mAdSaveModel = createAdSave(adDetailModel, contact);
            }
        }

        // Copied into the fragment's own list so that checkbox toggles do not touch the model's
        // list until initAdSave assigns mPhonesList back to it.
        if (mAdSaveModel.getPhones() != null) {
            mPhonesList.addAll(mAdSaveModel.getPhones());
        }

        // Each currency symbol shown in the dropdown is matched back to a currency constant in
        // onItemClick. Devices below API 21 get a separate string array.
        mCurrencyAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_material, R.id.tvItem,
                getResources().getStringArray(Build.VERSION.SDK_INT >= 21 ?
                        R.array.currency_array : R.array.currency_array_support));

        // Binds only the formatted number column into the CheckedTextView ctv1. The raw
        // phone_number column is what the selection list stores and compares.
        String[] from = {"phone_number_formatted"};
        int[] to = {R.id.ctv1};
        mScaPhones = new SimpleCursorAdapter(getContext(), R.layout.list_item_phone_check, null,
                from, to, 0);
        // Checks the phones already selected for the ad and keeps the selection list in sync with the cursor
        mScaPhones.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning false for any column other than the formatted number lets the adapter
                // fall back to its default binding for it.
                boolean result = true;
                CheckedTextView ctv = (CheckedTextView) view;
                int indexPhoneNumberFormatted = cursor.getColumnIndex("phone_number_formatted");
                if (columnIndex == indexPhoneNumberFormatted) {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                    ctv.setText(cursor.getString(columnIndex));
                    // With an empty selection the checked state is left untouched. Otherwise a row
                    // is checked exactly when its raw number is in mPhonesList, and an unchecked
                    // number is removed from the list, which does nothing if it was absent.
                    if (mPhonesList != null && !mPhonesList.isEmpty()) {
                        boolean checked = false;
                        for (String phone : mPhonesList) {
                            if (phone.equals(phoneNumber)) {
                                checked = true;
                                break;
                            }
                        }
                        if (checked) {
                            ctv.setChecked(true);
                            int index = mPhonesList.indexOf(phoneNumber);
                            if (index == -1) {
                                mPhonesList.add(phoneNumber);
                            }
                        }
                        else {
                            ctv.setChecked(false);
                            mPhonesList.remove(phoneNumber);
                        }
                    }
                }
                else {
                    result = false;
                }
                return result;
            }
        });
    }

    /**
     * Each merge layout binding searches the same root view for its ids, so every subclass layout
     * must include all six merged layouts for these bindings to succeed.
     */
    @Override
    protected void onCreateNestedBinding(VB binding) {
        super.onCreateNestedBinding(binding);
        mMergeBindingPhotos = MergeLayoutSaveAdPhotos2Binding.bind(binding.getRoot());
        mMergeBindingPresenceHorizontal = MergeLayoutPresenceHorizontalBinding.bind(binding.getRoot());
        mMergeBindingNotePrice = MergeLayoutSaveAdNotePriceCurrencyBinding.bind(binding.getRoot());
        mMergeBindingContact = MergeLayoutSaveAdContactBinding.bind(binding.getRoot());
        mMergeBindingPaymentInfo = MergeLayoutSaveAdPaymentInfoBinding.bind(binding.getRoot());
        mMergeBindingDoneSave = MergeLayoutSaveAdDoneSaveBinding.bind(binding.getRoot());
    }

    /**
     * Drops the merge bindings along with the view so the fragment holds no stale views while it
     * sits on the back stack.
     */
    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mMergeBindingPhotos = null;
        mMergeBindingPresenceHorizontal = null;
        mMergeBindingNotePrice = null;
        mMergeBindingContact = null;
        mMergeBindingPaymentInfo = null;
        mMergeBindingDoneSave = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup block runs only while mRootView is null, which onViewCreated sets after the
        // first creation, so listeners and initial values are applied once per fragment instance.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (mRootView == null) {

            // The swipe layout is used only as a progress indicator through showRefreshView, so
            // pull-to-refresh is switched off.
            mSwipeRefreshLayout.setEnabled(false);

            mMergeBindingNotePrice.actvCurrency.setFocusable(true);
            mMergeBindingNotePrice.actvCurrency.setFocusableInTouchMode(true);
            // TYPE_NULL together with focusability lets the currency field open its dropdown
            // without bringing up a soft keyboard, so it behaves as a picker.
            mMergeBindingNotePrice.actvCurrency.setInputType(InputType.TYPE_NULL);
            mMergeBindingNotePrice.actvCurrency.setAdapter(mCurrencyAdapter);
            mMergeBindingNotePrice.actvCurrency.setOnItemClickListener(this);

            mMergeBindingContact.ctvHideContactEmail.setOnClickListener(this);
            mMergeBindingContact.vgContactTown.setOnClickListener(this);

            getRGCondition().setOnCheckedChangeListener(this);
            mMergeBindingPresenceHorizontal.rgPresence.setOnCheckedChangeListener(this);

            mMergeBindingContact.tvPhoneAdd.setOnClickListener(this);

            mMergeBindingPhotos.btnPhotoAdd.setOnClickListener(this);
            mMergeBindingPhotos.tvEdit.setOnClickListener(this);
            initPhotoGallery();

            mMergeBindingContact.tvContactPhoneTitle.setOnClickListener(this);
            mMergeBindingContact.lvPhones.setAdapter(mScaPhones);
            mMergeBindingContact.lvPhones.setOnItemClickListener(this);

            mMergeBindingDoneSave.btnDone.setOnClickListener(this);
            mMergeBindingDoneSave.btnSave.setOnClickListener(this);

            // When mAdId is not "0", the button label switches to the edit wording.
            if (!isNewAd()) {
                mMergeBindingDoneSave.btnDone.setText(getResources().getString(R.string.button_ad_edit));
            }

            // The listener consumes touches only while a refresh is showing, which blocks
            // interaction on the root during requests.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DLog.d(LOG_TAG, "onTouch");
                    return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
                }
            });

            // In this class setupChooseValue handles only the presence and currency ids. The
            // condition id has no branch here, so it does nothing unless a subclass overrides the
            // method.
            setupChooseValue(R.id.rgCondition);
            setupChooseValue(R.id.rgPresence);
            setupChooseValue(R.id.actvCurrency);

            // Runs after the shared setup, so subclass initialization can rely on the merge
            // bindings and the adapters already being attached.
            initViews(view);

            DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRootView == null) {
            mRootView = view;
        }

        // The loader must start only when a user exists, because onCreateLoader reads the user's
        // email for its selection. Anonymous users get no phone list.
        if (User.getInstance() != null) {
            LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_PHONES, null, this);
            mMergeBindingContact.vgPhones.setVisibility(View.VISIBLE);
        }
        else {
            mMergeBindingContact.vgPhones.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the free-ad count and the balance are requested again each time
        // the form comes back to the foreground.
        checkPaymentInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // The draft is written before popping, so leaving through the menu never discards the
            // form. In apps other than the full app the form stays open and a toast confirms the
            // save instead.
            saveInDraft();
            if (JrApplication.isJrFullApp()) {
                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(this, "Черновик сохранен");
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
        // Hides any open soft keyboard whenever the fragment stops.
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Shows the cover photo and count for photos the model already has, for example those from a
     * draft or an existing ad.
     */
    private void initPhotoGallery() {
        DLog.d(LOG_TAG, "initPhotoGallery");
        loadPhoto(mAdSaveModel.getPhotos());
    }

    /**
     * Compares with the "0" sentinel that mAdId starts from, so the result turns false once a
     * detail model or a server response supplies a real id.
     */
    protected boolean isNewAd() {
        return mAdId.equals("0");
    }

    /**
     * Unauthorized users only get the free-count block hidden. Otherwise the server reply is read
     * as {code, data:{free, cost, balance}}. When free is above zero the paid block is hidden;
     * otherwise cost and balance are shown with the ruble symbol. For example free 0, cost 150,
     * balance 40 shows 150 and 40 plus a free count of 0.
     */
    private void checkPaymentInfo() {
        if (User.getInstance() == null || !User.getInstance().isAuthorized()) {
            mMergeBindingPaymentInfo.vgAdCountFreePaymentInfo.setVisibility(View.GONE);
        }
        else {
            mFutureJson = JrRequestHelper.getPaymentInfo(getContext(), User.getInstance().getEmail(), mSection, new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                    else {
                        if (result != null) {
                            // A reply without a code field counts as 0 and is treated as success.
                            // Codes of 1000 and above are ignored, leaving the views as they were.
                            int apiCode = 0;
                            JsonElement code = result.get("code");
                            if (code != null) {
                                apiCode = code.getAsInt();
                            }

                            if (apiCode < 1000) {
                                JsonElement jeData = result.get("data");
                                if (jeData != null && !jeData.isJsonNull()) {
                                    JsonElement jeFree = jeData.getAsJsonObject().get("free");
                                    if (jeFree != null && !jeFree.isJsonNull()) {
                                        int adCountFree = jeFree.getAsInt();
                                        if (adCountFree > 0) {
                                            mMergeBindingPaymentInfo.vgAdPaymentInfo.setVisibility(View.GONE);
                                        } else {
                                            mMergeBindingPaymentInfo.tvAdPrice.setText(String.valueOf(jeData.getAsJsonObject().get("cost").getAsInt()) + Constants.CURRENCY_SYMBOL_RUBLE);
                                            mMergeBindingPaymentInfo.tvBalance.setText(String.valueOf(jeData.getAsJsonObject().get("balance").getAsInt()) + Constants.CURRENCY_SYMBOL_RUBLE);
                                            mMergeBindingPaymentInfo.vgAdPaymentInfo.setVisibility(View.VISIBLE);
                                        }
                                        mMergeBindingPaymentInfo.tvAdCountFree.setText(String.valueOf(adCountFree) + " шт.");
                                        mMergeBindingPaymentInfo.vgAdCountFreePaymentInfo.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks the Russian noun form for an ad count. Counts from 10 to 20 take the form of the
     * default branch outright; otherwise the last digit decides. For example 1 and 21 end in 1 and
     * take the first form, 3 takes the second, and 12 and 25 take the third.
     */
    private String getAdCountFreeText(int count) {
        String str = null;

        if (String.valueOf(count).length() >= 2 && count >= 10 && count <= 20) {
            str = count + " объявлений";
        }
        if (str == null) {
            switch (count % 10) {
                case 1:
                    str = count + " объявление";
                    break;
                case 2:
                case 3:
                case 4:
                    str = count + " объявления";
                    break;
                default:
                    str = count + " объявлений";
                    break;
            }
        }
        return str;
    }

    /**
     * Uploads the photo at index. On success its returned short name is stored on that Photo, and
     * postAd fires only from the callback whose index is the last position in the list. A failure
     * opens a dialog whose retry restarts from that same index. Nothing is sent while the fragment
     * is not visible.
     */
    private void uploadPhotos(int index) {
        DLog.d(LOG_TAG, "before");
        if (isVisible()) {
            JrRequestHelper.postPhotos(getContext(), index, mAdSaveModel.getPhotos(),
                    new CustomFutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result, int index) {
                            if (e != null) {
                                e.printStackTrace();
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failure caused by a timeout, a socket error, an
                                        // unknown host or a closed connection gets connectivity
                                        // wording; any other cause, or no cause, gets generic
                                        // wording.
                                        String title = null;
                                        String message = null;
                                        if (e.getCause() != null) {
                                            Throwable cause = e.getCause();
                                            if (cause instanceof TimeoutException
                                                    || cause instanceof SocketException
                                                    || cause instanceof UnknownHostException
                                                    || cause instanceof ConnectionClosedException) {
                                                title = "Ошибка подключения";
                                                message = "Проверьте соединение с интернетом";
                                            } else {
                                                title = "Произошла ошибка";
                                                message = "Ошибка загрузки данных";
                                            }
                                        }
                                        else {
                                            title = "Произошла ошибка";
                                            message = "Ошибка загрузки данных";
                                        }
                                        DialogUtils.showAlertDialog(getContext(), title, message,
                                                getString(R.string.title_repeat), getString(R.string.title_cancel),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(@NonNull DialogInterface dialog, int which) {
                                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                                            uploadPhotos(index);
                                                        }
                                                        else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                            try {
                                                                // Cancel aborts every request Ion has in flight for
                                                                // this context, not only the upload of this photo.
                                                                Ion.getDefault(requireContext()).cancelAll();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                });
                            } else {
                                if (result != null) {
                                    // Takes the short_name of the first entry in the "files" array
                                    // as the uploaded image reference for this photo.
                                    String urlShortName = result.get("files").getAsJsonArray().get(0).getAsJsonObject().get("short_name").getAsString();
                                    mAdSaveModel.getPhotos().get(index)
                                            .setUploadImageURL(urlShortName);
                                    if (index == mAdSaveModel.getPhotos().size() - 1) {
                                        // уже загрузил все фотографии, можно отправлять запрос на сохранение объявления
                                        postAd();
                                    }
                                }
                                else if (index == mAdSaveModel.getPhotos().size() - 1) {
                                    postAd();
                                }
                            }
                        }
                    });
        }
        DLog.d(LOG_TAG, "after");
    }

    /**
     * Hides the form behind the progress view and posts the model. A model with a hash is sent as
     * an edit. A reply with a code of 1000 or above goes to handleApiErrorCode. Other codes yield
     * an ad id, after which the draft row is deleted and navigation goes to the after-save screen.
     * An empty JSON object pops the back stack. Transport errors show a toast.
     */
    private void postAd() {
        DLog.d(LOG_TAG, "postAd");
        if (isVisible()) {
            showRefreshView(true);
            getScrollView().setVisibility(View.GONE);
            if (User.getInstance() != null) {
                mFutureResponseJsonObject = JrRequestHelper.postAd(getContext(), mAdSaveModel.getHash() != null,
                        User.getInstance().getEmail(), mSection, mAdSaveModel, new FutureCallback<com.koushikdutta.ion.Response<JsonObject>>() {
                            @Override
                            public void onCompleted(Exception e, com.koushikdutta.ion.Response<JsonObject> response) {
                                if (e != null) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(SaveFragment.this, Utilities.getErrorMessage(e));
                                } else {
                                    if (response != null) {
                                        DLog.d(LOG_TAG, "response.getHeaders().code() " + response.getHeaders().code());
                                        DLog.d(LOG_TAG, "response.getHeaders().message() " + response.getHeaders().message());

                                        JsonObject result = response.getResult();
                                        if (result != null) {
                                            if (result.size() > 0) {
                                                // A missing or JSON-null code becomes "0", and a
                                                // non-numeric one is logged and also left at 0, so
                                                // both are treated as success.
                                                String strCode = null;
                                                if (result.get("code") != null && !result.get("code").isJsonNull()) {
                                                    strCode = result.get("code").getAsString();
                                                }
                                                else {
                                                    strCode = "0";
                                                }
                                                DLog.d(LOG_TAG, "code " + strCode);
                                                int code = 0;
                                                try {
                                                    code = Integer.parseInt(strCode);
                                                } catch (NumberFormatException e1) {
                                                    e1.printStackTrace();
                                                }
                                                if (code >= 1000) {
                                                    SaveFragment.this.handleApiErrorCode(code, result, null);
                                                }
                                                else {
                                                        mAdId = SaveFragment.this.getAdId(result);
                                                        if (mAdId != null) {
                                                            // Runs on the UI thread because navigation must
                                                            // happen there. The draft delete by mDraftId happens
                                                            // first, so a form posted from a draft drops that
                                                            // draft once the ad exists.
                                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    JrApplication.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_DRAFTS,
                                                                            "_id = ?", new String[]{String.valueOf(mDraftId)});
                                                                    Bundle args = new Bundle();
                                                                    args.putString("argument_ad_id", mAdId);
                                                                    args.putString("argument_section", mSection);
                                                                    NavHostFragment.findNavController(SaveFragment.this)
                                                                            .navigate(R.id.action_save_to_aftersave, args);
                                                                }
                                                            });
                                                        } else {
                                                            ToastUtils.showToast(SaveFragment.this, "Произошла ошибка");
                                                        }
                                                }
                                            } else {
                                                try {
                                                    SaveFragment.this.getParentFragmentManager().popBackStack();
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs at the end of every outcome, so the form and the spinner
                                // are restored even after errors. On the success path, navigation
                                // has only been queued at this point.
                                showRefreshView(false);
                                getScrollView().setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
    }

    /**
     * The null selection deletes every phone row, whatever login it belongs to.
     */
    protected void deleteRecordsFromDB() {
        JrApplication.getInstance().getContentResolver().delete(JrProvider.CONTENT_URI_PHONES, null, null);
    }

    /**
     * A null list leaves the table untouched, and an empty list only clears it. Otherwise all rows
     * are replaced in one bulkInsert, each tagged with the current user's email as login so the
     * loader's "login = ?" selection returns them. It therefore requires a signed-in User.
     */
    protected void insertRecordsInDB(List<Phone> phones) {
        if (phones != null) {
            DLog.d(LOG_TAG, "insertRecordsInDB");
            deleteRecordsFromDB();
            if (!phones.isEmpty()) {
                ContentValues[] cvs = new ContentValues[phones.size()];
                int index = 0;
                for (Phone phone : phones) {
                    ContentValues cv = phone.getContentValues();
                    cv.put("login", User.getInstance().getEmail());
                    cvs[index] = cv;
                    index++;
                }
                JrApplication.getInstance().getContentResolver().bulkInsert(JrProvider.CONTENT_URI_PHONES, cvs);
            }
        }
    }

    /**
     * Shows the count with a noun form picked by exact ranges and loads the first photo as the
     * cover. For example 1 takes the first form, 3 the second, and 5 or 21 the third, since only 2
     * to 4 get the middle form. A null or empty list shows the add button instead.
     */
    private void loadPhoto(ArrayList<Photo> photos) {
        if (photos != null && !photos.isEmpty()) {
            int photoCount = photos.size();
            mMergeBindingPhotos.vgPhotoCountEdit.setVisibility(View.VISIBLE);
            mMergeBindingPhotos.btnPhotoAdd.setVisibility(View.GONE);
            String photoText;
            if (photoCount == 1) {
                photoText = " фотография";
            }
            else if (photoCount >= 2 && photoCount <= 4) {
                photoText = " фотографии";
            }
            else {
                photoText = " фотографий";
            }

            mMergeBindingPhotos.tvCount.setText(photoCount + photoText);

            // The cover comes from a local file path for photos picked on the device and from the
            // remote URL otherwise.
            boolean isLocal = photos.get(0).isLocal();
            String imageUrl = null;
            if (isLocal) {
                imageUrl = photos.get(0).getImageLocalPath();
            }
            else {
                imageUrl = photos.get(0).getImageURL();
            }
            Ion.with(mMergeBindingPhotos.iv1)
                    .load("GET", imageUrl)
                    .setCallback(new FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(Exception e, ImageView result) {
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
     * Layout resource id supplied by the subclass.
     */
    protected abstract int getResourceLayout();
    /**
     * Called once from onCreateView after the shared setup, with the root view, for
     * section-specific fields.
     */
    protected abstract void initViews(View rootView);
    /**
     * The base class registers itself on this group, but its onCheckedChanged writes to the model
     * only for rgPresence.
     */
    protected abstract RadioGroup getRGCondition();
    /**
     * Called from onCreate with the parsed arguments and from initAdSave with two nulls when no
     * model exists. Either argument may be null, and it must return a non-null model.
     */
    protected abstract T createAdSave(AdDetailInterface adDetailModel, Contact contact);
    /**
     * Hidden while a post is in progress, and its scroll offset is restored after the phone cursor
     * is swapped.
     */
    protected abstract ScrollView getScrollView();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPhotoAdd || id == R.id.tvEdit) {
            // The photo editor replaces this fragment in the same container, and the edited list
            // comes back through the "req_key_handbook_photos_fragment" result.
            PhotosFragment fragmentPhotos = PhotosFragment.newInstance(mAdSaveModel.getPhotos());
            getParentFragmentManager().beginTransaction()
                    .replace(getId(), fragmentPhotos, PhotosFragment.TAG)
                    .addToBackStack(PhotosFragment.TAG)
                    .setPrimaryNavigationFragment(fragmentPhotos)
                    .commit();
        }
        else if (id == R.id.tvPhoneAdd) {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                SavePhoneFragment fragment = new SavePhoneFragment();
                fragmentManager.beginTransaction()
                        .replace(getId(), fragment, SavePhoneFragment.TAG)
                        .addToBackStack(SavePhoneFragment.TAG)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (id == R.id.tvContactPhoneTitle) {// обновить
            // Reloads the user's phones from the server. The title is disabled until the callback,
            // so repeat taps cannot start overlapping requests. A positive code is handed to the
            // API error handler, and any other failure shows the message. The variable named phone
            // carries the user's email.
            if (isVisible() && User.getInstance() != null && User.getInstance().isAuthorized()) {
                mMergeBindingContact.tvContactPhoneTitle.setEnabled(false);
                showRefreshView(true);
                String phone = null;
                if (User.getInstance() != null) {
                    phone = User.getInstance().getEmail();
                }
                JrRequestHelper.getMyPhones(getContext(), phone, new CustomHandler() {
                    @Override
                    public void onCompleted(boolean success, String message, int code) {
                        if (!success) {
                            if (code > 0) {
                                handleApiErrorCode(code, message, null);
                            }
                            else {
                                ToastUtils.showToast(SaveFragment.this, message);
                            }
                        }
                        showRefreshView(false);
                        mMergeBindingContact.tvContactPhoneTitle.setEnabled(true);
                    }
                });
            }
        }
        else if (id == R.id.btnRefillBalance) {// topUpBalance
            // Opens the top-up web page in place of the form. If it returns shouldReload,
            // onFragmentResult requests the payment info again.
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                WebViewFragment fragment = new WebViewFragment();
                fragmentManager.beginTransaction()
                        .replace(getId(), fragment, WebViewFragment.TAG)
                        .addToBackStack(WebViewFragment.TAG)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (id == R.id.vgContactTown) {
            // Opens the town picker; the chosen town arrives under
            // "req_key_handbook_regions_towns_fragment".
            HandbookUtils.showHandbookTownsFragment(null, null, this, false);
        }
        else if (id == R.id.ctvHideContactEmail) {
            // Toggled by hand because a CheckedTextView does not flip its own state on click, and
            // the new state is written to the model at once.
            mMergeBindingContact.ctvHideContactEmail.setChecked(!mMergeBindingContact.ctvHideContactEmail.isChecked());
            mAdSaveModel.setHideContactEmail(mMergeBindingContact.ctvHideContactEmail.isChecked());
        }
        else if (id == R.id.btnDone) {
            // Without a user, the sign-in dialog opens and, on success, clicks this button again.
            // With a user, a valid form uploads photos first when there are any, since postAd runs
            // from the last upload callback; otherwise it posts directly.
            if (User.getInstance() == null) {
                showSignInDialog();
            }
            else if (checkInputParams()) {
                if (mAdSaveModel.getPhotos() != null && !mAdSaveModel.getPhotos().isEmpty()) {
                    uploadPhotos(0);
                } else {
                    postAd();
                }
            }
        }
        else if (id == R.id.btnSave) {
            saveInDraft();
            // The draft is saved in both paths. Under the parts app's bottom navigation the form
            // stays open and a dialog offers to clear it by navigating to this destination again;
            // elsewhere the form is popped.
            if (JrApplication.isJrPartsApp()
                    && getParentFragment() != null
                    && ObjectsCompat.equals(getParentFragment().getTag(), "bottomNavigation#3")) {
                DialogUtils.showAlertDialog(getContext(), "Черновик сохранен", "Очистить форму добавления?",
                        "Ок", "Закрыть", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    try {
                                        NavUtils.navigateToSelf(SaveFragment.this, R.id.saveFragment);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
            else {
                NavHostFragment.findNavController(this).popBackStack();
            }
        }
    }

    /**
     * Builds one square thumbnail whose side is the dp constant converted to pixels, with a 10px
     * right margin and a center crop. Local photos load from their file path and remote ones from
     * the small URL, and an empty URL leaves a gray background with no drawable.
     */
    private void configureGallery1(Photo photo) {
        ImageView ivPhoto = new ImageView(getContext());
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu photoPopupMenu = new PopupMenu(getContext(), v);
                photoPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        boolean result = false;
                        return result;
                    }
                });
                Menu menu = photoPopupMenu.getMenu();
                MenuInflater inflater = photoPopupMenu.getMenuInflater();
                inflater.inflate(R.menu.menu_photo_action, menu);
                photoPopupMenu.show();
            }
        });

        int widthDp = Constants.IMAGE_GALLERY_SAVE_WIDTH_DP;
        int widthPx = Utilities.convertDpToPixel(getContext(), widthDp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPx, widthPx);
        layoutParams.setMargins(0, 0, 10, 0);
        ivPhoto.setLayoutParams(layoutParams);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = null;
        if (photo.isLocal()) {
            url = photo.getImageLocalPath();
        }
        else {
            url = photo.getSmallImageURL();
        }

        if (!TextUtils.isEmpty(url)) {
            Ion.with(ivPhoto)
                    .placeholder(R.color.color_gray)
                    .load(url)
                    .setCallback(new FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(Exception e, ImageView result) {
                            if (e != null) {
                                DLog.d(LOG_TAG, e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
        }
        else {
            ivPhoto.setImageDrawable(null);
            ivPhoto.setBackgroundColor(Utilities.getColor(getContext(), R.color.color_gray));
        }
    }

    /**
     * Pushes model values into the shared pickers. A null presence checks "in stock" by default,
     * and a presence value not listed leaves the group as it was. A currency type not listed
     * passes a null symbol to the field.
     */
    protected void setupChooseValue(int viewId) {
        DLog.d(LOG_TAG, "setupChooseValue " + getResources().getResourceName(viewId));
        if (viewId == R.id.rgPresence) {
            if (mAdSaveModel.getPresence() != null) {
                switch (mAdSaveModel.getPresence()) {
                    case Constants.PRESENCE_IN_STOCK:
                        mMergeBindingPresenceHorizontal.rgPresence.check(R.id.rbPresenceInStock);
                        break;
                    case Constants.PRESENCE_ON_ORDER:
                        mMergeBindingPresenceHorizontal.rgPresence.check(R.id.rbPresenceOnOrder);
                        break;
                    case Constants.PRESENCE_IN_TRANSIT:
                        mMergeBindingPresenceHorizontal.rgPresence.check(R.id.rbPresenceInTransit);
                        break;
                }
            }
            else {
                mMergeBindingPresenceHorizontal.rgPresence.check(R.id.rbPresenceInStock);
            }
        }
        else if (viewId == R.id.actvCurrency) {
            String currency = null;
            switch (mAdSaveModel.getCurrencyType()) {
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
            AutoCompleteTextViewExtensionKt.setTextSupport(mMergeBindingNotePrice.actvCurrency, currency, false);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int groupId = group.getId();
        DLog.d(LOG_TAG, "onCheckedChanged , groupId " + getResources().getResourceName(groupId));
        DLog.d(LOG_TAG, "checkedId " + checkedId);
        // Guards the name lookup because a cleared group reports -1, which is not a resource id.
        if (checkedId != -1) {
            DLog.d(LOG_TAG, "checkedId " + getResources().getResourceName(checkedId));
        }

        // Only the presence group is mapped to the model here. Ids of other groups, including the
        // condition group, reach this method and change nothing.
        if (groupId == R.id.rgPresence) {
            if (checkedId == R.id.rbPresenceInStock) {
                mAdSaveModel.setPresence(Constants.PRESENCE_IN_STOCK);
            }
            else if (checkedId == R.id.rbPresenceOnOrder) {
                mAdSaveModel.setPresence(Constants.PRESENCE_ON_ORDER);
            }
            else if (checkedId == R.id.rbPresenceInTransit) {
                mAdSaveModel.setPresence(Constants.PRESENCE_IN_TRANSIT);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");
        if (parent.getId() == R.id.lvPhones) {
            if (view instanceof CheckedTextView) {
                CheckedTextView ctv = (CheckedTextView) view;
                // The tap flips the row's checkbox, and the list follows the new state.
                // List.remove(Object) only returns false for a number that is not present, so
                // unchecking a missing number is harmless.
                ctv.setChecked(!ctv.isChecked());

                Cursor cursor = (Cursor) mScaPhones.getItem(position);
                if (cursor != null) {
                    Phone phone = new Phone(cursor);
                    if (ctv.isChecked()) {
                        mPhonesList.add(phone.getPhoneNumber());
                    }
                    else {
                        try {
                            mPhonesList.remove(phone.getPhoneNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        else if (parent.getAdapter() == mCurrencyAdapter) {
            String currency = (String) parent.getItemAtPosition(position);
            if (!TextUtils.isEmpty(currency)) {
                if (currency.equals(Constants.CURRENCY_SYMBOL_RUBLE)) {
                    mAdSaveModel.setCurrencyType(Constants.CURRENCY_RUB);
                }
                else if (currency.equals("$")) {
                    mAdSaveModel.setCurrencyType(Constants.CURRENCY_USD);
                }
                else if (currency.equals("€")) {
                    mAdSaveModel.setCurrencyType(Constants.CURRENCY_EUR);
                }
                else if (currency.equals("¥")) {
                    mAdSaveModel.setCurrencyType(Constants.CURRENCY_JPY);
                }
            }
        }
    }

    /**
     * Copies the shared form fields into the model, creating an empty model first if none exists.
     * The price text is parsed with Long.parseLong, so it must be a plain integer, and an empty
     * field stores a null price. An empty note becomes null and a non-empty one is trimmed.
     */
    protected void initAdSave() {
        if (mAdSaveModel == null) {
            mAdSaveModel = createAdSave(null, null);
        }
        Long price = null;
        if (!TextUtils.isEmpty(mMergeBindingNotePrice.etPrice.getText())) {
            price = Long.parseLong(mMergeBindingNotePrice.etPrice.getText().toString());
        }
        mAdSaveModel.setPrice(price);

        String note = null;
        if (!TextUtils.isEmpty(mMergeBindingNotePrice.etNote.getText())) {
            note = mMergeBindingNotePrice.etNote.getText().toString().trim();
        }
        mAdSaveModel.setNote(note);

        mAdSaveModel.setContactName(mMergeBindingContact.etContactName.getText().toString());
        mAdSaveModel.setContactEmail(mMergeBindingContact.tvContactEmail.getText().toString());

        // Hands over the list instance itself, so later checkbox toggles appear in the model
        // without calling initAdSave again.
        mAdSaveModel.setPhones(mPhonesList);
    }

    /**
     * For an edit, meaning the model has a hash, the model's own id is kept. For a new ad the id
     * comes from the reply: "full_id" for parts_auto and "id" for every other section.
     */
    protected String getAdId(JsonObject result) {
        String adId = null;
        if (mAdSaveModel.getHash() != null) {
            adId = mAdSaveModel.getAdId();
        }
        else if (result != null && !result.isJsonNull()) {
            if (mSection.equals("parts_auto")) {
                JsonElement jeFullId = result.get("full_id");
                adId = jeFullId.getAsString();
            }
            else {
                JsonElement jeId = result.get("id");
                adId = jeId.getAsString();
            }
        }
        DLog.d(LOG_TAG, "adId " + adId);
        return adId;
    }

    /**
     * Runs initAdSave first so the checks see the current field values. Checks go in order: name,
     * email, town, phones, price, and the first failure scrolls to its field, shows a toast and
     * returns false. Phones also fail when the adapter has no rows, and a town id of 0 counts as
     * no town.
     */
    protected boolean checkInputParams() {
        initAdSave();
        if (TextUtils.isEmpty(mAdSaveModel.getContactName())) {
            // requestChildFocus asks the parent to bring the invalid field into view.
            mMergeBindingContact.tilContactName.getParent()
                    .requestChildFocus(mMergeBindingContact.tilContactName, mMergeBindingContact.tilContactName);
            ToastUtils.showToast(this, "Необходимо заполнить контактные данные");
            return false;
        }
        else if (TextUtils.isEmpty(mAdSaveModel.getContactEmail())) {
            mMergeBindingContact.vgContactEmail.getParent()
                    .requestChildFocus(mMergeBindingContact.vgContactEmail, mMergeBindingContact.vgContactEmail);
            ToastUtils.showToast(this, "Необходимо заполнить e-mail");
            return false;
        }
        else if (mAdSaveModel.getContactTownId() == null || mAdSaveModel.getContactTownId() == 0) {
            mMergeBindingContact.vgContactTown.getParent()
                    .requestChildFocus(mMergeBindingContact.vgContactTown, mMergeBindingContact.vgContactTown);
            ToastUtils.showToast(this, "Необходимо выбрать город");
            return false;
        }
        else if (mAdSaveModel.getPhones() == null || mAdSaveModel.getPhones().isEmpty()
                || mScaPhones.isEmpty()) {
            mMergeBindingContact.lvPhones.getParent()
                    .requestChildFocus(mMergeBindingContact.lvPhones, mMergeBindingContact.lvPhones);
            ToastUtils.showToast(this, "Необходимо указать № телефона");
            return false;
        }
        else if (mAdSaveModel.getPrice() == null) {
            mMergeBindingNotePrice.tilPrice.getParent()
                    .requestChildFocus(mMergeBindingNotePrice.tilPrice, mMergeBindingNotePrice.tilPrice);
            ToastUtils.showToast(this, "Необходимо указать цену");
            return false;
        }
        return true;
    }

    /**
     * Fills the shared fields from the model. It returns early when detached or when no model
     * exists, and it clears the price field when the model has no price.
     */
    protected void setViewValues() {
        DLog.d(LOG_TAG, "setViewValues()");
        if (getContext() == null || mAdSaveModel == null) {
            return;
        }
        mMergeBindingNotePrice.etNote.setText(mAdSaveModel.getNote());
        if (mAdSaveModel.getPrice() != null) {
            mMergeBindingNotePrice.etPrice.setText(String.valueOf(mAdSaveModel.getPrice()));
        }
        else {
            mMergeBindingNotePrice.etPrice.setText(null);
        }
        updatePlaceLayout();
        AutoCompleteTextViewExtensionKt.setTextSupport(mMergeBindingNotePrice.actvCurrency, ParserUtils.getCurrencyTranslated(mAdSaveModel.getCurrencyType()), false);
        AutoCompleteTextViewExtensionKt.clearAdapterFilter(mMergeBindingNotePrice.actvCurrency);
        updateContactLayout();
    }

    /**
     * When a town is shown the placeholder shrinks to 12sp like a floating label, and it returns
     * to 16sp when no town is set.
     */
    protected void updatePlaceLayout() {
        if (mAdSaveModel.getContactTownName() != null) {
            mMergeBindingContact.tvContactTown.setText(mAdSaveModel.getContactTownName());
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(12);
            mMergeBindingContact.tvContactTown.setVisibility(View.VISIBLE);
        }
        else {
            mMergeBindingContact.tvContactTown.setText(null);
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(16);
            mMergeBindingContact.tvContactTown.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the contact block, falling back to the signed-in user's nickname, email and place. The
     * name and email fallbacks only reach the views, and initAdSave later copies them into the
     * model. The town fallback is written to the model directly, so validation passes without the
     * user picking a town.
     */
    protected void updateContactLayout() {
        if (!TextUtils.isEmpty(mAdSaveModel.getContactName())) {
            mMergeBindingContact.etContactName.setText(mAdSaveModel.getContactName());
        }
        else if (User.getInstance() != null && !TextUtils.isEmpty(User.getInstance().getNickname())) {
            mMergeBindingContact.etContactName.setText(User.getInstance().getNickname());
        }
        else {
            mMergeBindingContact.etContactName.setText(null);
        }

        if (!TextUtils.isEmpty(mAdSaveModel.getContactEmail())) {
            mMergeBindingContact.tvContactEmail.setText(mAdSaveModel.getContactEmail());
            mMergeBindingContact.vgContactEmail.setVisibility(View.VISIBLE);
            mMergeBindingContact.ctvHideContactEmail.setVisibility(View.VISIBLE);
        }
        else if (User.getInstance() != null && !TextUtils.isEmpty(User.getInstance().getEmail())) {
            mMergeBindingContact.tvContactEmail.setText(User.getInstance().getEmail());
            mMergeBindingContact.vgContactEmail.setVisibility(View.VISIBLE);
            mMergeBindingContact.ctvHideContactEmail.setVisibility(View.VISIBLE);
        }
        else {
            mMergeBindingContact.vgContactEmail.setVisibility(View.GONE);
            mMergeBindingContact.ctvHideContactEmail.setVisibility(View.GONE);
        }

        mMergeBindingContact.ctvHideContactEmail.setChecked(mAdSaveModel.isHideContactEmail());

        if (!TextUtils.isEmpty(mAdSaveModel.getContactTownName())) {
            mMergeBindingContact.tvContactTown.setText(mAdSaveModel.getContactTownName());
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(12);
            mMergeBindingContact.tvContactTown.setVisibility(View.VISIBLE);
        }
        else if (User.getInstance() != null
                && User.getInstance().getPlaceId() > 0
                && !TextUtils.isEmpty(User.getInstance().getPlaceName())) {
            mMergeBindingContact.tvContactTown.setText(User.getInstance().getPlaceName());
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(12);
            mMergeBindingContact.tvContactTown.setVisibility(View.VISIBLE);

            mAdSaveModel.setContactTownId(User.getInstance().getPlaceId());
            mAdSaveModel.setContactTownName(User.getInstance().getPlaceName());
        }
        else {
            mMergeBindingContact.tvContactTownPlaceholder.setTextSize(16);
            mMergeBindingContact.tvContactTown.setVisibility(View.GONE);
        }
    }

    /**
     * Serializes the whole model into the drafts table with its section, title and a timestamp.
     * ad_id goes through Gson as well, so "0" is stored as the quoted JSON string "\"0\"".
     * Afterwards the activity, which is cast to MainActivity, updates its draft badge.
     */
    protected final void saveInDraft() {
        initAdSave();
        Gson gson = new Gson();

        DLog.d(LOG_TAG, "mDraftId " + mDraftId);
        DLog.d(LOG_TAG, "mSection " + mSection);

        String strSave = gson.toJson(mAdSaveModel);
        ContentValues cvDraft = new ContentValues();
        cvDraft.put("section", mSection);
        cvDraft.put("ad_id", gson.toJson(mAdId));
        cvDraft.put("ad", strSave);
        cvDraft.put("title", mAdSaveModel.getTitle());
        cvDraft.put("created_at", DateUtils.getDateTimeString());
        if (mDraftId == 0) {
            Uri uri = JrApplication.getInstance().getContentResolver().insert(JrProvider.CONTENT_URI_DRAFTS, cvDraft);
            DLog.d(LOG_TAG, "uri " + uri.getLastPathSegment());
            // The provider's insert URI ends with the new row id; keeping it means later saves
            // update that row instead of inserting duplicates.
            mDraftId = Long.valueOf(uri.getLastPathSegment());
        } else {
            JrApplication.getInstance().getContentResolver().update(JrProvider.CONTENT_URI_DRAFTS,
                    cvDraft, "_id = ?", new String[]{String.valueOf(mDraftId)});
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).createOrDeleteBadge();
        }
    }

    /**
     * On successful sign-in the form is saved as a draft first. The phone loader is started now
     * that a user exists and the contact fields are refilled, then Done is clicked again so
     * validation runs with the new user's data. A failure only shows the message and leaves the
     * dialog open.
     */
    private void showSignInDialog() {
        try {
            FragmentManager fragmentManager = this.getParentFragmentManager();
            LoginDialogFragment dialogFragment = new LoginDialogFragment();
            dialogFragment.show(fragmentManager.beginTransaction(), LoginDialogFragment.TAG, new CustomHandler() {
                @Override
                public void onCompleted(boolean success, String message) {
                    if (success) {
                        saveInDraft();
                        LoaderManager.getInstance(SaveFragment.this).initLoader(CURSOR_LOADER_PHONES, null, SaveFragment.this);
                        updateContactLayout();
                        mMergeBindingContact.vgPhones.setVisibility(View.VISIBLE);
                        mMergeBindingDoneSave.btnDone.performClick();
                        dialogFragment.dismiss();
                    }
                    else {
                        ToastUtils.showToast(SaveFragment.this, message);
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects only the phone rows whose login equals the current user's email, so a User must
     * exist. Any other id gets null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader");
        if (id == CURSOR_LOADER_PHONES) {
            return new CursorLoader(getContext(), JrProvider.CONTENT_URI_PHONES, null,
                    "login = ?", new String[]{User.getInstance().getEmail()}, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "onLoadFinished");
        int id = loader.getId();
        DLog.d(LOG_TAG, "id " + id);
        if (data != null) {
            DLog.d(LOG_TAG, "data.isClosed() " + data.isClosed());
        }
        if (id == CURSOR_LOADER_PHONES) {
            // Swapping the cursor rebuilds the list and can change the page height, so the scroll
            // offset is saved and restored around it. swapCursor leaves the old cursor open
            // because the loader owns and closes it.
            int scrollY = getScrollView().getScrollY();
            mScaPhones.swapCursor(data);
            getScrollView().setScrollY(scrollY);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset");
        if (loader.getId() == CURSOR_LOADER_PHONES) {
            // Drops the adapter's reference before the loader closes the old cursor.
            mScaPhones.swapCursor(null);
        }
    }

    /**
     * All three keys are registered on the parent manager with this fragment as lifecycle owner,
     * so results are delivered only while it is at least started.
     */
    @Override
    protected void setupFragmentResultListeners() {
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_photos_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_regions_towns_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_web_view_fragment", this, this);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");
        DLog.d(LOG_TAG, "requestKey " + requestKey);
        DLog.d(LOG_TAG, "result " + result);
        if (requestKey.equals("req_key_handbook_photos_fragment")) {
            // The returned list replaces the model's photos entirely; null or empty switches the
            // block back to the add button.
            ArrayList<Photo> photos = result.getParcelableArrayList(SaveFragment.EXTRA_PHOTOS);
            mAdSaveModel.setPhotos(photos);
            loadPhoto(photos);
        }
        else if (requestKey.equals("req_key_handbook_regions_towns_fragment")) {
            Object obj = result.get("object");
            if (obj instanceof Town) {
                Town town = (Town) obj;
                // A town id of -1 means no town was chosen, which clears both id and name in the
                // model.
                if (town.getId().longValue() != -1L) {
                    mAdSaveModel.setContactTownId(town.getId());
                    mAdSaveModel.setContactTownName(town.getName());
                }
                else {
                    mAdSaveModel.setContactTownId(null);
                    mAdSaveModel.setContactTownName(null);
                }
            }
            updatePlaceLayout();
        }
        else if (requestKey.equals("req_key_web_view_fragment")) {
            // Payment info is requested again only when the web page reports shouldReload, for
            // example after a balance top-up.
            boolean shouldReload = result.getBoolean("shouldReload", false);
            if (shouldReload) {
                checkPaymentInfo();
            }
        }
    }

    /**
     * The recycler touch callbacks are not used by this form and do nothing.
     */
    @Override
    public void onClickItem(RecyclerView recyclerView, View view, int position, long id) {}

    @Override
    public void onLongClickItem(RecyclerView recyclerView, View view, int position, long id) {}
}
