/*
 * Plug-in named "it_exception_mapping". Its createPerORBState builds a new
 * ExceptionMappingPerORBState for the given ORB, and that state sets up the manager and the
 * interceptor factory.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class ExceptionMappingPlugIn
	extends BasePlugIn
{
	public static final String PLUGIN_NAME = "it_exception_mapping";
	
	public ExceptionMappingPlugIn()
	{
		super();
	}
	
	public String name()
	{
		return PLUGIN_NAME;
	}
	
	public PerORBState createPerORBState(ORB orb)
	{
		return new ExceptionMappingPerORBState(orb);
	}
	
}
