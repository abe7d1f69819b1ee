/*
 * Holds the string constants that task actions return from getName. Each task class shown here
 * returns its own constant, and in those cases the value matches the class's simple name. The
 * fields are compile-time constants, so Java copies their values into the classes that use them,
 * and those classes must be recompiled after a value changes.
 */
package com.gallerel.webservices.registrytools.actions;

/**
 * Container for action command strings
 */
public class RegistryToolActionCommands
{
    // Define list of action command names
    public static final String TasksFoo	                        = "DoNothingTask";
	/**
	 * Returned by NewUserTask.getName.
	 */
	public static final String TasksNewUser					    = "NewUserTask";
	/**
	 * Returned by NewOrganizationTask.getName; its value differs from TasksOrganizationCreate
	 * below, so the two names never collide.
	 */
	public static final String TasksOrganizationNew	            = "NewOrganizationTask";
	/**
	 * Returned by SearchTask.getName.
	 */
	public static final String TasksSearch                      = "SearchTask";
	/**
	 * A separate name from TasksOrganizationNew, with the value "OrganizationCreateTask".
	 */
	public static final String TasksOrganizationCreate         = "OrganizationCreateTask";
	public static final String TasksOrganizationEdit           = "OrganizationEditTask";
	public static final String TasksOrganizationDelete	       = "OrganizationDeleteTask";
	public static final String TasksOrganizationBrowse		   = "OrganizationBrowseTask";
    public static final String TasksServiceCreate              = "ServiceCreateTask";
    public static final String TasksServiceEdit                = "ServiceEditTask";  
    public static final String TasksServiceDelete		       = "ServiceDeleteTask";
    public static final String TasksServiceBrowse				= "ServiceBrowseTask";
    public static final String TasksServiceBindingCreate       = "ServiceBindingCreateTask";	
    public static final String TasksServiceBindingEdit         = "ServiceBindingEditTask";
    public static final String TasksServiceBindingDelete       = "ServiceBindingDeleteTask";
    public static final String TasksServiceBindingBrowse       = "ServiceBindingBrowseTask";	
    /**
     * Returned by ExitTask.getName.
     */
    public static final String TasksExit                       = "ExitTask";		
    /**
     * Returned by EnableUpdatesTask.getName.
     */
    public static final String TasksEnableUpdates              = "EnableUpdatesTask";		
    /**
     * Returned by DisableUpdatesTask.getName.
     */
    public static final String TasksDisableUpdates             = "DisableUpdatesTask";		
    /**
     * Returned by ShowHelpTask.getName.
     */
    public static final String TasksShowHelp                   = "ShowHelpTask";		
}
