package com.gallerel.servlet.filter;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * A FilterManagerFactory provides a method for obtaining a FilterManager
 * for a given servlet context name.
 * <p>
 * The FilterManager is specific to a servlet context. A new 
 * FilterManager is created for each newly created context using
 * <code>createFilterManager</code>.
 */
public class FilterManagerFactory extends LocalObject {

  /**
   * The initial reference name for a FilterManagerFactory
   */
  public static String FILTER_MANAGER_FACTORY_NAME = "FilterManagerFactory";
  
  /**
   * One FilterManager per servlet context name. Plain HashMap, so concurrent create/remove calls
   * are not synchronized here.
   */
  private Map m_filterManagers = new HashMap();

  public FilterManagerFactory() {
  }
  
  /**
   * Creates a FilterManager associated with the given servlet context
   * name. An existing FilterManager is obtained from the factory
   * if the FilterManager already exists for the servlet context. 
   * Explicit calls to <code>removeFilterManager</code> must be used 
   * to force creation of a new FilterManager.
   * @param servletContextName - the name of the servlet context.
   * @return the FilterManager for the servlet context.
   */
   public FilterManager createFilterManager(String servletContextName) {
       // Get-or-create: repeated calls with the same context name return the same manager, so
       // filters registered earlier stay visible.
       FilterManager fm = null;
       
       // return the filter manager already known for this context
       if(m_filterManagers.containsKey(servletContextName)) {
           fm = (FilterManager)m_filterManagers.get(servletContextName);
       }
       else {
           // Only reached the first time a name is seen, or after removeFilterManager dropped it.
           fm = new FilterManager();
           m_filterManagers.put(servletContextName, fm);
       }

       return fm;
   }
   
  /**
   * Returns a filter manager for the given servlet context name.
   * @param servletContextName - the name of the servlet context.
   * @return the filter manager or null if there is none for the servlet context.
   */
   public FilterManager getFilterManager(String servletContextName) {
       // Unlike createFilterManager this never creates one, so callers must handle null.
       return (FilterManager)m_filterManagers.get(servletContextName);
   }

  /**
   * Removes a filter manager for the given servlet context name.
   * @param servletContextName the name of the servlet context.
   */
   public void removeFilterManager(String servletContextName) {
       // Removing an absent name does nothing; the next createFilterManager for this name builds
       // an empty manager.
       m_filterManagers.remove(servletContextName);
   }

 
}
