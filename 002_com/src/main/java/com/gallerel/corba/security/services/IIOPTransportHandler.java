package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_ISF.ServiceManager;
import com.gallerel.corba.IT_ISF.ServiceManagerHelper;
import com.gallerel.corba.IT_ISF.ServiceObject;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Security.ReplicatedServer;
import com.gallerel.corba.IT_Security.ReplicatedServerHelper;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.security.common.transport.Request;
import com.gallerel.security.common.transport.Response;
import com.gallerel.security.common.transport.TransportException;
import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.transport.GenericResponse;

import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 * The Transport handler that sends security requests over IIOP
 *
 */
public class IIOPTransportHandler
    implements TransportHandler
{
    private ORB m_orb = null;
    private EventLog m_log = null;
    private Server m_security_service = null;
    private Properties props = null;
    private String url = null; 
    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";
    /**
     * This is read once, at initialize, and is not used by the log_message methods here.
     */
    private volatile short m_subsystem_filter;
    private final static Any[] NO_EVENT_PARAMS = new Any[0];

	/**
	 * Constructor for the  object.
	 * @param props - the required properties
	 * @param orb - the ORB used to reach the security service
	 */
	public IIOPTransportHandler(Properties props, ORB orb)
		throws TransportInitException
		
	{
            m_orb = orb;
            initialize(props);
	}


	// Initializes the transport handler with the given properties.
	//
	public void initialize(Properties props) 
		throws TransportInitException 
	{
            this.props = props;
            this.url = props.getProperty
                ("com.gallerel.security.common.securityInstanceURL");
            // With a null ORB, or when IT_EventLog cannot be resolved, m_log stays null and
            // log_message reports nothing.
            if(m_orb != null) {
                try
                {
                    m_log = EventLogHelper.narrow
                        (m_orb.resolve_initial_references(IT_EVENT_LOG_OBJECT_ID));
                    m_subsystem_filter = m_log.get_filter("IT_SECURITY");
                }
                catch (InvalidName ex) {}
            }
        }

	/**
	 * Send an authentication request, blocking until a response is received.
	 * @param request - the required details of the request
	 * @return the response
	 */
	public Response sendAuthenticationRequest(Request request) 
		throws TransportException
	{
	    return send (request);
	}

	/**
	 * Send request, blocking until a response is received.
	 * @param request - the required details of the request
	 * @return the response
	 */
	public Response send(Request request) 
		throws 
		TransportException  	
	{
	    return this.send(this.url, request);
	}

	/**
	 * Send request and blocking until a response is received.
	 * request to a specific URL.
	 * @param url - the URL specified
	 * @param request - the required request
	 * @return the response
	 */
	public Response send(String url, Request request) 
		throws 
		TransportException  	
	{    
	    try
	    {
		// The target is looked up again on every call, and the field is overwritten each time.
		m_security_service = 
		    ServerHelper.narrow(m_orb.string_to_object(url));
		// The initial value "dummy" is overwritten by authenticate on success.
		StringHolder out = new StringHolder("dummy");
		m_security_service.authenticate(request.getContent(),out);
		log_message(0, 
			    (short) 1, 
			    "authentication is successful");

		// The reply is encoded to bytes with the platform default charset.
		Response response = new GenericResponse(out.value.getBytes());
		return response;
	    }
	    catch(Exception e)
	    {
		Any[] any_args = new Any[1];
		any_args[0] = m_orb.create_any();
		any_args[0].insert_string(e.getMessage());
		log_message(0, 
			    (short) 64, "Authetnication failed", any_args);
		throw new TransportException(e.getMessage());
	    }

	}

	/**
	 * Send replication request and blocking until a response is received.
	 * @param request - the required request
	 * @return the response
	 */
	public Response sendReplicationRequest(Request request) 
		throws 
		TransportException  	
        {
	    try
	    {
		org.omg.CORBA.Object obj = null;
		// A URL that is set but starts with neither "corbaloc" nor "IOR:" leaves obj null.
		if(this.url != null)
		{
		    if(this.url.indexOf("corbaloc") == 0 ||
		       this.url.indexOf("IOR:") == 0)
			obj = m_orb.string_to_object(this.url);
		}
		else
		    obj = m_orb.resolve_initial_references("IT_SecurityService");
		ReplicatedServer repl_security_service = getReplicatedServer(obj);
                repl_security_service.replicate(request.getContent());
		log_message(0, 
			    (short) 1, 
			    "Replication is successful");
		// Replication has no response body, so a successful call returns null.
		return null;
	    }
	    catch(Exception e)
	    {
		Any[] any_args = new Any[1];
		any_args[0] = m_orb.create_any();
		any_args[0].insert_string(e.getMessage());
		log_message(0, 
			    (short) 64, "Replication failed", any_args);
		throw new TransportException(e.getMessage());
	    }
        }

	/**
	 * Send request on the given url and blocking until a response is received.
	 * @param url - the URL 
	 * @param request - the required request
	 * @return the response
	 */
	public Response sendReplicationRequest(String url, Request request) 
		throws 
		TransportException  	
        {
	    try
	    {
		org.omg.CORBA.Object obj = null;
		obj = m_orb.string_to_object(url);
		ReplicatedServer repl_security_service = getReplicatedServer(obj);
		repl_security_service.replicate(request.getContent());
		return null;
	    }
	    catch(Exception e)
	    {
		Any[] any_args = new Any[1];
		any_args[0] = m_orb.create_any();
		any_args[0].insert_string(e.getMessage());
		log_message(0, 
			    (short) 64, "Replication failed", any_args);
		throw new TransportException(e.getMessage());
	    }
        }

	/**
	 * Send trusted authentication request and blocking until a response is received.
	 * Not implemented; always throws a RuntimeException.
	 * @param soapAction - specifies the SOAP action of the request
	 * @param request - the required request
	 * @return the response
	 */
	public Response sendTrustedAuthenticationRequest(String soapAction, 
							 Request request) 
		throws 
		TransportException  	
        {
	    throw new RuntimeException("Not implemented");
        }


    protected final void log_message(int severity, short event_filter, String message_id)
    {
        if (m_log == null)
            return;
        m_log.report_message("IT_SECURITY",
                             severity,
                             event_filter,
                             message_id,
                             NO_EVENT_PARAMS);              
    }

    protected final void log_message(int severity, short event_filter,
                                     String message_id, Any[] any_args)
    {

        if (m_log == null)
            return;
        m_log.report_message("IT_SECURITY",
                        severity,
                        event_filter,
                        message_id,
                        any_args);
    }

    private ReplicatedServer getReplicatedServer(org.omg.CORBA.Object obj)
    {
	ReplicatedServer repl_security_service = null;
	try
	{
	    // This first tries the URL as a service manager that hands out the replicated server
	    // object; if that narrow fails, the reference is treated as a plain Server.
	    ServiceManager manager = ServiceManagerHelper.narrow(obj);
	    if(manager == null)
	    {
		Server sec_service = 
		    ServerHelper.narrow(obj);
		repl_security_service = 
		    ReplicatedServerHelper.narrow(sec_service);
	    }
	    else
	    {
		ServiceObject object = 
		    manager.get_service_object("ISF_ReplicatedServer-1.0");
		// Without an "ISF_ReplicatedServer-1.0" object this returns null, and the caller then
		// fails with a NullPointerException that becomes a TransportException.
		if(object != null)
		{
		    repl_security_service = 
			ReplicatedServerHelper.narrow(object);
		}
	    }
	}
	catch(Exception e)
	{
	    try 
	    {
		Server sec_service = 
		    ServerHelper.narrow(obj);
		repl_security_service = 
		    ReplicatedServerHelper.narrow(sec_service);
	    }
	    catch (Exception e1)
	    {
		Any[] any_args = new Any[1];
		any_args[0] = m_orb.create_any();
		any_args[0].insert_string(e1.getMessage());
		// A resolve failure is only logged here; null is returned, and the caller's replicate call
		// then fails.
		log_message(0, 
			    (short) 64, 
			    "Replication failed because replicated server reference could not be resolved: " + e1.getMessage());
	    }
	}
	return repl_security_service;
    }
}
