/*
 * Exposes ConfigImpl as a ServletConfig; the servlet name is the name given to the constructor,
 * which getName returns.
 */
package com.gallerel.servlet;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ServletConfigImpl extends ConfigImpl implements ServletConfig {
	
    public ServletConfigImpl(ServletContext servletContext, String servletName, Map initParams) {
        super(servletContext, servletName, initParams);
    }
	
    public String getServletName() {
        return getName();
    }
}
