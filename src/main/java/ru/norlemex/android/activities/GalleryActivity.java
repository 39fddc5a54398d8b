/*
 * The static start methods pack a copy of the URL list, the start page and the view-only flag into
 * an intent, and onCreate unpacks them. It then fills the pager with one page per URL and keeps
 * the action bar title in step with the page shown. Home finishes without setting a result. The
 * delete item finishes with the pager's current index, which the caller matches against the list
 * it passed in. A missing URL list becomes empty, and a missing view-only flag counts as
 * view-only.
 */
package ru.norlemex.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.ActivityGalleryBinding;
import ru.braremex.utils.DLog;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen viewer of an ad's photos, paged and zoomable, opening at a chosen photo. Opened for
 * editing (not view-only), its menu can remove the shown photo: the activity then finishes with
 * RESULT_OK and the photo's index under "extra_page".
 */
public class GalleryActivity extends BaseActivity<ActivityGalleryBinding> {

    /**
     * EXTRA_PAGE serves both ways: it carries the start page in, and the removed photo's index
     * back in the result.
     */
    private static final String EXTRA_PHOTOS_URLS = "extra_photos_urls";
    private static final String EXTRA_PAGE = "extra_page";
    private static final String EXTRA_IS_VIEW_ONLY = "extra_is_view_only";

    /**
     * Never null after onCreate, because a missing extra becomes an empty list; getCount and the
     * title read it without checks.
     */
    private ArrayList<String> mPhotosUrls;
    private boolean mIsViewOnly;

    private static Intent createIntent(Context context, List<String> photosUrls, int page, boolean isViewOnly) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // putStringArrayListExtra takes an ArrayList, so any List is copied into one. A null list
        // opens an empty pager with no title.
        intent.putStringArrayListExtra(EXTRA_PHOTOS_URLS,
                photosUrls != null ? new ArrayList<>(photosUrls) : new ArrayList<String>());
        intent.putExtra(EXTRA_PAGE, page);
        intent.putExtra(EXTRA_IS_VIEW_ONLY, isViewOnly);
        return intent;
    }

    /**
     * Opens the gallery without waiting for a result. A null activity does nothing.
     */
    public static void start(Activity activity, List<String> photosUrls, int page, boolean isViewOnly) {
        if (activity == null) return;
        activity.startActivity(createIntent(activity, photosUrls, page, isViewOnly));
    }

    /**
     * Opens the gallery through the caller's launcher, which gets the index of a removed photo.
     */
    public static void start(ActivityResultLauncher<Intent> launcher, Context context, List<String> photosUrls,
                             int page, boolean isViewOnly) {
        if (context == null) return;
        // The launcher's callback gets RESULT_OK with EXTRA_PAGE only after the delete item; home
        // or back leave the result unset.
        launcher.launch(createIntent(context, photosUrls, page, isViewOnly));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window created there already uses it.
        setTheme(R.style.GalleryActivityTheme);
        super.onCreate(savedInstanceState);

        mViewBinding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        Intent intent = getIntent();
        mPhotosUrls = intent.getStringArrayListExtra(EXTRA_PHOTOS_URLS);
        if (mPhotosUrls == null) mPhotosUrls = new ArrayList<>();
        // The default of true means an intent without the flag shows no delete menu.
        mIsViewOnly = intent.getBooleanExtra(EXTRA_IS_VIEW_ONLY, true);

        setupActionBar();

        mViewBinding.viewPagerGallery.setAdapter(new PhotosPagerAdapter());
        mViewBinding.viewPagerGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPositionTitle(position);
            }
        });

        // On recreation the pager restores its own page, so the start page applies only the first
        // time. ViewPager clamps a page outside the list.
        if (savedInstanceState == null) {
            mViewBinding.viewPagerGallery.setCurrentItem(intent.getIntExtra(EXTRA_PAGE, 0), false);
        }
        // The listener reports page changes from here on; this call titles the page that is
        // already current. With no photos the position is 0 and the title stays empty.
        showPositionTitle(mViewBinding.viewPagerGallery.getCurrentItem());
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * "Фотография 2 из 5"; a single photo gets no title.
     */
    private void showPositionTitle(int position) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Positions are zero-based, hence the +1 in the shown number.
            actionBar.setTitle(mPhotosUrls.size() > 1
                    ? "Фотография " + (position + 1) + " из " + mPhotosUrls.size()
                    : "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without this menu a view-only gallery has no way to choose delete.
        if (!mIsViewOnly) {
            getMenuInflater().inflate(R.menu.menu_gallery, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.delete) {
            Intent data = new Intent();
            // The index is a position in the caller's list. This activity's own list is not
            // changed, so the caller must remove the entry itself.
            data.putExtra(EXTRA_PAGE, mViewBinding.viewPagerGallery.getCurrentItem());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One page per photo URL (or local URI); each page shows a progress bar until its image has
     * loaded or failed.
     */
    private class PhotosPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotosUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the inflated view that instantiateItem returns, so a plain
            // identity check matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);
            PhotoView photoView = page.findViewById(R.id.photoView);
            final ProgressBar progressBar = page.findViewById(R.id.progress);
            // The page is added to the container here, before loading starts, because the pager
            // expects instantiateItem to add its own view.
            container.addView(page);

            String url = mPhotosUrls.get(position);
            // A null entry starts no load, so its progress bar is never hidden.
            if (url != null) {
                Ion.with(photoView)
                        .load(url)
                        .setCallback(new FutureCallback<ImageView>() {
                            @Override
                            public void onCompleted(Exception e, ImageView result) {
                                // The bar is hidden on failure as well as success; a page that
                                // fails stays blank and the error is only logged.
                                if (e != null) DLog.d(LOG_TAG, "photo not loaded " + e);
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the page view from instantiateItem, so this undoes its addView.
            container.removeView((View) object);
        }
    }
}
