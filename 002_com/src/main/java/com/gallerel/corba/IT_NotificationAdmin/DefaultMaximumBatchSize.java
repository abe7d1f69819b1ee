/*
 * Default MaximumBatchSize of one, an int constant inlined into callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultMaximumBatchSize{

//--------------------------------------
// Default value for MaximumBatchSize
//--------------------------------------
public final static int value = 1;
}
