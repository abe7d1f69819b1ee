/*
 * Shuts the server down when a request reaches it: it destroys the root servlet adapter,
 * deactivates that adapter's manager and then shuts down the ORB without waiting. Locate requests
 * are passed on to the next interceptor unchanged.
 */
package com.gallerel.servlet.admin;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

public class ServletAdminInterceptor
    extends LocalObject
    implements ServerRequestInterceptor
{
    protected ServletAdminPerORBState  _perORBState;
    protected ServerRequestInterceptor _nextInterceptor;

    public ServletAdminInterceptor(ServletAdminPerORBState perOrbState,
                                   ServerRequestInterceptor nextInterceptor)
    {
        _perORBState      = perOrbState;
        _nextInterceptor = nextInterceptor;
    }

    public void invoke(ServerRequestData rd, ServerRequestCallback cb)
    {
        try
        {
            ServletAdapter sa = (ServletAdapter)
                _perORBState.getORB().
                    resolve_initial_references("RootServletAdapter");

            // The manager is fetched before destroy, because it is deactivated after the adapter
            // is gone.
            ServletAdapterManager sam = sa.the_ServletAdapterManager();

            sa.destroy(false, true);
            sam.deactivate(false, false);
            _perORBState.getORB().shutdown(false);
        }
        catch (Exception ex)
        {
            // Any failure, including a missing RootServletAdapter reference, is printed and
            // rethrown as INTERNAL, so a shutdown stopped midway may leave the adapter destroyed
            // but the ORB running.
            ex.printStackTrace();
            throw new INTERNAL(ex.getMessage());
        }
    } // End of invoke

    public ServerRequestInterceptor next_interceptor()
    {
        return _nextInterceptor;
    }

    public void locate(ServerLocateRequestData lrd,
                       ServerRequestCallback   cb)
    {
        next_interceptor().locate(lrd, cb);
    }

    public String name()
    {
        return "it_servlet_adminServerAdminInterceptor";
    }
}
