package org.omg.DsLogAdmin;

/**
 * Operations of the IDL interface Iterator, as the stub and skeleton carry them.
 */
public interface IteratorOperations {
  void destroy();

  /**
   * Fetches a batch by position and count; InvalidParam is its only user exception.
   */
  LogRecord[] get(int position, int how_many) throws org.omg.DsLogAdmin.InvalidParam;
}
