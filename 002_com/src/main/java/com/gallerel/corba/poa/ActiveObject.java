package com.gallerel.corba.poa;

import org.omg.PortableServer.Servant;

/**
 * An entry of the active object map: an object id and the servant
 * incarnating it.
 */
public class ActiveObject implements RequestTarget
{
    private byte[] m_oid;
    private Servant m_servant;

    ActiveObject(byte[] oid, Servant servant)
    {
        m_oid = oid;
        m_servant = servant;
    }

    byte[] oid()
    {
        // This returns the stored array, not a copy, so changing it changes the entry's id.
        return m_oid;
    }

    public Servant servant()
    {
        return m_servant;
    }

    void servant(Servant servant)
    {
        m_servant = servant;
    }
}
