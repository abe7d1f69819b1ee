/*
 * Implements a portable object adapter. The constructor resolves each policy, and setup() then
 * builds a binary endpoint id, creates an endpoint and a server binding, and enters the adapter in
 * the per-ORB map of active adapters. Adapters form a tree through a parent link and a child
 * vector, and creation, lookup through an adapter activator and destruction all walk that tree.
 * Object activation and reference calls first check that the adapter is still valid, then defer to
 * an object handler chosen by policy; references are built from endpoint IORs. Shared state is
 * guarded by one per-ORB global monitor, and lifecycle steps are decided by a replaceable POAState
 * object.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerBindingCallback;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.binding.ObjectImpl;
import com.gallerel.corba.art.binding.ObjectKeySupport;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.AdapterActivator;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantManager;

/**
 * A local object. execute_create_POA runs the constructor, then setup(), then run() (either
 * directly or deferred), in that order.
 */
public class POAImpl extends org.omg.CORBA.LocalObject implements org.omg.PortableServer.POA
{
   
    /**
     * ORB this adapter belongs to; execute_destroy also compares it with the current request's
     * ORB.
     */
    private ORBImpl m_orb;
  
    /**
     * Null only for a root adapter; toString, the log messages and name building all treat a null
     * parent as the root.
     */
    private POAImpl m_parent;
 
    private String m_name;
  
    /**
     * May be null until setup(), which creates a manager when the caller supplied none.
     */
    private POAManagerImpl        m_manager;
  
    /**
     * Chosen in create_object_handler from the retention and request-processing policies; most
     * object calls are passed on to it.
     */
    private ObjectHandler         m_obj_handler;
   
    private POAPerORBState        m_per_orb;
     
    /**
     * Created in setup() and replaced by change_binding; during destruction it is unbound once no
     * request is in progress.
     */
    private com.gallerel.corba.IT_Binding.ServerBinding m_binding;

    /**
     * Effective policy set resolved from the caller's list; the typed policy fields below are read
     * from it, falling back to factory defaults.
     */
    private EffectivePolicySet  m_policies;

    private org.omg.PortableServer.ThreadPolicy              m_thread_policy;
    private org.omg.PortableServer.LifespanPolicy            m_lifespan_policy;
    private org.omg.PortableServer.IdUniquenessPolicy        m_id_uniqueness_policy;
    private org.omg.PortableServer.IdAssignmentPolicy        m_id_assignment_policy;
    private org.omg.PortableServer.ImplicitActivationPolicy  m_implicit_activation_policy;
    private org.omg.PortableServer.ServantRetentionPolicy    m_servant_retention_policy;
    private org.omg.PortableServer.RequestProcessingPolicy   m_request_processing_policy;
    private com.gallerel.corba.IT_PortableServer.PersistenceModePolicy       m_persistence_mode_policy;
    private com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicy    m_object_deactivation_policy;
    private com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicy m_coloc_parameter_passing_policy;

    /**
     * One delegate shared by every servant activated or set through this adapter.
     */
    private ServantDelegate       m_delegate;
     
    /**
     * Stays null unless the thread policy or a dispatch work-queue policy supplies a queue; when
     * it is set, setup() wraps the request interceptor so that dispatch goes through the queue.
     */
    private com.gallerel.corba.IT_WorkQueue.WorkQueue    m_dispatch_work_queue;

    /**
     * Current lifecycle state object; it is compared by identity against singleton instances and
     * replaced only through set_state.
     */
    private POAState m_state;

    /**
     * Created lazily for the first child and reset to null by destroy_children, so null means
     * there are no children.
     */
    private java.util.Vector m_children;

    private org.omg.PortableServer.AdapterActivator m_adapter_activator;
    private org.omg.PortableServer.ServantManager m_servant_manager;
    private org.omg.PortableServer.Servant m_default_servant;
 

    /**
     * Binary endpoint id from create_endpoint_id, set in setup(). It is also the key in the
     * active-adapter map and is matched against references in reference_to_id.
     */
    private byte[]            m_poa_id;
    private IOREndpoint m_endpoint;
    /**
     * Set only for persistent adapters with indirect persistence, from the registration in
     * setup(); in that mode construct_reference builds IORs from it.
     */
    private IOREndpoint m_indirect_endpoint;
    /**
     * Leading four bytes of every generated object id. It stays 0 for transient adapters, is a
     * random non-zero int under direct persistence, and comes from registration under indirect
     * persistence.
     */
    private int               m_activation_id;
    /**
     * Sequence number for the trailing four bytes of generated object ids; it starts at 1 and is
     * advanced under the global monitor.
     */
    private int               m_next_id = 1;

    /**
     * Lets destroy_children_and_binding wait until the binding callback reports that the binding
     * may be inactive.
     */
    private final RequestActivityState m_request_activity_state = new RequestActivityState();

    /**
     * Values for RequestActivityState's own short state field, not for the adapter's lifecycle
     * state.
     */
    private static final short WAITING_FOR_INACTIVE = (short) 0;
    private static final short MAYBE_INACTIVE = (short) 1;
  
    /**
     * Java's alias for the ISO-8859-1 charset; every string-to-byte conversion in endpoint ids
     * uses it.
     */
    public static final String       DEFAULT_ENCODING = "8859_1";
   
    /**
     * Two-character format markers placed first in the endpoint id: "11" for transient, "21" for
     * indirect persistent and "31" for direct persistent adapters.
     */
    public static byte[] TRANSIENT_ENDPOINT_FORMAT_ID            = new byte[] { '1', '1' };
    public static byte[] PERSISTENT_ENDPOINT_FORMAT_ID           = new byte[] { '2', '1' };
    public static byte[] DIRECT_PERSISTENT_ENDPOINT_FORMAT_ID    = new byte[] { '3', '1' };

    static {
        // Re-encodes the same markers through the charset; in Latin-1 these characters map to the
        // same bytes as the literals.
        try {
            TRANSIENT_ENDPOINT_FORMAT_ID  = ("11").getBytes(POAImpl.DEFAULT_ENCODING);
            PERSISTENT_ENDPOINT_FORMAT_ID = ("21").getBytes(POAImpl.DEFAULT_ENCODING);
            DIRECT_PERSISTENT_ENDPOINT_FORMAT_ID    = ("31").getBytes(POAImpl.DEFAULT_ENCODING);
        } 
        catch (java.io.UnsupportedEncodingException e) {
            // the literal byte values above remain in use
        }
    }
 
    /**
     * Count of requests begun through request_started and not yet ended; when it reaches zero the
     * state object receives a quiescence event.
     */
    private int               m_requests_in_progress = 0;

    /**
     * States in which an adapter counts as fully created; the array is public so that code outside
     * this class can test against it.
     */
    public static final POAState[] FULLY_CREATED = {
        POARunning.instance(),
        POADestroying.instance(),
    };
   
    /**
     * Validates the name, resolves the policies and fills in defaults, checks the
     * implicit-activation and id-assignment combination, and picks a dispatch queue and an object
     * handler. The adapter is left in the created state. Nothing is registered with a manager,
     * binding or ORB map here; that happens in setup().
     */
    public POAImpl(ORBImpl orb, POAImpl parent, String name, POAManagerImpl manager, Policy[] policies, POAPerORBState poa_per_orb)
                throws InvalidPolicy 
    {
        
        // A null name is rejected before any field is set. An empty name is allowed;
        // build_fully_qualified_name skips it for a root.
        if (name == null)
            throw new BAD_PARAM (POAExceptionMessages.POA_NAME_CANT_BE_NULL_MSG, 0x49540100,
                             CompletionStatus.COMPLETED_NO);

        m_orb     = orb;
        m_parent  = parent;
        m_name    = name;
        m_manager = manager;
        m_per_orb = poa_per_orb;

        m_delegate = new ServantDelegate(m_orb);

        try
        {
            m_policies = m_per_orb.binding_manager().resolve_server_policies(policies);
        }
        catch (BAD_PARAM e)
        {
            // Only this minor code is turned into InvalidPolicy for the caller.
            if (e.minor == 0x4954011E)
            {
                throw new InvalidPolicy ();
            }
        }
        

        
        // Every policy below follows one pattern: take it from the resolved set, and if the set
        // holds none of that type, use the factory default for the same policy id. As a result
        // each typed field is non-null after this block.
        m_thread_policy = (org.omg.PortableServer.ThreadPolicy)
               m_policies.get_policy
         (org.omg.PortableServer.THREAD_POLICY_ID.value);
        if (m_thread_policy == null)
            m_thread_policy = (org.omg.PortableServer.ThreadPolicy)
               POAPolicyFactoryImpl.get_default_policy
                        (org.omg.PortableServer.THREAD_POLICY_ID.value);


        m_lifespan_policy = (org.omg.PortableServer.LifespanPolicy)
               m_policies.get_policy (org.omg.PortableServer.LIFESPAN_POLICY_ID.value);
        if (m_lifespan_policy == null)
            m_lifespan_policy = (org.omg.PortableServer.LifespanPolicy)
               POAPolicyFactoryImpl.get_default_policy
                  (org.omg.PortableServer.LIFESPAN_POLICY_ID.value);

        m_id_uniqueness_policy = (org.omg.PortableServer.IdUniquenessPolicy)
                m_policies.get_policy (org.omg.PortableServer.ID_UNIQUENESS_POLICY_ID.value);
        if (m_id_uniqueness_policy == null)
            m_id_uniqueness_policy = (org.omg.PortableServer.IdUniquenessPolicy) 
                POAPolicyFactoryImpl.get_default_policy
                  (org.omg.PortableServer.ID_UNIQUENESS_POLICY_ID.value);

        m_id_assignment_policy = (org.omg.PortableServer.IdAssignmentPolicy)
              m_policies.get_policy (org.omg.PortableServer.ID_ASSIGNMENT_POLICY_ID.value);
        if (m_id_assignment_policy == null)
            m_id_assignment_policy = (org.omg.PortableServer.IdAssignmentPolicy)
                POAPolicyFactoryImpl.get_default_policy
                  (org.omg.PortableServer.ID_ASSIGNMENT_POLICY_ID.value);

        m_implicit_activation_policy =  (org.omg.PortableServer.ImplicitActivationPolicy) 
              m_policies.get_policy (org.omg.PortableServer.IMPLICIT_ACTIVATION_POLICY_ID.value);
         if (m_implicit_activation_policy == null) 
            m_implicit_activation_policy = (org.omg.PortableServer.ImplicitActivationPolicy) 
                POAPolicyFactoryImpl.get_default_policy
                (org.omg.PortableServer.IMPLICIT_ACTIVATION_POLICY_ID.value);

        m_servant_retention_policy = (org.omg.PortableServer.ServantRetentionPolicy)
             m_policies.get_policy (org.omg.PortableServer.SERVANT_RETENTION_POLICY_ID.value);
        if (m_servant_retention_policy == null)
            m_servant_retention_policy = (org.omg.PortableServer.ServantRetentionPolicy)
                POAPolicyFactoryImpl.get_default_policy
                   (org.omg.PortableServer.SERVANT_RETENTION_POLICY_ID.value);

        m_request_processing_policy = (org.omg.PortableServer.RequestProcessingPolicy)
             m_policies.get_policy(org.omg.PortableServer.REQUEST_PROCESSING_POLICY_ID.value);
        if (m_request_processing_policy == null)
            m_request_processing_policy = (org.omg.PortableServer.RequestProcessingPolicy)
                POAPolicyFactoryImpl.get_default_policy
                   (org.omg.PortableServer.REQUEST_PROCESSING_POLICY_ID.value);

        // The remaining three lookups use numeric policy type ids instead of named constants, with
        // the same default fallback.
        m_persistence_mode_policy = (com.gallerel.corba.IT_PortableServer.PersistenceModePolicy)
                m_policies.get_policy
                (1230266192);
        if (m_persistence_mode_policy == null)
            m_persistence_mode_policy = (com.gallerel.corba.IT_PortableServer.PersistenceModePolicy)
                POAPolicyFactoryImpl.get_default_policy
                (1230266192);

        m_object_deactivation_policy = (com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicy)
                m_policies.get_policy
                (1230266177);
        if (m_object_deactivation_policy == null)
            m_object_deactivation_policy = (com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicy)
                POAPolicyFactoryImpl.get_default_policy
                    (1230266177);

        m_coloc_parameter_passing_policy = (com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicy)
                m_policies.get_policy
                (1230266218);
        if (m_coloc_parameter_passing_policy == null)
            m_coloc_parameter_passing_policy = (com.gallerel.corba.IT_PortableServer.ColocParameterPassingPolicy)
                POAPolicyFactoryImpl.get_default_policy
                  (1230266218);

        // Implicit activation needs ids the adapter makes itself: servant_to_id activates with
        // generate_object_id, which refuses any policy but SYSTEM_ID.
        if ((m_implicit_activation_policy.value() == org.omg.PortableServer.ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION) && 
                 (m_id_assignment_policy.value() != org.omg.PortableServer.IdAssignmentPolicyValue.SYSTEM_ID))
        {
            throw new InvalidPolicy();
        }

        // Single-threaded adapters dispatch through the ORB's single-thread work queue. If the ORB
        // lacks that initial reference, construction fails with INTERNAL.
        if (m_thread_policy.value() ==
                org.omg.PortableServer.ThreadPolicyValue.SINGLE_THREAD_MODEL)
        {
            try {

                org.omg.CORBA.Object workq =
                  m_orb.resolve_initial_references
                         ("IT_SingleThreadWorkQueue");
                m_dispatch_work_queue = com.gallerel.corba.IT_WorkQueue.WorkQueueHelper.narrow (workq);

            }
            catch (org.omg.CORBA.ORBPackage.InvalidName ex)
            {
                throw new org.omg.CORBA.INTERNAL ();
            }

        }
        else
        {
            // Other thread models use a queue only when the resolved set holds a dispatch
            // work-queue policy with a non-null queue. Otherwise the field stays null and setup()
            // leaves the interceptor unwrapped.
            com.gallerel.corba.IT_PortableServer.DispatchWorkqueuePolicy workqueue_policy =
                com.gallerel.corba.IT_PortableServer.DispatchWorkqueuePolicyHelper.narrow
                (m_policies.get_policy (1230266219));

            if (workqueue_policy != null)
            {
                if(workqueue_policy.work_queue() != null)
                {
                     m_dispatch_work_queue = workqueue_policy.work_queue();
                }


            }
        }
        // The lifecycle starts in the created state; run() later asks the state object to move on.
        // An InvalidPolicy from create_object_handler still aborts construction.
        m_state = POACreated.instance();
        create_object_handler();
    }

    /**
     * Second phase of creation, run once after the constructor. The manager registration and
     * endpoint id come first because the endpoint, binding and active map all use the id. For
     * persistent adapters the activation id is fixed here, before any object id is generated.
     * Failures propagate to execute_create_POA, which removes the child again.
     */
    protected void setup()
            throws org.omg.PortableServer.POAPackage.AdapterAlreadyExists, 
                   org.omg.PortableServer.POAPackage.InvalidPolicy
    {
        // A child created without a manager gets a new one built from the per-ORB state and this
        // adapter's policies.
        if (m_manager == null)
            m_manager = new POAManagerImpl(m_per_orb, m_policies);
        synchronized (global_monitor())
        {
            m_manager.register_adapter(this);
        }

        m_poa_id = create_endpoint_id();

        try
        {
            m_endpoint = create_endpoint (m_manager, m_poa_id, m_policies);
        }
        catch (BAD_PARAM e)
        {
            // BAD_PARAM minor codes from endpoint creation are sorted: one becomes InvalidPolicy,
            // another is logged with the adapter name and rethrown, and any other is rethrown
            // unchanged.
            if (e.minor == 0x4954011E)
            {
                throw new org.omg.PortableServer.POAPackage.InvalidPolicy ();
            }
            else if (e.minor == 0x495403C4)
            {
                orb_data().report_message
                  (0x0000001F,
                   (short) 0x0020,
                   POAEventMessages.POA_ENDPOINT_CREATION_FAILED_MSG,
                   m_name);
            }
            throw e;
        }

    // The binding invokes the handler's interceptor for incoming requests.
    com.gallerel.corba.IT_Binding.ServerRequestInterceptor server_interceptor =
        m_obj_handler._request_interceptor();

        // With a dispatch queue, requests reach the handler's interceptor through a
        // ThreadDispatchInterceptor over that queue.
        if (m_dispatch_work_queue != null)
            server_interceptor =
                new ThreadDispatchInterceptor
                    (m_dispatch_work_queue, server_interceptor);

        try
        {
          m_binding = orb_data().register_poa_binding (this, m_policies, m_poa_id, server_interceptor);
        }
        catch (BAD_PARAM e)
        {
            if (e.minor == 0x4954011E)
            {
                throw new org.omg.PortableServer.POAPackage.InvalidPolicy ();
            }
            throw e;
        }
        // Transient adapters skip this block, so their activation id stays 0 and their generated
        // object ids begin with four zero bytes.
        if (m_lifespan_policy.value() ==
                org.omg.PortableServer.LifespanPolicyValue.PERSISTENT)
        {
            if (m_persistence_mode_policy.value() ==
                com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue.DIRECT_PERSISTENCE)
            {
                // Zero marks the activation id as unset, so the random draw repeats until it is
                // non-zero.
                while (m_activation_id == 0)
                {
                    m_activation_id = orb_data().next_random_int();
                }
            }
            else
            {
                IOREndpointHolder indirect_endpoint = new IOREndpointHolder ();
                org.omg.CORBA.IntHolder activation_id = new org.omg.CORBA.IntHolder ();

                try
                {
                    // Registration receives the direct endpoint and returns the indirect endpoint
                    // and activation id through holders.
                    orb_data().imr_subsystem().register_adapter
                        (this, m_endpoint, indirect_endpoint, activation_id);

                    m_indirect_endpoint = indirect_endpoint.value;
                    m_activation_id = activation_id.value;
                }
                catch (SystemException e)
                {
                    // The binding registered above is released, so a failed registration leaves no
                    // live binding behind.
                    m_binding.unbind();

                    throw e;
                }
            }
        }

        synchronized (global_monitor())
        {
            // The map entry is added last, after every step that can throw, so a failed setup adds
            // no entry for this id.
            orb_data().active_POA_map().put(new IdWrapper(m_poa_id), this);
        }

        if (m_parent == null)
        {
          orb_data().report_message(0x000000D0, (short)1, 
                                                    POAEventMessages.ROOT_POA_CREATED_MSG,
                                                    m_name);
        }
    }

    /**
     * Returns the handler's interceptor itself, without the dispatch-queue wrapper that setup()
     * may have added.
     */
    public com.gallerel.corba.IT_Binding.ServerRequestInterceptor get_interceptor ()
    {
        return m_obj_handler._request_interceptor();
    }

    /**
     * Replaces the binding only when the current one can be unbound at once. With requests in
     * flight the caller gets TRANSIENT and the old binding stays in place. The new interceptor is
     * registered as given, with no dispatch-queue wrapping.
     */
    public void change_binding(com.gallerel.corba.IT_Binding.ServerRequestInterceptor new_server_interceptor)
    {
        if (m_binding != null)
            if (!m_binding.unbind_if_inactive(0))
            {
                throw new org.omg.CORBA.TRANSIENT
                    (POAExceptionMessages.REQUEST_IN_PROGRESS_CANT_CHANGE_BINDING_MSG);
            }

        m_binding = orb_data().register_poa_binding
            (this, m_policies, m_poa_id, new_server_interceptor);
    }

    /**
     * Public entry point. The work is done in execute_destroy, which destroy_children also calls
     * for each child.
     */
    public void destroy(boolean etherealize_objects, boolean wait_for_completion)
    {
            execute_destroy(etherealize_objects, wait_for_completion);
    }

    /**
     * Checks validity, refuses a blocking destroy from inside a request of this ORB, logs the
     * start, then destroys either on the calling thread or through a work queue.
     */
    private void execute_destroy(boolean etherealize_objects, boolean wait_for_completion)
    {
       synchronized (global_monitor())
       {
          check_valid();
       }

       // A blocking destroy waits for the binding to have no active requests, so waiting from a
       // request thread of the same ORB raises BAD_INV_ORDER instead. A request context from
       // another ORB does not prevent the wait.
       if (wait_for_completion)
       {
           RequestContext current_request = RequestContext.current_context(m_orb);
           if (current_request != null && m_orb.equals(current_request.get_orb()))
               throw new org.omg.CORBA.BAD_INV_ORDER
                              (POAExceptionMessages.WAIT_FOR_COMPLETION_NOT_ALLOWED_IN_REQUEST_MSG,
                               0x49540500,
                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
       }

       if (m_parent == null)
           orb_data().report_message(0x000000D1, (short)1, 
                                         POAEventMessages.ROOT_POA_DESTRUCTION_MSG,
                                         m_name);
       else
           orb_data().report_message(0x000000CA, (short)1, 
                                             POAEventMessages.POA_DESTRUCTION_STARTED_MSG,
                                             m_name);

        if (wait_for_completion)
        {
            perform_destruction(etherealize_objects);
        }
        else
        {
            // Without waiting, destruction runs later through an AsynchDestructionItem on the
            // queue from asynch_work_queue, and the caller returns right after enqueueing it.
            asynch_work_queue().enqueue
                (new AsynchDestructionItem(this, etherealize_objects),
                 0xFFFFffff);
        }
    }

    /**
     * Destruction for an adapter whose creation did not finish. It waits under the global monitor
     * until the state reaches destroying, then runs the normal destruction.
     */
    protected void perform_stillbirth(boolean etherealize_objects)
    {
       synchronized (global_monitor())
       {
          wait_for_state (POADestroying.instance());
       }
       perform_destruction(etherealize_objects);
    }

    /**
     * Destruction runs in a fixed order: children and binding first, then manager and active-map
     * removal, activator and registry cleanup, optional etherealization, the destroyed state with
     * removal from the parent, and finally the endpoint. The state object decides first whether
     * this call proceeds; a false answer returns at once without changing anything.
     */
    protected void perform_destruction(boolean etherealize_objects)
    {
        
       boolean result = false;
       synchronized (global_monitor())
       {
          result = m_state.check_destroy(this, etherealize_objects, true);
       }

        if (!result)
        {
            return;
        }

        destroy_children_and_binding(etherealize_objects);

        synchronized (global_monitor())
        {
            m_manager.unregister_adapter(this);
            orb_data().active_POA_map().remove(new IdWrapper(m_poa_id));
        }

        if (m_adapter_activator != null)
        {
            try
            {
               orb_data().imr_subsystem().unregister_activator(m_adapter_activator);
            }
            catch (SystemException e)
            {
                // a failure to unregister the activator does not stop destruction
            }
        }

        // Only indirect persistent adapters were registered in setup(), so only they are
        // unregistered here.
        if (m_lifespan_policy.value() ==
                org.omg.PortableServer.LifespanPolicyValue.PERSISTENT)
        {
            if (m_persistence_mode_policy.value() ==
                com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue.INDIRECT_PERSISTENCE)
            {
               orb_data().imr_subsystem().unregister_adapter(this, m_endpoint);
            }
        }

        // In the etherealizing state check_valid rejects new calls while destroy_objects runs
        // outside the global monitor.
        if (etherealize_objects)
        {
           synchronized (global_monitor())
            {
                m_state.change_state(this, POAEtherealizing.instance());
            }

            destroy_objects();

        }

        // The destroyed state and the removal from the parent happen in one lock hold. A creator
        // in execute_create_POA that waited for the destroyed state therefore finds the name free
        // on its second lookup.
        synchronized (global_monitor())
        {
          m_state.change_state(this, POADestroyed.instance());

           if (m_parent != null)
                m_parent.remove_child(this);
        }

        // May be null when setup() failed before creating the endpoint.
        if (m_endpoint != null)
            m_endpoint.destroy();

        if (m_parent == null)
            orb_data().report_message(0x000000D2, (short)1, 
                                               POAEventMessages.ROOT_POA_DESTRUCTION_COMPLETE_MSG,
                                               m_name);
        else
              orb_data().report_message(0x000000CB, (short)1, 
                                               POAEventMessages.POA_DESTRUCTION_COMPLETED_MSG,
                                               m_name);
    }

    /**
     * Loops until the child set is empty and the binding unbinds with no request in progress. Each
     * pass destroys the current children synchronously. If a child appears meanwhile, the pass
     * repeats; if requests remain, it waits for the callback installed here to report that the
     * binding may be inactive. The callback is removed once the loop ends.
     */
    protected void destroy_children_and_binding(boolean etherealize_objects)
    {
        BindingInactivityCallback callback = new BindingInactivityCallback(this);
        m_binding.set_callback(callback);

        boolean done = false;
        while (!done)
        {
            try
            {
                destroy_children(etherealize_objects);
            }
            catch (org.omg.CORBA.BAD_INV_ORDER e)
            {
                // retried on the next pass of the loop
            }
            synchronized (global_monitor())
            {
               if (m_children == null)
                {
                    if (m_binding.unbind_if_inactive(0))
                    {
                        done = true;
                    }
                    else
                    {
                        // The wait is on the global monitor, which this block holds as Object.wait
                        // requires. The monitor is released while waiting, so the binding callback
                        // can take it and signal.
                        m_request_activity_state.wait_for_maybe_inactive();
                    }
                }
            }
        }
        m_binding.set_callback(null);
    }

    /**
     * Takes a snapshot and clears the vector under the lock, then destroys each child outside the
     * lock with wait_for_completion true. Because the vector is cleared first, a child's
     * remove_child on this parent finds no vector and returns false. A child added during the loop
     * goes into a new vector that the next pass of destroy_children_and_binding picks up.
     */
    private void destroy_children(boolean etherealize_objects)
    {
        POAImpl[] children;
        synchronized (global_monitor())
        {
           if (m_children == null)
           {
              return;
           }

           children = new POAImpl[m_children.size ()];
           m_children.copyInto (children);
           m_children = null;
        }

        for (int i = 0; i < children.length; i++)
        {
            if (children[i] != null)
                children[i].execute_destroy(etherealize_objects, true);
        }
    }

    protected void destroy_objects()
    {
       m_obj_handler.destroy_objects();
    }

    /**
     * Asks the state object to move on, under the global monitor. Any exception is printed and not
     * passed on, so execute_create_POA still returns the adapter.
     */
    protected void run()
    {
        try
        {
           synchronized (global_monitor())
            {
               m_state.run(this);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the endpoint id as a series of object key segments, starting with the format marker.
     * Transient adapters then add twelve random bytes. Indirect persistent adapters add the
     * location domain and the full name, and direct persistent adapters add the full name alone.
     * Persistent ids are therefore built only from the name path, plus the domain for indirect
     * persistence, with no random part.
     */
    private byte[] create_endpoint_id()
    {
        org.omg.CORBA.OctetSeqHolder key_bytes =
            new org.omg.CORBA.OctetSeqHolder (new byte [2]);

        orb_data().binding_manager().begin_object_key(key_bytes);

        if (m_lifespan_policy.value() ==
                org.omg.PortableServer.LifespanPolicyValue.TRANSIENT)
        {
           orb_data().binding_manager().append_object_key_segment
              (key_bytes, TRANSIENT_ENDPOINT_FORMAT_ID);

            // Transient ids carry twelve generated bytes in place of the adapter's name.
            byte[] id_bytes = new byte[12];
            orb_data().generate_random_id(id_bytes);
           orb_data().binding_manager().append_object_key_segment(key_bytes, id_bytes);
        }
        else
        {
            if (m_persistence_mode_policy.value() ==
                  com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue.INDIRECT_PERSISTENCE)
            {
               try
               {
                    StringBuffer qualified_name = new StringBuffer (48);
                    build_fully_qualified_name(this, qualified_name);
                    byte[] qualified_name_bytes =	qualified_name.toString().getBytes(POAImpl.DEFAULT_ENCODING);
                    String location_domain = orb_data().location_domain();

                    orb_data().binding_manager().append_object_key_segment
                                          (key_bytes, PERSISTENT_ENDPOINT_FORMAT_ID);
                    orb_data().binding_manager().append_object_key_segment
                (key_bytes, location_domain.getBytes(POAImpl.DEFAULT_ENCODING));
                    orb_data().binding_manager().append_object_key_segment(key_bytes, qualified_name_bytes);

                }
               catch (java.io.UnsupportedEncodingException e)
               {
                    // If the name cannot be encoded in Latin-1, id creation fails with
                    // DATA_CONVERSION; the direct branch below does the same.
                    throw new org.omg.CORBA.DATA_CONVERSION();
               }
            }
            else
            {
               try
               {
                    StringBuffer qualified_name =
                        new StringBuffer (48);

                    build_fully_qualified_name(this, qualified_name);
                    byte[] qualified_name_bytes =
                         qualified_name.toString().getBytes(POAImpl.DEFAULT_ENCODING);

                    orb_data().binding_manager().append_object_key_segment
                                          (key_bytes, DIRECT_PERSISTENT_ENDPOINT_FORMAT_ID);

                    orb_data().binding_manager().append_object_key_segment(key_bytes, qualified_name_bytes);

                }
                catch (java.io.UnsupportedEncodingException e)
                {
                    throw new org.omg.CORBA.DATA_CONVERSION();
                }
            }
       }
       return  key_bytes.value;
    }

   /**
    * Endpoints are created by the manager's endpoint manager, so adapters that share a manager
    * also share that endpoint manager.
    */
   private IOREndpoint create_endpoint (POAManagerImpl mgr, byte[] id, EffectivePolicySet policies)
    {
       return mgr.endpoint_manager().create_endpoint(id, policies);
    }

    /**
     * Recurses to the root first, so names are appended outermost first, each followed by a NUL
     * character. A root with an empty name adds nothing, while a non-root with an empty name still
     * adds a lone NUL. Example: root "R", child "A" and grandchild "B" give "R\0A\0B\0"; with an
     * unnamed root the result is "A\0B\0".
     */
    protected void build_fully_qualified_name(POAImpl poa, StringBuffer buffer)
    {
        if (poa != null)
        {
            build_fully_qualified_name(poa.m_parent, buffer);

            if (poa.m_parent != null || !poa.m_name.equals(""))
            {
                buffer.append(poa.m_name);
                buffer.append ('\0');
            }
        }
    }

    /**
     * A plain cast: null gives null, and any POA not of this class raises ClassCastException.
     */
    public static POAImpl narrow (org.omg.PortableServer.POA poa)
    {
        POAImpl result = null;

        if (poa != null)
            result = (POAImpl) poa;

        return  result;
    }

    /**
     * The root prints as "<rootPOA>" whatever its name; every other adapter prints its name.
     */
    public String toString()
    {
        return m_parent == null ? "<rootPOA>" : m_name;
    }

    /**
     * Only this package's manager class is accepted; any other gets INV_OBJREF. The creation event
     * is logged only after execute_create_POA returns, so failed creations are not logged.
     */
    public org.omg.PortableServer.POA create_POA(String adapter_name, 
                org.omg.PortableServer.POAManager a_POAManager, org.omg.CORBA.Policy[] policies)
            throws org.omg.PortableServer.POAPackage.AdapterAlreadyExists, 
                       org.omg.PortableServer.POAPackage.InvalidPolicy
    {
         if (a_POAManager != null && !(a_POAManager instanceof POAManagerImpl))
                throw new org.omg.CORBA.INV_OBJREF 
                (POAExceptionMessages.POAMANAGER_OBJECT_NO_OF_EXPECTED_TYPE_MSG,
                 0x49540501,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);

          org.omg.PortableServer.POA result = null;
          result = execute_create_POA(adapter_name, a_POAManager, policies);

          orb_data().report_message
                  (0x000000C9, (short)1,
                   POAEventMessages.POA_CREATED_MSG,
                   adapter_name);

          return result;
    }

    /**
     * Constructs the adapter outside the lock, which also validates its policies. It then reserves
     * the name in the child set, runs setup(), and finally runs the adapter or leaves that to an
     * enclosing find_POA.
     */
    private org.omg.PortableServer.POA execute_create_POA(String adapter_name, 
                                   org.omg.PortableServer.POAManager a_POAManager,
                                   org.omg.CORBA.Policy[] policies) 
               throws org.omg.PortableServer.POAPackage.AdapterAlreadyExists, 
                                 org.omg.PortableServer.POAPackage.InvalidPolicy
    {
        //
        // Create the new POA
        //
        POAManagerImpl manager = null;
                if (a_POAManager != null)
                    manager = (POAManagerImpl) a_POAManager;
    
        POAImpl poa = new POAImpl(m_orb, this, adapter_name, manager,
                                          policies, orb_data());

        //
        // Add the adapter to the child set 
        //
        synchronized (global_monitor())
        {
            check_valid ();

            // If the name belongs to a child that is still etherealizing, wait_for_state blocks
            // until that child is destroyed and a second lookup decides. Any other existing child
            // with the name is a duplicate.
            POAImpl old_child = lookup_child (adapter_name);
            if (old_child != null)
            {
                if (old_child.current_state (POAEtherealizing.instance()))
                {
                   old_child.wait_for_state (POADestroyed.instance());
                    
                    old_child = lookup_child (adapter_name);
                    if (old_child != null)
                        throw new AdapterAlreadyExists ();
                }
                else
                    throw new AdapterAlreadyExists ();
            }
                                                                
            if (m_children == null)
                m_children = new java.util.Vector ();

            // The child is added before setup(), so a concurrent create with the same name fails
            // as a duplicate while setup runs.
            m_children.addElement (poa);
        }

        //
        // Set up the new adapter
        //
        try
        {
            // setup() is called without holding the global monitor. Every failure type removes the
            // half-built child under the lock before rethrowing.
            poa.setup ();
        }
        catch (org.omg.PortableServer.POAPackage.AdapterAlreadyExists e)
        {
            synchronized(global_monitor())
            {
               remove_child(poa);
               throw e;
            }
        }
        catch (org.omg.PortableServer.POAPackage.InvalidPolicy e)
        {
           synchronized(global_monitor())
            {
              remove_child(poa);
              throw e;
            }
        }
        catch (RuntimeException e)
        {
            synchronized(global_monitor())
            {
              remove_child(poa);
              throw e;
            }
        }

        // While an adapter activator's unknown_adapter call is running inside find_POA, run() is
        // deferred to that context's run_adapters; otherwise the new adapter runs now.
        FindPOAContext find_poa_context =
            FindPOAContext.current_context(m_orb);
        if (find_poa_context == null)
            poa.run();
        else
            find_poa_context.adapter_created(poa);
        return poa;
    }

    /**
     * Linear scan by exact name; returns null when there are no children or no match. Callers hold
     * the global monitor.
     */
    private POAImpl lookup_child(String name)
    {
        if (m_children != null)
        {
            for (int i = 0; i < m_children.size(); i++)
            {
                POAImpl child_poa = (POAImpl) m_children.elementAt(i);

                if (child_poa != null && child_poa.m_name.equals(name))
                {
                    return child_poa;
                }
            }
        }

        return null;
    }

    /**
     * Returns false when the child is null or the vector has been cleared by destroy_children.
     * Callers hold the global monitor.
     */
    private boolean remove_child(POAImpl child)
    {
        if ((child != null) && (m_children != null))
            return m_children.removeElement(child);

        return false;
    }

    public org.omg.PortableServer.POA find_POA(String adapter_name, boolean activate_it)
            throws org.omg.PortableServer.POAPackage.AdapterNonExistent
    {
        return execute_find_POA (adapter_name, activate_it);
    }

    /**
     * Returns an existing live child, or asks the adapter activator to create one; a child that is
     * etherealizing counts as absent. The activator call is bracketed by request_started and
     * request_complete on the manager and runs inside a FindPOAContext, so adapters it creates are
     * run only after it returns.
     */
    private org.omg.PortableServer.POA execute_find_POA(String adapter_name, boolean activate_it)
            throws org.omg.PortableServer.POAPackage.AdapterNonExistent
    {
        AdapterActivator      a_activator = null;
        synchronized (global_monitor())
        {
            check_valid();

            POAImpl child_poa = lookup_child (adapter_name);

            if (child_poa != null)
            {
                if (!child_poa.current_state (POAEtherealizing.instance()))
                    return child_poa;
            }

            a_activator = m_adapter_activator;
        }

        // With no live child, activate_it false or the lack of an activator gives
        // AdapterNonExistent.
        if (!activate_it || a_activator == null)
           throw new org.omg.PortableServer.POAPackage.AdapterNonExistent ();

        FindPOAContext find_poa_context =
               new FindPOAContext (m_orb);
        boolean created;
        try
        {
            synchronized (global_monitor())
            {
               m_manager.request_started();
            }
            try
            {
                created = a_activator.unknown_adapter(this, adapter_name);
            }
            finally
            {
                synchronized (global_monitor())
                {
                   m_manager.request_complete();
                }
            }
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // On a system exception the context is cleared and the exception is passed on, without
            // calling run_adapters.
            find_poa_context.clear();
            throw e;
        }
        find_poa_context.run_adapters();

        // Even when the activator reports success, the child must still be found by name;
        // otherwise the caller gets AdapterNonExistent.
        if (!created)
            throw new org.omg.PortableServer.POAPackage.AdapterNonExistent ();

        POAImpl new_child = null;

        synchronized (global_monitor())
        {
            new_child = lookup_child (adapter_name);
        }

        if (new_child == null)
            throw new org.omg.PortableServer.POAPackage.AdapterNonExistent ();
        return new_child;
    }
  
    /**
     * None of the create_*_policy methods builds anything itself; each returns what the policy
     * factory gives for the value.
     */
    public org.omg.PortableServer.ThreadPolicy create_thread_policy (org.omg.PortableServer.ThreadPolicyValue value)
    {
        return POAPolicyFactoryImpl.get_thread_policy(value);
    }

    public org.omg.PortableServer.LifespanPolicy create_lifespan_policy (org.omg.PortableServer.LifespanPolicyValue value)
    {
       return POAPolicyFactoryImpl.get_lifespan_policy(value);
    }

    public org.omg.PortableServer.IdUniquenessPolicy create_id_uniqueness_policy (org.omg.PortableServer.IdUniquenessPolicyValue value)
    {
        return POAPolicyFactoryImpl.get_id_uniqueness_policy(value);
    }

    public org.omg.PortableServer.IdAssignmentPolicy create_id_assignment_policy (org.omg.PortableServer.IdAssignmentPolicyValue value)
    {
        return POAPolicyFactoryImpl.get_id_assignment_policy(value);
    }

    public org.omg.PortableServer.ImplicitActivationPolicy create_implicit_activation_policy
                                                       (org.omg.PortableServer.ImplicitActivationPolicyValue value)
    {
        return POAPolicyFactoryImpl.get_implicit_activation_policy(value);
    }

    public org.omg.PortableServer.ServantRetentionPolicy create_servant_retention_policy
                                                       (org.omg.PortableServer.ServantRetentionPolicyValue value)
    {
        return POAPolicyFactoryImpl.get_servant_retention_policy(value);
    }

    public org.omg.PortableServer.RequestProcessingPolicy create_request_processing_policy
                                                                   (org.omg.PortableServer.RequestProcessingPolicyValue value)
    {
        return POAPolicyFactoryImpl.get_request_processing_policy(value);
    }

    /**
     * The name is read under the global monitor after check_valid, so a destroyed adapter raises
     * OBJECT_NOT_EXIST.
     */
    public String the_name()
    {
      String name;
      synchronized (global_monitor())
      {
         check_valid ();

         name = m_name;
      }
      return name;
    }

    /**
     * Reads the name with no lock and no validity check, so it also works on destroyed adapters.
     */
    String poa_name()
    {
        return m_name;
    }

    public org.omg.PortableServer.POA the_parent()
    {
        POAImpl parent;
        synchronized (global_monitor())
        {
            check_valid ();

            parent = m_parent;
        }

        return parent;
    }

    /**
     * Returns a snapshot copy. Unlike most accessors it skips check_valid, so after destruction,
     * with the vector cleared, it returns an empty array.
     */
    public org.omg.PortableServer.POA[] the_children()
    {
      POA[] children_array;
      synchronized (global_monitor())
      {
         if (m_children == null)
                children_array = new POA[0];
            else
            {
                children_array = new POA [m_children.size ()];
                m_children.copyInto (children_array);
            }
       }
       return children_array;
    }

    /**
     * POA manager factories are not supported.
     */
    public org.omg.PortableServer.POAManagerFactory the_POAManagerFactory()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public org.omg.PortableServer.POAManager the_POAManager()
    {
       POAManagerImpl manager;
       synchronized (global_monitor())
       {
          check_valid ();

          manager = m_manager;
       }
        
       return manager;
    }

    public org.omg.PortableServer.AdapterActivator the_activator()
    {
       AdapterActivator activator;
       synchronized (global_monitor())
       {
          check_valid ();

          activator = m_adapter_activator;
       }

       return activator;
    }

    public void the_activator(org.omg.PortableServer.AdapterActivator activator)
    {
       set_the_activator (activator);
    }
  
    /**
     * Returns the stored array itself, not a copy, so callers must not change it.
     */
    public byte[] id()
    {
       synchronized(global_monitor())
        {
            check_valid();

            return m_poa_id;
        }
    }

    /**
     * Swaps the activator under the lock, then updates the registry outside it. Only a
     * null-to-non-null change registers and only a non-null-to-null change unregisters; replacing
     * one activator with another leaves the registry untouched.
     */
    private void set_the_activator(AdapterActivator activator)
    {
        AdapterActivator old_activator = null;
        synchronized (global_monitor())
        {
            check_valid ();

            old_activator = m_adapter_activator;
            m_adapter_activator = activator;
        }

        try
        {
            if ((activator != null) && (old_activator == null))
            {
              orb_data().imr_subsystem().register_activator(activator);
            }
            else
            {
                if ((activator == null) && (old_activator != null))
                {
                 orb_data().imr_subsystem().unregister_activator(old_activator);
                }
            }
        }
        catch (SystemException e)
        {                 
           // registry failures are ignored; the activator is still set locally
       }
    }

    /**
     * This and the next three methods check validity and defer to the object handler, all under
     * the global monitor.
     */
    public org.omg.PortableServer.ServantManager get_servant_manager()
        throws org.omg.PortableServer.POAPackage.WrongPolicy
    {
        ServantManager servant_manager;
        synchronized (global_monitor())
        {
            check_valid ();

            servant_manager = m_obj_handler.get_servant_manager();
        }

        return servant_manager;
    }

    public void set_servant_manager(org.omg.PortableServer.ServantManager manager)
            throws org.omg.PortableServer.POAPackage.WrongPolicy
    {
        synchronized (global_monitor())
        {
            check_valid();

            m_obj_handler.set_servant_manager(manager);
        }
    }

    public org.omg.PortableServer.Servant get_servant()
            throws org.omg.PortableServer.POAPackage.NoServant, org.omg.PortableServer.POAPackage.WrongPolicy
    {
        Servant servant;
        synchronized (global_monitor())
        {
            check_valid ();

            servant = m_obj_handler.get_servant();
        }

        return servant;
    }

    public void set_servant(org.omg.PortableServer.Servant sv)
            throws org.omg.PortableServer.POAPackage.WrongPolicy
    {
        synchronized (global_monitor()) 
        {
            check_valid ();

            // The delegate is attached before the handler stores the servant.
            sv._set_delegate (m_delegate);

            m_obj_handler.set_servant (sv);
        }
    }

    /**
     * Generates an id, which raises WrongPolicy unless SYSTEM_ID is in force, and activates under
     * a single lock hold. A freshly generated id is not expected in the map, so
     * ObjectAlreadyActive is reported as INTERNAL, while ServantAlreadyActive reaches the caller.
     * The delegate is set only after activation succeeds.
     */
    public byte[] activate_object(org.omg.PortableServer.Servant sv)
            throws org.omg.PortableServer.POAPackage.ServantAlreadyActive, 
                               org.omg.PortableServer.POAPackage.WrongPolicy
    {
        if (sv == null)
            throw new org.omg.CORBA.BAD_PARAM
             (POAExceptionMessages.CANT_ACTIVATE_NULL_SERVANT_MSG, 0x49540500,
                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        byte[] oid = null;

        synchronized (global_monitor()) 
        {
           check_valid();

           oid = generate_object_id();
           try
           {
                m_obj_handler.activate_object (oid, sv);
           }
           catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive ex)
           {
                throw new org.omg.CORBA.INTERNAL ();
           }

            sv._set_delegate(m_delegate);
        }
        return oid;
     }

    /**
     * Both arguments are checked for null before taking the lock. The handler's activation
     * exceptions reach the caller, and the delegate is set only after activation succeeds.
     */
    public void activate_object_with_id(byte[] id, org.omg.PortableServer.Servant sv)
            throws org.omg.PortableServer.POAPackage.ServantAlreadyActive, 
                         org.omg.PortableServer.POAPackage.ObjectAlreadyActive,
                                org.omg.PortableServer.POAPackage.WrongPolicy
    {
        if (id == null)
            throw new org.omg.CORBA.BAD_PARAM
              (POAExceptionMessages.CANT_ACTIVATE_OBJ_FOR_NULL_ID_MSG, 0x49540100,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        if (sv == null)
            throw new org.omg.CORBA.BAD_PARAM
              (POAExceptionMessages.CANT_ACTIVATE_OBJ_FOR_NULL_SERVANT_MSG, 0x49540500,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        synchronized (global_monitor())
        {
            check_valid();

            m_obj_handler.activate_object (id, sv);

            sv._set_delegate(m_delegate);
        }
    }

    public void deactivate_object(byte[] id)
            throws org.omg.PortableServer.POAPackage.ObjectNotActive, 
                           org.omg.PortableServer.POAPackage.WrongPolicy
    {
        synchronized (global_monitor())
        {
            check_valid();

            m_obj_handler.deactivate_object(id);
        }
    }

    /**
     * The id is generated under the lock, and the reference is built outside it. No servant is
     * activated.
     */
    public org.omg.CORBA.Object create_reference(String repo_id)
            throws org.omg.PortableServer.POAPackage.WrongPolicy
    {
        byte[] oid;
        synchronized (global_monitor())
        {
            check_valid();
            oid = generate_object_id();
        }

        return construct_reference(oid, repo_id);
    }

    /**
     * Accepts any id as given, with no check or activation; only the adapter's validity is
     * checked.
     */
    public org.omg.CORBA.Object create_reference_with_id(byte[] id, String repo_id)
    {
       synchronized (global_monitor())
       {
         check_valid();
       }

       return construct_reference(id, repo_id);
     }

    /**
     * Returns the existing id if the servant is active. Otherwise, under implicit activation, a
     * new id is generated and the servant activated with this adapter's delegate; without implicit
     * activation WrongPolicy is raised.
     */
    public byte[] servant_to_id(org.omg.PortableServer.Servant sv)
            throws org.omg.PortableServer.POAPackage.ServantNotActive, 
                       org.omg.PortableServer.POAPackage.WrongPolicy
    {
        byte[] oid = null;
        synchronized (global_monitor())
        {
            check_valid();

            oid = m_obj_handler.find_object_id(sv);

            if (oid == null)
            {
                if (m_implicit_activation_policy.value() ==
                        org.omg.PortableServer.ImplicitActivationPolicyValue.IMPLICIT_ACTIVATION)
                {
                    oid = generate_object_id();

                    try
                    {
                        m_obj_handler.activate_object(oid, sv);
                    }
                    catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive ex)
                    {
                        throw new org.omg.CORBA.INTERNAL ();
                    }
                    catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive ex)
                    {
                        throw new org.omg.CORBA.INTERNAL ();
                    }
                    sv._set_delegate(m_delegate);
                }
                else
                {
                    throw new org.omg.PortableServer.POAPackage.WrongPolicy ();
                }
            }
        }

        return oid;
    }

    public org.omg.CORBA.Object servant_to_reference(org.omg.PortableServer.Servant sv)
            throws org.omg.PortableServer.POAPackage.ServantNotActive, 
                            org.omg.PortableServer.POAPackage.WrongPolicy
    {
        // May implicitly activate sv through servant_to_id. The repository id is the servant's
        // first interface, or the generic Object id when the list is empty.
        byte[] object_id = servant_to_id(sv);

        String all_interfaces[] =  sv._all_interfaces (this, object_id);
        String repo_id = "IDL:omg.org/CORBA/Object:1.0";
        if (all_interfaces.length > 0)
            repo_id = all_interfaces[0]; 

            return create_reference_with_id (object_id, repo_id);
    }

    /**
     * Combines reference_to_id and id_to_servant. A reference from another adapter surfaces here
     * as INTERNAL instead of WrongAdapter.
     */
    public org.omg.PortableServer.Servant reference_to_servant(org.omg.CORBA.Object ref)
            throws org.omg.PortableServer.POAPackage.ObjectNotActive, 
                               org.omg.PortableServer.POAPackage.WrongPolicy
    {
       try
       {
            byte[] oid = reference_to_id (ref);

            return id_to_servant (oid);
        }
        catch (org.omg.PortableServer.POAPackage.WrongAdapter e)
        {
            throw new org.omg.CORBA.INTERNAL
		(0x49540505,
                                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
     }

     /**
      * Maps a reference back to its object id. The IOR's endpoint id must match this adapter's id
      * byte for byte, and the object id is the first segment of the object key. Example: if
      * m_poa_id has 16 bytes, an endpoint id of 15 bytes fails on length alone, before any byte is
      * compared.
      */
     public byte[] reference_to_id(org.omg.CORBA.Object ref)
           throws org.omg.PortableServer.POAPackage.WrongAdapter, 
                         org.omg.PortableServer.POAPackage.WrongPolicy
     {
        synchronized (global_monitor())
        {
            check_valid();
        }

        if (ref == null)
            throw new org.omg.CORBA.INV_OBJREF 
                       (POAExceptionMessages.CANT_GET_ID_OF_NULL_REF_MSG,
                        0x49540500,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        byte[] oid = null;

        IOR ior = orb_data().binding_manager().get_ior (ref);

        IOREndpointHolder ioregholder = new IOREndpointHolder ();

        org.omg.CORBA.OctetSeqHolder ok = new org.omg.CORBA.OctetSeqHolder ();

        // An IOR with no matching endpoint cannot belong to this adapter.
        if (!ior.find_endpoint(ioregholder, ok))
            throw new org.omg.PortableServer.POAPackage.WrongAdapter ();

        boolean matched = true;

        byte[] reference_id = ioregholder.value.endpoint_id();

        if (reference_id.length != m_poa_id.length)
            matched = false;
        else
            for (int i = 0; i < reference_id.length; i++)
                if (reference_id[i] != m_poa_id[i])
                {
                    matched = false;
                    break;
                }

       if (!matched)
          throw new org.omg.PortableServer.POAPackage.WrongAdapter ();

       org.omg.CORBA.IntHolder oid_start = new org.omg.CORBA.IntHolder ();
       org.omg.CORBA.IntHolder oid_length = new org.omg.CORBA.IntHolder ();
       // The object key is parsed from offset 0. The holders receive the start and length of its
       // first segment, which construct_reference filled with the object id.
       orb_data().binding_manager().parse_object_key_segment(ok.value, 0,  oid_start,
                  oid_length);

       oid = new byte[oid_length.value];
       System.arraycopy(ok.value, oid_start.value, oid, 0, oid_length.value);

       return oid;
    }

  /**
   * Null from the handler means no servant for the id, which becomes ObjectNotActive.
   */
  public org.omg.PortableServer.Servant id_to_servant(byte[] id)
            throws org.omg.PortableServer.POAPackage.ObjectNotActive, 
                        org.omg.PortableServer.POAPackage.WrongPolicy
    {
        Servant servant = null;
        synchronized (global_monitor())
        {
            check_valid();

            servant = m_obj_handler.find_servant(id);
        }

        if (servant == null)
            throw new org.omg.PortableServer.POAPackage.ObjectNotActive ();

        return servant;
    }

  /**
   * Only retaining adapters map ids to references here. The repository id falls back to a generic
   * one when the servant's interface list is null or empty.
   */
  public org.omg.CORBA.Object id_to_reference(byte[] id)
            throws org.omg.PortableServer.POAPackage.ObjectNotActive, 
                           org.omg.PortableServer.POAPackage.WrongPolicy
    {
        if (m_servant_retention_policy.value() !=
                org.omg.PortableServer.ServantRetentionPolicyValue.RETAIN)
            throw new org.omg.PortableServer.POAPackage.WrongPolicy ();

        Servant servant = id_to_servant(id);

        String repo_id = "IDL:CORBA/Object:1.0";

        String all_interfaces[] = servant._all_interfaces (this, id);
                  if (all_interfaces != null && all_interfaces.length > 0)
                 repo_id = all_interfaces[0];

        return create_reference_with_id(id, repo_id);
    }

         /**
          * The policy getters return the resolved objects directly, with no lock or validity
          * check.
          */
         public org.omg.PortableServer.ThreadPolicy get_thread_policy()
    {
        return m_thread_policy;
    }

    public org.omg.PortableServer.LifespanPolicy get_lifespan_policy()
    {
            return m_lifespan_policy;
    }

    public org.omg.PortableServer.IdUniquenessPolicy get_id_uniqueness_policy()
    {
            return m_id_uniqueness_policy;
    }

    public org.omg.PortableServer.IdAssignmentPolicy get_id_assignment_policy()
    {
            return m_id_assignment_policy;
    }

    public org.omg.PortableServer.ImplicitActivationPolicy get_implicit_activation_policy()
    {
        return m_implicit_activation_policy;
    }

    public org.omg.PortableServer.ServantRetentionPolicy get_servant_retention_policy()
    {
        return m_servant_retention_policy;
    }

    public org.omg.PortableServer.RequestProcessingPolicy get_request_processing_policy()
    {
           return m_request_processing_policy;
    }

    protected org.omg.CORBA.Policy[] policies()
    {
        return m_policies.all_policies();
    }

     public org.omg.CORBA.ORB get_orb()
    {
        return m_orb;
    }

    /**
     * Builds an 8-byte big-endian id from the activation id and the next sequence number. Each
     * caller holds the global monitor, so m_next_id increments do not race. Example: activation id
     * 0x01020304 with sequence 5 gives 01 02 03 04 00 00 00 05, and a transient adapter's first id
     * is 00 00 00 00 00 00 00 01.
     */
    private byte [] generate_object_id()
            throws org.omg.PortableServer.POAPackage.WrongPolicy
    {
        if (m_id_assignment_policy.value() != org.omg.PortableServer.IdAssignmentPolicyValue.SYSTEM_ID)
        {
            throw new org.omg.PortableServer.POAPackage.WrongPolicy ();
        }

        int object_id = m_next_id++;

        // 4 bytes of activation id followed by 4 bytes of sequence number, big-endian
        byte[] bytes = new byte[8];

        bytes[0] = (byte) ((m_activation_id >> 24) & 0xff);
        bytes[1] = (byte) ((m_activation_id >> 16) & 0xff);
        bytes[2] = (byte) ((m_activation_id >>  8) & 0xff);
        bytes[3] = (byte) ((m_activation_id >>  0) & 0xff);

        bytes[4] = (byte) ((object_id >> 24) & 0xff);
        bytes[5] = (byte) ((object_id >> 16) & 0xff);
        bytes[6] = (byte) ((object_id >>  8) & 0xff);
        bytes[7] = (byte) ((object_id >>  0) & 0xff);

        return bytes;
    }

    public IOREndpoint get_endpoint()
    {
        return m_endpoint;
    }

    /**
     * Selects the work queue for asynchronous destruction by thread model: the single-thread queue
     * for single-threaded adapters, otherwise the multiple-thread queue. An unknown or null
     * initial reference raises INTERNAL, and other system exceptions pass through.
     */
    protected com.gallerel.corba.IT_WorkQueue.WorkQueue asynch_work_queue()
    {
        String name = "IT_MultipleThreadWorkQueue";

        if (m_thread_policy.value() ==
          org.omg.PortableServer.ThreadPolicyValue.SINGLE_THREAD_MODEL)
        {
            name = "IT_SingleThreadWorkQueue";
        }

        org.omg.CORBA.Object work_queue_obj= null;

        try {

            work_queue_obj = m_orb.resolve_initial_references (name);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName ex)
        {
            throw new org.omg.CORBA.INTERNAL ();
        }
        catch (SystemException ex)
        {
            throw ex;
        }

        if (work_queue_obj == null)
        {
           throw new org.omg.CORBA.INTERNAL ();
        }
        else
        {
          return com.gallerel.corba.IT_WorkQueue.WorkQueueHelper.narrow (work_queue_obj);
        }
    }

    private org.omg.CORBA.Object construct_reference(byte[] id, String repo_id)
    {
        // The object key holds only the id, as one segment; reference_to_id reads it back as the
        // segment at offset 0.
        org.omg.CORBA.OctetSeqHolder key_bytes =
            new org.omg.CORBA.OctetSeqHolder (new byte[0]);

        orb_data().binding_manager().append_object_key_segment(key_bytes, id);

        IOR ior;

        // Indirect persistent adapters publish the indirect endpoint set in setup(); every other
        // adapter uses its direct endpoint.
        if (m_lifespan_policy.value() ==
                org.omg.PortableServer.LifespanPolicyValue.PERSISTENT &&
            m_persistence_mode_policy.value() ==
                com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue.INDIRECT_PERSISTENCE)
        {
            ior = m_indirect_endpoint.get_ior (key_bytes.value, repo_id);
        }
        else
        {
            ior = m_endpoint.get_ior (key_bytes.value, repo_id);
        }

        // servant managers and adapter activators are always invoked directly
        if (!(repo_id).equals(org.omg.PortableServer.ServantLocatorHelper.id()) &&
            !(repo_id).equals(org.omg.PortableServer.ServantActivatorHelper.id()) &&
            !(repo_id).equals(org.omg.PortableServer.AdapterActivatorHelper.id()))
        {
            // Ordinary interfaces get a proxy built by the binding manager from the IOR. The three
            // servant-manager and activator ids instead get an ObjectImpl over a DirectProxy bound
            // to this adapter and its handler.
            return orb_data().binding_manager().get_proxy(ior);
        }
        else
        {
            return new ObjectImpl(new DirectProxy (this, id, m_obj_handler, ior));
        }
    }

    /**
     * Passes the length of this adapter's id as the second argument to the key segment helper.
     */
    protected final byte[] extract_object_id(byte[] oid)
    {
        return ObjectKeySupport.extract_segment_data (oid, m_poa_id.length);
    }

    protected BindingManager binding_manager()
    {
        return orb_data().binding_manager();
    }

    public POAImpl get_parent ()
    {
        return m_parent;
    }

    /**
     * Picks the handler from the retention and request-processing policies. RETAIN pairs with
     * active-map-only, servant manager or default servant, giving ObjectRetainer, ObjectActivator
     * (which gets the deactivation policy) or ObjectDefaultingRetainer. NON_RETAIN pairs with
     * servant manager or default servant, giving ObjectLocator or ObjectDefaulter. NON_RETAIN with
     * active-map-only raises InvalidPolicy.
     */
    private void create_object_handler() throws InvalidPolicy
    {
        if (m_servant_retention_policy.value() ==
                org.omg.PortableServer.ServantRetentionPolicyValue.RETAIN)
        {
            if (m_request_processing_policy.value() ==
                    org.omg.PortableServer.RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY)
            {
                m_obj_handler = new ObjectRetainer(this);
            }
            else if (m_request_processing_policy.value() ==
                         org.omg.PortableServer.RequestProcessingPolicyValue.USE_SERVANT_MANAGER)
            {
                m_obj_handler = new ObjectActivator(this, 
                        m_object_deactivation_policy);
            }
            else if (m_request_processing_policy.value() ==
                         org.omg.PortableServer.RequestProcessingPolicyValue.USE_DEFAULT_SERVANT)
            {
                m_obj_handler = new ObjectDefaultingRetainer(this);
            }
           else
              throw new InvalidPolicy();
        }
        else if (m_servant_retention_policy.value() ==
                    org.omg.PortableServer.ServantRetentionPolicyValue.NON_RETAIN) 
        {
            if (m_request_processing_policy.value() == 
                 org.omg.PortableServer.RequestProcessingPolicyValue.USE_SERVANT_MANAGER)
            {
               m_obj_handler = new ObjectLocator(this);
            }
            else if (m_request_processing_policy.value() ==
                         org.omg.PortableServer.RequestProcessingPolicyValue.USE_DEFAULT_SERVANT)
            {
                m_obj_handler = new ObjectDefaulter(this);
            }
            else
               throw new InvalidPolicy();
        }
    }

    /**
     * Raises the adapter's count first, then tells the manager, then the state object, which
     * therefore sees the count already raised.
     */
    protected void request_started()
    {
                m_requests_in_progress++;
                m_manager.request_started();
                m_state.request_started(this);
    }

    /**
     * Etherealizing counts as invalid too, so calls fail as soon as objects start being torn down,
     * not only after destruction.
     */
    private void check_valid ()
    {
        if (m_state == POADestroyed.instance() ||
                m_state == POAEtherealizing.instance())
        {
            throw new org.omg.CORBA.OBJECT_NOT_EXIST
                    (0x49540500, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * The manager is told first. The count must not drop below zero, and reaching zero raises a
     * quiescence event on the state object. Example: with two requests in progress, the first end
     * leaves 1 and the second leaves 0, which fires the event.
     */
    protected void request_ended()
    {
                m_manager.request_complete();

        if (m_requests_in_progress <= 0)
            throw new org.omg.CORBA.INTERNAL ();

        m_requests_in_progress--;

        if (m_requests_in_progress == 0)
            m_state.quiescence_event (this);
    }

    /**
     * Wakes every waiter on the global monitor; as Object.notifyAll requires, the caller must hold
     * that monitor.
     */
    protected void notify_quiescence()
    {
       global_monitor().notifyAll();
    }

    /**
     * The state object decides how to wait. Callers in this class hold the global monitor when
     * they call it.
     */
    protected void wait_for_state(POAState a_state)
    {
       m_state.wait_for_state(this, a_state);
    }

    /**
     * A plain assignment with no transition checks.
     */
    protected void set_state(POAState a_state)
    {
       m_state = a_state;
    }

    /**
     * Identity comparison, which works because states are singleton instances obtained through
     * instance().
     */
    protected boolean current_state(POAState a_State)
    {
        return a_State == m_state;
    }

    protected boolean current_state_one_of(POAState[] states)
    {
        for (int i = 0; i < states.length; i++)
        {
            if (states[i] == m_state)
            {
                return true;
            }
        }

        return false;
    }

    protected final ServantDelegate get_delegate ()
    {
        return m_delegate;
    }

   /**
    * Installed on the binding during destruction. When the binding reports that it is inactive,
    * the callback flips the owner's activity state under the global monitor, which wakes the
    * destroy loop.
    */
   static class BindingInactivityCallback extends org.omg.CORBA.LocalObject implements ServerBindingCallback
    {
        private final POAImpl owner;

        BindingInactivityCallback (POAImpl o)
        {
            owner = o;
        }

        public void binding_inactive()
        {
            synchronized (owner.global_monitor())
            {
                owner.m_request_activity_state.set_maybe_inactive ();
            }
        }
    }

    /**
     * Inner class whose short m_state field hides the adapter's lifecycle m_state. Its methods
     * wait on and notify the global monitor, so the caller must already hold that monitor.
     */
    class RequestActivityState
    {
        private short m_state = MAYBE_INACTIVE;

        /**
         * Marks the state as waiting, then waits until set_maybe_inactive resets it. Interrupts
         * are ignored, so only that reset ends the wait.
         */
        void wait_for_maybe_inactive ()
        {
            m_state = WAITING_FOR_INACTIVE;

            while (m_state != MAYBE_INACTIVE)
            {
                try
                {
                   global_monitor().wait ();
                }
                catch (InterruptedException ex)
                {
                   // keep waiting until the binding reports inactivity
                }
            }
        }

        /**
         * notifyAll wakes every thread waiting on the shared monitor, including threads waiting in
         * wait_for_state; the destroy loop rechecks its own field and returns to waiting only if
         * the field is still WAITING_FOR_INACTIVE.
         */
        void set_maybe_inactive ()
        {
            m_state = MAYBE_INACTIVE;
            global_monitor().notifyAll ();
        }
    }

    protected POAPerORBState orb_data()
    {
        return m_per_orb;
    }

    /**
     * The monitor comes from the per-ORB state, so all adapters built on the same per-ORB state
     * lock the same object.
     */
    final Object global_monitor()
    {
        return m_per_orb.global_monitor();
    }

    /**
     * Returns the adapter itself, a monitor separate from global_monitor().
     */
    protected final Object condition()
    {
        return this;
    }
    
}
