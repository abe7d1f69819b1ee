package com.incors.graphics;

import java.awt.Image;

public class ImageLoader {

    private static ImageWaiter observer = new ImageWaiter(null);

    /**
     * Blocks until the width and height of the image are known, or the image fails to load.
     */
    public static synchronized void waitForImage(Image image) {
        boolean flag = ColorUtils.reverse;
        observer.reset();

        if (flag) {
            observer.await();
        }
        // -1 means the size is not yet known. The observer is then registered and notified as
        // loading proceeds; an image that fails to load stays at -1, so waiting stops then.
        while (image.getHeight(observer) == -1 && !observer.failed()) {   
            observer.await();
        }
        if (flag) {
            observer.await();
        }
        while (image.getWidth(observer) == -1 && !observer.failed()) {
            observer.await();
        }
    }

}
