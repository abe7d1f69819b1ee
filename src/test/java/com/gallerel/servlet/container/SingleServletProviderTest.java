package com.gallerel.servlet.container;

import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.Test;

/**
 * A request that asks for the shared servlet while the provider is being destroyed still gets the
 * instance it found.
 */
public class SingleServletProviderTest
{
    public static class PlainServlet implements Servlet
    {
        public void init(ServletConfig config) { }
        public ServletConfig getServletConfig() { return null; }
        public void service(ServletRequest req, ServletResponse res) { }
        public String getServletInfo() { return null; }
        public void destroy() { }
    }

    @Test
    public void getServletWhileDestroyRuns() throws Exception
    {
        final SingleServletProvider provider = new SingleServletProvider(
            new ServletInfo("plain", PlainServlet.class.getName(), null, getClass().getClassLoader()));
        final Thread destroyer = new Thread() {
            public void run() { provider.destroy_servlets(); }
        };
        Map saved = SingleServletProvider.servletInstances;
        // destroy_servlets starts in another thread when get_servlet reads the map
        SingleServletProvider.servletInstances = new HashMap(saved) {
            public Object get(Object key) {
                if (Thread.currentThread() != destroyer && destroyer.getState() == Thread.State.NEW) {
                    destroyer.start();
                    try { destroyer.join(300); } catch (InterruptedException e) { }
                }
                return super.get(key);
            }
        };
        try {
            assertNotNull(provider.get_servlet("/plain"));
        } finally {
            destroyer.join();
            SingleServletProvider.servletInstances = saved;
        }
    }
}
