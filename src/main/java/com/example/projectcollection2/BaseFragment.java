/*
 * Each page's view comes from its binding class's static inflate(LayoutInflater, ViewGroup,
 * boolean), found by reflection, and init runs from onViewCreated once binding is set. context,
 * start and say mirror the activity helpers but go through requireContext, so they throw if the
 * page is not attached.
 */
package com.example.projectcollection2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * A page's base: inflates the data binding named by the subclass's type argument and calls
 * init() once the view exists.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB binding;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the type argument of the direct superclass only, so a page must name a concrete
        // binding class in its own extends clause.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + type, e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now onCreateView has returned, so binding is set when init runs.
        init();
    }

    protected abstract void init();

    protected Context context() {
        return requireContext();
    }

    protected void start(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context(), activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void say(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }
}
