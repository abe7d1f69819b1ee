/*
 * An Extent that also has setters for its candidate class and for whether subclasses are included.
 */
package com.gallerel.jdo.extent;

import javax.jdo.Extent;

/**
 * Internal Extent API
 */
public interface ExtentInternal extends Extent {
  public void setPersistenceCapableClass(Class pcClass);
  public void setSubclasses(boolean subclasses);
}
