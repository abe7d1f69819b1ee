package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Policy.ClientPolicyBase;
import com.gallerel.corba.IT_Policy.ServerPolicyBase;
import com.gallerel.corba.IT_ZIOP.CompressorIdPolicy;

import org.omg.CORBA.LocalObject;

/**
 * Local implementation of the CompressorIdPolicy.
 */
class CompressorIdPolicyImpl
  extends LocalObject
  implements CompressorIdPolicy,
             ServerPolicyBase, ClientPolicyBase
{
    CompressorIdPolicyImpl(int compressor_id)
    {
        m_compressor_id = compressor_id;
    }

    public String toString()
    {
        return "CompressorIdPolicyImpl[compressor_id=" + m_compressor_id + "]";
    }

    public int compressor_id()
    {
        return m_compressor_id;
    }

    public boolean endpoint_compatible()
    {
        return false;
    }

    public boolean client_binding_compatible()
    {
        return false;
    }

    public boolean requires_client_binding_support()
    {
        return false;
    }

    public boolean transport_compatible()
    {
        return false;
    }

    /**
     * Must match the type CompressorIdPolicyFactory accepts and the type the client and server
     * look up in their policy sets.
     */
    public int policy_type()
    {
        return 1230266248;
    }

    /**
     * The id is set only in the constructor, so the instance itself can serve as its copy.
     */
    public org.omg.CORBA.Policy copy()
    {
        return this;
    }

    public void destroy()
    {
    }

    private int m_compressor_id;
}
