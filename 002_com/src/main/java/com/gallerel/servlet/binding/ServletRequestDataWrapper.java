/*
 * Gives access to the ServletRequestData behind a wrapping object.
 */
package com.gallerel.servlet.binding;

public interface ServletRequestDataWrapper {
    ServletRequestData getRequestData();
}
