package com.gallerel.management.tetris.consoleapp;

/**
 * 
 * ConsoleActionIfc
 * 
 * Implemented by console actions so they can be given the console app
 * they act on.
 * 
 */
public interface ConsoleActionIfc 
{
	/**
	 * Hands the action the console app it will act on; called before the action fires.
	 */
	void init( ConsoleAppIfc p_app );
}
