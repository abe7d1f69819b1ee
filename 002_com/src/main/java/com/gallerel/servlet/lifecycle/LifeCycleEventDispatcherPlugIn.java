package com.gallerel.servlet.lifecycle;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
 * Registers the LifeCycleEventDispatcherManager on each ORB; it must come
 * before it_servlet_context and it_http_sessions in orb_plugins.
 */
public class LifeCycleEventDispatcherPlugIn extends BasePlugIn {

    public static final String PLUGIN_NAME = "it_servlet_lifecycle";

    public String name() {
        return PLUGIN_NAME;
    }

    protected PerORBState createPerORBState(ORB orb) {
        // Each ORB gets its own manager, so dispatchers are never shared between ORBs.
        return new BasePerORBState(orb) {
            {
                // This runs in the instance initializer, which comes after the BasePerORBState
                // constructor has run.
                registerInitialReference(LifeCycleEventDispatcherManager.INITIAL_REFERENCE_NAME,
                                         new LifeCycleEventDispatcherManager());
            }
        };
    }
}
