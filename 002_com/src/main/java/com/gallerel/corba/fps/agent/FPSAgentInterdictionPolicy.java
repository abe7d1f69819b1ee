package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_FPS.InterdictionPolicy;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValue;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * The value is fixed at construction, which is why copy() can hand back this instance.
 */
public class FPSAgentInterdictionPolicy extends LocalObject implements InterdictionPolicy
{
    private InterdictionPolicyValue m_value;

    public FPSAgentInterdictionPolicy( InterdictionPolicyValue value)
    {
        m_value = value;
    }

    public InterdictionPolicyValue value()
    {
        return m_value;
    }

    public int policy_type()
    {
        // Must match the id registered with the binding manager and looked up by
        // FPSAgentServiceEndpointManager.
        return 1230266217;
    }

    public void destroy()
    {
    }

    public Policy copy()
    {
        // The value is never changed after construction so we don't need to make a clone.
        return this;
    }

}
