package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentHelper;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.ReaderAction;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.GIOP.Version;
import org.omg.GIOP.VersionHolder;
import org.omg.TimeBase.UtcT;

/**
 * The client-side EGMIOP transport interceptor.
 */

public class EGMIOPClientTransportInterceptorImpl 
    extends LocalObject
    implements TransportInterceptor
{
    /**
     * The interceptor state.
     */
    interface InterceptorState
    {
        /**
         * The state is a plain byte constant, and ACTIVE and CLOSED must remain distinct values.
         */
        byte ACTIVE = 0;
        byte CLOSED = 1;
    }
    
    /**
     * The EGMIOP interceptor name.
     */
    private final static String EGMIOP_INTERCEPTOR_NAME = "EGMIOP";
    
    /**
     * The per-ORB state.
     */
    private EGMIOPPerORBStateImpl m_per_orb_state;
    
    /**
     * The effective policies.
     */
    private EffectivePolicySet m_policies;
    
    /**
     * The client-side transport interceptor key.
     */
    private EGMIOPClientInterceptorFactoryImpl.ClientInterceptorKey 
        m_key;
    
    /**
     * The client-side transport interceptor factory.
     */
    private EGMIOPClientInterceptorFactoryImpl m_client_interceptor_factory;
    
    /**
     * The interceptor used to received multicast datagrams addressed to the
     * group address.
     */
    private EGMIOPClientDatagramEndpointHandlerImpl m_sister_in_interceptor;
    
    /**
     * The previous incoming message interceptor.
     */
    private InMessageInterceptor m_prev_in_interceptor;
    
    /**
     * The master id used to create packet collection identifiers.
     */
    private int m_master_id;
    
    /**
     * The mutex used to synchronize access to the master id.
     */
    private Object m_master_id_mutex;
    
    /**
     * The map of pending packet collections.
     */
    private Map m_packet_collection_map;
    
    /**
     * Constructor.
     *
     * @param per_orb_state the per-ORB state.
     * @param policies the effective policies.
     * @param key the client-side transport interceptor key.
     * @param factory the client-side transport interceptor factory.
     */
    protected EGMIOPClientTransportInterceptorImpl(
        EGMIOPPerORBStateImpl per_orb_state,
        EffectivePolicySet policies,
        EGMIOPClientInterceptorFactoryImpl.ClientInterceptorKey key,
        EGMIOPClientInterceptorFactoryImpl factory)
    {
        // The factory and key are kept so that closed() can unregister this instance under the
        // same key it was registered with.
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_key = key;
        m_client_interceptor_factory = factory;
        
        // This is a dedicated lock object for the request id counter, so id generation does not
        // contend with the packet collection map lock.
        m_master_id_mutex = new Object();
        // Maps a request id (Integer) to the last packet number sent for that request. An entry
        // stays only while further fragments of that request are expected.
        m_packet_collection_map = new HashMap();
        
        //
        // create the "sister-in" interceptor. it will be passed messages
        // addressed to the the multicast group address on which messages
        // are arriving from the group.
        //
        
        m_sister_in_interceptor = 
            new EGMIOPClientDatagramEndpointHandlerImpl(m_per_orb_state,
                                                        this);
    }
    
    /**
     * The string literal for this transport interceptor.
     */
    public String toString()
    {
        // The endpoint comes from the sister-in interceptor, so that interceptor must exist before
        // toString is called.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("EGMIOPClientTransportInterceptorImpl[");
        sbuf.append("multicast_endpoint=");
        sbuf.append(m_sister_in_interceptor.multicast_endpoint());
        sbuf.append("]");
        
        return sbuf.toString();
    }
    
    /**
     * Gets the sister-in interceptor.
     *
     * @return the sister-in interceptor.
     */
    final EGMIOPClientDatagramEndpointHandlerImpl sister_in_interceptor()
    {
        // Receive, send, buffer and close operations all go through this handler's multicast
        // endpoint.
        return m_sister_in_interceptor;
    }
    
    /** 
     * The name of this transport interceptor.
     *
     * @return the name.
     */
    public String name()
    {
        // This constant name is also what the per-ORB state and the factory see for this
        // interceptor.
        return EGMIOP_INTERCEPTOR_NAME;
    }
    
    /** 
     * The next interceptor in the interceptor chain (always null for the 
     * transport interceptor).
     *
     * @return null.
     */
    public ClientInterceptor next_interceptor()
    {
        // This interceptor terminates the client binding chain, so nothing follows it.
        return null;
    }
    
    /** 
     * implements the collocated transport interceptor method.
     * EGMIOP isn't used for collocated invocations.
     *
     * @return false.
     */
    public boolean collocated()
    {
        // With false here, collocated calls are never routed through this multicast transport.
        return false;
    }
    
    /** 
     * Gets a send buffer from the multicast endpoint.
     *
     * @param most_derived_part not used.
     * @param timeout the timeout for a buffer to become available.
     * @return the buffer.
     */
    public Buffer get_message_buffer(boolean most_derived_part, 
                                     UtcT timeout)
    {
        // This stays null only if get_send_buffer throws, and the catch below always rethrows in
        // that case.
        Buffer buffer = null;
        
        try
        {
            // The endpoint is asked for a buffer of at least the maximum packet size. The timeout
            // bounds the wait for a free buffer.
            buffer = 
                m_sister_in_interceptor
                    .multicast_endpoint()
                        .get_send_buffer(m_per_orb_state.max_packet_size(), 
                                         timeout);
        }
        catch (Failure ex)
        {
            // The failure is logged before it is rethrown, so the reason reaches the event log
            // even if the caller swallows the exception.
            m_per_orb_state.log_message(
                1,
                (short) 32,
                EGMIOPEventMessages.GET_SEND_BUFFER_FAILED_MSG,
                ex.data.reason);

            // COMPLETED_NO is used because nothing has been sent yet, so the caller may retry.
            throw new COMM_FAILURE(
                EGMIOPExceptionMessages.GET_SEND_BUFFER_FAILED_MSG
                    + ex.data.reason,
                ex.data.minor_code,
                CompletionStatus.COMPLETED_NO);
        }

        //
        // trim the buffer down to the maximum packet size.
        //

        buffer.trim(0, Math.min(m_per_orb_state.max_packet_size(), 
                                buffer.length()));
        
        //
        // write the invariant and collection specific headers, then eclipse
        // the packet header length to "expose" the payload
        //
        
        Segment segment = buffer.next_segment();
        
        // The invariant header is written first because it zeroes offset 12 and fills the origin
        // fields. The collection header then adds bytes 20 to 23. After that the buffer is
        // eclipsed by PACKET_HEADER_LENGTH (48), so callers write the GIOP payload starting after
        // the header.
        EGMIOPHelper.write_invariant_header(segment,
                                            m_per_orb_state.start_time(),
                                            m_per_orb_state.source_address());
        
        //
        // the protocol ID is dependent on the reliability of the collection
        //
        
        EGMIOPHelper.write_collection_specific_header(segment,
                                                      m_key
                                                          .reliability_protocol());
        
        //
        // eclipse the segment to bracket the packet header
        //
        
        buffer.eclipse(EGMIOPHelper.PACKET_HEADER_LENGTH);
        
        // The caller gets a buffer whose visible region begins at the payload. send_message relies
        // on rewind() to expose the header again.
        return buffer;
    }

    /**
     * Returns a buffer to the multicast endpoint.
     *
     * @param buffer the buffer to return.
     * @param most_derived_part not used.
     */
    public void return_message_buffer(Buffer buffer, 
                                      boolean most_derived_part)
    {
        // Buffers must go back to the same endpoint that issued them in get_message_buffer.
        m_sister_in_interceptor.multicast_endpoint().return_send_buffer(buffer);
    }
    
    /**
     * Send the EGMIOP buffer downstream to the multicast endpoint.
     *
     * @param buffer the buffer to send.
     * @param request_id the GIOP message header request id.
     * @param more_fragments indicates whether this buffer is part of a
     *        collection of packets representing a GIOP message
     *        fragment set.
     * @param dont_route ignored. it isn't applicable to multicast.
     * @param flush flushes the endpoint.
     */
    public void send_message(Buffer buffer,
                             int request_id,
                             boolean more_fragments,
                             boolean dont_route,
                             boolean flush)
    {
        //
        // EGMIOP performs no segmentation of GIOP messages, so there must be
        // only one segment for the buffer that is passed in.
        //
        
        if (buffer.segment_count() != 1)
            throw new BAD_PARAM(
                EGMIOPExceptionMessages.INVALID_BUFFER_SEGMENT_COUNT_MSG
                    + buffer.segment_count(), 
                1230244738, 
                CompletionStatus.COMPLETED_NO);
        
        //
        // rewind the buffer back to the point where the packet header is to
        // be written
        //
        
        buffer.rewind();
        
        // Only one segment is allowed, so this segment holds both the header and the payload, and
        // the header offsets apply to it.
        Segment segment = buffer.next_segment();
        
        //
        // determine the packet's collection, the packet length and packet
        // number, then write the message specific header.
        //
        
        short packet_length = (short)buffer.length();
        // The first packet of a request is numbered INITIAL_PACKET_NUMBER (0). Each later fragment
        // is numbered previous + 1. For example, three fragments are numbered 0, 1 and 2.
        int packet_number = 0;
        
        //
        // the packet number is the number of packets which have been sent
        // for the collection, i.e. the packet number of the previous packet
        // in the collection + 1
        //
        
        synchronized (m_packet_collection_map)
        {
            // The remove and re-put both happen under the map lock, so concurrent sends for one
            // request cannot number two packets the same.
            Integer request_key = new Integer(request_id);
            // The entry is removed unconditionally. It is put back only if more fragments follow,
            // so the last fragment leaves no entry in the map.
            Integer previous_packet_number = 
                (Integer) m_packet_collection_map.remove(request_key);
            
            // A null here means either a new request or a single-packet message. Both cases start
            // at the initial number.
            if (previous_packet_number != null)
            {
                packet_number = previous_packet_number.intValue() + 1;
                
                //
                // if there are more fragments to send, then re-insert into
                // the map
                //

                if (more_fragments == true)
                {
                    m_packet_collection_map.put(request_key,
                                                new Integer(packet_number));
                }
            }
            else
            {
                // When more_fragments is false and there is no entry, the message is a lone packet
                // that is never recorded in the map.
                packet_number = EGMIOPHelper.INITIAL_PACKET_NUMBER;

                //
                // if there are fragments to send, add to the map
                //
                
                if (more_fragments == true)
                {
                    m_packet_collection_map.put(request_key,
                                                new Integer(packet_number));
                }
            }
        }
        
        //
        // eclipse back to the header, then write the message specific
        // header 
        //
        
        buffer.eclipse(-1 * EGMIOPHelper.PACKET_HEADER_LENGTH);
        
        // The stop bit is the inverse of more_fragments, so it is set only on the final packet of
        // a collection.
        EGMIOPHelper.write_message_specific_header(segment,
                                                   (!more_fragments),
                                                   packet_length,
                                                   packet_number,
                                                   request_id);
       
        //
        // send the datagram and flush
        //
        
        try
        {
            // Datagrams go to the group address from the key, not to any per-target address.
            m_sister_in_interceptor
                .multicast_endpoint()
                    .send_datagram(m_key.group_address(), buffer, flush);
        }
        catch (Failure ex)
        {
            // Any send failure closes the endpoint abortively before the exception is raised, so
            // this interceptor is unusable afterwards.
            initiate_closure(CloseAction.ABORTIVE_CLOSE);
            
            // The send failure is logged at level 2, unlike the buffer failure above, which is
            // logged at level 1.
            m_per_orb_state.log_message(
                2,
                (short) 32,
                EGMIOPEventMessages.MULTICAST_SEND_FAILED_MSG,
                ex.data.reason);
            
            // The minor code is fixed here, not taken from the failure data as it is for buffer
            // failures.
            throw new COMM_FAILURE(
                EGMIOPExceptionMessages.MULTICAST_SEND_FAILED_MSG
                    + ex.data.reason,
                1230244736,
                CompletionStatus.COMPLETED_NO);
        }
    }
    
    /** 
     * implements the populate_thread_context method. this is a no-op for
     * EGMIOP. 
     *
     * @param context the thread context.
     */
    public void populate_thread_context(ThreadContext context)
    {
    }
    
    /** 
     * Registers an interceptor with the "sister-in" interceptor.
     *
     * @param interceptor the interceptor to register.
     */
    public void register_interceptor(InMessageInterceptor interceptor)
    {
        // Incoming interceptors are held by the sister-in handler, which delivers messages
        // arriving on the group address.
        m_sister_in_interceptor.register_interceptor(interceptor);
    }
    
    /** 
     * implements the unregister_interceptor method.  
     *
     * @param interceptor the interceptor to unregister.
     */
    public void unregister_interceptor(InMessageInterceptor interceptor)
    {
        // This must be paired with register_interceptor on the same handler.
        m_sister_in_interceptor.unregister_interceptor(interceptor);
    }
    
    /** 
     * implements the last_interceptor method.  
     *
     * @return the last interceptor in the chain.
     */
    public TransportInterceptor last_interceptor()
    {
        //
        // there is only one interceptor so return this
        //

        return this;
    }
    
    /** 
     * Determines the GIOP version to use for the profile. The version is
     * set only if the profile carries an EGMIOP component.
     *
     * @param profile the target profile.
     * @param version holder receiving the GIOP version.
     * @return whether the profile carries an EGMIOP component.
     */
    public boolean version(ObjectKeyProfile profile,
                           VersionHolder version)
    {
        // The result stays false, and the holder untouched, unless an EGMIOP component is found.
        boolean result = false;
        // The policy value packs the major version in the high byte and the minor in the low byte.
        // For example, 0x0102 gives version 1.2.
        Version giop_version =
            new Version((byte)((m_per_orb_state
                .client_version_policy() & 0xff00) >> 8),
                                     (byte)(m_per_orb_state
                                         .client_version_policy() & 0x00ff));
        
        //
        // downcast the profile to a standard profile, and check that it
        // has the target's EGMIOP capabilities component
        //
        
        StandardProfile std_profile = null;

        // A profile that cannot be narrowed is treated as unsupported rather than as an error.
        try
        {
            std_profile = StandardProfileHelper.narrow(profile);
        }
        catch (BAD_PARAM ex)
        {
            //
            // the downcast failed
            //
        }

        // A null here means the narrow failed, so the profile is skipped.
        if (std_profile != null)
        {
            EGMIOPComponent egmiop_component = null;

            //
            // verify presence of the EGMIOP component
            //

            for (int i = 0; i < std_profile.components().length; i++)
            {
                // Only components with this tag are narrowed. A matching tag whose narrow fails
                // does not end the search.
                if (std_profile.components()[i].tag() == 
                        1230266164)
                {
                    try
                    {
                        egmiop_component = 
                            EGMIOPComponentHelper.narrow(
                                std_profile.components()[i]);
                        
                        // The first component that narrows successfully wins, and later matches
                        // are ignored.
                        break;                   
                    }
                    catch (BAD_PARAM ex)
                    {
                        //
                        // bad downcast so keep looking
                        //
                    }
                }
            }

            // Only the component's presence matters. None of its fields are read.
            if (egmiop_component != null)
            {
                result = true;
                // The version comes from the client policy, not from the profile.
                version.value = giop_version;
            }
        }        

        return result;
    }
    
    /** 
     * Generates a request id.
     *
     * @return the request id.
     */
    public int request_id()
    {
        // The assignment below always sets this inside the lock.
        int id = 0;

        // Incrementing under the mutex keeps request ids unique across threads.
        synchronized (m_master_id_mutex)
        {
            //
            // check for overflow, and adjust if necessary
            //

            if ((m_master_id - 1) == Integer.MAX_VALUE)
            {
                m_master_id = 0;
            }

            // The pre-increment means the first id issued is 1.
            id = ++m_master_id;
        }

        return id;
    }
    
    /** 
     * Indicates if EGMIOP is connection oriented. EGMIOP is never
     * connection oriented.
     *
     * @return false.
     */
    public boolean connection_oriented()
    {
        // A false here tells the binding layer that there is no per-target connection to manage.
        return false;
    }
    
    /** 
     * Returns the protocol name for EGMIOP.
     *
     * @return the protocol name.
     */
    public String protocol_name()
    {
        // This lowercase name is distinct from the interceptor name "EGMIOP" returned by name().
        return "egmiop";
    }

    /** 
     * Not supported for EGMIOP.
     *
     * @throws NO_IMPLEMENT always.
     */
    public String local_address_literal()
    {
        // A multicast transport has no single peer or local connection address, so all four
        // address queries throw NO_IMPLEMENT.
        throw new NO_IMPLEMENT(
            1230244736, 
            CompletionStatus.COMPLETED_NO);
    }
    
    /** 
     * Not supported for EGMIOP.
     *
     * @throws NO_IMPLEMENT always.
     */
    public String remote_address_literal()
    {
        throw new NO_IMPLEMENT(
            1230244736, 
            CompletionStatus.COMPLETED_NO);
    }
    
    /** 
     * Not supported for EGMIOP.
     *
     * @throws NO_IMPLEMENT always.
     */
    public org.omg.CORBA.Object local_address()
    {
        throw new NO_IMPLEMENT(
            1230244736, 
            CompletionStatus.COMPLETED_NO);
    }
    
    /** 
     * Not supported for EGMIOP.
     *
     * @throws NO_IMPLEMENT always.
     */
    public org.omg.CORBA.Object remote_address()
    {
        throw new NO_IMPLEMENT(
            1230244736, 
            CompletionStatus.COMPLETED_NO);
    }

    /** 
     * Not used for EGMIOP.
     *
     * @param op_code the GIOP MsgType_1_1.
     */
    public void idle(byte op_code)
    {
    }

    /** 
     * Not used for EGMIOP.
     *
     * @param action The action to be performed on the reader.
     */
    public void reader(ReaderAction action )
    {
    }

    /** 
     * implements the close method. 
     *
     * @param action The action to be performed when closing the transport
     *        interceptor.
     */
    public void close(CloseAction action)
    {
        //
        // initiate closure of the interceptor
        //

        initiate_closure(action);
    }

    /**
     * Indicates whether the transport interceptor should associate
     * each message with a unique transport-layer interceptor
     * instance. EGMIOP returns false.
     *
     * @return - false.
     */
    public boolean message_associating()
    {
        // With false, one interceptor instance serves all messages of a binding. It is keyed in
        // the factory by m_key.
        return false;
    }
    
    /**
     * Initiates closing of the multicast endpoint.
     *
     * @param action specifies the closure action for the underlying
     *        datagram endpoint.
     */
    void initiate_closure(CloseAction action)
    {
        // Every action other than GRACEFUL_CLOSE, including ABORTIVE_CLOSE, gives a non-graceful
        // endpoint close.
        boolean graceful = (action == CloseAction.GRACEFUL_CLOSE) ?
            true : false;
        
        // The endpoint is shared with the sister-in handler, so closing it also stops incoming
        // multicast delivery.
        m_sister_in_interceptor.multicast_endpoint().close(graceful);
    }    
    
    /**
     * Called when the client side transport interceptor has achieved
     * full closure. This unregisters it from the transport interceptor
     * factory.
     */
    void closed()
    {
        // After this call the factory no longer returns this instance for the key, so a later
        // binding creates a new one.
        m_client_interceptor_factory.unregister_interceptor(m_key);
    }
}
