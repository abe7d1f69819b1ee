/*
 * Keeps three static lookups for IIOP adaptor servers in step: adaptor id to adaptor, MBeanServer
 * to the set of adaptors attached to it, and adaptor back to its MBeanServer. Registering puts an
 * adaptor into all three. Releasing uses the adaptor-to-server entry to find the set, removes the
 * adaptor from the set and the id lookup, and clears the default adaptor kept by IT_DynamicLoading
 * when it is this one.
 */
package com.gallerel.management.jmx_iiop.Private;

import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServerFactory;
import com.gallerel.management.jmx_iiop.Public.MBeanServerAlreadyAttachedException;

import java.util.HashSet;

import javax.management.MBeanServer;

public class IIOPAdaptorServerFactoryPrivate
                            extends IIOPAdaptorServerFactory
{
    // Ensure this class cannot be instantiated - provides static
    // methods only.
    //================================================================
    private IIOPAdaptorServerFactoryPrivate(){}
    
    /**
     * Implementation specific methods
     */
    public static void registerAdaptorServer (IIOPAdaptorServer adaptor)
                        throws AdaptorNotReadyException, 
                               MBeanServerAlreadyAttachedException
    {
        // The id entry is stored before the duplicate check, so it is replaced even when this call
        // then throws.
        m_idToServerAdaptorMap.put(adaptor.getAdaptorId(), adaptor);
        HashSet serverAdaptors = (HashSet)m_mbeanServerToServerAdaptorMap.get(
                                                                         adaptor.getMBeanServer());
        if (serverAdaptors == null) {
            serverAdaptors = new HashSet();
            m_mbeanServerToServerAdaptorMap.put(adaptor.getMBeanServer(), 
                                                 serverAdaptors);
        }
        // HashSet.add returns false when an equal adaptor is already in this server's set;
        // throwing here leaves the adaptor-to-server lookup unchanged.
        if (serverAdaptors.add(adaptor) == false) {
            // This adaptor is already attached to the MBeanServer
            throw new MBeanServerAlreadyAttachedException();
        }
        
        m_serverAdaptorToMBeanServerMap.put (adaptor, adaptor.getMBeanServer());
    }

    public static void releaseAdaptorServer (IIOPAdaptorServer adaptor)
                        throws AdaptorNotReadyException
    {
        MBeanServer server =null;
        // Removing this entry first also tells whether the adaptor was registered; the entry stays
        // removed even if a later check throws.
        server = (MBeanServer)m_serverAdaptorToMBeanServerMap.remove(adaptor);
        if (server!=null) {
            HashSet serverAdaptors = (HashSet)m_mbeanServerToServerAdaptorMap.get(server);
            if (serverAdaptors!=null) {
                if (serverAdaptors.remove(adaptor)) {
                    m_idToServerAdaptorMap.remove(adaptor.getAdaptorId());
                    // An emptied set is dropped, so a later registration against the same
                    // MBeanServer builds a new one.
                    if (serverAdaptors.size()==0) {
                        m_mbeanServerToServerAdaptorMap.remove(server);
                    }
                    // Compared by reference, so the default is cleared only for this exact
                    // instance.
                    if (IT_DynamicLoading.getDefaultIIOPAdaptorServer()==adaptor) {
                        IT_DynamicLoadingPrivate.
                        setDefaultIIOPAdaptorServer(null);
                    }
                } else {
                    throw new AdaptorNotReadyException();
                }
            } else {
                throw new AdaptorNotReadyException();
            }
        } else {
            throw new AdaptorNotReadyException();
        }
    }
}
