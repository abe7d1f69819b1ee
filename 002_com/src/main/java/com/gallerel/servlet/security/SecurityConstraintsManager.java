/*
 * Keeps one constraint path map per servlet context root for an ORB. WebSecurityPerORBState
 * registers it as an initial reference, and the interceptor factory looks up the map for its
 * context root.
 */
package com.gallerel.servlet.security;

import com.gallerel.common.map.PathMap;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

public class SecurityConstraintsManager extends LocalObject {

    public static final String INITIAL_REFERENCE_NAME = "SecurityConstraintsManager";

    protected final Map m_constraintsMapper = new HashMap();

    public SecurityConstraintsManager() {
        super();
    }

    public void registerSecurityConstraintsMapper(String contextRoot,
                                              PathMap wrapperPathMap) {
        // A second registration for the same context root replaces the first map.
        m_constraintsMapper.put(contextRoot, wrapperPathMap);
    }

    public PathMap getConstraintMapper(String contextRoot) {
        // Returns null for a root that was never registered; the factory turns that null into
        // INTERNAL.
        return (PathMap) m_constraintsMapper.get(contextRoot);
    }

    public void unregisterConstraintMapper(String contextRoot) {
        m_constraintsMapper.remove(contextRoot);
    }

}
