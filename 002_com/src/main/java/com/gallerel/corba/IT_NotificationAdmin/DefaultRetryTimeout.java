/*
 * Default RetryTimeout as an int, one sixtieth of DefaultMaxRetryTimeout's value.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultRetryTimeout{

//--------------------------------------
// Default value for RetryTimeout
//--------------------------------------
public final static int value = 10000000;
}
