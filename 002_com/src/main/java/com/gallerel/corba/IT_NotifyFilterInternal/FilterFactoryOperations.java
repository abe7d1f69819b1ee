/*
 * Extends the standard filter factory operations with lookups: listing the ids of all filters or
 * all mapping filters, and fetching one by id, which can throw FilterNotFound.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

import org.omg.CosNotifyFilter.FilterNotFound;

public interface FilterFactoryOperations
    extends org.omg.CosNotifyFilter.FilterFactoryOperations
{
    int[] get_all_filters();
    int[] get_all_mapping_filters();
    org.omg.CosNotifyFilter.Filter get_filter(int id)
        throws FilterNotFound;
    org.omg.CosNotifyFilter.MappingFilter get_mapping_filter(int id)
        throws FilterNotFound;
}
