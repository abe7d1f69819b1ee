package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ForwardRequest;

/**
 * Adapts a portable ClientRequestInterceptor to the stream binding chain, calling its interception
 * points around the next stream interceptor and turning ForwardRequest into LocationForward.
 */
class PIClientStreamRequestInterceptorImpl
    extends LocalObject
    implements ClientStreamRequestInterceptor
{

    //
    // -----------------------------------
    // PRIVATE CLASS CONSTANTS
    // -----------------------------------
    //

    private static final String ANONYMOUS_PORTABLE_INTERCEPTOR_NAME =
	"AnonymousPortableInterceptors";


    // ----------------------------------------------------------------------
    // PRIVATE INSTANCE DATA MEMBERS
    // ----------------------------------------------------------------------

    private PIPerORBStateImpl              m_per_orb_state;
    private ClientRequestInterceptor       m_portable_interceptor;
    private ClientStreamRequestInterceptor m_head_wrapper_interceptor;
    private ClientStreamRequestInterceptor m_next_stream_interceptor;
    private String                         m_name;
    /**
     * Maps the OutStream returned by stream_pre_invoke to its request info until stream_invoke
     * removes it; guarded by synchronizing on the map itself.
     */
    private Map                            m_request_info_table;
    

    // ----------------------------------------------------------------------
    // PUBLIC INSTANCE METHODS
    // ----------------------------------------------------------------------

    public String toString()
    {
	return new StringBuffer().append(
	    "PIClientStreamRequestInterceptorImpl[name=").append(
	    m_name).append("]").toString();
    }



    
    // ----------------------------------------------------------------------
    // PACKAGE-PRIVATE INSTANCE METHODS
    // ----------------------------------------------------------------------

    PIClientStreamRequestInterceptorImpl()
    {
    }


    /**
     * Copy constructor used by the factory: the argument must be a
     * PIClientStreamRequestInterceptorImpl or the cast throws ClassCastException.
     */
    PIClientStreamRequestInterceptorImpl(Object factory_wrapper_interceptor)
    {
	PIClientStreamRequestInterceptorImpl clientInterceptor =
	    (PIClientStreamRequestInterceptorImpl)
			    factory_wrapper_interceptor;
	set(clientInterceptor.per_orb_state(), 
	    clientInterceptor.portable_interceptor(),
	    clientInterceptor.next_stream_interceptor());
	// Initialize head wrapper interceptor to point to this wrapper
	// interceptor, so that it is consistent with the constructor below.
	m_head_wrapper_interceptor = this;
	
	// As the name is used several times in this code, cache it in
	// a member variable for efficiency.
	m_name = m_portable_interceptor.name();

	// A null interceptor name falls back to a fixed anonymous name, so name() and toString never
	// return or print null.
	if (m_name == null)
            m_name =
		PIClientStreamRequestInterceptorImpl
			    .ANONYMOUS_PORTABLE_INTERCEPTOR_NAME;

	m_request_info_table = new HashMap();
	    
    }

    /**
     * The portable interceptor must not be null, since its name is read here and its hashCode is
     * used in hashCode().
     */
    PIClientStreamRequestInterceptorImpl(
        PIPerORBStateImpl per_orb_state,
	ClientRequestInterceptor portable_interceptor,
	ClientStreamRequestInterceptor next_stream_interceptor)
    {
	m_per_orb_state          = per_orb_state;
	m_portable_interceptor   = portable_interceptor;
	m_next_stream_interceptor = next_stream_interceptor;
	m_head_wrapper_interceptor = this;
	m_name = m_portable_interceptor.name();

	if (m_name == null)
            m_name =
                PIClientStreamRequestInterceptorImpl
                            .ANONYMOUS_PORTABLE_INTERCEPTOR_NAME;
	
	m_request_info_table = new HashMap();	
    }


    /**
     * Uses the same two references that equals compares, so equal wrappers always hash alike; both
     * must be non-null.
     */
    public int hashCode()
    {
	int hashCode = m_portable_interceptor.hashCode();
	hashCode += m_next_stream_interceptor.hashCode();
	return hashCode;
    }
    
    public boolean equals(Object object)
    { 
	boolean equal = false;
	
	// Two wrappers are equal only when they wrap the very same portable interceptor and the same
	// next stream interceptor; name and per-ORB state are ignored.
	if (object != null && object instanceof PIClientStreamRequestInterceptorImpl) {

	    if (object == this) {
		equal = true;
	    } else {
		PIClientStreamRequestInterceptorImpl interceptor =  
			(PIClientStreamRequestInterceptorImpl) object;
			
		equal = //compare interceptor pointers, as this is actually
			//the intention.

		   this.m_portable_interceptor ==
				interceptor.portable_interceptor()

		    &&
		       //compare interceptor pointers, as this is actually
		       //the intention.

		   this.m_next_stream_interceptor == 
				interceptor.next_stream_interceptor();
	    }
	}
	return equal;
    }


    final PIPerORBStateImpl per_orb_state()
    {
	return m_per_orb_state;
    }

    final ClientRequestInterceptor portable_interceptor()
    {
	return m_portable_interceptor;
    }

    final ClientStreamRequestInterceptor next_stream_interceptor()
    { 
	return m_next_stream_interceptor;
    }

    final ClientStreamRequestInterceptor head_wrapper_interceptor()
    { 
	return m_head_wrapper_interceptor;
    }

    final void head_wrapper_interceptor(
	ClientStreamRequestInterceptor head_wrapper_interceptor)
    { 
	m_head_wrapper_interceptor = head_wrapper_interceptor;
    }

    /**
     * Leaves the head wrapper, name and request table untouched; callers replacing the interceptor
     * must keep m_name consistent themselves.
     */
    void set (
	PIPerORBStateImpl per_orb_state,
	ClientRequestInterceptor portable_interceptor,
	ClientStreamRequestInterceptor next_stream_interceptor)
    {
	m_per_orb_state          = per_orb_state;
	m_portable_interceptor   = portable_interceptor;
	m_next_stream_interceptor = next_stream_interceptor;
    }

    // ----------------------------------------------------------------------
    // PUBLIC INSTANCE METHODS (from ClientInterceptor)
    // ----------------------------------------------------------------------

    public String name()
    {
    	return m_name;
    }
    
    /*
     * returns the next client interceptor in the chain
     */

    public ClientInterceptor next_interceptor()
    { 
    	// Null when this wrapper is last in the chain.
    	return m_next_stream_interceptor;
    }
    
    /*
     * returns the collocation state of the next interceptor
     */
    
    public boolean collocated()
    {
    	boolean collocated = false;
	// With no next interceptor the request is treated as not collocated.
	if (next_stream_interceptor() != null)
	    collocated = next_stream_interceptor().collocated();
	return collocated;
    }
    
    /*
     * invoke a collocated request
     */
    
    public void invoke(ClientRequest request)
	throws LocationForward, Rebind, Retry
    {
        // Each request gets a fresh request id from the per-ORB state.
        PIClientRequestInfoImpl requestInfo = new PIClientRequestInfoImpl(
            m_per_orb_state, 
	    request, 
	    m_per_orb_state.request_id());

        // A ForwardRequest from send_request escapes here as LocationForward before the next
        // interceptor is ever called.
        send_request_interception_point(requestInfo);

        try {

            //
            // Allow the request to go down the interceptor chain
            // (and eventually be dispatched).
            //

	    m_next_stream_interceptor.invoke(request); 

        } catch (LocationForward e) {

            // receive_other always ends by throwing a forward or an exception, so no reply point
            // follows a forward.
            receive_other_interception_point(requestInfo, e);

        } catch (SystemException e) {
	    requestInfo.put_env_exception(e);
            // This throws after the interceptor runs, so the check below is reached only when no
            // SystemException was raised.
            receive_exception_interception_point(requestInfo);
            throw e;
        }

	    
	// Only a SystemException is recorded on this path, so this test selects receive_reply whenever
	// the call returned normally.
	if (requestInfo.get_env_exception() == null) {
	    receive_reply_interception_point(requestInfo);
	} else {
	    receive_exception_interception_point(requestInfo);
	}

    }
        
    /**
     * First half of a streamed call: runs send_request, then records the request info under the
     * returned stream for stream_invoke to find.
     */
    public OutStream stream_pre_invoke(ClientStreamRequest request)
    {
	OutStream out = null;

        PIClientRequestInfoImpl requestInfo = new PIClientRequestInfoImpl(
            m_per_orb_state, 
	    request, 
	    m_per_orb_state.request_id());
	
	// Forwards cannot be thrown here, as this method declares no LocationForward; any forward is
	// stored and raised by stream_invoke.
	no_forward_send_request_interception_point(requestInfo);

        try {
	    
	    out = m_next_stream_interceptor.stream_pre_invoke(request);
	    
	    synchronized (m_request_info_table) {
	    	// Stored only after the next interceptor succeeds; on failure no entry is left behind.
	    	m_request_info_table.put(out, requestInfo);
	    }

	    return out;

	} catch (SystemException e) {
	    requestInfo.put_env_exception(e);
            no_forward_receive_exception_interception_point(requestInfo);
	    // Reached only if the exception interception point itself did not throw a replacement.
	    throw e;
        }
    }
    
    /**
     * Second half of a streamed call; request_data must be the exact stream returned by
     * stream_pre_invoke on this wrapper.
     */
    public ClientStreamRequest stream_invoke(OutStream request_data)
		     throws LocationForward, Rebind, Retry
    {
	PIClientRequestInfoImpl requestInfo = null;
	synchronized (m_request_info_table) {
	    // Removing rather than reading means a second stream_invoke on the same stream fails with
	    // BAD_PARAM.
	    requestInfo = 
		(PIClientRequestInfoImpl) m_request_info_table.remove(request_data);
	}
	
	if (requestInfo == null) {
	    throw new BAD_PARAM(
			1230243136,
			CompletionStatus.COMPLETED_NO);
	}
      
        LocationForward location_forward = null;

        //
        // Raise any forward deferred by the streaming interception points.
        //
        location_forward = requestInfo.deferred_location_forward();
        // A forward chosen in send_request or receive_exception during stream_pre_invoke is raised
        // now, before dispatching.
        if (location_forward != null) {
            throw location_forward;
        }

	// Fallback return value if the next interceptor call ends in an exception handled below.
	ClientStreamRequest next = requestInfo.client_stream_request();

	try {

            //
            // Allow the request to go down the interceptor chain
            // (and eventually be dispatched).
            //

	    next = m_next_stream_interceptor.stream_invoke(request_data); 

        } catch (LocationForward e) {

            receive_other_interception_point(requestInfo, e);

        } catch (SystemException e) {
	    requestInfo.put_env_exception(e);
            receive_exception_interception_point(requestInfo);
            throw e;
        }

	if (requestInfo.get_env_exception() == null) {
	    receive_reply_interception_point(requestInfo);
	} else {
	    receive_exception_interception_point(requestInfo);
	}

	return next;
    }
    
    
    /**
     * send_request with forwarding: ForwardRequest becomes LocationForward with the ORB-wide
     * permanence flag.
     */
    private void send_request_interception_point(
        PIClientRequestInfoImpl requestInfo)
        throws LocationForward
    {
	requestInfo.send_request_interception_point();

        try {

            //
            // Allow interceptor to make the routing decision.
            //

           m_portable_interceptor.send_request(requestInfo);

       } catch (ForwardRequest request) {

           //
           // Request interceptor is making a forward decision.
           // Perform location forward now.
           //
     
           IOR forward = 
	       m_per_orb_state.binding_manager().get_ior(request.forward);
           LocationForward lf = 
	       new LocationForward(
		       forward, PIPerORBStateImpl.isForwardPermanent());
           throw lf;

	} catch (org.omg.CORBA.SystemException e) {

            // Nothing has been sent yet, so any system exception from send_request is marked
            // COMPLETED_NO.
            if (e.completed != org.omg.CORBA.CompletionStatus.COMPLETED_NO) {
                e.completed = org.omg.CORBA.CompletionStatus.COMPLETED_NO;
            }
            throw e;

        } catch (Exception e) {

            //
            // Illegal exception returned - log message then
            // convert to CORBA UNKNOWN exception and continue
            // to unwind.
            //

            log_illegal_exception(e, "send_request");

        	// Any non-CORBA exception is logged and replaced by UNKNOWN, so only LocationForward
        	// or SystemException leave this method.
        	throw new UNKNOWN(
		    PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
		    1230243136,
		    CompletionStatus.COMPLETED_NO);


        }

    }


    /**
     * Same as send_request_interception_point except that a forward is deferred on the request
     * info instead of thrown.
     */
    private void no_forward_send_request_interception_point(
        PIClientRequestInfoImpl requestInfo)
    {
	requestInfo.send_request_interception_point();
        try {

            //
            // Allow interceptor to make the routing decision.
            //

           m_portable_interceptor.send_request(requestInfo);

       } catch (ForwardRequest request) {

	   //
           // In a streaming context the forward is not performed here;
           // it is recorded and raised later from stream_invoke.
           //
     
           IOR forward = 
	       m_per_orb_state.binding_manager().get_ior(request.forward);
           LocationForward location_forward = 
	       new LocationForward(
		       forward, PIPerORBStateImpl.isForwardPermanent());
	   requestInfo.deferred_location_forward(location_forward);

	} catch (org.omg.CORBA.SystemException e) {

            if (e.completed != org.omg.CORBA.CompletionStatus.COMPLETED_NO) {
                e.completed = org.omg.CORBA.CompletionStatus.COMPLETED_NO;
            }
            throw e;

        } catch (Exception e) {

            //
            // Illegal exception returned - log message then
            // convert to CORBA UNKNOWN exception and continue
            // to unwind.
            //

            log_illegal_exception(e, "send_request");

	    throw new UNKNOWN(
		    PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
		    1230243136,
		    CompletionStatus.COMPLETED_NO);

        }

    }

    
    /**
     * The reply has arrived, so a system exception thrown by receive_reply is marked COMPLETED_YES
     * and recorded before it propagates.
     */
    private void receive_reply_interception_point(
        PIClientRequestInfoImpl requestInfo)
        throws LocationForward
    {
	requestInfo.receive_reply_interception_point();

	try {

	    m_portable_interceptor.receive_reply(requestInfo);

	} catch (SystemException sys) {

	    if (sys.completed != CompletionStatus.COMPLETED_YES) {
		sys.completed = CompletionStatus.COMPLETED_YES;
	    }

	    requestInfo.put_env_exception(sys);	    
	    throw sys;

	} catch (Exception e) {

	    //
	    // Illegal exception returned - log message then
	    // convert to CORBA UNKNOWN exception and continue
	    // to unwind.
	    //
	    log_illegal_exception(e, "receive_reply");
	    throw new UNKNOWN(
		PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
		1230243136,
		CompletionStatus.COMPLETED_NO);
	}
    }

    /**
     * Calls receive_exception; the completion status of the received exception decides whether a
     * forward is still allowed.
     */
    private void receive_exception_interception_point(
        PIClientRequestInfoImpl requestInfo)
        throws LocationForward
    {
	java.lang.Exception received_exception = null;
    	boolean environment_is_system = false;
    	CompletionStatus sys_completed = null;

    	requestInfo.receive_exception_interception_point();

        received_exception = requestInfo.get_env_exception();

        environment_is_system  = 
	    (received_exception instanceof SystemException);
    	if (environment_is_system)
	    sys_completed = 
		((org.omg.CORBA.SystemException)received_exception).completed;

	requestInfo.receive_exception_interception_point();
    	try {

	    //
	    // Allow interceptors to receive exception 
	    //

            m_portable_interceptor.receive_exception(requestInfo);

        } catch (ForwardRequest request) {

            // Forwarding is allowed only for a non-system exception or one that reports
            // COMPLETED_NO, as the request cannot have run.
            if  ((!environment_is_system) 
	    ||  (sys_completed == CompletionStatus.COMPLETED_NO)) {

                //
                // Request interceptor is making a forward decision.
                //
                // At this point a forward decision can safely be made
                // so do this immediately.
                //

		IOR forward = m_per_orb_state.binding_manager().get_ior(
				request.forward);                
		LocationForward lf = new LocationForward(forward,
			    PIPerORBStateImpl.isForwardPermanent());

		throw lf;

	    } else {
                //
                // The request may already have been processed, so it
                // cannot be forwarded; rethrow the original system
                // exception instead.
                //

	       throw (org.omg.CORBA.SystemException) received_exception;
            }

        } catch (org.omg.CORBA.SystemException e) {

	    // A replacement system exception inherits the original completion status, so interceptors
	    // cannot change it.
	    if (environment_is_system) {

                if (e.completed != sys_completed) {
                    e.completed = sys_completed;
                }

	    } else {

                //
                // If previously was not system exception, make sure
                // new one indicates that request has completed.
                //

                if (e.completed != CompletionStatus.COMPLETED_YES) {
                    e.completed =  CompletionStatus.COMPLETED_YES;
		}
            }

	    // Recorded so later code sees the replacement exception rather than the original.
	    requestInfo.put_env_exception(e);
	    throw e;

        } catch (Exception e) {

            //
            // Illegal exception returned - log message then
            // convert to CORBA UNKNOWN exception and continue
            // to unwind.
            //

            log_illegal_exception(e, "receive_exception");

	    throw new UNKNOWN(
		PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
		1230243136,
		CompletionStatus.COMPLETED_NO);

        }
    }



    /**
     * Streaming form of receive_exception_interception_point; the recorded exception must be a
     * SystemException or the cast throws ClassCastException.
     */
    private void no_forward_receive_exception_interception_point(
        PIClientRequestInfoImpl requestInfo)
    {
	java.lang.Exception received_exception = null;
    	CompletionStatus sys_completed = null;

    	requestInfo.receive_exception_interception_point();

        received_exception = requestInfo.get_env_exception();

    	sys_completed = 
	    ((org.omg.CORBA.SystemException)received_exception).completed;

	requestInfo.receive_exception_interception_point();
    	try {

	    //
	    // Allow interceptors to receive exception 
	    //

            m_portable_interceptor.receive_exception(requestInfo);

        } catch (ForwardRequest request) {

            //
            // In a streaming context the forward is not performed here;
            // it is recorded and raised later from stream_invoke.
            //

            IOR forward = m_per_orb_state.binding_manager().get_ior(
				request.forward);                
	    LocationForward location_forward = new LocationForward(forward,
			    PIPerORBStateImpl.isForwardPermanent());

	    // The forward is kept on the request info and raised by stream_invoke; here the method
	    // returns normally.
	    requestInfo.deferred_location_forward(location_forward);


        } catch (org.omg.CORBA.SystemException e) {

                if (e.completed != sys_completed) {
                    e.completed = sys_completed;
                }

	    requestInfo.put_env_exception(e);
	    throw e;

        } catch (Exception e) {

            //
            // Illegal exception returned - log message then
            // convert to CORBA UNKNOWN exception and continue
            // to unwind.
            //

            log_illegal_exception(e, "receive_exception");

	    throw new UNKNOWN(
		PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
		1230243136,
		CompletionStatus.COMPLETED_NO);

        }
    }




    /**
     * Called when the next interceptor raised a forward; receive_other may let it through, replace
     * it, or fail it.
     */
    private void receive_other_interception_point(
        PIClientRequestInfoImpl requestInfo, 
	LocationForward location_forward)
        throws LocationForward
    {

    	requestInfo.receive_other_interception_point(
	    false,
	    location_forward
	);
    	try {

	    //
	    // Allow interceptors to deal with receiving
	    // forwarded reference.
	    //

            m_portable_interceptor.receive_other(requestInfo);

	    //
	    // Interceptors allowed decision to forward to proceed.
	    // Throw the original forward so that it can be 
	    // caught by the invocation pump 
	    //

            throw location_forward;

        } catch (ForwardRequest request) {

            IOR forward = m_per_orb_state.binding_manager().get_ior(
				request.forward);                
	    LocationForward lf = new LocationForward(forward,
			PIPerORBStateImpl.isForwardPermanent());

	    throw lf;

        } catch (org.omg.CORBA.SystemException e) {

	    // A forward means the request was not processed, so a system exception here is marked
	    // COMPLETED_NO.
	    if (e.completed != CompletionStatus.COMPLETED_NO) {
                e.completed = CompletionStatus.COMPLETED_NO;
	    }

	    requestInfo.put_env_exception(e);	    
	    throw e;
	} catch (LocationForward fwd) {

	    throw fwd; 

        } catch (Exception e) {

            //
            // Illegal exception returned - log message then
            // convert to CORBA UNKNOWN exception. This will
            // annull the above forward.
            //

            log_illegal_exception(e, "receive_other");

             	throw new UNKNOWN(
		    PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
		    1230243136,
		    CompletionStatus.COMPLETED_NO);
        }
    }

    /*
     * -----------------------------------------------------------------
     *                        PRIVATE METHODS
     * -----------------------------------------------------------------
     */

    /*
     * log "Illegal exception..." message.
     */
    
    private final void log_illegal_exception(Exception e, String op_name)
    {
	// The op_name argument names which interception point misbehaved in the logged message.
	m_per_orb_state.log_message(
	    203,
	    (short) 16,
	    "ClientRequestInterceptor::" +
	    op_name +
	    "() threw exception %0",
	    e.toString());
    }
}
