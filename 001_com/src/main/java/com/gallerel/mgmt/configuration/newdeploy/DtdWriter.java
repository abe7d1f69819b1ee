/*
 * Formats one keyword and value pair as a line of DTD text.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public abstract class DtdWriter {
	public abstract String format (String keyword, String value); 
}
