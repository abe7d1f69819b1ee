package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Leasing.LeaseCallback;
import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Tracks leases held by this server with last-renewal times and expires those not renewed within
 * reap_time.
 */
class LeaseServerManager {

    private String m_server_id;

    /**
     * A Hashtable, so its individual operations are synchronized.
     */
    private Hashtable m_leases;

    /**
     * Milliseconds, compared directly with differences of currentTimeMillis.
     */
    private int m_reap_time;

    private String m_lease_id;

    private EventLog m_event_log;

    private ORB m_orb;

    private LeaseCallback m_agent;

    // Constructor
    LeaseServerManager(int reap_time,
                       String server_id,
                       EventLog event_log,
                       ORB orb) {
        m_reap_time   = reap_time;
        m_server_id   = server_id;
        m_event_log   = event_log;
        m_leases      = new Hashtable();
        m_orb         = orb;
    }

    // Public Methods

    // Set Lease Callback Object
    public void set_lease_callback_object(LeaseCallback agent) {
        m_agent = agent;
    }

    // Add newly acquired lease to our list of held leases
    public void add_lease_details(String lease_id) {
        LeaseData lease_data = new LeaseData();
        lease_data.time_stamp = current_time();
        m_leases.put(lease_id, lease_data);

        dump_held_leases();
    }

    // Remove expired/released lease from our list of held leases
    public void remove_lease_details(String lease_id) {
        m_leases.remove(lease_id);
    }

    // Update lease timestamp as it was recently renewed
    public void lease_was_renewed(String lease_id) {
        if (m_leases.containsKey(lease_id)) {
            // Renewal re-adds the lease with a fresh timestamp and also logs the held-lease list.
            add_lease_details(lease_id);
        }
    }

    // Calculate the current time with millisecond resolution
    long current_time() {
        return System.currentTimeMillis();
    }

    // Called by the Lease Reaper every now and again
    // Checks all server leases we are potentially holding and expires
    // (removes) leases that have been abandoned by client

    public void check_for_lease_expirations()
    {
        Any[] parms1 = new Any[0];
        m_event_log.report_message("IT_LEASE",
                                   203,
                                   (short)1,
                                   LeaseEventMessages.IT_LEASE_SERVER_LEASE_REAPER_CHECK_MSG,
                                   parms1);

        // Visit all the leases the server agent is holding
        boolean reap_lease = false;
        LeaseData lease_data = null;
        String lease_id = null;

        // Clone to get consistent list
        {
            // Iterates over a snapshot so removals during the loop do not disturb iteration.
            Hashtable cloned_leases = (Hashtable) m_leases.clone();

            Set keyset = cloned_leases.keySet();
            if (!keyset.isEmpty()) {
                for (Iterator i = keyset.iterator(); i.hasNext();) {

                    lease_id = (String) i.next();

                    // Reads the live table; leases removed since the snapshot are skipped.
                    lease_data = (LeaseData) m_leases.get(lease_id);
                    if (lease_data == null) {
                        continue;
                    }

                    reap_lease = false;
                    // Example: with reap_time 30000, a lease stamped at t=1000 is reaped once the
                    // current time is past 31000.
                    if (current_time() - m_reap_time > lease_data.time_stamp) {
                        reap_lease = true;
                    }

                    if (true == reap_lease) {

                        // "<temporary>" entries are removed without logging or notifying the
                        // callback.
                        if (0
                                != lease_id.compareTo("<temporary>")) {

                            Any[] parms = new Any[1];
                            parms[0] = m_orb.create_any();
                            parms[0].insert_string(lease_id);
                            m_event_log.report_message("IT_LEASE",
                                                       204,
                                                       (short) 1,
                                                       LeaseEventMessages.IT_LEASE_LEASE_EXPIRATION_MSG,
                                                       parms);
                            // tell the client that the lease has expired
                            try {

                                // A failed notification is logged, and the lease is still removed.
                                m_agent.lease_expired(lease_id);
                            }
                            catch (Exception ex) {
                                Any[] parms4 = new Any[0];
                                m_event_log.report_message("IT_LEASE",
                                                           4,
                                                           (short) 32,
                                                           LeaseEventMessages.IT_LEASE_CALLBACK_FAILURE_MSG,
                                                           parms4);
                            }
                        }
                        // Stop tracking the lease
                        remove_lease_details(lease_id);
                    }
                }
            }
        }
    }

    // Accessor methods
    public String get_server_id() {
        return m_server_id;
    }

    // Report the currently held leases to the event log
    public void dump_held_leases() {

        // Create formatter for lease list
        StringBuffer held_leases_string = new StringBuffer(100);

        // If there are no leases being held then "no leases held"
        if (0 == m_leases.size()) {
            // An empty table still produces a log entry.
            held_leases_string.append("no leases held");
        }
        // Else a list of lease ids
        else {
            String line_sep = System.getProperty("line.separator");

            // Clone to get consistent list
            {
                Hashtable cloned_leases = (Hashtable) m_leases.clone();

                String lease_id = null;
                Set keyset = cloned_leases.keySet();
                if (!keyset.isEmpty()) {
                    final String temp_lease_id = "<temporary>";
                    for (Iterator i = keyset.iterator(); i.hasNext();) {

                        lease_id = (String) i.next();
                        // A separator is appended even for skipped temporary or null ids.
                        held_leases_string.append(line_sep);

                        if (lease_id != null
                                && 0 != lease_id.compareTo(temp_lease_id)) {
                            held_leases_string.append("Lease ID: ");
                            held_leases_string.append(lease_id);
                            held_leases_string.append(line_sep);
                        }
                    }
                }
            }

        }

        //  Present held leases
        Any[] parms = new Any[1];
        parms[0] = m_orb.create_any();
        parms[0].insert_string(held_leases_string.toString());
        m_event_log.report_message("IT_LEASE",
                                   201,
                                   (short) 1,
                                   LeaseEventMessages.IT_LEASE_SERVER_LEASES_UPDATED_MSG,
                                   parms);
    }

}
