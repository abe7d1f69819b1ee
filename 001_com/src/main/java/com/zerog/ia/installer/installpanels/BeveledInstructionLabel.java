/*
 * Paints the label normally, then draws a two-pixel bevel over its edges. Darker shades go on the
 * top and left and lighter ones on the bottom and right, so the label looks sunken.
 */
package com.zerog.ia.installer.installpanels;

import java.awt.Graphics;

import unnamed.Colors;
import unnamed.InstructionLabel;

public class BeveledInstructionLabel extends InstructionLabel
{

	public void paint(Graphics g) {
		super.paint(g);
		// One is subtracted so the outermost lines fall on the last visible pixel row and column.
		int width = getSize().width-1;
		int height = getSize().height-1;

		g.setColor(Colors.getBaseColor().darker());
		g.drawLine(0, 0, width, 0); //top
		g.drawLine(0, 0, 0, height); //left

		g.setColor(Colors.getBaseColor().darker().darker());
		g.drawLine(1, 1, width-2, 1); //top
		g.drawLine(1, 1, 1, height-2); //left

		g.setColor(Colors.getBaseColor());
		g.drawLine(1, height-1, width-1, height-1); //bottom
		g.drawLine(width-1, 1, width-1, height-1); //right

		g.setColor(Colors.getBaseColor().brighter());
		g.drawLine(0, height, width, height); //bottom
		g.drawLine(width, 0, width, height); //right
	}

}
