/*
 * Keeps a process-wide map from JNDI name to resource-adapter provider, shared by all threads
 * through a synchronized map.
 */
package com.gallerel.common.j2ee.classloader.provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class RARStore {
    static private Map rars = Collections.synchronizedMap(new HashMap());
    
    static ModuleBytesProvider getRARBytesProvider(Object jndiName) {
        return (ModuleBytesProvider) rars.get(jndiName);
    }

    /**
     * Keeps the first provider stored for a name: a later call returns the existing provider and
     * leaves the map unchanged.
     */
    static ModuleBytesProvider putRARBytesProvider(Object jndiName, ModuleBytesProvider moduleBytesProvider) {
        ModuleBytesProvider parseResult = (ModuleBytesProvider) rars.get(jndiName);
        if (parseResult == null) {
            rars.put(jndiName, moduleBytesProvider);
            return moduleBytesProvider;
        }
        
        return parseResult;        
    }    
}
