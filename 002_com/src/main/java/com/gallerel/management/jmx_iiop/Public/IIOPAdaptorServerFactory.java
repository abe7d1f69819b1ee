package com.gallerel.management.jmx_iiop.Public;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Hashtable;

import javax.management.MBeanServer;

import org.omg.CORBA.ORB;

/**
 * Class responsible for the creation of all new IIOPAdaptorServer
 * object instances.
 * <p>
 * It also keeps track of the registered IIOPAdaptorServers and the
 * MBeanServers they are attached to.
 *
 */
public class IIOPAdaptorServerFactory
{
    /**
     * Hashtable keeps every single operation synchronized, but registration spans several maps and
     * is not atomic as a whole.
     */
    protected static Hashtable m_serverAdaptorToMBeanServerMap =
        new Hashtable ();

    /**
     * Maps each MBeanServer to a HashSet of its adaptors, kept present only while that set is not
     * empty.
     */
    protected static Hashtable m_mbeanServerToServerAdaptorMap =
        new Hashtable ();

    /**
     * Adaptor id to adaptor; createAdaptorServer refuses an id already in this map.
     */
    protected static Hashtable m_idToServerAdaptorMap =
        new Hashtable ();

    protected IIOPAdaptorServerFactory ()
    {
        // prevent instantiation of this class, all methods are
        // static
    }

    /**
     * Create an IIOPAdaptorServer object.
     * <p>
     * The implementation class is loaded by reflection and constructed
     * with the given MBeanServer, adaptor id and ORB. An exception is
     * thrown if it cannot be created.
     * <p>
     *
     * @param p_theServer The MBeanServer instance that is to be exposed.
     *
     * @param p_adaptorId The unique identifier for the new instance of the AdaptorServer
     *                 being created.
     *
     * @param p_orb    The ORB instance to relate all communication to.
     *
     * @throws MBeanServerAlreadyAttachedException Thrown when an adaptor
     *         with the same id is already registered.
     */
    public static IIOPAdaptorServer createAdaptorServer(MBeanServer p_theServer,
                                                        String p_adaptorId,
                                                        ORB p_orb)
        throws MBeanServerAlreadyAttachedException, ActivationException, AdaptorNotReadyException
    {
        // check that no adaptor is registered under this id already
        if (m_idToServerAdaptorMap.get(p_adaptorId) != null)
                throw new MBeanServerAlreadyAttachedException();

        IIOPAdaptorServer serverAdaptor = null;

        try
        {
            // The implementation is loaded by name, so this class compiles without it.
            Class internalServerAdaptor =
                Class.forName("com.gallerel.management.jmx_iiop.AdaptorServer.IIOPAdaptorServer");
	    // The constructor must take exactly (MBeanServer, String, ORB), matching the newInstance
	    // arguments.
	    Constructor internalConstructor = internalServerAdaptor.getConstructor(Class.forName("javax.management.MBeanServer"),
						    Class.forName("java.lang.String"),
						    Class.forName("org.omg.CORBA.ORB") );
	

            serverAdaptor =
              (IIOPAdaptorServer)internalConstructor.newInstance(p_theServer, p_adaptorId, p_orb);
        }
        catch (InvocationTargetException e)
        {
            Throwable cause = e.getTargetException();
            if (cause instanceof MBeanServerAlreadyAttachedException)
                throw (MBeanServerAlreadyAttachedException)cause;
            if (cause instanceof ActivationException)
                throw (ActivationException)cause;
            if (cause instanceof AdaptorNotReadyException)
                throw (AdaptorNotReadyException)cause;
            throw new IllegalStateException("Cannot create IIOPAdaptorServer", cause);
        }
        catch (Exception e)
        {
            // Any load or construction failure is thrown, so callers never see a null return
            // from here.
            throw new IllegalStateException("Cannot create IIOPAdaptorServer", e);
        }
        return serverAdaptor;
    }

    /**
    * Return the IIOPAdaptorServers registered for the given MBeanServer,
    * or null if none are registered for it.
    * <P>
    * If the MBeanServer is null, all registered IIOPAdaptorServers
    * are returned.
    * <P>
    */
    public static Collection getAdaptorServers(MBeanServer p_server)
    throws AdaptorNotReadyException
    {
        Collection adaptorServerOrderedColl = null;

        if (p_server != null)
        {
            adaptorServerOrderedColl =
                (Collection)m_mbeanServerToServerAdaptorMap.get(p_server);
        }
        else
        {
            // Returns a live view of the id map, so later registrations and releases show up in
            // it.
            adaptorServerOrderedColl = m_idToServerAdaptorMap.values ();
        }

        return adaptorServerOrderedColl;
    }


    public static Collection getAdaptorServers()
    throws AdaptorNotReadyException
    {
        return m_idToServerAdaptorMap.values ();
    }


    public static Collection getMBeanServers()
    throws AdaptorNotReadyException
    {
        // A live key view; it only holds MBeanServers that still have at least one adaptor.
        return m_mbeanServerToServerAdaptorMap.keySet ();
    }


}
