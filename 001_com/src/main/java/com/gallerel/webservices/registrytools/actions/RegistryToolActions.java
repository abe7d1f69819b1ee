/*
 * Defines twenty distinct integer codes for the tool's actions or states. Startup is the only
 * positive code and RaiseQuery is zero. The rest use every value from -1 to -18 exactly once, so
 * -19 is the next unused negative value.
 */
package com.gallerel.webservices.registrytools.actions;

/**
 * This could also be described as a state.
 */
public class RegistryToolActions 
{
	/**
	 * This is the only code above zero.
	 */
	public static final int Startup 			            =  1;
	public static final int RaiseQuery			            =  0;
	public static final int RaiseQueryResult    			= -1;
	public static final int NoneSelected				    = -2;
	public static final int ServiceEdit 		            = -3;
	public static final int ServiceBrowse 		            = -4;
	public static final int ServiceCreate 		            = -5;
	/**
	 * The delete codes -15, -16 and -17 come after -14, so the numeric order does not follow the
	 * grouping of the lines.
	 */
	public static final int ServiceDelete 		            = -15;
	public static final int UserEdit				        = -6;
	public static final int OrganizationEdit 	            = -7;
	public static final int OrganizationBrowse 	            = -8;
	public static final int OrganizationCreate	            = -9;
	public static final int OrganizationDelete	            = -16;
	public static final int ServiceBindingBrowse            = -10;
	public static final int ServiceBindingEdit 	            = -11;
	public static final int ServiceBindingCreate            = -12;
	public static final int ServiceBindingDelete			= -17;
	public static final int DeployedServicePublish			= -13;
    public static final int OrganizationClassificationsEdit = -14;
    /**
     * RaiseHelp (-18) is currently the lowest code.
     */
    public static final int RaiseHelp                       = -18;

}
