/*
 * Sets up the process-wide management defaults held in inherited static fields: the managed
 * process id, a management ORB, an MBeanServer and an IIOPAdaptorServer. initialise fills in only
 * whichever of these are still missing, so repeated calls keep earlier values. The four-argument
 * form lets a caller supply the MBeanServer and adaptor before the rest are created. The ORB is
 * started before the adaptor because the factory is handed getDefaultManagementORB() when it
 * builds the adaptor. The setters replace a default directly, which the factory's release path
 * uses to clear a released default adaptor.
 */
package com.gallerel.management.jmx_iiop.Private;

import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.Public.ActivationException;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServerFactory;
import com.gallerel.management.jmx_iiop.Public.MBeanServerAlreadyAttachedException;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class IT_DynamicLoadingPrivate
extends IT_DynamicLoading
{
    private static final String ORB_ID_ORB_ARG = "-ORBid";
    private static final String ORB_NAME_ORB_ARG = "-ORBname";

    private IT_DynamicLoadingPrivate ()
    {
        // prevent instantiation of class, all methods are static
    }

    public static void initialise (
        String p_processIdentifier,
        String p_args[])
    throws MBeanServerAlreadyAttachedException,
           ActivationException,
           AdaptorNotReadyException
    {
        // A process id that is already stored wins over the argument; the argument is stored only
        // when none is set.
        String l_processIdentifier = IT_DynamicLoading.getManagedProcessId ();

        if (l_processIdentifier == null)
        {
            l_processIdentifier = p_processIdentifier;
            IT_DynamicLoading.setManagedProcessId (p_processIdentifier);
        }

        if (m_defaultManagementORB == null)
        {
            try
            {
                int l_managementORBargsLength;
                ArrayList l_userArgs = new ArrayList ();

                // Strip out any ORB id and ORB name arguments, as the
                // management ORB's own id and name replace them.
                if (p_args != null)
                {
                    // Each -ORBid or -ORBname flag is dropped together with the value after it,
                    // e.g. {"-ORBid","A","-x","1"} keeps {"-x","1"}; a flag in the last position
                    // is simply dropped.
                    for (int l_index = 0; l_index < p_args.length; l_index++)
                    {
                        if (!p_args[l_index].equals (ORB_ID_ORB_ARG) &&
                                !p_args[l_index].equals (ORB_NAME_ORB_ARG))
                        {
                            l_userArgs.add (p_args[l_index]);
                        }
                        else
                        {
                            l_index++; // skip the argument's value.
                        }
                    }
                }

                // Four slots are reserved for the management ORB's own id and name pairs, so the
                // example above gives an array of 6.
                l_managementORBargsLength = l_userArgs.size () + 4;

                // Both the id and the name are built from p_processIdentifier as passed, e.g.
                // "IT_MgmtORB.proc1", which the loops below put ahead of the kept user arguments.
                String l_managementORBidAndName =
                           "IT_MgmtORB." +
                           p_processIdentifier;

                String l_managementORBargs[] = new String[l_managementORBargsLength];

                int l_argCounter = 0;

                l_managementORBargs[l_argCounter++] = ORB_ID_ORB_ARG;
                l_managementORBargs[l_argCounter++] = l_managementORBidAndName;

                l_managementORBargs[l_argCounter++] = ORB_NAME_ORB_ARG;
                l_managementORBargs[l_argCounter++] = l_managementORBidAndName;

                for (int l_index = 0; l_index < l_userArgs.size (); l_index++)
                {
                    l_managementORBargs[l_argCounter++] =
                        (String)l_userArgs.get (l_index);
                }

                // The ORB is built from the rewritten arguments with no properties, and the event
                // log is then tied to it.
                m_defaultManagementORB = ORB.init (l_managementORBargs,
                                               null);

                Logging.initialiseEventLog (m_defaultManagementORB);
            }
            catch (SystemException e)
            {
                // Re-throw the exception.
                throw e;
            }
        }

        // create the MBeanServer and IIOPAdaptorServer instances if missing.
        if (getDefaultMBeanServer () == null)
        {
            m_defaultMBeanServer = MBeanServerFactory.createMBeanServer ();
        }

        if (getDefaultIIOPAdaptorServer () == null)
        {
            // The adaptor gets l_processIdentifier as its id; the factory throws
            // MBeanServerAlreadyAttachedException if an adaptor with that id is already
            // registered.
            m_defaultIIOPAdaptorServer =
                IIOPAdaptorServerFactory.createAdaptorServer (getDefaultMBeanServer (),
                                                              l_processIdentifier,
                                                              getDefaultManagementORB ());
        }
    }

    public static void initialise (
        String p_managedProcessId,
        String p_args[],
        IIOPAdaptorServer p_defaultIIOPAdaptorServer,
        MBeanServer p_mbeanServer)
    throws MBeanServerAlreadyAttachedException,
           ActivationException,
           AdaptorNotReadyException
    {
        // Only a call made while no default adaptor exists has any effect; otherwise the whole
        // call, including ORB set-up, is skipped.
        if (m_defaultIIOPAdaptorServer == null)
        {
            // The supplied adaptor and server are stored before delegating, because the delegated
            // call creates an MBeanServer or adaptor only when the corresponding getter reports
            // none.
            m_defaultIIOPAdaptorServer = p_defaultIIOPAdaptorServer;
            m_defaultMBeanServer = p_mbeanServer;

            initialise (p_managedProcessId,
                        p_args);
        }
    }

    public static void setDefaultManagementORB(ORB managementORB)
    {
        m_defaultManagementORB = managementORB;
    }

    public static void setDefaultMBeanServer(MBeanServer mbeanServer)
    {
        m_defaultMBeanServer = mbeanServer;
    }

    public static void setDefaultIIOPAdaptorServer(IIOPAdaptorServer adaptorServer)
    {
        m_defaultIIOPAdaptorServer = adaptorServer;
    }

    public static void removeProcessObjectName()
    {
        sm_processObjectName = null;
    }
}
