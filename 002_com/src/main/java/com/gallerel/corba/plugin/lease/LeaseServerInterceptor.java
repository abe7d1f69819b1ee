package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

import org.omg.CORBA.LocalObject;
import org.omg.IOP.ServiceContext;

/**
 * A ServerRequestInterceptor to process lease information contained in service contexts
 */

class LeaseServerInterceptor extends LocalObject implements
        ServerRequestInterceptor {

    // -- Fields --

    private ServerRequestInterceptor m_next_interceptor;

    private LeasePerORBState         m_orb_state;

    // Interceptor name
    private final static String      IT_LEASE_SERVER_INTERCEPTOR_NAME = "LEASE";

    // Constructor
    LeaseServerInterceptor(ServerRequestInterceptor next_interceptor,
            LeasePerORBState p_state) {
        super();

        m_orb_state = p_state;
        m_next_interceptor = next_interceptor;
    }

    public String name() {
        return IT_LEASE_SERVER_INTERCEPTOR_NAME;
    }

    public ServerRequestInterceptor next_interceptor() {
        return m_next_interceptor;
    }

    public void invoke(ServerRequestData req_data,
            ServerRequestCallback callback) {
        LeaseRequestContextHolder holder = new LeaseRequestContextHolder();
        check_request_for_lease_details(holder, req_data);

        try {
            m_next_interceptor.invoke(req_data, callback);
        } finally {
            // The lease context pushed for this request ends with it.
            if (holder.value != null) {
                holder.value.clear();
            }
        }
    }

    public void locate(ServerLocateRequestData loc_data,
            ServerRequestCallback callback) {
        m_next_interceptor.locate(loc_data, callback);
    }

    // Check the request for lease information
    public void check_request_for_lease_details(LeaseRequestContextHolder holder, ServerRequestData req_data) {

        // Check the current request for lease information
        ServiceContext[] recv_service_data = req_data.request_contexts();
        if (recv_service_data != null) {
            // Every lease context in the request is processed, and a later one replaces the holder
            // value.
            for (ServiceContext scontext : recv_service_data) {
                // Do we have lease information in the request?
                if (scontext.context_id == 1230266179) {

                    // Yes therefore extract from service context

                    // 1. the lease id
                    byte[] stream = scontext.context_data;
                    LeaseInStream lease_in_stream = new LeaseInStream(m_orb_state.orb(), stream);
                    String lease_id = lease_in_stream.read_string();

                    // Pushes a thread context that is not cleared within this method.
                    holder.value = new LeaseRequestContext(m_orb_state, lease_id,
                            null, req_data.thread_context());

                    // 2. Inform the Server Lease Manager that lease has been renewed
                    m_orb_state.get_server_lease_mgr().lease_was_renewed(lease_id);
                }
            }
        }

    }
}
