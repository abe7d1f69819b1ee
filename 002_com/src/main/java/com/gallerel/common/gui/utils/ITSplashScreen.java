/*
 * Shows a borderless window centred on screen with an image as the application starts. The image
 * file name comes from the resource manager's bundles and is resolved under "splash/" in the
 * registered image resources; if the name is missing or empty, or no image is found, the window is
 * never made visible.
 */
package com.gallerel.common.gui.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A Splash Screen to put up as the application is starting.
 */

public class ITSplashScreen extends JWindow {

    /**
     * Default Constructor.
     */
    public ITSplashScreen() {
        String splashImageName = ITResourceManager.getResourceManager().
            getOptional("frame.splash.image_file"); //$NON-NLS-1$
        if ((null != splashImageName) && (splashImageName.length() > 0)) {
            URL splashURL = ITResourceManager.getResourceManager().
                getImageURL("splash/" + splashImageName); //$NON-NLS-1$
            if (null != splashURL) {
                JLabel splashImage = new JLabel(new ImageIcon(splashURL));
                getContentPane().add(splashImage, BorderLayout.CENTER);
                // pack() sizes the window to the label's preferred size, so centring from the
                // label's size also centres the window.
                pack();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                Dimension lblSize = splashImage.getPreferredSize();
                // For example, on a 1920x1080 screen with a 400x300 image, the top-left corner
                // lands at (960-200, 540-150) = (760, 390).
                setLocation(screenSize.width / 2 - (lblSize.width / 2),
                    screenSize.height / 2 - (lblSize.height / 2));
                
                setVisible(true);
                splashImage = null;
                splashURL = null;
            }
        }
    }
}
