/*
 * Joins FilterOperations with the standard CosNotifyFilter Filter interface for remote references.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public interface Filter
    extends FilterOperations, org.omg.CosNotifyFilter.Filter
{
}
