/*
 * Defines one callback that computes an object from a map of named objects and may throw any
 * exception.
 */
package com.gallerel.document.transform.xml;

import java.util.Map;

public interface NFExtHandler {
  public abstract Object evaluate(Map namedObjects) throws Exception;
}
