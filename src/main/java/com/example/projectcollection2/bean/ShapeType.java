/*
 * The four shape kinds a ShapeConfig can hold; ShapeConfig starts at RECTANGLE.
 */
package com.example.projectcollection2.bean;

public enum ShapeType {
    RECTANGLE,
    OVAL,
    LINE,
    POLYGON
}
