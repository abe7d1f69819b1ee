/*
 * Keeps the JTA manager's per-ORB state and drives its startup. The constructor only records the
 * ORB and loads JTAManagerConfiguration. init_complete then, in order, picks the ORB used
 * internally, resolves the event log and TransactionCurrent, reads the log filter mask, builds the
 * POA tree, installs a JTAResourceImpl as the resource POA's default servant, creates the
 * JTAResourceManager and registers a JTATransactionManagerImpl as the "TransactionManager" initial
 * reference. The ots_logging helpers report under "IT_JTA" only when the mask enables the level,
 * and the shutdown methods drop the held references.
 */
package com.gallerel.transaction.manager;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.transaction.common.JTAEventMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CosTransactions.Current;
import org.omg.CosTransactions.CurrentHelper;
import org.omg.CosTransactions.OTSPolicyValueHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

public class JTAManagerPerORBState extends LocalObject implements PerORBState
{
    public JTAManagerPerORBState(ORB orb)
    {
    	// Stored in a static field, so every instance shares it and the most recently constructed
    	// instance wins.
    	m_containing_orb = orb;
    	m_orb = orb;
        
        // load the JTA manager configuration
        m_config = new JTAManagerConfiguration(m_orb);
        
        // Current stays null until init_complete resolves TransactionCurrent.
        m_current = null;        
    }

    public final JTAManagerConfiguration config()
    {
        return m_config;
    }

    /**
     * Static, so callers need no instance; returns null before any instance has been constructed.
     */
    public static final ORB containing_orb()
    {
        return m_containing_orb;
    }

    /**
     * Must run after init_complete has chosen the internal ORB, because the root POA comes from
     * that ORB. Builds a namespace POA under the root with two children, transient and resource,
     * that share the namespace POA's manager, so the single activate() at the end starts
     * dispatching for all three. Every POA creation failure is passed to ots_logging1 with entry
     * 225 and rethrown as INTERNAL.
     */
    private void create_jta_poas()
    {
        //
        // get the root poa
        //

        POA root_poa;

        try {
            // This is m_orb itself unless use_internal_orb selected a separate ORB.
            org.omg.CORBA.Object object = jta_internal_orb().resolve_initial_references("RootPOA");
            root_poa = POAHelper.narrow(object);
        } catch (InvalidName in) {
            ots_logging1 ((short) 1, 223, JTAEventMessages.DEPENDENT_PLUGIN_NOT_LOADED_MSG, in.toString());
            throw new INITIALIZE(
                        1230245440,
                        CompletionStatus.COMPLETED_YES);
        }

        //
        // create the namespace POA, a POA for synchronisation objects and one for resources
        //

        Policy [] null_policies = {};
        Policy [] transient_policies = new Policy[2];

        try {
            //
            // first the parent POA
            //

            m_namespace_poa = root_poa.create_POA(
                    config().jta_poa_namespace(),
                    null,
                    null_policies);

            // Passing null for the manager above gives the namespace POA its own POAManager; the
            // children reuse it instead of getting their own.
            POAManager mgr = m_namespace_poa.the_POAManager();
            //
            // define the policies for the transient servants of the JTA POA
            //
            transient_policies[0] = root_poa.create_implicit_activation_policy (
                    ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION);

            Any tx_policy_val = m_orb.create_any();
            // The OTS policy value travels in an Any because create_policy takes its value in that
            // form.
            OTSPolicyValueHelper.insert(tx_policy_val, (short) 0);

            transient_policies[1] =
                m_orb.create_policy(46,
                                               tx_policy_val);

            // the poa for the synchronisation objects
            //
            m_transient_poa = m_namespace_poa.create_POA(
                    m_transient_poa_name,
                    mgr,
                    transient_policies);

            //
            // define the policies for all other resource servants of the JTA POA
            //

            Policy[] resource_policies;

            // Both branches give the resource POA USER_ID, MULTIPLE_ID, NON_RETAIN and
            // USE_DEFAULT_SERVANT, so every request reaches the one servant set in init_complete
            // and the object id identifies the resource. With recovery on, a PERSISTENT lifespan
            // is added so references survive a server restart; otherwise the POA default,
            // TRANSIENT, applies.
            if (config().recovery_enabled())
            {
                resource_policies = new Policy[5];

                resource_policies[0] = root_poa.create_id_uniqueness_policy(
                        IdUniquenessPolicyValue.MULTIPLE_ID);

                resource_policies[1] = root_poa.create_id_assignment_policy(
                        IdAssignmentPolicyValue.USER_ID);

                resource_policies[2] = root_poa.create_servant_retention_policy(
                        ServantRetentionPolicyValue.NON_RETAIN);

                resource_policies[3] = root_poa.create_request_processing_policy(
                        RequestProcessingPolicyValue.USE_DEFAULT_SERVANT);

                resource_policies[4] = root_poa.create_lifespan_policy(
                        LifespanPolicyValue.PERSISTENT);
            }
            else
            {
                resource_policies = new Policy[4];
                resource_policies[0] = root_poa.create_id_uniqueness_policy(
                        IdUniquenessPolicyValue.MULTIPLE_ID);
                resource_policies[1] = root_poa.create_id_assignment_policy(
                        IdAssignmentPolicyValue.USER_ID);
                resource_policies[2] = root_poa.create_servant_retention_policy(
                        ServantRetentionPolicyValue.NON_RETAIN);
                resource_policies[3] = root_poa.create_request_processing_policy(
                        RequestProcessingPolicyValue.USE_DEFAULT_SERVANT);
            }

            //
            // the poa for the resource objects
            //

            m_resource_poa = m_namespace_poa.create_POA(
                    config().recoverable_resource_poa_name(),
                    mgr,
                    resource_policies);

            //
            // activate the poa manager
            //

            mgr.activate();
        }
        catch (AdapterAlreadyExists aae) {
            ots_logging1 ((short) 1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, aae.toString());
            throw new INTERNAL(
                        1230245440,
                        CompletionStatus.COMPLETED_YES);
        }
        catch (PolicyError pe) {
            ots_logging1 ((short) 1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, pe.toString());
            throw new INTERNAL(
                        1230245440,
                        CompletionStatus.COMPLETED_YES);
        }
        catch (InvalidPolicy ip) {
            ots_logging1 ((short) 1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, ip.toString());
            throw new INTERNAL(
                        1230245440,
                        CompletionStatus.COMPLETED_YES);
        }
        catch (AdapterInactive ai) {
            ots_logging1 ((short) 1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, ai.toString());
            throw new INTERNAL(
                        1230245440,
                        CompletionStatus.COMPLETED_YES);
        }
    }

    /**
     * Returns null until init_complete has narrowed TransactionCurrent.
     */
    public synchronized final Current current()
    {
        return m_current;
    }

    public final EventLog event_log()
    {
        return m_event_log;
    }

    public synchronized final JTAResourceManager getResourceManager()
    {
    	return resourceManager;
    }
    
    /**
     * Always returns false.
     */
    public boolean in_invocation_context()
    {
        boolean ret = false;
        return ret;
    }

    /**
     * Later steps depend on earlier ones: the event log and the root POA come from the internal
     * ORB chosen first, and the default servant needs the resource POA. An InvalidName from either
     * lookup becomes INITIALIZE, while any other exception is only printed and execution
     * continues.
     */
    public void init_complete()
    {    	
        try {

            // select the orb used internally by JTA
            
	        if (m_config.use_internal_orb()) {
	            // With the defaults both are empty strings, passed unchanged as -ORBname and
	            // -ORBid to ORB.init.
	            String orbId = m_config.internal_orb_id();
	            String orbName = m_config.internal_orb_name();
	            m_jta_internal_orb = ORB.init(new String [] {"-ORBname", orbName, "-ORBid", orbId }, null);
	        }
	        else
	        {
	            m_jta_internal_orb = m_orb;
	        }

	        //
	        // get the reference of the event log
	        //

	        org.omg.CORBA.Object object = jta_internal_orb().resolve_initial_references("IT_EventLog");
	        m_event_log = EventLogHelper.narrow(object);

	        //
	        // lookup the transaction current
	        //

	        object = m_orb.resolve_initial_references("TransactionCurrent");
	        m_current = CurrentHelper.narrow(object);
	        
        } catch (InvalidName ex) {
            ots_logging1 ((short) 1, 223, JTAEventMessages.DEPENDENT_PLUGIN_NOT_LOADED_MSG, ex.toString());
            throw new INITIALIZE(
                        1230245440,
                        CompletionStatus.COMPLETED_YES);
        }   
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        // Reads the filter for the "IT_JTA" subsystem once; from here on, logging() tests levels
        // against this value.
        m_log_mask = m_event_log.get_filter("IT_JTA");

        //
        // create the poas
        //
        
        create_jta_poas();

        //
        // the default servant of the resource poa
        //
        try {
        	// set_servant needs the USE_DEFAULT_SERVANT policy, which create_jta_poas gives the
        	// resource POA in both branches; a WrongPolicy is reported with entry 224 and raised
        	// as INTERNAL.
        	m_resource_servant = new JTAResourceImpl(this);
            jta_resource_poa().set_servant(m_resource_servant);
        }
        catch (WrongPolicy wp) {
            ots_logging1 ((short) 1, 224, JTAEventMessages.CANNOT_SET_DEFAULT_POA_SERVANT_MSG, wp.toString());
            throw new INTERNAL(
                        1230245441,
                        CompletionStatus.COMPLETED_YES);
        }
        
        // Create the resource manager
        
        resourceManager = new JTAResourceManager(this);
        
        // register the TransactionManager as an initial reference
        
        JTATransactionManagerImpl jta_tran_manager = new JTATransactionManagerImpl(this);
        
        com.gallerel.corba.art.artimpl.ORBImpl itOrb = OrbixWeb.ORB(m_orb);
        // Registration comes last, so the manager becomes reachable only after the POAs, the
        // default servant and the resource manager exist.
        itOrb.it_register_initial_reference("TransactionManager", jta_tran_manager, true);

    }

    /**
     * Null until init_complete selects it.
     */
    public final ORB jta_internal_orb()
    {
        return m_jta_internal_orb;
    }

    public final POA jta_resource_poa()
    {
        return m_resource_poa;
    }

    public final POA jta_transient_poa()
    {
        return m_transient_poa;
    }

    /**
     * Bit test of the level against the mask: with mask 6 (binary 110), level 2 gives 6 & 2 = 2
     * and returns true, while level 1 gives 0 and returns false.
     */
    public final boolean logging(short level)
    {
        boolean mask_enabled = ((m_log_mask & (level)) != 0);
        return mask_enabled;
    }

    /**
     * Passes the shared empty array, so report_message receives an empty, non-null argument list.
     */
    public void ots_logging (short logging_level, int log_entry, String msg)
    {
        if (logging(logging_level))
            event_log().report_message("IT_JTA", log_entry, logging_level, msg, EMPTY_ANY_ARRAY);
    }

    public void ots_logging1 (short logging_level, int log_entry, String msg, String arg)
    {
        // The level check comes first, so no Any is built when the level is filtered out; the
        // argument is wrapped in an Any from the internal ORB.
        if (logging(logging_level)) {
            org.omg.CORBA.Any param[] = new org.omg.CORBA.Any[1];
            param[0] = jta_internal_orb().create_any();
            param[0].insert_string(arg);
            event_log().report_message("IT_JTA", log_entry, logging_level, msg, param);
        }
    }

    /**
     * Same as ots_logging1, with two arguments in the order of the template's <%0> and <%1>.
     */
    public void ots_logging2 (short logging_level, int log_entry, String msg, String arg1, String arg2)
    {
        if (logging(logging_level)) {
            org.omg.CORBA.Any param[] = new org.omg.CORBA.Any[2];
            param[0] = jta_internal_orb().create_any();
            param[0].insert_string(arg1);
            param[1] = jta_internal_orb().create_any();
            param[1].insert_string(arg2);
            event_log().report_message("IT_JTA", log_entry, logging_level, msg, param);
        }
    }

    public void ots_logging3 (short logging_level, int log_entry, String msg, String arg1, String arg2, String arg3)
    {
        if (logging(logging_level)) {
            org.omg.CORBA.Any param[] = new org.omg.CORBA.Any[3];
            param[0] = jta_internal_orb().create_any();
            param[0].insert_string(arg1);
            param[1] = jta_internal_orb().create_any();
            param[1].insert_string(arg2);
            param[2] = jta_internal_orb().create_any();
            param[2].insert_string(arg3);
            event_log().report_message("IT_JTA", log_entry, logging_level, msg, param);
        }
    }

    public void shutdown_client()
    {
    }

    /**
     * After this, event_log() returns null.
     */
    public void shutdown_complete()
    {
        m_event_log = null;
    }

    /**
     * Drops the references to the resource manager and the three POAs; the default servant,
     * Current, configuration and ORBs stay referenced.
     */
    public void shutdown_server()
    {
    	resourceManager = null;
        m_namespace_poa = null;
        m_transient_poa = null;
        m_resource_poa = null;
    }

    private static ORB m_containing_orb = null;

    /**
     * The ORB this instance was constructed with; the transaction policy Any and
     * TransactionCurrent come from it.
     */
    private ORB m_orb = null;

    private ORB m_jta_internal_orb = null;

    private Current m_current = null;

    private POA m_namespace_poa = null;

    private POA m_transient_poa = null;

    private POA m_resource_poa = null;
    
    private JTAResourceManager resourceManager = null;

    private JTAResourceImpl m_resource_servant = null;
    
    private JTAManagerConfiguration m_config = null;

    private EventLog m_event_log = null;
    /**
     * Zero until init_complete reads the filter, so logging() returns false for every level before
     * then.
     */
    private int m_log_mask;

    /**
     * Zero-length and static, so one array serves every report that has no arguments.
     */
    private static Any[] EMPTY_ANY_ARRAY = new Any [0];

    /**
     * Name of the transient child POA created under the namespace POA.
     */
    private static String m_transient_poa_name = "Synchronization";
}
