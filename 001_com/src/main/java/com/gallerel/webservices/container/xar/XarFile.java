package com.gallerel.webservices.container.xar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A web-service archive: the settings of its services, the services it deploys (each a class
 * served at an endpoint path) and the resources it was packed with.
 */
public class XarFile {

    private final Properties _properties = new Properties();
    /**
     * A list, not a set: order follows the description, and a service described twice appears
     * twice.
     */
    private final List _services = new ArrayList();
    private final Map _resources = new HashMap();

    /** The settings the archive's services read from their endpoint information. */
    public Properties getProperties() {
        return _properties;
    }

    /** The services of the archive, in the order they are described. */
    public List getServices() {
        // The live list, not a copy: XarBuilder adds to it, and every holder of the archive sees
        // the change.
        return _services;
    }

    /** The bytes of the named resource, or null if the archive does not hold it. */
    public byte[] getResource(String name) {
        // The stored array itself, so changing it changes the archive's resource.
        return (byte[]) _resources.get(name);
    }

    /**
     * Package-private, so only this package, XarBuilder among it, sets resources; putting a name
     * again replaces its bytes.
     */
    void putResource(String name, byte[] bytes) {
        _resources.put(name, bytes);
    }

    /** Empties the archive. */
    void clear() {
        _properties.clear();
        _services.clear();
        _resources.clear();
    }

    /** A service of the archive: its name, its class and the path of its endpoint. */
    public static class Service {
        private final String _name;
        private final String _className;
        private final String _endpoint;

        public Service(String name, String className, String endpoint) {
            _name = name;
            _className = className;
            _endpoint = endpoint;
        }

        public String getName() {
            return _name;
        }

        public String getClassName() {
            return _className;
        }

        public String getEndpoint() {
            return _endpoint;
        }
    }
}
