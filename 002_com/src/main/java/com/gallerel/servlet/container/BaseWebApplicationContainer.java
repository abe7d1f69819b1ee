/*
 * Operations on a deployed web application: refresh it, destroy it, or get its WAR deployment
 * descriptor. Refresh and destroy may fail with ProductException.
 */
package com.gallerel.servlet.container;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.dd.WarArchiveDD;

public interface BaseWebApplicationContainer
{  
  public abstract void refresh() throws ProductException;
  
  public abstract void destroy() throws ProductException;
  
  public abstract WarArchiveDD getDeploymentDescriptor();
}
