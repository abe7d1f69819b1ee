package com.gallerel.imedic.engine;

import java.util.Properties;

public class GlobalMedicProperties {
	private static Properties properties = null;
	
	/**
	 * Provides access to a global set of Properties,
	 * backed by the System properties.
	 * @return  the Global Properties  
	 */
	public static synchronized Properties getGlobalProperties() {
		// Created once on first call and then shared by every caller; the synchronized method
		// keeps two first callers from each making their own copy.
		if ( properties == null ) {
			Properties systemProperties = System.getProperties();
			// System properties become defaults only, so setProperty here shadows a value without
			// changing System properties.
			properties = new Properties( systemProperties );
		}
		return properties;
	}
}
