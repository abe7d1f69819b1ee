/*
 * Joins FilterFactoryOperations with the standard CosNotifyFilter FilterFactory interface for
 * remote references.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public interface FilterFactory
    extends FilterFactoryOperations, org.omg.CosNotifyFilter.FilterFactory
{
}
