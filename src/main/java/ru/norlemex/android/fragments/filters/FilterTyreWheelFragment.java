package ru.norlemex.android.fragments.filters;

import android.content.ContentResolver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.annotations.Search;
import ru.norlemex.android.databinding.FragmentFilterTyreWheelBinding;
import ru.norlemex.android.databinding.LayoutFilterRegionTownDistanceBinding;
import ru.norlemex.android.fragments.dialog.BaseTyreWheelDialogFragment;
import ru.norlemex.android.fragments.dialog.TyreDialogFragment;
import ru.norlemex.android.fragments.dialog.WheelDialogFragment;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.ParserUtils;
import ru.norlemex.android.utils.ThreadUtils;

/**
 * Фильтр для шин/дисков
 */
public class FilterTyreWheelFragment extends FilterFragment<FragmentFilterTyreWheelBinding> implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public static final String TAG = "FilterTyreWheelFragment";

    @Override
    protected TextView getTVExtraFilters() { return mBinding.vgExtraFiltersWithClear.tvExtraFilters; }

    @Override
    protected ViewGroup getVgLastSearch() { return mBinding.vgLastSearch.vgLastSearch; }

    @Override
    protected FragmentFilterTyreWheelBinding onCreateViewBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFilterTyreWheelBinding.inflate(inflater, container, attachToRoot);
    }
    @Override
    protected LayoutFilterRegionTownDistanceBinding createLayoutFilterRegionTownDistanceBinding(
            FragmentFilterTyreWheelBinding binding
    ) { return LayoutFilterRegionTownDistanceBinding.bind(binding.vgRegionTownDistance.getRoot()); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default section for this screen. It is also the section stored with each saved search in
        // insertSearchItem.
        if(mSection == null) {
            mSection = "tyre";
        }
    }

    /***
     * Инициализирует Views
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        if(view != null) {
            // открытие диалогов выбора шины/диска
            mBinding.tvTyre.setOnClickListener(this);
            mBinding.tvWheel.setOnClickListener(this);
        }
    }

    /***
     * Задаёт значения Views
     */
    @Override
    protected void setViewValues(@Nullable Bundle savedInstanceState) {
        super.setViewValues(savedInstanceState);

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        if(apiParams != null) {
            DLog.d(LOG_TAG, "apiParams.getTypeTyre() " + apiParams.getTypeTyre());

            // Maps the stored type to a toggle button: 1 is tyres, 2 is wheels, 3 is tyres and
            // wheels. Null or any other value falls back to "all".
            int checkedId = R.id.btnTyreAll;

            if(apiParams.getTypeTyre() != null) {
                switch(apiParams.getTypeTyre()) {
                    case 1:
                        checkedId = R.id.btnTyre;
                        break;
                    case 2:
                        checkedId = R.id.btnWheel;
                        break;
                    case 3:
                        checkedId = R.id.btnTyreWheel;
                        break;
                }
            }

            // The button is checked before this fragment is added as a listener, so the initial
            // selection does not run onButtonChecked's clear-and-search.
            mBinding.tgTypeTyreWheel.btnTyreAll.setVisibility(View.VISIBLE);

            // обновляет информацию о параметрах шины
            updateMarkTyreLayout(apiParams);

            // обновляет информацию о параметрах диска
            updateMarkWheelLayout(apiParams);

            // выбирает с чего начать - Шина / Диск
            mBinding.tgTypeTyreWheel.tgTypeTyreWheel.check(checkedId);
            // обновляет содержимое выбранной секции
            updateTyreWheelLayout(checkedId);
            // слушатель переключения Шина / Диск
            mBinding.tgTypeTyreWheel.tgTypeTyreWheel.addOnButtonCheckedListener(this);

            // показать то, был ли изменён фильтр
            checkFilter();
        }
    }

    /***
     * Обновляет отображение выбранных параметров Шины
     */
    protected void updateMarkTyreLayout(JrApiParams apiParams) {
        String tvTyreText = createFiltersTitle(apiParams, "tyre");
        // передаёт его в tvTyre
        mBinding.tvTyre.setText(tvTyreText);
    }

    /***
     * Обновляет отображение выбранных параметров Диска
     */
    protected void updateMarkWheelLayout(JrApiParams apiParams) {
        String tvDiscText = createFiltersTitle(apiParams, "wheel");
        // передаёт его в tvWheel
        mBinding.tvWheel.setText(tvDiscText);
    }

    /***
     * Обновляет содержимое в зависимости от того, какой был нажат btnTyreAll, btnTyreWheel, btnTyre, btnWheel
     * @param checkedId один из R.id.btnTyreAll, R.id.btnTyreWheel, R.id.btnTyre, R.id.btnWheel
     */
    protected void updateTyreWheelLayout(@IdRes int checkedId) {
        // NO_ID leaves visibility unchanged. "All" and "tyre+wheel" show both rows, and the
        // divider appears only when both rows are visible.
        if(checkedId != View.NO_ID) {
            if (checkedId == R.id.btnTyreAll || checkedId == R.id.btnTyreWheel) {
                mBinding.tvTyre.setVisibility(View.VISIBLE);
                mBinding.tvWheel.setVisibility(View.VISIBLE);
                mBinding.vDivider.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.btnTyre) {
                mBinding.tvTyre.setVisibility(View.VISIBLE);
                mBinding.tvWheel.setVisibility(View.GONE);
                mBinding.vDivider.setVisibility(View.GONE);
            } else if (checkedId == R.id.btnWheel) {
                mBinding.tvTyre.setVisibility(View.GONE);
                mBinding.tvWheel.setVisibility(View.VISIBLE);
                mBinding.vDivider.setVisibility(View.GONE);
            }
        }
    }

    /***
     * Вытаскивает данные из apiParams
     * @param apiParams
     * @param type - тип поиска: либо "tyre", либо "wheel"
     * @return строка с выбранными параметрами через запятую
     */
    protected String createFiltersTitle(JrApiParams apiParams, @NonNull String type) {
        // Builds a comma-joined summary and skips empty or null fields. Any non-null spike value
        // adds "Только с шипами". An unknown type gives "".
        String title = "";

        if(apiParams != null) {
            if(type.equals("tyre")) {
                // формирование наименования для шины, в виде: [ПРОИЗВОДИТЕЛЬ] [МОДЕЛЬ],
                String tech = ParserUtils.getTech(apiParams.getTyreMark(), apiParams.getTyreModel());
                title += !TextUtils.isEmpty(tech) ? tech + "," : "";

                // Size parts are joined by "/", so width 205, height 55 and diameter 16 give
                // "205/55/16,". With no height it becomes "205/16,".
                title += !TextUtils.isEmpty(apiParams.getTyreWidth()) ? apiParams.getTyreWidth()+"/" : "";
                title += !TextUtils.isEmpty(apiParams.getTyreHeight()) ? apiParams.getTyreHeight()+"/" : "";
                title += !TextUtils.isEmpty(apiParams.getTyreDiameter()) ? apiParams.getTyreDiameter()+"," : "";

                // категория
                title += apiParams.getTyreCategory() != null ? apiParams.getTyreCategory().getName()+"," : "";

                // год
                title += apiParams.getYearFrom() != null ? "c "+apiParams.getYearFrom()+"г, " : "";
                // Year parts end in ", " and the others end in ",". stripEnd removes any mix of
                // trailing commas and spaces. For example, "205/55/16,50%," becomes
                // "205/55/16,50%".
                title += apiParams.getYearTo() != null ? "до "+apiParams.getYearTo()+"г, " : "";

                // сезон
                title += apiParams.getTyreWeather() != null ? apiParams.getTyreWeather().getName()+"," : "";

                // только с шипами или все
                title += apiParams.getTyreSpike() != null ? "Только с шипами," : "";

                // износ
                title += apiParams.getTyreWear() != null ? apiParams.getTyreWear()+"%," : "";

            } else if(type.equals("wheel")) {
                // формирование наименования для диска, в виде: [ПРОИЗВОДИТЕЛЬ] [МОДЕЛЬ],
                String tech = ParserUtils.getTech(apiParams.getWheelMark(), apiParams.getWheelModel());
                title += !TextUtils.isEmpty(tech) ? tech + "," : "";

                // диаметр
                title += !TextUtils.isEmpty(apiParams.getWheelDiameter()) ? apiParams.getWheelDiameter() + "," : "";

                // ширина диска
                title += !TextUtils.isEmpty(apiParams.getWheelWidth()) ? apiParams.getWheelWidth() + "," : "";

                // отверстий/PCD
                String tyreHolesWithPCD = ParserUtils.getTyreHolesWithPCD(apiParams.getWheelHoles(), apiParams.getWheelPCD());
                title += !TextUtils.isEmpty(tyreHolesWithPCD) ? tyreHolesWithPCD + "," : "";

                // смещение, например: ET56
                title += !TextUtils.isEmpty(apiParams.getWheelOff()) ? apiParams.getWheelOff() + "," : "";
            }
        }

        return StringUtils.stripEnd(title, ", ");
    }

    /***
     * Создаёт строку для дополнительного фильтра
     * @param apiParams
     * @return строка с дополнительными параметрами через запятую
     */
    @Override
    protected String createExtraFiltersTitle(JrApiParams apiParams) {
        String title = "";

        if(apiParams != null) {
            // Компл, комплект, шт.
            title += apiParams.getTyreCompl() != null ? "Штук в комплекте - " + apiParams.getTyreCompl()+", " : "";

            // общий вид
            title += super.createExtraFiltersTitle(apiParams);

            // Искать предложения только от компаний
            title += apiParams.getOnlyCompany() != null ? "Искать предложения только от компаний, " : "";
        }

        return StringUtils.stripEnd(title, ", ");
    }

    /***
     * Создаёт заголовок для элемента последнего поиска
     * @param apiParams
     * @return [ТИП] параметры шины, параметры диска, дополнительные параметры
     */
    @Override
    protected String createLastSearchItemTitle(JrApiParams apiParams) {
        String title = "";
        if(apiParams != null) {
            // создаёт префикс. Может быть: [ТИП] или пустым
            String prefix = apiParams.getTypeTyre() != null ? ParserUtils.getTyreTypeTranslated(apiParams.getTypeTyre())+" " : "";

            // параметры шины
            String tyreTitle = createFiltersTitle(apiParams, "tyre");

            // параметры диска
            String wheelTitle = createFiltersTitle(apiParams, "wheel");

            // параметры дополнительного фильтра
            title += prefix+(!TextUtils.isEmpty(tyreTitle) ? tyreTitle+", " : "");
            // The prefix, tyre part or wheel part may each be empty.
            title += !TextUtils.isEmpty(wheelTitle) ? wheelTitle+", " : "";
            title += createExtraFiltersTitle(apiParams);
        }

        // strip trims both ends, so an empty extra part leaves no trailing ", ". With only a
        // prefix, "Type " becomes "Type".
        return StringUtils.strip(title, ", ");
    }

    /***
     * Реагирует на нажатие на кнопку, когда пользователь переключает между секциями
     * @param group группа кнопок
     * @param checkedId id выбранной кнопки группы
     * @param isChecked была ли кнопка нажата
     */
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, @IdRes int checkedId, boolean isChecked) {
        DLog.d(LOG_TAG, "onButtonChecked");
        DLog.d(LOG_TAG, "checkedId "+ checkedId);
        if(checkedId != View.NO_ID)DLog.d(LOG_TAG, "checkedId "+ getResources().getResourceName(checkedId));
        DLog.d(LOG_TAG, "isChecked "+ isChecked);

        // The group also reports the unchecking of the previous button. Only the newly checked one
        // is handled.
        if(isChecked && checkedId != View.NO_ID) {
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

            // "All" maps to null, meaning no type restriction. "Tyre+wheel" maps to 3.
            Integer typeTyre = null;

            if (checkedId == R.id.btnTyreAll || checkedId == R.id.btnTyreWheel) {
                typeTyre = checkedId == R.id.btnTyreWheel ? 3 : null;
            } else if (checkedId == R.id.btnTyre) {
                typeTyre = 1;
            } else if (checkedId == R.id.btnWheel) {
                typeTyre = 2;
            }

            // Обновляет содержимое в зависимости от того, какой был нажат btnTyreAll, btnTyreWheel, btnTyre, btnWheel
            updateTyreWheelLayout(checkedId);

            // получает значение typeTyre
            Integer typeTyreLast = apiParams.getTypeTyre();

            // очищает typeTyre
            apiParams.setTypeTyre(null);

            // получает решение о том, должен ли быть сохранён последний поиск
            boolean shouldSaveSearch = !apiParams.isDefault();

            // typeTyre was nulled only for the isDefault check above. shouldSaveSearch is true
            // only when some other field differs from its default, so switching sections alone
            // never saves a search. The previous type is then restored, so clearFilter still sees
            // the old selection.
            DLog.d(LOG_TAG, "shouldSaveSearch " + shouldSaveSearch);

            // возвращает typeTyre
            apiParams.setTypeTyre(typeTyreLast);

            // очищает данные о фильтре с сохранением или нет, в зависимости от shouldSaveSearch
            if(shouldSaveSearch) {
                // Copied because typeTyre is assigned in several branches and is not effectively
                // final, which the anonymous class requires. The new type and the search are
                // deferred to the callback, so they run after clearFilter is done with the old
                // values.
                Integer finalTypeTyre = typeTyre;
                clearFilter(shouldSaveSearch, new Runnable() {
                    @Override
                    public void run() {
                        apiParams.setTypeTyre(finalTypeTyre);
                        applyFilter();
                    }
                });
            } else {
                // Nothing is saved here. The new type is set after clearFilter, so applyFilter
                // searches with it.
                clearFilter(shouldSaveSearch, null);

                // записывает в typeTyre новое значение
                apiParams.setTypeTyre(typeTyre);
                // делает новый поиск
                applyFilter();
            }
        }
    }

    /***
     * Проверяет то, был ли изменён фильтр, показывает и скрывает соответствующие кнопки
     */
    @Override
    protected void checkFilter() {
        DLog.d(LOG_TAG, "checkFilter()");
        // typeTyre is excluded while both checks run, so the section toggle alone never counts as
        // a changed filter. It must be restored because the instance is shared for this search
        // mode. The window holds the params' lock, under which a search being saved reads them.
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        synchronized (apiParams) {
            // временно сбрасывает typeTyre, чтобы он не учитывался при проверке фильтра
            Integer typeTyreTmp = apiParams.getTypeTyre();
            apiParams.setTypeTyre(null);

            // показать/скрыть кнопку "Сбросить фильтр" если изменён фильтр
            showClearFilterButton();

            // показать/скрыть блок последнего запроса
            showLastSearchLayout();

            // вернуть значение typeTyre
            apiParams.setTypeTyre(typeTyreTmp);
        }
    }

    /***
     * Вставляет строчку в БД, если фильтр отличается от фильтра по умолчанию
     * @param apiParams текущий набор значений для фильтра продажи
     * @param r выполняется в UI-потоке после вставки
     */
    @Override
    protected void insertSearchItem(JrApiParams apiParams, @Nullable Runnable r) {
        DLog.d(LOG_TAG, "insertSearchItem 1");

        // Searches are never saved in seller-ads mode.
        if (Search.isSellerAdsMode(mSearchMode)) {
            return;
        }

        // r runs only when a row is inserted. In seller-ads mode or with default params it is
        // never called.
        if(apiParams != null && apiParams.isDefault() == false) {
            // JSON building and the ContentResolver insert run off the UI thread. The title is
            // built from the params as they are at that moment, read under their lock so that
            // checkFilter's brief reset of typeTyre is not seen.
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    ru.norlemex.android.models.Search searchModel;
                    synchronized (apiParams) {
                        String newJson = apiParams.toJson();
                        DLog.d(LOG_TAG, "new Gson().toJson(mApiParams) " + newJson);

                        searchModel = new ru.norlemex.android.models.Search(mSection,
                                createLastSearchItemTitle(apiParams), newJson, apiParams.generateJsonHashHex());
                    }

                    // insert Search
                    ContentResolver contentResolver = JrApplication.getInstance().getContentResolver();
                    contentResolver.insert(JrProvider.CONTENT_URI_SEARCH, searchModel.getContentValues());

                    // Posted back to the UI thread only after the insert returns.
                    if(r != null) ThreadUtils.runOnUiThread(r);
                }
            });
        }
    }

    /**
     * Restoring a saved search checks a toggle button. The listener is removed around it so that
     * onButtonChecked does not clear the restored filter and search again.
     * clearOnButtonCheckedListeners drops every listener on the group, not only this one.
     */
    @Override
    protected void startSearchUseSavedItem() {
        // снимает слушатель переключения
        mBinding.tgTypeTyreWheel.tgTypeTyreWheel.clearOnButtonCheckedListeners();
        super.startSearchUseSavedItem();
        // возвращает слушатель переключения
        mBinding.tgTypeTyreWheel.tgTypeTyreWheel.addOnButtonCheckedListener(this);
    }

    /***
     * Реагирует на нажатие кнопок
     * @param view button
     */
    @Override
    public void onClick(View view) {
        // The ids are tested in separate ifs after the base handling. Each opens its picker
        // dialog, tagged with the dialog's class name.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tvTyre) {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                // выбор шин, который появляется как DialogFragment
                BaseTyreWheelDialogFragment TyreDF = TyreDialogFragment.newInstance("tyre", mSearchMode);
                TyreDF.show(fragmentManager, TyreDF.getClass().getSimpleName());
            } catch(Exception e) {
                // A failure to show the dialog, such as getParentFragmentManager before attach or
                // show after state is saved, is only printed. The dialog is then not shown.
                e.printStackTrace();
            }
        }
        if (id == R.id.tvWheel) {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                // выбор дисков, который появляется как DialogFragment
                BaseTyreWheelDialogFragment WheelDF = WheelDialogFragment.newInstance("wheel", mSearchMode);
                WheelDF.show(fragmentManager, WheelDF.getClass().getSimpleName());
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * Сбрасывает фильтр и очищает поля шины и диска
     */
    @Override
    protected void clearFilter(boolean showSearchItemView, Runnable runnable) {
        super.clearFilter(showSearchItemView, runnable);

        // Runs after the base reset so the tyre and wheel summaries are emptied as well.
        mBinding.tvTyre.setText(null);
        mBinding.tvWheel.setText(null);
    }

    /***
     * Устанавливает слушателей результатов фрагментов
     */
    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();

        // These keys must match the ones the tyre and wheel dialogs report with. Passing this as
        // the owner ties both listeners to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("req_key_filter_tyre_dialog_fragment", this, this);
        getParentFragmentManager().setFragmentResultListener("req_key_filter_wheel_dialog_fragment", this, this);
    }

    /***
     * Реагирует на результаты вызываемых фрагментов
     * @param requestKey ключ запроса фрагмента
     * @param bundle данные фрагмента
     */
    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        super.onFragmentResult(requestKey, bundle);
        // Summaries are rebuilt from the shared params for this search mode. The bundle is not
        // read here.
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        if(requestKey.equals("req_key_filter_tyre_dialog_fragment")) {
            updateMarkTyreLayout(apiParams);
        } else if(requestKey.equals("req_key_filter_wheel_dialog_fragment")) {
            updateMarkWheelLayout(apiParams);
        }

        // A search runs for every request key, including those handled by the base class.
        applyFilter();
    }
}
