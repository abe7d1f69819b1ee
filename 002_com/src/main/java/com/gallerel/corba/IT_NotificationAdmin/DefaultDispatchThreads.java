/*
 * Default DispatchThreads count of ten, held as an int compile-time constant.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultDispatchThreads{

//--------------------------------------
// Default value for DispatchThreads
//--------------------------------------
public final static int value = 10;
}
