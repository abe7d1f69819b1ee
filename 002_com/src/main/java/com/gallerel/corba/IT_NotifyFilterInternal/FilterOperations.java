/*
 * Adds MyID, returning an int, to the standard filter operations.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public interface FilterOperations
    extends org.omg.CosNotifyFilter.FilterOperations
{
    int MyID();
}
