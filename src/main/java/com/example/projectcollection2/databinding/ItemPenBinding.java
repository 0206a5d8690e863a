package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * 画笔项 ViewBinding 类
 * 对应布局文件：item_pen.xml
 *
 * 使用 DataBinding 生成
 */
public abstract class ItemPenBinding extends ViewDataBinding {

    // 画笔容器
    @NonNull
    public final ConstraintLayout clPen;

    // 画笔图标
    @NonNull
    public final ImageView ivImage;

    // 画笔名称
    @NonNull
    public final TextView tvPenName;

    /**
     * 受保护的构造函数
     *
     * @param bindingComponent DataBinding 组件
     * @param root 根视图
     * @param localFieldCount 本地字段数量
     * @param clPen 画笔容器
     * @param ivImage 画笔图标
     * @param tvPenName 画笔名称
     */
    protected ItemPenBinding(Object bindingComponent, View root, int localFieldCount,
                              ConstraintLayout clPen, ImageView ivImage, TextView tvPenName) {
        // The superclass receives the root and the observable field count before clPen, ivImage
        // and tvPenName are stored. This class is abstract, so instances come only from
        // inflateInternal or bind.
        super(bindingComponent, root, localFieldCount);
        this.clPen = clPen;
        this.ivImage = ivImage;
        this.tvPenName = tvPenName;
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemPenBinding 实例
     */
    @NonNull
    public static ItemPenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Uses the default component from DataBindingUtil, which is null unless
        // setDefaultComponent was called.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @param component DataBinding 组件
     * @return ItemPenBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemPenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent, Object component) {
        // Inflates item_pen and binds it in one step. Attaching to parent is handled by the
        // library according to attachToParent.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_pen,
            parent,
            attachToParent,
            component
        );
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @return ItemPenBinding 实例
     */
    @NonNull
    public static ItemPenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, nothing is attached and the root's layout_* attributes are not
        // resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param component DataBinding 组件
     * @return ItemPenBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemPenBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_pen,
            null,
            false,
            component
        );
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @return ItemPenBinding 实例
     */
    @NonNull
    public static ItemPenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @param component DataBinding 组件
     * @return ItemPenBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemPenBinding bind(@NonNull View view, Object component) {
        // The cast relies on R.layout.item_pen mapping to this binding class. view must be the
        // root of an item_pen layout.
        return (ItemPenBinding) bind(component, view, R.layout.item_pen);
    }
}
