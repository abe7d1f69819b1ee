package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;

import org.omg.CORBA.ORB;

/**
 * Per-ORB state that swaps in the pluggable interceptor factory in place of the default one.
 */
public class PluggableHttpSessionPerORBState extends HttpSessionPerORBState {

    public PluggableHttpSessionPerORBState(ORB orb) {
        super(orb);
    }

        /**
         * Create the interceptor factory that not only gets the session ids from requests,
         * but also registers ExtendedHttpSessionFactory plugins that create the 
         * session objects themselves.
         */
        protected ServerRequestInterceptorFactory createInterceptorFactory() {
		return new PluggableHttpSessionServerRequestInterceptorFactory(this);
	}


}
