/*
 * Bottom sheet that lists ten pen styles in a three-column grid. It highlights the style equal to
 * the value passed to `newInstance`. A tap sends that item's style to the listener, if one is set,
 * and always dismisses the sheet. On every start it clears the sheet's background, sets 16 dp side
 * margins and lifts the sheet by the height of the activity's navigation view.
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.PenStyle;
import com.example.projectcollection2.databinding.FragmentPenStylePickerBinding;
import com.example.projectcollection2.databinding.ItemPenBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PenStylePickerFragment extends BottomSheetDialogFragment {

    private FragmentPenStylePickerBinding binding;
    private PenStyleSelectListener listener;
    /**
     * Read only from the arguments; stays 0 when no arguments were set.
     */
    private int currentPenStyle;

    public interface PenStyleSelectListener {
        void onPenStyleSelected(int style);
    }

    /**
     * The current style is stored in the arguments, so it survives re-creation. The listener is
     * only a field and has to be set again on any new instance.
     */
    public static PenStylePickerFragment newInstance(int currentPenStyle) {
        PenStylePickerFragment fragment = new PenStylePickerFragment();
        Bundle args = new Bundle();
        args.putInt("currentPenStyle", currentPenStyle);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPenStyleSelectListener(PenStyleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentPenStyle = getArguments().getInt("currentPenStyle");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPenStylePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<PenStyle> penStyleList = new ArrayList<>();
        penStyleList.add(new PenStyle("硬边圆", PenStyle.STYLE_HARD_ROUND, R.mipmap.pen_hard_round));
        penStyleList.add(new PenStyle("软边圆", PenStyle.STYLE_SOFT_ROUND, R.mipmap.pen_soft_round));
        penStyleList.add(new PenStyle("方形笔刷", PenStyle.STYLE_SQUARE, R.mipmap.pen_square));
        penStyleList.add(new PenStyle("水彩笔", PenStyle.STYLE_WATERCOLOR, R.mipmap.pen_watercolor));
        penStyleList.add(new PenStyle("马克笔", PenStyle.STYLE_MARKER, R.mipmap.pen_marker));
        penStyleList.add(new PenStyle("虚线", PenStyle.STYLE_DASHED, R.mipmap.pen_dashed));
        penStyleList.add(new PenStyle("荧光笔", PenStyle.STYLE_HIGHLIGHTER, R.mipmap.pen_highlighter));
        penStyleList.add(new PenStyle("霓虹光晕", PenStyle.STYLE_NEON_GLOW, R.mipmap.pen_neon_glow));
        penStyleList.add(new PenStyle("喷枪", PenStyle.STYLE_AIRBRUSH, R.mipmap.pen_airbrush));
        penStyleList.add(new PenStyle("双线", PenStyle.STYLE_DOUBLE_LINE, R.mipmap.pen_double_line));

        BaseAdapter<PenStyle, ItemPenBinding> adapter =
                new BaseAdapter<>(R.layout.item_pen);

        // Runs for each bound row. The selected background is chosen by comparing the item's style
        // id with `currentPenStyle`.
        adapter.setItemListener((binding, item, position) -> {
            binding.tvPenName.setText(item.getName());
            binding.ivImage.setImageResource(item.getImageResId());

            if (item.getStyle() == currentPenStyle) {
                binding.getRoot().setBackgroundResource(R.mipmap.bg_pen_selected);
            } else {
                binding.getRoot().setBackgroundResource(R.mipmap.bg_pen_normal);
            }

            // With no listener, the tap still dismisses the sheet, so the choice is simply lost.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPenStyleSelected(item.getStyle());
                }
                dismiss();
            });
        });

        // Three columns for ten styles give four rows, the last holding one item.
        binding.rvPenStyles.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvPenStyles.setAdapter(adapter);
        // The list is handed over after the adapter is attached, so the rows bind straight into
        // the grid.
        adapter.setNewInstance(penStyleList);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling happens in `onStart` because the dialog and its sheet view exist by then, and it
        // is reapplied each time the sheet starts.
        applyBottomSheetStyle();
    }

    // 去除 BottomSheet 默认背景，调整边距和位置
    private void applyBottomSheetStyle() {
        if (getDialog() == null) return;
        // This looks up the Material bottom sheet container inside the dialog. If it is absent,
        // the sheet is left unstyled.
        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) return;

        // 1. 底色设为透明，去除默认背景
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // 2. 宽度铺满，左右留 16dp 边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
        // For example, 16 dp is 44 px at density 2.75.
        int margin = dpToPx(16);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);

        // 3. 最终位置：紧贴底部导航栏
        bottomSheet.post(() -> {
            // Posted so it runs after the layout pass. A negative translation lifts the sheet by
            // the navigation height, so it sits just above it.
            bottomSheet.setTranslationY(-getBottomNavHeight());
        });
    }

    /**
     * 获取底部导航栏高度
     */
    private int getBottomNavHeight() {
        // Returns 0 when the activity has no such view, leaving the sheet at the bottom edge.
        View navView = requireActivity().findViewById(R.id.rv_recycler_navigation);
        if (navView == null) return 0;
        // 获取导航栏实际高度
        int height = navView.getHeight();
        if (height == 0) {
            // Before layout the height is still 0, so the measured height is used instead.
            height = navView.getMeasuredHeight();
        }
        return height;
    }

    /**
     * Rounds dp × density to whole pixels.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density );
    }
}
