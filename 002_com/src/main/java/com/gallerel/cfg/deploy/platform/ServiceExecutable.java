package com.gallerel.cfg.deploy.platform;

/**
 * An ServiceExecutable is used by an GenericServer to provide
 * the platform specific elements needed to startup/shutdown an executable.
 */
public interface ServiceExecutable {

    /**
     * The command to start the service.
     * 
     * @return java.lang.String
     */
    String getStartCommand();
    
    /**
     * The command used to start the service from a script.
     * 
     * @return java.lang.String
     */
    String getScriptStartCommand();
    /**
     * The command to stop the service.
     * 
     * @return java.lang.String
     */
    String getStopCommand();

    /**
     * The start up script entries.
     * @return java.lang.String[]
     */
    String[] getStartScriptEntries();
    
	/**
	 * The start up script entries.
	 * 
	 * @param propertiesFileName java.lang.String
	 * @return java.lang.String[]
	 */
	String[] getStartScriptEntries(String propertiesFileName);

    /**
     * The stop script entries.
     * @return java.lang.String[]
     */
    String[] getStopScriptEntries();
    
}
