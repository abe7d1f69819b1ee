package com.gallerel.product.toolbar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The window shown while a desktop tool starts (see SplashScreenMgr).
 */
public class SplashScreen
{
    private JWindow _window;

    public void createSplashScreen()
    {
        // A headless JVM cannot create a JWindow. _window then stays null, and showing and hiding
        // do nothing.
        if (GraphicsEnvironment.isHeadless())
        {
            return;
        }
        _window = new JWindow();
        JLabel label = new JLabel("Loading...", SwingConstants.CENTER);
        label.setBorder(BorderFactory.createEtchedBorder());
        label.setPreferredSize(new Dimension(240, 80));
        _window.getContentPane().add(label, BorderLayout.CENTER);
        _window.pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centred on the screen: a 240x80 window on a 1920x1080 screen is placed at 840, 500.
        _window.setLocation((screen.width - _window.getWidth()) / 2,
                            (screen.height - _window.getHeight()) / 2);
    }

    public void showSplashScreen()
    {
        if (_window != null)
        {
            // Runs on the event dispatch thread, whatever thread calls this. The window appears
            // later, not when this returns.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { _window.setVisible(true); }
            });
        }
    }

    public void hideSplash()
    {
        if (_window != null)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { _window.dispose(); }
            });
        }
    }
}
