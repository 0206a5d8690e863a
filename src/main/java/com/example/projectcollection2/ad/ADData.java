/*
 * Gson fills both private fields by reflection; the class exposes them only through getters.
 */
package com.example.projectcollection2.ad;

/**
 * The ad-config server's answer: a code and a free-form data object (gson reads it as maps and
 * lists).
 */
public class ADData {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
