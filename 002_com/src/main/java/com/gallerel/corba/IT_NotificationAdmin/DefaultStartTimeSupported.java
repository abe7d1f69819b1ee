/*
 * Default StartTimeSupported flag, true; callers compile this boolean constant in directly.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultStartTimeSupported{

//--------------------------------------
// Default value for StartTimeSupported
//--------------------------------------
public final static boolean value = true;
}
