package com.incors.graphics;

import java.awt.Image;
import java.awt.image.ImageObserver;

class ImageWaiter implements ImageObserver {

    private int pending;

    private boolean failed;

    private ImageWaiter() {
        pending = 0;
    }

    ImageWaiter(ConstructorMarker marker) {
        this();
    }

    /**
     * ALLBITS, FRAMEBITS, ERROR and ABORT are counted, so waiting ends when the image is complete
     * or cannot load (then failed() is true). Returning false then stops further updates.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
        if ((infoflags & (ALLBITS | FRAMEBITS | ERROR | ABORT)) != 0) {
            if ((infoflags & (ERROR | ABORT)) != 0) {
                failed = true;
            }
            addPending();
            return false;
        }
        return true;
    }

    public synchronized void await() {
        boolean flag = ColorUtils.reverse;
        if (flag) {
            try {
                wait();
            } catch (InterruptedException ex) {
            }
        }
        while (true) {
            // The loop guards against spurious wakeups, and interrupts are ignored. Each return
            // consumes one pending count.
            while (pending == 0) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                }
            }
            pending--;
            if (!flag) {
                return;
            }
        }
    }

    public synchronized void addPending() {
        pending++;
        notify();
    }

    public void reset() {
        pending = 0;
        failed = false;
    }

    /**
     * True once the image reported ERROR or ABORT; its size then stays unknown.
     */
    public boolean failed() {
        return failed;
    }
}
