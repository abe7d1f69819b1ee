package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.PortableInterceptor.ForwardRequest;

/**
 * Adapts a portable ServerRequestInterceptor to the server binding chain:
 * receive_request_service_contexts is called here, before the request goes
 * down the chain; the later interception points are called by the callback
 * (PIServerRequestCallbackImpl, or PIServerStreamRequestImpl for stream
 * requests) this wrapper passes down in place of the caller's.
 */
class PIServerRequestInterceptorImpl
    extends LocalObject
    implements ServerRequestInterceptor
{
    /**
     * Used as the name when the portable interceptor reports a null or empty one.
     */
    private static final String ANONYMOUS_PORTABLE_INTERCEPTOR_NAME =
        "AnonymousPortableInterceptors";

    private PIPerORBStateImpl                                  m_per_orb_state;
    private org.omg.PortableInterceptor.ServerRequestInterceptor m_portable_interceptor;
    private ServerRequestInterceptor                           m_head_wrapper_interceptor;
    private ServerRequestInterceptor                           m_next_interceptor;
    private String                                             m_name;

    /**
     * The lookup key of the factory's table.
     */
    PIServerRequestInterceptorImpl()
    {
    }

    /**
     * Copy constructor used by the factory: the argument must be a
     * PIServerRequestInterceptorImpl.
     */
    PIServerRequestInterceptorImpl(Object factory_wrapper_interceptor)
    {
        // The cast throws ClassCastException for any other type. The new wrapper starts as its own
        // head until head_wrapper_interceptor(...) sets another.
        PIServerRequestInterceptorImpl key =
            (PIServerRequestInterceptorImpl) factory_wrapper_interceptor;
        set(key.m_per_orb_state, key.m_portable_interceptor, key.m_next_interceptor);
        m_head_wrapper_interceptor = this;
        m_name = name_of(m_portable_interceptor);
    }

    /**
     * A wrapper put around another one, for interceptors chained by the
     * anonymous factory.
     */
    PIServerRequestInterceptorImpl(
        PIPerORBStateImpl per_orb_state,
        org.omg.PortableInterceptor.ServerRequestInterceptor portable_interceptor,
        ServerRequestInterceptor next_interceptor)
    {
        set(per_orb_state, portable_interceptor, next_interceptor);
        m_head_wrapper_interceptor = this;
        m_name = name_of(m_portable_interceptor);
    }

    public String toString()
    {
        return new StringBuffer().append(
            "PIServerRequestInterceptorImpl[name=").append(
            m_name).append("]").toString();
    }

    /**
     * Uses the same two fields as equals, so equal wrappers hash alike. Both fields must be
     * non-null here.
     */
    public int hashCode()
    {
        return m_portable_interceptor.hashCode() + m_next_interceptor.hashCode();
    }

    /**
     * Two wrappers are equal when they wrap the very same portable interceptor
     * in front of the same next interceptor.
     */
    public boolean equals(Object object)
    {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PIServerRequestInterceptorImpl)) {
            return false;
        }
        PIServerRequestInterceptorImpl other = (PIServerRequestInterceptorImpl) object;
        // Compares by identity, not equals. A key and a wrapper built from it therefore match only
        // when they hold the same two objects.
        return m_portable_interceptor == other.m_portable_interceptor
            && m_next_interceptor == other.m_next_interceptor;
    }

    /**
     * Changes neither the name nor the head wrapper, so a key filled only by set keeps a null
     * name.
     */
    void set(
        PIPerORBStateImpl per_orb_state,
        org.omg.PortableInterceptor.ServerRequestInterceptor portable_interceptor,
        ServerRequestInterceptor next_interceptor)
    {
        m_per_orb_state = per_orb_state;
        m_portable_interceptor = portable_interceptor;
        m_next_interceptor = next_interceptor;
    }

    final ServerRequestInterceptor head_wrapper_interceptor()
    {
        return m_head_wrapper_interceptor;
    }

    final void head_wrapper_interceptor(ServerRequestInterceptor head_wrapper_interceptor)
    {
        m_head_wrapper_interceptor = head_wrapper_interceptor;
    }

    // ----------------------------------------------------------------------
    // ServerRequestInterceptor
    // ----------------------------------------------------------------------

    public String name()
    {
        return m_name;
    }

    public ServerRequestInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    /**
     * A ForwardRequest or system exception from receive_request_service_contexts
     * becomes the reply at once, and the request goes no further down.
     */
    public void invoke(ServerRequestData request, ServerRequestCallback callback)
    {
        // Built once, before the first interception point, so that every later point sees the same
        // request info and request id.
        PIServerRequestInfoImpl request_info = new PIServerRequestInfoImpl(
            m_per_orb_state, request, callback, m_per_orb_state.request_id());

        try
        {
            m_portable_interceptor.receive_request_service_contexts(request_info);
        }
        catch (ForwardRequest forward_request)
        {
            // The forward IOR comes from the binding manager, and whether it is permanent comes
            // from a per-ORB setting. Writing empty outputs and completing ends the request
            // without reaching the next interceptor.
            request.set_forward_ior(
                m_per_orb_state.binding_manager().get_ior(forward_request.forward),
                PIPerORBStateImpl.isForwardPermanent());
            callback.write_outputs(null);
            callback.complete();
            return;
        }
        catch (SystemException ex)
        {
            // Raised before the operation ran, so the reply always says COMPLETED_NO, whatever the
            // interceptor set.
            ex.completed = CompletionStatus.COMPLETED_NO;
            Any exception = m_per_orb_state.orb().create_any();
            exception.insert_Streamable(new SystemExceptionStreamable(ex));
            request.set_exception(exception, true);
            callback.write_outputs(null);
            callback.complete();
            return;
        }
        catch (RuntimeException ex)
        {
            // Any other runtime exception is not turned into a reply. It is thrown to the caller
            // as UNKNOWN with a fixed minor code.
            throw new UNKNOWN(PIExceptionMessages.ILLEGAL_EXCEPTION_THROWN_MSG,
                              1230243136,
                              CompletionStatus.COMPLETED_NO);
        }

        // Either way the caller's callback is not passed down. The wrapper built here receives the
        // later interception points and holds the request info.
        if (request instanceof ServerStreamRequestData)
        {
            PIServerStreamRequestImpl stream_request = new PIServerStreamRequestImpl(
                m_per_orb_state, m_portable_interceptor,
                (ServerStreamRequestData) request, request_info, m_name);
            // The stream wrapper serves as both the request and the callback for the next
            // interceptor.
            m_next_interceptor.invoke(stream_request, stream_request);
        }
        else
        {
            PIServerRequestCallbackImpl pi_callback = new PIServerRequestCallbackImpl(
                m_per_orb_state, m_portable_interceptor, request_info, m_name);
            m_next_interceptor.invoke(request, pi_callback);
        }
    }

    /**
     * Locate requests have no portable interception points.
     */
    public void locate(ServerLocateRequestData request, ServerRequestCallback callback)
    {
        m_next_interceptor.locate(request, callback);
    }

    private static String name_of(org.omg.PortableInterceptor.ServerRequestInterceptor interceptor)
    {
        String name = interceptor.name();
        // Both null and "" fall back to the anonymous name.
        return (name == null || name.length() == 0) ? ANONYMOUS_PORTABLE_INTERCEPTOR_NAME : name;
    }
}
