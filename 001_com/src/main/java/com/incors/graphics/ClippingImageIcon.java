/*
 * An ImageIcon that draws only when its bounds touch the graphics clip, and bumps a counter in
 * MenuItemUtils on each paint call made while the static paintFlag is non-zero.
 */
package com.incors.graphics;

import com.incors.plaf.alloy.MenuItemUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
  * This class extends the standard ImageIcon to check the clip for being really painted.
  * This reduces needless computations when the Image cannot be seen
  */
public class ClippingImageIcon extends ImageIcon {
	/**
	 * Read once at the start of each paintIcon, so any non-zero value turns on counting of paint
	 * calls.
	 */
	public static int paintFlag = 0;

  public ClippingImageIcon(String filename, String description) { super(filename, description); }

 public ClippingImageIcon(String filename) { super(filename); }

  public ClippingImageIcon(URL location, String description) { super(location, description); }

  public ClippingImageIcon(URL location) { super(location); }

  public ClippingImageIcon(Image image, String description) { super(image, description); }

  public ClippingImageIcon(Image image) { super(image); }

  public ClippingImageIcon(byte[] imageData, String description) { super(imageData, description); }

  public ClippingImageIcon(byte[] imageData) { super(imageData); }

  public ClippingImageIcon() {}

  public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
		int flag = paintFlag;

		// hitClip tests the icon's full width and height at x,y against the current clip, so an
		// icon that is only partly visible still paints.
		if ( g.hitClip(x, y,getIconWidth(), getIconHeight()) )
				super.paintIcon(c, g, x, y);

		// The count does not depend on the clip test, so calls that skip drawing are counted too.
		if ( flag != 0 )
			MenuItemUtils.paintCount++;
	}


}
