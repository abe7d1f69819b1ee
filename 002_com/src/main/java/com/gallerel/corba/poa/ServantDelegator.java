package com.gallerel.corba.poa;

import com.gallerel.corba.IT_JavaDelegate.Delegator;

import org.omg.CORBA.LocalObject;
import org.omg.PortableServer.Servant;

/**
 * Registered with the ORB's delegator registry: gives a servant passed to
 * ORB.set_delegate the POA's servant delegate.
 */
class ServantDelegator extends LocalObject implements Delegator
{
    private POAPerORBState m_orb_state;

    ServantDelegator(POAPerORBState orb_state)
    {
        m_orb_state = orb_state;
    }

    public boolean set_delegate(java.lang.Object wrapper)
    {
        if (!(wrapper instanceof Servant))
        {
            // For a non-servant, nothing is set and false is returned.
            return false;
        }
        POAImpl root_poa = m_orb_state.root_poa();
        // Before the root POA exists there is no delegate to give, so the servant is left unset
        // and false is returned.
        if (root_poa == null)
        {
            return false;
        }
        ((Servant) wrapper)._set_delegate(root_poa.get_delegate());
        return true;
    }
}
