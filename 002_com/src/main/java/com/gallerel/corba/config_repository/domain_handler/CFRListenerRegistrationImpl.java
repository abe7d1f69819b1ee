/*
 * Wraps a CFR listener registration so that unregistering also removes the listener's servant from
 * the POA it was activated in.
 */
package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_Config.ListenerRegistration;

import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class CFRListenerRegistrationImpl extends org.omg.CORBA.LocalObject implements ListenerRegistration
{
    private com.gallerel.corba.IT_CFR.ListenerRegistration m_cfr_listener_registration = null;
    private byte[] m_oid = null;
    private POA m_poa = null;

    public CFRListenerRegistrationImpl(com.gallerel.corba.IT_CFR.ListenerRegistration cfr_reg,
                                byte[] oid, POA poa)
    {
        m_cfr_listener_registration = cfr_reg;
        m_oid = oid;
        m_poa = poa;
    }
    public String toString()
    {
        return "CFRListenerRegistrationImpl";
    }
    /**
     * The CFR registration is dropped first, then the object id is deactivated; ObjectNotActive
     * and WrongPolicy are ignored, so a servant that is already inactive does not make unregister
     * throw.
     */
    public void unregister()
    {
        // unregister from CFR
        m_cfr_listener_registration.unregister();

        // get rid of CORBA object
        try
        {
            m_poa.deactivate_object(m_oid);
        }
        catch (ObjectNotActive notact)
        {
            // ignore
        }
        catch (WrongPolicy policy)
        {
            // ignore
        }
    }
}
