/*
 * Default DispatchStrategy name; a compile-time String constant, so changing it needs callers
 * rebuilt.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultDispatchStrategy{

//--------------------------------------
// Default value for DispatchStrategy
//--------------------------------------
public final static String value = "thread_per_proxy";
}
