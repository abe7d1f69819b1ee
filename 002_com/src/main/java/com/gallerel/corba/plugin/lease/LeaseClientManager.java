/*
 * Keeps one lease per server id for the client ORB. start_managing_lease finds the server's lease
 * agent through the naming service under naming_context/server_id, acquires a lease and starts a
 * LeaseRenewalThread for it. It records all of this in m_lease_table, which the request
 * interceptor later reads back through lease_id_from_server_id. stop_managing_lease drops one
 * entry, and release_all_acquired_leases releases every lease remotely, tells each renewal thread
 * to stop and empties the table. An optional client callback object is told when leases start or
 * stop, and failures and table contents are reported through the EventLog.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.common.concurrency.WaiterPreferenceSemaphore;
import com.gallerel.corba.IT_Leasing.ClientLeaseCallback;
import com.gallerel.corba.IT_Leasing.CouldNotAcquireLease;
import com.gallerel.corba.IT_Leasing.LeaseCallback;
import com.gallerel.corba.IT_Leasing.LeaseCallbackHelper;
import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public class LeaseClientManager
{
    /**
     * Returned in place of a real lease id when none is held yet. LeaseClientInterceptor tests for
     * it with ==, so code must return this constant itself; an equal but separate string would not
     * trigger the later lookup.
     */
    public static final String IT_TEMPORARY_LEASE_ID = "<temporary>";

    /**
     * Maps server id to LeaseAcquiredDetails; at most one entry per server, since
     * start_managing_lease returns the cached id instead of acquiring again.
     */
    private Hashtable                  m_lease_table;
    private LeasePerORBState           m_orb_state;

    /**
     * Null until register_lease_callback is called; every use checks for null first, and leases
     * started before registration pass null to their renewal thread.
     */
    private ClientLeaseCallback        m_client_agent;

    private EventLog                   m_event_log;

    /**
     * True only while acquire_lease is in progress on the calling thread. Because
     * start_managing_lease is synchronized, other threads wait on the monitor, so only a nested
     * call on the same thread can see it set.
     */
    private boolean                    m_have_recursed;

    LeaseClientManager (LeasePerORBState orb_state,
                        EventLog         event_log)
    {
        m_lease_table    = new Hashtable();
        m_orb_state      = orb_state;
        m_event_log      = event_log;
        
        m_have_recursed  = false;
    }


    void set_client_lease_callback_object(ClientLeaseCallback client_object_ref)
    {
        m_client_agent = client_object_ref;
    }

    /**
     * Returns the cached lease id if one exists; otherwise resolves the agent, acquires a lease,
     * and records and announces it. Naming failures and unexpected acquisition errors throw
     * CouldNotAcquireLease. A refused lease or a nested call returns IT_TEMPORARY_LEASE_ID, so the
     * caller can try again later.
     */
    public synchronized String start_managing_lease(String server_id, int ping_time, String  naming_context)
    throws CouldNotAcquireLease
    {       
        NamingContextExt   naming_service =  null;

        LeaseAcquiredDetails old_details = null;

        // Check to see if we have already acquired this lease.
        old_details = (LeaseAcquiredDetails)m_lease_table.get(server_id);

        if(null != old_details)
        {
            // Repeat calls for a known server return at once, without contacting the naming
            // service or the agent.
            return old_details.lease_id;
        }

        // Now need to go off and find the lease agent running in the server
        naming_service =  m_orb_state.get_naming_service();

        // the server's leasing agent will have been registered with the
        // naming service under the server id.
        // Prefix this with the relative naming context of the Lease Agent

        String fully_qualified_name = naming_context;
        // For example, naming_context "Leases" and server_id "Bank" give the name "Leases/Bank".
        fully_qualified_name += "/";
        fully_qualified_name += server_id;

        // Resolve the agent and convert it into the real typed object
        LeaseCallback target_agent = null;

        try
        {
            // resolve_str returns a generic object reference; narrow converts it to LeaseCallback
            // so acquire_lease and lease_released can be called on it.
            target_agent = LeaseCallbackHelper.narrow(naming_service.resolve_str(fully_qualified_name));
        }
        catch (SystemException sys_ex)
        {
            m_event_log.report_message("IT_LEASE",
                           1, 
                           (short) 32,
                           LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                           new Any[0]);
            throw new CouldNotAcquireLease();
        }
        catch (CannotProceed cannot_proceed_ex)
        {
            m_event_log.report_message("IT_LEASE",
                           1, 
                           (short) 32,
                           LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                           new Any[0]);
            throw new CouldNotAcquireLease();
        }
        catch (InvalidName invalid_name_ex)
        {
            m_event_log.report_message("IT_LEASE",
                           1, 
                           (short) 32,
                           LeaseEventMessages.IT_LEASE_NAMING_SERVICE_UNREACHABLE_MSG,
                           new Any[0]);
            throw new CouldNotAcquireLease();
        }
            catch (NotFound not_found_ex)
        {
            // A missing binding gets its own message; the other three naming failures above share
            // the unreachable-service message.
            m_event_log.report_message("IT_LEASE",
                           6, 
                           (short) 32,
                           LeaseEventMessages.IT_LEASE_LEASE_AGENT_NOT_FOUND_MSG,
                           new Any[0]);
            throw new CouldNotAcquireLease();
        }

        // Stop overflow of the stack by checking the recursion flag.
        if(m_have_recursed == false)
        {
            // Now try to acquire the lease from the remote lease agent
            String temp_lease_id;
            // The flag is raised around the remote call so that a nested call on the same thread
            // takes the branch at the end of this method instead of calling acquire_lease again.
            try
            {
                m_have_recursed = true;
                temp_lease_id = target_agent.acquire_lease();
                m_have_recursed = false;
            }
            catch (CouldNotAcquireLease e)
            {
                // don't want to raise an exception here instead set the lease id
                // to temporary so that we can try a retry later on
                m_have_recursed = false;
                // A refused lease is not an error here: nothing is stored, so the next call for
                // this server tries to acquire again.
                return LeaseClientManager.IT_TEMPORARY_LEASE_ID;
            }
            catch (Exception e)
            {
                // On other failures the flag is cleared so that a later call can try again.
                m_have_recursed = false;
                m_event_log.report_message("IT_LEASE",
                                         100,
                                         (short) 16,
                                         LeaseEventMessages.IT_LEASE_LEASE_ACQUISITION_FAILURE_MSG,
                                         new Any[0]);
                throw new CouldNotAcquireLease();
            }


            // Only reached after a successful acquire_lease, so the table never holds a temporary
            // id.
            LeaseAcquiredDetails details = new LeaseAcquiredDetails();

            // Got the lease so build up the new details and add to list

            details.lease_id           = temp_lease_id;
            details.lease_agent        = target_agent;
            details.ping_time          = ping_time;

            // Created with zero permits and shared with the renewal thread through the details
            // record.
            details.termination_semaphore = new WaiterPreferenceSemaphore(0L);

            details.renewal_thread
                = new LeaseRenewalThread(m_orb_state,
                                         server_id,
                                         temp_lease_id,
                                         ping_time,
                                         target_agent,
                                         m_client_agent,
                                         details.termination_semaphore);
            
            // The thread is started and the entry stored while the monitor is held, so other
            // callers of this synchronized method see either no entry or a complete one.
            details.renewal_thread.start();
            
            m_lease_table.put(server_id, details);

            // Register
            if (m_client_agent != null)
            {
                try 
                {
                    // A failing callback is logged but does not undo the lease; the real id is
                    // still returned.
                    m_client_agent.lease_started(temp_lease_id,server_id);
                }
                catch (Exception e)
                {
                    Any[] dataArray = new Any[1];
                    dataArray[0] = m_orb_state.orb().create_any();
                    dataArray[0].insert_string("Could not call back Client Callback Object to inform lease has started");
                    m_event_log.report_message("IT_LEASE", 
                                        3,
                                        (short) 1,
                                        LeaseEventMessages.IT_LEASE_RENEWAL_THREAD_FAILURE_MSG,
                                        dataArray);
                }
            }

            return temp_lease_id;
        }

        // Nested call while acquire_lease is running: hand back the temporary id and leave the
        // flag set for the outer call to clear.
        m_have_recursed = true;
        return LeaseClientManager.IT_TEMPORARY_LEASE_ID;
    }


    /**
     * Tells the client callback, if any, and removes the server's entry. The renewal thread is not
     * touched here, and an unknown server id leaves the table as it was.
     */
    void stop_managing_lease(String server_id)
    {
        LeaseAcquiredDetails details = null;

        synchronized(this)
        {
            details = (LeaseAcquiredDetails)m_lease_table.get(server_id);

            // Register
            if (m_client_agent != null)
            {
                try 
                {
                    m_client_agent.lease_stopped(details.lease_id, server_id);
                }
                catch (Exception e)
                {
                    Any[] dataArray = new Any[1];
                    dataArray[0] = m_orb_state.orb().create_any();
                    dataArray[0].insert_string("Could not call back Client Callback Object to inform lease has stopped");
                    m_event_log.report_message("IT_LEASE", 
                                        3,
                                        (short) 1,
                                        LeaseEventMessages.IT_LEASE_RENEWAL_THREAD_FAILURE_MSG,
                                        dataArray);
                }
            }
            if (null != details)
            {
                m_lease_table.remove(server_id);
                return;
            }  
        }
    }

    /**
     * Works over a copy of the table so that entries can be removed from m_lease_table without
     * disturbing the iterator over the copied key set.
     */
    void release_all_acquired_leases()
    {       
        Hashtable temp_table = new Hashtable();
        temp_table.putAll(m_lease_table);
        Set server_id_set = temp_table.keySet();

        // Required because the do-while loop calls next() before it first checks hasNext(); on an
        // empty set next() would throw NoSuchElementException.
        if (! server_id_set.isEmpty())
        {
            Iterator server_id_iterator = server_id_set.iterator();

            do
            {
                String server_id = (String)(server_id_iterator.next());

                LeaseAcquiredDetails details = (LeaseAcquiredDetails)m_lease_table.get(server_id);
                
                try
                {
                    // A failed remote release is logged with the server id and lease id, and the
                    // loop goes on to stop the thread and remove the entry anyway.
                    details.lease_agent.lease_released(details.lease_id);
                }
                catch (SystemException e)
                {
                    Any[] dataArray = new Any[2];
                    dataArray[0] = m_orb_state.orb().create_any();
                    dataArray[0].insert_string(server_id);
                    dataArray[1] = m_orb_state.orb().create_any();
                    dataArray[1].insert_string(details.lease_id);

                    m_event_log.report_message("IT_LEASE",
                                            100,
                                            (short) 16,
                                            LeaseEventMessages.IT_LEASE_CLIENT_LEASE_RELEASE_FAILURE_MSG,
                                            dataArray);
                }
                catch (Exception e)
                {
                    Any[] dataArray = new Any[2];
                    dataArray[0] = m_orb_state.orb().create_any();
                    dataArray[0].insert_string(server_id);
                    dataArray[1] = m_orb_state.orb().create_any();
                    dataArray[1].insert_string(details.lease_id);

                    m_event_log.report_message("IT_LEASE",
                                            100,
                                            (short) 16,
                                            LeaseEventMessages.IT_LEASE_CLIENT_LEASE_RELEASE_FAILURE_MSG,
                                            dataArray);
                }


                // The flag is set before interrupt so that a renewal thread woken from a sleep or
                // wait sees it should end; a SecurityException from interrupt is ignored.
                details.renewal_thread.m_should_terminate = true;
                try 
                {
                    details.renewal_thread.interrupt();  
                }
                catch(java.lang.SecurityException se)
                {

                }

                m_lease_table.remove(server_id);
            }
            while (server_id_iterator.hasNext()); 
    }
        // Logs the table after the loop, which then normally reports "no client leases held".
        dump_acquired_leases();
    }

    /**
     * Not synchronized; reads the Hashtable directly and returns IT_TEMPORARY_LEASE_ID when the
     * server has no entry.
     */
    public String lease_id_from_server_id(String server_id)
    {
        LeaseAcquiredDetails details = (LeaseAcquiredDetails)m_lease_table.get(server_id);

        if (null == details)
        {
            // this is a signal to say that no lease currently exists
            // for this server
            return LeaseClientManager.IT_TEMPORARY_LEASE_ID;
        }
        else
        {
            return details.lease_id;
        }
    }


    public boolean have_already_acquired_lease(String server_id)
    {
        return m_lease_table.containsKey(server_id);
    }

    /**
     * Logs the current table as one string. With no entries the text is "no client leases held".
     * Otherwise each entry adds a line separator and then text such as "Server ID: Bank, Lease ID:
     * L1". Iteration is over a copy, so the order follows Hashtable key order.
     */
    public void dump_acquired_leases()
    {
        StringBuffer lease_list_buffer = new StringBuffer(100);

        if (0 == m_lease_table.size())
        {
            lease_list_buffer.append("no client leases held");
        }
        else
        {
        	String line_separator = System.getProperty("line.separator");
        	
            Hashtable temp_table = new Hashtable();
            temp_table.putAll(m_lease_table);

            Set server_id_set = temp_table.keySet();

            if ( !server_id_set.isEmpty() )
            {
                Iterator server_id_iterator = server_id_set.iterator();

                do
                {
                    String server_id = (String)(server_id_iterator.next());

                    LeaseAcquiredDetails details = (LeaseAcquiredDetails)temp_table.get(server_id);
                    if (null != details)
                    {   
                        lease_list_buffer.append(line_separator);
                        lease_list_buffer.append("Server ID: ");
                        lease_list_buffer.append(server_id);
                        lease_list_buffer.append(", Lease ID: ");
                        lease_list_buffer.append(details.lease_id);                    
                    }
                }
                while (server_id_iterator.hasNext()); 
            }
        }

        // log message now
        Any[] data_array = new Any[1];
        // The whole list goes into a single Any as the message's only data item.
        data_array[0] = m_orb_state.orb().create_any();
        data_array[0].insert_string(lease_list_buffer.toString());

        m_event_log.report_message("IT_LEASE",
                                    200,
                                    (short) 1,
                                    LeaseEventMessages.IT_LEASE_CLIENT_LEASES_UPDATED_MSG,
                                    data_array);
    }
}
