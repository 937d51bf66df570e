package com.zenredor.savevideo;

/**
 * One image of a grid or pager, known by its absolute file path.
 */
public class ImagePathModel {

    private final String absoluteImagePath;

    public ImagePathModel(String absoluteImagePath) {
        this.absoluteImagePath = absoluteImagePath;
    }

    public String getAbsoluteImagePath() {
        return absoluteImagePath;
    }
}
