package com.zenredor.savevideo;

/**
 * Holds the images screen's click state; ImageFull sets it to 2 when the viewer is left.
 */
public class ImageFragment {

    public static int CLICK;
}
