package com.gallerel.corba.plain_text_key;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

class PlainTextKeyPerORBState extends LocalObject
                              implements PerORBState
{
    public
    PlainTextKeyPerORBState(
        ORB orb
    )
    throws
        Exception
    {
        // Throws if the binding manager cannot be resolved, and ORB_init then returns null.
        BindingManager bindingMgr = BindingManagerHelper.narrow(
            orb.resolve_initial_references("IT_BindingManager"));

        ForwarderImpl forwarder = new ForwarderImpl(bindingMgr);

        //
        // Explicitly register the server interceptor RequestInterceptor
        // (used to perform Text Key lookups).
        //
        ForwarderInterceptorImpl interceptor =
            new ForwarderInterceptorImpl(orb, forwarder);

        m_binding_manager = bindingMgr;
        m_forwarder = forwarder;
        m_interceptor = interceptor;

        ((ORBImpl) orb).it_register_initial_reference(
            "IT_PlainTextKeyForwarder",
            forwarder,
            true);
    }

    public void
    shutdown_client()
    {
        //
        // Unbind the server side binding
        //
        m_binding.unbind();
    }

    public void
    shutdown_server()
    {
    }

    public void
    shutdown_complete()
    {
    }

    public boolean
    in_invocation_context()
    {
        return false;
    }

    public void
    init_complete()
    {
        // The binding manager builds its server bindery only after every plug-in's ORB_init, so
        // the foreign server binding is created here. The key set and the interceptor share one
        // forwarder, so keys added later are both recognised and forwarded.
        m_binding = m_binding_manager.create_foreign_server_binding(
          new PlainTextObjectKeySet(m_forwarder), // ObjectKeySet
          null,
          m_interceptor,                          // ServerRequestInterceptor
          null);
    }

    private BindingManager m_binding_manager;
    private ForwarderImpl m_forwarder;
    private ForwarderInterceptorImpl m_interceptor;
    private ServerBinding m_binding;
}
