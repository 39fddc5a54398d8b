/*
 * Lists car-parts ads for the search mode held in mSearchMode and picks the action bar title from
 * that mode. When the fragment is recreated, the adapter is rebuilt from a JSON list saved by the
 * base class, and response rows are parsed into AdPartsCarModel. After the view is created, a
 * back-press callback tied to the view lifecycle pops the navigation back stack. That callback
 * starts enabled only when subscriptionsShouldReload reports true for the controller.
 */
package ru.norlemex.android.fragments.list.parts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsCarListAdapter;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdPartsCarModel;
import ru.norlemex.android.models.view.AdViewModel;

public class PartsCarAdsListFragment extends BaseAdsListFragment {
    public static final String TAG = "PartsCarAdsListFragment";

    @Override
    protected CharSequence getActionBarTitle() {
        // The checks run in order, so subscription mode wins over seller mode and seller mode wins
        // over own mode. Any other mode gets the general title.
        if (Search.isSubscriptionAdsMode(mSearchMode)) {
            return "Подписка";
        } else if (Search.isSellerAdsMode(mSearchMode)) {
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            // In seller mode without loaded seller info, the title is null.
            if (apiParams.getSellerInfo() != null) {
                return apiParams.getSellerInfo().getName();
            }
            return null;
        } else if (Search.isOwnAdsMode(mSearchMode)) {
            return getString(R.string.ads_parts_auto_my);
        }

        return getString(R.string.ads_parts_auto);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        // Without an attached activity there is no dispatcher to register the back callback on, so
        // setup stops here.
        if (activity == null) {
            return;
        }

        NavController controller = NavHostFragment.findNavController(this);

        boolean trigger = subscriptionsShouldReload(controller);

        // The constructor argument is the callback's initial enabled state. While it is disabled,
        // back presses pass on to other handlers.
        OnBackPressedCallback callback = new OnBackPressedCallback(trigger) {
            @Override
            public void handleOnBackPressed() {

                boolean isPopped = controller.popBackStack();

                DLog.d(LOG_TAG, "isPopped " + isPopped);
            }
        };

        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();

        // Binding to getViewLifecycleOwner removes the callback when the view is destroyed, so a
        // recreated view does not stack a second callback.
        dispatcher.addCallback(getViewLifecycleOwner(), callback);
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
    protected AdViewModel createAdModel(JsonElement element) {
        return new AdPartsCarModel(element.getAsJsonObject());
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {
        List<AdPartsCarModel> ads = null;

        // Only a recreated fragment reads the saved list; a first creation always starts empty.
        if (savedInstanceState != null) {
            String json = getSavedJsonAdsList();
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken keeps the generic element type, so Gson builds AdPartsCarModel
                // objects rather than maps.
                Type adListType = new TypeToken<List<AdPartsCarModel>>(){}.getType();
                ads = new Gson().fromJson(json, adListType);
            }
        }

        // This covers a first creation, an empty saved string, and Gson returning null.
        if (ads == null) {
            ads = new ArrayList<>();
        }

        mAdsAdapter = new AdsPartsCarListAdapter(ads);
    }

    @Override
    protected void setupViewsVisibility() {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Here the only visibility work is asking the activity to rebuild its options menu.
            activity.invalidateOptionsMenu();
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }



    @Override
    public boolean shouldDisplayHomeAsUp() {

        return true;
    }
}
