/*
 * Shows a borderless window holding the splash image centred on the screen; the constructor makes
 * it visible itself, so callers only hide it when done.
 */
package com.gallerel.cfg.tools.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Splash window displaying a single image centered on the screen.
 */
public class SplashScreen extends JWindow
{
    public SplashScreen()
    {
        JComponent image = new JLabel(new ImageIcon(SplashScreen.class.getResource("images/splash.jpg")));
        getContentPane().add(image, BorderLayout.CENTER);
        pack();

        // Center the window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = image.getPreferredSize();
        // Uses the label's preferred size, so an 800x600 screen and a 400x300 image put the
        // top-left corner at 200,150.
        setLocation(screenSize.width/2 - labelSize.width/2,
                    screenSize.height/2 - labelSize.height/2);

        setVisible(true);
    }
}
