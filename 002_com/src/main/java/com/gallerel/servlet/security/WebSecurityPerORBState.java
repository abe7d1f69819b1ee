/*
 * Per-ORB state for web security. It creates one SecurityConstraintsManager, publishes it as an
 * initial reference, and supplies the interceptor factory, which reads the same manager through
 * getSecurityConstraintsManager.
 */
package com.gallerel.servlet.security;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

public class WebSecurityPerORBState extends BasePerORBState {

    protected final SecurityConstraintsManager m_securityConstraintsManager = new SecurityConstraintsManager();

    public WebSecurityPerORBState(ORB orb) {
        super(orb);
        // Registers under INITIAL_REFERENCE_NAME as soon as the state is built, so the manager can
        // be resolved by that name.
        registerInitialReference(SecurityConstraintsManager.INITIAL_REFERENCE_NAME,
                                 m_securityConstraintsManager);

    }

    /* (non-Javadoc)
     * @see com.gallerel.servlet.plugin.BasePerORBState#createInterceptorFactory()
     */
    protected ServerRequestInterceptorFactory createInterceptorFactory() {
        // The factory keeps this state and uses its ORB and constraints manager.
        return new WebSecurityServerRequestInterceptorFactory(this);
    }

    public SecurityConstraintsManager getSecurityConstraintsManager() {
        return m_securityConstraintsManager;
    }
}
