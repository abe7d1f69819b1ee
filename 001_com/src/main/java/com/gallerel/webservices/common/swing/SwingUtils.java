package com.gallerel.webservices.common.swing;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Swing helpers shared by the tools.
 */
public final class SwingUtils
{
	private SwingUtils()
	{
	}

	/**
	 * Makes the button a task button: each action listener already registered on it then runs
	 * with the wait cursor shown on the button's window, which gets its own cursor back after.
	 */
	public static void convertToTaskButton( final AbstractButton p_btn )
	{
		// Only listeners registered now are wrapped; listeners added later run without the wait
		// cursor.
		ActionListener[] listeners = p_btn.getActionListeners();
		for( int i = 0; i < listeners.length; i++ )
		{
			final ActionListener listener = listeners[i];
			p_btn.removeActionListener( listener );
			p_btn.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent p_event )
				{
					// The window is looked up on each click, since the button may have been moved
					// or had no window at conversion time.
					Window window = SwingUtilities.getWindowAncestor( p_btn );
					Cursor cursor = null;
					if( null != window )
					{
						cursor = window.getCursor();
						window.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
					}
					try
					{
						listener.actionPerformed( p_event );
					} finally
					{
						if( null != window )
						{
							// Restored in finally, so an exception from the listener does not
							// leave the wait cursor showing.
							window.setCursor( cursor );
						}
					}
				}
			} );
		}
	}
}
