/*
 * Builds one shared Properties object filled from the "slje.properties" file by
 * Jdk.getInstance().initProperties, and hands back that same object on every later getInstance
 * call.
 */
package com.gallerel.sequelink;

import com.gallerel.sequelink.compat.Jdk;

import java.sql.SQLException;
import java.util.Properties;

public class SequeLinkProperties extends Properties {

    private static final String FILENAME = "slje.properties"; //NOI18N
    private static SequeLinkProperties properties = null;

    private SequeLinkProperties() throws SQLException {
        Jdk.getInstance().initProperties (this, FILENAME);
    }
	
	public static SequeLinkProperties getInstance() throws SQLException {

		// If the constructor throws SQLException, the field stays null, so the next call tries to
		// load again.
		if (properties == null) {
			properties = new SequeLinkProperties();
		}
		return properties;
	}
}
