package com.gallerel.cfg.tools.gui;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Random utility methods
 */
public class Util
{

    /**
     * Returns an image icon resource.
     * @param resName A relative resource path of the icon.
     * @return The icon, or <code>null</code> if not found.
     */
    public static ImageIcon getImageResource(String resName)
    {
        // The path is resolved against the images folder beside this class; a missing file gives
        // null instead of an exception.
        URL imgURL = Util.class.getResource("images/" + resName);
        if (imgURL != null)
            return new ImageIcon(imgURL);
        return null;
    }

}
