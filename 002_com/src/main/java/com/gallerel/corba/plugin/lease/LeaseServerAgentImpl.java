/*
 * Server side of leasing: publishes the lease callback object in the naming service, hands out
 * lease ids, and records acquired and released leases in the server lease manager of the shared
 * per-ORB state. advertise_lease must succeed before withdraw_lease does anything. It binds the
 * callback under the naming context string plus "/" plus the server id, and starts a LeaseReaper
 * thread. withdraw_lease later signals that thread through its termination semaphore and then
 * unbinds the name.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.common.concurrency.WaiterPreferenceSemaphore;
import com.gallerel.corba.IT_Leasing.CouldNotAdvertiseLease;
import com.gallerel.corba.IT_Leasing.CurrentPackage.NoContext;
import com.gallerel.corba.IT_Leasing.LeaseCallback;
import com.gallerel.corba.IT_Leasing.ServerLeaseAgent;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public class LeaseServerAgentImpl extends LocalObject implements ServerLeaseAgent {

  	/**
  	 * Starts with no lease id issued and nothing advertised, so the first counter value handed out
  	 * is 1.
  	 */
  	public LeaseServerAgentImpl( com.gallerel.corba.plugin.lease.LeasePerORBState per_orb_state)
	{
		m_orb_state = per_orb_state;
		m_last_lease_id = 0;
		m_have_advertised = false;
	}

	public void withdraw_lease()
    {
        // Before a successful advertise_lease there is no reaper or binding, so the call does
        // nothing.
        if (true == m_have_advertised)
        {
            // Releases the semaphore created with zero permits in advertise_lease, which signals
            // the reaper thread.
            m_reaper.m_termination_semaphore.release();
            NamingContextExt naming_service = m_orb_state.get_naming_service();
            // A missing naming service here is reported as INTERNAL, whereas in advertise_lease it
            // becomes CouldNotAdvertiseLease.
            if (naming_service == null) throw new INTERNAL();
            
            String naming_context = m_orb_state.get_naming_context_string();
            naming_context += "/";
            String agent_id =  naming_context + m_orb_state.get_server_id();

            // Each naming failure is only logged with the name, so the caller never sees an
            // exception from the unbind.
            try {
				naming_service.unbind(naming_service.to_name(agent_id));
			} catch (CannotProceed e) {

                Any[] parms = new Any[1];
                parms[0] = m_orb_state.orb().create_any();
                parms[0].insert_string(agent_id);
				m_orb_state.get_event_log().report_message("IT_LEASE",
				                                           101,
				                                           (short) 1,
				                                           LeaseEventMessages.IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG,
				                                           parms);
			} catch (NotFound e) {

                Any[] parms = new Any[1];
                parms[0] = m_orb_state.orb().create_any();
                parms[0].insert_string(agent_id);
                m_orb_state.get_event_log().report_message("IT_LEASE",
                                                           101,
                                                           (short) 1,
                                                           LeaseEventMessages.IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG,
                                                           parms);
			} catch (InvalidName e) {

                Any[] parms = new Any[1];
                parms[0] = m_orb_state.orb().create_any();
                parms[0].insert_string(agent_id);
                m_orb_state.get_event_log().report_message("IT_LEASE",
                                                           101,
                                                           (short) 1,
                                                           LeaseEventMessages.IT_LEASE_SERVER_LEASE_WITHDRAW_FAILURE_MSG,
                                                           parms);
			}
        }
    }

	public void lease_released(String lease_id) {
		// Drops the lease from the server manager's table, so the reaper no longer checks it.
		m_orb_state.get_server_lease_mgr().remove_lease_details(lease_id);
    }

	public String manufacture_lease_id() {
		// Wrap around to 1 on overflow
		if ((m_last_lease_id + 1) < m_last_lease_id) {
            m_last_lease_id = 1;
        }
        else {
            m_last_lease_id++;
        }

        // Get the current day of month, hour, minute and second
        Calendar now = Calendar.getInstance();
        int date = now.get(Calendar.DAY_OF_MONTH);
        int hours = now.get(Calendar.HOUR_OF_DAY);
        int minutes = now.get(Calendar.MINUTE);
        int seconds = now.get(Calendar.SECOND);

        // Format the data into the lease ID string
        DecimalFormat formatter = new DecimalFormat("00");
        DecimalFormat formatter2 = new DecimalFormat("0000000000");
        // Example: on day 5 at 14:03:09 with counter 42 the id is 05:14:03:09:0000000042; the
        // padded counter tells apart ids made in the same second.
        String new_lease_id = formatter.format(date) + ":" +
                              formatter.format(hours) + ":" + 
                              formatter.format(minutes) + ":" + 
                              formatter.format(seconds) + ":";
        new_lease_id += formatter2.format(m_last_lease_id);
        return new_lease_id;
	}

	public void lease_acquired(String lease_id) {
		// Records the lease with the current time, so the reaper's expiry countdown starts from
		// here.
		m_orb_state.get_server_lease_mgr().add_lease_details(lease_id);
    }

	public String get_lease_id() throws NoContext {
		// Makes a fresh id on each call rather than reading one from a request context.
		return manufacture_lease_id();
    }

	public void advertise_lease(LeaseCallback callback) throws CouldNotAdvertiseLease {
		// Only one advertisement is allowed per agent; a second call fails.
		if (true == m_have_advertised) {
			throw new CouldNotAdvertiseLease();
		}
		m_lease_callback = callback;
        NamingContextExt naming_service = m_orb_state.get_naming_service();
        if (naming_service == null) throw new CouldNotAdvertiseLease();
        
		String naming_context = m_orb_state.get_naming_context_string();
		naming_context += "/";
		String agent_id =  naming_context + m_orb_state.server_id();

        // Advertise Lease
        NameComponent[] name = null;
        try {
            name = naming_service.to_name(agent_id);
        } catch (InvalidName e) {
            throw new CouldNotAdvertiseLease();
        }

        // When overwrites are allowed, rebind replaces any existing entry for this server.
        // Otherwise bind fails with AlreadyBound if the name is taken. Every naming error becomes
        // CouldNotAdvertiseLease.
        if (true == m_orb_state.allowed_lease_overwrites()) {
            try {
                naming_service.rebind(name, m_lease_callback);
            } catch (NotFound e) {
                throw new CouldNotAdvertiseLease();
            } catch (CannotProceed e) {
                throw new CouldNotAdvertiseLease();
            } catch (InvalidName e) {
                throw new CouldNotAdvertiseLease();
            }
        }
        else {
            try {
                naming_service.bind(name, m_lease_callback);
            } catch (CannotProceed e) {
                throw new CouldNotAdvertiseLease();
            } catch (InvalidName e) {
                throw new CouldNotAdvertiseLease();
            } catch (NotFound e) {
                throw new CouldNotAdvertiseLease();
            } catch (AlreadyBound e) {
                throw new CouldNotAdvertiseLease();
            }
        }
        // The server lease manager needs the callback to send lease_expired when the reaper
        // expires a lease.
        m_orb_state.get_server_lease_mgr().set_lease_callback_object(m_lease_callback);

        // Now Start the Lease Reaper Thread
        WaiterPreferenceSemaphore thread_termination_semaphore = new WaiterPreferenceSemaphore(0L);
        m_reaper = new LeaseReaper(m_orb_state, thread_termination_semaphore);
        m_reaper.start();

        // Set only after binding and thread start succeed, so a failed attempt leaves the agent
        // free to retry.
        m_have_advertised = true;

        Any[] parms = new Any[1];
        parms[0] = m_orb_state.orb().create_any();
        parms[0].insert_string(agent_id);
        m_orb_state.get_event_log().report_message("IT_LEASE",
                                                   205,
                                                   (short) 1,
                                                   LeaseEventMessages.IT_LEASE_LEASE_ADVERTISED_OK_MSG,
                                                   parms);
	}

    public LeaseCallback get_lease_callback_object() {
        return m_lease_callback;
    }

	// Curent Lease agent callback object
	private LeaseCallback                   m_lease_callback;

	// The orb instance specific PerORBState for this lease manager
	private LeasePerORBState m_orb_state;

	// Current highest lease id value, used as the basis of the pseudo UUID
	private int m_last_lease_id;

	// true if the advertise lease method has been called, false if otherwise
    private boolean m_have_advertised;

	// The lease reaper thread
	private LeaseReaper m_reaper;
}
