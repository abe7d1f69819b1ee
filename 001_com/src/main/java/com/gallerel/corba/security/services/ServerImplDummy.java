/*
 * Servant for the security Server interface that does no real work: it reports the POA it was
 * built with as its default POA, answers each authenticate, authorize and logout call with the
 * CORBA NO_IMPLEMENT system exception, and hands back no Admin object.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Security.Admin;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.ServerPOA;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

public class ServerImplDummy
    extends ServerPOA
{
    private POA m_poa;

    public ServerImplDummy(POA poa)
    {
        super();

        m_poa  = poa;

    }

    /*
     * OMG interface implementation
     */
    public POA _default_POA()
    {
        // Overrides the root-POA default, so implicit activation through _this() uses the POA
        // passed to the constructor.
        return m_poa;
    }

    public boolean authenticate(String xml_request, StringHolder xml_credential)
        throws SecException
    {
        throw new NO_IMPLEMENT();
    }

    public boolean authorize(String xml_credential, String xml_resource)
        throws SecException
    {
        throw new NO_IMPLEMENT();
    }

    public Admin get_admin()
    {
	return null;
    }

    public void logout(String authToken) throws SecException
    {
        throw new NO_IMPLEMENT();
    }

    public String toString()
    {
        return new String("ServerImplDummy");
    }
}
