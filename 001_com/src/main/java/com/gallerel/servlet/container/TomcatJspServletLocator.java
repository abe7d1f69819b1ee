package com.gallerel.servlet.container;

import com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder;
import com.gallerel.servlet.util.JavacMF;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;

import org.omg.CORBA.ORB;

/**
 * Locator for a JSP servlet; it gives each JSP its own loader and runs requests with a compiler
 * class path.
 */
public class TomcatJspServletLocator
        extends StandardServletLocator
{
    public static Map s_jspFileNames = new HashMap();

    public static ServletInfo modifyServletInfo(ServletInfo info, String jspFileName)
    {
        // A fresh child URLClassLoader with no URLs gives each JSP a distinct loader while still
        // delegating to the original.
        info.setServletClassLoader(new URLClassLoader(new URL[0], info.getServletClassLoader()));
        // Keyed by the ServletInfo object; entries are never removed.
        s_jspFileNames.put(info, jspFileName);
        return info;
    }

    private final String m_classPath;
    // Requests between preinvoke and postinvoke, and the class path from before the first of them.
    private static int s_active;
    private static String s_savedClassPath;

    public TomcatJspServletLocator(ORB orb, ServletInfo servlet_info, boolean lazyInitialization, String jspFileName)
    {
        // modifyServletInfo must run before the superclass constructor, which reads the servlet
        // info.
        super(orb, modifyServletInfo(servlet_info, jspFileName),lazyInitialization);
        ClassLoader cl = this.getClass().getClassLoader();
        if (cl instanceof URLClassLoader)
        {
            URLClassLoader ucl = (URLClassLoader)cl;
            URL urls[] = ucl.getURLs();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < urls.length; i++)
            {
                if (i > 0)
                {
                    sb.append(File.pathSeparator);
                }
                // Builds the path from each URL's file part, e.g. two jars become
                // "/a/x.jar:/b/y.jar" on Unix.
                String s = new File(toFilePath(urls[i])).getAbsolutePath();
                sb.append(s);
            }
            //
            // WARNING - kludge to get out a class path for the javac compiler
            // by changing the system's classpath temporarily for the JavacMF.
            //
            String cp = System.getProperty("java.class.path");
            try
            {
                // The previous value is always restored in finally, even if computing the class
                // path fails.
                System.setProperty("java.class.path", sb.toString());
                m_classPath = new JavacMF().getFullClasspath();
            } finally
            {
                System.setProperty("java.class.path", cp);
            }
        } else
        {
            // For a loader without URLs, the JVM's own class path is used unchanged.
            m_classPath = System.getProperty("java.class.path");
        }
    }

    private static String toFilePath(URL url)
    {
        try
        {
            String path = url.toURI().getPath();
            if (path != null)
            {
                return path;
            }
        } catch (URISyntaxException e)
        {
            // Not a valid URI (e.g. unescaped characters); use the raw file part.
        }
        return url.getFile();
    }

    //
    // Looks up the jsp file name registered for this servlet info.
    //
    protected void create_servlet_provider()
            throws Exception
    {
        // The JSP file name is looked up by the same ServletInfo object that was stored when this
        // locator was built.
        String jspFileName = (String)s_jspFileNames.get(get_servlet_info(null));
        m_servlet_provider = new JspWrappedServletProvider(m_servlet_info, jspFileName);
    }

    //
    // Temporarily set the system class path to the class path that has been
    // adjusted for the jsp compiler (as opposed to the system's java.class.path).
    public Servlet preinvoke(String operation,
                             ServletAdapter servlet_adapter,
                             String servlet_name,
                             CookieHolder cookieHolder)
            throws ForwardRequest
    {
        CookieValue cookie = new CookieValue();
        // This changes a JVM-wide property: the first of overlapping requests saves the value
        // from before them all, each cookie carries it, and postinvoke of the last one restores it.
        synchronized (CookieValue.class)
        {
            if (s_active++ == 0)
            {
                s_savedClassPath = System.getProperty("java.class.path");
            }
            cookie.setClassPath(s_savedClassPath);
            System.setProperty("java.class.path", m_classPath);
        }
        cookieHolder.value = cookie;
        return super.preinvoke(operation, servlet_adapter, servlet_name, cookieHolder);
    }

    //
    // and then reset it back to what the system class path was before the call to preinvoke.
    public void postinvoke(String operation,
                           ServletAdapter servlet_adapter,
                           String servlet_name,
                           Object state,
                           Servlet servlet)
    {
        super.postinvoke(operation, servlet_adapter, servlet_name, state, servlet);
        // Restores the class path only when the state is the cookie set by preinvoke and no other
        // request is still between preinvoke and postinvoke; any other state leaves it unchanged.
        if (state instanceof CookieHolder)
        {
            CookieHolder ch = (CookieHolder)state;
            if (ch.value instanceof CookieValue)
            {
                synchronized (CookieValue.class)
                {
                    if (--s_active == 0)
                    {
                        System.setProperty("java.class.path", ((CookieValue)ch.value).getClassPath());
                    }
                }
            }
        }
    }

    private static class CookieValue
    {
        private String classPath;

        private String getClassPath()
        {
            return classPath;
        }

        private void setClassPath(String classPath)
        {
            this.classPath = classPath;
        }
    }
}
