package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * 页面导航项 ViewBinding 类
 * 对应布局文件：item_page_navigation.xml
 *
 * 使用 DataBinding 生成
 */
public abstract class ItemPageNavigationBinding extends ViewDataBinding {

    // 导航项图标
    @NonNull
    public final ImageView ivIcon;

    /**
     * 受保护的构造函数
     *
     * @param bindingComponent DataBinding 组件
     * @param root 根视图
     * @param localFieldCount 本地字段数量
     * @param ivIcon 导航项图标
     */
    protected ItemPageNavigationBinding(Object bindingComponent, View root, int localFieldCount,
                                         ImageView ivIcon) {
        // The superclass receives the root and the observable field count first, and ivIcon is
        // stored afterwards. Since the class is abstract, instances come only from inflateInternal
        // or bind.
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemPageNavigationBinding 实例
     */
    @NonNull
    public static ItemPageNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passes the process-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent set one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @param component DataBinding 组件
     * @return ItemPageNavigationBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemPageNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent, Object component) {
        // Inflates item_page_navigation and binds it in one step. The generic return type is
        // inferred, so no cast is needed.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_page_navigation,
            parent,
            attachToParent,
            component
        );
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @return ItemPageNavigationBinding 实例
     */
    @NonNull
    public static ItemPageNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the view is not attached and its root layout_* attributes stay
        // unresolved until it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param component DataBinding 组件
     * @return ItemPageNavigationBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemPageNavigationBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_page_navigation,
            null,
            false,
            component
        );
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @return ItemPageNavigationBinding 实例
     */
    @NonNull
    public static ItemPageNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @param component DataBinding 组件
     * @return ItemPageNavigationBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemPageNavigationBinding bind(@NonNull View view, Object component) {
        // The layout ID selects the generated binding. The cast is valid only when view is the
        // root of an item_page_navigation layout.
        return (ItemPageNavigationBinding) bind(component, view, R.layout.item_page_navigation);
    }
}
