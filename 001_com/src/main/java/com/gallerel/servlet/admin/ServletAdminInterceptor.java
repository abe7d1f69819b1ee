/*
 * Server request interceptor that turns any request it receives into an orderly shutdown of the
 * servlet adapter and the ORB. invoke ignores the request data and callback, tears down the root
 * servlet adapter and then stops the ORB. Location requests are passed to the next interceptor
 * given at construction.
 */
package com.gallerel.servlet.admin;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

public class ServletAdminInterceptor extends LocalObject
                                     implements ServerRequestInterceptor
{
    protected ServletAdminPerORBState  _perORBState;
    protected ServerRequestInterceptor _nextInterceptor;

    public ServletAdminInterceptor(ServletAdminPerORBState perOrb,
                         ServerRequestInterceptor next)
    {
        _perORBState = perOrb;
        _nextInterceptor = next;
    }

    public void invoke(ServerRequestData req, ServerRequestCallback cb)
    {
        try
        {
            ServletAdapterOperations rootAdapter = (ServletAdapter)_perORBState.getORB().
                                                resolve_initial_references("RootServletAdapter");

            ServletAdapterManagerOperations rootAdapterManager = rootAdapter.the_ServletAdapterManager();
            // The manager reference is fetched before destroy so that it can still be deactivated
            // afterwards. ORB shutdown comes last and passes false, so it does not wait for
            // completion.
            rootAdapter.destroy(false, true);
            rootAdapterManager.deactivate(false, false);
            _perORBState.getORB().shutdown(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a missing initial reference, reaches the caller as INTERNAL
            // carrying the original message.
            throw new INTERNAL(e.getMessage());
        }
        return;
    }

    public ServerRequestInterceptor next_interceptor()
    {
        System.out.println("Calling next_interceptor() in ServletAdminInterceptor");
        return _nextInterceptor;
    }

    public void locate(ServerLocateRequestData req, ServerRequestCallback cb)
    {
        System.out.println("Calling locate() in ServletAdminInterceptor");
        next_interceptor().locate(req, cb);
    }

    public String name()
    {
        return "it_servlet_adminServerAdminInterceptor";
    }
}
