/*
 * Adds MyID, returning an int, to the standard mapping filter operations.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public interface MappingFilterOperations
    extends org.omg.CosNotifyFilter.MappingFilterOperations
{
    int MyID();
}
