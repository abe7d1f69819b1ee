/*
 * Holds a static, process-wide registry of known and internal component keys, loaded from a
 * ResourceBundle. initialise stores the bundle and builds key prefixes from the product name. The
 * name, description and securable lookups all depend on those prefixes, so they need initialise to
 * run first. uninitialise clears everything, and isKnownComponent then returns false for any key.
 */
package com.gallerel.cfg.dd;

import java.util.Enumeration;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
    Support for known components in the domain.
    <p>
*/
public class Components {
    /**
     * Static-only class; any instantiation, including through a subclass, throws.
     */
    protected Components() {
	throw new UnsupportedOperationException();
    }
    
    public static void initialise(String product, 
                                  ResourceBundle bundle) {
	resources = bundle;
	// At debug level, every key in the bundle is logged before parsing begins.
	if (logger.isDebugEnabled()) {
	    for (Enumeration keys = resources.getKeys();
		 keys.hasMoreElements();) {
		logger.debug(keys.nextElement());	
	    }
	}
	// For product "p", the prefix becomes "p." and the component prefix becomes "p.component.".
	productPrefix = product+".";
        componentPrefix = productPrefix + "component.";
        // Both key lists are optional, so either may be left null when the bundle lacks the entry.
        internalComponentKeys = ResourceHelper.getOptionalStringArray(bundle, 
                                                       productPrefix + "internal.components");
	componentKeys = ResourceHelper.getOptionalStringArray(bundle, productPrefix + "components");
	initialised = true;
    }
    
    public static void uninitialise() {
	resources = null;
        productPrefix = null;
        componentPrefix = null;
        internalComponentKeys = null;
	componentKeys = null;
	initialised = false;
    }
    
    public static boolean initialised() {
	return initialised;
    }
    
    public static String[] getComponentKeys() {
	return componentKeys;
    }
    
    /**
     * This is a linear scan using exact, case-sensitive matching.
     */
    public static boolean isKnownComponent(String key) {
        if (componentKeys == null) {
            return false;
        }
	for (int i = 0; i < componentKeys.length; i++) {
	    if (componentKeys[i].equals(key)) {
		return true;
	    }
	}
	return false;
    }

    public static boolean isInternalComponent(String key) {
        if (internalComponentKeys == null) {
            return false;
        }
        for (int i = 0; i < internalComponentKeys.length; i++) {
            if (internalComponentKeys[i].equals(key)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Reads "<product>.component.name.<key>" from the bundle.
     */
    public static String getComponentName(String key) {
	return ResourceHelper.getString(resources, componentPrefix + "name." + key);
    }
    
    public static String getComponentDescription(String key) {
	return ResourceHelper.getString(resources, componentPrefix + "description." + key);
    }

    /**
       Returns whether a component may be secured.
       <p>
       @param component logical component like fps etc.
    */
    public static boolean canBeSecured(String component) {
        // Unknown components are never securable, whatever the bundle says.
        if (!isKnownComponent(component)) {
            return false;
        }
        // For product "p" and component "fps", the key is "p.component.securable.fps". Only a
        // value of "false", in any case, disables securing. A missing key leaves the component
        // securable.
        String key = componentPrefix + "securable." + component;
        String value = ResourceHelper.getOptionalString(resources, key);
        if ((null != value) && (value.equalsIgnoreCase("false"))) {
            return false;
        }
        return true;
    }
    
    /**
     * Gets the class with the given name
     * @param className The classname
     * @return The class
     */
    static Class classForName(String className) {
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error, so it can be thrown from a static
            // initializer.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }

    private static boolean initialised;
    private static String[] componentKeys;
    private static String[] internalComponentKeys;
    private static String productPrefix;
    private static String componentPrefix;
    private static ResourceBundle resources;
    /**
     * The class is resolved by name and cached in componentsClass during static initialisation.
     * componentsClass has no initializer of its own, so the cached value is kept afterwards.
     */
    private static Logger logger = Logger.getLogger((Components.componentsClass == null ?
            (Components.componentsClass = classForName("com.gallerel.cfg.dd.Components")) : 
            Components.componentsClass).getName());
    static Class componentsClass;
}
