package com.gallerel.management.provider.common;

/**
 * Only code in this package can create this exception.
 */
public class OperationInstanceNotExist extends Exception {
  /**
   * The default constructor is package-private.
   */
  OperationInstanceNotExist() {
  }

}
