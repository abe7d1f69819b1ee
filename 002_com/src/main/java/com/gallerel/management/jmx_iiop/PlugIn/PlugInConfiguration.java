package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * Works out the managed process and server ids, first from the ORB name and then from
 * configuration.
 */
class PlugInConfiguration
{
	void 
	loadConfiguration(ORB orb)
	{
		String orbName = ((ORBImpl)orb).it_orb_name();
		mManagedProcessId = orbName;
		mManagedServerId = getServerName(orbName);
		
		try
        {
			// We need a Configuration object to find out what the target process is.
			//

			Configuration cfg = 
				ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));

			StringHolder val0  = new StringHolder(), val1 = new StringHolder();

			// Take the managed process id from its name key, or from the key
			// named by its variable key.
			if (cfg.get_string(MANAGED_PROCESS_ID_NAME_KEY, val0)) 
			{
				mManagedProcessId = val0.value;
			}
            else if (cfg.get_string(MANAGED_PROCESS_ID_VARIABLE_KEY, val1) &&
					 cfg.get_string(val1.value, val0))
			{
				mManagedProcessId = val0.value;
			}

			// Take the managed server id from its name key, or from the key
			// named by its variable key.
			val0 = new StringHolder();
			val1 = new StringHolder();
			if (cfg.get_string(MANAGED_SERVER_ID_NAME_KEY, val0)) 
			{
				mManagedServerId = val0.value;
			}
            else if (cfg.get_string(MANAGED_SERVER_ID_VARIABLE_KEY, val1) &&
					 cfg.get_string(val1.value, val0))
			{
				mManagedServerId = val0.value;
			}
        }
		catch(Exception ex)
		{
			// Keep the defaults taken from the ORB name.
		}
	}
	
	String 
	getManagedProcessId()
	{
		return mManagedProcessId;
	}	

	String 
	getManagedServerId()
	{
		return mManagedServerId;
	}	

	//
	// Strips the part after the last dot from the name.
	//
	private String getServerName(String process)
	{
		String server = process;
		int i = process.lastIndexOf(".");
		// When i is 0, the name starts with a dot and is kept whole. For example, "a.b.c" becomes
		// "a.b".
		if (i > 0) 
		{
			server = process.substring(0,i);
		}
		return server;
	}	

	private String mManagedProcessId;
	private String mManagedServerId;
	
	private final static String MANAGED_PROCESS_ID_NAME_KEY = "plugins:it_mgmt:managed_process_id:name";
	private final static String MANAGED_PROCESS_ID_VARIABLE_KEY = "plugins:it_mgmt:managed_process_id:variable";
	private final static String MANAGED_SERVER_ID_NAME_KEY = "plugins:it_mgmt:managed_server_id:name";
	private final static String MANAGED_SERVER_ID_VARIABLE_KEY = "plugins:it_mgmt:managed_server_id:variable";
}
