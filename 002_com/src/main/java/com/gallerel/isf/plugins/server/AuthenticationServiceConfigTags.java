/*
 * Holds the configuration key that names the license file.
 */
package com.gallerel.isf.plugins.server;

public interface AuthenticationServiceConfigTags {

	public static final String IS2_LICENSE_FILE_NAME="is2.license.filename";

}
