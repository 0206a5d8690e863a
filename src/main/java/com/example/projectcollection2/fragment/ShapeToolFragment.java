/*
 * Bottom-sheet dialog for editing a ShapeConfig: shape type, fill and stroke colours, corner
 * radius, stroke width, dash length, polygon sides and star ratio. Every button, seek bar and
 * colour-picker callback changes the private working object currentConfig in place and then calls
 * notifyConfigChanged, which gives the listener a fresh copy. setInitialConfig and setListener
 * must run before the view is created, because onViewCreated reads currentConfig once to seed the
 * controls and then sends one first notification. onStart restyles the sheet container and lifts
 * it above a navigation view in the host activity.
 */
package com.example.projectcollection2.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.projectcollection2.bean.ShapeConfig;
import com.example.projectcollection2.bean.ShapeType;
import com.example.projectcollection2.databinding.FragmentShapeToolBinding;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ShapeToolFragment extends BottomSheetDialogFragment {

    /**
     * Called with a copy of the config after each edit, including the one sent from onViewCreated.
     */
    public interface OnShapeConfigChangeListener {
        void onShapeConfigChanged(ShapeConfig config);
    }

    /**
     * Set only between onCreateView and onDestroyView; the init and update helpers use it without
     * a null check, so they must run only while the view exists.
     */
    private @Nullable FragmentShapeToolBinding binding;
    private @Nullable OnShapeConfigChangeListener listener;
    /**
     * Starts as a default ShapeConfig; UI callbacks change it in place, and outside code only ever
     * receives copies of it.
     */
    private @NonNull ShapeConfig currentConfig = new ShapeConfig();

    public void setListener(@Nullable OnShapeConfigChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the argument so edits in the sheet never change the caller's object; null keeps the
     * current config.
     */
    public void setInitialConfig(@Nullable ShapeConfig config) {
        if (config != null) {
            currentConfig = config.copy();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentShapeToolBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shape buttons, swatches and seek bars are seeded first, then the type-dependent styling
        // and visibility; the final notify sends the starting state even if the user changes
        // nothing.
        initShapeButtons();
        initColorPickers();
        initSeekBars();
        updateSelectionUI();
        updateVisibilityByType();
        notifyConfigChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its sheet container exist by onStart, which applyBottomSheetStyle needs.
        applyBottomSheetStyle();
    }

    private void initShapeButtons() {
        // Each shape button runs the same steps: set the type, restyle all buttons, show or hide
        // the sections for that type, then notify.
        binding.btnShapeRect.setOnClickListener(v -> {
            currentConfig.setType(ShapeType.RECTANGLE);
            updateSelectionUI();
            updateVisibilityByType();
            notifyConfigChanged();
        });

        binding.btnShapeOval.setOnClickListener(v -> {
            currentConfig.setType(ShapeType.OVAL);
            updateSelectionUI();
            updateVisibilityByType();
            notifyConfigChanged();
        });

        binding.btnShapeLine.setOnClickListener(v -> {
            currentConfig.setType(ShapeType.LINE);
            updateSelectionUI();
            updateVisibilityByType();
            notifyConfigChanged();
        });

        binding.btnShapePolygon.setOnClickListener(v -> {
            currentConfig.setType(ShapeType.POLYGON);
            updateSelectionUI();
            updateVisibilityByType();
            notifyConfigChanged();
        });
    }

    private void initColorPickers() {
        updateColorView(binding.viewFillColor, currentConfig.getFillColor());
        updateColorView(binding.viewStrokeColor, currentConfig.getStrokeColor());

        binding.viewFillColor.setOnClickListener(v -> openColorPicker(true));
        binding.viewStrokeColor.setOnClickListener(v -> openColorPicker(false));
        // Edits are already sent live, so Apply sends the current state once more and closes the
        // sheet.
        binding.btnApply.setOnClickListener(v -> {
            notifyConfigChanged();
            dismiss();
        });
    }

    private void initSeekBars() {
        // Progress is set before the listener is attached, so seeding the bar does not fire a
        // notification; the cast truncates, so a radius of 12.7 shows as 12.
        binding.seekCornerRadius.setProgress((int) currentConfig.getCornerRadius());
        binding.tvCornerRadius.setText(String.valueOf((int) currentConfig.getCornerRadius()));
        binding.seekCornerRadius.setOnSeekBarChangeListener(new SimpleSeek() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so setProgress calls made in code also update the config
                // and notify.
                currentConfig.setCornerRadius(progress);
                binding.tvCornerRadius.setText(String.valueOf(progress));
                notifyConfigChanged();
            }
        });

        // The stroke bar is offset by one: progress 0 means width 1, so the bar cannot produce
        // width 0. A width of 5 gives progress 4; a width of 0.5 is raised to 1 and gives progress
        // 0.
        binding.seekStrokeWidth.setProgress((int) Math.max(1f, currentConfig.getStrokeWidth()) - 1);
        binding.tvStrokeWidth.setText(String.valueOf((int) Math.max(1f, currentConfig.getStrokeWidth())));
        binding.seekStrokeWidth.setOnSeekBarChangeListener(new SimpleSeek() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = progress + 1;
                currentConfig.setStrokeWidth(value);
                binding.tvStrokeWidth.setText(String.valueOf(value));
                notifyConfigChanged();
            }
        });

        binding.seekDashLength.setProgress((int) currentConfig.getDashLength());
        binding.tvDashLength.setText(String.valueOf((int) currentConfig.getDashLength()));
        binding.seekDashLength.setOnSeekBarChangeListener(new SimpleSeek() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentConfig.setDashLength(progress);
                binding.tvDashLength.setText(String.valueOf(progress));
                notifyConfigChanged();
            }
        });

        // Sides are offset by three: progress 0 means a triangle. A stored value below 3 displays
        // as 3 but stays unchanged in the config until the bar moves.
        int sidesProgress = Math.max(3, currentConfig.getPolygonSides()) - 3;
        binding.seekPolygonSides.setProgress(sidesProgress);
        binding.tvPolygonSides.setText(String.valueOf(Math.max(3, currentConfig.getPolygonSides())));
        binding.seekPolygonSides.setOnSeekBarChangeListener(new SimpleSeek() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = progress + 3;
                currentConfig.setPolygonSides(value);
                binding.tvPolygonSides.setText(String.valueOf(value));
                notifyConfigChanged();
            }
        });

        // Ratio maps to progress as (ratio - 0.1) * 100, clamped to 0..90, so the bar covers 0.1
        // to 1.0; a ratio of 0.5 gives progress 40.
        int starProgress = Math.round((currentConfig.getStarRatio() - 0.1f) * 100f);
        binding.seekStarRatio.setProgress(Math.max(0, Math.min(90, starProgress)));
        binding.tvStarRatio.setText(String.format("%.1f", currentConfig.getStarRatio()));
        binding.seekStarRatio.setOnSeekBarChangeListener(new SimpleSeek() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 42 stores about 0.52, but the one-decimal label shows 0.5; the decimal
                // separator follows the default locale.
                float ratio = 0.1f + progress / 100f;
                currentConfig.setStarRatio(ratio);
                binding.tvStarRatio.setText(String.format("%.1f", ratio));
                notifyConfigChanged();
            }
        });
    }

    /**
     * A button is highlighted only when its type matches the current one, so every button is
     * redrawn on each change.
     */
    private void updateSelectionUI() {
        setButtonSelected(binding.btnShapeRect, currentConfig.getType() == ShapeType.RECTANGLE);
        setButtonSelected(binding.btnShapeOval, currentConfig.getType() == ShapeType.OVAL);
        setButtonSelected(binding.btnShapeLine, currentConfig.getType() == ShapeType.LINE);
        setButtonSelected(binding.btnShapePolygon, currentConfig.getType() == ShapeType.POLYGON);
    }

    /**
     * Hidden sections keep their values in currentConfig; only their rows are hidden.
     */
    private void updateVisibilityByType() {
        ShapeType type = currentConfig.getType();

        boolean showFill = type != ShapeType.LINE;
        boolean showCorner = type == ShapeType.RECTANGLE || type == ShapeType.POLYGON;
        boolean showDash = type == ShapeType.LINE;
        boolean showPolygon = type == ShapeType.POLYGON;

        binding.llFillColor.setVisibility(showFill ? View.VISIBLE : View.GONE);
        binding.llStrokeColor.setVisibility(View.VISIBLE);
        binding.llCornerRadius.setVisibility(showCorner ? View.VISIBLE : View.GONE);
        binding.llDashLength.setVisibility(showDash ? View.VISIBLE : View.GONE);
        binding.llPolygonSides.setVisibility(showPolygon ? View.VISIBLE : View.GONE);
        binding.llStarRatio.setVisibility(showPolygon ? View.VISIBLE : View.GONE);

    }

    /**
     * A fill pick changes only the fill colour and ignores brush size; a stroke pick also sets the
     * stroke width and syncs the stroke bar and label.
     */
    private void openColorPicker(boolean isFillColor) {
        ColorPickerFragment fragment = new ColorPickerFragment();
        fragment.setInitialColor(isFillColor ? currentConfig.getFillColor() : currentConfig.getStrokeColor());
        fragment.setInitialBrushSize(currentConfig.getStrokeWidth());
        fragment.setListener((color, brushSize) -> {
            if (isFillColor) {
                currentConfig.setFillColor(color);
                updateColorView(binding.viewFillColor, color);
            } else {
                currentConfig.setStrokeColor(color);
                currentConfig.setStrokeWidth(brushSize);
                updateColorView(binding.viewStrokeColor, color);
                // This setProgress can trigger the stroke bar's listener, which writes progress +
                // 1 back as the width and sends a notification of its own.
                binding.seekStrokeWidth.setProgress(Math.max(0, (int) brushSize - 1));
                binding.tvStrokeWidth.setText(String.valueOf((int) brushSize));
            }
            notifyConfigChanged();
        });
        fragment.show(getParentFragmentManager(), fragment.getTag());
    }

    private void updateColorView(View view, int color) {
        // Each call builds a new drawable, so the two swatches never share drawable state.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(dpToPx(6));
        gd.setColor(color);
        gd.setStroke(2, Color.parseColor("#CCCCCC"));
        view.setBackground(gd);
    }

    private void setButtonSelected(View view, boolean selected) {
        // Selected buttons get a light blue fill and the others light grey, with the same thin
        // border.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dpToPx(8));
        gd.setColor(Color.parseColor(selected ? "#D7E9FF" : "#F2F2F2"));
        gd.setStroke(1, Color.parseColor("#CCCCCC"));
        view.setBackground(gd);
    }

    /**
     * With no listener set this does nothing; otherwise each call sends a separate copy the
     * receiver may keep.
     */
    private void notifyConfigChanged() {
        if (listener != null) {
            listener.onShapeConfigChanged(currentConfig.copy());
        }
    }

    private void applyBottomSheetStyle() {
        // There is no dialog when the fragment is not shown as one, so styling is skipped.
        if (getDialog() == null) {
            return;
        }

        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        // Clears the container's default sheet background, making the container transparent.
        bottomSheet.setBackground(new ColorDrawable(0));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
        // The 64dp side margins together with MATCH_PARENT width keep the sheet clear of both
        // screen edges.
        int sideMargin = dpToPx(64);
        params.leftMargin = sideMargin;
        params.rightMargin = sideMargin;
        params.bottomMargin = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);

        // Lift the sheet above the activity's bottom navigation bar
        bottomSheet.post(() ->
                bottomSheet.setTranslationY(-getBottomNavHeight())
        );
    }

    private int getBottomNavHeight() {
        // Returns 0 when the activity has no such view, leaving the sheet unshifted.
        View navigation = requireActivity().findViewById(com.example.projectcollection2.R.id.rv_recycler_navigation);
        if (navigation == null) {
            return 0;
        }

        int height = navigation.getHeight();
        // If the view has not been laid out yet, getHeight is 0 and the measured height is used;
        // if it was never measured either, the result stays 0.
        if (height == 0) {
            height = navigation.getMeasuredHeight();
        }
        return height;
    }

    private int dpToPx(int dp) {
        // Rounds after scaling: 8dp at density 2.75 gives 22px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held; binding callbacks that
        // run after this would find it null.
        binding = null;
    }

    // Seek bar listener with empty touch-tracking callbacks
    private abstract static class SimpleSeek implements android.widget.SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
