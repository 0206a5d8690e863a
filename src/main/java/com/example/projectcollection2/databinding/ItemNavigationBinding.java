package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * 导航项 ViewBinding 类
 * 对应布局文件：item_navigation.xml
 *
 * 使用 DataBinding 生成
 */
public abstract class ItemNavigationBinding extends ViewDataBinding {

    // 导航图标
    @NonNull
    public final ImageView ivImage;

    // 内容容器
    @NonNull
    public final LinearLayout llContent;

    // 导航文本
    @NonNull
    public final TextView tvText;

    /**
     * 受保护的构造函数
     *
     * @param bindingComponent DataBinding 组件
     * @param root 根视图
     * @param localFieldCount 本地字段数量
     * @param ivImage 导航图标
     * @param llContent 内容容器
     * @param tvText 导航文本
     */
    protected ItemNavigationBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageView ivImage, LinearLayout llContent, TextView tvText) {
        // The superclass receives the root and the observable field count before ivImage,
        // llContent and tvText are stored. This class is abstract, so instances come only from
        // inflateInternal or bind.
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.tvText = tvText;
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemNavigationBinding 实例
     */
    @NonNull
    public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null unless setDefaultComponent was
        // called earlier.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @param component DataBinding 组件
     * @return ItemNavigationBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent, Object component) {
        // Inflates item_navigation and binds it in one step. Whether the result is attached
        // depends on attachToParent together with parent.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_navigation,
            parent,
            attachToParent,
            component
        );
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @return ItemNavigationBinding 实例
     */
    @NonNull
    public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is not attached and its layout_* attributes are not
        // resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param component DataBinding 组件
     * @return ItemNavigationBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_navigation,
            null,
            false,
            component
        );
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @return ItemNavigationBinding 实例
     */
    @NonNull
    public static ItemNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @param component DataBinding 组件
     * @return ItemNavigationBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemNavigationBinding bind(@NonNull View view, Object component) {
        // The cast holds only because R.layout.item_navigation maps to this class. view must be
        // the root of that layout.
        return (ItemNavigationBinding) bind(component, view, R.layout.item_navigation);
    }
}
