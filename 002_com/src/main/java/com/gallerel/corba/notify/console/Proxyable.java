package com.gallerel.corba.notify.console;

/**
 * Implemented by proxy objects that can have filters attached.
 */
public interface Proxyable
{
  /**
   * Get the current list of filters/mappingFilters assigned to the proxy
   *
   * @exception ObjectNotExist
   */
  int[] getFilterIDs () throws ObjectNotExist;
}
