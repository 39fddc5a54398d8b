/*
 * Lists car-parts ads, picks the title from the search mode, and restores the list from JSON
 * cached in the view model. When the navigation state calls for it, it takes over the back button
 * to pop the nav back stack. The back callback is tied to the view lifecycle, and whether it is
 * enabled is decided once in onViewCreated. setupViewsVisibility only refreshes the options menu.
 */
package ru.norlemex.android.screens.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsCarListAdapter;
import ru.norlemex.android.adapters.json.ClassTypeAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.ListItemAdBinding;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModel;
import ru.norlemex.android.models.item.ItemPartsCarModel;
import ru.braremex.utils.DLog;

public class PartsCarAdsListFragment extends BaseAdsListFragment<AdModel<ItemPartsCarModel>, ListItemAdBinding> {

    public static final String TAG = PartsCarAdsListFragment.class.getSimpleName();

    @Override
    protected CharSequence getActionBarTitle() {
        // Subscription mode is checked before seller mode, so a mode that matches both gets the
        // fixed subscription title.
        if (Search.isSubscriptionAdsMode(mSearchMode)) {
            return "Подписка";
        }

        if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            String title = null;
            // Seller mode falls back to a null title when the params hold no seller info.
            if (params.getSellerInfo() != null) {
                title = params.getSellerInfo().getName();
            }
            return title;
        }

        return getString(Search.isMyAdsMode(mSearchMode) ? R.string.ads_parts_auto_my : R.string.ads_parts_auto);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // findNavController throws IllegalStateException if this fragment is not hosted inside a
        // NavHostFragment.
        NavController navController = NavHostFragment.findNavController(this);
        // Evaluated once per view. The callback's enabled state is not updated afterwards.
        boolean subscriptionsScreenShouldReload = subscriptionsScreenShouldReload(navController);
        // Back press is handled here only when the subscriptions screen needs reloading
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(subscriptionsScreenShouldReload) {
            @Override
            public void handleOnBackPressed() {
                // popBackStack returns false when there is nothing to pop, and that result is only
                // logged.
                boolean isPopped = navController.popBackStack();
                DLog.d(LOG_TAG, "isPopped " + isPopped);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void createListAdapter() {
        mAdsAdapter = new AdsPartsCarListAdapter(new ArrayList<>());
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        // Restores only on recreation with a view model present. Empty or null JSON leaves the new
        // adapter empty.
        if (savedInstanceState != null) {
            if (viewModel != null) {
                String json = viewModel.getSavedJsonAdsList();
                DLog.d(LOG_TAG, "json " + json);
                if (!TextUtils.isEmpty(json)) {
                    // The TypeToken keeps the generic element type, so Gson produces
                    // AdModel<ItemPartsCarModel> entries.
                    Type listType = new TypeToken<List<AdModel<ItemPartsCarModel>>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().registerTypeAdapter(Class.class, new ClassTypeAdapter()).create();
                    List<AdModel<ItemPartsCarModel>> cached = gson.fromJson(json, listType);
                    mAdsAdapter.addAll(cached);
                }
            }
        }
    }

    @Override
    protected void setupViewsVisibility() {
        // Asks the activity to rebuild its options menu, so onPrepareOptionsMenu runs again. This
        // is skipped when the fragment is detached.
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        // Asks for the action bar's up arrow on this screen.
        return true;
    }
}
