/*
 * Configuration of one plug-in, read from a DOM node within its app's config, exposing its display
 * class and icon.
 */
package com.gallerel.management.tetris.config;

import javax.swing.Icon;

import org.w3c.dom.Node;

public interface ConsoleAppPluginCfgIfc
{
	public void  init( ConsoleAppCfgIfc  p_consoleAppCfg, 
							   Node  p_docNode ) throws Exception;

	public Class getPluginDisplayClass();
	
	public Icon getIcon();
	
}
