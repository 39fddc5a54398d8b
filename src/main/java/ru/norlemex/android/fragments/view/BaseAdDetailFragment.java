/*
 * Shows the detail page of one classified ad and runs the actions a user can take on it.
 * Subclasses supply the layout, the JSON parsing and the section-specific views. newInstance picks
 * the subclass from the section string. onCreate reads the section and ad id and restores the
 * model and contact from the Gson JSON written in onSaveInstanceState, and onViewCreated records
 * the ad as viewed and calls startLoadAd for the first view only. startLoadAd hands the server
 * object to createAdWithContact, and then initAd fills the shared gallery, contact, phone and
 * view-count blocks. The click handlers send favorite, block, complaint, email and archive-contact
 * requests, mostly reading mAdDetailModel and mContact after a null check, and each stores its
 * pending future in mFutureJson and shows or hides the refresh indicator.
 */
package ru.norlemex.android.fragments.view;

import android.content.ContentResolver;
import android.content.ContentValues;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.activities.GalleryActivity;
import ru.norlemex.android.adapters.AdEmailsListAdapter;
import ru.norlemex.android.adapters.AdPhonesConfirmListAdapter;
import ru.norlemex.android.adapters.AdPhonesEmailsListAdapter;
import ru.norlemex.android.adapters.AdPhonesListAdapter;
import ru.norlemex.android.adapters.AdPhonesNoConfirmListAdapter;
import ru.norlemex.android.adapters.RecyclerViewAdapter;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.databinding.LayoutSendEmailBinding;
import ru.norlemex.android.databinding.MergeLayoutAdHeaderBinding;
import ru.norlemex.android.databinding.MergeLayoutAdPhotosBinding;
import ru.norlemex.android.databinding.MergeLayoutContactPhoneEmailActionsBinding;
import ru.norlemex.android.databinding.MergeLayoutCountViewsBinding;
import ru.norlemex.android.databinding.MergeLayoutDetailConditionBinding;
import ru.norlemex.android.databinding.MergeLayoutDetailOrigcodeRemarkBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.fragments.dialog.FavoritesDialogFragment;
import ru.norlemex.android.fragments.dialog.LoginDialogFragment;
import ru.norlemex.android.fragments.dialog.PhoneDialogFragment;
import ru.norlemex.android.fragments.list.parts.PartsCarAdsListFragment;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.listeners.RecyclerItemListener;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.Favorite;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.models.User;
import ru.norlemex.android.models.view.AdCarDetailModel;
import ru.norlemex.android.models.view.AdPartsCarDetailModel;
import ru.norlemex.android.models.view.AdPartsPowerDetailModel;
import ru.norlemex.android.models.view.AdPowerDetailModel;
import ru.norlemex.android.models.view.AdSoundDetailModel;
import ru.norlemex.android.models.view.AdTuningDetailModel;
import ru.norlemex.android.models.view.AdTyreDetailModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.LiveDataUtil;
import ru.norlemex.android.utils.NavUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Базовый фрагмент детальной страницы объявления.
 * Включает в себя общие методы для всех разделов
 */
public abstract class BaseAdDetailFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements  RecyclerItemListener.RecyclerTouchListener,
                    View.OnClickListener,
                    AdapterView.OnItemClickListener, FragmentResultListener {

    public static final String TAG = "BaseAdDetailFragment";

    /**
     * Key under which onSaveInstanceState stores the ad model as Gson JSON and under which
     * onCreate reads it back after recreation.
     */
    protected static final String ARGUMENT_AD = "argument_ad";
    /**
     * Key for the seller contact JSON, written and read at the same two points as the ad model.
     */
    protected static final String ARGUMENT_CONTACT = "argument_contact";
    /**
     * Optional int argument; when it is present onCreate keeps it in mFavoritesLocalRowId, and a
     * successful add to favorites deletes the row with that id from the previous-favorites table.
     */
    public static final String ARGUMENT_FAVORITES_LOCAL_ROW_ID = "argument_favorites_local_row_id";

    /**
     * Section key taken from the arguments, such as "cars" or "tyre"; it selects the model class
     * in getObjectType, is sent with most requests and hides the sold menu item for "parts_auto".
     */
    protected String mSection;
    /**
     * Ad id from the arguments; used to load the ad, to record it in ads_viewed, as the listing id
     * in favorites requests and to delete the local favorites rows on removal.
     */
    protected String mAdId;
    /**
     * Seller contact set by the subclass in createAdWithContact or restored from saved state; the
     * archive-contact request updates this same object in place.
     */
    protected Contact mContact;
    /**
     * Boxed so that null can mean the argument was not given; an int field would default to 0,
     * which cannot be told apart from a real row id.
     */
    protected Integer mFavoritesLocalRowId;

    /**
     * Parsed ad for the current section; it is null until the first load finishes or saved state
     * is restored, which is why most handlers check it before use.
     */
    protected AdDetailInterface mAdDetailModel;

    // Общие View, используется merge_layout_ad_photos или merge_layout_ad_header
    protected LayoutAdActionsBinding mBindingAdActions;
    /**
     * Each merge binding is bound to the same root view in onCreateNestedBinding and set back to
     * null in onDestroyViewBinding.
     */
    protected MergeLayoutAdPhotosBinding mMergeBindingAdPhotos;
    protected MergeLayoutAdHeaderBinding mMergeBindingAdHeader;
    protected MergeLayoutDetailConditionBinding mMergeBindingCondition;
    protected MergeLayoutDetailOrigcodeRemarkBinding mMergeBindingOrigcodeRemark;
    protected MergeLayoutContactPhoneEmailActionsBinding mMergeBindingContactPhoneEmailActions;
    protected MergeLayoutCountViewsBinding mMergeBindingCountViews;

    /**
     * Adapters for the confirmed and unconfirmed phone lists; createPhonesList replaces both each
     * time it runs, choosing the company variant or the private-seller variant.
     */
    private AdPhonesEmailsListAdapter mPhonesConfirmAdapter;
    private AdPhonesEmailsListAdapter mPhonesNoConfirmAdapter;
    /**
     * Created once in onCreate with an empty list, so that onCreateView can attach it to the email
     * ListView before any contact is known; updateContactViews fills it later.
     */
    private AdEmailsListAdapter mEmailsAdapter;

    /**
     * Inflater saved on the first onCreateView; the send-email and complaint dialogs inflate their
     * layouts with it, so those clicks rely on the first view having been created.
     */
    protected LayoutInflater mLayoutInflater;

    /**
     * When not null, a successful add or remove in addToFavorites dismisses this dialog.
     */
    protected AlertDialog mAlertDialogCategories;

    /* BaseFragment */

    protected abstract int getResourceLayout();

    /**
     * Binds every shared merge layout to the one root view, so the subclass layout has to contain
     * the views each binding requires, because a generated bind call fails when a required view is
     * missing. The actions-bar binding is obtained from the subclass instead of being bound here.
     */
    @Override
    protected void onCreateNestedBinding( VB binding ) {
        super.onCreateNestedBinding(binding);
        mMergeBindingAdPhotos = MergeLayoutAdPhotosBinding.bind(binding.getRoot());
        mMergeBindingAdHeader = MergeLayoutAdHeaderBinding.bind(binding.getRoot());

        mBindingAdActions = createLayoutAdActionsBinding(binding);

        mMergeBindingCondition = MergeLayoutDetailConditionBinding.bind(binding.getRoot());
        mMergeBindingOrigcodeRemark = MergeLayoutDetailOrigcodeRemarkBinding.bind(binding.getRoot());
        mMergeBindingContactPhoneEmailActions = MergeLayoutContactPhoneEmailActionsBinding.bind(binding.getRoot());
        mMergeBindingCountViews = MergeLayoutCountViewsBinding.bind(binding.getRoot());
    }

    /**
     * Clears every binding reference set in onCreateNestedBinding after the base class has
     * released its own binding.
     */
    @Override
    protected void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        mMergeBindingAdPhotos = null;
        mMergeBindingAdHeader = null;
        mBindingAdActions = null;
        mMergeBindingCondition = null;
        mMergeBindingOrigcodeRemark = null;
        mMergeBindingContactPhoneEmailActions = null;
        mMergeBindingCountViews = null;
    }

    /**
     * Detail pages do not show the bottom navigation bar.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    /**
     * An empty action bar title; any header for the ad comes from the content views.
     */
    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }

    /* ************* */

    /* Создаем подходящий фрагмент в зависимости от раздела */
    public static BaseAdDetailFragment newInstance( final String section, final String adId ) {
        BaseAdDetailFragment fragment = null;

        if( section.equals("cars") ) {
            fragment = new CarsAdDetailFragment();
        }
        else if( section.equals("parts_auto") ) {
            fragment = new PartsCarAdDetailFragment();
        }
        else if( section.equals("power") ) {
            fragment = new PowerAdDetailFragment();
        }
        else if( section.equals("partspower") ) {
            fragment = new PartsPowerAdDetailFragment();
        }
        else if( section.equals("tuning") ) {
            fragment = new TuningAdDetailFragment();
        }
        else if( section.equals("sound") ) {
            fragment = new SoundAdDetailFragment();
        }
        else if( section.equals("tyre") ) {
            fragment = new TyreAdDetailFragment();
        }

        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putString("argument_ad_id", adId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance or from navigation. The favorites row id is read only
        // when its key is present, so the field stays null otherwise; getInt would return 0 for a
        // missing key.
        if( getArguments() != null ) {
            mSection = getArguments().getString("argument_section");
            mAdId = getArguments().getString("argument_ad_id");
            if( getArguments().containsKey(ARGUMENT_FAVORITES_LOCAL_ROW_ID) ) {
                mFavoritesLocalRowId = getArguments().getInt(ARGUMENT_FAVORITES_LOCAL_ROW_ID);
            }
        }
        // Needed so that onCreateOptionsMenu is called, where the owner-only items are shown or
        // hidden.
        setHasOptionsMenu(true);

        // Tapping an email row copies the address to the clipboard and shows a toast instead of
        // opening a mail client.
        mEmailsAdapter = new AdEmailsListAdapter(new ArrayList<>(), new OnAdapterClickListener() {
            @Override
            public void onClick( ListAdapter adapter, View view, int position ) {
                Utilities.copyTextToClipboard(getContext(), (CharSequence) adapter.getItem(position));
                ToastUtils.showToast( BaseAdDetailFragment.this, "E-mail скопирован");
            }
        });

        // After recreation the model and contact come back from the JSON written in
        // onSaveInstanceState. getObjectType chooses the model class from mSection, so mSection
        // has to be read from the arguments before this point.
        if( savedInstanceState != null ) {
            mAdDetailModel = (AdDetailInterface) new Gson().fromJson(savedInstanceState.getString(ARGUMENT_AD), getObjectType());
            mContact = new Gson().fromJson(savedInstanceState.getString(ARGUMENT_CONTACT), Contact.class);
        }

        DLog.d(LOG_TAG, "mFavoritesLocalRowId " + mFavoritesLocalRowId);
    }

    /**
     * Called from onCreateNestedBinding between the photo/header bindings and the remaining shared
     * bindings; the subclass returns the binding for the actions bar found inside its own layout.
     */
    abstract protected LayoutAdActionsBinding createLayoutAdActionsBinding( @NonNull final VB binding );

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This setup runs only while mRootView is still null, that is, before onViewCreated stores
        // the first view, so the listeners and the email adapter are attached a single time.
        if( mRootView == null ) {
            mLayoutInflater = inflater;
            // Pull-to-refresh is turned off on detail pages, and the refresh layout is only
            // switched on and off through showRefreshView.
            mSwipeRefreshLayout.setEnabled(false);
            DLog.d(LOG_TAG, "mRootView " + mRootView);
            DLog.d(LOG_TAG, "mAdDetailModel " + mAdDetailModel);

            // This fragment is the single click listener for these views, and onClick tells them
            // apart by view id.
            mBindingAdActions.tvCall.setOnClickListener(this);
            mBindingAdActions.tvShare.setOnClickListener(this);
            mBindingAdActions.tvFavorite.setOnClickListener(this);
            mMergeBindingContactPhoneEmailActions.tvSendEmail.setOnClickListener(this);
            mMergeBindingContactPhoneEmailActions.tvSellerAds.setOnClickListener(this);
            mMergeBindingContactPhoneEmailActions.lvEmails.setAdapter(mEmailsAdapter);
            mMergeBindingContactPhoneEmailActions.tvBlockSeller.setOnClickListener(this);
            mMergeBindingContactPhoneEmailActions.tvReportAd.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);

        // Records the ad as viewed each time the view is created. replace runs an INSERT OR
        // REPLACE, so a row that clashes with an existing one on a unique key replaces it instead
        // of failing.
        ContentValues cv = new ContentValues();
        cv.put("ad_id", mAdId);
        cv.put("section", mSection);
        DBHelper.getInstance().getDatabase().replace("ads_viewed", null, cv);

        // On the first view the view is stored and the ad is loaded. On later view creations,
        // after coming back to this page, no load is started unless the back-stack entry carries a
        // reload flag.
        if( mRootView == null ) {
            mRootView = view;

            startLoadAd();
        }
        else {
            // Another destination can put argument_should_reload_data into the SavedStateHandle of
            // this back-stack entry. The flag is observed once for the current view lifecycle.
            NavController navController = NavHostFragment.findNavController(BaseAdDetailFragment.this);
            final NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
            if( navBackStackEntry != null ) {
                final SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
                if( savedStateHandle.contains("argument_should_reload_data") ) {
                    LiveDataUtil.observeOnce( savedStateHandle.getLiveData("argument_should_reload_data"),
                            getViewLifecycleOwner(),
                            new Observer<Boolean>() {
                                @Override
                                public void onChanged( final Boolean value ) {
                                    DLog.d(LOG_TAG, "onChanged");
                                    DLog.d(LOG_TAG, "value " + value);
                                    // The key is removed before acting on it, so that the same
                                    // flag cannot trigger a second reload on a later view
                                    // creation.
                                    savedStateHandle.remove("argument_should_reload_data");

                                    // Объявление изменилось, требуется перезагрузка данных
                                    if( value ) {
                                        startLoadAd();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Saves the model and contact as JSON strings. Gson writes "null" for a null object, and
     * fromJson turns that back into null on restore, so saving before the first load is handled.
     */
    @Override
    public void onSaveInstanceState( @NonNull final Bundle outState ) {
        outState.putString(ARGUMENT_AD, new Gson().toJson(mAdDetailModel));
        outState.putString(ARGUMENT_CONTACT, new Gson().toJson(mContact));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit, menu);

        // All four owner actions share the isMyAd condition, and the sold item also needs a
        // section other than "parts_auto".
        MenuItem menuItemEdit = menu.findItem(R.id.menu_edit);
        MenuItem menuItemCopy = menu.findItem(R.id.menu_copy);
        MenuItem menuItemSold = menu.findItem(R.id.menu_mark_as_sold);
        MenuItem menuItemDelete = menu.findItem(R.id.menu_delete);

        // isMyAd needs the loaded model, so before the ad arrives all four items stay hidden;
        // initAd calls invalidateOptionsMenu so this method runs again once the ad is loaded.
        menuItemCopy.setVisible( isMyAd() );
        menuItemEdit.setVisible( isMyAd() );
        // Автозапчасти не могут быть помечены, как проданные
        menuItemSold.setVisible( isMyAd() && !mSection.equals("parts_auto") );
        menuItemDelete.setVisible( isMyAd() );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Copy opens the save screen with a duplicate from createAdCopy and a contact cloned
        // through a JSON round trip, so edits made there do not change the objects shown on this
        // page.
        if( item.getItemId() == R.id.menu_copy ) {

            if( mAdDetailModel != null ) {
                Gson gson = new Gson();
                // Копируем, чтобы не редактировалось те же данные, которые сейчас открыты
                Contact contact = gson.fromJson(gson.toJson(mContact), Contact.class);
                AdDetailInterface adDetailModel = mAdDetailModel.createAdCopy();

                Bundle bundle = new Bundle();
                bundle.putString("argument_ad_detail", gson.toJson(adDetailModel));
                bundle.putString("argument_contact", gson.toJson(contact));
                bundle.putString("argument_section", mSection);
                NavHostFragment.findNavController(BaseAdDetailFragment.this).navigate(R.id.action_detail_to_save, bundle);
            }
        }
        else if( item.getItemId() == R.id.menu_edit ) {
            // Edit passes the current model and contact as JSON together with the section; the
            // save screen receives strings, not references to these objects.
            if( mAdDetailModel != null ) {
                Gson gson = new Gson();

                Bundle bundle = new Bundle();
                String json_ad = gson.toJson(mAdDetailModel);
                String json_contact = gson.toJson(mContact);
                bundle.putString("argument_ad_detail", json_ad);
                bundle.putString("argument_contact", json_contact);
                bundle.putString("argument_section", mSection);

                NavHostFragment.findNavController(BaseAdDetailFragment.this).navigate(R.id.action_detail_to_save, bundle);
            }
        }
        else if( item.getItemId() == R.id.menu_mark_as_sold ) {
            // Sends the ad hash to mark it sold. A code of 1000 or more goes to handleApiErrorCode
            // and a lower code shows the server's msg text, so code 0 shows msg and code 1001 is
            // handled as an API error.
            if( mAdDetailModel != null ) {
                showRefreshView( true );
                String login = User.getInstance() != null ? User.getInstance().getEmail() : null;
                mFutureJson = JrRequestHelper.markAdAsSold(getContext(), login, mSection, mAdDetailModel.getHash(), new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted( Exception e, JsonObject result ) {
                        showRefreshView( false );
                        if( e != null ) {
                            e.printStackTrace();
                            DLog.d(LOG_TAG, "e " + e);
                            ToastUtils.showToast( BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                        }
                        else if( result != null ) {
                            DLog.d(LOG_TAG, "result " + result);
                            int apiResultCode = result.get("code").getAsInt();
                            if( apiResultCode >= 1000 ) {
                                handleApiErrorCode( apiResultCode, result, null );
                            }
                            else {
                                String msg = result.get("msg").getAsString();
                                ToastUtils.showToast( BaseAdDetailFragment.this, msg);
                            }
                        }
                    }
                });
            }
        }
        else if( item.getItemId() == R.id.menu_delete ) {
            // The ad is deleted only after the positive button in the confirmation dialog. On a
            // code below 1000 this page is popped from the back stack, and a failing pop is caught
            // and logged.
            if( mAdDetailModel != null ) {
                DialogUtils.showAlertDialog(getContext(), R.string.title_confirm_delete, R.string.message_confirm_delete_ad,
                        R.string.title_delete, R.string.title_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                if( which == DialogInterface.BUTTON_POSITIVE ) {
                                    showRefreshView( true );
                                    String login = User.getInstance() != null ? User.getInstance().getEmail() : null;
                                    mFutureJson = JrRequestHelper.deleteAd(getContext(), login, mSection, mAdDetailModel.getAdId(), mAdDetailModel.getHash(), new FutureCallback<JsonObject>() {
                                        @Override
                                        public void onCompleted(Exception e, JsonObject result) {
                                            showRefreshView( false );
                                            if( e != null ) {
                                                e.printStackTrace();
                                                DLog.d(LOG_TAG, "e " + e);
                                                ToastUtils.showToast( BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                                            }
                                            else if( result != null ) {
                                                DLog.d(LOG_TAG, "result " + result);
                                                int apiResultCode = result.get("code").getAsInt();
                                                if( apiResultCode >= 1000 ) {
                                                    handleApiErrorCode( apiResultCode, result, null );
                                                }
                                                else {
                                                    try {
                                                        NavHostFragment.findNavController(BaseAdDetailFragment.this).popBackStack();
                                                    } catch( Exception e1 ) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
            try {
                PartsCarAdsListFragment fr = (PartsCarAdsListFragment) getParentFragmentManager().findFragmentByTag(PartsCarAdsListFragment.TAG);
                if( fr != null ) {
                    DLog.d(LOG_TAG, "getSelectedItemPosition() " + fr.getSelectedItemPosition());
                }
            } catch( Exception e ) {
                e.printStackTrace();
            }
        }
        // Every branch falls through to the base class, which also receives the items not handled
        // here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the star icon and label from the model's favorite flag: a filled star with the
     * remove text when it is a favorite, an outlined star with the add text otherwise, both tinted
     * with colorPrimary. Nothing happens when the fragment is detached, the view is gone or the ad
     * is not loaded.
     */
    protected void updateFavoritesView() {
        Context context = getContext();
        if( context != null && mBindingAdActions != null && mAdDetailModel != null ) {
            DLog.d(LOG_TAG, "mAdDetailModel.isFavorites() " + mAdDetailModel.isFavorites());
            if( mAdDetailModel.isFavorites() ) {
                mBindingAdActions.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(null,
                        Utilities.setTint(context,
                                ContextCompat.getDrawable(getContext(), R.drawable.ic_star_black_24dp),
                                R.color.colorPrimary),
                        null,
                        null);
                mBindingAdActions.tvFavorite.setText(getResources().getString(R.string.title_favorites_remove));
            }
            else {
                mBindingAdActions.tvFavorite.setCompoundDrawablesWithIntrinsicBounds(null,
                        Utilities.setTint(context,
                                ContextCompat.getDrawable(getContext(), R.drawable.ic_star_border_black_24dp),
                                R.color.colorPrimary),
                        null,
                        null);
                mBindingAdActions.tvFavorite.setText(getResources().getString(R.string.title_favorites_add));
            }
        }
    }

    /**
     * Maps the section to the concrete model class that Gson needs to restore mAdDetailModel. The
     * cases match those in newInstance, and any other section falls back to the parts-auto model.
     */
    private @NonNull Type getObjectType() {
        Class className = null;
        switch( mSection ) {
            case "cars":
                className = AdCarDetailModel.class;
                break;
            case "parts_auto":
                className = AdPartsCarDetailModel.class;
                break;
            case "power":
                className = AdPowerDetailModel.class;
                break;
            case "partspower":
                className = AdPartsPowerDetailModel.class;
                break;
            case "sound":
                className = AdSoundDetailModel.class;
                break;
            case "tuning":
                className = AdTuningDetailModel.class;
                break;
            case "tyre":
                className = AdTyreDetailModel.class;
                break;
            default:
                className = AdPartsCarDetailModel.class;
        }

        return className;
    }

    /**
     * Определяет, является ли объявление объявлением пользователя.
     * @return <code>true</code> если объявление принадлежит пользователю, иначе - <code>false</code>
     */
    private boolean isMyAd() {
        // Ownership is decided by firm id: the user has to be logged in, the ad has to be loaded,
        // and the two firm ids have to be equal.
        if( User.getInstance() != null &&
            User.getInstance().isAuthorized() &&
            mAdDetailModel != null &&
            mAdDetailModel.getIdFirms() == User.getInstance().getIdFirms() ) {
            return true;
        }
        return false;
    }

    protected void initAd() {
        if( mAdDetailModel != null ) {
            // The strip shows preview URLs; tapping an item opens GalleryActivity with the full
            // photo list from getPhotos at the same index.
            setupGalleryWithPhotos( mAdDetailModel.getPhotosPreview() );
        }
        // The subclass fills its own views before the shared contact and phone blocks are built.
        updateAdViews( mAdDetailModel );
        updateContactViews( mContact );
        createPhonesList( mContact );

        // The email and seller-ads group is always shown, while the contact action group is made
        // visible only for ads the user does not own.
        mMergeBindingContactPhoneEmailActions.vgEmailSellerAds.setVisibility( View.VISIBLE );
        if( !isMyAd() ) {
            mMergeBindingContactPhoneEmailActions.vgContactActions.setVisibility( View.VISIBLE );
        }

        // The count text appears only for a positive count, so 15 gives "Просмотров: 15".
        // startLoadAd hides the view beforehand, so a reload that returns zero leaves it hidden.
        if( mAdDetailModel.getCountViews() > 0 ) {
            mMergeBindingCountViews.tvCountViews.setText("Просмотров: " + mAdDetailModel.getCountViews());
            mMergeBindingCountViews.tvCountViews.setVisibility(View.VISIBLE);
        }

        // Menu visibility depends on isMyAd, which only becomes true once the model is loaded, so
        // the options menu is rebuilt here.
        if( getActivity() != null ) {
            // чтобы перезапустить onCreateOptionsMenu
            getActivity().invalidateOptionsMenu();
        }
    }

    protected void startLoadAd() {
        DLog.d(LOG_TAG, "startLoadAd");
        // Returns early when detached or without a view. This matters because the method is also
        // called from the retry dialog and from the reload observer, which can fire after the view
        // is gone.
        if( !isAdded() || getView() == null ) {
            return;
        }

        // Hides the ad block, contact block, email button and view count until the response
        // arrives, so that a reload does not show stale content while it is loading.
        showRefreshView(true);
        getViewGroupAd().setVisibility(View.GONE);
        mMergeBindingContactPhoneEmailActions.vgContact.setVisibility( View.GONE );
        mMergeBindingContactPhoneEmailActions.tvSendEmail.setVisibility( View.GONE );
        mMergeBindingCountViews.tvCountViews.setVisibility( View.GONE );

        String login = User.getInstance() != null ? User.getInstance().getEmail() : null;
        // Every request in this class stores its future in the same mFutureJson field, which
        // therefore holds the one that was started last.
        mFutureJson = JrRequestHelper.getAdData(getContext(), login, mSection, mAdId, new FutureCallback<JsonElement>() {
            @Override
            public void onCompleted( Exception e, JsonElement result ) {
                if( e != null ) {
                    DLog.d(LOG_TAG, "e " + e.toString());
                    e.printStackTrace();
                    // The listener passed to handleException retries the whole load when its
                    // positive button is pressed.
                    handleException( e, true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {
                            if( which == DialogInterface.BUTTON_POSITIVE ) {
                                startLoadAd();
                            }
                        }
                    });
                }
                else if( result != null ) {
                    DLog.d(LOG_TAG, "result " + result);

                    // A non-empty JSON object is parsed as an ad. An empty object, or an element
                    // that is not an object, is treated as an ad that can no longer be shown, and
                    // a closing dialog appears.
                    if( result.isJsonObject() && result.getAsJsonObject().size() > 0 ) {
                        // createAdWithContact has to set mAdDetailModel and mContact before initAd
                        // reads them.
                        createAdWithContact( result.getAsJsonObject() );

                        initAd();

                        // Archived or sold ads, meaning state "archive" or saled equal to 1, hide
                        // the contact block, the call button and the email button and show a
                        // notice instead. This overrides the visibility that initAd has just set.
                        if( mAdDetailModel != null && (mAdDetailModel.getState().equals("archive") || mAdDetailModel.getSaled() == 1) ) {
                            mMergeBindingContactPhoneEmailActions.vgContact.setVisibility( View.GONE );
                            mBindingAdActions.tvCall.setVisibility( View.GONE );
                            mMergeBindingContactPhoneEmailActions.tvSendEmail.setVisibility( View.GONE );

                            // Picks the sold title when saled is 1 and the archive title
                            // otherwise. Both are swapped for the with-button variants below when
                            // clickParam is not empty, and only then is a click listener attached.
                            String title = getString(mAdDetailModel.getSaled() == 1 ? R.string.title_ad_sold : R.string.title_ad_in_archive);
                            // Контакты архивного объявления можно запросить, только если имеется clickParam
                            if( !TextUtils.isEmpty(mAdDetailModel.getClickParam()) ) {
                                mMergeBindingContactPhoneEmailActions.tvNotifyArchiveAd.setOnClickListener( BaseAdDetailFragment.this );
                                title = getString(mAdDetailModel.getSaled() == 1 ? R.string.title_ad_sold_with_button : R.string.title_ad_in_archive_with_button);
                            }
                            mMergeBindingContactPhoneEmailActions.tvNotifyArchiveAd.setText(title);
                            mMergeBindingContactPhoneEmailActions.tvNotifyArchiveAd.setVisibility( View.VISIBLE );
                        }
                        else {
                            // For live ads the contact and email views are shown and the notice is
                            // hidden, which also clears a notice left by an earlier load of the
                            // same page.
                            mMergeBindingContactPhoneEmailActions.vgContact.setVisibility( View.VISIBLE );
                            mMergeBindingContactPhoneEmailActions.tvSendEmail.setVisibility( View.VISIBLE );
                            mMergeBindingContactPhoneEmailActions.tvNotifyArchiveAd.setVisibility( View.GONE );
                        }
                    }
                    else {
                        // Объявление удалено (продано) и невозможно получить детальные данные
                        DialogUtils.showAlertDialog(getContext(), R.string.title_dialog_ad_sold, R.string.message_dialog_ad_sold, 0, R.string.title_close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    NavHostFragment.findNavController(BaseAdDetailFragment.this).popBackStack();
                                }
                            }
                        });
                    }
                }
                // Reached after the error branch, the result branch and a null result alike, so
                // each of these ends with the progress indicator off.
                showRefreshView( false );
            }
        });
    }

    protected void setupGalleryWithPhotos( final ArrayList<String> photosURLList ) {
        DLog.d(LOG_TAG, "setupGalleryWithPhotos");
        DLog.d(LOG_TAG, "photosURLList " + photosURLList);
        final RecyclerView recyclerView = mMergeBindingAdPhotos.rvGallery;
        final TextView tvPhotoCounter = mMergeBindingAdPhotos.tvPhotoCounter;

        // Null and empty lists are treated alike: the gallery group is hidden and the no-photo
        // placeholder is shown.
        if( photosURLList == null || photosURLList.size() == 0  ) {
            mMergeBindingAdPhotos.vgGalleryPhotoCounter.setVisibility( View.GONE );
            mMergeBindingAdPhotos.viewNoPhoto.setVisibility(View.VISIBLE);
            return;
        }

        final RecyclerViewAdapter<String> recyclerViewAdapter =  new RecyclerViewAdapter<String>( photosURLList );
        // A horizontal linear layout with a PagerSnapHelper makes the photo strip swipe one photo
        // per page.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // attachToRecyclerView throws IllegalStateException when the RecyclerView already has an
        // OnFlingListener, which happens when this method runs again on the same view during a
        // reload; the exception is logged and the helper attached earlier remains.
        try {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView( recyclerView );
        } catch(Exception e ) {
            DLog.d(LOG_TAG, "e " + e );
            e.printStackTrace();
        }
        recyclerView.setAdapter(recyclerViewAdapter);
        // Taps on a photo reach onClickItem through this listener, and long presses reach
        // onLongClickItem.
        recyclerView.addOnItemTouchListener(new RecyclerItemListener( getContext(), recyclerView, BaseAdDetailFragment.this ) );

        // The counter appears only for two or more photos. It starts at "1/N" for the first photo
        // and is updated on scroll.
        if( recyclerViewAdapter.getItemCount() > 1 ) {
            tvPhotoCounter.setVisibility(View.VISIBLE);
            tvPhotoCounter.setText("1" + "/" + Integer.toString(recyclerViewAdapter.getItemCount()));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The counter changes only once a photo is fully visible. During a partial
                    // swipe the call returns -1 (RecyclerView.NO_POSITION) and the text stays as
                    // it was; with the third of five photos fully visible it shows "3/5".
                    int visibleItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    DLog.d(LOG_TAG, "linearLayoutManager.findFirstCompletelyVisibleItemPosition() " + visibleItemPos);
                    if( visibleItemPos > -1 ) {
                        tvPhotoCounter.setText(Integer.toString(visibleItemPos + 1) + "/" + Integer.toString(recyclerViewAdapter.getItemCount()));
                    }
                }
            });
        }
        else {
            tvPhotoCounter.setVisibility(View.GONE);
        }

        mMergeBindingAdPhotos.viewNoPhoto.setVisibility(View.GONE);
        mMergeBindingAdPhotos.vgGalleryPhotoCounter.setVisibility( View.VISIBLE );
        DLog.d(LOG_TAG, "mMergeBindingAdPhotos.vgGalleryPhotoCounter.getVisibility() " + mMergeBindingAdPhotos.vgGalleryPhotoCounter.getVisibility());
        DLog.d(LOG_TAG, "recyclerView.getVisibility() " + recyclerView.getVisibility());
    }

    /**
     * Called from initAd with the model as it is at that moment, after the gallery has been set up
     * and before the contact views.
     */
    protected abstract void updateAdViews( AdDetailInterface adDetailModel );

    /**
     * Each contact section is shown only when its data exists, and nothing is hidden here, so the
     * hiding done earlier decides what stays invisible. A company name gets the "Компания "
     * prefix.
     */
    protected void updateContactViews( Contact contact ) {
        if( contact != null ) {
            if( !TextUtils.isEmpty( contact.getName() ) ) {
                mMergeBindingContactPhoneEmailActions.vgContactName.setVisibility(View.VISIBLE);
                mMergeBindingContactPhoneEmailActions.tvContactName.setText(contact.isCompany() ? "Компания " + contact.getName() : contact.getName());
            }
            // The title for unconfirmed phones appears only for private sellers who have at least
            // one such phone.
            if( !contact.getPhonesNoConfirmList().isEmpty() && !contact.isCompany() ) {
                mMergeBindingContactPhoneEmailActions.tvPhonesNoConfirmTitle.setVisibility(View.VISIBLE);
            }
            if( contact.isCanSendMailToSeller() ) {
                mMergeBindingContactPhoneEmailActions.tvSendEmail.setVisibility(View.VISIBLE);
            }
            if( contact.isCompany() ) {
                mMergeBindingContactPhoneEmailActions.tvSellerAds.setVisibility(View.VISIBLE);
            }
            // Emails are shown only when the list is not null, not empty and not marked hidden by
            // the seller.
            if( contact.getEmailsList() != null && !contact.getEmailsList().isEmpty() && !contact.isHideEmail() ) {
                mMergeBindingContactPhoneEmailActions.vgContactEmail.setVisibility(View.VISIBLE);
                mEmailsAdapter.addAll(contact.getEmailsList(), true);
            }
            if( !TextUtils.isEmpty( contact.getInfo() ) ) {
                mMergeBindingContactPhoneEmailActions.vgContactInfo.setVisibility(View.VISIBLE);
                mMergeBindingContactPhoneEmailActions.tvContactInfo.setText(contact.getInfo());
            }
            // The cooperation date lives inside the name group, so that group is shown even when
            // the contact has no name.
            if( !TextUtils.isEmpty( contact.getDateCoop() ) ) {
                mMergeBindingContactPhoneEmailActions.vgContactName.setVisibility(View.VISIBLE);
                mMergeBindingContactPhoneEmailActions.tvContactDateCoop.setText(contact.getDateCoop());
            }
        }
        // The contact group is made visible even for a null contact; startLoadAd and the archive
        // branch hide it again afterwards when needed.
        mMergeBindingContactPhoneEmailActions.vgContact.setVisibility( View.VISIBLE );
    }

    /**
     * Companies get plain phone adapters and private sellers get the confirm and no-confirm
     * variants. The adapters share one listener that copies a number to the clipboard, while a row
     * click goes to onItemClick and dials it. A null contact leaves the lists unchanged.
     */
    protected void createPhonesList( final Contact contact ) {
        if( contact != null ) {
            final Context context = getContext();
            OnAdapterClickListener onAdapterClickListener = new OnAdapterClickListener() {
                @Override
                public void onClick( final ListAdapter adapter, final View view, final int position ) {
                    Utilities.copyTextToClipboard(context, (CharSequence) adapter.getItem(position));
                    ToastUtils.showToast( BaseAdDetailFragment.this, "Телефон скопирован");
                }
            };

            if( contact.isCompany() ) {
                mPhonesConfirmAdapter = new AdPhonesListAdapter(contact.getPhonesConfirmFormattedList(), onAdapterClickListener);
                mPhonesNoConfirmAdapter = new AdPhonesListAdapter(contact.getPhonesNoConfirmList(), onAdapterClickListener);
            }
            else {
                mPhonesConfirmAdapter = new AdPhonesConfirmListAdapter(contact.getPhonesConfirmFormattedList(), onAdapterClickListener);
                mPhonesNoConfirmAdapter = new AdPhonesNoConfirmListAdapter(contact.getPhonesNoConfirmList(), onAdapterClickListener);
            }
            mMergeBindingContactPhoneEmailActions.lvPhonesConfirm.setAdapter(mPhonesConfirmAdapter);
            mMergeBindingContactPhoneEmailActions.lvPhonesConfirm.setOnItemClickListener(this);
            mMergeBindingContactPhoneEmailActions.lvPhonesNoConfirm.setAdapter(mPhonesNoConfirmAdapter);
            mMergeBindingContactPhoneEmailActions.lvPhonesNoConfirm.setOnItemClickListener(this);

            // With no phones at all the phone group is hidden; with only confirmed phones the
            // unconfirmed list is hidden and the group is shown; with any unconfirmed phone both
            // the list and the group are shown.
            if( mPhonesNoConfirmAdapter.isEmpty() ) {
                if( mPhonesConfirmAdapter.isEmpty() ) mMergeBindingContactPhoneEmailActions.vgContactPhone.setVisibility( View.GONE );
                else {
                    mMergeBindingContactPhoneEmailActions.lvPhonesNoConfirm.setVisibility( View.GONE );
                    mMergeBindingContactPhoneEmailActions.vgContactPhone.setVisibility( View.VISIBLE );
                }
            }
            else {
                mMergeBindingContactPhoneEmailActions.lvPhonesNoConfirm.setVisibility( View.VISIBLE );
                mMergeBindingContactPhoneEmailActions.vgContactPhone.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     * Handles both add and remove with one callback. On success it flips the model's flag, mirrors
     * the change in the local favorites tables through the content resolver, and refreshes the
     * star and label.
     */
    private void addToFavorites(final boolean isAdd, final long categoryId, final String categoryName, final String categoryInfo) {
        FutureCallback future = new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (e != null) {
                    DLog.d(LOG_TAG, "e " + e);
                    e.printStackTrace();
                    ToastUtils.showToast( BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                } else if (result != null) {
                    DLog.d(LOG_TAG, "result " + result);
                    // A missing code counts as 0, which is handled as success.
                    int apiResultCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                    if( apiResultCode >= 1000 ) {
                        handleApiErrorCode( apiResultCode, result, null );
                    }
                    else {
                        // The flag is toggled rather than set from isAdd, so it changes once per
                        // successful call.
                        mAdDetailModel.setFavorites( !mAdDetailModel.isFavorites() );

                        ContentResolver cr = JrApplication.getInstance().getContentResolver();
                        if (isAdd) {
                            // The server reply is parsed into a Favorite. Its category id is kept
                            // on the model, so a later removal from onClick sends that category.
                            Favorite favorite = new Favorite(result);
                            mAdDetailModel.setIdFavCategory(favorite.getCategoryId());
                            ContentValues cv = favorite.getContentValues();
                            cv.put("login", User.getInstance().getEmail());
                            cr.insert(JrProvider.CONTENT_URI_FAVORITES, cv);

                            // Если это новая категория, то добавляем ее в БД
                            if (categoryId == -1L) {
                                ContentValues cv1 = new ContentValues();
                                cv1.put("category_id", Long.valueOf(favorite.getCategoryId()));
                                cv1.put("category_name", categoryName);
                                cv1.put("login", User.getInstance().getEmail());
                                cr.insert(JrProvider.CONTENT_URI_FAVORITES_CATEGORIES, cv1);
                            }

                            // When the page was opened from an entry of the previous-favorites
                            // table, that local row is deleted once the ad is added.
                            if( mFavoritesLocalRowId != null ) {
                                cr.delete(JrProvider.CONTENT_URI_FAVORITES_PREV, "_id = ?", new String[]{String.valueOf(mFavoritesLocalRowId)});
                            }
                        } else {
                            // Removal resets the category to -1 and deletes the local favorites
                            // rows matching this login and ad id.
                            mAdDetailModel.setIdFavCategory(-1L);
                            int deletedCount = cr.delete(JrProvider.CONTENT_URI_FAVORITES,
                                    "login = ? AND ad_id = ?",
                                    new String[]{User.getInstance().getEmail(), mAdId});
                            DLog.d(LOG_TAG, "deleted " + deletedCount);
                        }
                        updateFavoritesView();
                        if( mAlertDialogCategories != null ) mAlertDialogCategories.dismiss();
                    }
                }
                // The button is re-enabled after errors, null results and successes alike, having
                // been disabled before the request was sent.
                mBindingAdActions.tvFavorite.setEnabled(true);
            }
        };

        // A request is sent only while the fragment is visible and the ad is loaded; otherwise
        // nothing is sent and the button stays enabled.
        if( isVisible() && mAdDetailModel != null ) {
            String login = User.getInstance() != null ? User.getInstance().getEmail() : null;
            String idListing = mAdId;

            mBindingAdActions.tvFavorite.setEnabled( false );
            if( isAdd ) {
                mFutureJson = JrRequestHelper.favoritesAdd(getContext(), login, idListing, mAdDetailModel.getIdFavType(), categoryId, categoryName, categoryInfo, future);
            }
            else {
                mFutureJson = JrRequestHelper.favoritesRemove(getContext(), login, idListing, mAdDetailModel.getIdFavType(), categoryId, future);
            }
        }
    }

    @Override
    public void onClick( final View v ) {
        DLog.d(LOG_TAG, "onClick");
        switch( v.getId() ) {
            case R.id.tvFavorite:
                // Logged-in users remove an existing favorite directly or pick a category in
                // FavoritesDialogFragment, whose result comes back through onFragmentResult and
                // leads to addToFavorites with isAdd true.
                if( mAdDetailModel != null && isVisible() ) {
                    if( User.getInstance() != null && User.getInstance().isAuthorized() ) {
                        if( mAdDetailModel.isFavorites() ) {
                            addToFavorites( false, mAdDetailModel.getIdFavCategory(), null, null );
                        }
                        else {
                            new FavoritesDialogFragment().show( getParentFragmentManager(), FavoritesDialogFragment.TAG );
                        }
                    }
                    else {
                        // Guests first get the login dialog. After a successful login,
                        // performClick enters this handler again, which then takes the authorized
                        // branch; a failed login shows the message.
                        try {
                            FragmentManager fm = getParentFragmentManager();
                            final LoginDialogFragment dialog = new LoginDialogFragment();
                            final FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            dialog.show(fragmentTransaction, LoginDialogFragment.TAG, new CustomHandler() {
                                @Override
                                public void onCompleted(boolean success, String msg) {
                                    if( success ) {
                                        dialog.dismiss();
                                        v.performClick();   // рекурсия
                                    }
                                    else {
                                        ToastUtils.showToast( BaseAdDetailFragment.this, msg);
                                    }
                                }
                            });
                        } catch( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.tvShare:
                // Shares the ad URL through the system share flow.
                if( mAdDetailModel != null ) Utilities.shareContent(getContext(), mAdDetailModel.getAdUrl());
                break;

            case R.id.tvCall:
                if( mContact != null ) {
                    // The phone choice dialog receives the whole contact and is shown on the
                    // parent fragment manager.
                    PhoneDialogFragment.newInstance(mContact).show( getParentFragmentManager(), PhoneDialogFragment.TAG );
                }
                break;

            case R.id.tvSendEmail:
                if( mAdDetailModel != null && mContact != null && isVisible() ) {
                    // E-mail скрыт или продавец не компания: письмо отправляется через сервер
                    if (mContact.isHideEmail() || !mContact.isCompany()) {
                        final LayoutSendEmailBinding bindingSendEmail = LayoutSendEmailBinding.inflate(mLayoutInflater, null, false);
                        ScrollView rootView = bindingSendEmail.getRoot();

                        // The positive button is added with a null listener, and its own click
                        // listener is set after show, so the dialog stays open when validation
                        // fails; getButton only returns the buttons once the dialog has been
                        // shown.
                        final AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(getContext(), 0, rootView, getString(R.string.title_send_email), null);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.title_send), (DialogInterface.OnClickListener) null);

                        if (User.getInstance() != null && User.getInstance().isAuthorized()) {
                            // For a logged-in user the reply address is prefilled from the account
                            // email.
                            bindingSendEmail.etEmail.setText(User.getInstance().getEmail());
                        }

                        alertDialog.show();

                        final Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        final Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String email = bindingSendEmail.etEmail.getText().toString().trim();
                                String question = bindingSendEmail.etQuestion.getText().toString().trim();
                                String tel = bindingSendEmail.etInfo.getText().toString().trim();

                                boolean fieldsError = false;
                                // Each empty field gets an error. When both are empty, the email
                                // field is checked last, so it ends up with the focus.
                                if (TextUtils.isEmpty(question) || TextUtils.isEmpty(email)) {
                                    fieldsError = true;
                                    if (TextUtils.isEmpty(question)) {
                                        bindingSendEmail.etQuestion.setError("Поле не может быть пустым");
                                        bindingSendEmail.etQuestion.requestFocus();
                                    }
                                    if (TextUtils.isEmpty(email)) {
                                        bindingSendEmail.etEmail.setError("Поле не может быть пустым");
                                        bindingSendEmail.etEmail.requestFocus();
                                    }
                                } else {
                                    bindingSendEmail.etQuestion.setError(null);
                                    bindingSendEmail.etEmail.setError(null);
                                    // Both buttons are disabled while the request runs and
                                    // re-enabled in the callback whatever the outcome; only a
                                    // success closes the dialog.
                                    positive.setEnabled(false);
                                    negative.setEnabled(false);
                                }
                                if (!fieldsError) {
                                    bindingSendEmail.vgProgress.setVisibility(View.VISIBLE);
                                    mFutureJson = JrRequestHelper.sendMailToSeller(getContext(), mAdDetailModel.getAdId(), mSection, question, email, tel, new FutureCallback<JsonObject>() {
                                        @Override
                                        public void onCompleted(Exception e, JsonObject result) {
                                            if (e != null) {
                                                e.printStackTrace();
                                                ToastUtils.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                                            } else if (result != null) {
                                                DLog.d(LOG_TAG, "result " + result);
                                                // A missing code counts as 0, and a missing msg is
                                                // replaced by a default success text.
                                                int apiResultCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                                                if (apiResultCode >= 1000) {
                                                    handleApiErrorCode(apiResultCode, result, null);
                                                } else {
                                                    alertDialog.dismiss();
                                                    String msg = result.get("msg") != null ? result.get("msg").getAsString() : "Успешно отправлено";
                                                    ToastUtils.showToast(BaseAdDetailFragment.this, msg);
                                                }
                                            }
                                            negative.setEnabled(true);
                                            positive.setEnabled(true);
                                            bindingSendEmail.vgProgress.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        });
                    }
                    else {
                        // E-mail компании открыт, поэтому открываем почтовый клиент
                        Utilities.sendEmail(getActivity(), mContact.getEmailsList(),
                                "Вопрос по объявлению " + mAdDetailModel.getAdId() + " на сайте adsite.example",
                                "\n\n\nСсылка:\n" + mAdDetailModel.getAdUrl());

                    }
                }
                break;

            case R.id.tvSellerAds:
                // Searching the seller's ads is allowed only when the navigation graph starts at
                // one of the four listed destinations; in any other graph the click does nothing.
                if(mContact != null ) {
                    NavController navController = Navigation.findNavController(v);
                    DLog.d(LOG_TAG, "navController.getGraph().getStartDestination() " + navController.getGraph().getStartDestination());
                    DLog.d(LOG_TAG, "navController.getGraph().getStartDestinationName " + getResources().getResourceName(navController.getGraph().getStartDestination()));

                    int startDestination = navController.getGraph().getStartDestination();
                    if( startDestination == R.id.categoriesFragment ||
                        startDestination == R.id.favoritesFragment ||
                        startDestination == R.id.subscriptionsFragment ||
                        startDestination == R.id.searchListFragment ) {

                        // The search screen receives the section, the seller-search mode and the
                        // seller info for this section as JSON.
                        Bundle args = new Bundle();
                        args.putString("argument_section", mSection);
                        args.putString("argument_search_mode", "search_seller_ads");
                        args.putString("argument_seller_info", new Gson().toJson(mContact.getSellerInfo(mSection)));
                        // Clears the town state kept under the seller-search key before
                        // navigating.
                        TownInfo.getInstance("search_seller_ads").reset();
                        NavUtils.navigate(4, mSection, navController, args);
                    }
                }
                break;

            case R.id.tvBlockSeller: {
                // Blocks the seller by firm id, contact id and notice type. On success a snackbar
                // offers an undo that deletes the blacklist entry using the id from the reply.
                if (mAdDetailModel != null && mContact != null && isVisible()) {
                    // Если выбрал "заблокировать", но не авторизован, то нужно сначала авторизоваться
                    if( User.getInstance() != null && User.getInstance().isAuthorized() ) {
                        String login = User.getInstance() != null ? User.getInstance().getEmail() : null;
                        showRefreshView(true);
                        // The block button stays disabled until the callback, which re-enables it
                        // and hides progress on every outcome.
                        mMergeBindingContactPhoneEmailActions.tvBlockSeller.setEnabled(false);
                        mFutureJson = JrRequestHelper.blackListAdd(getContext(), login,
                                mAdDetailModel.getIdFirms(),
                                mContact.getId(),
                                mAdDetailModel.getNoticeType(),
                                null,
                                new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                if (e != null) {
                                    e.printStackTrace();
                                    DLog.d(LOG_TAG, "e " + e);
                                    ToastUtils.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                                } else if (result != null) {
                                    DLog.d(LOG_TAG, "result " + result);
                                    int apiResultCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                                    if (apiResultCode >= 1000) {
                                        // Error codes here show the server message, or a fallback
                                        // text, instead of going through handleApiErrorCode.
                                        String msg = result.get("msg") != null ? result.get("msg").getAsString() : "Произошла ошибка";
                                        ToastUtils.showToast(BaseAdDetailFragment.this, msg);
                                    } else {
                                        Utilities.showSnackbarWithAction(mRootView,
                                                "Продавец заблокирован",
                                                Snackbar.LENGTH_LONG,
                                                "Отменить", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        showRefreshView(true);
                                                        mFutureJson = JrRequestHelper.blackListDelete(getContext(),
                                                                login,
                                                                result.get("id").getAsLong(),
                                                                new CustomHandler() {
                                                                    @Override
                                                                    public void onCompleted(boolean success, String msg, int apiResultCode) {
                                                                        // The undo reports only failures that carry a
                                                                        // positive API code; any other failure just stops
                                                                        // the progress indicator.
                                                                        if (!success && apiResultCode > 0) {
                                                                            handleApiErrorCode(apiResultCode, msg, null);
                                                                        }
                                                                        showRefreshView(false);
                                                                    }
                                                                });
                                                    }
                                                });
                                    }
                                }
                                showRefreshView(false);
                                mMergeBindingContactPhoneEmailActions.tvBlockSeller.setEnabled(true);
                            }
                        });
                    }
                    else {
                        // Same login-then-retry flow as for favorites: after a successful login
                        // the click is performed again.
                        try {
                            FragmentManager fm = getParentFragmentManager();
                            final LoginDialogFragment dialog = new LoginDialogFragment();
                            final FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            dialog.show(fragmentTransaction, LoginDialogFragment.TAG, new CustomHandler() {
                                @Override
                                public void onCompleted(boolean success, String msg) {
                                    if( success ) {
                                        dialog.dismiss();
                                        v.performClick();   // рекурсия
                                    }
                                    else {
                                        ToastUtils.showToast( BaseAdDetailFragment.this, msg);
                                    }
                                }
                            });
                        } catch( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            case R.id.tvReportAd:
                // Complaints need a logged-in user. The text typed into etReport is sent together
                // with the ad id and notice type.
                if( mAdDetailModel != null && isVisible()) {
                    if( User.getInstance() != null && User.getInstance().isAuthorized() ) {
                        View view = mLayoutInflater.inflate(R.layout.layout_edittext, null);
                        final AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(getContext(), 0, view, "Пожаловаться на объявление", null);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.title_report), (DialogInterface.OnClickListener) null);
                        alertDialog.show();

                        final Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        // As with the email dialog, the button's own listener keeps the dialog
                        // open while the text is empty.
                        positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final EditText et = alertDialog.findViewById(R.id.etReport);
                                String value = et.getText().toString().trim();

                                boolean fieldsError = false;
                                if( TextUtils.isEmpty(value) ) {
                                    fieldsError = true;
                                    et.setError("Поле не может быть пустым");
                                    et.requestFocus();
                                }
                                else {
                                    et.setError( null );
                                }

                                if( !fieldsError ) {
                                    showRefreshView(true);
                                    positive.setEnabled(false);
                                    mFutureJson = JrRequestHelper.complain(getContext(), User.getInstance().getEmail(), mAdDetailModel.getAdId(), mAdDetailModel.getNoticeType(), et.getText().toString().trim(), new FutureCallback<JsonObject>() {
                                        @Override
                                        public void onCompleted(Exception e, JsonObject result) {
                                            // On a network error only the button is re-enabled, so
                                            // the user can retry with the dialog still open; any
                                            // API reply, error code or success, closes it.
                                            if( e != null ) {
                                                e.printStackTrace();
                                                ToastUtils.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                                                positive.setEnabled(true);
                                            }
                                            else {
                                                DLog.d(LOG_TAG, "result " + result);

                                                int apiResultCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                                                if (apiResultCode >= 1000) {
                                                    alertDialog.dismiss();
                                                    handleApiErrorCode(apiResultCode, result, null);
                                                }
                                                else {
                                                    alertDialog.dismiss();
                                                    String msg = result.get("msg") != null ? result.get("msg").getAsString() : "Успешно отправлено";
                                                    ToastUtils.showToast(BaseAdDetailFragment.this, msg);
                                                }
                                            }
                                            showRefreshView( false );
                                        }
                                    });
                                }
                            }
                        });
                    }
                    else {
                        // Guests log in first, and a successful login repeats the click.
                        try {
                            FragmentManager fm = getParentFragmentManager();
                            final LoginDialogFragment dialog = new LoginDialogFragment();
                            final FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            dialog.show(fragmentTransaction, LoginDialogFragment.TAG, new CustomHandler() {
                                @Override
                                public void onCompleted(boolean success, String msg) {
                                    if( success ) {
                                        dialog.dismiss();
                                        v.performClick();   // рекурсия
                                    }
                                    else {
                                        ToastUtils.showToast( BaseAdDetailFragment.this, msg);
                                    }
                                }
                            });
                        } catch( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.tvNotifyArchiveAd:
                // Requests the contacts of an archived or sold ad using its click param;
                // startLoadAd attaches this listener only when that param is not empty.
                if( mAdDetailModel != null && isVisible() ) {
                    String login = User.getInstance() != null ? User.getInstance().getEmail() : null;

                    showRefreshView( true );
                    mFutureJson = JrRequestHelper.getContactArchiveAd(getContext(), login, mAdDetailModel.getClickParam(), new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            if( e != null ) {
                                e.printStackTrace();
                                ToastUtils.showToast(BaseAdDetailFragment.this, Utilities.getErrorMessage(e));
                            }
                            else if( result != null ) {
                                DLog.d(LOG_TAG, "result " + result);

                                int apiResultCode = result.get("code") != null ? result.get("code").getAsInt() : 0;
                                if (apiResultCode >= 1000) {
                                    // Error codes show the server message, or a fallback text
                                    // saying the contacts could not be fetched.
                                    String msg = result.get("msg") != null ? result.get("msg").getAsString() : "Не удалось получить контакты.";
                                    ToastUtils.showToast(BaseAdDetailFragment.this, msg);
                                }
                                else {
                                    // On success the contacts object updates mContact in place and
                                    // the contact and phone views are rebuilt; then the call and
                                    // email buttons return and the notice is hidden.
                                    JsonObject contactJson = result.get("contacts").getAsJsonObject();
                                    if( contactJson != null && !contactJson.isJsonNull() ) {
                                        mContact.update(contactJson);

                                        updateContactViews( mContact );
                                        createPhonesList( mContact );

                                        mBindingAdActions.tvCall.setVisibility( View.VISIBLE );
                                        mMergeBindingContactPhoneEmailActions.tvSendEmail.setVisibility( View.VISIBLE );
                                        mMergeBindingContactPhoneEmailActions.tvNotifyArchiveAd.setVisibility( View.GONE );
                                    }
                                }
                            }
                            showRefreshView( false );
                        }
                    });
                }
                break;
        }
    }

    /**
     * A long press on a photo does nothing.
     */
    @Override
    public void onLongClickItem( RecyclerView recyclerView, View view, int position, long id ) {

    }

    /**
     * Opens the full-screen gallery at the tapped index, using the full photo list while the strip
     * shows previews.
     */
    @Override
    public void onClickItem(final RecyclerView recyclerView, final View view, final int position, long id) {
        GalleryActivity.start(getActivity(), mAdDetailModel.getPhotos(), position, true);
    }

    /**
     * Звонок по нажатию на телефон в списках телефонов.
     */
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        DLog.d(LOG_TAG, "onItemClick");
        // All four list ids share the dial action: the item at the position is the phone string,
        // which is passed to makePhoneCall.
        switch( parent.getId() ) {
            case R.id.lvPhonesConfirm:
            case R.id.lvPhonesNoConfirm:
            case R.id.lvPhonesConfirm1:
            case R.id.lvPhonesNoConfirm1:
                String phone = (String) parent.getItemAtPosition(position);
                Utilities.makePhoneCall(getContext(), phone);
                break;
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        // Listens on the parent fragment manager, the same one FavoritesDialogFragment is shown on
        // in onClick, with the listener tied to this fragment's lifecycle.
        final FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.setFragmentResultListener( "req_key_favorites_dialog_fragment", this, this );
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        DLog.d(LOG_TAG, "onFragmentResult");
        DLog.d(LOG_TAG, "requestKey " + requestKey);
        DLog.d(LOG_TAG, "result " + result);

        // Only an explicit true add flag leads to an add. The category id can be -1 for a newly
        // created category, and the category info is passed as null.
        if( requestKey.equals( "req_key_favorites_dialog_fragment" ) ) {
            if (result.getBoolean("key_should_add_to_favorites", false) ) {
                addToFavorites(true, result.getLong("key_favorites_category_id"), result.getString("key_favorites_category_name"), null);
            }
        }
    }

    /**
     * Receives the non-empty object from startLoadAd and is expected to fill mAdDetailModel and
     * mContact; initAd runs right after it and reads both.
     */
    protected abstract void createAdWithContact(final JsonObject root);

    /**
     * Container of the section-specific ad views, which startLoadAd hides while a load is in
     * progress.
     */
    protected abstract ViewGroup getViewGroupAd();

}
