/*
 * Server side of one multicast group binding. The constructor builds a paired datagram endpoint
 * handler and passes it this object, so the two call each other. Reader actions start or stop
 * receiving on the handler. Close requests close the handler's multicast endpoint. When the
 * endpoint reports closure, the handler calls closed() here, which removes this interceptor from
 * the endpoint manager's map by its key. Client-side buffer and send operations throw
 * BAD_INV_ORDER, and address queries throw NO_IMPLEMENT.
 */
package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.GIOP.VersionHolder;
import org.omg.TimeBase.UtcT;

/**
 * The EGMIOP-specific TransportInterceptor implementation.
 * This implementation does most of the minor interaction required
 * to manage the interceptor but actually delegates multicast
 * operations to the corresponding multicast endpoint.
 */
class
EGMIOPServerTransportInterceptorImpl 
extends
    LocalObject
implements
    TransportInterceptor
{
    /**
     * Returned by name(); protocol_name() returns the lower-case "egmiop" instead, so the two
     * strings differ.
     */
    private static final String
    EGMIOP_INTERCEPTOR_NAME = "EGMIOP" ;
    /*
     * Construction
     */
    EGMIOPServerTransportInterceptorImpl(
        EGMIOPPerORBStateImpl             per_orb_state,
        EffectivePolicySet                policies,
        Object                            key,
        EGMIOPServiceEndpointManagerImpl  endpoint_manager
    )
    {
        m_per_orb_state = per_orb_state;
        // The ServerInterceptorKey under which the endpoint manager stores this interceptor;
        // closed() passes it back so the manager can remove the right map entry.
        m_key = key;
        m_service_endpoint_manager = endpoint_manager;
        // The handler receives this object so it can call initiate_closure on an unrecoverable
        // failure and closed when the endpoint shuts; the pair is created together and neither is
        // replaced later.
        m_sister_in_interceptor = new
            EGMIOPServerDatagramEndpointHandlerImpl(
                m_per_orb_state,    
                policies,            
                this
            );
    }
    /*
     * Identification
     */
    public String 
    toString()
    {
        // Prints null for the endpoint until the handler's set_datagram_endpoint has been called.
        return "EGMIOPServerTransportInterceptorImpl[multicast_endpoint=" + 
            m_sister_in_interceptor.multicast_endpoint() +
            "]";
    }
    /**
     * Accessor for the sister interceptor.
     */
    final EGMIOPServerDatagramEndpointHandlerImpl 
    sister_in_interceptor()
    {
        // The endpoint manager hands this handler to the pool when it creates the multicast
        // endpoint, so incoming datagrams and failure reports arrive at the handler, not here.
        return m_sister_in_interceptor;
    }

    // Implements IT_Binding::TransportInfo

    public String 
    name()
    {   
        return EGMIOP_INTERCEPTOR_NAME;
    }
    // Implements IT_Binding::ClientInterceptor 

    public ClientInterceptor 
    next_interceptor()
    {
        // There is no further interceptor, and last_interceptor returns this object, so it is both
        // the start and the end of the chain.
        return null;
    }
    public boolean 
    collocated()
    {
        return false;
    }
    public Buffer
    get_message_buffer(
        boolean                     transport,
        UtcT                        timeout
    )
    {
         // The buffer and send operations all throw BAD_INV_ORDER with COMPLETED_NO, so a caller
         // knows nothing was done on this receive-only server side.
         throw new BAD_INV_ORDER(
            EGMIOPExceptionMessages.INVALID_SERVER_SIDE_OPERATION_MSG,
            1230244737,
            CompletionStatus.COMPLETED_NO
        );
    }
    public void
    return_message_buffer(
        Buffer                      buffer,
        boolean                     transport
    )
    {
        throw new BAD_INV_ORDER(
            EGMIOPExceptionMessages.INVALID_SERVER_SIDE_OPERATION_MSG,
            1230244737,
            CompletionStatus.COMPLETED_NO
        );
    }
    public void
    send_message(
        Buffer                      buffer,
        int                         reply_offset, 
        boolean                     one_way,
        boolean                     synchronous, 
        boolean                     interceptor_will_flush
    )
    {
        throw new BAD_INV_ORDER(
            EGMIOPExceptionMessages.INVALID_SERVER_SIDE_OPERATION_MSG,
            1230244737,
            CompletionStatus.COMPLETED_NO
        );
    }
    public void
    populate_thread_context(
        ThreadContext               thread_context
    )
    {
    }

    // Implements TransportInterceptor

    public void
    register_interceptor(
        InMessageInterceptor                 interceptor
    )
    {
        // Forwarded to the handler, which keeps the in-message interceptor. Until one is
        // registered, the handler cannot build its message assembler and drops incoming packets.
        m_sister_in_interceptor.register_interceptor(
            interceptor
        );
    }

    public void
    unregister_interceptor(
        InMessageInterceptor                 interceptor
    )
    {    
        // The handler calls unbind on the interceptor and clears its reference; a null argument is
        // ignored.
        m_sister_in_interceptor.unregister_interceptor(
            interceptor
        );
    }

    public TransportInterceptor
    last_interceptor()
    {
        return this;
    }

    public boolean
    version(
        ObjectKeyProfile                profile,  
        VersionHolder                   version
    )
    {
        throw new BAD_INV_ORDER(
            EGMIOPExceptionMessages.INVALID_SERVER_SIDE_OPERATION_MSG,
            1230244737,
            CompletionStatus.COMPLETED_NO
        );
    }

    public int
    request_id()
    {
        throw new BAD_INV_ORDER(
            EGMIOPExceptionMessages.INVALID_SERVER_SIDE_OPERATION_MSG,
            1230244737,
            CompletionStatus.COMPLETED_NO
        );
    }

    public boolean
    connection_oriented()
    {
        // Datagram transport, so every message is handled on its own and no connection state is
        // reported.
        return false;
    }

    public String
    protocol_name()
    {   
        return "egmiop";
    }

    public String
    local_address_literal()
    {
        // No address literal or address object is provided by any of these four queries; each
        // throws NO_IMPLEMENT.
        throw new NO_IMPLEMENT(
            1230244736,
            CompletionStatus.COMPLETED_NO
        );
    }
    
    public String
    remote_address_literal()
    {
        throw new NO_IMPLEMENT(
            1230244736,
            CompletionStatus.COMPLETED_NO
        );
    }

    public org.omg.CORBA.Object
    local_address()
    {
        throw new NO_IMPLEMENT(
            1230244736,
            CompletionStatus.COMPLETED_NO
        );
    }

    public org.omg.CORBA.Object
    remote_address()
    {
        throw new NO_IMPLEMENT(
            1230244736,
            CompletionStatus.COMPLETED_NO
        );
    }

    public void
    idle(
        byte                            timeout_type
    )
    {

    }

    public void
    reader(
        ReaderAction                    action
    )
    {    
        // Value 1 enables and 0 disables receiving. The handler changes the endpoint only when its
        // flag actually flips, under its mutex, so a repeated action does nothing. Any other value
        // is ignored.
        switch(action.value()) {
        case 1:
            m_sister_in_interceptor.start_receiving();
            break;

        case 0:
            m_sister_in_interceptor.stop_receiving();
            break;                

        default:
            break;
        }
    }

    public void
    close(
        CloseAction                     close_action
    )
    {
        // The same path the handler uses with ABORTIVE_CLOSE when an unrecoverable failure is
        // reported.
        initiate_closure(close_action);
    }

    public boolean
    message_associating()
    {
        return true;
    }

    /*
     * Closure Processing
     */
    void
    initiate_closure(final CloseAction action)
    {
        // Only GRACEFUL_CLOSE asks for a graceful close; every other action, including
        // ABORTIVE_CLOSE, closes the endpoint with false. This requires the handler's endpoint to
        // have been set already.
        boolean graceful = (action == CloseAction.GRACEFUL_CLOSE);
        m_sister_in_interceptor.multicast_endpoint().close(graceful);
    }
    /*
     * Notification of Multicast Endpoint Closure 
     */
    void
    closed()
    {
        // Removing the key lets a later create_interceptors call build a fresh interceptor and
        // endpoint for the same group.
        m_service_endpoint_manager.unregister_interceptor(m_key);
    }

    /*
     * Private State
     */
    private EGMIOPPerORBStateImpl             m_per_orb_state;
    private Object                            m_key;
    private EGMIOPServiceEndpointManagerImpl  m_service_endpoint_manager;
    private EGMIOPServerDatagramEndpointHandlerImpl m_sister_in_interceptor;
}
