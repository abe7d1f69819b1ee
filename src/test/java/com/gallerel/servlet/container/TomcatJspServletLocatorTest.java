package com.gallerel.servlet.container;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder;

import javax.servlet.Servlet;

import org.junit.Test;

/**
 * Two JSP requests that overlap leave java.class.path as it was before the first of them.
 */
public class TomcatJspServletLocatorTest
{
    @Test
    public void overlappingRequestsRestoreClassPath() throws Exception
    {
        String before = System.getProperty("java.class.path");
        // the locator records the servlet's class loader on the current thread context
        ThreadContextImpl context = new ThreadContextImpl(null, false);
        context.push();
        try {
            System.setProperty("java.class.path", "jsp-compiler-path");
            TomcatJspServletLocator locator = new TomcatJspServletLocator(null, new ServletInfo("jsp",
                SingleServletProviderTest.PlainServlet.class.getName(), null, getClass().getClassLoader()), false, null);
            System.setProperty("java.class.path", "app-path");
            CookieHolder first = new CookieHolder();
            CookieHolder second = new CookieHolder();
            Servlet s1 = locator.preinvoke("/a.jsp", null, "GET", first);
            Servlet s2 = locator.preinvoke("/a.jsp", null, "GET", second);
            locator.postinvoke("/a.jsp", null, "GET", first, s1);
            locator.postinvoke("/a.jsp", null, "GET", second, s2);
            assertEquals("app-path", System.getProperty("java.class.path"));
        } finally {
            System.setProperty("java.class.path", before);
            context.pop();
        }
    }
}
