/*
 * Draws a two-line etched divider for a toolbar, sized for small or large icons and turned to suit
 * the toolbar orientation, which it reads on every paint.
 */
package com.gallerel.common.gui.visuals.lnf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * A toolbar separator that follows the orientation of its JToolBar.
 * Defaults to 'Small Icons'.
 * <p>
 */
public class ITToolBarSeparator extends JSeparator
{
	/**
	 * Constructor
	 */
	public ITToolBarSeparator(JToolBar toolbar)
	{
		super(JSeparator.VERTICAL);

		mToolbar = toolbar;
		setLargeIconMode(false);
	}

	public Dimension getMinimumSize()		{ return getPreferredSize(); }
	public Dimension getMaximumSize()		{ return getPreferredSize(); }
	/**
	 * Minimum, maximum and preferred size all return the current dimension, so a layout cannot
	 * stretch or shrink the separator.
	 */
	public Dimension getPreferredSize()		{ return mDimension; }

	public boolean getLargeIconMode(boolean bUsingLargeIcons)
	{
		return mbUsingLargeIcons;
	}
	
	public void setLargeIconMode(boolean bUsingLargeIcons)
	{
		mbUsingLargeIcons = bUsingLargeIcons;
		if ( false == mbUsingLargeIcons )
		{			
			mHDimension = new Dimension(9, 23);
			mDimension 	= mHDimension;
			// The vertical-toolbar size swaps width and height, e.g. 9x23 becomes 23x9; mDimension
			// reverts to the horizontal size until the next paint.
			mVDimension = new Dimension(mHDimension.height, mHDimension.width);
		}
		else
		{
			mHDimension = new Dimension(12, 30);
			mDimension  = mHDimension;
			mVDimension = new Dimension(mHDimension.height, mHDimension.width);
		}
	}

	public void paint(Graphics g)
	{
		if(mToolbar.getOrientation() != JToolBar.VERTICAL)
		{	
			mDimension 		= mHDimension;
			// revalidate lets the layout pick up the size chosen for this orientation. With 9x23,
			// xPos is 4, so the grey line is at x=4 and the white one at x=5.
			revalidate();

			int xPos = mDimension.width / 2;
			g.setColor(Color.gray);
			g.drawLine(xPos, 0, xPos, mDimension.height);
			g.setColor(Color.white);
			g.drawLine((xPos+1), 0, (xPos+1), mDimension.height);
		}
		else
		{
			mDimension 		= mVDimension;
			revalidate();

			int yPos = mDimension.height / 2;
			g.setColor(Color.gray);
			g.drawLine(0, yPos, mDimension.width, yPos);
			g.setColor(Color.white);
			g.drawLine(0, (yPos+1), mDimension.width, (yPos+1));
		}
	}
			
	private boolean				mbUsingLargeIcons	= false;
	private Dimension			mDimension		    = null;
	private Dimension			mHDimension		    = null;
	private Dimension			mVDimension		    = null;
	private JToolBar			mToolbar			= null;
};
