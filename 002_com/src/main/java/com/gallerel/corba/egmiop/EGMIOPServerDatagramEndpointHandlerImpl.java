package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastEndpoint;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicyHelper;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * The EGMIOP-specific DatagramEndpointHandler implementation.
 * This implementation receives incoming packets and initiates
 * the dispatch of the requests contained in the packets to be
 * serviced.
 */
class
EGMIOPServerDatagramEndpointHandlerImpl 
extends
    LocalObject
implements
    DatagramEndpointHandler
{
    /*
     * Construction
     */
    EGMIOPServerDatagramEndpointHandlerImpl(
        EGMIOPPerORBStateImpl           per_orb_state,
        EffectivePolicySet              policies,
        EGMIOPServerTransportInterceptorImpl sis_out_interceptor
    )
    {
        // The sister interceptor is the outbound half of this pair; closure and close notification
        // are routed through it.
        m_per_orb_state = per_orb_state;
        m_policies = policies;
        m_sister_out_interceptor = sis_out_interceptor;        

        // work queue policy
        Policy base_policy = policies.get_policy(
            1230266195
        );
        // A missing or non-WorkQueuePolicy policy leaves m_work_queue null, so later deferred work
        // cannot be enqueued.
        if (base_policy != null) {
            WorkQueuePolicy wq_policy = null;
            try {
                wq_policy = WorkQueuePolicyHelper.narrow(base_policy);
            }
            catch (BAD_PARAM ignored) {}
            if (wq_policy != null) {
                m_work_queue = wq_policy.work_queue();
            }
        }
        // Receiving stays off until set_datagram_endpoint supplies the endpoint to enable.
        m_receiving = false;
        m_receiving_mutex = new Object();        
    }
    /*
     * Identification
     */
    public String
    toString()
    {
        return "EGMIOPServerDatagramEndpointHandlerImpl[multicast_endpoint=" + 
            m_multicast_endpoint +
            "]";
    }
    /**
     * Accessor for the associated multicast endpoint.
     */
    final IPMulticastEndpoint 
    multicast_endpoint()
    {
        return m_multicast_endpoint;
    }

    // Implements IT_ATLI2::DatagramEndpointHandler

    /*
     * Network Setup
     */
    public void
    set_datagram_endpoint(
        DatagramEndpoint                datagram_endpoint
    )
    {        
        // The cast assumes the endpoint is always an IPMulticastEndpoint; any other type throws
        // ClassCastException here.
        m_multicast_endpoint = 
            (IPMulticastEndpoint)datagram_endpoint;            
        // The flag and the endpoint are switched together under the mutex so start_receiving and
        // stop_receiving never see them disagree.
        synchronized (m_receiving_mutex) {
            // enable receiving with the state locked
            m_receiving = true;
            m_multicast_endpoint.receiving_enabled(true);
        }
    }
    /*
     * Network Reception
     */
    public WorkItem
    datagram_received(
        Buffer                          buffer,
        Address                         address,
        WorkItem                        work_item
    )
    {
        return process_datagram(buffer, work_item);
    }
    /*
     * Receiving State Change (ignored).
     */
    public void
    receiving_state_changed(
        boolean                         receiving
    )
    {
    }
    /*
     * Failure Reporting
     */
    public void
    failed(
        FailureData                     failure_data
    )
    {
        // A recoverable failure keeps the endpoint open and only resets partial reassembly; any
        // other failure aborts the endpoint.
        if (failure_data.recoverable) {
            // if there is an assembler then it must be 
            // told of the error as it will have queued 
            // partial messages that must be reset/discarded.
            if (m_message_assembler != null) {
                m_message_assembler.resync();
            }
        }
        else {
            // close the multicast endpoint without calling
            // close() on the corresponding transport interceptor
            m_sister_out_interceptor.initiate_closure(
                CloseAction.ABORTIVE_CLOSE
            );
        }

        // Let the administrator/application know
        m_per_orb_state.log_message(
            3,
            (failure_data.recoverable) ? 
            (short) 16 : 
            (short) 32,
            EGMIOPEventMessages.MULTICAST_ENDPOINT_FAILED_MSG, 
            failure_data.reason
        );
    }
    /*
     * Multicast Endpoint Closure Notification
     */
    public void
    closed(
    )
    {
        // The outbound half is notified first so its key is removed from the manager's map before
        // the inbound interceptor learns of the I/O close.
        m_sister_out_interceptor.closed();
        if (m_prev_in_interceptor != null) {
            m_prev_in_interceptor.closed(
                CloseState.CLOSED_IO_ERROR
            );
        }
    }
    /*
     * Control multicast message arrival.
     */
    void
    start_receiving()
    {
        synchronized (m_receiving_mutex) {
            // enable receiving with the state locked
            if (!m_receiving) {
                m_receiving = true;
                m_multicast_endpoint.receiving_enabled(true);
            }
        }
    }
    void
    stop_receiving()
    {
        synchronized (m_receiving_mutex) {
            // disable receiving with the state locked
            if (m_receiving) {
                m_receiving = false;
                m_multicast_endpoint.receiving_enabled(false);
            }
        }
    }

    /*
     * Receive Processing
     */
    private WorkItem
    process_datagram(
        Buffer                          buffer,
        WorkItem                        work_item
    )
    {
        // The buffer may have been read already, so it is rewound to parse the header from the
        // first segment.
        buffer.rewind();
        Segment chunk = buffer.next_segment();
        // A buffer whose first header fails verification is dropped without reporting and the
        // incoming work item is returned unchanged.
        if (EGMIOPHelper.verify_packet_header(chunk)) {
            EGMIOPPacketHeader header = 
                EGMIOPHelper.read_packet_header(chunk);
            IPAddress source_address = 
                m_per_orb_state.ip_transport().octets_to_address(
                    header.source_address(), 
                    header.source_port(),
                    (byte) 1
                );
            // 48 is the packet header length
            int in_len = chunk.length() - 48;
            // Each pass consumes one packet; the loop ends when the bytes are used up, a later
            // header fails, or the bytes left are fewer than the header claims.
            while (in_len > 0) {
                if (in_len == header.packet_length()) {
                    // if the in_len is equal to this packet length then
                    // this packet must be the last one in the buffer
                    // as we know that there are no (further) fragments
                    // within the buffer (a fragment, with no successor,
                    // is the last packet in the buffer despite being a fragment).
                    buffer.trim(
                        48, buffer.length());
                    work_item = handle_deferred_work(
                        work_item,
                        insert_packet_for_assembly(
                            buffer, source_address, header
                        )
                    );
                    in_len = 0;
                }
                else if (in_len > header.packet_length()) {
                    // buffer contains more than one packet. extract
                    // this packet
                    int segment_len = 48 + 
                        header.packet_length();
                    // Removing this packet plus its header from the front leaves the next packet's
                    // header at the start of buffer, e.g. 48 + 100 = 148 bytes removed.
                    Buffer slice = buffer.extract(0, segment_len);
                    in_len -= segment_len;
                    slice.trim(
                        48, slice.length()
                    );
                    // insert the specific packet extracted into the assembly stream
                    work_item = handle_deferred_work(
                        work_item,
                        insert_packet_for_assembly(
                            slice, source_address, header
                        )
                    );            
                    // verify the header of the remaining buffer
                    chunk = buffer.next_segment();
                    if (EGMIOPHelper.verify_packet_header(chunk)) {
                        header = 
                            EGMIOPHelper.read_packet_header(chunk);
                        source_address = 
                            m_per_orb_state.ip_transport().octets_to_address(
                                header.source_address(), 
                                header.source_port(),
                                (byte) 1
                            );
                    }
                    else {
                        // the presumed packet did not verify. No attempt to
                        // resynchronise the streams is made.
                        in_len = 0;
                    }
                }
                else {
                    // leave for resync - possibly EGMIOP packet bundling
                    // so in_len != 0.
                    in_len = 0;
                }
            }
        }
        return work_item;
    }
    /* 
     * Fragment Reassembly (if required)
     */
    private WorkItem
    insert_packet_for_assembly(
        Buffer                          buffer,
        IPAddress                       source_address,
        EGMIOPPacketHeader              header
    )
    {
        // Returns null when no interceptor is registered yet, so the packet is discarded.
        WorkItem work_item = null;
        if (m_message_assembler != null) {
            work_item = m_message_assembler.insert(
                buffer, source_address, header
                );
        }
        else {
            // creation of message assembler
            // a. ensure a server binding is in place (discard otherwise)
            // b. resolve the interceptor 
            m_per_orb_state.server_factory_manager().get_server_binding(
                m_policies, m_sister_out_interceptor, m_work_queue
            );
            // The assembler is created once, on the first packet that arrives after an interceptor
            // is registered, and reused afterwards.
            if (m_prev_in_interceptor != null) {
                // activate the previous interceptor
                m_prev_in_interceptor.endpoint_state(EndpointState.active);
                m_message_assembler = new EGMIOPMessageAssembler(
                    m_per_orb_state,
                    m_prev_in_interceptor,
                    m_sister_out_interceptor
                );
                // Packet Buffers are inserted now (in or out of sequence the assembler 
                // will order the input streams and then deliver events in order)
                work_item = m_message_assembler.insert(
                    buffer, source_address, header
                );            
            }                
        }
        return work_item;
    }
    /*
     * work_item manipulation.
     */
    private final WorkItem
    handle_deferred_work(
        WorkItem                        previous_work_item,
        WorkItem                        new_work_item
    )
    {        
        // At most one work item is handed back to the caller; when both are non-null the older one
        // goes to the work queue.
        WorkItem work_item = previous_work_item;
        if (work_item != null) {
            if (new_work_item != null) {
                // having generated two work items. Enqueue
                // the older one and return the newer one
                if (!m_work_queue.enqueue(work_item, 0)) {
                }
                work_item = new_work_item;
            }
        }
        else {
            work_item = new_work_item;                
        }
        return work_item;
    }
    /*
     * Interceptor management.
     */
    void
    register_interceptor(
        InMessageInterceptor                 interceptor
    )
    {
        m_prev_in_interceptor = interceptor;
    }
    void
    unregister_interceptor(
        InMessageInterceptor                 interceptor
    )
    {
        // A null argument leaves the current interceptor in place.
        if (interceptor != null) {
            interceptor.unbind();
            m_prev_in_interceptor = null;
        }
    }
    /*
     * Endpoint state propagation
     */
    void
    endpoint_state(EndpointState endpoint_state)
    {
        if (m_prev_in_interceptor != null) {
            m_prev_in_interceptor.endpoint_state(endpoint_state);
        }
        else {
            // Without an interceptor the state is only recorded here and is not passed on later.
            m_endpoint_state = endpoint_state;
        }
    }
    /*
     * Reaping
     */
    void
    reap()
    {
        if (m_prev_in_interceptor != null) {
            m_prev_in_interceptor.reap();
        }
    }
    /*
     * Private State
     */
    private EGMIOPPerORBStateImpl           m_per_orb_state;
    private EffectivePolicySet              m_policies;
    private EGMIOPServerTransportInterceptorImpl m_sister_out_interceptor;
    private InMessageInterceptor            m_prev_in_interceptor;
    private IPMulticastEndpoint             m_multicast_endpoint;
    private WorkQueue                       m_work_queue;
    private boolean                         m_receiving;
    private Object                          m_receiving_mutex;
    private EndpointState                   m_endpoint_state;
    private EGMIOPMessageAssembler          m_message_assembler;
}
