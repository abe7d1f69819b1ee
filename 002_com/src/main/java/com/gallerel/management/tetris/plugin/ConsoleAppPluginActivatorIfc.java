package com.gallerel.management.tetris.plugin;

import com.gallerel.management.tetris.gui.ConsoleFrameIfc;

/**
 * Plugins providing activation functionality can implement this interface.
 * Activation is called when specific menu or toolbar items fire.
 */
public interface ConsoleAppPluginActivatorIfc
{
/**
 * Initialize the plugin, is only called the first time it
 * is instantiated by Tetris.
 */
public void init(ConsoleFrameIfc consoleframe, String pluginName);

/**
 * Activate function that can be called in response
 * to menu items and toolbar buttons firing.
 */
void activate(String codeName);

}
