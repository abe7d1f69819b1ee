/*
 * Acts as the CORBA servant for the management service, forwarding each operation to the
 * UserInterfaces object it was built with. The control and information accessors return whatever
 * UserInterfaces supplies, and shutdown is passed on to the app manager reached through
 * UserInterfaces. Exceptions raised by these delegates are printed to standard error instead of
 * being sent back to the remote caller, so a failed lookup reaches the client as a null reference.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.Control;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.ManagementServicePOA;
import com.gallerel.management.IT_ManagementService.NodeSetup;

/**
 *  Implements the ManagementService servant.
 *
 */

public class ManagementServiceImpl extends ManagementServicePOA
{
    
    /**
     *  Constructor
     */
    public ManagementServiceImpl(UserInterfaces userInterfaces)
    {
        // Every operation depends on this reference; a null argument makes each call fail inside
        // its try block and return null.
        m_userInterfaces = userInterfaces;
    }

    /**
     *  Facade implementation.
     */
    public Control service_control()
    {
        Control result = null;
        try
        {
            // On any exception the stack trace goes to standard error and the caller receives null
            // rather than a CORBA exception.
            result = m_userInterfaces.control();
        }
        catch (java.lang.Exception ex)
        {
            ManagementUtil.traceException(ex);
            result = null;
        }
        return result;
    }

    /**
     *  Facade implementation.
     */
    public Information server_information()
    {
        Information result = null;
        try
        {
            result = m_userInterfaces.information();
        }
        catch (java.lang.Exception ex)
        {
            // The trace is printed here and again by traceException, so a failure shows up twice
            // on standard error.
            ex.printStackTrace();
            ManagementUtil.traceException(ex);
            result = null;
        }
        return result;
    }

    /**
     *  Facade implementation.
     */
    public NodeSetup node_setup()
    {
        throw new UnsupportedOperationException();
    }

    /**
     *  Facade implementation.
     */
    public void shutdown(boolean hard)
    {
            try
            {
                // The hard flag is passed through unchanged; a failure is only traced, so the
                // remote caller sees a normal return.
                m_userInterfaces.appManager().shutdown(hard);
            }
            catch (java.lang.Exception ex)
            {
                ex.printStackTrace();
                ManagementUtil.traceException(ex);
            }
    }
    
    public UserInterfaces userInterfaces()
    {
        return m_userInterfaces;
    }

    private UserInterfaces m_userInterfaces = null;
}
