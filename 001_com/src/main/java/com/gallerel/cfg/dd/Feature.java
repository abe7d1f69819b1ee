/*
 * Records a named feature and the resources it requests. A request is accepted only when
 * Resource.validate_type approves its type; any other request is logged as a warning and dropped.
 * Accepted requests become Resource objects linked back to this feature and are kept in arrival
 * order.
 */
package com.gallerel.cfg.dd;

import java.util.Collection;
import java.util.LinkedList;

import org.apache.log4j.Logger;

/**
 * This class represents a generic "feature" as proxied by the DD...<BR>
 */
public class Feature {

    private String name;
    /**
     * Holds Resource objects in the order added; getResources returns this list itself.
     */
    private LinkedList resource_requests;

    static Logger logger = Logger.getLogger((Feature.featureClass == null ? (Feature.featureClass = classForName("com.gallerel.cfg.dd.Feature")) : Feature.featureClass).getName());

    Feature(String name) {
        this.name = name;
        resource_requests = new LinkedList();
    }

    public String getName() {
        return name;
    }
    
    public Collection getResources() {
        return resource_requests;
    }

    void add_resource_request(String resource_name, String resource_type) {
        if (Resource.validate_type(resource_type)) {
            Resource resource = new Resource(resource_name, resource_type, this);
            resource_requests.add(resource);

            if (logger.isDebugEnabled()) {
                logger.debug("added resource '" + resource.getName() + "' to feature '"  + name + "'");
            }
        } else {
            logger.warn("resource type '" + resource_type + "' not recognised, not recording '" + resource_name + "'");
        }
    }

    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError for use in the static logger
     * initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class featureClass;
}
