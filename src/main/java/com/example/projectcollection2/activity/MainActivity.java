/*
 * Main screen that pairs a swipeable four-page ViewPager with a bottom navigation grid and a
 * sliding indicator view. Page swipes drive the indicator through onPageScrolled and the selected
 * icon through onPageSelected. Taps on a navigation item call switchToPage, which updates the
 * navigation first and then scrolls the pager. The pager page index and the navigation item
 * position are the same number throughout, so the fragment order in createPageList must match the
 * order of PageNavigation.values(). updateNavigationIndicator positions and sizes the indicator
 * from the laid-out navigation item views.
 */
package com.example.projectcollection2.activity;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.FragmentAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.PageNavigation;
import com.example.projectcollection2.databinding.ActivityMainBinding;
import com.example.projectcollection2.databinding.ItemPageNavigationBinding;
import com.example.projectcollection2.fragment.MyFragment;
import com.example.projectcollection2.fragment.Page1Fragment;
import com.example.projectcollection2.fragment.Page2Fragment;
import com.example.projectcollection2.fragment.Page3Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends ADActivity2<ActivityMainBinding> {
    /**
     * The indicator slides in 240 ms. The selected icon grows to 1.2x, while the others shrink to
     * 0.88x at 0.68 alpha. One overshoot interpolator with tension 0.9 drives both the slide and
     * the icon scale.
     */
    private static final long NAV_INDICATOR_ANIM_DURATION = 240L;
    private static final float NAV_SELECTED_SCALE = 1.20f;
    private static final float NAV_UNSELECTED_SCALE = 0.88f;
    private static final float NAV_UNSELECTED_ALPHA = 0.68f;
    private static final TimeInterpolator NAV_SCALE_INTERPOLATOR = new OvershootInterpolator(0.9f);

    public static final boolean isUrlPrivacy =  false;

    private FragmentAdapter fragmentAdapter;
    private BaseAdapter<PageNavigation, ItemPageNavigationBinding> pageNavigationAdapter;

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }
    @Override
    protected void init() {
        // 初始化 FragmentPager
        initFragmentPager();
        // 初始化底部导航
        initPageNavigation();
    }

    private void initFragmentPager() {
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setList(createPageList());
        binding.fpFragment.setAdapter(fragmentAdapter);
        // An offscreen limit equal to the page count keeps all four fragments alive instead of
        // recreating them while swiping.
        binding.fpFragment.setOffscreenPageLimit(fragmentAdapter.getCount());
        binding.fpFragment.setPagingEnabled(true);
        binding.fpFragment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called continuously during a swipe. The fraction lets the indicator follow the
                // finger without animation.
                updateNavigationIndicator(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                if (pageNavigationAdapter != null) {
                    pageNavigationAdapter.setSelectAndRefresh(position);
                }
                // Settles the indicator on the new page with the animated slide.
                updateNavigationIndicator(position, 0f, true);
            }
        });
    }

    private void initPageNavigation() {
        pageNavigationAdapter = new BaseAdapter<>(R.layout.item_page_navigation);
        pageNavigationAdapter.setItemListener((bindingItem, item, position) -> {
            if (item == null) {
                return;
            }
            // Selection comes from the adapter's stored index, so every rebind recomputes icon,
            // alpha and scale. The scale is always animated, even on the first bind.
            boolean selected = pageNavigationAdapter.getSelect() == position;
            int iconRes = selected ? item.getSelectedIcon() : item.getUnselectedIcon();
            bindingItem.ivIcon.setImageResource(iconRes);
            bindingItem.ivIcon.setBackgroundResource(0);
            bindingItem.ivIcon.setAlpha(selected ? 1f : NAV_UNSELECTED_ALPHA);
            bindingItem.ivIcon.animate()
                .scaleX(selected ? NAV_SELECTED_SCALE : NAV_UNSELECTED_SCALE)
                .scaleY(selected ? NAV_SELECTED_SCALE : NAV_UNSELECTED_SCALE)
                .setDuration(220L)
                .setInterpolator(NAV_SCALE_INTERPOLATOR)
                .start();
            // Taps go through switchToPage so the navigation and the pager stay on the same index.
            bindingItem.getRoot().setOnClickListener(v -> switchToPage(position));
        });
        pageNavigationAdapter.setNewInstance(Arrays.asList(PageNavigation.values()));
        // One grid column per navigation item puts them all in a single row.
        binding.rvPageNavigation.setLayoutManager(new GridLayoutManager(context, PageNavigation.values().length));
        binding.rvPageNavigation.setAdapter(pageNavigationAdapter);
        // 恢复动画：从“未选中”过渡到“选中”
        pageNavigationAdapter.setSelect(-1);
        pageNavigationAdapter.setSelectAfterLayout(0);
        // Items have no size until the first layout pass, so the initial indicator placement waits
        // for it.
        ensureInitialNavigationIndicator();
    }

    private List<Fragment> createPageList() {
        List<Fragment> list = new ArrayList<>();
        list.add(new Page1Fragment());
        list.add(new Page2Fragment());
        list.add(new Page3Fragment());
        list.add(new MyFragment());
        return list;
    }

    /**
     * When the page actually changes, setCurrentItem also fires onPageSelected for the new index,
     * which repeats the same navigation update.
     */
    public void switchToPage(int pageIndex) {
        // 先更新导航状态与指示器动画，再切换页面
        if (pageNavigationAdapter != null) {
            pageNavigationAdapter.setSelectAndRefresh(pageIndex);
        }
        updateNavigationIndicator(pageIndex, 0f, true);
        
        // 页面切换（平滑滚动）
        binding.fpFragment.setCurrentItem(pageIndex, true);
    }

    private void ensureInitialNavigationIndicator() {
        binding.flPageNavigationContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding == null) {
                    return;
                }
                ViewTreeObserver observer = binding.flPageNavigationContainer.getViewTreeObserver();
                // The listener removes itself on the first layout, so the indicator is placed this
                // way only once. Later moves come from the pager callbacks.
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                }
                updateNavigationIndicator(0, 0f, false);
            }
        });
    }

    private void updateNavigationIndicator(int position, float positionOffset, boolean animate) {
        if (binding == null || binding.rvPageNavigation == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = binding.rvPageNavigation.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // A null view means the item is not laid out yet. The same call is re-posted to the
        // RecyclerView's queue until the view exists.
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView == null) {
            binding.rvPageNavigation.post(() -> updateNavigationIndicator(position, positionOffset, animate));
            return;
        }
        View indicator = binding.vPageNavigationIndicator;
        float baseX = binding.rvPageNavigation.getLeft() + targetView.getLeft();
        int targetWidth = targetView.getWidth();
        // During a swipe, the position and width are blended toward the next item. For example,
        // with items starting at 0 and 200 px, widths of 180 and 220, and an offset of 0.25, baseX
        // gains 50 and the width becomes 180 + 40 * 0.25 = 190.
        if (positionOffset > 0f) {
            View nextView = layoutManager.findViewByPosition(position + 1);
            if (nextView != null) {
                float nextX = binding.rvPageNavigation.getLeft() + nextView.getLeft();
                float travel = nextX - baseX;
                baseX += travel * positionOffset;
                int nextWidth = nextView.getWidth();
                int widthDelta = nextWidth - targetView.getWidth();
                targetWidth = (int) (targetView.getWidth() + widthDelta * positionOffset);
            }
        }
        // Animation is used only for settled selections. Swipe tracking sets X directly so it
        // stays in step with the finger.
        if (animate) {
            indicator.animate()
                .x(baseX)
                .setDuration(NAV_INDICATOR_ANIM_DURATION)
                .setInterpolator(NAV_SCALE_INTERPOLATOR)
                .start();
        } else {
            indicator.setX(baseX);
        }
        // A view's width leaves out its margins, so the indicator takes the item's own width.
        // A negative result is clamped to 0.
        int correctedWidth = Math.max(targetWidth, 0);
        // The params object is changed in place, and the requestLayout below makes the new size
        // take effect.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        int targetHeight = targetView.getHeight();
        if (lp.width != correctedWidth) {
            lp.width = correctedWidth;
        }
        if (lp.height != targetHeight) {
            lp.height = targetHeight;
        }
        if (indicator.getLayoutParams() != lp) {
            indicator.setLayoutParams(lp);
        } else {
            indicator.requestLayout();
        }
        // A zero width hides the indicator but keeps its layout slot.
        indicator.setVisibility(correctedWidth > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
