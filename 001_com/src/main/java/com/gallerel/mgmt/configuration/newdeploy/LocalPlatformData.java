/*
 * Gathers host- and OS-specific settings once at construction: the local host name, command
 * strings, plugin and executable names chosen by operating system, and the current user name. A
 * static block fixes separator forms by platform before any instance exists. Values are read
 * through getters; host name and process owner can also be replaced through setters, and
 * setLibraryPath uses the product directory from LocalInstallData to extend java.library.path.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
     * Class LocalPlatformData
     *
     *
     */
class LocalPlatformData
{	
public static final String	file_sep 			= File.separator;
public static final String	path_sep 			= File.pathSeparator;

	private String				system_host;
	private String				executable_extension;
	private String				atli_tcp_name;
	private String				atli_plugin_name;
	private String				atli_multicast_plugin_name;
	private String				platform_env_file_name;
	private String				process_user_name;
	private String				java_x_options;
	private String 				service_run_flag;
	private String 				del_command;
    private String 				copy_command;
	private String              java_vm_destroy_explicit;
	
    /**
     * On Windows both hold the file separator doubled (two backslashes); on other systems a single
     * separator.
     */
    public static String escaped_file_sep;
    public static String property_file_sep;
	static Logger logger = Logger.getLogger(LocalPlatformData.class.getName());
    static {
        if (System.getProperty("os.name").startsWith("Windows"))
        {
			property_file_sep = file_sep + file_sep;
            escaped_file_sep = file_sep + file_sep;
        }
        else
        {
            property_file_sep = file_sep;
            escaped_file_sep = file_sep;
        }
    }

        /**
         * Constructor LocalPlatformData
         *
         *
         * @exception DeployerException
         *
         */
	public LocalPlatformData()
		throws DeployerException
{
	// Host lookup runs first and can throw, so a failure leaves no instance; the OS settings and
	// user name follow.
	init_host_name(	true );
	init_os_vars();
	init_process_user();
}

        /**
         * Method init_host_name
         *
         *
         * @param shorter_name
         *
         * @exception DeployerException
         *
         */
	private void init_host_name(boolean shorter_name)
        throws DeployerException
    {
		String	host_string		= null; 
		InetAddress iaddr		= null;
	
	try	{
		// An unresolvable local host maps to GET_HOSTNAME, and a null name to NULL_HOSTNAME.
		iaddr = InetAddress.getLocalHost();
		host_string = iaddr.getHostName();
		}
	catch (UnknownHostException uhe)
		{
				throw new CoreDeployerException(CoreDeployerException.GET_HOSTNAME);
		}	

	if (host_string == null)					
	{
		throw new CoreDeployerException(CoreDeployerException.NULL_HOSTNAME);
	}
	logger.info("iaddr: " + iaddr);
	logger.info("hostname: " + host_string);

	//parse into short host.domens.name if need be.
	if (shorter_name)
		{
			// Keeps only the text before the first dot, then lowercases it; e.g.
			// Build01.corp.example becomes build01.
			StringTokenizer st = new StringTokenizer(host_string, ".", false);
			host_string = st.nextToken();
			logger.info("Qualified hostname - parsing to short host, result: " + host_string);
		}
		
	setHostName(host_string.toLowerCase());
	}	
	

        /**
         * Method init_os_vars
         *
         *
         */
	private void init_os_vars()
{
		/*
		 * set vars depending on os type.
		 */
		String os_name = System.getProperty("os.name");
	// Defaults to "true" and is set to "false" only for Linux, HP-UX and Irix at the end of the
	// Unix branch.
	java_vm_destroy_explicit = "true";
	if (os_name.startsWith("Windows"))
		{
			// Windows gets the .exe suffix, the _ws plugin names, xcopy and del commands and the
			// -service flag.
			executable_extension = ".exe";
			atli_tcp_name 		= "it_atli_tcp_ws";
			atli_plugin_name	= "atli_tcp_ws";
			atli_multicast_plugin_name = "atli_multicast_ws";
			platform_env_file_name = "platform_env_Win32.xml";
			service_run_flag = "-service";
			copy_command = "xcopy /C";
			del_command = "del /f";
			java_x_options = "rs";
		}
	else /*unix-class platform*/	
		{
			/*
			 * check specific unix os here
			 */

			executable_extension = "";	
			atli_tcp_name 		= "it_atli_tcp_ss";
			atli_plugin_name	= "atli_tcp_ss";
			atli_multicast_plugin_name = "atli_multicast_ss";
			service_run_flag = "-background";
			copy_command = "cp";
			del_command = "rm -f";
			// Other systems derive the environment file from the lowercased OS name, e.g. SunOS
			// gives platform_env_sunos.xml; HP-UX is named explicitly as platform_env_hpux.xml,
			// without the dash.
			if (os_name.equals("HP-UX"))
			{
				platform_env_file_name = "platform_env_hpux.xml";
			}	
			else
                platform_env_file_name = "platform_env_" + os_name.toLowerCase() + ".xml";				
	    	// Any OS name starting with Irix gets empty extra Java options; all others get rs.
	    	if (os_name.startsWith("Irix"))
                java_x_options = "";
			else
				java_x_options = "rs";

            if ("Linux".equals(os_name) || "HP-UX".equals(os_name) || "Irix".equals(os_name))
			{
                java_vm_destroy_explicit = "false";
			}
		} 

	}

    /**
     * On Unix, prepends <product>/shlib plus the path separator to java.library.path, e.g.
     * /opt/p/shlib: followed by the old value; nothing changes on Windows or when that directory
     * does not exist.
     */
    void  setLibraryPath(LocalInstallData inst)
    {
        // Prepend the installed shlib directory to the
        // java.library.path property on Unix.

        if (System.getProperty("os.name").startsWith("Windows")) {
            return;
        }

        String install_directory_name = inst.getProductDir()+File.separator;
        String pfx = install_directory_name+"shlib";
        if (!new File(pfx).exists()) {
            return;
        }
        String new_lib_definition = pfx + File.pathSeparator;

        System.setProperty("java.library.path",new_lib_definition+System.getProperty("java.library.path"));
    }

	private void init_process_user()
	{
		// The owner comes from the JVM's user.name property; setProcessOwner can replace it later.
		setProcessOwner(System.getProperty("user.name"));
	}	

        /**
         * Method setHostName
         *
         *
         * @param sh
         *
         */
	public void setHostName(String sh)
{
        logger.info("Platform data host set : "  + sh);

	system_host = sh;
}	



        /**
         * Method getHostName
         *
         *
         * @return
         *
         */
	public String getHostName()
{
	return system_host;
}

	
        /**
         * Method getExecutableExtension
         *
         *
         * @return
         *
         */
	public String getExecutableExtension()
{
	return executable_extension;
}



        /**
         * Method getServiceRunFlag
         *
         *
         * @return
         *
         */
	public String getServiceRunFlag()
{
	return service_run_flag;
}


        /**
         * Method getAtliTcpName
         *
         *
         * @return
         *
         */
	public String getAtliTcpName()
{
	return	atli_tcp_name ;
}

        /**
         * Method getAtliPluginName
         *
         *
         * @return
         *
         */
	public String getAtliPluginName()
{
	return atli_plugin_name;
}

        /**
         * Method getAtliMulticastPluginName
         *
         *
         * @return
         *
         */
	public String getAtliMulticastPluginName()
{
	return atli_multicast_plugin_name ;
}
	
        /**
         * Method getEnvironmentFileName
         *
         *
         * @return
         *
         */
	public String getEnvironmentFileName()
{
	return platform_env_file_name;
}

        /**
         * Method getJavaXOptions
         *
         *
         * @return
         *
         */
	public String getJavaXOptions()
{
	return java_x_options;
}
	
        /**
         * Method getJavaVMDestroyExplicit
         *
         *
         * @return
         *
         */
	public String getJavaVMDestroyExplicit()
{
	return java_vm_destroy_explicit;
}

	
        /**
         * Method getProcessOwner
         *
         *
         * @return
         *
         */
	public String getProcessOwner()
    {
		return this.process_user_name;
	}	
	
        /**
         * Method setProcessOwner
         *
         *
         * @param owner
         *
         */
	public void setProcessOwner(String owner)
	{
		this.process_user_name = owner;
}

    
}
