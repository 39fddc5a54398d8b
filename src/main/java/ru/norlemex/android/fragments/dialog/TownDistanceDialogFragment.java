/*
 * Lets the user pick a search radius around a town with a slider and saves it into the TownInfo
 * instance for the current search mode. The slider positions 400 and 500 stand for stored
 * distances 500 and 1000. createCustomDialog maps the stored value onto the slider, and the Apply
 * handler maps it back. The fragment result carries no data; it only tells the caller under
 * mRequestKey that TownInfo changed.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;

import ru.norlemex.android.DLog;
import ru.norlemex.android.databinding.DialogTownDistanceBinding;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.utils.DialogUtils;

/**
 * Выбор расстояния от города
 */
public class TownDistanceDialogFragment extends BaseDialogFragment<DialogTownDistanceBinding> {

    public static final String TAG = "TownDistanceDialogFragment";

    /**
     * The caller's fragment-result key, used when Apply is pressed.
     */
    protected String mRequestKey;

    /**
     * The request key is passed in so several callers can each listen for their own result.
     */
    public static TownDistanceDialogFragment newInstance(String searchMode, String requestKey) {
        TownDistanceDialogFragment fragment = new TownDistanceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argument_search_mode", searchMode);
        bundle.putString("argument_request_key", requestKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DialogTownDistanceBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return DialogTownDistanceBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
            mRequestKey = getArguments().getString("argument_request_key");
        }
    }

    @Override
    protected Dialog createCustomDialog() {
        // Without an activity no dialog is built and null is returned.
        if (getActivity() == null) return null;
        // This listener only logs slider changes; the value is read only when Apply is pressed.
        mBinding.slider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                DLog.d(LOG_TAG, "onValueChange");
                DLog.d(LOG_TAG, "value " + value);
            }
        });

        // Заполнить дефолтное значение
        TownInfo townInfo = TownInfo.getInstance(mSearchMode);
        // A stored 500 moves the slider to 400 and a stored 1000 moves it to 500. Other values,
        // such as 100, are used as they are. With no stored distance the slider keeps its layout
        // default.
        if (townInfo.getTownDistance() != null) {
            int value = townInfo.getTownDistance();
            if (value == 500) {
                value = 400;
            } else if (value == 1000) {
                value = 500;
            }
            mBinding.slider.setValue(value);
        }

        final AlertDialog dialog = DialogUtils.createAlertDialogCustom(getContext(), 0, mBinding.getRoot(), null, null);
        // A null listener still closes the dialog, with no change to TownInfo.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    // The float slider value is cut down to an int before the mapping.
                    Integer townDistance = (int) mBinding.slider.getValue();
                    // The reverse of the mapping above: 400 is saved as 500 and 500 as 1000. Zero
                    // or less saves null, which clears the distance.
                    if (townDistance > 0) {
                        if (townDistance == 400) {
                            townDistance = 500;
                        } else if (townDistance == 500) {
                            townDistance = 1000;
                        }
                    } else {
                        townDistance = null;
                    }
                    TownInfo townInfo = TownInfo.getInstance(mSearchMode);
                    townInfo.setTownDistance(townDistance);

                    // The bundle is empty, so the listener must read the distance from TownInfo
                    // itself.
                    Bundle bundle = new Bundle();
                    getParentFragmentManager().setFragmentResult(mRequestKey, bundle);
                    dismiss();
                }
            }
        });
        return dialog;
    }
}
