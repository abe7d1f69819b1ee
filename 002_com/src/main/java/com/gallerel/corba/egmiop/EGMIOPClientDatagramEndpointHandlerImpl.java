/*
 * Handles events from the IP multicast datagram endpoint of an EGMIOP client transport
 * interceptor. Failures and closure are passed on to the sister outgoing interceptor and to the
 * registered incoming interceptor. Failures are also logged through the per-ORB state, and
 * received datagrams are not processed here.
 */
package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastEndpoint;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

/**
 * Implementation of the EGMIOP transport datagram
 * endpoint handler.
 **/

class EGMIOPClientDatagramEndpointHandlerImpl extends org.omg.CORBA.LocalObject implements DatagramEndpointHandler
{
    private EGMIOPPerORBStateImpl                m_per_orb_state;
    private EGMIOPClientTransportInterceptorImpl m_sister_out_interceptor;
    private InMessageInterceptor                 m_prev_in_interceptor;
    private IPMulticastEndpoint                  m_multicast_endpoint;


    EGMIOPClientDatagramEndpointHandlerImpl(EGMIOPPerORBStateImpl                per_orb_state,
                                            EGMIOPClientTransportInterceptorImpl sister_out_interceptor)
    {
        m_per_orb_state        = per_orb_state;
        m_sister_out_interceptor = sister_out_interceptor;
    }
    public String toString()
    {
	return "EGMIOPClientDatagramEndpointHandlerImpl[multicast_endpoint=" + m_multicast_endpoint + "]";
    }
    final IPMulticastEndpoint multicast_endpoint() 
    {
        return m_multicast_endpoint;
    }

    /**
     * The cast throws ClassCastException if the endpoint handed over is not an
     * IPMulticastEndpoint.
     */
    public void set_datagram_endpoint(DatagramEndpoint endpoint)
    {
        m_multicast_endpoint = (IPMulticastEndpoint) endpoint;
    }

    /**
     * Returns the supplied work item unchanged, without reading buf or from_address.
     */
    public WorkItem datagram_received(Buffer buf, Address from_address, WorkItem work_item)
    {
        return work_item;
    }

    public void receiving_state_changed(boolean receiving_enabled)
    {
    }

    public void failed(FailureData failure_data)
    {
        // Only an unrecoverable failure aborts the sister interceptor; both kinds are logged, with
        // 16 passed when recoverable and 32 otherwise.
        if (! failure_data.recoverable)
        {
            m_sister_out_interceptor.initiate_closure(CloseAction.ABORTIVE_CLOSE);
        }

        m_per_orb_state.log_message(
                              3,
                              failure_data.recoverable ? 
                              (short) 16
                              : (short) 32,
                              EGMIOPEventMessages.MULTICAST_ENDPOINT_FAILED_MSG,
                              failure_data.reason);
    }

    void register_interceptor(InMessageInterceptor interceptor)
    {
        m_prev_in_interceptor = interceptor;
    }

    /**
     * Unbinds the interceptor passed in and then clears the stored reference, whatever it held; a
     * null argument changes nothing.
     */
    void unregister_interceptor(InMessageInterceptor interceptor)
    {
        if (interceptor != null)
        {
            interceptor.unbind();
            m_prev_in_interceptor = null;
        }
    }


    /**
     * The sister outgoing interceptor is told first; then any registered incoming interceptor is
     * closed with CLOSED_IO_ERROR, whatever caused the closure.
     */
    public void closed()
    {
        m_sister_out_interceptor.closed();

        if (m_prev_in_interceptor != null)
        {
            m_prev_in_interceptor.closed(CloseState.CLOSED_IO_ERROR);
        }
    }

}
