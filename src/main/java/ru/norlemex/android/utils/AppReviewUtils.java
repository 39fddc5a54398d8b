package ru.norlemex.android.utils;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import ru.braremex.utils.DLog;

public abstract class AppReviewUtils {

    /**
     * Requests review info, then launches the review dialog on the given activity. A null activity
     * does nothing. A failed request is only logged and shows nothing.
     */
    private static void showInAppReview(Activity activity, ReviewManager reviewManager) {
        if (activity != null) {
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {

                    DLog.d("LOG_TAG", "task.isSuccessful() " + task.isSuccessful());

                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        // The request is asynchronous, so the activity is used when it completes,
                        // not when this method returns.
                        Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                        // A failure to launch is logged and otherwise ignored.
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                DLog.d("LOG_TAG", "onFailure");
                                DLog.d("LOG_TAG", "e " + e);
                                e.printStackTrace();
                            }
                        });
                        flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                // The flow has finished. The API does not indicate whether the user
                                // reviewed or not, or even whether the review dialog was shown. Thus, no
                                // matter the result, we continue our app flow.
                                DLog.d("LOG_TAG", "onSuccess");
                            }
                        });
                        // Completion fires after either success or failure, so this runs on both
                        // paths.
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // The flow has finished. The API does not indicate whether the user
                                // reviewed or not, or even whether the review dialog was shown. Thus, no
                                // matter the result, we continue our app flow.
                                DLog.d("LOG_TAG", "task.isComplete() " + task.isComplete());
                            }
                        });
                    }
                }
            });
        }
    }
}
