/*
 * Reads the JVM's preferIPv4Stack and preferIPv6Stack system properties once, at construction, and
 * exposes them as two flags.
 */
package com.gallerel.corba.atli_protocol.ip;

/**
 *  This class wraps all the system properties that control the order of
 *  the transports
 */

public class IPPropertiesHelper
{
    private boolean prefer_ipv4_stack = false;
    private boolean prefer_ipv6_stack = false;

    // System Property Names
    private static final String PREFER_IPV4_STACK =
        "java.net.preferIPv4Stack";
    private static final String PREFER_IPV6_STACK =
        "java.net.preferIPv6Stack";

    public IPPropertiesHelper()
    {
        prefer_ipv4_stack = get_boolean_from_property(PREFER_IPV4_STACK);
        prefer_ipv6_stack = get_boolean_from_property(PREFER_IPV6_STACK);
    }

    /**
     * Boolean.getBoolean returns true only when the property exists and equals "true" ignoring
     * case, so an unset property or any other value gives false.
     */
    private boolean get_boolean_from_property(String property_name)
    {
        return Boolean.getBoolean(property_name);
    }

    public boolean get_prefer_ipv4_stack()
    {
        return prefer_ipv4_stack;
    }

    public boolean get_prefer_ipv6_stack()
    {
        return prefer_ipv6_stack;
    }
}
