/*
 * Immutable width and height, boxed from ints at construction, so the Integer getters never return
 * null.
 */
package com.talvirio.sdk.export.entity;

/**
 * A banner size in dp.
 */
public class AdSize {
    private final Integer width;
    private final Integer height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
