/*
 * A ViewPager adapter that creates a full-size ImageView for the drawable id at each position when
 * the pager asks for it, and removes that view when the page is dropped. The ImageView itself
 * serves as the page's key object.
 */
package de.obsania.connect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of pictures, one drawable resource per page (the blood-pressure monitor instructions).
 */
public class CustomPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final int[] mResources;

    public CustomPagerAdapter(Context context, int[] resources) {
        mContext = context;
        // A null array gives zero pages instead of failing in getCount.
        mResources = resources != null ? resources : new int[0];
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so an identity check matches a page to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_CENTER keeps the picture's aspect ratio and fits the whole picture inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(mResources[position]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView added in instantiateItem, so this cast holds.
        container.removeView((View) object);
    }
}
