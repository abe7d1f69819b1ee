/*
 * Exposes one int constant, value, equal to 2, for callers.
 */
package com.gallerel.servlet.IT_Servlet_Binding_Logging;

public interface MISSING_INTERCEPTOR {
    
    public static final int value = 2;
}
