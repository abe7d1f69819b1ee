/*
 * Full configuration of one console app, built by init from its DOM node. To the basic menu and
 * action lookups it adds the app's main object, menu bar, toolbar, name, title, icon and plug-in
 * configs.
 */
package com.gallerel.management.tetris.config;

import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import org.w3c.dom.Node;

public interface ExtendedConsoleAppCfgIfc extends ConsoleAppCfgIfc
{
	public ConsoleAppIfc  getMainLine();
	public JMenuBar  getMainMenu();
	public JToolBar  getMainToolBar();
	/**
	 * Returns the plug-in config for a type id. The explorer activator treats a null result as
	 * meaning there is no such plug-in.
	 */
	public ConsoleAppPluginCfgIfc getPlugInCfg( String  p_id );
	public AbstractAction createAction( String p_navId, ResourceBundle p_textRb );
	public void init( Node  p_docNode ) throws Exception;
	public String getName();
	public String getTitle();
	public String[] getPlugInTypes();
	public Icon getIcon();
}
