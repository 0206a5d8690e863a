/*
 * Holds a layer's id and name, both fixed at construction, and two flags; the setters only store
 * the new value, with no checks and no notification.
 */
package com.example.projectcollection2.bean;

/**
 * One drawing layer as the layer list shows it; a new layer is visible and unlocked.
 */
public class Layer {
    private final int id;
    private final String name;
    private boolean visible = true;
    private boolean locked;

    public Layer(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
