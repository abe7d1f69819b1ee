/*
 * Default DiscardPolicy, a short zero copied into callers when they compile.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultDiscardPolicy{

//--------------------------------------
// Default value for DiscardPolicy
//--------------------------------------
public final static short value = 0;
}
