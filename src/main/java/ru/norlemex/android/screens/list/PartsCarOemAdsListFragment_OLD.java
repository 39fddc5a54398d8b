/*
 * Lists ads for one OEM part number in one of two modes picked by oemSearchMode: with
 * "search_oem_ads" the rows are AdModelOem offers, and tapping one opens a detail bottom sheet;
 * any other value shows ProducerModel rows, and tapping one sets that producer and reloads. The
 * base class fetches pages; getJsonData and setupCountAds pull out the list and its counts.
 * populateAdapter hands plain arrays to the base, but splits an object response into an "original"
 * section and a "crosses" section, each headed by an AdModelTitle row. Section rows are buffered
 * in mListOriginal and mListCrosses while parsing and moved into the adapter on the UI thread, and
 * resetListView clears that shared state.
 */
package ru.norlemex.android.screens.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsCarOemListAdapter;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.ad.AdModelOem;
import ru.norlemex.android.models.ad.AdModelTitle;
import ru.norlemex.android.models.ad.ProducerModel;
import ru.norlemex.android.models.interfaces.AdI;
import ru.norlemex.android.models.interfaces.AdWithViewedI;
import ru.norlemex.android.screens.dialog.bottom.PartsCarOemAdDetailBottomSheetDialogFragment;
import ru.norlemex.android.screens.filters.FilterPartsCarOemFragment;
import ru.braremex.utils.DLog;
import ru.braremex.utils.ThreadUtils;

public class PartsCarOemAdsListFragment_OLD extends BaseAdsListFragment<AdWithViewedI, ViewBinding> implements OnAdapterClickListener {
    /**
     * Buffers for the two sections between parsing and the UI-thread transfer. Being non-null
     * after the first page is what stops a second title row from being added, so resetListView
     * sets them back to null for a new search.
     */
    protected List<AdI> mListOriginal;
    protected List<AdI> mListCrosses;
    /**
     * Per-section totals read by setupCountAds; a zero makes populateAdapter skip that section
     * entirely.
     */
    private int mCountOriginal = 0;
    private int mCountCrosses = 0;
    /**
     * Compared against "search_oem_ads" throughout, where a match means offer mode and anything
     * else means producer mode.
     */
    private String oemSearchMode = "search_oem_ads";

    public static PartsCarOemAdsListFragment_OLD newInstance(String param1, String param2) {
        PartsCarOemAdsListFragment_OLD fragment = new PartsCarOemAdsListFragment_OLD();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_parts_auto_oem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no rows yet, the header still shows the stored total, and a total of zero or less
        // gives the not-found text.
        if (mAdsAdapter.getCount() == 0) {
            showAdsHeader(mTotalItemsCount);
        }
    }

    /**
     * Each element must be a JSON object, or getAsJsonObject throws IllegalStateException; the
     * mode decides which model class parses it.
     */
    protected AdWithViewedI createAdModel(JsonElement adJsonElement) {
        if (ObjectsCompat.equals(oemSearchMode, "search_oem_ads")) {
            return new AdModelOem(adJsonElement.getAsJsonObject());
        } else {
            return new ProducerModel(adJsonElement.getAsJsonObject());
        }
    }

    @Override
    protected void createListAdapter() {
        // An adapter is created here only in offer mode.
        if (ObjectsCompat.equals(oemSearchMode, "search_oem_ads")) {
            mAdsAdapter = new AdsPartsCarOemListAdapter<>(new ArrayList<>(), this);
        }
    }

    @Override
    protected void restoreListAdapter(Bundle savedInstanceState) {
        if (ObjectsCompat.equals(oemSearchMode, "search_oem_ads")) {
            if (savedInstanceState != null) {
                // The saved JSON is parsed as the model type of the current mode, so the mode must
                // match the one the list was saved in.
                String json = viewModel.getSavedJsonAdsList();
                if (!TextUtils.isEmpty(json)) {
                    Type listType = new TypeToken<List<AdModelOem>>() {
                    }.getType();
                    List list = new Gson().fromJson(json, listType);
                    mAdsAdapter.addAll(list);
                }
            }
        } else {
            if (savedInstanceState != null) {
                String json = viewModel.getSavedJsonAdsList();
                if (!TextUtils.isEmpty(json)) {
                    Type listType = new TypeToken<List<ProducerModel>>() {
                    }.getType();
                    List list = new Gson().fromJson(json, listType);
                    mAdsAdapter.addAll(list);
                }
            }
        }
    }

    @Override
    public void changeUI() {
        // The list adapter is swapped first, then the filter fragment relayouts; the cast fails
        // with ClassCastException if that fragment is another type.
        changeListAdapter();
        ((FilterPartsCarOemFragment) getOrCreateFilterFragment()).changeLayout();
    }

    private void changeListAdapter() {
        // Offer rows report taps through OnAdapterClickListener.onClick, so the ListView item
        // listener is cleared for them, while producer rows rely on onItemClick; the adapter is
        // reattached last.
        mViewBinding.lv.setAdapter(null);
        if (ObjectsCompat.equals(oemSearchMode, "search_oem_ads")) {
            mAdsAdapter = new AdsPartsCarOemListAdapter<>(new ArrayList<>(), this);
            mViewBinding.lv.setOnItemClickListener(null);
        } else {
            mViewBinding.lv.setOnItemClickListener(this);
        }
        mViewBinding.lv.setAdapter(mAdsAdapter);
    }

    @Override
    protected void resetListView() {
        super.resetListView();
        // Counts are zeroed so that no section is read until setupCountAds runs again for the new
        // response.
        if (mListCrosses != null) {
            mListCrosses.clear();
            mListCrosses = null;
        }
        if (mListOriginal != null) {
            mListOriginal.clear();
            mListOriginal = null;
        }
        mCountOriginal = 0;
        mCountCrosses = 0;
    }

    @Override
    protected JsonElement getJsonData(JsonObject jsonAdsObject) {
        // The value is an array for a plain list, or an object holding the "original" and
        // "crosses" arrays.
        return jsonAdsObject.get("list");
    }

    @Override
    protected void setupCountAds(JsonElement jsonElement) {
        // Expects {"count": {"all": 12, "original": 5, "crosses": 7}}, giving total 12, original
        // 5, crosses 7; a missing key makes getAsInt run on null and throw NullPointerException.
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObjectCount = jsonElement.getAsJsonObject().get("count").getAsJsonObject();
            mTotalItemsCount = jsonObjectCount.get("all").getAsInt();
            mCountOriginal = jsonObjectCount.get("original").getAsInt();
            mCountCrosses = jsonObjectCount.get("crosses").getAsInt();
        } else {
            super.setupCountAds(jsonElement);
        }
    }

    @Override
    protected void populateAdapter(JsonElement jsonData) {
        if (jsonData.isJsonArray()) {
            super.populateAdapter(jsonData);
        } else {
            JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
            // The first page with this section creates the buffer and a title row, "Requested
            // number <producer> <code>", with subtitle "Offers found: 5". Later pages only append
            // rows, because the buffer stays non-null after each transfer.
            if (mCountOriginal != 0) {
                JsonArray jsonArrayOriginal = jsonData.getAsJsonObject().get("original").getAsJsonArray();
                if (mListOriginal == null) {
                    mListOriginal = new ArrayList<>();
                    mListOriginal.add(new AdModelTitle("Запрошенный номер " + jrApiParams.getProducer() + " " + jrApiParams.getProducerCode(), "Найдено предложений: " + mCountOriginal));
                }
                mListOriginal.addAll(getTempList(jsonArrayOriginal));
            }
            // Built in the same way as the original section, with the title "Substitutes for
            // number <producer> <code>".
            if (mCountCrosses != 0) {
                JsonArray jsonArrayCrosses = jsonData.getAsJsonObject().get("crosses").getAsJsonArray();
                if (mListCrosses == null) {
                    mListCrosses = new ArrayList<>();
                    mListCrosses.add(new AdModelTitle("Заменители для номера " + jrApiParams.getProducer() + " " + jrApiParams.getProducerCode(), "Найдено предложений: " + mCountCrosses));
                }
                mListCrosses.addAll(getTempList(jsonArrayCrosses));
            }
            // Move the buffered section lists into the adapter on the UI thread, then refresh the header
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Original rows always go first. Crosses buffered on the same pass are added
                    // only once mPage exceeds mLimitPages. With mPage 1 and mLimitPages 2, for
                    // example, the originals are shown and the crosses stay buffered, and they
                    // keep growing until a page with no original rows sends every buffered cross
                    // row through the else branch.
                    if (mListOriginal != null && !mListOriginal.isEmpty()) {
                        mAdsAdapter.addAll((List) mListOriginal);
                        mListOriginal.clear();
                        if (mPage > mLimitPages && mListCrosses != null && !mListCrosses.isEmpty()) {
                            mAdsAdapter.addAll((List) mListCrosses);
                            mListCrosses.clear();
                        }
                    } else if (mListCrosses != null && !mListCrosses.isEmpty()) {
                        mAdsAdapter.addAll((List) mListCrosses);
                        mListCrosses.clear();
                    }
                    // The header is refreshed after every page using the "all" total.
                    showAdsHeader(mTotalItemsCount);
                }
            });
        }
    }

    @Override
    protected void showAdsHeader(int count) {
        DLog.d(LOG_TAG, "showAdsHeader");
        DLog.d(LOG_TAG, "count " + count);
        // In offer mode a positive count shows "Offers found: N" with the sort control, and zero
        // shows "Nothing found for your query" in a smaller hint colour with sort hidden. In
        // producer mode a positive count asks the user to specify which part they want, and zero
        // shows the centred, multi-line title_notify_oem text; sort is hidden either way.
        if (ObjectsCompat.equals(oemSearchMode, "search_oem_ads")) {
            if (count > 0) {
                mTextViewTotalAds.setText("Найдено предложений: " + count);
                mTextViewTotalAds.setTextSize(16);
                mTextViewTotalAds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_item));
                mTextViewSort.setVisibility(View.VISIBLE);
            } else {
                mTextViewTotalAds.setText("По вашему запросу ничего не найдено");
                mTextViewTotalAds.setTextSize(12);
                mTextViewTotalAds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_hint));
                mTextViewSort.setVisibility(View.GONE);
            }
            mTextViewTotalAds.setSingleLine(true);
        } else {
            if (count > 0) {
                mTextViewTotalAds.setText("Уточните, какую запчасть вы ищете:");
                mTextViewTotalAds.setTextSize(16);
                mTextViewTotalAds.setSingleLine(true);
                mTextViewTotalAds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_item));
            } else {
                mTextViewTotalAds.setText(R.string.title_notify_oem);
                mTextViewTotalAds.setTextSize(14);
                mTextViewTotalAds.setGravity(Gravity.CENTER_HORIZONTAL);
                mTextViewTotalAds.setSingleLine(false);
                mTextViewTotalAds.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
            }
            mTextViewSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Acts only in producer mode. It stores the tapped producer in the shared JrApiParams for
        // this search mode, swaps the adapter and filter layout through changeUI, then refetches;
        // a null row is ignored.
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if (!ObjectsCompat.equals(oemSearchMode, "search_oem_ads")) {
            ProducerModel adModel = (ProducerModel) parent.getItemAtPosition(position);
            if (adModel != null) {
                jrApiParams.setProducer(adModel.getProducer());
                changeUI();
                reloadData1();
            }
        }
    }

    @Override
    public void onClick(ListAdapter adapter, View view, int position) {
        DLog.d(LOG_TAG, "onClick");
        DLog.d(LOG_TAG, "view " + view);
        DLog.d(LOG_TAG, "position " + position);
        try {
            // The header view count is added to position before the lookup, so position is treated
            // as excluding header rows. A tap on a title row fails the AdModelOem cast; the
            // exception is caught and only printed, so nothing opens.
            AdModelOem item = (AdModelOem) adapter.getItem(mViewBinding.lv.getHeaderViewsCount() + position);
            item.setViewed(true);
            updateItemAtPosition(position);
            FragmentManager fm = getParentFragmentManager();
            PartsCarOemAdDetailBottomSheetDialogFragment.newInstance(section, item.getAdId(), item.getSeller()).show(fm, PartsCarOemAdDetailBottomSheetDialogFragment.TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateItemAtPosition(int position) {
        int visiblePosition = mViewBinding.lv.getFirstVisiblePosition();
        int lastVisiblePosition = mViewBinding.lv.getLastVisiblePosition();
        DLog.d(LOG_TAG, "mBinding.lv.getHeaderViewsCount() " + mViewBinding.lv.getHeaderViewsCount());
        DLog.d(LOG_TAG, "firstVisiblePosition " + visiblePosition);
        DLog.d(LOG_TAG, "lastVisiblePosition " + lastVisiblePosition);
        int posOffset = mViewBinding.lv.getHeaderViewsCount();
        DLog.d(LOG_TAG, "posOffset " + posOffset);
        DLog.d(LOG_TAG, "mBinding.lv.getChildCount() " + mViewBinding.lv.getChildCount());
        // The child index is the absolute position minus the first visible one: position 5 with
        // one header and first visible 3 gives child 3. For an off-screen row getChildAt returns
        // null, so no visible row is redrawn.
        View view1 = mViewBinding.lv.getChildAt(position + posOffset - visiblePosition);
        DLog.d(LOG_TAG, "view1 " + view1);
        // Re-binds only this row into its existing view so the viewed state shows without
        // refreshing the whole list.
        mViewBinding.lv.getAdapter().getView(position + posOffset, view1, mViewBinding.lv);
    }

    @Override
    protected boolean shouldLoadingDataAtStart() {
        return false;
    }
}
