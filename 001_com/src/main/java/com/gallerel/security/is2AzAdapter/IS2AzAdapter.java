package com.gallerel.security.is2AzAdapter;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.util.Properties;

/**
 * Contract for authorization back ends that decide whether a principal may perform an action for
 * an application in one or more realms.
 */
public interface IS2AzAdapter {
   /**
   * initializes the adapter implementation using the supplied properties.
   */
   
   public void initialize(Properties props) throws IS2AzAdapterException;
   /**
   * Refreshes the adapter so the implementation can pick up changes.
   * @throws IS2AzAdapterException
   */
   public void refresh() throws IS2AzAdapterException;
   /**
   * Closes the adapter, so the implementation can release any connections, in-memory elements etc.
   * @throws IS2AzAdapterException
   */
  
  public void close() throws IS2AzAdapterException;
   
   /**
    * Returns true when access is granted.
    */
   public boolean isAllowedToDoAs(AuthenticatedPrincipal principal, String[] realms, Action operation, String applicationId) throws IS2AzAdapterException;

}
