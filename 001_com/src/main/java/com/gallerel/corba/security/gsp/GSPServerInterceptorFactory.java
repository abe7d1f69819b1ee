package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Security.Server;

import org.omg.CORBA.SystemException;

/**
 * GSPServerInterceptorFactory class.
 * This guy will create GSPServerInterceptors when requested by the ORB.
 * The GSPServerInterceptorFactory receives a  ServerRequestInterceptor
 * object implementation reference which it will delegate its security
 * functions to.
 */
public class GSPServerInterceptorFactory
            extends org.omg.CORBA.LocalObject
            implements ServerRequestInterceptorFactory {

    //cnstants
    private static final String SEC_INTERCEPTOR_FACTORY_NAME = "GSP";

    //need ref to security service for authentication
    private Server m_security_service;
    private GSPPerORBState m_orb_state;

    public GSPServerInterceptorFactory(GSPPerORBState orb_state) throws SystemException {
	m_orb_state = orb_state;
    }



    public ServerRequestInterceptor get_interceptor(EffectivePolicySet policies,
						    ServerRequestInterceptor next_interceptor) throws SystemException {
	return new GSPServerInterceptor(next_interceptor,m_orb_state);
    }



    public String name() throws SystemException {
	return SEC_INTERCEPTOR_FACTORY_NAME;
    }



} //end GSPServerInterceptorFactory class
