package com.gallerel.corba.iiop.tls;

import com.gallerel.common.concurrency.SynchronizedBoolean;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

/**
 * Handles colocated bindings by simply re-issuing the colocated client
 * interceptor handed in. No protocol-specific logic is required here.
 */
final class TLSColocClientInterceptorFactoryImpl extends LocalObject
        implements
            ClientInterceptorFactory {

    public String toString() {

        return "TLSColocClientInterceptorFactoryImpl[" + "name=" + name() + "]";
    }

    // Specialised from ClientInterceptorFactory
    //

    public String name() {

        return TLS_COLOC_INTERCEPTOR_NAME;
    }

    /**
     * Always returns true and marks every listed policy as satisfied, since colocated calls do not
     * pass through a TLS connection.
     */
    public boolean validate_policies(Profile profile, IOR ior,
            EffectivePolicySet policies, BooleanSeqHolder satisfied,
            AnyHolder error_info) {

        /*
         * All the policies this factory knows about are reported as
         * satisfied.
         */
        policies.satisfy_policy(8, satisfied);
        policies.satisfy_policy(15, satisfied);
        policies.satisfy_policy(12, satisfied);
        policies.satisfy_policy(39, satisfied);
        policies.satisfy_policy(13, satisfied);
        policies.satisfy_policy(1230266183, satisfied);
        policies.satisfy_policy(1230266185, satisfied);
        policies.satisfy_policy(1230266186, satisfied);
        policies.satisfy_policy(1230266182, satisfied);
        policies.satisfy_policy(1230266184, satisfied);
        policies.satisfy_policy(1230266188, satisfied);
        policies.satisfy_policy(1230266190, satisfied);

        return true;
    }

    public ClientInterceptor get_interceptor(Profile profile, IOR ior,
            int relative_rt_timeout, boolean relative_rt_timeout_mutable,
            EffectivePolicySet policies, UtcT absolute_rt_timeout,
            ClientInterceptor colocated_interceptor,
            IntHolder connection_and_marshalling_info,
            AnyHolder error_code_if_null) throws LocationForward {

        // Null is returned after shutdown, and also when the interceptor passed in is not
        // collocated.
        ClientInterceptor return_val = null;

        /*
         * If we are not shutting down, we accept the interceptor passed to
         * us, but only if it is already collocated.
         */
        if (!m_shutdown.get()) {
            // colocated_interceptor is dereferenced without a null check, so callers must pass a
            // non-null value.
            return_val = (colocated_interceptor.collocated() ? colocated_interceptor
                    : null);
        }

        return return_val;
    }

    /**
     * Stops this factory from handing out interceptors.
     */
    void shutdown() {

        m_shutdown.set(true);
    }

    /**
     * A synchronized flag makes a shutdown from one thread visible to get_interceptor running on
     * other threads.
     */
    private SynchronizedBoolean m_shutdown = new SynchronizedBoolean(false);

    private static final String TLS_COLOC_INTERCEPTOR_NAME = "TLS_Coloc";
}
