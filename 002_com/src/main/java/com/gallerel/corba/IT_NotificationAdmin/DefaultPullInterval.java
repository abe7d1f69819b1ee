/*
 * Default PullInterval as an int, equal to DefaultRetryTimeout's value of 10000000.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultPullInterval{

//--------------------------------------
// Default value for PullInterval
//--------------------------------------
public final static int value = 10000000;
}
