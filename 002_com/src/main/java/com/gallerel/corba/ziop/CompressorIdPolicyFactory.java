package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_ZIOP.CompressorIdHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

/**
 * Policy factory for IT_ZIOP::CompressorIdPolicy (the compressor a binding uses); the default
 * comes from the compressor id of the ZIOP per-ORB state.
 */
public class CompressorIdPolicyFactory
  extends LocalObject
  implements PolicyFactory
{
    public CompressorIdPolicyFactory(ZIOPPerORBState state)
    {
        m_orb_state = state;
    }

    public String toString() {
        return "CompressorIdPolicyFactory";
    }

    public Policy get_policy(int type, Any val)
      throws PolicyError
    {
        // Only the type that CompressorIdPolicyImpl.policy_type returns is accepted; any other
        // type is BAD_POLICY.
        if (type != 1230266248) {
            throw new PolicyError(BAD_POLICY.value);
        }
        try {
            // An Any that does not hold a compressor id makes extract throw, and that is reported
            // as BAD_POLICY_TYPE.
            return new CompressorIdPolicyImpl(CompressorIdHelper.extract(val));
        } catch (SystemException sys_exc) {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }
    }

    public synchronized Policy default_policy(int type, Configuration config, ORB ignore)
    {
        // Made once and shared: the per-ORB compressor id read on the first call holds for all
        // later calls.
        if (m_default_policy == null) {
            m_default_policy = new CompressorIdPolicyImpl(m_orb_state.get_compressor_id());
        }
        return m_default_policy;
    }

    private Policy m_default_policy;
    private ZIOPPerORBState m_orb_state;
}
