/*
 * Answers configuration questions about services and service groups by building property keys and
 * reading them from one shared ResourceBundle through ResourceHelper. initialise must be called
 * first: it stores the bundle, derives the product and service key prefixes, and caches the list
 * of service keys; the other methods only read this static state, so before initialise they work
 * with a null bundle and null prefixes. Each lookup joins a prefix, a property name and a service,
 * group or protocol key. Boolean flags come in two kinds: manageable and dynamic logging count as
 * on unless set to "false", while the rest count as off unless set to "true".
 */
package com.gallerel.cfg.dd;

import java.util.Enumeration;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Stores information on the services that can be configured.
 */
public class Services {
    private static Logger logger = Logger.getLogger(Services.class.getName());

    /**
     * Always throws, so the class cannot be instantiated, not even through a subclass constructor
     * calling super.
     */
    protected Services() {
        throw new UnsupportedOperationException();
    }

    /**
     * Calling this again replaces the bundle, both prefixes and the cached service keys.
     */
    public static void initialise(String product,
                                  ResourceBundle services) {
        resources = services;
        // The key enumeration is walked only when debug logging is on, so it costs nothing
        // otherwise.
        if (logger.isDebugEnabled()) {
            Enumeration keys = resources.getKeys();
            while (keys.hasMoreElements()) {
                logger.debug(keys.nextElement());
            }
        }
        // For product "abc" the prefixes are "abc." and "abc.service.", so the name of service "x"
        // is read from "abc.service.name.x".
        productPrefix = product + ".";
        servicePrefix = productPrefix + "service.";
        // The service key list is read once here and cached, whereas getGroupKeys reads the bundle
        // again on every call.
        serviceKeys = ResourceHelper.
            getOptionalStringArray(services, productPrefix + "services");
        // Set last, so a caller on the same thread sees true only after every field above has been
        // assigned.
        initialised = true;
    }

    public static boolean initialised() {
        return initialised;
    }

    public static String[] getServiceKeys() {
        return serviceKeys;
    }

    public static String[] getGroupKeys() {
        return ResourceHelper.
            getOptionalStringArray(resources, productPrefix + "groups");
    }

    /**
     * Exact, case-sensitive match; a null cached list, which the code treats as no services, gives
     * false.
     */
    public static boolean isKnownService(String key) {
        if (serviceKeys == null) {
            return false;
        }
        for (int i = 0; i < serviceKeys.length; i++) {
            if (serviceKeys[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    public static String getServiceName(String key) {
        return ResourceHelper.
            getString(resources,
                      servicePrefix + "name." + key);
    }

    public static String getServiceDescription(String key) {
        return ResourceHelper.
            getString(resources,
                      servicePrefix + "description." + key);
    }

    /**
     * Gets the group key for the given service.
     */
    public static String getServiceGroup(String key) {
        // Scans the groups in order and returns the first one whose member list contains the key,
        // so a service listed in two groups reports the earlier one; with no groups or no match
        // the result is null.
        String[] groupKeys = getGroupKeys();
        if (groupKeys != null) {
            for (int i = 0; i < groupKeys.length; i++) {
                // Uses the non-optional array lookup and indexes the result directly, so every
                // listed group is expected to have a services entry.
                String[] services = getGroupServices(groupKeys[i]);
                for (int j = 0; j < services.length; j++) {
                    if (services[j].equals(key)) {
                        return groupKeys[i];
                    }
                }
            }
        }
        return null;
    }

    public static String getGroupName(String key) {
        return ResourceHelper.
            getString(resources,
                      productPrefix + "group.name." + key);
    }

    public static String getGroupDescription(String key) {
        return ResourceHelper.
            getString(resources,
                      productPrefix + "group.description." + key);
    }

    public static String[] getGroupServices(String key) {
        return ResourceHelper.
            getStringArray(resources,
                           productPrefix + "group.services." + key);
    }

    /**
     * The first configured run mode is the default; with no entry or an empty list the default is
     * "indirect_persistent".
     */
    public static String getDefaultRunMode(String serviceKey) {
        String[] modes = getSupportedRunModes(serviceKey);
        if (null != modes && modes.length > 0) {
            return modes[0];
        } else {
            return "indirect_persistent";
        }
    }

    public static String getDefaultStartMode(String serviceKey) {
        // Builds on getDefaultRunMode, so a service with no run modes configured also gets
        // "on_demand"; any other default run mode gives "manual".
        if ("indirect_persistent".equals(getDefaultRunMode(serviceKey))) {
            return "on_demand";
        } else {
            return "manual";
        }
    }

    public static String[] getSupportedRunModes(String serviceKey) {
        return ResourceHelper.
            getOptionalStringArray(resources,
                                   servicePrefix + "run.modes." + serviceKey);
    }

    public static boolean supportsRunMode(String serviceKey,
                                          String mode) {
        String[] modes = getSupportedRunModes(serviceKey);
        if (modes != null) {
            for (int i = 0; i < modes.length; i++) {
                // Modes are compared ignoring case, so "Direct" matches "direct".
                if (modes[i].equalsIgnoreCase(mode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String[] getSupportedProtocols(String serviceKey) {
        return ResourceHelper.
            getOptionalStringArray(resources,
                                   servicePrefix + "endpoints." + serviceKey);
    }

    public static String[] getSupportedSecureProtocols(String serviceKey) {
        return ResourceHelper.
            getOptionalStringArray(resources,
                                   servicePrefix + "secure_endpoints." + serviceKey);
    }

    public static int getDefaultEndpoint(String serviceKey, 
                                         String protocol) {
        // The protocol is lower-cased and must not be null; for service "x" and protocol "HTTP"
        // the key is "abc.service.http.endpoint.x".
        return ResourceHelper.
            getPort(resources, 
                    servicePrefix +
                    protocol.toLowerCase() + 
                    ".endpoint." + serviceKey);
    }

    public static int getDefaultSecureEndpoint(String serviceKey, 
                                               String protocol) {
        return ResourceHelper.
            getPort(resources, 
                    servicePrefix +
                    protocol.toLowerCase() + 
                    ".secure_endpoint." + serviceKey);
    }

    public static int getDefaultEndpointOffset(String serviceKey, 
                                               String protocol) {
        // Sum of the per-service offset and the per-protocol offset, each 0 when unset; a service
        // offset of 10 and a protocol offset of 2 give 12.
        return getDefaultEndpointOffset(serviceKey) + 
            getDefaultProtocolOffset(protocol);
    }

    public static int getDefaultSecureEndpointOffset(String serviceKey, 
                                                     String protocol) {
        // Uses the same per-service offset as the plain variant and adds only the secure protocol
        // offset.
        return getDefaultEndpointOffset(serviceKey) + 
            getDefaultSecureProtocolOffset(protocol);
    }

    public static int getDefaultEndpointOffset(String serviceKey) {
        return ResourceHelper.
            getInteger(resources,
                servicePrefix + "endpoint.offset." + serviceKey,
                0);
    }

    /**
     * Keyed by protocol alone and shared by all services, for example
     * "abc.service.http.endpoint.offset".
     */
    public static int getDefaultProtocolOffset(String protocol) {
        return ResourceHelper.
            getInteger(resources,
                servicePrefix + protocol.toLowerCase() + 
                    ".endpoint.offset",
                0);
    }

    public static int getDefaultSecureProtocolOffset(String protocol) {
        return ResourceHelper.
            getInteger(resources,
                servicePrefix + protocol.toLowerCase() + 
                    ".secure_endpoint.offset",
                0);
    }

    /**
     * Read from "abc.service.endpoint" for product "abc", falling back to 0.
     */
    public static int getDefaultServiceEndpoint() {
        return ResourceHelper.
            getInteger(resources, servicePrefix + "endpoint", 0);
    }

    public static boolean supportsProtocol(String key, String protocol) {
        return supportsProtocol(key, false, protocol);
    }

    public static boolean supportsSecureProtocol(String key, String protocol) {
        return supportsProtocol(key, true, protocol);
    }

    private static boolean supportsProtocol(String key,
                                            boolean isSecure,
                                            String protocol) {
        // The secure flag only picks which endpoint list to search; matching is case-insensitive
        // in both cases.
        String[] protocols = isSecure
            ? getSupportedSecureProtocols(key)
            : getSupportedProtocols(key);
        if (protocols != null) {
            for (int i = 0; i < protocols.length; i++) {
                if (protocols[i].equalsIgnoreCase(protocol)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isManageable(String key) {
        String result = ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "manageable." + key);
        // Opt-out flag: only a value equal to "false" in any case turns it off; a missing or other
        // value gives true.
        if ((null != result) && result.equalsIgnoreCase("false")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isDynamicLoggable(String key) {
        String result = ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "dynamic.logging." + key);
        // Same opt-out rule as isManageable.
        if ((null != result) && result.equalsIgnoreCase("false")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isProxifiable(String key) {
        String result = ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "proxifiable." + key);
        // Opt-in flag: only "true" in any case turns it on; a missing or other value gives false.
        if ((null != result) && result.equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    public static boolean isReplicable(String key) {
        String result = ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "replicable." + key);
        // Same opt-in rule as isProxifiable.
        if ((null != result) && result.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean allowsMultipleInstances(String key) {
        String result = ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "allows.multiple.instances." + key);
        // Same opt-in rule as isProxifiable.
        if ((null != result) && result.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean allowsDynamicAddition(String key) {
        String result = ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "dynamic.addition." + key);
        // Same opt-in rule as isProxifiable.
        if ((null != result) && result.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getLicenseType(String key) {
        // Uses the optional lookup, so callers should expect null when no license entry exists.
        return  ResourceHelper.
            getOptionalString(resources,
                              servicePrefix + "license." + key);
    }

    public static String[] getDependencies(String key) {
        return ResourceHelper.
            getOptionalStringArray(resources,
                           servicePrefix + "dependencies." + key);
    }

    /**
     * Gets whether the service uses the specified dependency.
     */
    public static boolean dependsOn(String key, String dependency) {
        // The match is exact and case-sensitive; no dependency list gives false.
        String[] dependencies = getDependencies(key);
        if (dependencies == null) {
            return false;
        }
        for (int i = 0; i < dependencies.length; i++) {
            if (dependencies[i].equals(dependency)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by every lookup; null until initialise runs.
     */
    private static ResourceBundle resources;
    private static String productPrefix;
    private static String servicePrefix;
    private static boolean initialised;

    /**
     * Snapshot taken in initialise; getServiceKeys hands out this same array, not a copy.
     */
    private static String[] serviceKeys;
}
