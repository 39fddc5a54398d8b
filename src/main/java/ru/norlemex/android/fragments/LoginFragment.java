/*
 * Hosts the login layout through the base fragment's view binding. The action bar title is an
 * empty string rather than inherited, and onCreateView adds nothing beyond the superclass.
 */
package ru.norlemex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.norlemex.android.databinding.FragmentLoginBinding;

public class LoginFragment extends BaseFragment<FragmentLoginBinding> {

    public static final String TAG = LoginFragment.class.getSimpleName();

    @Override
    protected FragmentLoginBinding onCreateViewBinding(LayoutInflater inflater,
        ViewGroup container, boolean attachToRoot) {
        return FragmentLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }
}
