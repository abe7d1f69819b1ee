/*
 * Provides plug-ins with access to the server's root POA and management service, looked up on each
 * call through UserInterfaces. As a CORBA LocalObject it is used only inside this process and
 * cannot be called remotely. A failed lookup is traced to standard error and reported to the
 * plug-in as null.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementPlugIn.Outlet;
import com.gallerel.management.IT_ManagementService.ManagementService;

import org.omg.CORBA.LocalObject;
import org.omg.PortableServer.POA;

/**
 *  Implements the outlet given to plug-ins.
 *
 */

class OutletImpl extends LocalObject implements Outlet
{

    OutletImpl(UserInterfaces userInterfaces)
    {
        m_userInterfaces = userInterfaces;
    }

    /**
     * Returns the root POA.
     *
     * @return  Root POA
     */
    public POA root_poa()
    {
        POA result = null;
        try
        {
            // The POA is fetched from the app manager on every call rather than cached, so it
            // reflects the manager's current state.
            result = m_userInterfaces.appManager().rootPOA();
        }
        catch (java.lang.Exception ex)
        {
            ManagementUtil.traceException(ex);
            result = null;
        }
        return result;
    }

    /**
     * Returns the management service.
     *
     * @return  Service
     */
    public ManagementService management_service()
    {
        ManagementService result = null;
        try
        {
            // An exception here reaches the plug-in only as a null return value.
            result = m_userInterfaces.managementService();
        }
        catch (java.lang.Exception ex)
        {
            ManagementUtil.traceException(ex);
            result = null;
        }
        return result;
    }

    UserInterfaces userInterfaces()
    {
        return m_userInterfaces;
    }

    private UserInterfaces m_userInterfaces = null;
}
