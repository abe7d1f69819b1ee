package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Security.ReplicatedServerPOA;
import com.gallerel.corba.IT_Security.SecReplicationException;
import com.gallerel.isf.plugins.server.ISFServerImpl;
import com.gallerel.isf.service.server.ReplicationService;
import com.gallerel.security.common.ReplicationException;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.SecurityLevel2.Current;

/**
 * Implementation for the ISF/IS2 Replicated Server
 * Performs replication of ISF Server only.
 */



public class ReplicatedServerImpl extends ReplicatedServerPOA
{
    /**
    * The local copy of the event log reference used by log_message routines
    **/
    private EventLog m_log;

    /**
    * The log event subsystem filter
    **/
    private int                     m_subsystem_filter = 0;

    /**
    * An orb reference used to create the event log parameters
    **/
    private ORB                    m_orb;

    /**
    * A reference to the replication service running inside the ISF Server;
    * used to pass on calls from the ISF/IS2 Replication service.
    **/
    private ReplicationService                    m_repl_service;

    /**
     * This checker is used to verify the peer's certificate credentials
     */
    private ServerChainCheckerImpl m_server_chain_checker;

    /**
     * Current object used to obtain credentials 
     */
    private Current m_sec_current;

    /**
     * Shared empty Any vector
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];    

    /**
    * Constructor
    **/
    public ReplicatedServerImpl(ORB orb, EventLog log_ref)
    {
        m_log = log_ref;
        m_orb = orb;

        m_server_chain_checker = new ServerChainCheckerImpl(m_orb);
        
        // The filter bitmask is read once at construction, so later filter changes are not seen.
        m_subsystem_filter = m_log.get_filter("IT_SECURITY");

        // May be null, in which case replicate succeeds silently after the peer check.
        m_repl_service = (ReplicationService)
        ISFServerImpl.getInstance().getService(ReplicationService.SERVICE_TYPE);

        try
        {
           
           // Any failure here, including a failed cast, aborts construction with INTERNAL.
           m_sec_current = (Current)
              m_orb.resolve_initial_references("SecurityCurrent");
           
        }
        catch (Exception e)
        {
          throw new INTERNAL("Security Server not started : SecurityCurrent could not be resolved");
        }
        
    }

    /**
    * Replicates the passed in data to other deployments.
    **/
    public void replicate(String data) throws SecReplicationException
    {
      // The single-argument form always checks the peer certificate chain.
      replicate(data, false);
    }

    
    /**
     * Replicates the passed in data; when skip_chain_check is true the
     * peer certificate credentials are not checked.
      */
    public void replicate(String data, boolean skip_chain_check)
	throws SecReplicationException
    {
        // Throw an exception if the peers certificate credentials are rejected in the normal case
        if(skip_chain_check == false)
        {
           // The check runs before any replication, so a rejected peer causes nothing to be
           // replicated.
           if (!m_server_chain_checker.checkPeerCertCredentials(m_sec_current))
           {
              throw new SecReplicationException("Replication failure peer certificate credentials invalid", 
                                                0);
           }
        }
        try
        {
            if(m_repl_service != null)
            {
                m_repl_service.replicate(data);
            }
        }
        catch(ReplicationException e)
        {
            // Logged only if the severity bit passes the filter, then rethrown with error code 0.
            log_message(204,
                        (short) 32,
                        SecurityMessages.REPLICATION_FAILED, new String[] {e.getMessage()} );
            String errorText = "Replication failure " + e.getMessage();
            throw new SecReplicationException(errorText, 0);
        }
    }

    /**
    * Bulk replication is not implemented.
    **/
    public void bulk_replicate(byte[] data) throws SecReplicationException
    {
        throw new NO_IMPLEMENT();
    }


    /**
    * Reports the version of the service being run
    **/
    public String service_id()
    {
        return("ISF_ReplicatedServer-1.0");
    }

    // Private methods to assist getting data into the Orbix Event Log; only for internal Security use.
    // -------------------------------------------------

    /**
    * Generates a new log message with the identifiers given by msg_id..
    *
    * @param msg_id The message identifier -- see SecurityMessages.java
    * @param msg_sev The message severity; see SecurityMessages.java
    * @param default_msg The default message text; see SecurityMessages.java
    */
    protected final void log_message(int msg_id, short msg_sev, String default_msg)
    {
        // Only generate messages if we are allowed to
        if((m_subsystem_filter & msg_sev) == 0)
        {
            return;
        }

        m_log.report_message("IT_SECURITY",
                             msg_id,
                             msg_sev,
                             default_msg,
                             NO_EVENT_PARAMS);

    }

   /**
    * Generates a new log message with the identifiers given by msg_id..
    *
    * @param msg_id The message identifier -- see SecurityMessages.java
    * @param msg_sev The message severity; see SecurityMessages.java
    * @param default_msg The default message text; see SecurityMessages.java
    * @param args The message arguments
    */
     protected final void  log_message(int msg_id, short msg_sev, String default_msg, String args[])
      {
           // Only generate messages if we are allowed to
           if((m_subsystem_filter & msg_sev) == 0)
           {
               return;
           }

           // One string Any per argument, in order. An empty args array gives an empty parameter
           // list.
           Any[] params = new Any[args.length];

           for(int i = 0; i < args.length; i++)
           {
               params[i] = m_orb.create_any();
               params[i].insert_string(args[i]);
           }

           m_log.report_message("IT_SECURITY", msg_id,msg_sev , default_msg, params );
           
    }
}
