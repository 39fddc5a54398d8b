/*
 * Shows a swipeable pager of images loaded from URL strings passed in the arguments, opening at a
 * requested page. newInstance packs the URL list, the start page and a view-only flag into the
 * arguments. onCreate reads the flag to decide whether the options menu appears, and onCreateView
 * builds the inner pager adapter and sets the action bar title. Between onAttach and onDetach the
 * host context is wrapped in a gallery theme, and getContext returns that wrapper, so the adapter
 * inflates its pages with the theme. Each page loads its image asynchronously with Ion into a
 * PhotoView and hides a progress bar when loading ends.
 */
package ru.norlemex.android.fragments;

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

import ru.norlemex.android.DLog;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentGalleryBinding;

import uk.co.senab.photoview.PhotoView;

public class GalleryFragment extends BaseFragment<FragmentGalleryBinding> {

    /**
     * Bundle keys written by newInstance and read back in onCreate and onCreateView; the three
     * places must use the same keys.
     */
    private static final String EXTRA_PHOTOS_URLS = "extra_photos_urls";
    private static final String EXTRA_PAGE = "extra_page";
    private static final String EXTRA_IS_VIEW_ONLY = "extra_is_view_only";

    public static final String TAG = "GalleryFragment";

    /**
     * Themed wrapper around the host context, non-null only between onAttach and onDetach.
     */
    private Context mThemedContext;

    @Override
    protected FragmentGalleryBinding onCreateViewBinding(LayoutInflater inflater,
        ViewGroup container, boolean attachToRoot) {
        return FragmentGalleryBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * page is a zero-based pager index; the title later shows it as position + 1. The URL list
     * goes to the adapter as is, so it must be non-null, because getCount calls size on it. A true
     * isViewOnly suppresses the options menu.
     */
    public static GalleryFragment newInstance(ArrayList<String> photosUrls, int page,
        boolean isViewOnly) {
        GalleryFragment galleryFragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_PHOTOS_URLS, photosUrls);
        args.putInt(EXTRA_PAGE, page);
        args.putBoolean(EXTRA_IS_VIEW_ONLY, isViewOnly);
        galleryFragment.setArguments(args);
        return galleryFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Built before super.onAttach, so any getContext call from then on returns the themed
        // wrapper.
        mThemedContext = new ContextThemeWrapper(context, R.style.GalleryActivityTheme);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment stops holding the detached host context; getContext then falls
        // back to the superclass.
        mThemedContext = null;
        super.onDetach();
    }

    @Override
    public Context getContext() {
        // Every caller of getContext, including the pager adapter built in onCreateView, gets the
        // gallery-themed context while attached.
        return mThemedContext != null ? mThemedContext : super.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is enabled only when arguments exist and the view-only flag is false; a missing
        // flag counts as false, while missing arguments mean no menu.
        if (getArguments() != null && !getArguments().getBoolean(EXTRA_IS_VIEW_ONLY, false)) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Without a URL list no adapter is set and the action bar title is left untouched.
        if (getArguments() != null && getArguments().containsKey(EXTRA_PHOTOS_URLS)) {

            final GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(getContext(),
                getArguments().getStringArrayList(EXTRA_PHOTOS_URLS), R.layout.gallery_item);
            mBinding.viewPagerGallery
                .setAdapter(galleryPagerAdapter);
            // Falls back to the first page when no page was passed.
            mBinding.viewPagerGallery.setCurrentItem(
                getArguments().containsKey(EXTRA_PAGE) ? getArguments().getInt(EXTRA_PAGE) : 0);

            // Only a gallery with more than one photo gets a numbered title; one photo or none
            // clears the title instead.
            if (galleryPagerAdapter.getCount() > 1) {
                final ViewPager.SimpleOnPageChangeListener onPageChangeListener =
                    new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            DLog.d(LOG_TAG, "onPageSelected " + position);
                            try {
                                // For position 2 of five URLs the title reads photo 3 of 5. Any
                                // exception, such as a missing activity or action bar, is caught
                                // and printed, and the title then stays unchanged.
                                getBaseActivity().getSupportActionBar().setTitle(
                                    "Фотография " + (position + 1) + " из " + galleryPagerAdapter
                                        .getCount());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    };
                mBinding.viewPagerGallery.addOnPageChangeListener(onPageChangeListener);
                // The listener fires only on page changes, so it is called once by hand to title
                // the starting page.
                onPageChangeListener
                    .onPageSelected(mBinding.viewPagerGallery.getCurrentItem());

            } else {
                try {
                    // Same guard as above: a failure to reach the action bar is printed and
                    // otherwise ignored.
                    getBaseActivity().getSupportActionBar().setTitle("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the gallery items after whatever the superclass put into the menu.
        inflater.inflate(R.menu.menu_gallery, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the delete item writes a debug log. Every item, including this one, then goes
        // to the superclass, whose result is returned.
        if (item.getItemId() == R.id.menu_delete) {
            DLog.d(LOG_TAG, "click!");
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    protected CharSequence getActionBarTitle() {
        return super.getActionBarTitle();
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        // The gallery is shown without the bottom navigation bar.
        return false;
    }

    /**
     * One page per URL. Pages are inflated when the pager asks for them and removed in
     * destroyItem, and each page's view serves as its own key object.
     */
    private class GalleryPagerAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<String> mPhotosUrls;
        private int mResource;
        /**
         * Future of the most recently started load; each new page overwrites it.
         */
        private ImageViewFuture mImageViewFuture;

        public GalleryPagerAdapter(Context context, ArrayList<String> photo_id_list,
            int resource) {
            mContext = context;
            mPhotosUrls = photo_id_list;
            mResource = resource;
        }

        @Override
        public int getCount() {
            return mPhotosUrls.size();
        }

        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, as PagerAdapter
            // requires.
            View itemView = LayoutInflater.from(mContext).inflate(mResource, null);
            final PhotoView photoView = itemView.findViewById(R.id.photoView);
            final ProgressBar progressBar = itemView.findViewById(R.id.progress);
            container.addView(itemView);
            String imageUrl = mPhotosUrls.get(position);
            // A null URL entry yields a page with no image and the progress bar left visible.
            if (imageUrl != null) {
                DLog.d(LOG_TAG, "imageUrl " + imageUrl);
                mImageViewFuture = Ion.with(mContext)
                    .load(imageUrl).withBitmap().

                    intoImageView(photoView);

                // The callback runs on success and on failure; either way the progress bar is
                // hidden, and an error is only logged.
                mImageViewFuture.setCallback(new FutureCallback<ImageView>() {
                    @Override
                    public void onCompleted(Exception e, ImageView result) {
                        if (e != null) {
                            DLog.d(LOG_TAG, e.toString());
                            e.printStackTrace();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            DLog.d(LOG_TAG, "destroyItem");
            // object is the item view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            // Because instantiateItem returns the view itself, identity comparison is enough to
            // match a page to its view.
            return view == object;
        }

    }
}
