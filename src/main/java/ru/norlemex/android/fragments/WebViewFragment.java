package ru.norlemex.android.fragments;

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

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentWebViewBinding;
import ru.norlemex.android.models.User;

/**
 * Shows a page whose URL is fetched from the server for the current user's email. The page opens
 * in a WebView with JavaScript on, and the URL is shown as the action bar title.
 */
public class WebViewFragment extends BaseFragment<FragmentWebViewBinding> {

    public static final String TAG = "WebViewFragment";

    private String mUrl;

    @Override
    protected FragmentWebViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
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

        // mRootView is assigned only in onViewCreated, so the WebView clients and settings are set
        // up on the first view creation only.
        if (mRootView == null) {

            // The swipe layout is used only as a progress indicator, so a pull gesture must not
            // trigger it.
            mBinding.swipeRefreshLayout.setEnabled(false);

            mBinding.wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only shows the spinner. It is hidden in onPageFinished, not when progress
                    // reaches 100.
                    if (newProgress < 100) {
                        showRefreshView(true);
                    }
                }
            });
            mBinding.wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The default implementation cancels the load on an SSL error. This override
                    // adds only logging.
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

                    // getDescription() and getErrorCode() require API 23.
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

            WebSettings webSettings = mBinding.wv.getSettings();
            webSettings.setJavaScriptEnabled(true);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The URL is requested only once per fragment instance. A view created again keeps the
        // page it already has.
        if (mRootView == null) {

            mRootView = view;

            showRefreshView(true);

            mFutureJson = JrRequestHelper.getRefillBalanceUrl(getContext(), User.getInstance().getEmail(), new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {

                    // On a request error the spinner is hidden and the WebView stays empty.
                    if (e != null) {
                        e.printStackTrace();

                        showRefreshView(false);

                        return;
                    }

                    if (result != null) {

                        DLog.d(LOG_TAG, "result " + result);

                        // A response without "url" loads nothing and just hides the spinner.
                        if (result.has("url")) {

                            // Stored so onResume can show it as the title again.
                            mUrl = result.get("url").getAsString();

                            // The page is loaded and titled only while isLifecycleStateStarted()
                            // holds. mUrl is stored either way.
                            if (isLifecycleStateStarted()) {

                                mBinding.wv.loadUrl(mUrl);

                                setActionBarTitle(mUrl);
                            }
                        }
                        else {
                            showRefreshView(false);
                        }
                    }
                }
            });
        }

        // Tied to the view lifecycle owner, so the callback is removed with the view. It is added
        // again for each new view, outside the mRootView guard.
        if (getActivity() != null) {

            // Enabled from the start, so back presses are consumed here and never reach the
            // activity's default handling.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        // popBackStack can throw IllegalStateException after state is saved. The
                        // error is only printed.
                        getParentFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {

            // Assumes the host is an AppCompatActivity; any other host throws ClassCastException.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                // The custom view must be set before setActionBarTitle, which looks up tvTitle
                // inside it.
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(R.layout.actionbar_custom);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp);

                // mUrl is null until the server answers. TextView shows null as empty text.
                setActionBarTitle(mUrl);
            }
        }
    }

    /**
     * Requires an attached AppCompatActivity and a custom action bar view containing tvTitle, as
     * set in onResume.
     */
    private void setActionBarTitle(String title) {

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            TextView tvTitle = actionBar.getCustomView().findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }
    }

    /**
     * No plain title is supplied; the title goes through the custom action bar view.
     */
    @Override
    protected CharSequence getActionBarTitle() {
        return null;
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    /**
     * The result is set before popping, so the fragment underneath finds it when it starts again.
     * Its listener must use the same request key and read "shouldReload".
     */
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldReload", true);
        getParentFragmentManager().setFragmentResult("req_key_web_view_fragment", bundle);

        try {
            getParentFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
