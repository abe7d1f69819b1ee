/*
 * Exposes one int constant, value, equal to 1, for callers.
 */
package com.gallerel.servlet.IT_Servlet_Binding_Logging;

public interface INVALID_CHAR_IN_SERVLET_BINDING {
    
    public static final int value = 1;
}
