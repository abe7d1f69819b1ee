/*
 * Background thread that periodically tells the server lease manager to check for expired leases.
 * It waits on the termination semaphore for up to the reap time on each pass, and stops when the
 * semaphore is obtained or the thread is interrupted.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.common.concurrency.WaiterPreferenceSemaphore;

class LeaseReaper extends Thread
{
    LeaseServerManager m_server_manager;

    WaiterPreferenceSemaphore m_termination_semaphore;

    int m_reap_time;

    LeaseReaper(LeasePerORBState state, 
                WaiterPreferenceSemaphore terminate_siganl)
    {
        m_reap_time = state.get_reap_time();
        m_server_manager = state.get_server_lease_mgr();
        m_termination_semaphore = terminate_siganl;
    }


    public void run()
    {
        boolean running = true;
        while (running)
        {
            try
            {
                // A true result from attempt means termination was signalled. A false result,
                // after waiting m_reap_time ms, leads to an expiry check.
                running = !m_termination_semaphore.attempt(m_reap_time);
            }
            catch (InterruptedException ex)
            {
                running = false;
            }
            
            if (running)
            {
                m_server_manager.check_for_lease_expirations();
            }
        }
    }

}
