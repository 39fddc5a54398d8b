/*
 * Abstract base for register and recovery screens that switches between a form group and a
 * progress bar, hides the soft keyboard when the fragment stops and offers a minimal email check.
 * onCreateView looks up both views, so subclasses call super before using mViewGroupLogin or
 * mProgressView. showProgress fades the two views against each other over the platform's short
 * animation time.
 */
package ru.norlemex.android.screens.register;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.braremex.extensions.KeyboardExtKt;

public abstract class BaseRegisterRecoveryFragment<VB extends ViewBinding> extends BaseFragment<VB> {
	
	protected ViewGroup mViewGroupLogin;
	protected View mProgressView;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Lookups run only while mRootView is null; when it is already set, the fields keep the
		// views found on the earlier pass.
		if (mRootView == null) {
			mViewGroupLogin = rootView.findViewById(R.id.vgLogin);
			mProgressView = rootView.findViewById(R.id.progressBar);
		}
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Runs after super.onStop so a keyboard left open by the form is dismissed whenever the
		// screen stops.
		KeyboardExtKt.hideKeyboard(this);
	}

	
	protected boolean isEmailValid(@NonNull String email) {
		return email.contains("@");
	}

	/**
	 * Passes show as both arguments, so showProgress(true) becomes showProgress(true, true).
	 */
	protected void showProgress(final boolean show) {
		showProgress(show, show);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	protected void showProgress(final boolean show, boolean shouldHideHomeUpButton) {
		// From HONEYCOMB_MR2 on, the form and progress bar fade while their visibility switches;
		// older versions only switch visibility.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Visibility is set now and again in onAnimationEnd, so each view is left in the
			// requested state once its fade finishes.
			mViewGroupLogin.setVisibility(show ? View.GONE : View.VISIBLE);
			mViewGroupLogin.animate().setDuration(shortAnimTime).alpha((show ? 0 : 1)).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mViewGroupLogin.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});

			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			mProgressView.animate().setDuration(shortAnimTime).alpha((show ? 1 : 0)).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});
		} else {
			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			mViewGroupLogin.setVisibility(show ? View.GONE : View.VISIBLE);
		}

	}
	
	/**
	 * Layout id that each subclass supplies for its root view.
	 */
	@LayoutRes
	protected abstract int getRootViewResource();

}
