/*
 * A single varargs callback: MyDialog passes the dialog, FileUtils passes false and a path, and
 * PermissionUtils passes true.
 */
package com.example.projectcollection2.listener;

/**
 * A callback with free-form arguments; each caller documents what it passes.
 */
public interface OnCustomListener {
    void OnCustom(Object... args);
}
