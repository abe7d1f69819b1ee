/*
 * Sends an authentication request to a security server over CORBA. The constructor builds an ORB
 * from the given properties. Each `send` call then resolves the server, either from a corbaloc URL
 * or from the IT_SecurityService initial reference, and narrows it. It passes the request content
 * to `authenticate` and wraps the returned string in a `GenericResponse`. The narrowed server
 * reference is kept in a field that every call overwrites, so concurrent sends share it. Any
 * failure is logged and rethrown as a `TransportException`.
 */
package com.gallerel.security.transport.iiop;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.security.transport.GenericResponse;
import com.gallerel.security.transport.Handler;
import com.gallerel.security.transport.Request;
import com.gallerel.security.transport.Response;
import com.gallerel.security.transport.TransportException;
import com.gallerel.security.util.LogUtils;

import java.util.Properties;

import org.apache.log4j.Category;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/** 
 * Handler implementation for CORBA.
 */

public class IIOPHandler 
        implements Handler 
{
    private static Category LOG = Category.getInstance(IIOPHandler.class.getName());

    private Server m_security_service = null;
    private ORB  m_orb = null; 

    protected static final String MSG_SEND_FAILED = "sendFailed";
    
    /**
     * Constructor for IIOPHandler.
     */
    public IIOPHandler(Properties props) {
    	
    	if (LOG.isDebugEnabled())
    		LOG.debug("In IIOPHandler Constructor");
    	
    	// log the ORB settings passed in before initializing the ORB
   		if(props != null) {
   			LogUtils.debug(LOG, "ORBname: " +(String)props.getProperty("ORBname"));
   			LogUtils.debug(LOG, "ORBdomain_name: "+(String)props.getProperty("ORBdomain_name")); 
   		}
            
   		// The args are null, so the ORB gets its settings only from props.
   		m_orb = ORB.init((String[])null,props);    	
    }

    /**
     * Process a request and return a response to it.
     */
    public Response send(String host_url, Request url_req) throws TransportException {
    	
        try {
        	Response resp;
        	org.omg.CORBA.Object obj;
        	
			LogUtils.debug(LOG,"URL String in IIOPHandler: " + host_url);

			// Only a string starting with corbaloc (e.g. "corbaloc::host:2809/Key") is used as the
			// server address; a null or any other value falls back to the initial reference.
			if (host_url != null && host_url.indexOf("corbaloc") == 0){
				LogUtils.debug(LOG,"Connecting using URL String");
				obj = 
					m_orb.string_to_object(host_url);
			}else {
				LogUtils.debug(LOG, "Connecting using IT_SecurityService key");
				obj = m_orb.resolve_initial_references("IT_SecurityService");
			}
			
            m_security_service = ServerHelper.narrow(obj);
            // `authenticate` writes its result into this holder, so "dummy" is replaced by the
            // call.
            StringHolder saml_response = new StringHolder("dummy");
            m_security_service.authenticate(url_req.getContent(), saml_response);
            if (LOG.isDebugEnabled())
            	LOG.debug("SAML Request received in IIOPHandler: \n" + saml_response.value);
                                                           
            // The reply string becomes bytes in the platform default charset.
            resp = new GenericResponse(saml_response.value.getBytes());
            return resp;

        } catch(Exception e) {
        	// Any exception, including a failed resolve or narrow, is logged and wrapped, so
        	// callers only ever see `TransportException`.
        	Log4JUtils.info(LOG, MSG_SEND_FAILED, e);
            throw new TransportException(this, MSG_SEND_FAILED, e);
        }
    }
}
