package com.gallerel.management.tetris.plugin;

import com.gallerel.management.tetris.gui.ConsoleFrameIfc;

import javax.swing.JComponent;

/**
 * Plugins providing display functionality implement this interface.
 * Display plugins get added to the console frame by action invocations,
 * or via menu and toolbar items.
 */
public interface ConsoleAppPluginDisplayIfc
{
/**
 * Initialize the plugin, is only called the first time it
 * is instantiated by Tetris.
 */
public void init (ConsoleFrameIfc cons_frame, String plugin_name);

/**
 * Return the main display component, can be null.
 */
public JComponent display ();

/** 
 * Called by the console frame when the plugin wants to return control
 * to the console. If a titled component this should close the 
 * related top-level component frame and return true, false if nothing
 * to do. If untitled component this is ignored, should return false
 * if it has nothing to do.
 */
public boolean hide ();

}
