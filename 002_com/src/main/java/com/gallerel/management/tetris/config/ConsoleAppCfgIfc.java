/*
 * Lookup contract for a console app's configured menu items, popup menus and Swing actions, each
 * found by a string id.
 */
package com.gallerel.management.tetris.config;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public interface ConsoleAppCfgIfc
{
	public JMenuItem getMenuItem( String  p_itemId );
	public JPopupMenu getPopupMenu( String  p_menuId );
	public AbstractAction getAction( String  p_itemId );
}
