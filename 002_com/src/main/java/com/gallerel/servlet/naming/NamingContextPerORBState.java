/*
 * Sets up the naming-context plug-in for one ORB. Construction creates a NamingContextManager,
 * binds it under its initial reference name and adds a JNDI package prefix.
 * createInterceptorFactory builds the server request interceptor factory and registers it with the
 * ORB's binding manager, so that server requests pass through it.
 */
package com.gallerel.servlet.naming;

import com.gallerel.common.jndi.url.iona.IonaContextHelper;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

public class NamingContextPerORBState extends BasePerORBState {

    /**
     * A field initializer runs after super(orb) and before the rest of the constructor, so the
     * manager exists when it is bound below.
     */
    protected NamingContextManager m_namingContextManager = new NamingContextManager(this);

    public NamingContextPerORBState(ORB orb) {
        super(orb);


        registerInitialReference(NamingContextManager.INITIAL_REFERENCE_NAME, m_namingContextManager);

        IonaContextHelper.addPkgPrefix("com.gallerel.servlet.jndi");

    }

    public NamingContextManager getNamingContextManager() {
        return m_namingContextManager;
    }

    protected ServerRequestInterceptorFactory createInterceptorFactory() {
        NamingContextServerRequestInterceptorFactory i = new NamingContextServerRequestInterceptorFactory(this);

        registerWithRealBindingManager(i);

        return i;
    }

    protected void registerWithRealBindingManager(NamingContextServerRequestInterceptorFactory i) {
        try {
            BindingManager bindingManager =
                (BindingManager) this.getORB().resolve_initial_references("IT_BindingManager");
            bindingManager.register_server_request_interceptor_factory(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
