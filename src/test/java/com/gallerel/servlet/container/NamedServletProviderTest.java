package com.gallerel.servlet.container;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;

import org.junit.Test;

/**
 * The named servlets of a web application are initialized in the order of the map they are given,
 * which the container fills in load-on-startup order.
 */
public class NamedServletProviderTest
{
    @Test
    public void initializesServletsInStartUpOrder() throws Exception
    {
        final List<String> initialized = new ArrayList<String>();
        // LinkedHashMap keeps the insertion order c, b, a, the reverse of alphabetical, so any
        // sorting by name would show up in the result.
        Map<String, ServletInfo> infos = new LinkedHashMap<String, ServletInfo>();
        for (String name : new String[] { "c", "b", "a" }) {
            infos.put(name, new ServletInfo(name, name, null, null));
        }
        // Each provider the callback makes records its servlet name when its init_servlets runs,
        // so the list shows the order in which the named servlets were initialized.
        NamedServletProvider provider = new NamedServletProvider(null, infos, new NamedServletProvider.Callback() {
            public ServletProvider create_embedded_servlet_provider(final ServletInfo info)
            {
                return new ServletProvider() {
                    public Servlet get_servlet(String path) { return null; }
                    public ServletStatus init_servlets() { initialized.add(info.getServletName()); return AVAILABLE; }
                    public void destroy_servlets() { }
                    public void release_servlet(String path, Servlet servlet) { }
                };
            }
        });
        provider.init_servlets();
        assertEquals("[c, b, a]", initialized.toString());
    }
}
