package com.gallerel.servlet.container;

import javax.servlet.GenericServlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.SingleThreadModel;

import org.junit.Test;

/**
 * With reloading on, each request checks the servlet's class; the check must give back the pooled
 * instance it takes, or the pool of a single-thread-model servlet runs dry and requests wait for ever.
 */
public class StandardServletLocatorTest
{
    public static class PooledServlet extends GenericServlet implements SingleThreadModel
    {
        public void service(ServletRequest request, ServletResponse response) { }
    }

    @Test(timeout = 10000)
    public void reloadCheckKeepsPoolFilled() throws Exception
    {
        StandardServletLocator locator = new StandardServletLocator(null, new ServletInfo("s",
            PooledServlet.class.getName(), null, getClass().getClassLoader()), false);
        // One more reload check than the pool holds. If any check kept its instance, the last one
        // would block for ever, and the timeout turns that into a failure.
        for (int i = 0; i <= StandardServletLocator.SINGLE_THREAD_MODEL_POOL_SIZE; i++) {
            locator.try_reload();
        }
    }
}
