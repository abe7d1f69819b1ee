/*
 * Per-ORB holder for the servlet binding plug-in: the constructor creates a ServletBindingManager
 * and publishes it under IT_ServletBindingManager, and init_complete later finishes its
 * initialisation. Between those two calls, a lookup of the published name returns a manager whose
 * bindery is not yet built.
 */
package com.gallerel.servlet.binding;

import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

public class ServletBindingPerORBState
    extends BasePerORBState {

    private ServletBindingManager m_binding_manager;

    /**
     * The ServletBindingManager is published in the
     * ORB under the following name
     */
    private static final String SERVLET_BINDING_MANAGER =
        "IT_ServletBindingManager";

    public ServletBindingPerORBState(ORB orb) {
        super(orb);

        m_binding_manager = createServletBindingManager();
        registerInitialReference(
            SERVLET_BINDING_MANAGER, m_binding_manager);
        
    }

    /**
     * Overridable factory called from the constructor, so an override runs before any subclass
     * fields are initialised.
     */
    protected ServletBindingManager createServletBindingManager() {
        return new ServletBindingManager(getORB());
    }
    
    public void init_complete() {
        m_binding_manager.complete_initialisation();
    }

    public String toString() {
        return new StringBuffer()
            .append("ServletBindingPerORBState[")
            .append("orb=")
            .append(getORB())
            .append("]")
            .toString();
    }
}
