/*
 * Shows the application's PopupEditMenu over the tree on the platform's popup gesture. It first
 * selects the row nearest the click, so the menu's actions apply to that node. The menu is fetched
 * from the app configuration on first use and reused afterwards.
 */
package com.gallerel.management.gencfggui;

import com.gallerel.management.tetris.config.ConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * Popup menu listener.
 */
class PopupMenuListener extends MouseAdapter {

	/**
	 * Variables.
	 */
	private ConsoleAppIfc m_parent;
	private JPopupMenu m_popupMenu;

	/**
	 * Constructor.
	 */
	public PopupMenuListener(ConsoleAppIfc parent){
		m_parent = parent;
		m_popupMenu = null;
	}

	/**
	 * CallBack: Mouse Released Event.
	 */
	public void mouseReleased(MouseEvent e) {
		// Popup triggers come on press on some platforms and on release on others, so both events
		// run the same check.
		mousePressed(e);
	}

	/**
	 * CallBack: Mouse Pressed Event.
	 */
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			if (m_popupMenu==null) {
				ConsoleAppCfgIfc appcfg = m_parent.getConsoleFrame().getConsoleAppHolder().getAppCfg(m_parent.getAppName());
				m_popupMenu = appcfg.getPopupMenu("PopupEditMenu");
			}
			if (e.getComponent() instanceof JTree) {
				JTree tree = (JTree)e.getComponent();
				int selRow = tree.getClosestRowForLocation(e.getX(),e.getY());
				// getClosestRowForLocation picks the nearest row even when the click is below the
				// last row, so the popup appears with a node selected.
				tree.setSelectionRow(selRow);
				m_popupMenu.show(e.getComponent(), e.getX(), e.getY());	
			}

		}
	}
}
