package com.gallerel.webservices.common.swing.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Handles right-click popup menu calls on a table, tree or list.
 *
 * When a popup menu is shown on a table, this object
 * causes the nearest row to the click be the selected row.
 *
 */
public class PopupMenuHandler extends MouseAdapter
{
	/**
	 * Each constructor sets exactly one owner and its matching flag. Only one of the three
	 * branches in doMenuCheck ever runs.
	 */
	private JPopupMenu m_menuPopup = null;
	private JTable m_tableOwner = null;
	private JTree m_treeOwner = null;
	private JList m_listOwner = null;
	private boolean	m_bIsTree = false;
	private boolean	m_bIsTable = false;
	private boolean m_bIsList = false;
	
	/**
	 * Create a menu popup handler for a specific table.
	 *
	 * This object will wait for right-click mouse events and
	 * place the indicated menu over the table at the indicated
	 * position.
	 *
	 * @param p_menuPopup JPopupMenu to set over the table.
	 * @param p_tableOwner JTable to wait for right-click mouse events on.
	 */
	public PopupMenuHandler( JPopupMenu p_menuPopup, JTable p_tableOwner )
	{
		m_tableOwner = p_tableOwner;
		m_menuPopup = p_menuPopup;
		
		m_bIsTable = true;
		
		// The handler registers itself, so constructing it is enough to activate it.
		m_tableOwner.addMouseListener(this);
	}

	/**
	 * Create a menu popup handler for a specific tree.
	 *
	 * This object will wait for right-click mouse events and
	 * place the indicated menu over the tree at the indicated
	 * position.
	 *
	 * @param p_menuPopup JPopupMenu to set over the tree.
	 * @param p_treeOwner JTree to wait for right-click mouse events on.
	 */
	public PopupMenuHandler( JPopupMenu p_menuPopup, JTree p_treeOwner )
	{
		m_treeOwner = p_treeOwner;
		m_menuPopup = p_menuPopup;
		
		m_bIsTree = true;
		
		m_treeOwner.addMouseListener(this);
	}	
	
	/**
	 * Create a menu popup handler for a specific list.
	 *
	 * This object will wait for right-click mouse events and
	 * place the indicated menu over the list at the indicated
	 * position.
	 *
	 * @param p_menuPopup JPopupMenu to set over the list.
	 * @param p_listOwner JList to wait for right-click mouse events on.
	 */
	public PopupMenuHandler( JPopupMenu p_menuPopup, JList p_listOwner )
	{
		m_listOwner = p_listOwner;
		m_menuPopup = p_menuPopup;
		
		m_bIsList = true;
		
		m_listOwner.addMouseListener(this);
	}	

	/**
	 * Mouse pressed listener.
	 * 
	 * @param p_event MouseEvent to act on.
	 */
	public void mousePressed( MouseEvent p_event )
	{
		doMenuCheck(p_event);
	}

	/**
	 * Mouse released listener.
	 * 
	 * @param p_event MouseEvent to act on.
	 */
	public void mouseReleased( MouseEvent p_event )
	{
		doMenuCheck(p_event);
	}

	/**
	 * Check to see if a popup menu event has occured,
	 * sync the current table row to the mouse position
	 * and bring up the popup if possible.
	 * 
	 * @param p_event MouseEvent to act on.
	 */
	private void doMenuCheck( MouseEvent p_event )
	{
		// Both press and release are routed here because platforms differ on which of the two is
		// the popup trigger. Any event that is not a trigger stops here.
		if( false == p_event.isPopupTrigger() )
			return;

		if( true == m_bIsTable )
		{
			// rowAtPoint returns -1 when the click is below the last row. In that case the current
			// selection is left as it is.
			int iRow = m_tableOwner.rowAtPoint( p_event.getPoint() );
			if( -1 != iRow )
				m_tableOwner.setRowSelectionInterval(iRow, iRow);

			// The row is selected before isPopupAllowed is asked, so an override can decide based
			// on the row under the click.
			if( false == isPopupAllowed() ) return;
		
			m_menuPopup.setLocation( p_event.getPoint() );
			// The event coordinates are relative to the owner because this listener is registered
			// on the owner. That is why they can be passed to show unchanged.
			m_menuPopup.show( m_tableOwner, p_event.getX(), p_event.getY() );
		}

		if( true == m_bIsTree )
		{
			// This is null when the click misses every node. Passing null to setSelectionPath
			// clears the tree selection.
			TreePath selPath = m_treeOwner.getPathForLocation(p_event.getX(), p_event.getY());
			m_treeOwner.setSelectionPath(selPath);
		
			if( false == isPopupAllowed() ) return;
		
			m_menuPopup.setLocation( p_event.getPoint() );
			m_menuPopup.show( m_treeOwner, p_event.getX(), p_event.getY() );
		}

		if( true == m_bIsList )
		{
			// Lists do not sync their selection to the click. The menu is shown over whatever is
			// already selected.
			if( false == isPopupAllowed() ) return;
		
			m_menuPopup.setLocation( p_event.getPoint() );
			m_menuPopup.show( m_listOwner, p_event.getX(), p_event.getY() );
		}
	}

	/**
	 * Have the popup menu appear for all rows.
	 * 
	 * Override this method if you don't want to always
	 * had a popup menu.
	 *
	 * @return boolean true.
	 */
	public boolean isPopupAllowed() { return true; }
}
