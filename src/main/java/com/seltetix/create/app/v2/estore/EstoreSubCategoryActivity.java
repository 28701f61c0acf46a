/*
 * Shows the category list it is given as swipeable tabs, with a header image pager kept on the
 * same page. The list arrives through the static setEstoreCategoryDetails call before the activity
 * starts, and the starting index comes from the "position" extra. onCreate builds both pagers from
 * that list only when the list is not empty. Swiping to a category that has no children opens its
 * product list and closes this screen.
 */
package com.seltetix.create.app.v2.estore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.gc.materialdesign.views.PagerSlidingTabStrip;
import com.gc.materialdesign.views.PagingControllerViewPager;
import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;
import com.seltetix.create.app.v2.NewBaseActivity;
import com.seltetix.create.app.v2.estore.adapter.EstorePagerAdapter;
import com.seltetix.create.app.v2.estore.adapter.ImagePagerAdapter;
import com.seltetix.create.app.v2.estore.model.EstoreCategoryModel;
import com.seltetix.create.app.v2.zoomimage.ZoomImageModel;

import java.util.ArrayList;
import java.util.List;

public class EstoreSubCategoryActivity extends NewBaseActivity {

    /**
     * Static, so it outlives the activity; each call to setEstoreCategoryDetails replaces it, and
     * both pagers and the page listener read it by index.
     */
    private static List<EstoreCategoryModel.Info> estoreCategoryDetails=new ArrayList<>();
    private PagingControllerViewPager mImagePager;
    private ViewPager viewPager;
    private ImageView mCategoryImage;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private EstorePagerAdapter mPagerAdapter;
    private ImagePagerAdapter mImagePagerAdapter;
    /**
     * Index of the category to show first, taken from the "position" extra; it is 0 when the extra
     * is missing.
     */
    public static int mPosition;
    private View mImageFrame;
    public String category_id,cat_name;
    private static EstoreCategoryModel mModel;

    /**
     * Must be called before this activity starts, as EstoreCategoryListActivity does; otherwise
     * the list from the last call, or the initial empty list, is used.
     */
    public static void setEstoreCategoryDetails(List<EstoreCategoryModel.Info> details){
        estoreCategoryDetails=details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarEstore(false, R.layout.estore_subcatagory, "");
        mPosition=getIntent().getIntExtra("position",0);
        // With an empty list no views are set up and the screen stays blank.
        if(estoreCategoryDetails.size()>0) {
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);
            mImagePager = (PagingControllerViewPager) findViewById(R.id.imagePager);
            mImageFrame = findViewById(R.id.imageOpacity);
            mImageFrame.setBackgroundColor(Color.parseColor(MyApplication._objAppConfigWrapper.tab_color_code));
            mImageFrame.getBackground().setAlpha(Color.parseColor(MyApplication._objAppConfigWrapper.tab_color_code)*690);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // Moves the image pager with the tab pager on every scroll step; the image
                    // pager has paging disabled, so this is the only way it changes page.
                    mImagePager.setCurrentItem(position);

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting a leaf category writes the shared static id and name on
                    // EstoreCategoryListActivity, opens the product list and finishes, so going
                    // back from the products skips this screen.
                    if (estoreCategoryDetails.get(position).getChildren().size() == 0) {
                        Intent i = new Intent(EstoreSubCategoryActivity.this,EstoreCategoryProductListActivity.class);
                        EstoreCategoryListActivity.category_id = estoreCategoryDetails.get(position).getCategoryId();
                        EstoreCategoryListActivity.cat_name = estoreCategoryDetails.get(position).getCategoryName();
                        i.putExtra("category_id",EstoreCategoryListActivity.category_id);
                        i.putExtra("cat_name",EstoreCategoryListActivity.cat_name);
                        startActivity(i);
                        finish();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            setUpImage();
            setUpTabs();
        }
    }

    public void setUpTabs() {
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.removeAllViews();
        mPagerAdapter = new EstorePagerAdapter(getSupportFragmentManager(), estoreCategoryDetails);
        viewPager.setAdapter(mPagerAdapter);
        int mTabTextColor = Color.parseColor(MyApplication._objAppConfigWrapper.tab_text_color_code);

        int mTabbgColor = Color.parseColor(MyApplication._objAppConfigWrapper.tab_color_code);
        // Set after the adapter is attached, so the index refers to a page that exists.
        viewPager.setCurrentItem(mPosition);
        // Setup of PagerSlidingTabStrip for horizontal scrolling.
        mPagerSlidingTabStrip.setTypeface(MyApplication.getTypeFace(),
                Typeface.NORMAL);
        mPagerSlidingTabStrip
                .setUnderlineColor(getResources().getColor(R.color.transparent));
        mPagerSlidingTabStrip.setDividerColor(getResources().getColor(R.color.transparent));
        mPagerSlidingTabStrip.setIndicatorColor(mTabTextColor);
        mPagerSlidingTabStrip.setTabTextColor(mTabTextColor);
        mPagerSlidingTabStrip.setSelectedTabTextColor(mTabTextColor);
        mPagerSlidingTabStrip.setMaxChar(20);
        mPagerSlidingTabStrip.setBackgroundColor(mTabbgColor);
        // The text size is based on screen height: a 1920-pixel height gives (int)(1920 × 0.035) =
        // 67, which is passed to determineTextSize with the tab typeface.
        mPagerSlidingTabStrip.setTextSize(MyApplication.determineTextSize(mPagerSlidingTabStrip.getTypeface(), (int) (deviceHeight *0.035f)));

        mPagerSlidingTabStrip.setViewPager(viewPager);
    }

    public void setUpImage() {
        mImagePager.setOffscreenPageLimit(3);
        mImagePager.setPagingEnabled(false);
        mImagePager.removeAllViews();
        ArrayList<ZoomImageModel> imageModels = new ArrayList<ZoomImageModel>();
        for (EstoreCategoryModel.Info model : estoreCategoryDetails) {
            ZoomImageModel zoomImageModel=new ZoomImageModel();
            zoomImageModel.setImagePath(model.getCategoryImage());
            imageModels.add(zoomImageModel);
        }
        // Built from the same list as the tab adapter, so image page i and tab i show the same
        // category.
        mImagePagerAdapter=new ImagePagerAdapter(getSupportFragmentManager(), estoreCategoryDetails);
        mImagePager.setAdapter(mImagePagerAdapter);
        mImagePager.setCurrentItem(mPosition);
    }
}
