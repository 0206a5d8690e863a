/*
 * Bottom-sheet dialog offering three fixed eraser sizes: 20, 50 and 100. Tapping one reports the
 * size through OnEraserSizeSelectedListener and dismisses. It keeps no state besides the binding
 * and listener. onStart floats the sheet above the activity's navigation list in the same way as
 * ColorPickerFragment, but with 64dp side margins.
 */
package com.example.projectcollection2.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.FragmentEraserSizePickerBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 橡皮擦大小选择弹窗
 * - 三个预设档位：20 / 50 / 100
 */
public class EraserSizePickerFragment extends BottomSheetDialogFragment {

    private FragmentEraserSizePickerBinding binding;

    /**
     * Optional; without it a tap only dismisses the sheet.
     */
    private OnEraserSizeSelectedListener listener;

    public interface OnEraserSizeSelectedListener {
        void onEraserSizeSelected(float size);
    }

    public void setListener(OnEraserSizeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEraserSizePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 小：20
        binding.ivSmall.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after the sheet is shown.
            if (listener != null) {
                listener.onEraserSizeSelected(20f);
            }
            dismiss();
        });

        // 中：50
        binding.ivMedium.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEraserSizeSelected(50f);
            }
            dismiss();
        });

        // 大：100
        binding.ivLarge.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEraserSizeSelected(100f);
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        applyBottomSheetStyle();
    }

    /**
     * 应用BottomSheet样式：位置和圆角
     */
    private void applyBottomSheetStyle() {
        // Without a dialog or its Material sheet container there is nothing to position.
        if (getDialog() == null) return;

        View bottomSheet = getDialog().findViewById(
                com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;

        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // 设置左右边距和底部边距，使BottomSheet悬浮在nav_view上方
        // 边距比ColorPickerFragment更大，使面板更小更居中
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
        // 64dp per side; at density 2.0 that is 128px each, narrowing the panel.
        int margin = dpToPx(64);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);

        // Deferred until after layout so the navigation view's height is known; the sheet is then
        // lifted by that height.
        bottomSheet.post(() -> {
            int navHeight = getBottomNavHeight();
            bottomSheet.setTranslationY(-navHeight);
        });
    }

    /**
     * Returns 0 when the view is absent; getMeasuredHeight covers a view measured but not yet laid
     * out.
     */
    private int getBottomNavHeight() {
        View navView = requireActivity().findViewById(R.id.rv_recycler_navigation);
        if (navView == null) {
            return 0;
        }
        int height = navView.getHeight();
        return height == 0 ? navView.getMeasuredHeight() : height;
    }

    /**
     * Rounds dp times density to the nearest pixel, e.g. 64dp at 1.5 gives 96px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
