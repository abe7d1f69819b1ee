/*
 * A client interceptor factory for collocated TLS calls. validate_policies marks the client TLS
 * policies and two more policy types as satisfied and accepts every profile. get_interceptor
 * reuses the downstream interceptor only when it is collocated and shutdown has not been called.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.common.concurrency.SynchronizedBoolean;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.tls.TLSPolicyUtility;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

final
class TLSColocClientInterceptorFactoryImpl
    extends LocalObject
    implements ClientInterceptorFactory
{
    private static final String TLS_COLOC_INTERCEPTOR_NAME = "TLS_Coloc";
    
    private
    SynchronizedBoolean m_shutdown = new SynchronizedBoolean(false);

    public
    String toString()
    {
	return "TLSColocClientInterceptorFactoryImpl[name=" + name() + "]";
    }

    public
    String name()
    {
    return TLS_COLOC_INTERCEPTOR_NAME;
    }

    public
    boolean validate_policies(Profile profile,
                              IOR ior,
                              EffectivePolicySet policies,
                              BooleanSeqHolder issues_out,
                              AnyHolder data)
    {
        // Marks the client TLS policies satisfied in issues_out before the two extra policy types,
        // and does so unconditionally.
        TLSPolicyUtility.TLSPolicyRegistry.satisfy_client_tls_policies(policies, issues_out);
	    
        // TLS Colocated interceptors always satisfy these policies.
        policies.satisfy_policy(1230266188, issues_out);
        policies.satisfy_policy(1230266190, issues_out);

        // Returns true for any profile, IOR or policy set.
        return true;
    }

    public
    ClientInterceptor
    get_interceptor(Profile profile,
                    IOR ior,
		    int target_index,
		    boolean validation_needed,
                    EffectivePolicySet policies,
		    UtcT deadline,
                    ClientInterceptor intercepted_interceptor,
                    IntHolder priority,
                    AnyHolder data) throws LocationForward
    {
	ClientInterceptor intercepted_to_use  = null;

	// After shutdown sets the flag, every call returns null, whatever the downstream interceptor
	// is.
	if (!m_shutdown.get())
	{
	    // A non-collocated downstream interceptor also yields null.
	    intercepted_to_use  = (intercepted_interceptor.collocated()) ? intercepted_interceptor  : null;
	}

	return intercepted_to_use;
    }

    void shutdown()
    {
	m_shutdown.set(true);
    }
}
