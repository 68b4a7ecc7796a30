package com.quavoto.plugins.item;

/**
 * Where the game wants an ad: x and y of its bottom-left corner, counted from the bottom-left of
 * the screen, and its size, in pixels.
 */
public class DisplayInfo {
    public int xByLeftBottom;
    public int yByLeftBottom;
    public int width;
    public int height;

    public DisplayInfo(int xByLeftBottom, int yByLeftBottom, int width, int height) {
        this.xByLeftBottom = xByLeftBottom;
        this.yByLeftBottom = yByLeftBottom;
        this.width = width;
        this.height = height;
    }
}
