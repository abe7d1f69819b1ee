package com.gallerel.servlet.rolemapping;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * A manager class for SecurityRoleMapping  objects. The latter
 * controls the set of SecurityRoleMapping that are associated with
 * this ORB.
 */
public class SecurityRoleMappingManager extends LocalObject
{
    public static String INITIAL_REFERENCE_NAME = "SecurityRoleMappingManager";

    /**
     * Registers a SecurityRoleMapping specified by a key.
     */
    public  void registerSecurityRoleMapping(String securityRoleMappingKey,
                                             Map securityRoleMapping)
    {
        // A later registration under the same key replaces the earlier map.
        m_securityRoleMappings.put(securityRoleMappingKey, securityRoleMapping);
    }

    /**
     * Retrieves a registered SecurityRoleMapping by key.
     */
    public  Map getSecurityRoleMapping(String securityRoleMappingKey)
    {
        // Null when nothing is registered for the key; the interceptor factory then adds no
        // interceptor.
        return (Map)m_securityRoleMappings.get(securityRoleMappingKey);
    }
        
    /**
     * Unregisters a SecurityRoleMapping by key.
     */
    public  void unregisterSecurityRoleMapping(
        String securityRoleMappingKey)
    {
        m_securityRoleMappings.remove(securityRoleMappingKey);
    }

    /**
     * One map per manager, holding every role mapping known to the ORB.
     */
    protected final Map m_securityRoleMappings = 
        (Map) new HashMap();
}
