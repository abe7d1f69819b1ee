/*
 * Keeps one ORB's map from naming-context root name to NamingResolver, filled by
 * registerNamingResolver and read by getNamingResolver. Each call first asks the per-ORB state
 * whether level-1 messages are reported and, only if so, logs the name and resolver.
 * NamingContextPerORBState binds the manager as an initial reference, and the interceptor factory
 * looks up a policy's root name here.
 */
package com.gallerel.servlet.naming;

import com.gallerel.servlet.jndi.NamingResolver;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

public class NamingContextManager extends LocalObject {

    public static String INITIAL_REFERENCE_NAME = "NamingContextManager";

    final NamingContextPerORBState m_per_orb_state;

    public NamingContextManager(NamingContextPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    /**
     * A HashMap, so registering a name again replaces the earlier resolver, and an unknown name
     * makes getNamingResolver return null.
     */
    protected final Map m_namingResolvers = new HashMap();

    public void registerNamingResolver(String name, NamingResolver namingResolver) {
        if (m_per_orb_state.is_reported((short) 1))
            m_per_orb_state.report_message(
                203,
                (short) 1,
                NamingContextMessages.REGISTER_RESOLVER.getLocalMessage(
                    new Object[] { name, namingResolver }));

        m_namingResolvers.put(name, namingResolver);
    }

    public NamingResolver getNamingResolver(String name) {
        NamingResolver r = (NamingResolver) m_namingResolvers.get(name);

        if (m_per_orb_state.is_reported((short) 1))
            m_per_orb_state.report_message(
                203,
                (short) 1,
                NamingContextMessages.RESOLVER_RESOLVER.getLocalMessage(new Object[] { name, r })
            );
        return r;
    }
}
