package com.gallerel.servlet.context;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;

import org.junit.Test;

/**
 * A context is found for a path only when its name ends at a path segment of that path.
 */
public class ServletContextManagerTest
{
    @Test
    public void contextNameMatchesWholeSegmentsOnly()
    {
        // Every method called on this context returns "/app", so any name the manager reads from
        // it is the registered path.
        ServletContext app = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (proxy, method, args) -> "/app");
        ServletContextManager manager = new ServletContextManager(null);
        manager.registerServletContext("/app", app);
        assertSame(app, manager.getContext("/app/index.html"));
        // /apple shares the characters of /app but not the path segment, so it must find no
        // context.
        assertNull(manager.getContext("/apple/index.html"));
    }
}
