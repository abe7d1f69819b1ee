/*
 * Answers questions about the target of a server request, using the servant, POA and object id
 * given at construction. The object id is returned as stored. The adapter id is read once from the
 * POA's endpoint and then cached. Interface queries ask the servant for all of its repository ids.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.LocalObject;

/**
 * Implements TargetContext
 */
public class TargetContextImpl extends LocalObject implements com.gallerel.corba.IT_Binding.TargetContext
{
    public String toString()
    {
        return "TargetContextImpl";
    }

    /**
     * The oid may be null; object_id then throws BAD_INV_ORDER instead of returning null.
     */
    public TargetContextImpl(org.omg.PortableServer.Servant servant,
                             POAImpl poa,
                             byte[] oid)
    {
        m_servant = servant;
        m_poa = poa;
        m_oid = oid;
    }

    public byte[] object_id()
    {
        if (m_oid == null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER();
        }
        return m_oid;
    }

    public byte[] adapter_id()
    {
        // The first call asks the POA endpoint, and later calls return the same cached array
        // without asking again.
        if (null == m_adapter_id)
        {
            m_adapter_id = m_poa.get_endpoint().endpoint_id();
        }
        return m_adapter_id;
    }

    public String[] adapter_name()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public String target_most_derived_interface()
    {
        // The first repository id from the servant is cached only when the list is non-empty; an
        // empty list leaves the field null, so each call asks the servant again and returns null.
        if (null == m_target_most_derived_interface)
        {
            String most_derived_interface = "IDL:omg.org/CORBA/Object:1.0";
            String[] ifs = m_servant._all_interfaces(m_poa, m_oid);
            if (0 < ifs.length)
            {
                m_target_most_derived_interface = ifs[0];
            }
        }
        return m_target_most_derived_interface;
    }

    /**
     * Scans the servant's ids with exact string comparison and stops at the first match, for
     * example ids {A, B} and r_type_id B give two comparisons and true. Nothing is cached.
     */
    public boolean target_is_a(String r_type_id)
    {
        String[] ifs = m_servant._all_interfaces(m_poa, m_oid);
        boolean isA = false;
        for (int i = 0; (false == isA && i < ifs.length); ++i)
        {
            isA = ifs[i].equals(r_type_id);
        }
        return isA;
    }

    private String m_target_most_derived_interface = null;
    private byte[] m_adapter_id = null;
    private String[] m_adapter_name = null;
    
    private POAImpl m_poa = null;
    private org.omg.PortableServer.Servant m_servant = null;

    private byte[] m_oid = null;
}
