/*
 * Searches parts by OEM number in two stages, chosen by the oemSearchMode stored in JrApiParams
 * for mSearchMode. In the first stage, rows are AdPartsCarOemModel items with list item clicks.
 * Clicking one stores its producer, switches the mode to "search_oem_ads", swaps the adapter and
 * filter layout through changeUI, and reloads. In the second stage, the response "list" may be an
 * object with "original" and "crosses" arrays plus counts. These arrays are buffered into two
 * lists, each headed by an AdModelTitle, and appended to the adapter on the UI thread. Clicking a
 * producer offer marks it viewed, redraws its row and opens a detail bottom sheet.
 */
package ru.norlemex.android.fragments.list.parts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.AdsPartsCarOemListAdapter;
import ru.norlemex.android.adapters.AdsPartsCarOemProducerListAdapter;
import ru.norlemex.android.databinding.FragmentAdsListBinding;
import ru.norlemex.android.fragments.dialog.PartsCarOemAdDetailBottomSheetDialogFragment;
import ru.norlemex.android.fragments.filters.FilterPartsCarOemFragment;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.models.AdModel;
import ru.norlemex.android.models.AdModelTitle;
import ru.norlemex.android.models.AdPartsCarOemModel;
import ru.norlemex.android.models.AdPartsCarOemProducerModel;
import ru.norlemex.android.utils.ThreadUtils;

public class PartsCarOemAdsListFragment extends BaseAdsListFragment implements OnAdapterClickListener {


    /**
     * Buffered substitute-part rows, headed by a title row. The list is null until the first page
     * that has crosses, and again after resetListView. Rows accumulate across pages until they are
     * flushed to the adapter.
     */
    protected List<AdModel> mListCrosses;
    /**
     * Buffered rows for the requested number itself, headed by a title row. The list is cleared
     * after each flush but stays non-null until resetListView.
     */
    protected List<AdModel> mListOriginal;

    /**
     * Both counts are filled from the response's "count" object. A zero count means
     * populateAdapter does not read the matching array.
     */
    private int mCountOriginal = 0;
    private int mCountCrosses = 0;

    @Override
    protected CharSequence getActionBarTitle() {
        return getString(R.string.ads_parts_auto_oem);
    }

    /**
     * The bundle is built by hand. It uses the same "argument_section" key as
     * PartsCarAdsListFragmentArgs and stores the OEM number under "producerCode".
     */
    public static PartsCarOemAdsListFragment newInstance(String section, String oe) {
        PartsCarOemAdsListFragment fragment = new PartsCarOemAdsListFragment();

        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putString("producerCode", oe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class has read the section. The OEM number from newInstance goes into the
        // search params on first creation; a recreated fragment keeps the restored params.
        Bundle args = getArguments();

        if (savedInstanceState == null && args != null && args.containsKey("producerCode")) {
            JrApiParams.getInstance(mSearchMode).setProducerCode(args.getString("producerCode"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty adapter still gets header text. With a count of 0, that text is the not-found
        // or hint message for the current stage.
        if (mAdsAdapter.getCount() == 0) {
            showAdsHeader(mTotalItemsCount);
        }


    }

    @Override
    protected AdPartsCarOemModel createAdModel(JsonElement element) {

        // The model type must match the adapter built by createListAdapter and changeListAdapter,
        // which read the same mode.
        if (ObjectsCompat.equals(JrApiParams.getInstance(mSearchMode).getOemSearchMode(), "search_oem_ads")) {
            return new AdPartsCarOemProducerModel(element.getAsJsonObject());
        }
        return new AdPartsCarOemModel(element.getAsJsonObject());
    }


    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {

        // The two branches differ only in model and adapter type. The producer adapter also
        // receives this fragment as its OnAdapterClickListener, so row taps arrive in onClick.
        if (ObjectsCompat.equals(JrApiParams.getInstance(mSearchMode).getOemSearchMode(), "search_oem_ads")) {

            List<AdPartsCarOemProducerModel> ads = null;

            if (savedInstanceState != null) {
                String json = getSavedJsonAdsList();
                if (!TextUtils.isEmpty(json)) {
                    // The TypeToken keeps the element type, so Gson rebuilds producer models
                    // rather than maps.
                    Type adListType = new TypeToken<List<AdPartsCarOemProducerModel>>() {
                    }.getType();
                    ads = new Gson().fromJson(json, adListType);
                }
            }

            if (ads == null) {
                ads = new ArrayList<>();
            }

            mAdsAdapter = new AdsPartsCarOemProducerListAdapter<AdPartsCarOemProducerModel>(ads, this);
        } else {

            List<AdPartsCarOemModel> ads = null;

            if (savedInstanceState != null) {
                String json = getSavedJsonAdsList();
                if (!TextUtils.isEmpty(json)) {
                    // The TypeToken keeps the element type, so Gson rebuilds AdPartsCarOemModel
                    // objects.
                    Type adListType = new TypeToken<List<AdPartsCarOemModel>>() {
                    }.getType();
                    ads = new Gson().fromJson(json, adListType);
                }
            }

            if (ads == null) {
                ads = new ArrayList<>();
            }

            mAdsAdapter = new AdsPartsCarOemListAdapter(ads);
        }
    }



    @Override
    public void changeUI() {
        // Runs after the search mode changes: the list adapter is replaced for the new mode and
        // the filter fragment re-lays itself out. The cast throws ClassCastException if the filter
        // fragment is of another type.
        changeListAdapter();

        FilterPartsCarOemFragment filterFragment = (FilterPartsCarOemFragment) getFilterFragment();

        filterFragment.changeLayout();
    }

    /**
     * The old adapter is detached before an empty one for the current mode is installed. In
     * "search_oem_ads" mode, taps go through the adapter's click listener, so the list's item
     * listener is cleared; otherwise onItemClick handles taps.
     */
    private void changeListAdapter() {
        ((FragmentAdsListBinding) mBinding).lv.setAdapter(null);

        if (ObjectsCompat.equals(JrApiParams.getInstance(mSearchMode).getOemSearchMode(), "search_oem_ads")) {
            mAdsAdapter = new AdsPartsCarOemProducerListAdapter<AdPartsCarOemProducerModel>(new ArrayList<>(), this);
            ((FragmentAdsListBinding) mBinding).lv.setOnItemClickListener(null);
        } else {
            mAdsAdapter = new AdsPartsCarOemListAdapter(new ArrayList<>());

            ((FragmentAdsListBinding) mBinding).lv.setOnItemClickListener(this);
        }

        ((FragmentAdsListBinding) mBinding).lv.setAdapter(mAdsAdapter);
    }

    @Override
    protected void resetListView() {
        // After the base reset, both buffers and both counts are dropped, so the next first page
        // builds new title rows.
        super.resetListView();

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
    protected JsonElement getJsonData(JsonObject data) {
        // Rows sit under "list". In the producer stage this can be an object split into originals
        // and crosses rather than an array.
        return data.get("list");
    }

    @Override
    protected void setupCountAds(JsonElement listData) {
        // For the object form, counts come from "count". For example, all 12, original 5 and
        // crosses 7 set the total to 12, mCountOriginal to 5 and mCountCrosses to 7. A missing key
        // makes this throw.
        if (listData.isJsonObject()) {

            JsonObject o = listData.getAsJsonObject();
            JsonObject oi = o.get("count").getAsJsonObject();

            mTotalItemsCount = oi.get("all").getAsInt();
            mCountOriginal = oi.get("original").getAsInt();
            mCountCrosses = oi.get("crosses").getAsInt();

        } else {
            super.setupCountAds(listData);
        }
    }

    @Override
    protected void populateAdapter(JsonElement listData) {
        // The array form goes through the base path unchanged.
        if (listData.isJsonArray()) {
            super.populateAdapter(listData);
        } else {
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

            // This depends on mCountOriginal having been set from this response's counts by
            // setupCountAds.
            if (mCountOriginal != 0) {
                JsonArray data = listData.getAsJsonObject().get("original").getAsJsonArray();

                // The title row is added only when the buffer is created, so later pages append
                // offers under the same header.
                if (mListOriginal == null) {
                    mListOriginal = new ArrayList<>();

                    String producer = apiParams.getProducer();

                    String text = "Запрошенный номер " +
                            producer + " " +
                            apiParams.getProducerCode();

                    String msg = "Найдено предложений: " + mCountOriginal;

                    AdModelTitle title = new AdModelTitle(text, msg);

                    mListOriginal.add(title);
                }

                mListOriginal.addAll(getTempList(data));
            }

            // The same pattern applies to crosses. Its title row reports mCountCrosses instead of
            // the original count.
            if (mCountCrosses != 0) {
                JsonArray data = listData.getAsJsonObject().get("crosses").getAsJsonArray();

                if (mListCrosses == null) {
                    mListCrosses = new ArrayList<>();

                    String producer = apiParams.getProducer();

                    String text = "Заменители для номера " +
                            producer + " " +
                            apiParams.getProducerCode();

                    String msg = "Найдено предложений: " + mCountCrosses;

                    AdModelTitle title = new AdModelTitle(text, msg);

                    mListCrosses.add(title);
                }


                mListCrosses.addAll(getTempList(data));
            }

            // Adapter updates and the header refresh are posted to the UI thread. The buffers are
            // read and cleared inside the runnable.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Trace with 5 originals, 7 crosses, mPage 1 and mLimitPages 2: the title plus
                    // 5 originals are added and the crosses stay buffered. Crosses are flushed
                    // only when no originals are buffered or once mPage exceeds mLimitPages.
                    if (mListOriginal == null || mListOriginal.isEmpty()) {

                        if (mListCrosses != null && !mListCrosses.isEmpty()) {
                            mAdsAdapter.addAll(mListCrosses);

                            mListCrosses.clear();
                        }
                    } else {
                        mAdsAdapter.addAll(mListOriginal);
                        // The buffer is cleared rather than set to null, so the title row is not
                        // added again on the next page.
                        mListOriginal.clear();

                        // crosses follow the originals once the page limit is exceeded
                        if (mPage > mLimitPages) {
                            if (mListCrosses != null && !mListCrosses.isEmpty()) {
                                mAdsAdapter.addAll(mListCrosses);

                                mListCrosses.clear();
                            }
                        }

                    }


                    // изменить формат заголовка
                    showAdsHeader(mTotalItemsCount);

                }
            });
        }
    }

    @Override
    protected void showAdsHeader(int count) {
        DLog.d(LOG_TAG, "showAdsHeader");

        DLog.d(LOG_TAG, "count " + count);

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        // The producer stage shows the count and the sort control. A count of 0 shows a smaller
        // grey not-found line and hides sorting.
        if (ObjectsCompat.equals(apiParams.getOemSearchMode(), "search_oem_ads")) {

            if (count > 0) {
                mTextViewTotalAds.setText("Найдено предложений: " + count);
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
            // The first stage prompts the user to pick a part. When nothing matched, it shows the
            // hint string centred over several lines; sorting stays hidden in both cases.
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

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        // Item taps act only in the first stage. In the producer stage, changeListAdapter has
        // already removed this listener.
        if (!ObjectsCompat.equals(apiParams.getOemSearchMode(), "search_oem_ads")) {
            Object o = parent.getItemAtPosition(position);

            // The cast throws ClassCastException for a row that is not an AdPartsCarOemModel.
            AdPartsCarOemModel model = (AdPartsCarOemModel) o;

            if (model != null) {

                apiParams.setProducer(model.getProducer());

                // The mode must change before changeUI, because changeListAdapter reads it to
                // choose the producer adapter. It must also change before reloadData, so the new
                // mode is in effect for the reload.
                apiParams.setOemSearchMode("search_oem_ads");

                changeUI();

                reloadData();

            }

        }
    }

    @Override
    public void onClick(ListAdapter adapter, View view, int position) {
        DLog.d(LOG_TAG, "onClick");
        DLog.d(LOG_TAG, "view " + view);

        DLog.d(LOG_TAG, "position " + position);


        try {
            // The header count is added to position before the item is looked up. Any failure,
            // such as a wrong cast or an out-of-range index, is only printed, so the tap then does
            // nothing.
            AdPartsCarOemProducerModel item = (AdPartsCarOemProducerModel) adapter.getItem(position + ((FragmentAdsListBinding) mBinding).lv.getHeaderViewsCount());

            item.setViewed(true);

            updateItemAtPosition(position);

            FragmentManager fm = getParentFragmentManager();

            // The sheet receives the section, ad id and seller, and is shown under its own TAG.
            PartsCarOemAdDetailBottomSheetDialogFragment.newInstance(mSection, item.getAdId(), item.getSeller())
                    .show(fm, PartsCarOemAdDetailBottomSheetDialogFragment.TAG);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Rebinds the visible row of the given item so its viewed state is redrawn
    private void updateItemAtPosition(int position) {

        int firstItemPos = ((FragmentAdsListBinding) mBinding).lv.getFirstVisiblePosition();

        int lastItemPos = ((FragmentAdsListBinding) mBinding).lv.getLastVisiblePosition();

        DLog.d(LOG_TAG, "mBinding.lv.getHeaderViewsCount() " + ((FragmentAdsListBinding) mBinding).lv.getHeaderViewsCount());

        DLog.d(LOG_TAG, "firstVisiblePosition " + firstItemPos);
        DLog.d(LOG_TAG, "lastVisiblePosition " + lastItemPos);


        int posOffset = ((FragmentAdsListBinding) mBinding).lv.getHeaderViewsCount();

        DLog.d(LOG_TAG, "posOffset " + posOffset);



        DLog.d(LOG_TAG, "mBinding.lv.getChildCount() " + ((FragmentAdsListBinding) mBinding).lv.getChildCount());

        // Visible children start at firstVisiblePosition, so the child index is position plus
        // headers minus the first visible position. For example, position 4 with 1 header and
        // first visible 2 gives child 3. The result is null when that row is off screen.
        View view1 = ((FragmentAdsListBinding) mBinding).lv.getChildAt(position + posOffset - firstItemPos);

        DLog.d(LOG_TAG, "view1 " + view1);

        ((FragmentAdsListBinding) mBinding).lv.getAdapter().getView(position + posOffset, view1, ((FragmentAdsListBinding) mBinding).lv);
    }

    @Override
    protected boolean shouldLoadingDataAtStart() {
        // This always returns false, so this fragment opts out of loading data when it starts.
        return false;
    }
}
