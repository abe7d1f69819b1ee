/*
 * Exposes one int constant, value, equal to 100, for callers.
 */
package com.gallerel.servlet.IT_Servlet_Binding_Logging;

public interface COULD_NOT_CREATE_SERVLET_BINDING {
    
    public static final int value = 100;
}
