/*
 * Opens handbook selection screens by swapping the calling fragment out for a new handbook
 * fragment, and shows year-range and price-range dialogs that report the chosen bounds to a
 * CustomHandler. Every show*Fragment method follows one pattern: take the caller's parent fragment
 * manager, replace the caller's container with the new fragment, add it to the back stack under
 * its TAG, make it the primary navigation fragment, then commit. The year dialog builds either a
 * NumberPicker layout or a text-field layout, depending on whether a platform class exists. Both
 * dialogs turn missing bounds into null, swap reversed bounds, then call onCompleted(from, to)
 * once per apply click.
 */
package ru.norlemex.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

import ru.norlemex.android.R;
import ru.norlemex.android.db.entities.handbook.SoundClassEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.screens.handbooks.HandbookCategoriesFragment;
import ru.norlemex.android.screens.handbooks.HandbookMarksFragment;
import ru.norlemex.android.screens.handbooks.HandbookModelsFragment;
import ru.norlemex.android.screens.handbooks.HandbookRegionsTownsFragment;
import ru.norlemex.android.screens.handbooks.HandbookSellersFragment;
import ru.norlemex.android.screens.handbooks.HandbookSoundClassesFragment;
import ru.norlemex.android.screens.handbooks.HandbookSoundSizesFragment;
import ru.norlemex.android.screens.handbooks.HandbookSynonymsFragment;
import ru.norlemex.android.screens.handbooks.HandbookTownsFragment;
import ru.norlemex.android.screens.handbooks.HandbookTuningTypesFragment;
import ru.norlemex.android.screens.handbooks.HandbookTypesFragment;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public class HandbookUtils {

    /**
     * Log tag shared by every DLog call in the two dialogs.
     */
    private static final String TAG = "FilterInterface";

    /**
     * Replacing fragment.getId() puts the synonyms screen into the caller's own container, and
     * addToBackStack lets Back restore the caller. setPrimaryNavigationFragment makes the new
     * fragment's child manager receive Back first. commit() is queued, not run at once.
     * showDefaultValue and key go to newInstance unchanged. A null fragment fails with a
     * NullPointerException that the catch prints and swallows, so the caller gets no signal that
     * nothing opened.
     */
    public static void showHandbookSynonymsFragment(Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookSynonymsFragment.newInstance(showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookSynonymsFragment.TAG)
                    .addToBackStack(HandbookSynonymsFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same transaction pattern as the synonyms screen, with articleNameOld also handed to the
     * types screen.
     */
    public static void showHandbookTypesFragment(String articleNameOld, Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookTypesFragment.newInstance(articleNameOld, showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookTypesFragment.TAG)
                    .addToBackStack(HandbookTypesFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern, opening the categories screen with articleNameOld, showDefaultValue and key
     * forwarded.
     */
    public static void showHandbookCategoriesFragment(String articleNameOld, Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookCategoriesFragment.newInstance(articleNameOld, showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookCategoriesFragment.TAG)
                    .addToBackStack(HandbookCategoriesFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern; the tuning category id and name go to the tuning types screen along with the
     * flag and key.
     */
    public static void showHandbookTuningTypesFragment(long tuningCategoryId, String tuningCategoryName, Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookTuningTypesFragment.newInstance(tuningCategoryId, tuningCategoryName, showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookTuningTypesFragment.TAG)
                    .addToBackStack(HandbookTuningTypesFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern; the sound type id and name go to the sound classes screen.
     */
    public static void showHandbookSoundClassesFragment(long soundTypeId, String soundTypeName, Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookSoundClassesFragment.newInstance(soundTypeId, soundTypeName, showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookSoundClassesFragment.TAG)
                    .addToBackStack(HandbookSoundClassesFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the sound classes screen, plus the already chosen SoundClassEntity for the
     * sizes screen.
     */
    public static void showHandbookSoundSizesFragment(long soundTypeId, String soundTypeName, SoundClassEntity recordSoundClass, Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookSoundSizesFragment.newInstance(soundTypeId, soundTypeName, recordSoundClass, showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookSoundSizesFragment.TAG)
                    .addToBackStack(HandbookSoundSizesFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern, opening the marks screen with sectionNameOld.
     */
    public static void showHandbookMarksFragment(String sectionNameOld, Fragment fragment, boolean showDefaultValue, String key) {
        try {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Fragment handbookFragment = HandbookMarksFragment.newInstance(sectionNameOld, showDefaultValue, key);
            fragmentManager.beginTransaction()
                    .replace(fragment.getId(), handbookFragment, HandbookMarksFragment.TAG)
                    .addToBackStack(HandbookMarksFragment.TAG)
                    .setPrimaryNavigationFragment(handbookFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showHandbookModelsFragment(String sectionNameOld, Long markId, String markName,
                                                  Fragment fragment, boolean showDefaultValue, String key) {
        // Unlike the methods above, a null fragment returns quietly here instead of throwing
        // inside the try and printing a stack trace.
        if (fragment != null) {
            try {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // markId is a boxed Long and is forwarded as is, null included.
                Fragment handbookFragment = HandbookModelsFragment.newInstance(sectionNameOld, markId, markName, showDefaultValue, key);
                fragmentManager.beginTransaction()
                        .replace(fragment.getId(), handbookFragment, HandbookModelsFragment.TAG)
                        .addToBackStack(HandbookModelsFragment.TAG)
                        .setPrimaryNavigationFragment(handbookFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes no key, so the towns screen receives only the region and the showDefaultValue flag.
     */
    public static void showHandbookTownsFragment(Long regionId, String regionName, Fragment fragment, boolean showDefaultValue) {
        if (fragment != null) {
            try {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                Fragment handbookFragment = HandbookTownsFragment.newInstance(regionId, regionName, showDefaultValue);
                fragmentManager.beginTransaction()
                        .replace(fragment.getId(), handbookFragment, HandbookTownsFragment.TAG)
                        .addToBackStack(HandbookTownsFragment.TAG)
                        .setPrimaryNavigationFragment(handbookFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the key is forwarded; the regions/towns screen takes no flag.
     */
    public static void showHandbookRegionsTownsFragment(Fragment fragment, String key) {
        if (fragment != null) {
            try {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                Fragment handbookFragment = HandbookRegionsTownsFragment.newInstance(key);
                fragmentManager.beginTransaction()
                        .replace(fragment.getId(), handbookFragment, HandbookRegionsTownsFragment.TAG)
                        .addToBackStack(HandbookRegionsTownsFragment.TAG)
                        .setPrimaryNavigationFragment(handbookFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showHandbookSellersFragment(Fragment fragment) {
        if (fragment != null) {
            try {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // Built with the no-argument constructor, so no arguments or key reach the sellers
                // screen.
                Fragment handbookFragment = new HandbookSellersFragment();
                fragmentManager.beginTransaction()
                        .replace(fragment.getId(), handbookFragment, HandbookSellersFragment.TAG)
                        .addToBackStack(HandbookSellersFragment.TAG)
                        .setPrimaryNavigationFragment(handbookFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * yFrom and yTo preselect the current bounds and may be null. minYear is the oldest year
     * offered, inclusive. A null activity shows nothing. On apply, customHandler gets two Integers
     * in ascending order when both are set; either may be null when no year was chosen. Cancel
     * never calls the handler.
     */
    public static void showYearDialog(Activity activity, Integer yFrom, Integer yTo, int minYear, CustomHandler customHandler) {
        if (activity != null) {
            AlertDialog alertDialog;

            // When the class exists, the NumberPicker wheel layout is used; otherwise the plain
            // text-field layout below.
            if (Utilities.isClassExist("android.widget.NumberPicker$CustomEditText")) {
                DLog.d(TAG, "isClassExist");

                View view = activity.getLayoutInflater().inflate(R.layout.dialog_year, null, false);
                NumberPicker numberPickerYearFrom = view.findViewById(R.id.npYearFrom);
                NumberPicker numberPickerYearTo = view.findViewById(R.id.npYearTo);

                // Index 0 holds a non-numeric entry that stands for no limit. Years follow from
                // the current year down to minYear, so with current year Y and minYear Y-2 the
                // list is [entry, Y, Y-1, Y-2]. If minYear is above the current year, only the
                // first entry remains.
                ArrayList<String> years = new ArrayList<>();
                years.add("Любой");
                for (int i = ParserUtils.getCurrentYear(); i >= minYear; i--) {
                    years.add(Integer.toString(i));
                }

                DLog.d(TAG, "list " + years);

                // Both pickers share this one array, and the listeners capture it, which is why it
                // is effectively final.
                String[] numbers = years.toArray(new String[0]);

                // The change listeners only log; they do not keep from below to while scrolling.
                // Ordering is fixed only when Apply is pressed.
                numberPickerYearFrom.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        DLog.d(TAG, "oldVal " + oldVal);
                        DLog.d(TAG, "newVal " + newVal);
                        DLog.d(TAG, "numbers oldVal " + numbers[oldVal]);
                        DLog.d(TAG, "numbers newVal " + numbers[newVal]);
                        DLog.d(TAG, "numberPickerYearFrom.getValue() " + numberPickerYearFrom.getValue());
                    }
                });

                numberPickerYearTo.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        DLog.d(TAG, "oldVal " + oldVal);
                        DLog.d(TAG, "newVal " + newVal);
                        DLog.d(TAG, "numbers oldVal " + numbers[oldVal]);
                        DLog.d(TAG, "numbers newVal " + numbers[newVal]);
                        DLog.d(TAG, "numberPickerYearTo.getValue() " + numberPickerYearTo.getValue());
                    }
                });

                // A range from 0 to length-1 matches the array indices, so getValue() can index
                // getDisplayedValues() directly.
                numberPickerYearFrom.setMinValue(0);
                numberPickerYearTo.setMinValue(0);

                numberPickerYearFrom.setMaxValue(numbers.length - 1);
                numberPickerYearTo.setMaxValue(numbers.length - 1);

                numberPickerYearFrom.setDisplayedValues(numbers);
                numberPickerYearTo.setDisplayedValues(numbers);

                // Limits fling speed so a long list of years cannot be flung through too fast.
                numberPickerYearFrom.setMaxFlingVelocityCoefficient(3);
                numberPickerYearTo.setMaxFlingVelocityCoefficient(3);

                numberPickerYearFrom.setScrollerEnabled(true);
                numberPickerYearTo.setScrollerEnabled(true);

                // With wrapping off, the wheel stops at the newest and oldest entries instead of
                // cycling from the oldest year back to the no-limit entry.
                numberPickerYearFrom.setWrapSelectorWheel(false);
                numberPickerYearTo.setWrapSelectorWheel(false);

                // An existing bound is found by its string form in the list; a null bound selects
                // index 0, the no-limit entry.
                numberPickerYearFrom.setValue(yFrom != null ? years.indexOf(String.valueOf(yFrom)) : 0);
                numberPickerYearTo.setValue(yTo != null ? years.indexOf(String.valueOf(yTo)) : 0);

                alertDialog = DialogUtils.createAlertDialogCustom(activity, 0, view, "Год выпуска", null);
                // Outside taps do not close the dialog, so only the buttons or Back dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);
                // A null listener lets the negative button just dismiss the dialog, without
                // calling the handler.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This listener is attached only to the positive button, so the check
                        // always passes here.
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            Integer yearFrom = null;
                            Integer yearTo = null;
                            try {
                                // Picking index 0 makes Integer.valueOf throw
                                // NumberFormatException on the non-numeric entry, which leaves
                                // yearFrom null, meaning no lower bound.
                                yearFrom = Integer.valueOf(numberPickerYearFrom.getDisplayedValues()[numberPickerYearFrom.getValue()]);
                            } catch (NumberFormatException nfe) {
                                DLog.d(TAG, "yearFrom nfe " + nfe);
                                nfe.printStackTrace();
                            }
                            try {
                                // Same conversion for the upper picker; index 0 leaves yearTo
                                // null.
                                yearTo = Integer.valueOf(numberPickerYearTo.getDisplayedValues()[numberPickerYearTo.getValue()]);
                            } catch (NumberFormatException nfe) {
                                DLog.d(TAG, "yearTo nfe " + nfe);
                                nfe.printStackTrace();
                            }

                            // Swapping happens only when both bounds are set. A from of Y and a to
                            // of Y-3 are reported as Y-3 and Y. A single null bound is passed
                            // through unchanged.
                            if ((yearFrom != null) && (yearTo != null)) {
                                if (yearFrom > yearTo) {
                                    Integer yAbs = yearFrom;
                                    yearFrom = yearTo;
                                    yearTo = yAbs;
                                }
                            }

                            // Called once per Apply, after ordering, with nulls for unset bounds.
                            customHandler.onCompleted(yearFrom, yearTo);
                        }
                    }
                });

            } else {
                // Fallback for devices without that class: two text fields replace the wheels, and
                // there is no year list or minYear limit.
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_year_support, null, false);

                alertDialog = DialogUtils.createAlertDialogCustom(activity, 0, view, "Год выпуска", null);
                alertDialog.setCanceledOnTouchOutside(false);
                AppCompatEditText etYearFrom = view.findViewById(R.id.etYearFrom);
                AppCompatEditText etYearTo = view.findViewById(R.id.etYearTo);
                // A field is filled only when its bound is non-null; otherwise it keeps whatever
                // the layout inflates with.
                if (yFrom != null) {
                    etYearFrom.setText(String.valueOf(yFrom));
                }
                if (yTo != null) {
                    etYearTo.setText(String.valueOf(yTo));
                }

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            Integer yearFrom = null;
                            Integer yearTo = null;
                            try {
                                // Text is trimmed first. Empty or non-numeric text throws
                                // NumberFormatException, and a missing text yields a
                                // NullPointerException; both are caught and leave the bound null.
                                yearFrom = Integer.valueOf(etYearFrom.getText().toString().trim());
                            } catch (NumberFormatException | NullPointerException e) {
                                DLog.d(TAG, "e " + e);
                                e.printStackTrace();
                            }
                            try {
                                // Same parsing for the upper field, independent of the lower one,
                                // so one bound can be null while the other is set.
                                yearTo = Integer.valueOf(etYearTo.getText().toString().trim());
                            } catch (NumberFormatException | NullPointerException e) {
                                DLog.d(TAG, "e " + e);
                                e.printStackTrace();
                            }

                            // Same ordering rule as the picker branch: swap only when both bounds
                            // parsed.
                            if ((yearFrom != null) && (yearTo != null)) {
                                if (yearFrom > yearTo) {
                                    Integer yAbs = yearFrom;
                                    yearFrom = yearTo;
                                    yearTo = yAbs;
                                }
                            }

                            customHandler.onCompleted(yearFrom, yearTo);
                        }
                    }
                });
            }

            // Shows whichever dialog the branch built; both branches share this single show call.
            alertDialog.show();
        }
    }

    /**
     * pFrom and pTo prefill the two fields and may be null. A null activity does nothing. On
     * apply, the handler receives two Longs in ascending order when both are given, or null for
     * any field left blank. Cancel never calls the handler.
     */
    public static void showPriceDialog(Activity activity, Long pFrom, Long pTo, CustomHandler customHandler) {
        if (activity != null) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_price, null, false);
            EditText editTextFrom = view.findViewById(R.id.etPriceFrom);
            EditText editTextTo = view.findViewById(R.id.etPriceTo);
            // An absent bound sets the text to null, which leaves the field empty.
            editTextFrom.setText(pFrom != null ? String.valueOf(pFrom) : null);
            editTextTo.setText(pTo != null ? String.valueOf(pTo) : null);

            // Focus goes to the lower-price field before the dialog is created and shown, so it is
            // the active field when the dialog opens.
            editTextFrom.requestFocus();
            AlertDialog alertDialog = DialogUtils.createAlertDialogCustom(activity, 0, view, "Цена", null);
            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Отменить", (DialogInterface.OnClickListener) null);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Применить", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == AlertDialog.BUTTON_POSITIVE) {
                        Long priceFrom = null;
                        Long priceTo = null;
                        // Whitespace-only or empty text counts as no lower bound and stays null;
                        // otherwise the trimmed text is parsed, so " 1500 " becomes 1500.
                        if (!TextUtils.isEmpty(editTextFrom.getText().toString().trim())) {
                            priceFrom = Long.parseLong(editTextFrom.getText().toString().trim());
                        }
                        // Same rule for the upper field, checked independently of the lower one.
                        if (!TextUtils.isEmpty(editTextTo.getText().toString().trim())) {
                            priceTo = Long.parseLong(editTextTo.getText().toString().trim());
                        }

                        // A from of 500 and a to of 100 are reported as 100 and 500. One null
                        // bound skips the swap, so any single bound is passed through.
                        if ((priceFrom != null) && (priceTo != null)) {
                            if (priceFrom > priceTo) {
                                Long pAbs = priceFrom;
                                priceFrom = priceTo;
                                priceTo = pAbs;
                            }
                        }

                        // Delivers the ordered, possibly null pair; this is the only path by which
                        // the price dialog reports back.
                        customHandler.onCompleted(priceFrom, priceTo);
                    }
                }
            });

            alertDialog.show();
        }
    }
}
