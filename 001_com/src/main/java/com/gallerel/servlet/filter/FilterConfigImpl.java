/*
 * Implements FilterConfig by passing the servlet context, name and parameter map to ConfigImpl;
 * getFilterName returns the name through ConfigImpl's getName.
 */
package com.gallerel.servlet.filter;

import com.gallerel.servlet.ConfigImpl;

import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;

/*****************************************************************************
 *  A FilterConfig implementation.
 */

public class FilterConfigImpl extends ConfigImpl
    implements FilterConfig
{

    public FilterConfigImpl(ServletContext context, String name, 
                                                             Map parms) {
        super(context,name,parms);

    }
    
    public String getFilterName() {
        return getName();
    }

}
