/*
 * Holds the transaction service state for one application ORB and drives its set-up and shutdown.
 * The constructor resolves the event log and reads the log filter. When configured, it also starts
 * a separate internal ORB. init_complete then resolves the Current, builds a factory POA with
 * user-assigned ids, activates the factory servant, publishes it as an initial reference on the
 * application ORB and creates the timeout manager. The register, factory, timeout manager and
 * optional management objects are shared through package accessors. shutdown_server rolls back
 * live transactions, shutdown_client drops the service objects and stops the internal ORB, and
 * shutdown_complete drops the event log.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_OTS_Management.Management;
import com.gallerel.corba.IT_OTS_Management.ManagementHelper;
import com.gallerel.corba.IT_OTS_TransactionService.TransactionService;
import com.gallerel.corba.OrbixWeb;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;
import org.omg.CosTransactions.OTSPolicyValueHelper;
import org.omg.CosTransactions.TransactionFactory;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;

public class OTSLitePerORBState extends org.omg.CORBA.LocalObject
				                   implements PerORBState {
    final byte[] application_id()
    {
	// Returns the stored array itself rather than a copy, so callers share the two bytes set in
	// the constructor and must not change them.
	return m_app_address;
    }

    final ORB application_orb()
    {
	return m_application_orb;
    }

    final OTSLiteConfiguration config()
    {
	return m_config;
    }

    private void create_transaction_factory_poa()
    {
        // Hosts the POA on the internal ORB when one exists and otherwise on the application ORB,
        // the same choice internal_orb() makes.
        ORB orb = m_internal_orb;

        if (orb == null) {
            orb = m_application_orb;
        }

        POA root_poa;

        try {
            org.omg.CORBA.Object obj_ref = orb.resolve_initial_references("RootPOA");
            root_poa = POAHelper.narrow(obj_ref);
        } catch (InvalidName in) {
            // Without a root POA the service cannot start, so the failure surfaces as an
            // INITIALIZE system exception.
            throw new org.omg.CORBA.INITIALIZE(in.toString());
        }

        Policy[] policies;

        try {
            // Both branches ask for USER_ID because the factory servant is activated under a fixed
            // object id; the first branch also adds a second policy built from a short held in an
            // Any.
            if (config().support_ots_v11()) {
                policies = new Policy[2];
                policies[0] =
                        root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
                Any transaction_policy = orb.create_any();
                OTSPolicyValueHelper.insert(transaction_policy,(short)3);
                policies[1] = orb.create_policy(56, transaction_policy);
            }
            else {
                policies = new Policy[1];
                policies[0] =
                        root_poa.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
            }
        }
        catch (PolicyError pe) {
            // Each checked policy or adapter error in this method is rethrown as the unchecked
            // INTERNAL system exception.
            throw new org.omg.CORBA.INTERNAL(pe.toString());
        }
        
        try {
        
            POAManager mgr = null;
            // With an internal ORB the new POA shares the root POA's manager; with a null manager
            // the POA standard has create_POA make a fresh one, and either is activated below.
            if (m_internal_orb != null)
                mgr = root_poa.the_POAManager();
            
            m_transaction_factory_poa = root_poa.create_POA("it_ots_lite_transaction_factory_poa",
                                                            mgr,
                                                            policies);

            mgr = m_transaction_factory_poa.the_POAManager();
            // A new manager starts in the holding state, so requests to the factory would queue
            // until this call.
            mgr.activate();

        }
        catch (AdapterAlreadyExists aae) {
            throw new org.omg.CORBA.INTERNAL(aae.toString());
        }
        catch (InvalidPolicy ip) {
            throw new org.omg.CORBA.INTERNAL(ip.toString());
        }
        catch (AdapterInactive ai) {
            throw new org.omg.CORBA.INTERNAL(ai.toString());
        }
    }

    /**
     * Lazily resolves TransactionCurrent from internal_orb() once and caches it; the lock means
     * concurrent first calls resolve it only once, and a missing reference becomes INTERNAL.
     */
    final synchronized Current current()
    {
        if (m_current == null) {
            try {
                org.omg.CORBA.Object obj_ref = internal_orb().resolve_initial_references("TransactionCurrent");
                m_current = CurrentHelper.narrow(obj_ref);
            }
            catch (InvalidName ex) {
                throw new org.omg.CORBA.INTERNAL(ex.toString());
            }
        }
        
        return m_current;
    }

    final EventLog event_log()
    {
        return m_event_log;
    }

    public boolean in_invocation_context()
    {
	return false;
    }

    /**
     * Order matters: the POA must exist before the factory servant that activates in it, the
     * register must exist before it is handed to that servant, and the timeout manager must exist
     * before any OTSLiteTimeout is built, since that constructor inserts itself into it.
     */
    public void init_complete()
    {
        // Activate the singular CosTransactions::Current instance
        current();

	create_transaction_factory_poa();
        m_transaction_register = new OTSLiteTransactionRegister();

	m_transaction_factory_servant = 
            new OTSLiteTransactionFactoryImpl(m_transaction_factory_poa, this, m_transaction_register);

	TransactionFactory transaction_factory =
            m_transaction_factory_servant.activate();
	
	// Clients of the application ORB find the factory under the configured name, even when its POA
	// lives on the internal ORB.
	OrbixWeb.ORB(m_application_orb).it_register_initial_reference(
				    m_config.transaction_factory_name(),
				    transaction_factory, true);

        m_timeout_manager = new OTSLiteTimeoutManager(this);

        // Management is optional: if OTSManagement cannot be resolved, the empty catch leaves both
        // the manager and the transaction service null, and create checks manager() for null.
        try {
            org.omg.CORBA.Object objref = internal_orb().resolve_initial_references("OTSManagement");
            m_manager = ManagementHelper.narrow(objref);
	    m_transaction_service = m_transaction_factory_servant.create_transaction_service(this);
	    m_transaction_service.manage_service();
        }
        catch (InvalidName n) { }
    }

    /**
     * Prefers the internal ORB and falls back to the application ORB when none was started.
     */
    final ORB internal_orb()
    {
	ORB result = m_application_orb;
	if (m_internal_orb != null) {
	    result = m_internal_orb;
	}

	return result;
    }

    final boolean logging(int level)
    {
        // Tests the requested bits against the mask read in the constructor; for example, mask 3
        // with level 1 gives true, and mask 2 with level 1 gives false.
        return (m_log_mask & level) != 0;
    }

    final OTSLiteTimeoutManager timeout_manager()
    {
	return m_timeout_manager;
    }

    final Management manager()
    {
        return m_manager;
    }

    final TransactionService transaction_service() {
        return m_transaction_service;
    }
    
    final OTSLiteTransactionRegister transaction_register()
    {
	return m_transaction_register;
    }

    /**
     * Deactivation errors are swallowed so the remaining references are still dropped and the
     * internal ORB is still shut down.
     */
    public void shutdown_client()
    {
	m_transaction_register = null;
	try {
	m_transaction_factory_servant.deactivate();
	}
	catch ( org.omg.CORBA.SystemException e ) { }
	m_transaction_factory_poa = null;
	m_timeout_manager = null;
        m_transaction_service = null;
	m_manager = null;

	if ( m_internal_orb != null ) {
	    // Passing true waits for requests in progress to complete before returning.
	    m_internal_orb.shutdown(true);
	    m_internal_orb= null;
	}
    }

    public void shutdown_complete()
    {
        m_event_log = null;
    }

    /**
     * Rolls back every transaction the register reports as active and ignores each exception, so
     * one failed rollback does not stop the rest. It needs the register built by init_complete and
     * not yet cleared by shutdown_client.
     */
    public void shutdown_server()
    {
        org.omg.CosTransactions.Control[] transactions =
            m_transaction_register.active_transactions();

        if ( transactions != null ) {
            for ( int i=0 ; i<transactions.length ; i++ ) {
                try {
                    org.omg.CosTransactions.Terminator term = transactions[i].get_terminator();
                    // A control may yield no terminator, in which case that transaction is
                    // skipped.
                    if ( term != null )
                        term.rollback();
                }
                catch (Exception e) { }
            }
        }
    }

    /**
     * Fails with INITIALIZE when the ORB has no IT_EventLog reference, since the log filter is
     * read from it below.
     */
    public OTSLitePerORBState(ORB orb)
    {
	m_application_orb = orb;
	m_config = new OTSLiteConfiguration(orb);
	m_current = null;

         try {
            org.omg.CORBA.Object obj_ref = orb.resolve_initial_references( "IT_EventLog" );
            m_event_log = EventLogHelper.narrow(obj_ref);
        } catch ( InvalidName n ) {
            throw new org.omg.CORBA.INITIALIZE( n.toString() );
        }

	// The internal ORB gets the fixed ORB id the plug-in recognises and skips, so initialising it
	// does not build a second per-ORB state. Domain settings are copied only when non-empty.
	if (m_config.use_internal_orb()) {
            Vector<String> v = new Vector<String>();
	    v.add(new String("-ORBid"));
	    v.add(OTSLiteConfiguration.smf_ots_lite_orb_id());
	    v.add(new String("-ORBname"));
	    v.add(m_config.internal_orb_name());

	    if (!m_config.application_orb_domain_dir().equals("")) {
		v.add(new String("-ORBconfig_domains_dir"));
		v.add(m_config.application_orb_domain_dir());
	    }

	    if (!m_config.application_orb_domain_name().equals("")) {
		v.add (new String("-ORBdomain_name"));
 		v.add(m_config.application_orb_domain_name());
	    }

	    String[] args = new String[v.size()];
	    v.toArray(args);
            m_internal_orb =  ORB.init(args, null);
        }

        // Only messages whose level bits appear in this mask are reported; see logging().
        m_log_mask = m_event_log.get_filter("IT_OTS_LITE");

        m_app_address = new byte[2];
        m_app_address[0] = (byte)'I';
        m_app_address[1] = (byte)'T';
    }

    private ORB m_application_orb;
    /**
     * Null unless the configuration asks for an internal ORB; shutdown_client resets it after
     * shutting it down.
     */
    private ORB m_internal_orb;
    private POA m_transaction_factory_poa;
    private Current m_current;
    /**
     * Set in init_complete; the servant, timeout manager and register are null before it and after
     * shutdown_client.
     */
    private OTSLiteTransactionFactoryImpl m_transaction_factory_servant;
    private OTSLiteTimeoutManager m_timeout_manager;
    private OTSLiteConfiguration m_config;
    private OTSLiteTransactionRegister m_transaction_register;
    private byte[] m_app_address;
    private EventLog m_event_log;
    private int m_log_mask;

    /**
     * Both stay null when OTSManagement cannot be resolved during init_complete.
     */
    private Management m_manager;
    private TransactionService m_transaction_service;
}
