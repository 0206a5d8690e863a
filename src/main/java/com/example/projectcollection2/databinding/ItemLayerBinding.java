package com.example.projectcollection2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.projectcollection2.R;

/**
 * 图层项 ViewBinding 类
 * 对应布局文件：item_layer.xml
 *
 * 使用 DataBinding 生成
 */
public abstract class ItemLayerBinding extends ViewDataBinding {

    // 锁定图标
    @NonNull
    public final ImageView ivLock;

    // 可见性图标
    @NonNull
    public final ImageView ivVisibility;

    // 图层名称
    @NonNull
    public final TextView tvLayerName;

    /**
     * 受保护的构造函数
     *
     * @param bindingComponent DataBinding 组件
     * @param root 根视图
     * @param localFieldCount 本地字段数量
     * @param ivLock 锁定图标
     * @param ivVisibility 可见性图标
     * @param tvLayerName 图层名称
     */
    protected ItemLayerBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView ivLock, ImageView ivVisibility, TextView tvLayerName) {
        // The superclass receives the root and the observable field count first. The three child
        // views are stored afterwards. Instances come only from inflateInternal or bind, since
        // this class is abstract.
        super(bindingComponent, root, localFieldCount);
        this.ivLock = ivLock;
        this.ivVisibility = ivVisibility;
        this.tvLayerName = tvLayerName;
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemLayerBinding 实例
     */
    @NonNull
    public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Delegates with the process-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @param component DataBinding 组件
     * @return ItemLayerBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent, Object component) {
        // Inflates item_layer and binds it in one step. The returned type is inferred from this
        // method's return type, so no explicit cast is needed.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_layer,
            parent,
            attachToParent,
            component
        );
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @return ItemLayerBinding 实例
     */
    @NonNull
    public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so nothing is attached and the root's layout_* attributes are not
        // resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param component DataBinding 组件
     * @return ItemLayerBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_layer,
            null,
            false,
            component
        );
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @return ItemLayerBinding 实例
     */
    @NonNull
    public static ItemLayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @param component DataBinding 组件
     * @return ItemLayerBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemLayerBinding bind(@NonNull View view, Object component) {
        // The layout ID picks the generated binding. The cast is valid only when view is the root
        // of an item_layer layout.
        return (ItemLayerBinding) bind(component, view, R.layout.item_layer);
    }
}
