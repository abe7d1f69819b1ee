package com.gallerel.corba.plugin.lease;

import com.gallerel.common.concurrency.WaiterPreferenceSemaphore;
import com.gallerel.corba.IT_Leasing.ClientLeaseCallback;
import com.gallerel.corba.IT_Leasing.LeaseCallback;

import org.omg.CORBA.Any;

/**
 * A thread that regularly sends lease renewals to a server
 */

public class LeaseRenewalThread extends Thread {

    /**
     * Identifier passed to the client callback and to stop_managing_lease when renewal fails.
     */
    String                    m_server_id;

    String                    m_lease_id;

    /**
     * Wait between renewals, passed directly to the semaphore's attempt call as its timeout.
     */
    int                       m_ping_time;

    LeaseCallback             m_lease_agent;

    ClientLeaseCallback       m_client_agent;

    /**
     * Used only as a timed wait; an interrupt while waiting on it ends the thread.
     */
    WaiterPreferenceSemaphore m_termination_semaphore;

    boolean                   m_should_terminate;

    LeasePerORBState          m_per_orb_state;

    LeaseRenewalThread(LeasePerORBState per_orb_state, String server_id,
            String lease_id, int ping_time, LeaseCallback callback,
            ClientLeaseCallback client_agent,
            WaiterPreferenceSemaphore termination_semaphore) {
        m_termination_semaphore = termination_semaphore;
        m_server_id = server_id;
        m_lease_id = lease_id;
        m_ping_time = ping_time;
        m_lease_agent = callback;
        m_client_agent = client_agent;
        m_per_orb_state = per_orb_state;
    }

    @Override
    public void run() {
        // Loop regularly, sending lease renewal when needed
        while (true) {

            // Reset on each pass so only an interrupt during the current wait causes termination.
            m_should_terminate = false;

            try {
                // The result of attempt is ignored, so a released permit and a timeout both lead
                // to a renewal.
                m_termination_semaphore.attempt(m_ping_time);
            } catch (InterruptedException ex) {
                m_should_terminate = true;
            }

            if (true == m_should_terminate)
                return;

            // Attempt to renew the lease; keep looping while renewals succeed
            try {
                // A successful renewal goes back to waiting; every other path leaves the loop and
                // ends the thread.
                m_lease_agent.renew_lease(m_lease_id);
                continue;
            } catch (Exception ex) {

                // LeaseHasExpired or another Exception was thrown.
                // Report that the lease expired prematurely, then call the lease_renewal_failed()
                // callback and remove the lease details associated with this lease from this client

                Any[] parms = new Any[2];
                parms[0] = m_per_orb_state.orb().create_any();
                parms[0].insert_string(m_lease_id);
                parms[1] = m_per_orb_state.orb().create_any();
                parms[1].insert_string(m_lease_id);
                m_per_orb_state.get_event_log().report_message("IT_LEASE",
                                                               105,
                                                               (short) 16,
                                                               LeaseEventMessages.IT_LEASE_LEASE_EXPIRED_PREMATURELY_MSG,
                                                               parms);
            }

            // The renewal failed: report this to the client.
            // The client callback is optional; the lease is still dropped below when it is
            // null.
            if (m_client_agent != null) {

                try {
                    // A failing callback is logged so that stop_managing_lease below still
                    // runs.
                    m_client_agent.lease_renewal_failed(m_lease_id, m_server_id);
                } catch (Exception e) {
                    Any[] parms = new Any[1];
                    parms[0] = m_per_orb_state.orb().create_any();
                    parms[0].insert_string("Could not call back Client Callback Object to inform lease has failed to renew");
                    m_per_orb_state.get_event_log().report_message("IT_LEASE",
                                                                   3,
                                                                   (short) 1,
                                                                   LeaseEventMessages.IT_LEASE_RENEWAL_THREAD_FAILURE_MSG,
                                                                   parms);
                }
            }

            // Runs whether or not the client callback succeeded.
            m_per_orb_state.get_client_lease_mgr()
                    .stop_managing_lease(m_server_id);
            // Reached after any renewal failure; the thread does not try again.
            return;

        }
    }

}
