package com.gallerel.management.provider.common;

/**
 * Indicates that no entries could be found in the log file that
 * satisfy the search criteria.
 */
public class NoMatchingEntries extends LogFileException {
  /**
   * Creates an instance of this exception. The default constructor
   * is package-private.
   */
  NoMatchingEntries() {
  }
}
