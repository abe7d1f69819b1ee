package com.gallerel.management.tetris.gui;

import javax.swing.JToolBar;

/**
 * Adds setToolBar, which the holder uses to swap in each active app's toolbar.
 */
public interface ExtendedConsoleFrameIfc extends ConsoleFrameIfc 
{
	/**
	 * Sets the toolBar value
	 *
	 * @param newToolbar The new toolBar value
	 */
	public void setToolBar(JToolBar newToolbar);
	
}
