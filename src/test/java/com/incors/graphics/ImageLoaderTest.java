package com.incors.graphics;

import static org.junit.Assert.assertFalse;

import java.awt.Image;
import java.awt.Toolkit;

import org.junit.Test;

public class ImageLoaderTest
{
    @Test
    public void waitForImageReturnsForAnImageThatFailsToLoad() throws Exception
    {
        // A GIF header with no image data behind it, so loading fails.
        final Image image = Toolkit.getDefaultToolkit().createImage("GIF89a broken".getBytes("US-ASCII"));
        Thread t = new Thread()
        {
            public void run()
            {
                ImageLoader.waitForImage(image);
            }
        };
        // Daemon, so a wait that never returns cannot keep the JVM alive after the test.
        t.setDaemon(true);
        t.start();
        // The wait must end within 5 seconds.
        t.join(5000);
        assertFalse(t.isAlive());
    }
}
