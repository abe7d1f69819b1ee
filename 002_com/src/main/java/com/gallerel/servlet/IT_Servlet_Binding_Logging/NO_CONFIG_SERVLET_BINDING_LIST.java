/*
 * Exposes one int constant, value, equal to 3, for callers.
 */
package com.gallerel.servlet.IT_Servlet_Binding_Logging;

public interface NO_CONFIG_SERVLET_BINDING_LIST {
    
    public static final int value = 3;
}
