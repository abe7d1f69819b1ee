package com.gallerel.management.provider.common;

/**
 * Only code in this package can create this exception.
 */
public class ServerInstanceNotExist extends Exception {
  /**
   * The default constructor is package-private.
   */
  ServerInstanceNotExist() {
  }

}
