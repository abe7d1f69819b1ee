/*
 * Response type that accepts the FilterServerRequestData whose flushing flag its output wrappers
 * toggle.
 */
package com.gallerel.servlet.filter;

import javax.servlet.ServletResponse;

public interface FilteredResponse extends ServletResponse{
    
    public void setFilterCallback(FilterServerRequestData callback);
  
}
