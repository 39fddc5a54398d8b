/*
 * Shows a swipeable full-screen photo gallery for a list of image URLs. newInstance packs the
 * URLs, the start page and a view-only flag into the arguments, which later callbacks read back.
 * onAttach wraps the host context in the gallery theme, and getContext returns that wrapper so
 * views inflated here use the theme. onCreateView builds the pager adapter, jumps to the start
 * page and keeps the action bar title in step with the page when there is more than one photo. The
 * inner adapter inflates one page per photo and loads its image asynchronously with Ion, hiding
 * the progress bar when loading ends.
 */
package ru.norlemex.android.screens.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.future.ImageViewFuture;

import java.util.ArrayList;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentGalleryBinding;
import ru.braremex.utils.DLog;

import uk.co.senab.photoview.PhotoView;

public class GalleryFragment extends BaseFragment<FragmentGalleryBinding> {
    public final static String TAG = "GalleryFragment";

    private static final String EXTRA_PHOTOS_URLS = "extra_photos_urls";
    private static final String EXTRA_PAGE = "extra_page";

    private static final String EXTRA_IS_VIEW_ONLY = "extra_is_view_only";

    /**
     * Non-null only between onAttach and onDetach; outside that window getContext falls back to
     * the plain context.
     */
    private Context mThemedContext;

    public GalleryFragment() {
    }

    @Nullable
    @Override
    protected CharSequence getActionBarTitle() {
        return super.getActionBarTitle();
    }

    @Override
    public FragmentGalleryBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentGalleryBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Instantiates GalleryFragment
     *
     * @param photosUrls photos's urls
     * @param page       offset
     * @param isViewOnly whether the options menu is hidden
     * @return new instance of GalleryFragment
     */
    public static GalleryFragment newInstance(ArrayList<String> photosUrls, int page, boolean isViewOnly) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_PHOTOS_URLS, photosUrls);
        args.putInt(EXTRA_PAGE, page);
        args.putBoolean(EXTRA_IS_VIEW_ONLY, isViewOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The themed wrapper is created before super.onAttach, so it is already in place while the
        // base attach logic runs.
        mThemedContext = new ContextThemeWrapper(context, R.style.GalleryActivityTheme);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        mThemedContext = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public Context getContext() {
        return mThemedContext != null ? mThemedContext : super.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options menu is enabled only when arguments exist and the view-only flag is false; a
        // fragment with no arguments gets no menu.
        if (getArguments() != null
                && !getArguments().getBoolean(EXTRA_IS_VIEW_ONLY, false)) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null
                && getArguments().containsKey(EXTRA_PHOTOS_URLS)) {
            // getContext here returns the themed wrapper, so each page the adapter inflates picks
            // up the gallery theme.
            GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(getContext(),
                    getArguments().getStringArrayList(EXTRA_PHOTOS_URLS), R.layout.gallery_item);
            mViewBinding.viewPagerGallery.setAdapter(pagerAdapter);
            // Falls back to the first page when no start page was passed.
            mViewBinding.viewPagerGallery.setCurrentItem(
                    getArguments().containsKey(EXTRA_PAGE) ? getArguments().getInt(EXTRA_PAGE) : 0
            );

            // With a single photo no page listener is added, and the title is simply set to empty.
            if (pagerAdapter.getCount() > 1) {
                ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        DLog.d(LOG_TAG, "onPageSelected " + position);
                        // A missing activity or action bar throws here; the exception is only
                        // printed, so paging keeps working.
                        try {
                            //noinspection ConstantConditions
                            getBaseActivity().getSupportActionBar().setTitle("\u0424\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u044f "
                                    + (position + 1) + " \u0438\u0437 " + pagerAdapter.getCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                mViewBinding.viewPagerGallery.addOnPageChangeListener(onPageChangeListener);

                // The listener is added after setCurrentItem, so it is called by hand once to set
                // the title for the start page.
                onPageChangeListener.onPageSelected(mViewBinding.viewPagerGallery.getCurrentItem());
            } else {
                try {
                    //noinspection ConstantConditions
                    getBaseActivity().getSupportActionBar().setTitle("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_gallery, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item is only logged, and the event still goes to super, so the return value
        // comes from the base handling.
        if (item.getItemId() == R.id.delete) {
            DLog.d(LOG_TAG, "click!");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    private class GalleryPagerAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<String> mPhotosUrls;
        private int mResource;
        /**
         * Holds the load future of the most recently instantiated page; each new page overwrites
         * it.
         */
        private ImageViewFuture mImageViewFuture;

        public GalleryPagerAdapter(Context context, ArrayList<String> objects, int resource) {
            this.mContext = context;
            this.mPhotosUrls = objects;
            this.mResource = resource;
        }

        @Override
        public int getCount() {
            return mPhotosUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, which is the view
            // that destroyItem later removes.
            View view = LayoutInflater.from(mContext).inflate(mResource, null);
            PhotoView photoView = view.findViewById(R.id.photoView);
            final ProgressBar progressBar = view.findViewById(R.id.progress);

            container.addView(view);

            String imageUrl = mPhotosUrls.get(position);

            // A null URL starts no load, so that page's progress bar stays visible.
            if (imageUrl != null) {
                DLog.d(LOG_TAG, "imageUrl " + imageUrl);
                mImageViewFuture = Ion.with(mContext)
                        .load(imageUrl)
                        .withBitmap()
                        .intoImageView(photoView);
                mImageViewFuture.setCallback(new FutureCallback<ImageView>() {
                    @Override
                    public void onCompleted(Exception e, ImageView result) {
                        // Load errors are only logged; the progress bar is hidden after both
                        // success and failure.
                        if (e != null) {
                            DLog.d(LOG_TAG, e.toString());
                            e.printStackTrace();
                        }

                        // Set the visibility of the progress bar false as image loading is complete now
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            DLog.d(LOG_TAG, "destroyItem");
            container.removeView((View) object);
        }
    }
}
