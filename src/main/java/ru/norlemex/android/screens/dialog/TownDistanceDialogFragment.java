/*
 * Shows a slider for the town search radius of one search mode and writes the chosen radius back
 * to that mode's PlaceManager. newInstance stores the search mode and the caller's request key as
 * arguments, and onCreate reads them back. createCustomDialog seeds the slider from PlaceManager
 * and builds an AlertDialog with Cancel and Apply buttons. Apply turns the slider position into a
 * distance, saves it, and posts an empty fragment result under the request key, so the caller
 * learns that the shared PlaceManager value changed and reads it from there.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;

import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogTownDistanceBinding;
import ru.norlemex.android.models.PlaceManager;
import ru.norlemex.android.utils.DialogUtils;
import ru.braremex.utils.DLog;

public class TownDistanceDialogFragment extends BaseDialogFragment<DialogTownDistanceBinding> {

    public static final String TAG = "TownDistanceDialogFragment";

    /**
     * Key the result is posted under; it is used only when Apply is pressed.
     */
    protected String mRequestKey;

    public static TownDistanceDialogFragment newInstance(String searchMode, String requestKey) {
        TownDistanceDialogFragment fragment = new TownDistanceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argument_search_mode", searchMode);
        bundle.putString("argument_request_key", requestKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DialogTownDistanceBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return DialogTownDistanceBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Fills the inherited mSearchMode, which selects the PlaceManager instance that is
            // read and written below.
            mSearchMode = getArguments().getString("argument_search_mode");
            mRequestKey = getArguments().getString("argument_request_key");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected Dialog createCustomDialog() {
        // Without an attached activity no dialog is built, and null is returned.
        if (getActivity() != null) {

            mViewBinding.slider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {

                }
            });

            // This listener only logs values. The distance itself is read from the slider when
            // Apply is pressed, not on each change.
            mViewBinding.slider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    DLog.d(LOG_TAG, "onValueChange");
                    DLog.d(LOG_TAG, "value " + value);
                }
            });

            // Slider positions 400 and 500 stand for distances 500 and 1000
            PlaceManager placeManager = PlaceManager.getInstance(mSearchMode);
            // A null distance leaves the slider at its layout value. Any distance other than 500
            // or 1000 is used as the position unchanged, so a stored 200 puts the slider at 200.
            if (placeManager.getTownDistance() != null) {
                int townDistance = placeManager.getTownDistance();
                if (townDistance == 500) {
                    townDistance = 400;
                } else if (townDistance == 1000) {
                    townDistance = 500;
                }
                mViewBinding.slider.setValue(townDistance);
            }

            DialogInterface.OnClickListener onClickListener = null;
            AlertDialog dialog = DialogUtils.createAlertDialogCustom(getContext(), 0, mViewBinding.getRoot(), null, null);

            // Cancel has no listener, so it closes the dialog without touching PlaceManager or
            // posting a result.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Отменить", onClickListener);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        // The float slider value is truncated to an int and mapped back to a
                        // distance: position 400 saves 500, position 500 saves 1000, other
                        // positions save as they are, and 0 or below saves null to clear the
                        // radius.
                        Integer townRadius = (int) mViewBinding.slider.getValue();
                        if (townRadius > 0) {
                            if (townRadius == 400) {
                                townRadius = 500;
                            } else if (townRadius == 500) {
                                townRadius = 1000;
                            }
                        } else {
                            townRadius = null;
                        }

                        PlaceManager.getInstance(mSearchMode).setTownDistance(townRadius);

                        // The bundle carries nothing, so listeners must read the new distance from
                        // PlaceManager for the same search mode.
                        Bundle result = new Bundle();
                        getParentFragmentManager().setFragmentResult(mRequestKey, result);

                        dismiss();
                    }
                }
            });

            return dialog;
        }

        return null;
    }

}
