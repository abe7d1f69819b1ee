/*
 * Adapts the shared ConfigImpl holder of context, name and init parameters to the FilterConfig
 * interface, reporting the stored name as the filter name.
 */
package com.gallerel.servlet.filter;

import com.gallerel.servlet.ConfigImpl;

import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;

public class FilterConfigImpl extends ConfigImpl implements FilterConfig {

  public FilterConfigImpl(ServletContext servletContext, String name,
                              Map initParams) {
      
      super(servletContext, name, initParams);
  }
      
  public String getFilterName() {

      return getName();
  }

}
