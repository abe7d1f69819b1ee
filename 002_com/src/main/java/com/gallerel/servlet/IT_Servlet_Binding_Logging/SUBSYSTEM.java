/*
 * Exposes one String constant, value, set to IT_Servlet_Binding, for callers.
 */
package com.gallerel.servlet.IT_Servlet_Binding_Logging;

public interface SUBSYSTEM {
    
    public static final String value = "IT_Servlet_Binding";
}
