/*
 * Shows a dialog with three pairs of check boxes (front/rear, left/right, up/down) and edits a
 * PositionModel passed in as JSON. newInstance packs the model and a section string into the
 * arguments, and onCreate unpacks them. createCustomDialog checks the boxes that match the model's
 * current values. A shared click listener then rewrites one axis of the model each time a box in
 * that axis's pair is tapped. "Применить" posts the edited model to the parent fragment manager
 * under "req_key_position_dialog_fragment"; "Отменить" posts no result.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.FragmentDialogPositionBinding;
import ru.norlemex.android.models.PositionModel;
import ru.braremex.utils.DLog;

/**
 * Диалог выбора расположения: спереди/сзади, слева/справа, сверху/снизу
 */
public class ChoosePositionDialogFragment extends BaseDialogFragment<FragmentDialogPositionBinding> {
    public static final String TAG = "ChoosePositionDialogFragment";

    /**
     * Ключ, по которому сохраняем в бандл Json-объект позиционной модели
     */
    public static final String ARGUMENT_POSITION = "argument_position";

    /**
     * Serializes the model with Gson into ARGUMENT_POSITION and stores the section under
     * "argument_section". When positionModel is null, no position key is written, and onCreate
     * then starts from an empty PositionModel.
     */
    public static ChoosePositionDialogFragment newInstance(String section, PositionModel positionModel) {
        ChoosePositionDialogFragment fragment = new ChoosePositionDialogFragment();

        Bundle bundle = new Bundle();
        if (positionModel != null) {
            String json = new Gson().toJson(positionModel);
            DLog.d(TAG, "positionModel " + json);

            bundle.putString(ARGUMENT_POSITION, json);
        }
        bundle.putString("argument_section", section);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The model edited in place by the check box listener and sent as the dialog result; onCreate
     * makes sure it is non-null.
     */
    protected PositionModel mPositionModel;

    /**
     * Passed as the first argument of every setPosFR/setPosRL/setPosUD call. It stays null when
     * the arguments lack "argument_section".
     */
    protected String section = null;

    @Override
    public FragmentDialogPositionBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentDialogPositionBinding.inflate(inflater, root, attachToRoot);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The JSON is read back with the same Gson type that newInstance wrote, so the model
        // survives fragment recreation through the arguments bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(ARGUMENT_POSITION)) {
                mPositionModel = new Gson().fromJson(getArguments().getString(ARGUMENT_POSITION), PositionModel.class);
            }
            section = bundle.getString("argument_section");
        }
        // The fallback covers both missing arguments and a Gson parse that yields null, so the
        // click listener can dereference mPositionModel without checks.
        if (mPositionModel == null) {
            mPositionModel = new PositionModel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DLog.d(TAG, "onCreateDialog");
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Dialog createCustomDialog() {
        final FragmentActivity activity = getActivity();
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);

        // Right-to-left direction mirrors each check box, so the box is drawn on the right of its
        // label.
        ViewCompat.setLayoutDirection(mViewBinding.cbFront, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(mViewBinding.cbRear, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(mViewBinding.cbLeft, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(mViewBinding.cbRight, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(mViewBinding.cbUp, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(mViewBinding.cbDown, ViewCompat.LAYOUT_DIRECTION_RTL);

        if (mPositionModel != null) {

            String positionFR = mPositionModel.getPosFR();
            String positionRL = mPositionModel.getPosRL();
            String positionUD = mPositionModel.getPosUD();

            // Each axis accepts a letter or a digit code. For FR, "F" or "2" checks Front and "R"
            // or "3" checks Rear. For RL the digits are swapped: "3" means Left and "2" means
            // Right. For UD, "U"/"2" means Up and "D"/"3" means Down. Any other non-empty value
            // leaves both boxes unchecked.
            if (!TextUtils.isEmpty(positionFR)) {
                if (positionFR.equals("F") || positionFR.equals("2")) {
                    mViewBinding.cbFront.setChecked(true);
                } else if (positionFR.equals("R") || positionFR.equals("3")) {
                    mViewBinding.cbRear.setChecked(true);
                }
            }

            if (!TextUtils.isEmpty(positionRL)) {
                if (positionRL.equals("L") || positionRL.equals("3")) {
                    mViewBinding.cbLeft.setChecked(true);
                } else if (positionRL.equals("R") || positionRL.equals("2")) {
                    mViewBinding.cbRight.setChecked(true);
                }
            }

            if (!TextUtils.isEmpty(positionUD)) {
                if (positionUD.equals("U") || positionUD.equals("2")) {
                    mViewBinding.cbUp.setChecked(true);
                } else if (positionUD.equals("D") || positionUD.equals("3")) {
                    mViewBinding.cbDown.setChecked(true);
                }
            }

        }

        // One listener serves all six boxes and branches on the view id. It runs after the
        // CheckBox has toggled, so isChecked() already reflects the new state.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof CheckBox) {
                    boolean checked = ((CheckBox) view).isChecked();

                    int id = view.getId();

                    DLog.d(TAG, "checked " + checked);
                    // The rule for each pair: both checked clears the axis to null; exactly one
                    // checked stores that box's letter; none checked stores null. Trace: posFR is
                    // "F" and Front is checked. Tapping Rear leaves both checked, so posFR becomes
                    // null. Unchecking Front then leaves only Rear, so posFR becomes "R".
                    if (id == R.id.cbFront || id == R.id.cbRear) {
                        if (mViewBinding.cbFront.isChecked() && mViewBinding.cbRear.isChecked()) {
                            mPositionModel.setPosFR(section, null);
                        } else if (id == R.id.cbFront) {
                            if (checked) {
                                mPositionModel.setPosFR(section, "F");
                            } else {
                                if (!mViewBinding.cbRear.isChecked()) {
                                    mPositionModel.setPosFR(section, null);
                                } else {
                                    mPositionModel.setPosFR(section, "R");
                                }
                            }
                        } else {
                            if (checked) {
                                mPositionModel.setPosFR(section, "R");
                            } else {
                                if (!mViewBinding.cbFront.isChecked()) {
                                    mPositionModel.setPosFR(section, null);
                                } else {
                                    mPositionModel.setPosFR(section, "F");
                                }
                            }
                        }
                    }

                    // Same rule as the front/rear pair. Note that "R" here stores Right on the RL
                    // axis, not Rear.
                    if (id == R.id.cbLeft || id == R.id.cbRight) {
                        if (mViewBinding.cbLeft.isChecked() && mViewBinding.cbRight.isChecked()) {
                            mPositionModel.setPosRL(section, null);
                        } else if (id == R.id.cbLeft) {
                            if (checked) {
                                mPositionModel.setPosRL(section, "L");
                            } else {
                                if (!mViewBinding.cbRight.isChecked()) {
                                    mPositionModel.setPosRL(section, null);
                                } else {
                                    mPositionModel.setPosRL(section, "R");
                                }
                            }
                        } else {
                            if (checked) {
                                mPositionModel.setPosRL(section, "R");
                            } else {
                                if (!mViewBinding.cbLeft.isChecked()) {
                                    mPositionModel.setPosRL(section, null);
                                } else {
                                    mPositionModel.setPosRL(section, "L");
                                }
                            }

                        }
                    }

                    // Same rule for the vertical pair, storing "U" or "D".
                    if (id == R.id.cbUp || id == R.id.cbDown) {
                        if (mViewBinding.cbUp.isChecked() && mViewBinding.cbDown.isChecked()) {
                            mPositionModel.setPosUD(section, null);
                        } else if (id == R.id.cbUp) {
                            if (checked) {
                                mPositionModel.setPosUD(section, "U");
                            } else {
                                if (!mViewBinding.cbDown.isChecked()) {
                                    mPositionModel.setPosUD(section, null);
                                } else {
                                    mPositionModel.setPosUD(section, "D");
                                }
                            }
                        } else {
                            if (checked) {
                                mPositionModel.setPosUD(section, "D");
                            } else {
                                if (!mViewBinding.cbUp.isChecked()) {
                                    mPositionModel.setPosUD(section, null);
                                } else {
                                    mPositionModel.setPosUD(section, "U");
                                }

                            }
                        }
                    }

                    DLog.d(TAG, "posFR " + mPositionModel.getPosFR());
                    DLog.d(TAG, "posRL " + mPositionModel.getPosRL());
                    DLog.d(TAG, "posUD " + mPositionModel.getPosUD());
                }
            }
        };

        mViewBinding.cbFront.setOnClickListener(listener);
        mViewBinding.cbRear.setOnClickListener(listener);

        mViewBinding.cbLeft.setOnClickListener(listener);
        mViewBinding.cbRight.setOnClickListener(listener);

        mViewBinding.cbUp.setOnClickListener(listener);
        mViewBinding.cbDown.setOnClickListener(listener);

        // Only the positive button has a listener; the negative button just closes the dialog
        // without setting any fragment result.
        return adb
                .setTitle("Расположение")
                .setView(mViewBinding.getRoot())
                .setPositiveButton("Применить",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int buttonId) {
                                switch (buttonId) {
                                    case Dialog.BUTTON_POSITIVE:

                                        Bundle result = new Bundle();
                                        // The model goes into the Bundle as a Parcelable under
                                        // "object", not as JSON as in the arguments.
                                        result.putParcelable("object", mPositionModel);
                                        getParentFragmentManager().setFragmentResult("req_key_position_dialog_fragment", result);

                                        dismiss();
                                        break;
                                }

                            }
                        })

                .setNegativeButton("Отменить", null)
                .create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
