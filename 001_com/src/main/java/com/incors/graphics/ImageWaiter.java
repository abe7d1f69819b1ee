package com.incors.graphics;

import java.awt.Image;
import java.awt.image.ImageObserver;

class ImageWaiter implements ImageObserver {

    private int pending;

    private ImageWaiter() {
        pending = 0;
    }

    ImageWaiter(ConstructorMarker marker) {
        this();
    }

    /**
     * Only ALLBITS is counted, so waiting ends when the whole image is loaded. Returning false
     * then stops further updates.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
        if ((infoflags & ALLBITS) != 0) {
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
    }
}
