/*
 * Exposes one int constant, value, equal to 200, for callers.
 */
package com.gallerel.servlet.IT_Servlet_Binding_Logging;

public interface UNKNOWN_SERVLET_INTERCEPTOR_FACTORY {
    
    public static final int value = 200;
}
