package org.omg.Reflection;

/**
 * Operations of the local IDL interface XMLFormatter.
 */
public interface XMLFormatterOperations {
  /**
   * Called in-process only; the helper refuses to marshal XMLFormatter references.
   */
  String format_metadata(org.omg.CORBA.Any meta);
}
