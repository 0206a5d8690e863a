package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;
import com.example.projectcollection2.view.round.RoundImageView;

/**
 * 联图项 ViewBinding 类
 * 对应布局文件：item_collage.xml
 *
 * 使用 DataBinding 生成
 */
public abstract class ItemCollageBinding extends ViewDataBinding {

    // 图片预览视图
    @NonNull
    public final RoundImageView ivCollage;

    /**
     * 受保护的构造函数
     *
     * @param bindingComponent DataBinding 组件
     * @param root 根视图
     * @param localFieldCount 本地字段数量
     * @param ivCollage 图片预览视图
     */
    protected ItemCollageBinding(Object bindingComponent, View root, int localFieldCount,
                                  RoundImageView ivCollage) {
        // The root view and the count of observable local fields go to the superclass before
        // ivCollage is stored. This class is abstract, so instances come only from inflateInternal
        // or bind below.
        super(bindingComponent, root, localFieldCount);
        this.ivCollage = ivCollage;
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemCollageBinding 实例
     */
    @NonNull
    public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passes the process-wide default component, which stays null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @param component DataBinding 组件
     * @return ItemCollageBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent, Object component) {
        // Inflation and binding happen in one step. inflateInternal returns a generic binding
        // type, so no explicit cast is needed here.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_collage,
            parent,
            attachToParent,
            component
        );
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @return ItemCollageBinding 实例
     */
    @NonNull
    public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout_* attributes are not
        // resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param component DataBinding 组件
     * @return ItemCollageBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemCollageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_collage,
            null,
            false,
            component
        );
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @return ItemCollageBinding 实例
     */
    @NonNull
    public static ItemCollageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @param component DataBinding 组件
     * @return ItemCollageBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemCollageBinding bind(@NonNull View view, Object component) {
        // The layout ID selects which generated binding is built. The cast holds only when view is
        // the root of an item_collage layout.
        return (ItemCollageBinding) bind(component, view, R.layout.item_collage);
    }
}
