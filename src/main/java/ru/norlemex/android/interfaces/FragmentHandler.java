package ru.norlemex.android.interfaces;

import android.app.Activity;

/**
 * Receives a fragment's result; the constants reuse Activity's result codes for comparison.
 */
public interface FragmentHandler {
    int RESULT_OK = Activity.RESULT_OK;
    int RESULT_CANCELED = Activity.RESULT_CANCELED;

    void onFragmentResult(int requestCode, int resultCode, Object data);
}
