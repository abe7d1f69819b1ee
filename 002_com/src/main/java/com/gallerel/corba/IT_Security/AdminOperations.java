package com.gallerel.corba.IT_Security;

/**
 * Operations of the IDL interface Admin, as the stub and skeleton carry them.
 */
public interface AdminOperations {
  /**
   * Takes no arguments and returns nothing, so the reply body is empty.
   */
  void shutdown();
}
