package com.gallerel.servlet.filter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;

import org.omg.CORBA.LocalObject;

/**
 * A FilterManager is associated with a single servlet context 
 * and manages the Filters registered within that context.
 */

public class FilterManager extends LocalObject {
  /**
   * The servlet context attribute name for a FilterManager
   */
  public static String ATTRIBUTE_NAME = "com.gallerel.servlet.filter_manager";  

  /**
   * Keyed by filter name; registering a name again replaces the earlier filter. HashMap, so no
   * synchronization here.
   */
  protected final Map m_filters = new HashMap();

  public FilterManager() {
  }
  
  /**
   * Registers a filter with this filter manager.
   * @param name - the name of the filter.
   * @param filter - the filter.
   */
  public void registerFilter(String name, Filter filter) {
      // Overwrites any filter already registered under this name.
      m_filters.put(name, filter);
  }
  
  /**
   * Retrieves a filter by name
   * @param name - the name of the filter.
   * @return filter - the filter.
   */
  public Filter getFilter(String name) {
      // Returns null when no filter has that name; FilterServerRequestInterceptor turns that into
      // BAD_PARAM.
      return (Filter)m_filters.get(name);
  }

}
