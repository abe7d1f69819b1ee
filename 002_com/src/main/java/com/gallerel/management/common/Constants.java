package com.gallerel.management.common;

    /**
     * <b>Description</b><br>
     * Defines constants for use within the IT Platform Services
     */
public class Constants {

    /**
     * The standard key used to identify
     * a Hashtable stored in a MBean by 
     * used by the management system.
     */
    public static final String MANAGEMENT_KEY = "ManagementServer";

    /**
     * The implementor of the ORB class for ART
     */
    public static final String ORB_CLASS_PROPERTY = "org.omg.CORBA.ORBClass";

    /**
     * The Classname of the ORB class for ART
     */
    public static final String ORB_CLASS = "com.gallerel.corba.art.artimpl.ORBImpl";

    /**
     * The implementor of the ORBSingleton class for ART
     */
    public static final String ORB_SINGLETON_CLASS_PROPERTY = "org.omg.CORBA.ORBSingletonClass";

    /**
     * The Classname of the Singleton class for ART
     */
    public static final String ORB_SINGLETON_CLASS = "com.gallerel.corba.art.artimpl.ORBSingleton";

    /**
     * The property to define the current ORB domain
     */
    public static final String ORB_DOMAIN_PROPERTY = "-ORBdomain_name";

    /**
     * The property to define the configuration domains directory
     */
	public static final String ORB_CONFIG_DOMAIN_DIR_PROPERTY = "-ORBconfig_domains_dir";
	
	/**
	 * The name of the boot manager orb domain
	 */
	public static final String BOOT_MANAGER_ORB_DOMAIN = "boot_manager";
	
	/**
	 * The name of the default hostname to use for connection the the boot manager
	 */
	public static final String BOOT_MANAGER_HOST_DEFAULT = "localhost";
	
	/**
	 * The name of the default port to use for connection the the boot manager
	 */
	public static final String BOOT_MANAGER_PORT_DEFAULT = "10000";
    
}
