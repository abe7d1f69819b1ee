/*
 * Default MaxRetryTimeout as an int constant, sixty times DefaultRetryTimeout's value.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultMaxRetryTimeout{

//--------------------------------------
// Default value for MaxRetryTimeout
//--------------------------------------
public final static int value = 600000000;
}
