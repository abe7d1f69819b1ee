/*
 * Unchecked exception whose message is chosen by id from a table of patterns and filled with the
 * mandatory prefix and the namespace.
 */
package com.gallerel.cfg.dd;

import java.text.MessageFormat;

public class IncorrectNamespace extends RuntimeException {

  final public static int WRONG_NAMESPACE_ROOT = 0;

  /**
   * Indexed by the id constants; {0} takes the mandatory string and {1} the namespace.
   */
  private static final MessageFormat[] MESSAGES = {
    new MessageFormat(
      "The namespace {1} does not start with the mandatory string {0}"),
  };

  public IncorrectNamespace(int msgId, String mandatoryString,String namespace){
    // An id outside the table throws ArrayIndexOutOfBoundsException.
    super(MESSAGES[msgId].format(new Object[] {mandatoryString, namespace}));
  }
}
