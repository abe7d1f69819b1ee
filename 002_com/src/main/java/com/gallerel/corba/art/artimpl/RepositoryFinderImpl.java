package com.gallerel.corba.art.artimpl;

import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StringHolder;

/**
 * The ORB's "IT_ConfigRepositoryFinder": finds configuration repositories by
 * domain URL through the ORB (the ORB's own domain for an empty name).
 */
class RepositoryFinderImpl extends LocalObject implements ConfigRepositoryFinder
{
    /**
     * Set once at construction; the finder keeps no state of its own.
     */
    private ORBImpl m_orb;

    RepositoryFinderImpl(ORBImpl orb)
    {
        m_orb = orb;
    }

    public RootConfigScope find_repository(String name,
                                           BooleanHolder is_writeable,
                                           StringHolder domain_type)
    {
        // Every lookup, including the empty name, is left to the ORB, which fills both holders.
        return m_orb.it_get_repository(name, is_writeable, domain_type);
    }
}
