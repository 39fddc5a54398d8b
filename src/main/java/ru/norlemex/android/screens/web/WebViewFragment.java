/*
 * Wires a WebView once per fragment instance, guarded by mRootView, which onViewCreated sets on
 * the first pass. The URL from the arguments is loaded then, with the refresh layout used only as
 * a loading indicator while the page loads. Each onResume installs a custom action bar view and
 * writes the URL into its title. A back press, whether from the system dispatcher or a direct
 * call, sets a fragment result asking the screen below to reload and then pops the back stack.
 */
package ru.norlemex.android.screens.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentWebViewBinding;
import ru.braremex.utils.DLog;

/**
 * Shows the page at the URL given to newInstance, such as a payment page. The page opens in a
 * WebView with JavaScript on, and the URL is shown as the action bar title.
 */
public class WebViewFragment extends BaseFragment<FragmentWebViewBinding> {

    /**
     * Public tag for callers that add or look up this fragment by tag.
     */
    public static final String TAG = "WebViewFragment";

    /**
     * Arguments key shared by newInstance and onViewCreated.
     */
    private static final String ARGUMENT_URL = "argument_url";

    private String mUrl;

    /**
     * The URL travels in the arguments Bundle, which the fragment framework restores after
     * recreation, so it is not lost with the instance.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentWebViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentWebViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Listeners and settings are applied only on the first pass, before onViewCreated fills
        // mRootView.
        if (mRootView == null) {

            // Pull-to-refresh is turned off; the layout is only shown and hidden in code as a
            // loading indicator.
            mViewBinding.swipeRefreshLayout.setEnabled(false);

            mViewBinding.wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Each progress step below 100 shows the indicator again; onPageFinished is
                    // what hides it.
                    if (newProgress < 100) {
                        showRefreshView(true);
                    }
                }
            });
            mViewBinding.wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default WebViewClient handling cancels the load, so a page with a
                    // certificate error does not load.
                    super.onReceivedSslError(view, handler, error);

                    DLog.d(LOG_TAG, "onReceivedSslError");
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);

                    DLog.d(LOG_TAG, "onReceivedHttpError");
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    DLog.d(LOG_TAG, "onReceivedError");

                    // getDescription and getErrorCode on WebResourceError need API 23 (M), so
                    // older devices only log the call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DLog.d(LOG_TAG, "error.getDescription() " + error.getDescription());
                        DLog.d(LOG_TAG, "error.getErrorCode() " + error.getErrorCode());
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    DLog.d(LOG_TAG, "url " + url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    showRefreshView(false);
                }
            });

            WebSettings webSettings = mViewBinding.wv.getSettings();
            // Pages that need scripts, such as payment forms, would not work with the WebView
            // default of JavaScript off.
            webSettings.setJavaScriptEnabled(true);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page is loaded only once per fragment instance. A view created again keeps the
        // page it already has.
        if (mRootView == null) {

            mRootView = view;

            // Kept so onResume can show it as the title.
            mUrl = getArguments() != null ? getArguments().getString(ARGUMENT_URL) : null;

            DLog.d(LOG_TAG, "mUrl " + mUrl);

            // Without a URL nothing is loaded and the WebView stays empty.
            if (mUrl != null) {
                showRefreshView(true);

                // The indicator is shown before the load starts, since the first progress callback
                // may come later.
                mViewBinding.wv.loadUrl(mUrl);
            }
        }

        if (getActivity() != null) {

            // Enabled from the start, so back presses are consumed here and never reach the
            // activity's default handling. Leaving the page tells the screen below to reload,
            // since what was done on the page (a payment) may have changed its data.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {

            // The cast assumes an AppCompatActivity host; any other activity type throws
            // ClassCastException here.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                // The custom view is set again on each resume, so the title TextView is looked up
                // in a freshly inflated layout.
                actionBar.setCustomView(R.layout.actionbar_custom);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp);

                // A null URL leaves the title empty.
                setActionBarTitle(mUrl);
            }
        }
    }

    private void setActionBarTitle(String title) {

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            // Expects the custom view set in onResume; the tvTitle view comes from
            // actionbar_custom.
            TextView tvTitle = actionBar.getCustomView().findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return null;
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    /**
     * Also called by the back callback registered in onViewCreated.
     */
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        // The result always asks for a reload, whatever happened on the page.
        bundle.putBoolean("shouldReload", true);
        // The result is set before popping so the listener on the screen below gets it once that
        // screen is active again.
        getParentFragmentManager().setFragmentResult("req_key_web_view_fragment", bundle);

        // Any exception from popping is printed and dropped; the result has already been sent by
        // then.
        try {
            getParentFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
