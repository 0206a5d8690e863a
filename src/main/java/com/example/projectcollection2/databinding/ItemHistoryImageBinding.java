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
 * 历史记录图片项 ViewBinding 类
 * 对应布局文件：item_history_image.xml
 *
 * 使用 DataBinding 生成
 */
public abstract class ItemHistoryImageBinding extends ViewDataBinding {

    // 图片预览视图
    @NonNull
    public final ImageView ivImage;

    /**
     * 受保护的构造函数
     *
     * @param bindingComponent DataBinding 组件
     * @param root 根视图
     * @param localFieldCount 本地字段数量
     * @param ivImage 图片预览视图
     */
    protected ItemHistoryImageBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView ivImage) {
        // The superclass receives the root and the observable field count first, and ivImage is
        // stored afterwards. This class is abstract, so instances come only from inflateInternal
        // or bind.
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param parent 父容器
     * @param attachToParent 是否附加到父容器
     * @return ItemHistoryImageBinding 实例
     */
    @NonNull
    public static ItemHistoryImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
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
     * @return ItemHistoryImageBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemHistoryImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent, Object component) {
        // Inflates item_history_image and binds it in one step. Attaching to parent is left to the
        // library according to attachToParent.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_history_image,
            parent,
            attachToParent,
            component
        );
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @return ItemHistoryImageBinding 实例
     */
    @NonNull
    public static ItemHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout_* attributes stay unresolved
        // until the view is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 创建绑定对象
     *
     * @param inflater LayoutInflater
     * @param component DataBinding 组件
     * @return ItemHistoryImageBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemHistoryImageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.item_history_image,
            null,
            false,
            component
        );
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @return ItemHistoryImageBinding 实例
     */
    @NonNull
    public static ItemHistoryImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定已有视图
     *
     * @param view 根视图
     * @param component DataBinding 组件
     * @return ItemHistoryImageBinding 实例
     */
    @Deprecated
    @NonNull
    public static ItemHistoryImageBinding bind(@NonNull View view, Object component) {
        // The cast relies on R.layout.item_history_image mapping to this binding class. view must
        // be the root of that layout.
        return (ItemHistoryImageBinding) bind(component, view, R.layout.item_history_image);
    }
}
