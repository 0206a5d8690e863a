/*
 * Shows nine card backs in a 3x3 grid and lets the user focus one at a time. Tapping a card hides
 * it, dims the other cards and moves a separate overlay copy from the card's spot to the centre of
 * the page root while scaling it up. The copy then flips to its front with a shimmer sweep and a
 * looping glow. Tapping the blank overlay runs the same steps in reverse and restores the grid.
 * `selectedCardIndex` and `isAnimating` are shared by every callback and gate all input, so a tap
 * is ignored while a card is focused or any move or flip is running.
 */
package com.example.projectcollection2.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.example.projectcollection2.BaseFragment;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.FragmentPage3Binding;
import com.example.projectcollection2.databinding.LayoutPage3CardBinding;

import java.util.ArrayList;
import java.util.List;

public class Page3Fragment extends BaseFragment<FragmentPage3Binding> {

    /**
     * Used both as the grid's column count and to map an index to a cell: index 5 goes to row 5/3
     * = 1, column 5%3 = 2.
     */
    private static final int CARD_COLUMN_COUNT = 3;
    /**
     * Together with the fixed row count of 3, this fills the grid exactly; `initCardGrid` reads
     * `cardDataList.get(i)` for every index below this count.
     */
    private static final int CARD_COUNT = 9;
    /**
     * Both durations are in ms, and a full flip is two halves, so focusing a card takes 500 + 500
     * + 500 = 1500 ms before input is accepted again.
     */
    private static final long CARD_MOVE_DURATION = 500;
    private static final long CARD_FLIP_HALF_DURATION = 500;
    /**
     * The glow repeats in reverse, so one full bright-and-back cycle takes 2 × 1100 = 2200 ms.
     */
    private static final long CARD_GLOW_PULSE_DURATION = 1100;//呼吸灯
    private static final long CARD_SHIMMER_DURATION = 420;//光泽扫过
    private static final float CARD_DIMMED_ALPHA = 0.3f;//非选中卡的透明度
    /**
     * The focus copy starts at the grid card's size of 86x128 dp, so at this scale it appears
     * about 206x307 dp.
     */
    private static final float CARD_FOCUS_SCALE = 2.4f;//选中卡的缩放倍数

    /**
     * Holds one entry per card index, matching `cardBindingList` index for index, so position i
     * means the same card in both lists.
     */
    private final List<CardData> cardDataList = new ArrayList<>();
    private final List<LayoutPage3CardBinding> cardBindingList = new ArrayList<>();
    /**
     * A single overlay card that is reused for every selection and is re-prepared from the tapped
     * card each time.
     */
    private LayoutPage3CardBinding focusCardBinding;
    /**
     * Non-null only while the glow loop runs; `stopFocusGlow` cancels it and clears it.
     */
    private AnimatorSet focusGlowAnimator;
    /**
     * -1 means no card is focused. Otherwise it indexes both lists, and `flipFocusCard` reads it
     * at the flip midpoint, so it stays set until the collapse has fully ended.
     */
    private int selectedCardIndex = -1;
    /**
     * Set at the start of an expand or a collapse, and cleared only in that sequence's final
     * callback.
     */
    private boolean isAnimating;

    @Override
    protected void init() {
        // The order matters: the grid reads `cardDataList`, and the overlay and click handlers use
        // `focusCardBinding`.
        initCardData();
        initCardGrid();
        initFocusCard();
        initBlankOverlay();
    }

    //初始九张卡
    private void initCardData() {
        // Clearing first keeps the list at exactly nine entries if `init` runs again.
        cardDataList.clear();
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_1));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_2));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_3));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_4));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_5));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_6));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_7));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_8));
        cardDataList.add(new CardData(R.mipmap.bg_card_back, R.mipmap.bg_card_front_base_9));
    }

    private void initCardGrid() {
        // Clearing both the binding list and the grid's children keeps them in step, so index i in
        // the list is the i-th view added.
        cardBindingList.clear();
        binding.glCardGrid.removeAllViews();
        binding.glCardGrid.setColumnCount(CARD_COLUMN_COUNT);
        binding.glCardGrid.setRowCount(3);

        for (int i = 0; i < CARD_COUNT; i++) {
            LayoutPage3CardBinding cardBinding = LayoutPage3CardBinding.inflate(
                    LayoutInflater.from(context()),
                    binding.glCardGrid,
                    false
            );
            // Each grid card starts on its back face.
            bindCardFace(cardBinding, cardDataList.get(i), false);
            cardBinding.getRoot().setCameraDistance(dp2px(8000));//相机距离,旋转卡牌的时候时候有透视效果
            // The loop variable is copied so the click lambda captures this card's fixed index.
            int cardIndex = i;
            cardBinding.getRoot().setOnClickListener(view -> onCardClicked(cardIndex));

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = dp2px(86);
            params.height = dp2px(128);
            params.setMargins(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
            // Row and column come from integer division and remainder. For example, index 7 lands
            // at row 2, column 1.
            params.rowSpec = GridLayout.spec(i / CARD_COLUMN_COUNT);
            params.columnSpec = GridLayout.spec(i % CARD_COLUMN_COUNT);
            binding.glCardGrid.addView(cardBinding.getRoot(), params);
            cardBindingList.add(cardBinding);
        }
    }

    private void initFocusCard() {
        //一开始都是隐藏的
        focusCardBinding = LayoutPage3CardBinding.inflate(
                LayoutInflater.from(context()),
                binding.flFocusCardContainer,
                false
        );
        // The copy is added now but stays invisible until `prepareFocusCard` places it over a
        // tapped card.
        focusCardBinding.getRoot().setVisibility(View.INVISIBLE);
        // Being clickable makes the copy consume taps on itself, so they do not fall through to
        // views behind it, such as the blank overlay.
        focusCardBinding.getRoot().setClickable(true);
        focusCardBinding.getRoot().setCameraDistance(dp2px(8000));
        binding.flFocusCardContainer.addView(focusCardBinding.getRoot());
    }

    private void initBlankOverlay() {
        binding.vBlankOverlay.setOnClickListener(view -> {
            // A tap on the blank area collapses only a focused card, and only when no move or flip
            // is running.
            if (selectedCardIndex >= 0 && !isAnimating) {
                collapseSelectedCard();
            }
        });
    }

    private void onCardClicked(int position) {
        // Out-of-range positions, taps during an animation, and taps while another card is focused
        // are all dropped.
        if (position < 0 || position >= cardBindingList.size() || isAnimating || selectedCardIndex >= 0) {
            return;
        }

        LayoutPage3CardBinding originalCardBinding = cardBindingList.get(position);
        // The copy is placed and sized first, so the move animation below starts from the tapped
        // card's exact spot.
        prepareFocusCard(originalCardBinding, cardDataList.get(position));
        selectedCardIndex = position;
        // Set before any animation starts, so a second tap during the move is rejected.
        isAnimating = true;

        // 显示透明遮罩
        binding.vBlankOverlay.setVisibility(View.VISIBLE);
        binding.flFocusCardContainer.setVisibility(View.VISIBLE);
        // The real grid card is hidden, so only the moving copy is seen leaving its slot.
        originalCardBinding.getRoot().setVisibility(View.INVISIBLE);

        animateOtherCards(position, CARD_DIMMED_ALPHA);

        AnimatorSet moveAnimator = new AnimatorSet();
        // X and Y run from the copy's current spot to the centre of the root. The scale grows
        // around the view's default centre pivot, so the centre stays on the root centre.
        moveAnimator.playTogether(
                ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.X,
                        focusCardBinding.getRoot().getX(), getFocusTargetX(originalCardBinding.getRoot())),
                ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.Y,
                        focusCardBinding.getRoot().getY(), getFocusTargetY(originalCardBinding.getRoot())),
                ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.SCALE_X, 1f, CARD_FOCUS_SCALE),
                ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.SCALE_Y, 1f, CARD_FOCUS_SCALE)
        );
        moveAnimator.setDuration(CARD_MOVE_DURATION);//500ms
        moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnimator.addListener(new AnimatorListenerAdapter() {//监听动画是否播放完
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the move ends, the copy flips to its front. `isAnimating` is cleared only
                // when the flip's second half finishes.
                flipFocusCard(true, () -> isAnimating = false);
            }
        });
        moveAnimator.start();
    }

    //把大卡放到原卡的位置，恢复成原大小
    private void prepareFocusCard(LayoutPage3CardBinding originalCardBinding, CardData cardData) {
        // The copy shows the back face, matching the grid card it replaces.
        bindCardFace(focusCardBinding, cardData, false);
        // The copy takes the grid card's laid-out pixel size, so the grid must have been measured
        // before a tap.
        int width = originalCardBinding.getRoot().getWidth();
        int height = originalCardBinding.getRoot().getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        focusCardBinding.getRoot().setLayoutParams(params);
        // Scale, rotation, glow and shimmer are reset because the same copy keeps its final state
        // from the previous selection.
        focusCardBinding.getRoot().setScaleX(1f);
        focusCardBinding.getRoot().setScaleY(1f);
        focusCardBinding.getRoot().setRotationY(0f);
        focusCardBinding.vCardGlow.setVisibility(View.GONE);
        focusCardBinding.vCardGlow.setAlpha(0f);
        focusCardBinding.vCardGlow.setScaleX(1f);
        focusCardBinding.vCardGlow.setScaleY(1f);
        focusCardBinding.vCardShimmer.animate().cancel();
        focusCardBinding.vCardShimmer.setVisibility(View.GONE);
        focusCardBinding.vCardShimmer.setAlpha(0f);
        // The shimmer is parked off to the left until a sweep starts.
        focusCardBinding.vCardShimmer.setTranslationX(-dp2px(80));
        // The copy is set to the grid card's offset from the page root. It lines up when the focus
        // container shares the root's top-left corner.
        focusCardBinding.getRoot().setX(getViewXInRoot(originalCardBinding.getRoot()));
        focusCardBinding.getRoot().setY(getViewYInRoot(originalCardBinding.getRoot()));
        focusCardBinding.getRoot().setVisibility(View.VISIBLE);
        // This raises the copy above its siblings in the focus container.
        focusCardBinding.getRoot().bringToFront();
    }

    private void collapseSelectedCard() {
        // Returns early unless a valid card is focused.
        if (selectedCardIndex < 0 || selectedCardIndex >= cardBindingList.size()) {
            return;
        }

        LayoutPage3CardBinding originalCardBinding = cardBindingList.get(selectedCardIndex);
        isAnimating = true;
        // The glow is stopped before the flip back, so it does not pulse while the front turns
        // away.
        stopFocusGlow();

        // The copy flips to its back first, then shrinks back to the grid slot. The shrink starts
        // from the current scale, normally 2.4.
        flipFocusCard(false, () -> {
            AnimatorSet backAnimator = new AnimatorSet();
            backAnimator.playTogether(
                    ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.X,
                            focusCardBinding.getRoot().getX(), getViewXInRoot(originalCardBinding.getRoot())),
                    ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.Y,
                            focusCardBinding.getRoot().getY(), getViewYInRoot(originalCardBinding.getRoot())),
                    ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.SCALE_X,
                            focusCardBinding.getRoot().getScaleX(), 1f),
                    ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.SCALE_Y,
                            focusCardBinding.getRoot().getScaleY(), 1f)
            );
            backAnimator.setDuration(CARD_MOVE_DURATION);
            backAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            backAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the copy is back over its slot, it is hidden and the real card shown
                    // again, so the swap is not visible.
                    focusCardBinding.getRoot().setVisibility(View.INVISIBLE);
                    binding.flFocusCardContainer.setVisibility(View.GONE);
                    binding.vBlankOverlay.setVisibility(View.GONE);
                    originalCardBinding.getRoot().setVisibility(View.VISIBLE);
                    // An index of -1 matches no card, so all nine cards fade back to full alpha,
                    // including the one just shown.
                    animateOtherCards(-1, 1f);
                    // Reset last, because the flip callbacks read this index.
                    selectedCardIndex = -1;
                    isAnimating = false;
                }
            });
            backAnimator.start();
        });
    }

    /**
     * The card turns edge-on from 0° to 90°, the face is swapped while it is edge-on, then it
     * jumps to -90° and turns back to 0°. The rotation keeps one direction, and the full flip
     * lasts 2 × 500 ms.
     */
    private void flipFocusCard(boolean showFront, Runnable endAction) {
        // The 420 ms shimmer runs during the first half of the flip.
        startShimmerSweep();
        ObjectAnimator flipOutAnimator = ObjectAnimator.ofFloat(focusCardBinding.getRoot(), View.ROTATION_Y, 0f, 90f);
        flipOutAnimator.setDuration(CARD_FLIP_HALF_DURATION);
        flipOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // `selectedCardIndex` must still be valid here, which the expand and collapse
                // paths keep until they finish.
                CardData cardData = cardDataList.get(selectedCardIndex);
                bindCardFace(focusCardBinding, cardData, showFront);
                focusCardBinding.getRoot().setRotationY(-90f);
                ObjectAnimator flipInAnimator = ObjectAnimator.ofFloat(
                        focusCardBinding.getRoot(),
                        View.ROTATION_Y,
                        -90f,
                        0f
                );
                flipInAnimator.setDuration(CARD_FLIP_HALF_DURATION);
                flipInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipInAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The glow is only ever left running on a card showing its front.
                        if (showFront) {
                            startFocusGlow();
                        } else {
                            stopFocusGlow();
                        }
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
                flipInAnimator.start();
            }
        });
        flipOutAnimator.start();
    }

    /**
     * Both images are always bound. Only one container is visible at a time: back when `showFront`
     * is false, front when it is true.
     */
    private void bindCardFace(LayoutPage3CardBinding cardBinding, CardData cardData, boolean showFront) {
        cardBinding.ivCardBack.setImageResource(cardData.backResId);
        cardBinding.ivCardFront.setImageResource(cardData.frontResId);
        cardBinding.ivCardBack.setVisibility(showFront ? View.GONE : View.VISIBLE);
        cardBinding.flCardFront.setVisibility(showFront ? View.VISIBLE : View.GONE);
    }

    private void startFocusGlow() {
        // Any earlier loop is stopped first, so two glow sets never animate the same view.
        stopFocusGlow();
        focusCardBinding.vCardGlow.setVisibility(View.VISIBLE);
        // Alpha runs from 0.28 to 0.72 and scale from 1 to 1.08. All three repeat forever in
        // reverse, in step, because they share one duration.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(focusCardBinding.vCardGlow, View.ALPHA, 0.28f, 0.72f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(focusCardBinding.vCardGlow, View.SCALE_X, 1f, 1.08f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(focusCardBinding.vCardGlow, View.SCALE_Y, 1f, 1.08f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setDuration(CARD_GLOW_PULSE_DURATION);
        scaleXAnimator.setDuration(CARD_GLOW_PULSE_DURATION);
        scaleYAnimator.setDuration(CARD_GLOW_PULSE_DURATION);

        focusGlowAnimator = new AnimatorSet();
        focusGlowAnimator.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        // An interpolator set on the `AnimatorSet` is applied to all three child animators.
        focusGlowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        focusGlowAnimator.start();
    }

    /**
     * Can be called when nothing is running. The null checks cover the case where no glow or no
     * overlay copy exists yet.
     */
    private void stopFocusGlow() {
        if (focusGlowAnimator != null) {
            focusGlowAnimator.cancel();
            focusGlowAnimator = null;
        }
        if (focusCardBinding != null) {
            // The glow view is returned to the same hidden state that `prepareFocusCard` sets.
            focusCardBinding.vCardGlow.animate().cancel();
            focusCardBinding.vCardGlow.setAlpha(0f);
            focusCardBinding.vCardGlow.setScaleX(1f);
            focusCardBinding.vCardGlow.setScaleY(1f);
            focusCardBinding.vCardGlow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The glow repeats forever, so it ends with the views it animates.
        stopFocusGlow();
        super.onDestroyView();
    }

    private void startShimmerSweep() {
        focusCardBinding.vCardShimmer.animate().cancel();
        focusCardBinding.vCardShimmer.setVisibility(View.VISIBLE);
        focusCardBinding.vCardShimmer.setAlpha(0.85f);
        // The sweep runs from 70% of the card width left of its start to 115% to the right. For a
        // 237 px wide card, that is about -165.9 to 272.6 px, fading to 0 alpha on the way.
        float startTranslationX = -focusCardBinding.getRoot().getWidth() * 0.7f;
        float endTranslationX = focusCardBinding.getRoot().getWidth() * 1.15f;
        focusCardBinding.vCardShimmer.setTranslationX(startTranslationX);
        focusCardBinding.vCardShimmer.animate()
                .translationX(endTranslationX)
                .alpha(0f)
                .setDuration(CARD_SHIMMER_DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> {//动画结束后执行
                    // After the sweep, the shimmer is hidden and reset to its start offset, ready
                    // for the next flip.
                    focusCardBinding.vCardShimmer.setVisibility(View.GONE);
                    focusCardBinding.vCardShimmer.setTranslationX(startTranslationX);
                })
                .start();
    }

    /**
     * Fades every card except `selectedPosition` to `targetAlpha` over 220 ms. Passing -1 includes
     * all cards.
     */
    private void animateOtherCards(int selectedPosition, float targetAlpha) {
        for (int i = 0; i < cardBindingList.size(); i++) {
            if (i == selectedPosition) {
                continue;
            }
            cardBindingList.get(i).getRoot()
                    .animate()
                    .alpha(targetAlpha)
                    .setDuration(220)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Uses the unscaled card width. With a 1080 px root and a 237 px card, X is 540 - 118.5 =
     * 421.5, which centres the card's pivot on the root.
     */
    private float getFocusTargetX(View originalCardView) {
        float rootCenterX = binding.flPage3Root.getWidth() / 2f;
        return rootCenterX - (originalCardView.getWidth() / 2f);
    }

    private float getFocusTargetY(View originalCardView) {
        float rootCenterY = binding.flPage3Root.getHeight() / 2f;
        return rootCenterY - (originalCardView.getHeight() / 2f);
    }

    /**
     * The difference between the two screen locations gives the view's offset from the page root,
     * even across different parents.
     */
    private float getViewXInRoot(View targetView) {
        int[] rootLocation = new int[2];
        int[] targetLocation = new int[2];
        binding.flPage3Root.getLocationOnScreen(rootLocation);
        targetView.getLocationOnScreen(targetLocation);
        return targetLocation[0] - rootLocation[0];
    }

    private float getViewYInRoot(View targetView) {
        int[] rootLocation = new int[2];
        int[] targetLocation = new int[2];
        binding.flPage3Root.getLocationOnScreen(rootLocation);
        targetView.getLocationOnScreen(targetLocation);
        return targetLocation[1] - rootLocation[1];
    }

    /**
     * Rounds dp × density to pixels. At density 2.75, 86 dp is 236.5, which rounds to 237 px.
     */
    private int dp2px(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * An immutable pair of drawable ids for one card's back and front.
     */
    private static class CardData {
        private final int backResId;
        private final int frontResId;

        CardData(int backResId, int frontResId) {
            this.backResId = backResId;
            this.frontResId = frontResId;
        }
    }
}
