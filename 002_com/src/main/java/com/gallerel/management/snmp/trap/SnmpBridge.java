/*
 * Connects the SNMP trap plugin to the ORB services and the management service. init resolves the
 * event log, then the configuration service, parses the manager list into an SnmpPeer array, and
 * then activates a MgmtServiceListener on the root POA and registers it as the "SNMPFilter"
 * listener; each stage runs only if the one before it succeeded. reportMessage is the shared way
 * to write plugin events to the event log, and it does nothing until the event log reference is
 * set. getPeerList and getDomainName return null until init has reached the matching stage, and
 * stop undoes the listener registration and clears the references.
 */
package com.gallerel.management.snmp.trap;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.poa.POAImpl;
import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.service.server.ManagementUtil;
import com.gallerel.management.snmp.stack.SnmpIPAddress;
import com.gallerel.management.snmp.stack.SnmpInt32;
import com.gallerel.management.snmp.stack.SnmpObjectID;
import com.gallerel.management.snmp.stack.SnmpOctetString;
import com.gallerel.management.snmp.stack.SnmpPeer;
import com.gallerel.management.snmp.stack.SnmpTimeTicks;
import com.gallerel.management.snmp.stack.SnmpUtil;
import com.gallerel.management.snmp.stack.SnmpVarBind;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * SnmpBridge class used to initialize and setup the plugin.
 *
 */
class SnmpBridge
{
    /** The Event Log subsystem name*/
    public static final String EVENT_LOG_SUBSYSTEM_NAME = "IT_MGMT_SNMP";

    private static final String FILTER_NAME = "SNMPFilter";
    private static final String MANAGER_KEY = "snmp_trap:manager_list";

    /**
     * Create an instance with the root poa and the ManagementService
     * @param rootPOA reference
     * @param ms reference
     */
    SnmpBridge(POA rootPOA, ManagementService ms)
    {
        m_rootPOA = (POAImpl) rootPOA;
        m_mgmtService = ms;
    }

    /**
     * Initialize and activate the Snmp Management workflow
     * @return boolean representing successful completion
     */
    boolean init()
    {
        // The flag carries success from stage to stage; a false result at any point skips the
        // later setup blocks and the INIT_COMPLETE report.
        boolean rc = true;

        // instantiate the SNMP stack types up front
        SnmpOctetString utcTimeStamp = new SnmpOctetString();
        SnmpVarBind vb = new SnmpVarBind();
        SnmpObjectID oidTemp = new SnmpObjectID();
        SnmpTimeTicks timeTicksTemp = new SnmpTimeTicks();
        String trapOID = ".1.3.6.1.6.3.1.1.4.1.0";
        String eventOID = MibOidDB.EVENT_ID[0];
        SnmpInt32 sevTemp = new SnmpInt32(1);
        SnmpIPAddress ipAddressTemp = new SnmpIPAddress();
        int oidLength=10;
        int[] oidSource = new int[oidLength];
        int[] oidResult = new int[oidLength];
        SnmpUtil.copy(oidSource,0,oidResult,0,oidLength);

        try
        {
            // Get the Event Log reference
            m_orb = m_rootPOA.get_orb();
            // An exception thrown here, or anywhere else in this try block outside the inner
            // catches, skips to the outer catch, which prints the stack trace and returns false
            // without reporting an event.
            org.omg.CORBA.Object eventLogObj = m_orb.resolve_initial_references("IT_EventLog");
            try
            {
                // A failed narrow is turned into a null reference so that the check below handles
                // both a failed narrow and a null result.
                m_eventLog = EventLogHelper.narrow(eventLogObj);
            }
            catch(Exception e)
            {
                Util.traceException(e);
                m_eventLog = null;
            }

            // if ref is still invalid, terminate
            if (m_eventLog == null)
            {
                rc = false;
                // reportMessage returns at once while m_eventLog is null, so this event does not
                // reach the log.
                reportMessage(SnmpEvents.INIT_FAILURE, new Object[] {"Failed to resolve initial reference : IT_EventLog"});
            }

            // The configuration service is looked up only once the event log is resolved; if it
            // was skipped, m_config keeps its null starting value and the next check also sets rc
            // to false.
            if (rc)
            {
                // get a reference to the configuration service
                try
                {
                    // Get the config reference
                    org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_Configuration");
                    m_config = ConfigurationHelper.narrow(obj);
                }
                catch(Exception e)
                {
                    Util.traceException(e);
                    m_config = null;
                }
            }

            // if ref is still invalid, terminate
            if (m_config == null)
            {
                rc = false;
                reportMessage(SnmpEvents.INIT_FAILURE, new Object[] {"Failed to resolve initial reference : IT_Configuation" });
            }
            else
            {
                // getConfig returns true even when no entry parses into a peer, so init can go on
                // with a null peer list.
                rc = getConfig();
            }

            // setup the management service listener
            if (rc)
            {
                m_serverInfo = m_mgmtService.server_information();
                // Cached here so that getDomainName returns it after a successful init.
                m_domain = m_serverInfo.default_domain();
                m_listener = new MgmtServiceListener(this);

                if (m_listener == null)
                {
                    rc = false;
                    reportMessage(SnmpEvents.INIT_FAILURE, new Object[]{ "Failed to create ManagementService Listener servant"});
                }
                else
                {
                    // The listener's own init result decides whether activation and registration
                    // go ahead.
                    rc = m_listener.init();
                }
            }

            if (rc)
            {
                // activate the management service listener instance.
                byte[] listenerOid = FILTER_NAME.getBytes();
                // The object id is the bytes of FILTER_NAME, and _this on the next line relies on
                // this activation having happened first; stop later looks the id up again with
                // servant_to_id.
                m_rootPOA.activate_object_with_id(listenerOid, m_listener);
                m_listenerServant = m_listener._this();

                // The POA manager is activated before the listener reference is handed to the
                // server information object.
                m_rootPOA.the_POAManager().activate();

                // The listener is registered under the same FILTER_NAME that the two filter
                // setting calls and unregister_listener in stop use as their key.
                m_serverInfo.register_listener(FILTER_NAME, m_listenerServant);
                m_serverInfo.set_filter_threshold(FILTER_NAME, (short)3);
                m_serverInfo.set_default_event_severity(FILTER_NAME, (short)2);
            }
        }
        catch( Exception e)
        {
            e.printStackTrace();
            rc = false;
        }

        if (rc)
        {
            // INIT_COMPLETE takes no parameters, so null is passed.
            reportMessage(SnmpEvents.INIT_COMPLETE, null);
        }

        return rc;
    }

    /**
     * Stop the plugin and perform all clean-up code.
     */
    void stop()
    {
        // Steps run in order: stop the listener, unregister it by name, then deactivate the
        // servant; an exception at any step skips the rest, but the finally block still clears the
        // references.
        try
        {
            // remove listener
            m_listener.stop();
            m_serverInfo.unregister_listener(FILTER_NAME);

            // unregister management service event listener servant
            byte[] oid = m_rootPOA.servant_to_id(m_listener);
            m_rootPOA.deactivate_object(oid);
        }
        catch(ManagementException eMgmtExc)
        {
            Util.traceException(eMgmtExc);
            reportMessage(SnmpEvents.TERMINATION_INCOMPLETE, new Object[] { "JMXRemote.ManagementException caught during listener unregistration"});
        }
        catch(Exception e)
        {
            Util.traceException(e);
            reportMessage(SnmpEvents.TERMINATION_INCOMPLETE, new Object[] { "System exception caught during termination"});
        }
        finally
        {
            // cleanup
            m_listenerServant = null;
            m_listener = null;
            m_peerList = null;
            m_serverInfo = null;
            m_mgmtService = null;
            m_eventLog = null;
            // After this, reportMessage returns without logging because m_eventLog is null; m_orb,
            // m_config, m_domain and m_config are left as they were.
            m_rootPOA = null;
        }
    }

    /**
     * Return the default domain name
     * @return String the domain name
     */
    String getDomainName()
    {
        return m_domain;
    }

    /**
     * Returns a list of SnmpPeer entries
     * @return array of SnmpPeer
     */
    SnmpPeer[] getPeerList()
    {
        // Null if getConfig never ran, failed, or produced no valid peer; SnmpAgent checks for
        // null before using it.
        return m_peerList;
    }

    /**
     * Get the configuration information
     * @return boolean true if configuration info correctly retrieved
     */
    private boolean getConfig()
    {
        boolean rc = true;

        ConfigListHolder configList = new ConfigListHolder();
        try
        {
            // The boolean returned by get_list becomes the result; false means no manager list is
            // processed and init stops at this stage.
            rc = m_config.get_list(MANAGER_KEY, configList);
        }
        catch(TypeMismatch e1)
        {
            rc = false;
            Util.traceException(e1);
            reportMessage(SnmpEvents.CONFIG_INCOMPLETE,
                new Object[]{ MANAGER_KEY, "no SNMP traps will be sent"});
        }
        catch(Exception eConfig)
        {
            rc = false;
            reportMessage(SnmpEvents.CONFIG_INCOMPLETE,
                new Object[]{ MANAGER_KEY, "no SNMP traps will be sent"});
        }

        // process configuration manager list
        if (rc)
        {
            ArrayList peerList = new ArrayList();
            // Each entry must split on ':' into exactly four tokens, for example
            // "mgr:162:public:1" gives host mgr, port 162, community public and version 1.
            // StringTokenizer skips empty tokens, so "mgr::public:1" has three tokens and is
            // rejected, and so is any host string that itself contains colons.
            for(int m=0; m<configList.value.length; m++)
            {
                String tabString=":";
                StringTokenizer st=new StringTokenizer(configList.value[m],tabString);

                // Format of configuration string has to be exactly as follows:
                // <hostname>:<port>:<community_string>:<version>
                if(st.countTokens()!=4)
                {
                    reportMessage(SnmpEvents.CONFIG_INVALID,
                        new Object[]{ configList.value[m], "configuration entry ignored"});
                }
                else
                {
                    // resolve host address
                    InetAddress host;
                    try
                    {
                        // The host name is resolved when the configuration is read; a failure
                        // drops only this entry.
                        host=InetAddress.getByName(st.nextToken());
                    }
                    catch(UnknownHostException ex)
                    {
                        reportMessage(SnmpEvents.CONFIG_INVALID,
                            new Object[]{ configList.value[m], "unknown host"});
                        host=null;
                    }

                    if(host != null)
                    {
                        // A non-numeric port or version throws NumberFormatException and drops
                        // only this entry; rejected entries never change the returned result.
                        try
                        {
                            // resolve port value.
                            int port=Integer.parseInt(st.nextToken());
                            String community = st.nextToken();

                            // resolve version and create snmp peer.
                            int version=Integer.parseInt(st.nextToken());
                            peerList.add(new SnmpPeer(host,port,community,version));
                        }
                        catch(NumberFormatException ex)
                        {
                            reportMessage(SnmpEvents.CONFIG_INVALID,
                                new Object[]{ configList.value[m], "configuration entry ignored"});
                        }
                    }
                }
            }

            // copy peer data into the m_peer array
            if(peerList.size() > 0)
            {
                // The array is allocated only when at least one entry parsed, so an all-invalid
                // list leaves m_peerList null rather than empty.
                m_peerList = new SnmpPeer[peerList.size()];
                for (int k=0; k<peerList.size(); k++)
                {
                    m_peerList[k] = new SnmpPeer((SnmpPeer)peerList.get(k));
                }
            }

            peerList = null;
        }
        return rc;
    }


    /**
     * Invoke the event logging service to report a text description.
     * @param eventId the event identifier
     * @param parameters to resolve in the message string
     */
    void reportMessage(int eventId, Object[] parameters)
    {
        // Events reported before the event log is resolved, or after stop, are dropped without
        // error.
        if (m_eventLog == null)
            return;

        // Priority and message template come from SnmpEvents, e.g. TRAP_SEND_FAILURE gives
        // priority 16 and "Failed to send trap to %0: %1", whose placeholders take the converted
        // parameters in order.
        short priority = SnmpEvents.priorityOf(eventId);
        String description = SnmpEvents.descriptionOf(eventId);
        Any[] anyArray = ManagementUtil.toAnyArray(parameters, m_orb);
        m_eventLog.report_message(EVENT_LOG_SUBSYSTEM_NAME, eventId,
                        priority, description, anyArray);
    }

    /////////////////////////////////////////////////
    // Private variables
    /////////////////////////////////////////////////
    private POAImpl m_rootPOA = null;
    /**
     * Set in init and needed by reportMessage to convert its parameters into Any values.
     */
    private ORB m_orb = null;
    private Configuration       m_config = null;
    private EventLog            m_eventLog = null;
    private ManagementService   m_mgmtService = null;
    private Information         m_serverInfo = null;
    private MgmtServiceListener m_listener = null;
    private EventListener       m_listenerServant = null;
    private String              m_domain = null;
    private SnmpPeer            m_peerList[] = null;

} // SnmpBridge
