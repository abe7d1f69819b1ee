package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.corba.IT_Logging.FilterObserver;

import org.omg.CORBA.LocalObject;

/**
 * This class is used to implement the it_logging FilterObserver, which
 * monitors for changes to the masks for a sub-system. Once this has been
 * performed, relevant calls are made to the Logging class in order to
 * ascertain whether a given subsystem/priority pair will be logged.
 */
class FilterObserverImpl extends LocalObject implements FilterObserver
{
    private Logging m_parent = null;

    /**
     * This method is used to detect a change in the subsystem mask, and to
     * update the subsystem filter accordingly.
     *
     * @param a_subsystemName   the name of the sub-system that has changed.
     * @param a_filterMask      the mask associated with the sub-system
     */
    public void notify_change(String a_subsystemName, short a_filterMask)
    {
        Logging.subsystemFilter(a_filterMask);
    }

}
