/*
 * Keeps the per-request view that client-side portable interceptors query. It is backed by either
 * a plain ClientRequest or a streams-based ClientStreamRequest, chosen by the constructor used.
 * Callers move the object through interception points with the *_interception_point methods, which
 * set one state byte and capture exception or forward data from the request. Each restricted
 * accessor first runs check_interception_point_validity against that byte and throws BAD_INV_ORDER
 * outside its allowed points. Service contexts, components and the effective profile are handed
 * out as fresh byte copies. add_request_service_context and the requesting_principal setter write
 * back into the client request, and slots, policies, proxies and the ORB come from the shared
 * per-ORB state.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

/**
 * Being a LocalObject, an instance is a local-only CORBA object that is used in-process and not
 * passed by reference to a remote peer.
 */
class PIClientRequestInfoImpl
    extends
        org.omg.CORBA.LocalObject
    implements
        com.gallerel.corba.IT_PortableInterceptor.ClientRequestInfo
{
    // ----------------------------------------------------------------------
    // Private constants.
    // ----------------------------------------------------------------------
    private static final String CORBA_UNKNOWN_REPOSITORY_ID =
        "IDL:omg.org/CORBA/UNKNOWN:1.0";

    // ----------------------------------------------------------------------
    // Private types.
    // ----------------------------------------------------------------------
    interface InterceptionPointState
    {
        /**
         * SEND_REQUEST uses the low bit and every receive state uses the high nibble. The receive
         * states share bits, so check_interception_point_validity compares them with the states
         * each union stands for: 0x30 for 0x20 and 0x30, 0x50 for 0x40 and 0x50, and 0x70 for
         * 0x10 to 0x60.
         */
        byte SEND_REQUEST                 = 0x01;
        /**
         * The state a plain reply sets; a mask holding only this receive bit accepts just this
         * state, through the equality branch of check_interception_point_validity.
         */
        byte RECEIVE_REPLY                = 0x10;
        byte RECEIVE_SYSTEM_EXCEPTION     = 0x20;
        /**
         * Has the same value as RECEIVE_ANY_EXCEPTION, so the state set for a user exception is
         * the union value itself, and reply_status's case for it matches 0x30.
         */
        byte RECEIVE_USER_EXCEPTION       = 0x30;
        byte RECEIVE_ANY_EXCEPTION        = 0x30; // Union of above
        byte RECEIVE_LOCATION_FORWARD     = 0x40;
        /**
         * Same value as RECEIVE_ANY_FORWARD, so a mask of 0x50 also passes through its own branch
         * that accepts both forward states.
         */
        byte RECEIVE_LOCATION_FORWARD_PERM= 0x50;
        byte RECEIVE_ANY_FORWARD          = 0x50; // Union of above
        /**
         * The highest single receive state; receive_other_interception_point and
         * recieve_transport_retry set it, and reply_status maps it to 4.
         */
        byte RECEIVE_TRANSPORT_RETRY      = 0x60;
        /**
         * Combined with SEND_REQUEST it gives the mask 0x71, which accepts every state this class
         * can be in.
         */
        byte RECEIVE_ANY                  = 0x70; // Union of above
    }

    // ----------------------------------------------------------------------
    // Private data.
    // ----------------------------------------------------------------------
    private PIPerORBStateImpl               m_per_orb_state;
    /**
     * Set by both constructors. In the streams case it is the same object as
     * m_client_stream_request, so calls made through it, such as policies() and
     * response_expected(), work for either kind of request.
     */
    private ClientRequest                   m_client_request;
    /**
     * Null unless the streams constructor ran; it is only read on paths guarded by
     * m_streams_based_invocation.
     */
    private ClientStreamRequest             m_client_stream_request;
    /**
     * Fixed at construction; it picks the stream or the plain path in operation, target and the
     * environment helpers.
     */
    private boolean                         m_streams_based_invocation;
    /**
     * Starts at SEND_REQUEST and changes only through the interception point methods; reply_status
     * maps it and check_interception_point_validity tests it.
     */
    private byte                            m_interception_point;
    private int                             m_request_id;
    /**
     * Assigned only for a location forward in receive_other_interception_point; a transport retry
     * leaves it as it was.
     */
    private org.omg.CORBA.Object            m_forward_reference;
    /**
     * Assigned together with m_received_exception_id, and only by
     * receive_exception_interception_point.
     */
    private org.omg.CORBA.Any               m_received_exception_any;
    private String                          m_received_exception_id;
    /**
     * Only stored and returned through the two deferred_location_forward accessors; nothing else
     * in this class reads it.
     */
    private LocationForward                 m_deferred_location_forward;

    // ----------------------------------------------------------------------
    // Constructor.
    // ----------------------------------------------------------------------
    PIClientRequestInfoImpl(
        PIPerORBStateImpl                       per_orb_state,
        com.gallerel.corba.IT_Binding.ClientRequest client_request,
        int                                     request_id
    )
    {
        m_per_orb_state = per_orb_state;
        m_client_request = client_request;
        m_request_id = request_id;
        m_streams_based_invocation = false;
        // Every request starts in SEND_REQUEST, which is why send_request_interception_point has
        // nothing to do.
        m_interception_point = InterceptionPointState.SEND_REQUEST;
    }

    PIClientRequestInfoImpl(
        PIPerORBStateImpl                             per_orb_state,
        com.gallerel.corba.IT_StreamBinding.ClientStreamRequest client_request,
        int                                           request_id
    )
    {
        m_per_orb_state = per_orb_state;
        // The chained assignment compiles because ClientStreamRequest is a ClientRequest, and it
        // leaves both fields pointing at the one request object.
        m_client_request = m_client_stream_request = client_request;
        m_request_id = request_id;
        m_streams_based_invocation = true;
        m_interception_point = InterceptionPointState.SEND_REQUEST;
    }

    public String
    toString()
    {
        // The state prints as a decimal byte, so RECEIVE_REPLY shows as interception_point=16 and
        // SEND_REQUEST as 1.
        return "PIClientRequestInfoImpl[" +
            "streams_based=" + m_streams_based_invocation +
            ",interception_point=" + m_interception_point +
        "]";
    }

    // ----------------------------------------------------------------------
    // Internal public operations.
    // ----------------------------------------------------------------------
    final ClientRequest
    client_request()
    {
        return m_client_request;
    }

    final ClientStreamRequest
    client_stream_request()
    {
        // Returns null for a request built with the plain constructor.
        return m_client_stream_request;
    }

    final LocationForward
    deferred_location_forward()
    {
        return m_deferred_location_forward;
    }

    final void
    deferred_location_forward(LocationForward new_deferred_location_forward)
    {
        // Replaces any earlier value; null is stored as given.
        m_deferred_location_forward = new_deferred_location_forward;
    }

    // ----------------------------------------------------------------------
    // Public operations.
    // ----------------------------------------------------------------------

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/request_id:1.0
    //
    public int
    request_id()
    {
        // The id passed to the constructor; there is no interception point check, so it can be
        // read in any state.
        return m_request_id;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/operation:1.0
    //
    public String
    operation()
    {
        // The stream request gives its own operation name, while a plain request reads the name
        // from its underlying request() object.
        return
            m_streams_based_invocation
                ? m_client_stream_request.operation_name()
                : m_client_request.request().operation();
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/arguments:1.0
    //
    public org.omg.Dynamic.Parameter[]
    arguments()
    {
        //
        // This operation is allowed in send_request and receive_reply
        // interception points.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_REPLY
        );

        //
        // BEGIN Dynamic operation
        //
        // TODO: Implement this operation.
        //
        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
        //
        // END Dynamic operation
        //
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/exceptions:1.0
    //
    public org.omg.CORBA.TypeCode[]
    exceptions()
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        //
        // BEGIN Dynamic operation
        //
        // TODO: Implement this operation.
        //
        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
        //
        // END Dynamic operation
        //
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/contexts:1.0
    //
    public String[]
    contexts()
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        //
        // BEGIN Dynamic operation
        //
        // TODO: Implement this operation.
        //
        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
        //
        // END Dynamic operation
        //
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/operation_context:1.0
    //
    public String[]
    operation_context()
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        //
        // BEGIN Dynamic operation
        //
        // TODO: Implement this operation.
        //
        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
        //
        // END Dynamic operation
        //
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/result:1.0
    //
    public org.omg.CORBA.Any
    result()
    {
        //
        // This operation is allowed in receive_reply
        // interception point only.
        //
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REPLY
        );

        //
        // BEGIN Dynamic operation
        //
        // TODO: Implement this operation.
        //
        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
        //
        // END Dynamic operation
        //
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/response_expected:1.0
    //
    public boolean
    response_expected()
    {
        // Not restricted to any interception point; it reads the shared client request in both
        // modes.
        return m_client_request.response_expected();
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/sync_scope:1.0
    //
    public short
    sync_scope()
    {
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        // Stays 0 when no sync scope policy is set, or when the policy found does not narrow to
        // SyncScopePolicy.
        short ret_val = 0;

        // Policy type 24 is the sync scope policy.
        org.omg.CORBA.Policy p =
            m_client_request.policies().get_policy(24);
        if (p != null)
        {
            org.omg.Messaging.SyncScopePolicy ssp = null;
            try
            {
                // The generated narrow throws BAD_PARAM for an object of the wrong type; the catch
                // turns that into the null case and no exception reaches the caller.
                ssp = org.omg.Messaging.SyncScopePolicyHelper.narrow(p);
            }
            catch (org.omg.CORBA.BAD_PARAM ex)
            {
                // ssp stays null.
            }
            if (ssp != null)
            {
                ret_val = ssp.synchronization();
            }
        }
        return ret_val;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/reply_status:1.0
    //
    public short
    reply_status()
    {
        //
        // This operation only has valid results in receive_reply,
        // receive_exception, and receive_other.
        //
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_ANY
        );

        //
        // Calculate reply status: 0 successful, 1 system exception,
        // 2 user exception, 3 location forward, 4 transport retry.
        //
        int reply_status = 0;
        // The check above admits only receive states and each one has a case. For example, state
        // 0x50 (a permanent forward) falls into the shared forward case and returns 3, and
        // RECEIVE_REPLY keeps 0.
        switch (m_interception_point)
        {
        case InterceptionPointState.RECEIVE_REPLY :
            reply_status = 0;
            break;
        case InterceptionPointState.RECEIVE_SYSTEM_EXCEPTION :
            reply_status = 1;
            break;
        case InterceptionPointState.RECEIVE_USER_EXCEPTION :
            reply_status = 2;
            break;
        case InterceptionPointState.RECEIVE_LOCATION_FORWARD :
        case InterceptionPointState.RECEIVE_LOCATION_FORWARD_PERM :
            reply_status = 3;
            break;
        case InterceptionPointState.RECEIVE_TRANSPORT_RETRY :
            reply_status = 4;
            break;
        }

        return (short) reply_status;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/forward_reference:1.0
    //
    public org.omg.CORBA.Object
    forward_reference()
    {
        //
        // This operation is only allowed after a location forward.
        //
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_ANY_FORWARD
        );

        // The check admits only the two forward states, and both are set in
        // receive_other_interception_point in the same branch that assigns this field.
        return m_forward_reference;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/get_slot:1.0
    //
    public org.omg.CORBA.Any
    get_slot(
        int id
    )
        throws
            org.omg.PortableInterceptor.InvalidSlot
    {
        // Has no interception point check; the slot table is found in the per-ORB repository by
        // the request's thread context, and a bad id raises InvalidSlot from there.
        return
            m_per_orb_state
                .thread_context_data_repository()
                .get_slot(
                     m_client_request.thread_context(),
                     id
                );
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/get_request_service_context:1.0
    //
    public org.omg.IOP.ServiceContext
    get_request_service_context(
        int id
    )
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        org.omg.IOP.ServiceContext service_context = null;
        // A null contexts array is treated like an empty one and leads to the BAD_PARAM below.
        if (m_client_request.request_contexts() != null)
        {
            for (
                int i = 0;
                i < m_client_request.request_contexts().length;
                i++
            )
            {
                // The first entry with a matching id wins; any later duplicate is never returned.
                if (m_client_request.request_contexts()[i].context_id == id)
                {
                    // Returns a new ServiceContext with its own byte array, so an interceptor that
                    // edits the result does not change the request's stored context data.
                    service_context = copy_service_context(
                        m_client_request.request_contexts()[i]
                    );
                    break;
                }
            }
        }
        // Reached both when no array exists and when no entry matches.
        if (service_context == null)
        {
            //
            // No service context with this id: OMG minor code 26.
            //
            throw new org.omg.CORBA.BAD_PARAM(
                1330446362,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return service_context;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/get_reply_service_context:1.0
    //
    public org.omg.IOP.ServiceContext
    get_reply_service_context(
        int id
    )
    {
        //
        // This operation is only valid in receive_ interception
        // points.
        //
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_ANY
        );

        org.omg.IOP.ServiceContext service_context = null;
        // The same lookup as get_request_service_context, but over the reply contexts, and allowed
        // only in receive states.
        if (m_client_request.reply_contexts() != null)
        {
            for (
                int i = 0;
                i < m_client_request.reply_contexts().length;
                i++
            )
            {
                // The first match wins, and a copy is returned as for request contexts.
                if (m_client_request.reply_contexts()[i].context_id == id)
                {
                    service_context = copy_service_context(
                        m_client_request.reply_contexts()[i]
                    );
                    break;
                }
            }
        }
        // A missing array and a missing id both end in the same BAD_PARAM.
        if (service_context == null)
        {
            //
            // No service context with this id: OMG minor code 26.
            //
            throw new org.omg.CORBA.BAD_PARAM(
                1330446362,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return service_context;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/target:1.0
    //
    public org.omg.CORBA.Object
    target()
    {
        // The target the invocation was made on, taken from the stream request or from the plain
        // request's request() object.
        return
            m_streams_based_invocation
                ? m_client_stream_request.target()
                : m_client_request.request().target();
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/effective_target:1.0
    //
    public org.omg.CORBA.Object
    effective_target()
    {
        // Built from the IOR held by the client request through the binding manager, not from
        // target(), so it can differ from target().
        com.gallerel.corba.IT_IOR.IOR ior =
            m_client_request.ior();
        return
            m_per_orb_state
                .binding_manager()
                .get_proxy(ior);
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/effective_profile:1.0
    //
    public org.omg.IOP.TaggedProfile
    effective_profile()
    {
        // A new TaggedProfile with the tag and a copy of the profile octets; it has no
        // interception point check.
        return copy_profile(m_client_request.profile());
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/received_exception:1.0
    //
    public org.omg.CORBA.Any
    received_exception()
    {
        //
        // This operation is only valid in receive_exception
        // interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_ANY_EXCEPTION
        );

        // Hands out a clone instead of the stored Any. The cast requires the stored Any to be an
        // AnyImpl, and the check above limits this to the two exception states.
        return (org.omg.CORBA.Any) ((com.gallerel.corba.art.dii.AnyImpl) m_received_exception_any).clone();
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/received_exception_id:1.0
    //
    public String
    received_exception_id()
    {
        //
        // This operation is only valid in receive_exception
        // interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_ANY_EXCEPTION
        );

        // Taken from the exception's type code when the exception was captured, or the fixed
        // UNKNOWN repository id when the type code raised BadKind.
        return m_received_exception_id;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/get_effective_component:1.0
    //
    public org.omg.IOP.TaggedComponent
    get_effective_component(
        int id
    )
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        org.omg.IOP.TaggedComponent tagged_component = null;
        com.gallerel.corba.IT_IOR.StandardProfile standard_profile = null;
        try
        {
            // A profile that is not a standard profile makes narrow throw BAD_PARAM; it is caught
            // and treated as having no components.
            standard_profile =
                com.gallerel.corba.IT_IOR.StandardProfileHelper.narrow(
                    m_client_request.profile()
                );
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            // standard_profile stays null.
        }
        if (standard_profile != null)
        {
            com.gallerel.corba.IT_IOR.Component[] components =
                standard_profile.components();
            for (
                int i = 0;
                i < components.length;
                i++
            )
            {
                // Returns the first component with this tag as a TaggedComponent copy; later
                // components with the same tag are skipped here but do appear in
                // get_effective_components.
                if (components[i].tag() == id)
                {
                    tagged_component = copy_component(components[i]);
                    break;
                }
            }
        }
        // A non-standard profile and a standard profile without the tag both give BAD_PARAM with
        // the same minor code.
        if (tagged_component == null)
        {
            //
            // No component with this id: OMG minor code 28.
            //
            throw new org.omg.CORBA.BAD_PARAM(
                1330446364,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return tagged_component;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/get_effective_components:1.0
    //
    public org.omg.IOP.TaggedComponent[]
    get_effective_components(
        int id
    )
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        com.gallerel.corba.IT_IOR.StandardProfile standard_profile = null;
        try
        {
            standard_profile =
                com.gallerel.corba.IT_IOR.StandardProfileHelper.narrow(
                    m_client_request.profile()
                );
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            // standard_profile stays null.
        }

        // A scratch array sized for every component. For example, four components tagged 0, 1, 0
        // and 2 with id 0 give a scratch length of 4 and a count of 2.
        org.omg.IOP.TaggedComponent[] tagged_components =
            new org.omg.IOP.TaggedComponent[
                standard_profile != null ? standard_profile.components().length : 0
            ];
        int count = 0;
        if (standard_profile != null)
        {
            com.gallerel.corba.IT_IOR.Component[] components =
                standard_profile.components();
            for (
                int i = 0;
                i < components.length;
                i++
            )
            {
                if (components[i].tag() == id)
                {
                    // Each matching component is copied in profile order, and count ends as the
                    // number of matches.
                    tagged_components[count++] =
                        copy_component(components[i]);
                }
            }
        }
        // Trims the result to the match count, so in the example above the caller gets an array of
        // length 2.
        org.omg.IOP.TaggedComponent[] exact_size_tagged_components =
            new org.omg.IOP.TaggedComponent[count];
        // A zero count, whether from no match or from a non-standard profile, throws instead of
        // returning an empty array.
        if (count > 0)
        {
            System.arraycopy(
                tagged_components,
                0,
                exact_size_tagged_components,
                0,
                count
            );
        }
        else
        {
            //
            // No component with this id: OMG minor code 28.
            //
            throw new org.omg.CORBA.BAD_PARAM(
                1330446364,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return exact_size_tagged_components;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/get_request_policy:1.0
    //
    public org.omg.CORBA.Policy
    get_request_policy(
        int type
    )
    {
        //
        // This operation is allowed in send_request and in any
        // receive_ interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
            |
            InterceptionPointState.RECEIVE_ANY
        );

        // Reads the request's policy list; a type that is not set comes back null and becomes
        // INV_POLICY.
        org.omg.CORBA.Policy policy =
            m_client_request.policies().get_policy(type);
        if (policy == null)
        {
            //
            // No policy of this type: OMG minor code 3.
            //
            throw new org.omg.CORBA.INV_POLICY(
                1330446339,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return policy;
    }

    //
    // IDL:omg.org/PortableInterceptor/ClientRequestInfo/add_request_service_context:1.0
    //
    public void
    add_request_service_context(
        org.omg.IOP.ServiceContext   service_context,
        boolean                      replace
    )
    {
        //
        // This operation is only valid in send_request interception
        // point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
        );

        // The copy is what gets stored, so later changes to the caller's byte array do not reach
        // the request.
        org.omg.IOP.ServiceContext sc =
            copy_service_context(service_context);
        if (m_client_request.request_contexts() != null)
        {
            //
            // Find an existing service context.
            //
            boolean found = false;
            for (
                int i = 0;
                i < m_client_request.request_contexts().length;
                i++
            )
            {
                // Compared against the caller's id, which is the same as sc.context_id.
                if (m_client_request.request_contexts()[i].context_id == service_context.context_id)
                {
                    found = true;
                    if (replace)
                    {
                        // Replaces the entry in place, so the array length and the position of
                        // other contexts stay the same.
                        m_client_request.request_contexts()[i] = sc;
                    }
                    else
                    {
                        //
                        // Service context already present: OMG minor
                        // code 15.
                        //
                        throw new org.omg.CORBA.BAD_PARAM(
                            1330446351,
                            org.omg.CORBA.CompletionStatus.COMPLETED_NO
                        );
                    }
                    // Stops at the first entry with a matching id; any later duplicate is left
                    // untouched.
                    break;
                }
            }
            if (!found)
            {
                org.omg.IOP.ServiceContext[] old_contexts =
                    m_client_request.request_contexts();
                // Grows the array by one. For example, existing ids 1 and 5 plus a new id 7 give a
                // length-3 array with 7 last.
                org.omg.IOP.ServiceContext[] new_contexts =
                    new org.omg.IOP.ServiceContext[old_contexts.length+1];
                System.arraycopy(
                    old_contexts,
                    0,
                    new_contexts,
                    0,
                    old_contexts.length
                );
                new_contexts[new_contexts.length-1] = sc;
                // Storing the new array is what makes the added context visible to the request;
                // the old array is no longer used.
                m_client_request.request_contexts(new_contexts);
            }
        }
        else
        {
            // Without an existing array, the first added context becomes a one-element array,
            // whatever the value of replace.
            org.omg.IOP.ServiceContext[] service_contexts = new org.omg.IOP.ServiceContext[1];
            service_contexts[0] = sc;
            m_client_request.request_contexts(service_contexts);
        }
    }

    public org.omg.TimeBase.UtcT
    request_end_time()
    {
        // Passed straight through from the client request, with no interception point check.
        return m_client_request.request_end_time();
    }

    public org.omg.TimeBase.UtcT
    reply_end_time()
    {
        // Passed straight through, like request_end_time.
        return m_client_request.reply_end_time();
    } 

    public byte[]
    requesting_principal()
    {
        byte[] tmp_requesting_principal = m_client_request.requesting_principal();
        if (tmp_requesting_principal == null)
        {
            // With no principal set, the getter throws BAD_PARAM instead of returning null; it has
            // no interception point check.
            throw new org.omg.CORBA.BAD_PARAM(
                1230243137,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return tmp_requesting_principal;
    }

    public void
    requesting_principal(
        byte[] new_requesting_principal
    )
    {
        //
        // This operation is only valid from a send_request
        // interception point.
        //
        check_interception_point_validity(
            InterceptionPointState.SEND_REQUEST
        );

        // Only send_request may set it; the array is handed to the client request as given.
        m_client_request.requesting_principal(
            new_requesting_principal
        );
    }

    // ----------------------------------------------------------------------
    // Internal private operations.
    // ----------------------------------------------------------------------

    //
    // Interception point states.
    //
    void
    send_request_interception_point()
    {
        // The state is already SEND_REQUEST from construction.
    }

    void
    receive_reply_interception_point()
    {
        // Moves to the plain reply state; result and arguments check for exactly this value.
        m_interception_point = InterceptionPointState.RECEIVE_REPLY;
    }

    void
    receive_exception_interception_point()
    {
        // Expects the request's environment to already hold the exception. A system exception goes
        // to the first branch, and anything else is cast to a user exception type.
        java.lang.Exception ex = get_env_exception();

        if (ex instanceof org.omg.CORBA.SystemException)
        {
            m_interception_point = InterceptionPointState.RECEIVE_SYSTEM_EXCEPTION;
            // The system exception is wrapped in a new Any from the ORB through
            // SystemExceptionStreamable, so received_exception can hand out a clone of it.
            m_received_exception_any =
                m_per_orb_state.orb().create_any();
            SystemExceptionStreamable system_exception_streamable =
                new SystemExceptionStreamable((org.omg.CORBA.SystemException) ex);
            m_received_exception_any.insert_Streamable(
                system_exception_streamable
            );
            try
            {
                // The repository id comes from the streamable's type code; BadKind falls back to
                // the fixed UNKNOWN id.
                m_received_exception_id = system_exception_streamable._type().id();
            }
            catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
            {
                m_received_exception_id = CORBA_UNKNOWN_REPOSITORY_ID;
            }
        }
        else
        {
            m_interception_point = InterceptionPointState.RECEIVE_USER_EXCEPTION;
            if (m_streams_based_invocation)
            {
                // For a streams-based request, the stored Any holds an UNKNOWN system exception
                // with minor 1 and COMPLETED_YES, while the id below is read from the
                // ApplicationException.
                m_received_exception_any =
                    m_per_orb_state.orb().create_any();
                SystemExceptionStreamable system_exception_streamable =
                    new SystemExceptionStreamable(
                        new org.omg.CORBA.UNKNOWN(
                            1,
                            org.omg.CORBA.CompletionStatus.COMPLETED_YES
                        )
                    );
                m_received_exception_any.insert_Streamable(
                    system_exception_streamable
                );
                m_received_exception_id =
                    ((org.omg.CORBA.portable.ApplicationException) ex).getId();
            }
            else
            {
                // For a plain request, the UnknownUserException's own Any is stored as is;
                // received_exception later returns a clone of it.
                m_received_exception_any = ((org.omg.CORBA.UnknownUserException) ex).except;
                try
                {
                    // The id is read from that Any's type code, with the same UNKNOWN fallback on
                    // BadKind.
                    m_received_exception_id = ((org.omg.CORBA.UnknownUserException) ex).except.type().id();
                }
                catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
                {
                    m_received_exception_id = CORBA_UNKNOWN_REPOSITORY_ID;
                }
            }
        }
    }

    void
    receive_other_interception_point(
        boolean                     retry,
        com.gallerel.corba.IT_Binding.LocationForward location_forward
    )
    {
        // A retry only changes the state; location_forward is not read, and m_forward_reference
        // keeps its earlier value.
        if (retry)
        {
            m_interception_point = InterceptionPointState.RECEIVE_TRANSPORT_RETRY;
        }
        else
        {
            // Without a retry, location_forward must be non-null; its permanent flag picks between
            // the two forward states, and both satisfy forward_reference's check.
            m_interception_point =
                location_forward.permanent
                    ? InterceptionPointState.RECEIVE_LOCATION_FORWARD_PERM
                    : InterceptionPointState.RECEIVE_LOCATION_FORWARD;
            // Stores a proxy built by the binding manager from the forward IOR, and
            // forward_reference returns it.
            m_forward_reference =
                m_per_orb_state
                    .binding_manager()
                    .get_proxy(
                        location_forward.ior
                    );
        }
    }

    //
    // Marks the request for a transport retry.
    //
    void
    recieve_transport_retry()
    {
        // Sets the same state as the retry branch of receive_other_interception_point, without
        // touching any other field.
        m_interception_point = InterceptionPointState.RECEIVE_TRANSPORT_RETRY;
    }

    //
    // Access to the exception held in the request's environment.
    //
    java.lang.Exception
    get_env_exception()
    {
        // The environment comes from the stream request or from the plain request's request()
        // object, depending on the mode.
        org.omg.CORBA.Environment env =
            m_streams_based_invocation
                ? m_client_stream_request.environment()
                : m_client_request.request().env();
        // Returns null when there is no environment; otherwise it returns whatever exception the
        // environment holds, which may itself be null.
        return env != null ? env.exception() : null;
    }

    void
    put_env_exception(
        java.lang.Exception new_env_exception
    )
    {
        if (m_streams_based_invocation)
        {
            // Only the stream path creates an environment on demand from the ORB; the plain path
            // below uses request().env() as it finds it.
            if (m_client_stream_request.environment() == null)
            {
                m_client_stream_request.environment(
                    m_per_orb_state.orb().create_environment()
                );
            }
            // Overwrites any exception already held, so a later get_env_exception sees this one.
            m_client_stream_request.environment().exception(
                new_env_exception
            );
        }
        else
        {
            m_client_request.request().env().exception(
                new_env_exception
            );
        }
    }

    private void
    check_interception_point_validity(
        int valid_interception_point_mask
    )
    {
        // SEND_REQUEST passes when its bit is in the mask. A receive state passes only when it is
        // one of the states that the receive part of the mask stands for: a single state, or the
        // union RECEIVE_ANY_EXCEPTION, RECEIVE_ANY_FORWARD or RECEIVE_ANY.
        int receive_mask = valid_interception_point_mask & InterceptionPointState.RECEIVE_ANY;
        boolean valid;
        // SEND_REQUEST is the only state tested by its own bit; with mask 0x30, for example, a
        // request still in send_request fails.
        if (m_interception_point == InterceptionPointState.SEND_REQUEST)
        {
            valid = (valid_interception_point_mask & InterceptionPointState.SEND_REQUEST) != 0;
        }
        else if (receive_mask == InterceptionPointState.RECEIVE_ANY)
        {
            valid = true;
        }
        else if (receive_mask == InterceptionPointState.RECEIVE_ANY_EXCEPTION)
        {
            valid =
                m_interception_point == InterceptionPointState.RECEIVE_SYSTEM_EXCEPTION
                || m_interception_point == InterceptionPointState.RECEIVE_USER_EXCEPTION;
        }
        else if (receive_mask == InterceptionPointState.RECEIVE_ANY_FORWARD)
        {
            valid =
                m_interception_point == InterceptionPointState.RECEIVE_LOCATION_FORWARD
                || m_interception_point == InterceptionPointState.RECEIVE_LOCATION_FORWARD_PERM;
        }
        else
        {
            // A single receive state must match exactly. A mask of 0x01 gives 0 here, which no
            // receive state equals, so a send-only operation fails in every receive state.
            valid = m_interception_point == receive_mask;
        }
        if (!valid)
        {
            // Every rejection throws the same BAD_INV_ORDER with COMPLETED_NO, whatever the state
            // or mask.
            throw new org.omg.CORBA.BAD_INV_ORDER(
                1330446350,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
    }

    //
    // Deep copies of service context, component and profile data.
    //
    org.omg.IOP.ServiceContext
    copy_service_context(
        org.omg.IOP.ServiceContext service_context
    )
    {
        org.omg.IOP.ServiceContext sc =
            new org.omg.IOP.ServiceContext();
        sc.context_id = service_context.context_id;
        // Allocates a new array of the same length, so the copy shares no bytes with the source;
        // the source's context_data must not be null.
        sc.context_data =
            new byte[service_context.context_data.length];
        System.arraycopy(
            service_context.context_data,
            0,
            sc.context_data,
            0,
            service_context.context_data.length
        );
        return sc;
    }

    org.omg.IOP.TaggedComponent
    copy_component(
        com.gallerel.corba.IT_IOR.Component component
    )
    {
        org.omg.IOP.TaggedComponent tc =
            new org.omg.IOP.TaggedComponent();
        tc.tag = component.tag();
        // The component's octets are copied into a new array; an empty octet array gives an empty
        // copy.
        tc.component_data = new byte[component.octets().length];
        System.arraycopy(
            component.octets(),
            0,
            tc.component_data,
            0,
            component.octets().length
        );
        return tc;
    }

    org.omg.IOP.TaggedProfile
    copy_profile(
        com.gallerel.corba.IT_IOR.Profile profile
    )
    {
        org.omg.IOP.TaggedProfile tp =
            new org.omg.IOP.TaggedProfile();
        tp.tag = profile.tag();
        // Copies the profile tag and its octets into a new array, the same way copy_component
        // does.
        tp.profile_data = new byte[profile.octets().length];
        System.arraycopy(
            profile.octets(),
            0,
            tp.profile_data,
            0,
            profile.octets().length
        );
        return tp;
    }
}
