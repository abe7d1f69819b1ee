/*
 * Default RequestTimeout as an int, five times DefaultPullInterval's value of 10000000.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultRequestTimeout{

//--------------------------------------
// Default value for RequestTimeout
//--------------------------------------
public final static int value = 50000000;
}
