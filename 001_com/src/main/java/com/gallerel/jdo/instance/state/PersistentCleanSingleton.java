/*
 * Holds the one shared PersistentClean state, created when the class loads; the private
 * constructor stops the holder from being instantiated.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class PersistentCleanSingleton{
	public static State getInstance(){return instance;}
	static State instance=new PersistentClean();

	private PersistentCleanSingleton(){
	}
}
