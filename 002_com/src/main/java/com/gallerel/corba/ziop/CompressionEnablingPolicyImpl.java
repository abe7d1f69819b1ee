package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.ServerPolicyBase;
import com.gallerel.corba.IT_ZIOP.CompressionEnablingPolicy;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

/**
 * Local implementation of the CompressionEnablingPolicy.
 */
class 
CompressionEnablingPolicyImpl
  extends LocalObject
  implements CompressionEnablingPolicy,
             ServerPolicyBase, ClientPolicyBase
{

    CompressionEnablingPolicyImpl()
    {}

    CompressionEnablingPolicyImpl(boolean compression_enabled)
    {
        m_compression_enabled = compression_enabled;
    }

    CompressionEnablingPolicyImpl(Object other)
    {
        set(((CompressionEnablingPolicy)other).compression_enabled());
    }

    public 
    String 
    toString()
    {
        return "CompressionEnablingPolicyImpl[compression_enabled=" + 
               m_compression_enabled + "]";
    }

    public
    int 
    hashCode()
    {
        // The hash is consistent with equals, which compares only the boolean.
        return (m_compression_enabled ?
                1 :
                0);
    }

    public
    boolean
    equals(Object rhs)
    {
        boolean equal = false;
        // Equality works against any CompressionEnablingPolicy, so probes match stored instances.
        if ((rhs != null) && (rhs instanceof CompressionEnablingPolicy)) {
            equal = (m_compression_enabled ==
                     ((CompressionEnablingPolicy)rhs).compression_enabled());
        }
        return equal;
    }

    public boolean
    compression_enabled()
    {
        return m_compression_enabled; 
    }

    //---------------------------------------------------------------------
    // Method from ServerPolicyBase
    //---------------------------------------------------------------------
    /**
     * Whether this policy is compatible with the endpoint.
     */
    public
    boolean
    endpoint_compatible()
    {
	return false;
    }

    //---------------------------------------------------------------------
    // Method from ClientPolicyBase
    //---------------------------------------------------------------------
    /**
     * Whether this policy is compatible with the client binding.
     */
    public
    boolean
    client_binding_compatible()
    {
        return false;
    }

    /**
     * Indicates whether the supplied policy type requires support from the 
     * Client Binding state in order to correctly enforce it. If no 
     * client binding support is needed, then false is returned.
     */
    public
    boolean
    requires_client_binding_support()
    {
        return false;
    }

    /**
     * Returns true when the client can guarantee that a connection using 
     * a connection associated with the transport state satisfies the 
     * policy, and also returns false when connection can be compatible but 
     * cannot get guarantee.
     */
    public
    boolean
    transport_compatible()
    {
        return false;
    }


    //---------------------------------------------------------------------
    // Method from Policy
    //---------------------------------------------------------------------
    /**
     * Return the type of this Policy
     */
    public
    int 
    policy_type()
    {
        return 1230266247;
    }

    public
    org.omg.CORBA.Policy
    copy()
    {
        // The same instance is returned instead of a copy
        return this;
    }

    public
    void
    destroy()
    {
    }

    //-------------------------------------------------------------------
    // private implementation
    //-------------------------------------------------------------------
    private boolean m_compression_enabled;

    protected void
    set(boolean compression_enabled)
    {
        m_compression_enabled = compression_enabled;
    }
}
