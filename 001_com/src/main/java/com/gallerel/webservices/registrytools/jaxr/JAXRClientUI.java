/*
 * Callbacks for reporting an exception with a message and for toggling a wait indicator.
 */
package com.gallerel.webservices.registrytools.jaxr;

public interface JAXRClientUI
{
  public abstract void showException(Throwable exception, String message);

  public abstract void showWait(boolean showWait);
}
