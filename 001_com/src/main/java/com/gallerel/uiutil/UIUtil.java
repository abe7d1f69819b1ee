package com.gallerel.uiutil;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * User interface helpers.
 */
public class UIUtil {

    /**
     * The image at the class path resource <code>path</code> as an icon, or
     * null when there is no such resource.
     */
    public static ImageIcon getIcon(String path) {
        // The path is taken from the class path root and has no leading slash.
        URL url = UIUtil.class.getClassLoader().getResource(path);
        return (url == null) ? null : new ImageIcon(url);
    }
}
