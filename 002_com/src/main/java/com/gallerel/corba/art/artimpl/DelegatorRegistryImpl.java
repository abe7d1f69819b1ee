package com.gallerel.corba.art.artimpl;

import com.gallerel.corba.IT_JavaDelegate.Delegator;
import com.gallerel.corba.IT_JavaDelegate.DelegatorRegistry;

/**
 *  An implementation of the DelegatorRegistry interface.
 *  The aim is to coordinate Delegates rather than force a single
 *  Delegate to be map across a large amount of code.
 *
 */
public class DelegatorRegistryImpl extends org.omg.CORBA.LocalObject implements DelegatorRegistry
{
    /**
     * This class maintains a list of references of Delegator objects.
     * This allows the easy cleanup of all Delegators.
     */
    public DelegatorRegistryImpl()
    {
        // Starts with room for 4 and doubles when full: 4, 8, 16.
        m_list = new com.gallerel.corba.IT_JavaDelegate.Delegator[4];
        m_write = 0;
    }

    /**
     * Register a single Delegator with this ORB.<BR>
     * This is synchronized against Delegator access.
     * @param delegator Delegator to register.
     */
    public synchronized void
        register_delegator(Delegator delegator)
    {
        if (m_write >= m_list.length)
        {
            Delegator newlist[] = new Delegator[m_list.length * 2];
            System.arraycopy(m_list, 0, newlist, 0, m_list.length);
            m_list = newlist;
        }

        // Duplicates are not rejected; the same Delegator registered twice takes two slots.
        m_list[m_write++] = delegator;
    }

    /**
     * Unregister a single Delegator with this ORB.<BR>
     * This is synchronized against Delegator access.<BR>
     * @param delegator Delegator to unregister.
     */
    public synchronized void
        unregister_delegator(Delegator delegator)
    {
        for (int i = 0; i < m_write; i++)
        {
            // Matches by identity, not equals. Later entries shift down one place, so registration
            // order is preserved.
            if (m_list[i] == (Object) delegator)
            {
                for (int j = i + 1; j < m_write; j++)
                    m_list[j - 1] = m_list[j];

                m_write--;
            }
        }
    }

    /**
     * Method to coordinate all registered Delegators, giving each one in turn
     * the chance to change any Delegate associated with the registered Delegator.
     * This is synchronized against Delegator management.<BR>
     * @param delegate Delegate object to substitute changes into.
     */
    protected synchronized boolean
        set_delegate(Object delegate)
    {
        for (int i = 0; i < m_write; i++)
        {
            // Delegators are asked in registration order; the first to return true ends the search
            // and later ones are not consulted.
            if (m_list[i].set_delegate(delegate))
                return true;
        }

        return false;
    }

    private Delegator m_list[];

    /**
     * Number of live entries, which is also the next free index; slots at and beyond it are not
     * read.
     */
    private int m_write = 0;

}
