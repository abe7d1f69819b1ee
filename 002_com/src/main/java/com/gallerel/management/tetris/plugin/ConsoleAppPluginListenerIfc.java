package com.gallerel.management.tetris.plugin;

/**
 * Plugins wanting to activate menu items and/or toolbar items
 * can implement this Interface. This will enable a plugin to
 * activate functionality that exists in other plugins.
 */
public interface ConsoleAppPluginListenerIfc
{
/**
 * Initialize the plugin, is only called by the framework
 * the first time the plugin is instantiated.
 */
public void init(ConsoleAppPluginActivatorIfc activator);

}
