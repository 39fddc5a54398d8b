/*
 * Lets the user mark a position on three axes (front/rear, left/right, up/down) with six
 * checkboxes and returns the edited PositionModel to the parent fragment manager. newInstance
 * packs the model as Gson JSON, plus the section string, into the arguments. onCreate unpacks them
 * and creates an empty model when none was given. createCustomDialog pre-checks boxes from the
 * model's stored codes, then a shared click listener rewrites one axis per click, passing mSection
 * to each setter. Pressing the positive button publishes the model as a fragment result.
 */
package ru.norlemex.android.fragments.dialog;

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

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentDialogPositionBinding;
import ru.norlemex.android.models.PositionModel;

/**
 * Диалог выбора позиции
 */
public class ChoosePositionDialogFragment extends BaseDialogFragment<FragmentDialogPositionBinding> {

	public static final String TAG = "ChoosePositionDialogFragment";

	/**
	 * Argument key for the JSON-serialized PositionModel. The section string uses the literal key
	 * "argument_section" instead of a constant, so newInstance and onCreate must be changed
	 * together.
	 */
	public static final String ARGUMENT_POSITION = "argument_position";

	/**
	 * Never null once onCreate has run. The click listener mutates this same instance and the
	 * positive button sends it back as the result.
	 */
	protected PositionModel mPositionModel;
	protected String mSection;

	/**
	 * Сделать экземпляр диалога
	 */
    public static ChoosePositionDialogFragment newInstance(String section, PositionModel model) {
        // A null model leaves ARGUMENT_POSITION out of the bundle, which onCreate reads as "start
        // from an empty PositionModel". The section is stored even when it is null.
        ChoosePositionDialogFragment fragment = new ChoosePositionDialogFragment();
        Bundle bundle = new Bundle();
        if (model != null) {
            Gson gson = new Gson();
            String positionModelString = gson.toJson(model);
            DLog.d(TAG, "positionModel " + positionModelString);
            bundle.putString(ARGUMENT_POSITION, positionModelString);
        }
        bundle.putString("argument_section", section);
        fragment.setArguments(bundle);
        return fragment;
    }

	@NonNull
	@Override
	public FragmentDialogPositionBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater,
	                                                         @Nullable ViewGroup viewGroup,
	                                                         boolean attachToRoot) {
		return FragmentDialogPositionBinding.inflate(layoutInflater, viewGroup, attachToRoot);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey(ARGUMENT_POSITION)) {
				// getArguments() returns the same bundle checked above, so the JSON written by
				// newInstance is parsed back into a fresh PositionModel instance.
				mPositionModel = new Gson().fromJson(getArguments().getString(ARGUMENT_POSITION),
						PositionModel.class);
			}
			mSection = bundle.getString("argument_section");
		}
		// Covers both a missing key and Gson returning null, so later code can call the model
		// without null checks.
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

	@NonNull
	@Override
	protected Dialog createCustomDialog() {
		FragmentActivity fragmentActivity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);

		// All six boxes get right-to-left layout direction, which flips which side of its label
		// each box is drawn on.
		ViewCompat.setLayoutDirection(mBinding.cbFront, ViewCompat.LAYOUT_DIRECTION_RTL);
		ViewCompat.setLayoutDirection(mBinding.cbRear, ViewCompat.LAYOUT_DIRECTION_RTL);

		ViewCompat.setLayoutDirection(mBinding.cbLeft, ViewCompat.LAYOUT_DIRECTION_RTL);
		ViewCompat.setLayoutDirection(mBinding.cbRight, ViewCompat.LAYOUT_DIRECTION_RTL);

		ViewCompat.setLayoutDirection(mBinding.cbUp, ViewCompat.LAYOUT_DIRECTION_RTL);
		ViewCompat.setLayoutDirection(mBinding.cbDown, ViewCompat.LAYOUT_DIRECTION_RTL);

		//Если положение было ранее задано, то отметим чекбоксы
		if (mPositionModel != null) {
			String posFR = mPositionModel.getPosFR();
			String posRL = mPositionModel.getPosRL();
			String posUD = mPositionModel.getPosUD();

			// Each axis accepts either a letter or a numeric code. FR checks front for "F" or "2"
			// and rear for "R" or "3". RL checks left for "L" or "3" and right for "R" or "2". UD
			// checks up for "U" or "2" and down for "D" or "3". Any other value leaves both boxes
			// of that axis clear. These setChecked calls do not change the model, so a stored
			// numeric code stays as it is until the user clicks a box on that axis.
			if (!TextUtils.isEmpty(posFR)) {
				if (posFR.equals("F") || posFR.equals("2")) {
					mBinding.cbFront.setChecked(true);
				} else if (posFR.equals("R") || posFR.equals("3")) {
					mBinding.cbRear.setChecked(true);
				}
			}

			if (!TextUtils.isEmpty(posRL)) {
				if (posRL.equals("L") || posRL.equals("3")) {
					mBinding.cbLeft.setChecked(true);
				} else if (posRL.equals("R") || posRL.equals("2")) {
					mBinding.cbRight.setChecked(true);
				}
			}

			if (!TextUtils.isEmpty(posUD)) {
				if (posUD.equals("U") || posUD.equals("2")) {
					mBinding.cbUp.setChecked(true);
				} else if (posUD.equals("D") || posUD.equals("3")) {
					mBinding.cbDown.setChecked(true);
				}
			}
		}

		// One listener serves all six boxes. isChecked already reflects the new state when onClick
		// runs, and the view id picks which axis is rewritten, so a click never touches the other
		// two axes.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view instanceof CheckBox) {
					boolean checked = ((CheckBox) view).isChecked();

					int id = view.getId();

					DLog.d(TAG, "checked " + checked);

					// Each axis holds at most one letter. If both boxes are checked it is cleared
					// to null; otherwise it takes the letter of whichever box is still checked, or
					// null if neither is. Example: check Front and the value becomes "F"; then
					// check Rear, both are checked so it becomes null; then uncheck Front, Rear
					// remains checked so it becomes "R".
					if (id == R.id.cbFront || id == R.id.cbRear) {
						if (mBinding.cbFront.isChecked() && mBinding.cbRear.isChecked()) {
							mPositionModel.setPosFR(mSection, null);
						} else {
							if (id == R.id.cbFront) {
								if (checked) {
									mPositionModel.setPosFR(mSection, "F");
								} else {
									if (mBinding.cbRear.isChecked()) {
										mPositionModel.setPosFR(mSection, "R");
									} else {
										mPositionModel.setPosFR(mSection, null);
									}
								}
							} else {
								if (checked) {
									mPositionModel.setPosFR(mSection, "R");
								} else {
									if (mBinding.cbFront.isChecked()) {
										mPositionModel.setPosFR(mSection, "F");
									} else {
										mPositionModel.setPosFR(mSection, null);
									}
								}
							}
						}
					}

					// Same rule for the left/right axis, writing "L" or "R". Here "R" means right,
					// while on the front/rear axis the same letter means rear.
					if (id == R.id.cbLeft || id == R.id.cbRight) {
						if (mBinding.cbLeft.isChecked() && mBinding.cbRight.isChecked()) {
							mPositionModel.setPosRL(mSection, null);
						} else {
							if (id == R.id.cbLeft) {
								if (checked) {
									mPositionModel.setPosRL(mSection, "L");
								} else {
									if (mBinding.cbRight.isChecked()) {
										mPositionModel.setPosRL(mSection, "R");
									} else {
										mPositionModel.setPosRL(mSection, null);
									}
								}
							} else {
								if (checked) {
									mPositionModel.setPosRL(mSection, "R");
								} else {
									if (mBinding.cbLeft.isChecked()) {
										mPositionModel.setPosRL(mSection, "L");
									} else {
										mPositionModel.setPosRL(mSection, null);
									}
								}
							}
						}
					}

					// Same rule for up/down, writing "U" or "D".
					if (id == R.id.cbUp || id == R.id.cbDown) {
						if (mBinding.cbUp.isChecked() && mBinding.cbDown.isChecked()) {
							mPositionModel.setPosUD(mSection, null);
						} else {
							if (id == R.id.cbUp) {
								if (checked) {
									mPositionModel.setPosUD(mSection, "U");
								} else {
									if (mBinding.cbDown.isChecked()) {
										mPositionModel.setPosUD(mSection, "D");
									} else {
										mPositionModel.setPosUD(mSection, null);
									}
								}
							} else {
								if (checked) {
									mPositionModel.setPosUD(mSection, "D");
								} else {
									if (mBinding.cbUp.isChecked()) {
										mPositionModel.setPosUD(mSection, "U");
									} else {
										mPositionModel.setPosUD(mSection, null);
									}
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

		mBinding.cbFront.setOnClickListener(onClickListener);
		mBinding.cbRear.setOnClickListener(onClickListener);

		mBinding.cbLeft.setOnClickListener(onClickListener);
		mBinding.cbRight.setOnClickListener(onClickListener);

		mBinding.cbUp.setOnClickListener(onClickListener);
		mBinding.cbDown.setOnClickListener(onClickListener);

		// The title and button labels are hard-coded Russian strings. The negative button has no
		// listener, so it only closes the dialog without publishing a result, and the parent keeps
		// its previous position.
		return builder.setTitle("Расположение")
				.setView(mBinding.getRoot())
				.setPositiveButton("Применить", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Bundle result = new Bundle();
							// The edited model is handed over with putParcelable under key
							// "object", with request key "req_key_position_dialog_fragment". A
							// listener in the parent fragment manager must be registered with that
							// same key to receive it.
							result.putParcelable("object", mPositionModel);
							getParentFragmentManager().setFragmentResult("req_key_position_dialog_fragment",
									result);
							dismiss();
						}
					}
				})
				.setNegativeButton("Отменить", null)
				.create();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// Adds nothing over the base implementation.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
