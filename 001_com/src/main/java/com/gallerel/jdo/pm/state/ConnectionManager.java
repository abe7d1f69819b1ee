/*
 * Counts how many users share each connection URL. Calls to newConnection and releaseConnection
 * must be paired, and the last release of a jdbc:cloudscape: URL also shuts that database down.
 */
package com.gallerel.jdo.pm.state;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ConnectionManager {
	/**
	 * Maps a URL to an Integer count; a URL is absent whenever its count would be zero.
	 */
	Map connections = new HashMap();
	public synchronized void newConnection(String connectionURL) {
		if (connections.containsKey(connectionURL))
		{
			// Two newConnection calls leave the count at 2; two releases then take it to 1 and
			// then remove the entry.
			connections.put(connectionURL, new Integer(((Integer)connections.get(connectionURL)).intValue() + 1));
		} else {
			connections.put(connectionURL, new Integer(1));
		}
	}
	public synchronized void releaseConnection(String connectionURL) {
		// Releasing a URL that was never registered fails here with NullPointerException.
		int registered = ((Integer)connections.get(connectionURL)).intValue();
		if (registered > 1)
		{
			connections.put(connectionURL, new Integer(registered - 1));
		} else {
			connections.remove(connectionURL);
			if (connectionURL.startsWith("jdbc:cloudscape:"))
			{
				String url = connectionURL;
				// For example, jdbc:cloudscape:db;create=true is cut to jdbc:cloudscape:db, and
				// jdbc:cloudscape:db;shutdown=true is then opened.
				if (connectionURL.indexOf(';') != -1) {
					url = connectionURL.substring(0, connectionURL.indexOf(';'));
				}
				// last user gone: shut the embedded database down
				try {
					DriverManager.getConnection(url + ";shutdown=true");
				} catch (SQLException ex) {
		
				}
			}
		}
		
	}
}
