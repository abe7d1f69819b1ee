package com.gallerel.management.tetris.gui;

/**
 * Starts the configured ConsoleApps within a holder.
 */
public interface ConsoleAppControllerIfc {

/**
 * Starts the configured ConsoleApps and adds them to the holder.
 *
 * @param holder the holder receiving the apps
 */
public void init(ExtendedConsoleAppHolderIfc holder);
}
