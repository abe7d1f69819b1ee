/*
 * Records where a menu component sits, namely its parent menu and its position, both set together
 * by setInfo.
 */
package com.gallerel.management.tetris.config;

import javax.swing.JComponent;
import javax.swing.JMenu;

public interface MenuInfoIfc
{
	public void setInfo(JMenu  p_parentMenu, JComponent  p_menu, int  p_menuPos);
	public JMenu  getParentMenu();
	public JComponent getMenu();
	public int getMenuPos(); 
}
