/*
 * Holds the one shared PersistentDirty state, created when the class loads; the private
 * constructor stops the holder from being instantiated.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class PersistentDirtySingleton{
	public static State getInstance(){return instance;}
	static State instance=new PersistentDirty();

	private PersistentDirtySingleton(){
	}
}
