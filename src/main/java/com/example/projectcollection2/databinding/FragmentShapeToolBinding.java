/*
 * Gives typed, final references to every control of the shape tool panel, so callers can reach
 * them without their own findViewById calls. Instances come only through the two inflate overloads
 * or bind. inflate loads fragment_shape_tool without attaching it, adds the root to the parent if
 * asked, then hands the root to bind. bind looks up each child by ID, throws NullPointerException
 * naming the first ID it cannot find, and passes everything to the private constructor, which only
 * stores the references. The root must be a LinearLayout because bind casts it twice; getRoot and
 * llShapeRoot then return the same object.
 */
package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.projectcollection2.R;

/**
 * 图形工具面板 ViewBinding 类
 * 对应布局文件：fragment_shape_tool.xml
 *
 * 关键规范：
 * - 实现 ViewBinding 接口，getRoot() 返回根布局
 * - 提供 inflate() 静态方法，用于创建绑定对象
 * - 提供 bind() 静态方法，用于绑定已有视图
 * - 持有所有控件引用，通过 public final 字段直接访问
 * - 字段命名规则：将布局文件中的下划线 ID 转换为驼峰命名
 *   例如：btn_shape_rect -> btnShapeRect
 */
public final class FragmentShapeToolBinding implements ViewBinding {

    // 根布局引用
    @NonNull
    private final LinearLayout rootView;

    // ========== 根布局、标题与按钮容器 ==========
    @NonNull
    public final LinearLayout llShapeRoot;

    /**
     * Found by ID in bind like most fields here; llShapeRoot above is the only field taken from
     * the root itself rather than from a lookup.
     */
    @NonNull
    public final TextView tvShapeTitle;

    /**
     * Held only as a reference; the binding sets no listeners or state on this container or on the
     * shape buttons below, so all behaviour is added by whoever uses the fields.
     */
    @NonNull
    public final LinearLayout llShapeButtons;

    // ========== 图形类型按钮 ==========
    @NonNull
    public final TextView btnShapeRect;

    /**
     * Declared as TextView, so the view under btn_shape_oval must be a TextView or a subclass of
     * it; any other type fails with ClassCastException when bind assigns the lookup result.
     */
    @NonNull
    public final TextView btnShapeOval;

    @NonNull
    public final TextView btnShapePolygon;

    @NonNull
    public final TextView btnShapeLine;

    // ========== 颜色选择区域 ==========
    @NonNull
    public final LinearLayout llStrokeColor;

    @NonNull
    public final LinearLayout llFillColor;

    /**
     * Typed as a plain View, so bind accepts any widget class under view_stroke_color, and callers
     * get only View methods on it unless they cast.
     */
    @NonNull
    public final View viewStrokeColor;

    @NonNull
    public final View viewFillColor;

    // ========== 图形属性区域 ==========
    @NonNull
    public final LinearLayout llStrokeWidth;

    /**
     * Each property row is kept as three references: its LinearLayout row, its SeekBar and its
     * TextView. The binding never links a slider to its label, so keeping the two in step is left
     * to the code that uses these fields.
     */
    @NonNull
    public final SeekBar seekStrokeWidth;

    @NonNull
    public final TextView tvStrokeWidth;

    @NonNull
    public final LinearLayout llDashLength;

    @NonNull
    public final SeekBar seekDashLength;

    @NonNull
    public final TextView tvDashLength;

    @NonNull
    public final LinearLayout llCornerRadius;

    @NonNull
    public final SeekBar seekCornerRadius;

    @NonNull
    public final TextView tvCornerRadius;

    @NonNull
    public final LinearLayout llStarRatio;

    @NonNull
    public final SeekBar seekStarRatio;

    @NonNull
    public final TextView tvStarRatio;

    @NonNull
    public final LinearLayout llPolygonSides;

    @NonNull
    public final SeekBar seekPolygonSides;

    @NonNull
    public final TextView tvPolygonSides;

    // ========== 操作按钮 ==========
    @NonNull
    public final TextView btnApply;

    /**
     * 私有构造函数
     * 只能通过 inflate() 或 bind() 方法创建实例
     *
     * @param rootView 根布局引用
     * @param btnApply 应用按钮
     * @param btnShapeLine 直线按钮
     * @param btnShapeOval 椭圆按钮
     * @param btnShapePolygon 多边形按钮
     * @param btnShapeRect 矩形按钮
     * @param llCornerRadius 圆角半径区域
     * @param llDashLength 虚线区域
     * @param llFillColor 填充颜色区域
     * @param llPolygonSides 多边形边数区域
     * @param llShapeButtons 图形按钮区域
     * @param llShapeRoot 根布局
     * @param llStarRatio 星形比例区域
     * @param llStrokeColor 描边颜色区域
     * @param llStrokeWidth 描边宽度区域
     * @param seekCornerRadius 圆角半径滑块
     * @param seekDashLength 虚线长度滑块
     * @param seekPolygonSides 多边形边数滑块
     * @param seekStarRatio 星形比例滑块
     * @param seekStrokeWidth 描边宽度滑块
     * @param tvCornerRadius 圆角半径文本
     * @param tvDashLength 虚线长度文本
     * @param tvPolygonSides 多边形边数文本
     * @param tvShapeTitle 标题文本
     * @param tvStarRatio 星形比例文本
     * @param tvStrokeWidth 描边宽度文本
     * @param viewFillColor 填充颜色预览
     * @param viewStrokeColor 描边颜色预览
     */
    private FragmentShapeToolBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView btnApply,
                                      @NonNull TextView btnShapeLine,
                                      @NonNull TextView btnShapeOval,
                                      @NonNull TextView btnShapePolygon,
                                      @NonNull TextView btnShapeRect,
                                      @NonNull LinearLayout llCornerRadius,
                                      @NonNull LinearLayout llDashLength,
                                      @NonNull LinearLayout llFillColor,
                                      @NonNull LinearLayout llPolygonSides,
                                      @NonNull LinearLayout llShapeButtons,
                                      @NonNull LinearLayout llShapeRoot,
                                      @NonNull LinearLayout llStarRatio,
                                      @NonNull LinearLayout llStrokeColor,
                                      @NonNull LinearLayout llStrokeWidth,
                                      @NonNull SeekBar seekCornerRadius,
                                      @NonNull SeekBar seekDashLength,
                                      @NonNull SeekBar seekPolygonSides,
                                      @NonNull SeekBar seekStarRatio,
                                      @NonNull SeekBar seekStrokeWidth,
                                      @NonNull TextView tvCornerRadius,
                                      @NonNull TextView tvDashLength,
                                      @NonNull TextView tvPolygonSides,
                                      @NonNull TextView tvShapeTitle,
                                      @NonNull TextView tvStarRatio,
                                      @NonNull TextView tvStrokeWidth,
                                      @NonNull View viewFillColor,
                                      @NonNull View viewStrokeColor) {
        // Parameters arrive in alphabetical order, not field order, so each assignment matches by
        // name. A new control needs a field, a parameter, an assignment and an argument in bind's
        // constructor call, placed in the same alphabetical slot.
        this.rootView = rootView;
        // When built by bind this is the same object as rootView, because bind passes the cast
        // root for both arguments.
        this.llShapeRoot = llShapeRoot;
        this.tvShapeTitle = tvShapeTitle;
        this.llShapeButtons = llShapeButtons;
        this.btnShapeRect = btnShapeRect;
        this.btnShapeOval = btnShapeOval;
        this.btnShapePolygon = btnShapePolygon;
        this.btnShapeLine = btnShapeLine;
        this.llStrokeColor = llStrokeColor;
        this.llFillColor = llFillColor;
        this.viewStrokeColor = viewStrokeColor;
        this.viewFillColor = viewFillColor;
        this.llStrokeWidth = llStrokeWidth;
        this.seekStrokeWidth = seekStrokeWidth;
        this.tvStrokeWidth = tvStrokeWidth;
        this.llDashLength = llDashLength;
        this.seekDashLength = seekDashLength;
        this.tvDashLength = tvDashLength;
        this.llCornerRadius = llCornerRadius;
        this.seekCornerRadius = seekCornerRadius;
        this.tvCornerRadius = tvCornerRadius;
        this.llStarRatio = llStarRatio;
        this.seekStarRatio = seekStarRatio;
        this.tvStarRatio = tvStarRatio;
        this.llPolygonSides = llPolygonSides;
        this.seekPolygonSides = seekPolygonSides;
        this.tvPolygonSides = tvPolygonSides;
        this.btnApply = btnApply;
    }

    /**
     * 获取根布局
     * ViewBinding 接口要求实现的方法
     *
     * @return 根布局引用
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is either the view inflate produced
        // or a view the caller supplied.
        return rootView;
    }

    /**
     * 创建绑定对象并加载布局
     * 通过 LayoutInflater 加载 fragment_shape_tool.xml 布局文件
     *
     * @param inflater 布局填充器
     * @return ViewBinding 绑定对象
     */
    @NonNull
    public static FragmentShapeToolBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to build LayoutParams for
        // the root's layout_ attributes, so the caller must give the view its sizing when adding
        // it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定对象并加载布局（带父容器）
     *
     * @param inflater 布局填充器
     * @param parent 父容器，可为 null
     * @param attachToParent 是否将加载的布局添加到父容器中
     * @return ViewBinding 绑定对象
     */
    @NonNull
    public static FragmentShapeToolBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // 加载布局文件
        View root = inflater.inflate(R.layout.fragment_shape_tool, parent, false);

        // 如果需要添加到父容器
        if (attachToParent) {
            // The layout is inflated with attachToRoot false even when attaching, so
            // LayoutInflater returns the panel root rather than the parent, and bind gets the
            // right view. addView then attaches it with LayoutParams already built from parent. If
            // attachToParent is true while parent is null, this throws NullPointerException.
            parent.addView(root);
        }

        // 绑定视图
        return bind(root);
    }

    /**
     * 绑定已有的视图到 ViewBinding 对象
     * 将布局中的控件提取为类的成员变量，方便直接访问
     *
     * @param rootView 已加载的根视图
     * @return ViewBinding 绑定对象，如果未找到必需视图则抛出 NullPointerException
     */
    @NonNull
    public static FragmentShapeToolBinding bind(@NonNull View rootView) {
        // 通过 ViewBindings 工具类查找子视图
        // 按钮区域
        TextView btnApply = ViewBindings.findChildViewById(rootView, R.id.btn_apply);
        // Every control uses the same check. findChildViewById searches the root's descendants for
        // the ID, and a null result throws NullPointerException whose message ends with the full
        // resource name from getResourceName, here ending in :id/btn_apply. Because this throws
        // before the constructor runs, a half-filled binding is never returned.
        if (btnApply == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.btn_apply));
        }

        // Checks run in this fixed order, so when several IDs are missing, the exception names
        // only the first missing one in this sequence.
        TextView btnShapeLine = ViewBindings.findChildViewById(rootView, R.id.btn_shape_line);
        if (btnShapeLine == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.btn_shape_line));
        }

        TextView btnShapeOval = ViewBindings.findChildViewById(rootView, R.id.btn_shape_oval);
        if (btnShapeOval == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.btn_shape_oval));
        }

        // findChildViewById is generic, so its result is cast to the declared TextView on
        // assignment. A view of an unrelated type under btn_shape_polygon throws
        // ClassCastException here, and the null check is never reached.
        TextView btnShapePolygon = ViewBindings.findChildViewById(rootView, R.id.btn_shape_polygon);
        if (btnShapePolygon == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.btn_shape_polygon));
        }

        TextView btnShapeRect = ViewBindings.findChildViewById(rootView, R.id.btn_shape_rect);
        if (btnShapeRect == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.btn_shape_rect));
        }

        // 区域布局
        LinearLayout llCornerRadius = ViewBindings.findChildViewById(rootView, R.id.ll_corner_radius);
        // Row containers are searched from the root, not from another row or container, so a
        // control can move between rows in the layout without any change here, as long as it stays
        // somewhere under rootView.
        if (llCornerRadius == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_corner_radius));
        }

        LinearLayout llDashLength = ViewBindings.findChildViewById(rootView, R.id.ll_dash_length);
        if (llDashLength == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_dash_length));
        }

        LinearLayout llFillColor = ViewBindings.findChildViewById(rootView, R.id.ll_fill_color);
        if (llFillColor == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_fill_color));
        }

        LinearLayout llPolygonSides = ViewBindings.findChildViewById(rootView, R.id.ll_polygon_sides);
        if (llPolygonSides == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_polygon_sides));
        }

        LinearLayout llShapeButtons = ViewBindings.findChildViewById(rootView, R.id.ll_shape_buttons);
        if (llShapeButtons == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_shape_buttons));
        }

        // The root is used directly instead of being looked up, so there is no null check. If the
        // inflated or supplied root is not a LinearLayout, this throws ClassCastException, and
        // only after all the earlier lookups have passed.
        LinearLayout llShapeRoot = (LinearLayout) rootView;

        LinearLayout llStarRatio = ViewBindings.findChildViewById(rootView, R.id.ll_star_ratio);
        if (llStarRatio == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_star_ratio));
        }

        LinearLayout llStrokeColor = ViewBindings.findChildViewById(rootView, R.id.ll_stroke_color);
        if (llStrokeColor == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_stroke_color));
        }

        LinearLayout llStrokeWidth = ViewBindings.findChildViewById(rootView, R.id.ll_stroke_width);
        if (llStrokeWidth == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.ll_stroke_width));
        }

        // 滑块
        SeekBar seekCornerRadius = ViewBindings.findChildViewById(rootView, R.id.seek_corner_radius);
        // Sliders are bound like the other controls. bind neither reads nor sets any progress or
        // max value on them.
        if (seekCornerRadius == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.seek_corner_radius));
        }

        SeekBar seekDashLength = ViewBindings.findChildViewById(rootView, R.id.seek_dash_length);
        if (seekDashLength == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.seek_dash_length));
        }

        SeekBar seekPolygonSides = ViewBindings.findChildViewById(rootView, R.id.seek_polygon_sides);
        if (seekPolygonSides == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.seek_polygon_sides));
        }

        SeekBar seekStarRatio = ViewBindings.findChildViewById(rootView, R.id.seek_star_ratio);
        if (seekStarRatio == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.seek_star_ratio));
        }

        SeekBar seekStrokeWidth = ViewBindings.findChildViewById(rootView, R.id.seek_stroke_width);
        if (seekStrokeWidth == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.seek_stroke_width));
        }

        // 文本
        TextView tvCornerRadius = ViewBindings.findChildViewById(rootView, R.id.tv_corner_radius);
        // The labels under the tv_ IDs follow the same pattern, and bind never writes their text.
        if (tvCornerRadius == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.tv_corner_radius));
        }

        TextView tvDashLength = ViewBindings.findChildViewById(rootView, R.id.tv_dash_length);
        if (tvDashLength == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.tv_dash_length));
        }

        TextView tvPolygonSides = ViewBindings.findChildViewById(rootView, R.id.tv_polygon_sides);
        if (tvPolygonSides == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.tv_polygon_sides));
        }

        // tv_shape_title is checked late even though its field is declared near the top. Within
        // each group, the checks follow the alphabetical order of the IDs, not the order of the
        // fields.
        TextView tvShapeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_shape_title);
        if (tvShapeTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.tv_shape_title));
        }

        TextView tvStarRatio = ViewBindings.findChildViewById(rootView, R.id.tv_star_ratio);
        if (tvStarRatio == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.tv_star_ratio));
        }

        TextView tvStrokeWidth = ViewBindings.findChildViewById(rootView, R.id.tv_stroke_width);
        if (tvStrokeWidth == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.tv_stroke_width));
        }

        // 颜色预览
        View viewFillColor = ViewBindings.findChildViewById(rootView, R.id.view_fill_color);
        // Colour previews are typed as View, so any view class under this ID is accepted and only
        // the null check can fail.
        if (viewFillColor == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.view_fill_color));
        }

        // This is the last check. Reaching the constructor call below means every ID was found
        // with the expected type, and the root is then passed twice, once as rootView and once as
        // llShapeRoot.
        View viewStrokeColor = ViewBindings.findChildViewById(rootView, R.id.view_stroke_color);
        if (viewStrokeColor == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.view_stroke_color));
        }

        // 构造并返回绑定对象
        return new FragmentShapeToolBinding((LinearLayout) rootView,
                btnApply, btnShapeLine, btnShapeOval, btnShapePolygon, btnShapeRect,
                llCornerRadius, llDashLength, llFillColor, llPolygonSides,
                llShapeButtons, llShapeRoot, llStarRatio, llStrokeColor, llStrokeWidth,
                seekCornerRadius, seekDashLength, seekPolygonSides, seekStarRatio, seekStrokeWidth,
                tvCornerRadius, tvDashLength, tvPolygonSides, tvShapeTitle, tvStarRatio,
                tvStrokeWidth, viewFillColor, viewStrokeColor);
    }
}
