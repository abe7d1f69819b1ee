/*
 * Keeps the factory's three shared static tables consistent as adaptors come and go. Registration
 * records an adaptor by id, adds it to the set kept for its MBeanServer, and maps it back to that
 * server. Release follows the same links in reverse, starting from the adaptor-to-server table.
 * Release also clears the process-wide default adaptor when the released one is that default. All
 * of this state lives in inherited static Hashtables, so an adaptor is released by passing the
 * same instance that was registered.
 */
package com.gallerel.management.jmx_iiop.Private;

import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServerFactory;
import com.gallerel.management.jmx_iiop.Public.MBeanServerAlreadyAttachedException;

import java.util.HashSet;

import javax.management.MBeanServer;

public class IIOPAdaptorServerFactoryPrivate extends IIOPAdaptorServerFactory
{

    private IIOPAdaptorServerFactoryPrivate ()
    {
        // prevent instantiation of this class, all methods are
        // static
    }

    /**
    * Register an IIOPAdaptorServer with the factory.
    * <P>
    * The adaptor is recorded under its adaptor id and associated with
    * the MBeanServer it reports through <B>getMBeanServer()</B>.
    * <P>
    *
    * @param serverAdaptor The IIOPAdaptorServer to register.<BR>
    *
    * @throws MBeanServerAlreadyAttachedException
    *         Thrown when the IIOPAdaptorServer is already registered
    *         for its MBeanServer.
    */
    public static void registerAdaptorServer(IIOPAdaptorServer serverAdaptor)
        throws AdaptorNotReadyException, MBeanServerAlreadyAttachedException
    {
        // The tables are Hashtables, so a null adaptor id or a null MBeanServer fails with a
        // NullPointerException instead of being stored.
        m_idToServerAdaptorMap.put(serverAdaptor.getAdaptorId(),
                                   serverAdaptor);

        HashSet adaptorServerSet = (HashSet)m_mbeanServerToServerAdaptorMap.get(serverAdaptor.getMBeanServer());

        if (adaptorServerSet == null)
        {
            // Each MBeanServer gets its set lazily, when the first adaptor is registered for it.
            adaptorServerSet = new HashSet();
            m_mbeanServerToServerAdaptorMap.put(serverAdaptor.getMBeanServer(),
                                                adaptorServerSet);
        }

        // HashSet.add returns false when an equal adaptor is already in the set, which is how a
        // second registration is detected.
        if (!adaptorServerSet.add(serverAdaptor))
            throw new MBeanServerAlreadyAttachedException();

        m_serverAdaptorToMBeanServerMap.put(serverAdaptor,
                                            serverAdaptor.getMBeanServer());
    }

    public static void releaseAdaptorServer(IIOPAdaptorServer serverAdaptor)
    throws AdaptorNotReadyException
    {
        // Removing from the adaptor-to-server table first finds which set to update; an adaptor
        // that was never registered gives null here and ends in AdaptorNotReadyException.
        MBeanServer mbeanServer =
            (MBeanServer)m_serverAdaptorToMBeanServerMap.remove(serverAdaptor);

        if (mbeanServer != null)
        {
            HashSet adaptorServerSet = (HashSet)m_mbeanServerToServerAdaptorMap.get(mbeanServer);

            if (adaptorServerSet != null)
            {
                if (adaptorServerSet.remove(serverAdaptor))
                {
                    m_idToServerAdaptorMap.remove(serverAdaptor.getAdaptorId());
                    // An emptied set is dropped so that getMBeanServers stops listing that server.
                    if (adaptorServerSet.size() == 0)
                        m_mbeanServerToServerAdaptorMap.remove(mbeanServer);

                    if (IT_DynamicLoading.getDefaultIIOPAdaptorServer() == serverAdaptor)
                        IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(null);
                }
                else
                    throw new AdaptorNotReadyException();
            }
            else
                throw new AdaptorNotReadyException();
        }
        else
            throw new AdaptorNotReadyException();

    } /* releaseAdaptorServer() */

} /* IIOPAdaptorServerFactoryPrivate */
