/*
 * Holds the one shared ConnectionManager, which Closing uses to release connection URLs.
 */
package com.gallerel.jdo.pm.state;

public class ConnectionManagerSingleton {
	
	static ConnectionManager instance = new ConnectionManager();
	public static ConnectionManager getInstance() {
		return instance;
	}
	
}
