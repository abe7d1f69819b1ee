package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Security.Admin;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.ServerPOA;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

/**
 * Placeholder Server servant. The authenticate, authorize and logout operations throw
 * NO_IMPLEMENT.
 */
public class ServerImplDummy extends ServerPOA {
    // Keep a reference to POA, so we can return it in _default_POA()
    private POA m_poa;

    /**
     * Creates the <code>ServerImplDummy</code> object.
     *
     * @param poa POA under which the object belongs
     */
    public ServerImplDummy (POA poa) {
        m_poa = poa;
    }

    // Implementations of the Server interface operations; none are supported here.

    public boolean authenticate( String xml_request, StringHolder xml_credential ) throws SecException {
        throw new NO_IMPLEMENT();
    }

    // AuthzRequest passed in as string parm
    public boolean authorize( String xml_request, String xml_credential ) throws SecException {
        throw new NO_IMPLEMENT();
    }

    public void logout( String xml_credential ) throws SecException {
        throw new NO_IMPLEMENT();
    }

    // Standard CORBA method
    public POA _default_POA() {
        return m_poa;
    }

    public Admin get_admin() {
        // Returns null rather than throwing, unlike the other operations, so callers must handle a
        // null admin.
        return null;
    }

    // Standard Java method
    public String toString() {
        return "ServerImplDummy";
    }
}
