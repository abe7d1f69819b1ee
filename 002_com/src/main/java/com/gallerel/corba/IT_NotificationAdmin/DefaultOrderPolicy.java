/*
 * Default OrderPolicy as a short constant of two, inlined into callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultOrderPolicy{

//--------------------------------------
// Default value for OrderPolicy
//--------------------------------------
public final static short value = 2;
}
