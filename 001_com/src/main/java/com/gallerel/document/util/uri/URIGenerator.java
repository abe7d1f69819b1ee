/*
 * Contract for turning an input object into a URI string.
 */
package com.gallerel.document.util.uri;

public interface URIGenerator
{
  public abstract String generateURI(Object input);
}
