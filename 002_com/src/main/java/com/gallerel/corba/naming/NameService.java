/*
 * Starts a CORBA naming service. The constructor initialises the ORB, reads the naming
 * configuration, and builds three POAs under the root POA's manager: "RootNC" holds the root
 * context's reference, "NCs" holds the other contexts, and "Iters" holds the binding iterators.
 * One NamingContextImpl is the default servant for both context POAs and tells contexts apart by
 * the current object id. The constructor must finish before run() or enablePersistenceChecks() is
 * called, because both use the fields it sets.
 */
package com.gallerel.corba.naming;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;

import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * A Name Service implementation.
 *
 */
public class NameService implements Runnable {

    /**
     * The name of the ORB property specifying the ORB id.
     */
    private static final String ORB_ID_PROPERTY = "ORBid";

    /**
     * The default orb id to use.
     */
    private static final String DEFAULT_ORB_ID = "iona_services.naming";

    /**
     * The configuration scope/prefix.
     */
    private static final String NAMING_CONFIG_PREFIX = "plugins:naming";

    /**
     * An EventLog to report to.
     */
    private EventLog m_event_log;

    /**
     * The parameters for events requiring none.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];

    /**
     * The Orb to use.
     */
    private ORB m_orb;

    /**
     * The app's POAManager.
     */
    private POAManager m_poaManager;

    private POA m_biPOA;

    /**
     * A reference to the normal name service root context.
     */
    private NamingContextExt m_root_context;

    /**
     * A NamingContext implementation.
     */
    private NamingContextImpl m_ncImpl;

    /**
     * Initialises the ORB, the naming POAs and the naming context servant.
     * 
     * @param args
     * @param props
     * @throws Exception
     */
    public NameService(String[] args,
                       Properties props) throws Exception {
        // When the caller passes a Properties object without ORBid, that object is changed in
        // place, so the caller sees the added default afterwards.
        if (props == null) {
            // if there is no prop then there can be no
            // ORBid prop so use the default.
            props = new Properties();
            props.setProperty(ORB_ID_PROPERTY, DEFAULT_ORB_ID);
        } else {
            // there was a prop list, if it has no ORB
            // id then use the default.
            if (props.getProperty(ORB_ID_PROPERTY) == null) {
                props.setProperty(ORB_ID_PROPERTY, DEFAULT_ORB_ID);
            }
        }

        m_orb = ORB.init(args, props);
        
        // Failures while resolving or narrowing these three references are not caught here and
        // leave the constructor through its throws clause.
        Configuration config =
            ConfigurationHelper.narrow(m_orb
                .resolve_initial_references("IT_Configuration"));
        final POA rootPOA =
            POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));
        final Current poaCurrent =
            CurrentHelper.narrow(m_orb
                .resolve_initial_references("POACurrent"));

        // An InvalidName, any SystemException and a null result all end the same way: an
        // INITIALIZE exception with the same message, minor code and COMPLETED_NO, so construction
        // fails without an event log.
        try {
            m_event_log =
                EventLogHelper.narrow(m_orb
                    .resolve_initial_references("IT_EventLog"));
        } catch (InvalidName ie) {
            throw new INITIALIZE(NamingEventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
        } catch (SystemException se) {
            throw new INITIALIZE(NamingEventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
        }
        if (m_event_log == null) {
            throw new INITIALIZE(NamingEventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
        }

        // get_boolean returns false when "plugins:naming:direct_persistence" is absent, and the
        // holder is then set to false, so indirect persistence is the default.
        BooleanHolder direct_persistence = new BooleanHolder();
        if (!config.get_boolean(NAMING_CONFIG_PREFIX + ":direct_persistence",
                                direct_persistence)) {
            direct_persistence.value = false;
        }

        // Both Any values are reused in the RootNC and NCs policy lists, so those two POAs always
        // share the same configuration scope and persistence mode.
        final Any namingAny = m_orb.create_any();
        namingAny.insert_string(NAMING_CONFIG_PREFIX);
        Any persistenceAny = m_orb.create_any();
        if (direct_persistence.value) {
            PersistenceModePolicyValueHelper
                .insert(persistenceAny,
                        PersistenceModePolicyValue.DIRECT_PERSISTENCE);
        } else {
            PersistenceModePolicyValueHelper
                .insert(persistenceAny,
                        PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
        }

        // All three POAs share this manager, which stays in the holding state until run()
        // activates it.
        m_poaManager = rootPOA.the_POAManager();

        // 1230266178: persistence scope policy, 1230266192: persistence mode policy
        final Policy[] rootPNCPolicies =
            {
                rootPOA
                    .create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
                rootPOA
                    .create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                rootPOA
                    .create_id_uniqueness_policy(IdUniquenessPolicyValue.MULTIPLE_ID),
                rootPOA
                    .create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT),
                rootPOA
                    .create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                m_orb.create_policy(1230266178,
                                    namingAny),
                m_orb.create_policy(1230266192,
                                    persistenceAny) };

        // NON_RETAIN with USE_DEFAULT_SERVANT means no per-object servant is activated: every
        // request goes to the default servant set below, and MULTIPLE_ID lets that one servant
        // answer for many ids.
        POA root_poa = rootPOA.create_POA("RootNC", m_poaManager, rootPNCPolicies);

        // The root context's object id is the bytes of "Root", which NamingContextImpl later reads
        // from POACurrent as the id that keys the root's bindings.
        m_root_context = NamingContextExtHelper.narrow(
            root_poa.create_reference_with_id("Root".getBytes(),
                NamingContextExtHelper.type().id()));

        // The cast, the lookup and the registration share one catch, so a ClassCastException, an
        // InvalidName or any other exception becomes INITIALIZE with
        // COULD_NOT_REGISTER_PLAIN_TEXT_KEY.
        try {
            Forwarder plainTextForwarder =
                (Forwarder) m_orb
                    .resolve_initial_references("IT_PlainTextKeyForwarder");

            plainTextForwarder.add_plain_text_key("NameService",
                                                  m_root_context);
        } catch (Exception iTKF) {
            throw new INITIALIZE(NamingEventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, 1230242072, CompletionStatus.COMPLETED_NO);
        }

        final Policy[] pNCPolicies =
            {
                rootPOA
                    .create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
                rootPOA
                    .create_id_assignment_policy(IdAssignmentPolicyValue.SYSTEM_ID),
                rootPOA
                    .create_id_uniqueness_policy(IdUniquenessPolicyValue.MULTIPLE_ID),
                rootPOA
                    .create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT),
                rootPOA
                    .create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                m_orb.create_policy(1230266178,
                                    namingAny),
                m_orb.create_policy(1230266192,
                                    persistenceAny) };

        // NCs differs from RootNC only in SYSTEM_ID, so new_context() can call create_reference
        // and get a generated id for each new context.
        final POA ncPOA =
            rootPOA.create_POA("NCs", m_poaManager, pNCPolicies);

        final Policy[] pIterPolicies =
            {
                rootPOA
                    .create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
                rootPOA
                    .create_id_assignment_policy(IdAssignmentPolicyValue.SYSTEM_ID),
                rootPOA
                    .create_id_uniqueness_policy(IdUniquenessPolicyValue.MULTIPLE_ID),
                rootPOA
                    .create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER),
                rootPOA
                    .create_lifespan_policy(LifespanPolicyValue.TRANSIENT) };

        // Iters is TRANSIENT, so its iterator references do not outlive this POA, and it carries
        // neither custom naming policy.
        final POA poa =
            rootPOA.create_POA("Iters", m_poaManager, pIterPolicies);

        final BindingIteratorManager iterManager =
            new BindingIteratorManager(poa, 10);

        // Under USE_SERVANT_MANAGER this POA gets its iterator servants from the manager, so the
        // manager must be set before requests arrive.
        poa.set_servant_manager(iterManager);

        // The servant receives ncPOA so that new contexts are created there, and POACurrent so
        // that it can find which context a request targets.
        m_ncImpl =
            new NamingContextImpl(m_event_log, ncPOA, poaCurrent,
                iterManager, m_orb);

        // The same servant serves both context POAs. Without these calls, requests on either POA
        // would have no servant to run on.
        ncPOA.set_servant(m_ncImpl);
        root_poa.set_servant(m_ncImpl);

    }
    
    /**
     * Enables persistence checks on the binding table.
     */
    public void enablePersistenceChecks() {
        // Delegates to the binding table that m_ncImpl owns, so this works only after the
        // constructor has completed.
        m_ncImpl.getBindingTable()
        .enablePersistenceChecks();    	
    }

    /**
     * Main loop. Activates the POA manager and runs the ORB.
     */
    public void run() {
        // An exception from activate() or from the ORB loop is logged as a start failure and not
        // rethrown, so run() then returns normally.
        try {
            m_poaManager.activate();
            m_event_log.report_message("IT_NAMING",
                                       200,
                                       (short)1,
                                       NamingEventMessages.NAME_SERVICE_STARTED, NO_EVENT_PARAMS);

            // Blocks here, serving requests, until the ORB shuts down.
            m_orb.run();
        } catch (Exception poae) {
            m_event_log.report_message("IT_NAMING",
                                       3, (short)64,
                                       NamingEventMessages.NAME_SERVICE_START_FAILED, NO_EVENT_PARAMS);
        }
    }

    /**
     * Main.
     * 
     * @param args
     */
    public static void main(String[] args) {
        // Passing null properties makes the constructor use the default ORB id. Any construction
        // failure is printed, and main returns.
        try {
            NameService nameService = new NameService(args, null);
            
            nameService.run();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Get a reference to the root context of this naming service.
     * 
     * @return
     */
    public final NamingContextExt root_context() {
        // The same reference that the constructor registered with the forwarder under
        // "NameService".
        return m_root_context;
    }
}
