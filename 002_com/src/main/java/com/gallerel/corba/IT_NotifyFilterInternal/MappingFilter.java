/*
 * Joins MappingFilterOperations with the standard CosNotifyFilter MappingFilter interface for
 * remote references.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public interface MappingFilter
    extends MappingFilterOperations,
            org.omg.CosNotifyFilter.MappingFilter
{
}
