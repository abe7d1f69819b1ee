package com.incors.graphics;

import java.awt.Image;

public class ImageLoader {

    private static ImageWaiter observer = new ImageWaiter(null);

    /**
     * Blocks until the width and height of the image are known.
     */
    public static synchronized void waitForImage(Image image) {
        boolean flag = ColorUtils.reverse;
        observer.reset();

        if (flag) {
            observer.await();
        }
        // -1 means the size is not yet known. The observer is then registered and notified as
        // loading proceeds.
        while (image.getHeight(observer) == -1) {   
            observer.await();
        }
        if (flag) {
            observer.await();
        }
        while (image.getWidth(observer) == -1) {
            observer.await();
        }
    }

}
