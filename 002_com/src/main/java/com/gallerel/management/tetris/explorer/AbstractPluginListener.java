package com.gallerel.management.tetris.explorer;

import com.gallerel.management.tetris.plugin.ConsoleAppPluginActivatorIfc;
import com.gallerel.management.tetris.plugin.ConsoleAppPluginListenerIfc;

import javax.swing.event.TreeSelectionListener;

// Base class for plugin listeners; subclasses handle the tree selection
// events and hand them off to their activator.

abstract class AbstractPluginListener 
	implements ConsoleAppPluginListenerIfc, TreeSelectionListener
{
	/**
	 * Sets the activator that selected plug-ins are passed on to.
	 * @param  p_activator
	 */
	public abstract void init( ConsoleAppPluginActivatorIfc  p_activator );
	
	
} // AbstractPluginListener
