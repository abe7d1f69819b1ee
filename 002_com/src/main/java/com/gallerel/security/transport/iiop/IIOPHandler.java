package com.gallerel.security.transport.iiop;

import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.Response;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.transport.GenericResponse;
import com.gallerel.security.util.LogUtils;

import java.util.Properties;

import org.apache.log4j.Category;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * Sends requests over IIOP by calling authenticate on a narrowed IT_Security Server reference; the
 * ORB and default URL come from the properties given to the constructor or to initialize.
 */
public class IIOPHandler implements TransportHandler
{
	protected static final String MSG_SEND_FAILED = "sendFailed";
	protected static final String MSG_TRUSTED_SEND_FAILED = "trustedSendFailed";

	private static Category LOG = Category.getInstance(IIOPHandler.class.getName());

	/**
	 * Reassigned on every send call, so concurrent sends on one handler share this field.
	 */
	private Server  m_security_service = null;
	private ORB		m_orb = null;
	private String url = null;
	
	public IIOPHandler()
	{
		super();
	}
	
	public IIOPHandler(Properties props)
	{
		super();

		if (LOG.isDebugEnabled())
			LOG.debug("In IIOPHandler Constructor");

		// A null argument array means the ORB takes all of its configuration from the properties.
		m_orb = ORB.init((String[])null, props);

		//
		// URL of the security service: a corbaloc string or an IOR.
        // e.g. corbaloc:iiop:1.2@host1:9000,iiop:1.2@host2:9000/is2
		url = props.getProperty("com.gallerel.security.common.securityInstanceURL");		
	}
	
	/**
     * Initialize handler from properties
     *
     * @param props Properties
     * @exception com.gallerel.security.common.transport.TransportInitException
     */
    public void initialize(Properties props) throws TransportInitException
    {
        if (LOG.isDebugEnabled())
            LOG.debug("In IIOPHandler Constructor");
    	
		// Calling this on a handler built with properties creates a second ORB and replaces the
		// first one.
		m_orb = ORB.init((String[])null, props);
		
		// URL/IOR to the security server 
		url = props.getProperty("com.gallerel.security.common.securityInstanceURL");		    	
    }

    /**
     * Send Request to the configured security service URL.
     *
     * @param  request com.gallerel.security.common.transport.Request
     * @return com.gallerel.security.common.transport.Response
     * @exception com.gallerel.security.common.transport.TransportException
     */
    public Response send(Request request) throws TransportException
    {
       // A null configured URL falls through to the IT_SecurityService initial reference.
       return send( url, request );
    }

    /**
     * Send Request to the given security service URL. If the URL is null the configured one is used;
     * if that is null too, the IT_SecurityService initial reference is used.
     *
     * @param  serviceURL corbaloc string or IOR of the security service
     * @param  request com.gallerel.security.common.transport.Request
     * @return com.gallerel.security.common.transport.Response
     * @exception com.gallerel.security.common.transport.TransportException
     */
    public Response send(String serviceURL, Request request) throws TransportException
    {
    	try
    	{
	    	org.omg.CORBA.Object obj = null;
	    	
    		LogUtils.debug( LOG, "URL String in IIOPHandler: " + serviceURL);
    		
    		// The form of the URL is either a corbaloc string, list of corbalocs, or plain IOR
    		if( serviceURL == null )
    			serviceURL = url;
    		
    		// A non-null URL that does not start with "corbaloc" or "IOR:" leaves obj null, so
    		// narrow yields null and authenticate fails inside the try; the caller then gets a
    		// TransportException.
    		if ( serviceURL != null )
    		{
    			// Both checks are case sensitive and match only at position 0, so a URL with
    			// leading whitespace is not recognised.
    			if (serviceURL.indexOf("corbaloc") == 0 || serviceURL.indexOf("IOR:") == 0)
    			{
    				LogUtils.debug(LOG, "Connecting using URL String");
    				obj = m_orb.string_to_object(serviceURL);
    			}	    			
    		}
    		else
    		{
    			LogUtils.debug(LOG, "Connecting using IT_SecurityService key");
    			obj = m_orb.resolve_initial_references("IT_SecurityService");
    		}
 
    		// the object reference is still not narrowed at this point
    		m_security_service = ServerHelper.narrow(obj);
    		
    		// The holder's initial value is overwritten by the authenticate call; only the
    		// returned value is used.
    		StringHolder tokenHolder = new StringHolder("dummy");
    		
    		m_security_service.authenticate(request.getContent(),tokenHolder);       
    		
    		// getBytes uses the platform default charset, so the response bytes depend on the JVM
    		// encoding.
    		return new GenericResponse(tokenHolder.value.getBytes());
    	}
    	catch (Exception ex)
    	{
    		// Every failure, including a null request or an unknown prefix, is logged and wrapped
    		// under the sendFailed message key with the cause's message.
    		LogUtils.info(LOG,MSG_SEND_FAILED,new Object[]{ex.getMessage()},ex);
    		throw new TransportException(this,MSG_SEND_FAILED,new Object[]{ex.getMessage()},ex);
    	}
    }
    
    /**
	 * Send Authentication Request. This is the same as a normal request.
	 *
     * @param  request com.gallerel.security.common.transport.Request
     * @return com.gallerel.security.common.transport.Response
     * @exception com.gallerel.security.common.transport.TransportException
     */
    public Response sendAuthenticationRequest(Request request) throws TransportException
    {
    	// Authentication requests take the same path as send, using the configured URL.
    	return send(request);
    }
    
    /**
	 * Send Replication Request. Not supported by this handler.
	 * 
     * @param  request com.gallerel.security.common.transport.Request
     * @return com.gallerel.security.common.transport.Response
     * @exception com.gallerel.security.common.transport.TransportException always
     */
    public Response sendReplicationRequest(Request request) throws TransportException
    {
    	// Callers that need replication must use another transport handler.
    	throw new TransportException("sendReplicationRequest not Implemented in this handler");
    }
    
   /**
	 * Send Replication Request. Not supported by this handler.
	 * 
     * @param  request com.gallerel.security.common.transport.Request
     * @return com.gallerel.security.common.transport.Response
     * @exception com.gallerel.security.common.transport.TransportException always
     */
    public Response sendReplicationRequest(String instanceURL, Request request) throws TransportException
    {
    	throw new TransportException("sendReplicationRequest not Implemented in this handler");
    }

    /**
	 * Send Trusted Authentication Request. Not supported by this handler.
	 *
	 * @param request com.gallerel.security.common.transport.Request
     * @param url the URL of the service
	 * 
     * @return com.gallerel.security.common.transport.Response
     * @exception com.gallerel.security.common.transport.TransportException always
     */
	public Response sendTrustedAuthenticationRequest(String url, Request request) throws TransportException
	{
		// The url parameter is ignored; this method always throws.
		throw new TransportException("sendTrustedAuthenticationRequest not Implemented in this handler");
	}
}
