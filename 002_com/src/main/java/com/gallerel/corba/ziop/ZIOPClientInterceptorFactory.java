package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptorHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_ZIOP.CompressionComponent;
import com.gallerel.corba.IT_ZIOP.CompressionComponentHelper;
import com.gallerel.corba.IT_ZIOP.CompressionEnablingPolicyHelper;
import com.gallerel.corba.IT_ZIOP.CompressorIdPolicyHelper;
import com.gallerel.corba.IT_ZIOP.UnknownCompressorId;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.TimeBase.UtcT;

/**
 * Client side of the ZIOP plug-in ("ZIOP" in a client binding such as "ZIOP+GIOP+IIOP"): puts a
 * ZIOP out interceptor above the GIOP one. Requests are compressed from the start when the
 * target's profile carries the ZIOP component (its compressor id is then used); otherwise only
 * once the server has answered with a compressed message.
 */
class ZIOPClientInterceptorFactory
    extends LocalObject
    implements ClientInterceptorFactory
{
    ZIOPClientInterceptorFactory(ZIOPPerORBState orb_state)
    {
        m_orb_state = orb_state;
    }

    /**
     * After shutdown no more interceptors are made; those handed out keep working.
     */
    synchronized void shutdown(boolean hard)
    {
        // Read under the same lock in get_interceptor.
        m_shutdown = true;
    }

    /**
     * Marks the ZIOP policies of the set as satisfied.
     */
    static void satisfy_policies(EffectivePolicySet policies, BooleanSeqHolder satisfied)
    {
        // Both ZIOP policies count as satisfied even when compression ends up disabled, so they
        // never make validation fail.
        policies.satisfy_policy(1230266247, satisfied);
        policies.satisfy_policy(1230266248, satisfied);
    }

    public String name()
    {
        return ZIOPPlugIn.interceptor_name();
    }

    public boolean validate_policies(Profile profile,
                                     IOR ior,
                                     EffectivePolicySet policies,
                                     BooleanSeqHolder satisfied,
                                     AnyHolder reason)
    {
        satisfy_policies(policies, satisfied);
        return true;
    }

    public ClientInterceptor get_interceptor(Profile profile,
                                             IOR ior,
                                             int profile_index,
                                             boolean is_collocated,
                                             EffectivePolicySet policies,
                                             UtcT timeout,
                                             ClientInterceptor next,
                                             IntHolder out_timeout,
                                             AnyHolder out_timeout_location)
        throws LocationForward
    {
        OutMessageInterceptor next_out;
        // After shutdown, or with no interceptor below, no ZIOP interceptor is made and null is
        // returned.
        synchronized (this) {
            if (m_shutdown || next == null) {
                return null;
            }
        }
        // The layer below must be an out message interceptor; if it is not, ZIOP returns null
        // instead of joining the binding.
        try {
            next_out = OutMessageInterceptorHelper.narrow(next);
        } catch (SystemException exc) {
            return null;
        }
        if (next_out == null) {
            return null;
        }

        // The policy set overrides the ORB-wide setting; a policy that cannot be read or narrowed
        // is ignored.
        boolean compression_enabled = m_orb_state.get_compression_enabled();
        try {
            Policy policy = policies.get_policy(1230266247);
            if (policy != null) {
                compression_enabled = CompressionEnablingPolicyHelper.narrow(policy).compression_enabled();
            }
        } catch (SystemException exc) {
        }
        if (!compression_enabled) {
            // ZIOP.212.1 Binding is not active; the binding goes on without ZIOP
            m_orb_state.log_message(212, (short) 1,
                                    ZIOPEventMessages.BINDING_ZIOP_NOT_ACTIVE_MSG, "client");
            return next;
        }

        // Same rule for the compressor id: the policy comes first, then the ORB-wide id.
        int compressor_id = m_orb_state.get_compressor_id();
        try {
            Policy policy = policies.get_policy(1230266248);
            if (policy != null) {
                compressor_id = CompressorIdPolicyHelper.narrow(policy).compressor_id();
            }
        } catch (SystemException exc) {
        }

        // the target's ZIOP component names the compressor it takes
        CompressionComponent component = find_component(profile);
        // The target's component overrides both the policy and the ORB-wide id. Passing true below
        // makes the interceptor compress from the first request.
        if (component != null) {
            compressor_id = component.compressor_id();
        }

        // ZIOP.211.1 Binding is active
        m_orb_state.log_message(211, (short) 1,
                                ZIOPEventMessages.BINDING_ZIOP_ACTIVE_MSG, "client", compressor_id);
        // An id with no compressor behind it yields no interceptor rather than an uncompressed
        // binding.
        try {
            return m_orb_state.create_out_interceptor(next_out, compressor_id, component != null);
        } catch (UnknownCompressorId exc) {
            // ZIOP.101.16 Invalid compressor
            m_orb_state.log_message(101, (short) 16,
                                    ZIOPEventMessages.INVALID_COMPRESSOR_ID_MSG, compressor_id);
            return null;
        }
    }

    private static CompressionComponent find_component(Profile profile)
    {
        StandardProfile standard_profile;
        try {
            standard_profile = StandardProfileHelper.narrow(profile);
        } catch (SystemException exc) {
            return null;
        }
        // Only standard profiles carry components. When there are none, no component is found;
        // when several match, the first compression component is used.
        if (standard_profile == null || standard_profile.components() == null) {
            return null;
        }
        Component[] components = standard_profile.components();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof CompressionComponent) {
                return CompressionComponentHelper.narrow(components[i]);
            }
        }
        return null;
    }

    private ZIOPPerORBState m_orb_state;
    private boolean m_shutdown;
}
