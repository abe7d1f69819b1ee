package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.OrbixWeb;

/**
 * Server-side request info handed to portable interceptors. It wraps the
 * server request data, the callback further down the chain and, once the
 * inputs are read, the target context; m_interception_point records which
 * interception point the request is at. That state decides which operations
 * may be called; the others throw BAD_INV_ORDER.
 */
class PIServerRequestInfoImpl
    extends
        org.omg.CORBA.LocalObject
    implements
        org.omg.PortableInterceptor.ServerRequestInfo
{
    // ----------------------------------------------------------------------
    // Private types.
    // ----------------------------------------------------------------------
    interface InterceptionPointState
    {
        /**
         * Each point is a single bit, so a set of allowed points fits in one mask and one AND
         * tests it. A new point needs its own unused bit.
         */
        byte RECEIVE_REQUEST_SERVICE_CONTEXTS = 0x01;
        byte RECEIVE_REQUEST                  = 0x02;
        byte SEND_REPLY                       = 0x10;
        byte SEND_EXCEPTION                   = 0x20;
        byte SEND_OTHER                       = 0x40;
        /**
         * The mask is 0x10 | 0x20 | 0x40 = 0x70, so a new send point must be added to it as well.
         */
        byte SEND_ANY                         = 0x70; // Union of above
    }

    // ----------------------------------------------------------------------
    // Private data.
    // ----------------------------------------------------------------------
    private PIPerORBStateImpl     m_per_orb_state;
    private ServerRequestData     m_server_request_data;
    private ServerRequestCallback m_down_stream_callback;
    private TargetContext         m_target_context;
    private int                   m_request_id;
    /**
     * This always holds exactly one of the bits above, because the constructor and the setters
     * assign single values and never combine them.
     */
    private byte                  m_interception_point;

    // ----------------------------------------------------------------------
    // Constructor.
    // ----------------------------------------------------------------------
    PIServerRequestInfoImpl(
        PIPerORBStateImpl     per_orb_state,
        ServerRequestData     server_request_data,
        ServerRequestCallback down_stream_callback,
        int                   request_id
    )
    {
        m_per_orb_state = per_orb_state;
        m_server_request_data = server_request_data;
        m_down_stream_callback = down_stream_callback;
        m_request_id = request_id;
        // No mask used in this class includes 0x01. Until a setter moves the point on, every
        // checked operation raises BAD_INV_ORDER.
        m_interception_point = InterceptionPointState.RECEIVE_REQUEST_SERVICE_CONTEXTS;
    }

    public String
    toString()
    {
        // The point is printed as a decimal byte, for example 16 for send_reply and 32 for
        // send_exception.
        return "PIServerRequestInfoImpl[" +
            "interception_point=" + m_interception_point +
        "]";
    }

    // ----------------------------------------------------------------------
    // Internal operations.
    // ----------------------------------------------------------------------
    final ServerRequestData
    server_request_data()
    {
        return m_server_request_data;
    }

    final ServerRequestCallback
    down_stream_callback()
    {
        return m_down_stream_callback;
    }

    final void
    target_context(TargetContext target_context)
    {
        // A null argument is ignored, so a target is never cleared once set. Until one is set,
        // object_id and the like raise BAD_INV_ORDER.
        if (target_context != null)
        {
            m_target_context = target_context;
        }
    }

    final void
    receive_request_interception_point()
    {
        m_interception_point = InterceptionPointState.RECEIVE_REQUEST;
    }

    final void
    send_reply_interception_point()
    {
        m_interception_point = InterceptionPointState.SEND_REPLY;
    }

    final void
    send_exception_interception_point()
    {
        m_interception_point = InterceptionPointState.SEND_EXCEPTION;
    }

    final void
    send_other_interception_point()
    {
        m_interception_point = InterceptionPointState.SEND_OTHER;
    }

    // ----------------------------------------------------------------------
    // RequestInfo operations.
    // ----------------------------------------------------------------------
    public int
    request_id()
    {
        return m_request_id;
    }

    public String
    operation()
    {
        // There is no point check, so this can be called at every interception point, including
        // the first.
        return m_server_request_data.operation();
    }

    public org.omg.Dynamic.Parameter[]
    arguments()
    {
        // The point check runs first, so at a point outside the mask the caller sees
        // BAD_INV_ORDER, not NO_RESOURCES.
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REQUEST
            |
            InterceptionPointState.SEND_REPLY
        );

        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
    }

    public org.omg.CORBA.TypeCode[]
    exceptions()
    {
        // This is allowed at receive_request and at all three send points: 0x02 | 0x70 = 0x72.
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REQUEST
            |
            InterceptionPointState.SEND_ANY
        );

        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
    }

    public String[]
    contexts()
    {
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REQUEST
            |
            InterceptionPointState.SEND_ANY
        );

        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
    }

    public String[]
    operation_context()
    {
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REQUEST
            |
            InterceptionPointState.SEND_REPLY
        );

        throw new org.omg.CORBA.NO_RESOURCES(
            1330446337,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
    }

    /**
     * The result the servant set, where the request carries one (DSI);
     * stream-based requests marshal it directly, so it is not available.
     */
    public org.omg.CORBA.Any
    result()
    {
        // Only send_reply qualifies. At send_exception or send_other this raises BAD_INV_ORDER
        // even if a result exists.
        check_interception_point_validity(
            InterceptionPointState.SEND_REPLY
        );

        org.omg.CORBA.Any result = m_server_request_data.result();
        // A null result raises NO_RESOURCES instead of being returned.
        if (result == null)
        {
            throw new org.omg.CORBA.NO_RESOURCES(
                1330446337,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return result;
    }

    public boolean
    response_expected()
    {
        // There is no point check here or in sync_scope, so both come from the request data at
        // every point.
        return m_server_request_data.response_expected();
    }

    public short
    sync_scope()
    {
        return m_server_request_data.sync_scope();
    }

    /**
     * SUCCESSFUL, SYSTEM_EXCEPTION, USER_EXCEPTION, LOCATION_FORWARD (also
     * for a permanent forward) from the request's status.
     */
    public short
    reply_status()
    {
        check_interception_point_validity(
            InterceptionPointState.SEND_ANY
        );

        // 0 is SUCCESSFUL's value, so a status the switch does not list is reported as SUCCESSFUL.
        short reply_status = 0;
        switch (m_server_request_data.status().value())
        {
        case ServerRequestStatus._REQUEST_NO_EXCEPTION :
            reply_status = org.omg.PortableInterceptor.SUCCESSFUL.value;
            break;
        case ServerRequestStatus._REQUEST_SYSTEM_EXCEPTION :
            reply_status = org.omg.PortableInterceptor.SYSTEM_EXCEPTION.value;
            break;
        case ServerRequestStatus._REQUEST_USER_EXCEPTION :
            reply_status = org.omg.PortableInterceptor.USER_EXCEPTION.value;
            break;
        case ServerRequestStatus._REQUEST_LOCATION_FORWARD :
        case ServerRequestStatus._REQUEST_LOCATION_FORWARD_PERM :
            reply_status = org.omg.PortableInterceptor.LOCATION_FORWARD.value;
            break;
        }
        return reply_status;
    }

    public org.omg.CORBA.Object
    forward_reference()
    {
        check_interception_point_validity(
            InterceptionPointState.SEND_OTHER
        );

        IOR ior = m_server_request_data.forward_ior();
        // If the point is valid but no forward IOR is stored, this raises BAD_INV_ORDER with the
        // same minor code as a wrong point.
        if (ior == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(
                1330446350,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        // The result is a proxy made by the ORB's binding manager from the stored IOR.
        return m_per_orb_state.binding_manager().get_proxy(ior);
    }

    public org.omg.CORBA.Any
    get_slot(
        int id
    )
        throws
            org.omg.PortableInterceptor.InvalidSlot
    {
        // Slots are kept with the thread context stored in the request data. The repository checks
        // the id and may raise InvalidSlot.
        return
            m_per_orb_state
                .thread_context_data_repository()
                .get_slot(
                     m_server_request_data.thread_context(),
                     id
                );
    }

    public org.omg.IOP.ServiceContext
    get_request_service_context(
        int id
    )
    {
        // There is no point check. The match is returned as a copy, and a missing id or a null
        // list raises BAD_PARAM.
        return find_service_context(m_server_request_data.request_contexts(), id);
    }

    public org.omg.IOP.ServiceContext
    get_reply_service_context(
        int id
    )
    {
        // Unlike request contexts, reply contexts may be read only at the send points (mask 0x70).
        check_interception_point_validity(
            InterceptionPointState.SEND_ANY
        );

        return find_service_context(m_server_request_data.reply_contexts(), id);
    }

    // ----------------------------------------------------------------------
    // ServerRequestInfo operations.
    // ----------------------------------------------------------------------
    public org.omg.CORBA.Any
    sending_exception()
    {
        check_interception_point_validity(
            InterceptionPointState.SEND_EXCEPTION
        );

        return m_server_request_data.except();
    }

    public byte[]
    object_id()
    {
        // There is no point check here or in adapter_id and adapter_name. They need only a target
        // context that has been set.
        return target_context().object_id();
    }

    public byte[]
    adapter_id()
    {
        return target_context().adapter_id();
    }

    public String
    server_id()
    {
        // server_id is the ORB's name and orb_id is its id, both read from the ORB on every call.
        return OrbixWeb.ORB(m_per_orb_state.orb()).it_orb_name();
    }

    public String
    orb_id()
    {
        return OrbixWeb.ORB(m_per_orb_state.orb()).it_orb_id();
    }

    public String[]
    adapter_name()
    {
        return target_context().adapter_name();
    }

    public String
    target_most_derived_interface()
    {
        // This needs both the receive_request point and a target that has been set. If either is
        // missing, it raises BAD_INV_ORDER.
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REQUEST
        );

        return target_context().target_most_derived_interface();
    }

    public org.omg.CORBA.Policy
    get_server_policy(
        int type
    )
    {
        org.omg.CORBA.Policy policy =
            m_server_request_data.policies().get_policy(type);
        // A policy type that is not in the effective set raises INV_POLICY instead of returning
        // null.
        if (policy == null)
        {
            throw new org.omg.CORBA.INV_POLICY(
                1330446338,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return policy;
    }

    public void
    set_slot(
        int id,
        org.omg.CORBA.Any data
    )
        throws
            org.omg.PortableInterceptor.InvalidSlot
    {
        // The slot is written to the same stored thread context that get_slot reads.
        m_per_orb_state
            .thread_context_data_repository()
            .set_slot(
                 m_server_request_data.thread_context(),
                 id,
                 data
            );
    }

    public boolean
    target_is_a(
        String id
    )
    {
        check_interception_point_validity(
            InterceptionPointState.RECEIVE_REQUEST
        );

        return target_context().target_is_a(id);
    }

    public void
    add_reply_service_context(
        org.omg.IOP.ServiceContext   service_context,
        boolean                      replace
    )
    {
        // The context is copied before anything else, so the caller's later changes to its bytes
        // do not reach the reply. Null context data throws NullPointerException here.
        org.omg.IOP.ServiceContext sc = copy_service_context(service_context);
        org.omg.IOP.ServiceContext[] old_contexts = m_server_request_data.reply_contexts();
        // A null list is treated as empty, so the first context is simply appended.
        if (old_contexts == null)
        {
            old_contexts = new org.omg.IOP.ServiceContext[0];
        }
        for (int i = 0; i < old_contexts.length; i++)
        {
            // Contexts are matched by id only. With replace false, a duplicate raises
            // BAD_INV_ORDER and the list is left unchanged.
            if (old_contexts[i].context_id == service_context.context_id)
            {
                if (!replace)
                {
                    throw new org.omg.CORBA.BAD_INV_ORDER(
                        1330446351,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO
                    );
                }
                // The context is replaced in place and the same array is set back, so the order
                // and length of the list stay the same.
                old_contexts[i] = sc;
                m_server_request_data.reply_contexts(old_contexts);
                return;
            }
        }
        // With no match the list grows by one; for example, ids [1, 5] plus 7 give [1, 5, 7].
        org.omg.IOP.ServiceContext[] new_contexts =
            new org.omg.IOP.ServiceContext[old_contexts.length + 1];
        System.arraycopy(old_contexts, 0, new_contexts, 0, old_contexts.length);
        new_contexts[old_contexts.length] = sc;
        m_server_request_data.reply_contexts(new_contexts);
    }

    // ----------------------------------------------------------------------
    // Private operations.
    // ----------------------------------------------------------------------

    /**
     * The target is known once the POA has read the request's inputs.
     */
    private TargetContext
    target_context()
    {
        if (m_target_context == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(
                1330446350,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
        return m_target_context;
    }

    private void
    check_interception_point_validity(
        int valid_interception_point_mask
    )
    {
        // A call is allowed if the current bit is in the mask. At send_exception (0x20), mask 0x70
        // gives 0x20 & 0x70 = 0x20 and passes, while mask 0x12 gives 0x20 & 0x12 = 0 and raises
        // BAD_INV_ORDER.
        if ((m_interception_point & valid_interception_point_mask) == 0)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(
                1330446350,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }
    }

    private org.omg.IOP.ServiceContext
    find_service_context(
        org.omg.IOP.ServiceContext[] contexts,
        int id
    )
    {
        if (contexts != null)
        {
            for (int i = 0; i < contexts.length; i++)
            {
                if (contexts[i].context_id == id)
                {
                    // The first context with the id wins. The caller gets a copy, so changing it
                    // leaves the request as it was.
                    return copy_service_context(contexts[i]);
                }
            }
        }
        throw new org.omg.CORBA.BAD_PARAM(
            1330446362,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO
        );
    }

    private org.omg.IOP.ServiceContext
    copy_service_context(
        org.omg.IOP.ServiceContext service_context
    )
    {
        org.omg.IOP.ServiceContext sc = new org.omg.IOP.ServiceContext();
        sc.context_id = service_context.context_id;
        // The data bytes are copied deeply, so the new context never shares its array with the
        // source.
        sc.context_data = new byte[service_context.context_data.length];
        System.arraycopy(
            service_context.context_data, 0,
            sc.context_data, 0,
            service_context.context_data.length
        );
        return sc;
    }
}
