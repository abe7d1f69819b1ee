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

/**
 * This specifies the Plugin per ORB state for
 * the JTA plugin.
 */

public class JTAManagerPerORBState extends LocalObject implements PerORBState
{
	/**
	 * Static, so each new instance replaces the ORB seen by containing_orb() for every instance.
	 */
	private static ORB m_containing_orb = null;
	/**
	 * The ORB this instance was constructed for.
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
	private int m_log_mask;

	/**
	 * Shared zero-length argument array for messages without placeholders.
	 */
	private static Any[] EMPTY_ANY_ARRAY = new Any[0];

    private static String m_transient_poa_name = "Synchronization";

	/*
	 * Class Constructor
	 *
	 * @param orb The ORB this state is for.
	 */
	public JTAManagerPerORBState(ORB orb)
	{
		m_containing_orb = orb;
		m_orb = orb;
		m_config = new JTAManagerConfiguration(m_orb);
		m_current = null;
	}

	/**
	 * Called on the PerOrbState objects once
	 * the ORB initialisation is complete.
	 */
	public void init_complete()
	{
		try
		{
            if (m_config.use_internal_orb())
            {	
                String orb_id = m_config.internal_orb_id();
                String orb_name = m_config.internal_orb_name();

                // Arguments "-ORBname <name> -ORBid <id>" select the separate ORB; the configured
                // values default to empty strings.
                String[] ort_args = new String[4];

                ort_args[0] = "-ORBname";
                ort_args[1] = orb_name;
                ort_args[2] = "-ORBid";
                ort_args[3] = orb_id;

                m_jta_internal_orb = ORB.init(ort_args, (java.util.Properties) null);
            }
            else {
                 // Without an internal ORB, JTA runs on the ORB that loaded the plugin.
                 m_jta_internal_orb = m_orb;
             }

			// The event log comes from the JTA ORB, but TransactionCurrent below from this
			// instance's ORB.
			org.omg.CORBA.Object logObject = jta_internal_orb().resolve_initial_references("IT_EventLog");	
			m_event_log = EventLogHelper.narrow(logObject);

			org.omg.CORBA.Object currentObject = m_orb.resolve_initial_references("TransactionCurrent");	
			m_current = CurrentHelper.narrow(currentObject);
		}
		catch (InvalidName e)
		{
			// The event log may not be set yet, so this call can fail before the INITIALIZE is
			// thrown.
			ots_logging1((short)1, 223, JTAEventMessages.DEPENDENT_PLUGIN_NOT_LOADED_MSG, e.toString());
			throw new INITIALIZE (1230245440, CompletionStatus.COMPLETED_YES);
		} 
        catch (Exception e)
		{
			// Other failures are only printed, leaving m_event_log possibly null for the
			// get_filter call that follows.
			e.printStackTrace();
		}

        // Must run before any logging; until then the mask is 0 and logging() reports every level
        // off.
        m_log_mask = m_event_log.get_filter("IT_JTA");

        // POAs must exist before the default servant is set on the resource POA.
        create_jta_poas();
	
        // Now set the default servant for the resource poa
        try
		{
            m_resource_servant = new JTAResourceImpl(this);
            jta_resource_poa().set_servant(m_resource_servant);
		}
		catch (WrongPolicy e)
		{
			ots_logging1((short)1, 224, JTAEventMessages.CANNOT_SET_DEFAULT_POA_SERVANT_MSG, e.toString());
			throw new INTERNAL (1230245441, CompletionStatus.COMPLETED_YES);
		}
        
        resourceManager = new JTAResourceManager(this);
        
        JTATransactionManagerImpl tm = new JTATransactionManagerImpl(this);
        // Registered last, on this instance's ORB, so the manager is only visible once POAs,
        // servant and resource manager exist.
        com.gallerel.corba.OrbixWeb.ORB(m_orb).it_register_initial_reference("TransactionManager", tm, true);
    }

	/**
 	* private method to initialise the poas
 	*/
	private void create_jta_poas() 
	{
		POA root;

		try {
			root = POAHelper.narrow(jta_internal_orb().resolve_initial_references("RootPOA"));
		} 
		catch (InvalidName e)
		{
        	ots_logging1((short)1, 223, JTAEventMessages.DEPENDENT_PLUGIN_NOT_LOADED_MSG, e.toString());
			throw new INITIALIZE (1230245440, CompletionStatus.COMPLETED_YES);
		}

        // Create the namespace poa
		Policy[] no_policies = {};
		// Slot 0 makes objects activate implicitly; slot 1 holds the OTS policy made below.
		Policy[] transient_policies = new Policy[2];

		try
		{
            m_namespace_poa = root.create_POA(config().jta_poa_namespace(), null, no_policies);
            org.omg.PortableServer.POAManager poa_manager = m_namespace_poa.the_POAManager();

            // Create the JTA policy for the transient objects
			transient_policies[0] = root.create_implicit_activation_policy(ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION);

            Any any = m_orb.create_any();
            OTSPolicyValueHelper.insert(any,(short)0);
			// Policy type 46 with the short value 0 from OTSPolicyValueHelper; both Any and policy
			// come from this instance's ORB.
			transient_policies[1] = m_orb.create_policy(46,any);

			// Child POAs share the namespace POA's manager, so one activate() below starts all
			// three.
			m_transient_poa = m_namespace_poa.create_POA(m_transient_poa_name, poa_manager, transient_policies);

            Policy[] recoverable_policies;

            // Recovery adds the PERSISTENT lifespan; otherwise the resource POA gets the default
            // lifespan.
            if (config().recovery_enabled())
            {
                // Create the JTA policies for the recoverable objects
                recoverable_policies = new Policy[5];
                    // MULTIPLE_ID, USER_ID, NON_RETAIN and USE_DEFAULT_SERVANT let one default
                    // servant handle every object id.
                    recoverable_policies[0] = root.create_id_uniqueness_policy(IdUniquenessPolicyValue.MULTIPLE_ID);
                recoverable_policies[1] = root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
                recoverable_policies[2] = root.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN);
                recoverable_policies[3] = root.create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT);
                recoverable_policies[4] = root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
            }
            else {
                recoverable_policies = new Policy[4];
                recoverable_policies[0] = root.create_id_uniqueness_policy(IdUniquenessPolicyValue.MULTIPLE_ID);
                recoverable_policies[1] = root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
                recoverable_policies[2] = root.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN);
                recoverable_policies[3] = root.create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT);
            }

      		m_resource_poa = m_namespace_poa.create_POA(config().recoverable_resource_poa_name(), poa_manager, recoverable_policies);
 
			// Requests to any of the three POAs are held until this point.
			poa_manager.activate();
		}
		catch (AdapterAlreadyExists e)
		{
			ots_logging1((short)1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, e.toString());
			throw new INTERNAL (1230245440, CompletionStatus.COMPLETED_YES);
		}
		catch (PolicyError e)
		{
			ots_logging1((short)1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, e.toString());
			throw new INTERNAL (1230245440, CompletionStatus.COMPLETED_YES);
		} 
		catch (InvalidPolicy e)
		{
			ots_logging1((short)1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, e.toString());
			throw new INTERNAL (1230245440, CompletionStatus.COMPLETED_YES);
		}
		catch (AdapterInactive e)
		{
			ots_logging1((short)1, 225, JTAEventMessages.CANNOT_CREATE_POA_MSG, e.toString());
			throw new INTERNAL (1230245440, CompletionStatus.COMPLETED_YES);
		}
	}

	/*
 	 * Did the ORB start an invocation while in this plugin's context
 	 *
 	 * @return Always returns false.
 	 */
	public boolean in_invocation_context()
	{
		// Always false, as the plugin never starts invocations itself.
		return false;
	}

	/**
 	* Called on server side PerORBState objects before shutdown.
 	*/
	public void shutdown_server()
	{
        // Only references are dropped; the POAs are not destroyed here.
        resourceManager = null;
        m_namespace_poa = null;
		m_transient_poa = null;
		m_resource_poa = null;
    }

	/**
 	 * Called on client side PerORBState objects before shutdown.
 	 */
	public void shutdown_client()
	{
	}

	/*
 	 * Called on the PerOrbState objects once
 	 * the ORB shutdown is complete.
 	 */
	public void shutdown_complete()
	{
		m_event_log = null;
	}

	/*
 	 * Access to the containing orb
 	 *
 	 * @return A pointer to the containing ORB.
 	 */
	public static final ORB containing_orb()
	{
		return m_containing_orb;
	}

	/*
 	 * Accessor for the JTA internal ORB
 	 *
 	 * @return A pointer to the JTA internal ORB.
     *
 	 */
	public final ORB jta_internal_orb()
	{
		return m_jta_internal_orb;
	}

	/**
	 * The Current object associated with this orb
	 */
	public final synchronized Current current()
	{
		return m_current;
	}

	/**
	 * The transient poa for synchronization objects
	 */

	public final POA jta_transient_poa()
	{
		return m_transient_poa;
	}

	/**
	* The resource recoverable poa
	*/
	public final POA jta_resource_poa()
	{
		return m_resource_poa;
	}

	/**
	 * The ORB logging service
	 */

	public final EventLog event_log()
	{
		return m_event_log;
	}

	public final boolean logging(short level)
	{
		// level is a bit mask tested against the filter for "IT_JTA"; any shared bit enables
		// logging.
		return ((m_log_mask & level) != 0);
	}

    public void ots_logging(short level, int id, String msg)
    {
        if (logging(level))
        {
	       event_log().report_message("IT_JTA", id, level, msg, EMPTY_ANY_ARRAY);
        }
    }

    public void ots_logging1(short level, int id, String msg, String arg0)
    {
        if (logging(level))
        {
            // Argument Anys come from the JTA ORB, the one that also supplied the event log.
            Any[] args = new Any[1];
            args[0] = jta_internal_orb().create_any();
            args[0].insert_string(arg0);
		
	        event_log().report_message("IT_JTA", id, level, msg, args);
        }
    }

    public void ots_logging2(short level, int id, String msg, String arg0, String arg1)
    {
        if (logging(level))
        {
            Any[] args = new Any[2];
            args[0] = jta_internal_orb().create_any();
            args[0].insert_string(arg0);
            args[1] = jta_internal_orb().create_any();
            args[1].insert_string(arg1);
		
	        event_log().report_message("IT_JTA", id, level, msg, args);
        }
    }

    public void ots_logging3(short level, int id, String msg, String arg0, String arg1, String arg2)
    {
        if (logging(level))
        {
            Any[] args = new Any[3];
            args[0] = jta_internal_orb().create_any();
            args[0].insert_string(arg0);
            args[1] = jta_internal_orb().create_any();
            args[1].insert_string(arg1);
            args[2] = jta_internal_orb().create_any();
            args[2].insert_string(arg2);
		
	        event_log().report_message("IT_JTA", id, level, msg, args);
        }
    }

	/**
	 * Configuration object Accessor
	 */
	public final JTAManagerConfiguration config()
	{
		return m_config;
	}
    
    public final synchronized JTAResourceManager getResourceManager()
    {
        return resourceManager;
    }

}
