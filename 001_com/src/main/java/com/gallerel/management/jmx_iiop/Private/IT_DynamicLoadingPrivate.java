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

/**
 *  Gives implementation code access to set up the defaults held by
 *  IT_DynamicLoading: the management ORB, the MBeanServer and the
 *  IIOP adaptor server.
 * 
 */
public class IT_DynamicLoadingPrivate
                                extends IT_DynamicLoading
{
    /**
     * Static methods only; no instances.
     */
    private IT_DynamicLoadingPrivate(){}

    public static void initialise(String processId, String[] args)  
                               throws MBeanServerAlreadyAttachedException,
                                      ActivationException,
                                      AdaptorNotReadyException
    {
        // An already-set managed process id wins; processId only fills it in when none is set,
        // though it still names the management ORB below.
        String serverId =  IT_DynamicLoading.getManagedProcessId();
        if (serverId==null){
            serverId = processId;
            IT_DynamicLoading.setManagedProcessId(processId);
        }
        
        // Create the management orb
        if (m_defaultManagementORB==null) {
            try {
                // Remove -ORBid and -ORBname (with their values) from 'args'
                // since we add them ourselves.
                //==================================
                ArrayList newStyleArgs = new ArrayList();
                if (args != null) {
                    for (int i=0; i<args.length; i++) {
                        // Each -ORBid or -ORBname is skipped together with the value after it
                        // (i++), e.g. {"-ORBname","x","-a"} keeps only {"-a"}. A trailing flag
                        // without a value is skipped alone.
                        if (args[i].equals(ORB_ID_ORB_ARG) ||
                            args[i].equals(ORB_NAME_ORB_ARG)) {
                            i++;
                        } else {
                            newStyleArgs.add(args[i]);
                        }
                    }
                }

                // Put -ORBid and -ORBname IT_MgmtORB.<processId> in front of the args 
                //=======================================================
                int argsLen = newStyleArgs.size() + 4;
                // Four slots for the two flag/value pairs put in front, e.g. processId "p1" gives
                // {"-ORBid","IT_MgmtORB.p1","-ORBname","IT_MgmtORB.p1", ...rest}.
                String[] fullArgs = new String[argsLen];
                int i=0;
                fullArgs[i++] = ORB_ID_ORB_ARG;
                fullArgs[i++] = "IT_MgmtORB."+processId;
                fullArgs[i++] = ORB_NAME_ORB_ARG;
                fullArgs[i++] = "IT_MgmtORB."+processId;
                for (int ii=0; ii<newStyleArgs.size(); ii++) {
                    fullArgs[i++] = (String)newStyleArgs.get(ii);
                }
                // The "IT_MgmtORB." prefix is what per-ORB states test to recognise the management
                // ORB.
                m_defaultManagementORB =  ORB.init(fullArgs,null);

                // Initialise the logging 'wrapper' now that the ORB has been created.
                Logging.initialiseEventLog(m_defaultManagementORB);
            } catch (org.omg.CORBA.SystemException ex) {
                throw ex;
            }
        }
        // Each default is only created when not already set, so values supplied beforehand are
        // kept.
        if (getDefaultMBeanServer()==null) {
            m_defaultMBeanServer = MBeanServerFactory.createMBeanServer();
        }
        if (getDefaultIIOPAdaptorServer()==null) {
            // Uses the getters, so the adaptor is built on whatever MBeanServer and management ORB
            // are current, including ones just created above.
            m_defaultIIOPAdaptorServer = 
            IIOPAdaptorServerFactory.
            createAdaptorServer(getDefaultMBeanServer(), 
                                serverId, 
                                getDefaultManagementORB());
        }
    }

      /**
     * 
     * Initialise the JMX IIOP Adaptor, unless a default IIOPAdaptorServer
     * is already set.
     * 
     * @param "processId" The managed process id, also used to name
     *                    the management ORB
     * @param "args" The ORB arguments
     * @param "defaultIIOPAdaptorServer" The default IIOPAdaptorServer 
     *                                   to be returned wherever it is not 
     *                                   possible to get a specific 
     *                                   adaptor server to use
     * @param "defaultMBeanServer" The default MBeanServer to be 
     *                             returned wherever it is not possible to get 
     *                             a specific MBeanServer to use.
     */
    public static void initialise (String processId,
                                   String[] args,
                                   IIOPAdaptorServer defaultIIOPAdaptorServer,
                                   MBeanServer defaultMBeanServer) 
                               throws MBeanServerAlreadyAttachedException,
                                      ActivationException,
                                      AdaptorNotReadyException
    {
        // Runs only when no default adaptor exists yet; a later call is ignored entirely,
        // including its processId and args.
        if (m_defaultIIOPAdaptorServer==null) {
            m_defaultIIOPAdaptorServer = defaultIIOPAdaptorServer;
            m_defaultMBeanServer = defaultMBeanServer;
            initialise(processId, args);
        }        
    }
    
    public static void setDefaultManagementORB(org.omg.CORBA.ORB defaultManagementORB)
    {
        m_defaultManagementORB = defaultManagementORB;
    }
    public static void setDefaultMBeanServer(MBeanServer defaultMBeanServer)
    {
        m_defaultMBeanServer = defaultMBeanServer;
    }
    public static void setDefaultIIOPAdaptorServer(IIOPAdaptorServer defaultIIOPAdaptorServer)
    {
        m_defaultIIOPAdaptorServer = defaultIIOPAdaptorServer;
    }
    public static void removeProcessObjectName()
    {
        // Clears the cached process ObjectName held by IT_DynamicLoading.
        sm_processObjectName = null;
    }
    
    private static final String ORB_ID_ORB_ARG = "-ORBid";
    private static final String ORB_NAME_ORB_ARG = "-ORBname";

}
