/*
 * Declares the factory that StartUpInformationHelper.create looks up by repository ID, building a
 * value from the ten fields in the order StartUpInformation marshals them.
 */
package com.gallerel.corba.IT_LocationCommon;

import org.omg.CORBA.portable.ValueFactory;

public interface StartUpInformationValueFactory extends ValueFactory
{
	public StartUpInformation create(String node_daemon, String pathname, String[] arguments, String[] env_variables, String user, String group, String file_creation_permissions, String current_directory, String resource_limits, byte[][] security_details);
}
