package org.omg.DsLogAdmin;

/**
 * Operations of the IDL interface BasicLog, as the stub and skeleton carry them.
 */
public interface BasicLogOperations extends LogOperations {
  /**
   * Declared here and not in LogOperations, so a plain Log does not offer it.
   */
  void destroy();
}
