/*
 * Holds the per-ORB exception mapping state. The state creates one ExceptionMappingManager,
 * registers it as an initial reference under its INITIAL_REFERENCE_NAME, and hands itself to an
 * interceptor factory, which takes the error page map for each context root from that manager.
 */
package com.gallerel.servlet.exceptionmapping;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

public class ExceptionMappingPerORBState
	extends BasePerORBState
{
	protected final ExceptionMappingManager m_exceptionMappingManager;
	
	public ExceptionMappingPerORBState(ORB orb)
	{
		super(orb);
		m_exceptionMappingManager = new ExceptionMappingManager();
		registerInitialReference(ExceptionMappingManager.INITIAL_REFERENCE_NAME, m_exceptionMappingManager);
	}

	protected ServerRequestInterceptorFactory createInterceptorFactory()
	{
		return new ExceptionMappingServerRequestInterceptorFactory(this);
	}
	
	public ExceptionMappingManager getExceptionMappingManager()
	{
		return m_exceptionMappingManager;
	}
}
