package com.gallerel.management.tetris.plugin;

/**
 * Base interface for Console Apps
 */

public interface ConsoleAppPluginIfc
{
/**
 * Returns a UI_TYPE plugin such as a PRESENTATION plugin
 * or a TABBED_CHILD, CHILD or STANDALONE plugin. Use
 * this function to determine the specific type of plugin
 * then cast as appropriate.
 * Implementing plugins should return 
 * the appropriate type as defined in ConsoleFrameIfc.
 */

public String getType ();

}
