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

public class TomcatJspServletLocator extends StandardServletLocator
{

    public static Map s_jspFileNames = new HashMap();
    private final String m_classPath;
    // Requests between preinvoke and postinvoke, and the class path from before the first of them.
    private static int s_active;
    private static String s_savedClassPath;

    /**
     * Wraps the loader in an empty URLClassLoader whose parent is the old one, so every JSP
     * servlet gets its own loader; the map keeps the JSP file for create_servlet_provider.
     */
    public static ServletInfo modifyServletInfo(ServletInfo servletInfo, String jspfile) {
        // Need to use a different classloader for each servlet
        servletInfo.setServletClassLoader(
            new URLClassLoader(
                new URL[0],
                servletInfo.getServletClassLoader()));
        s_jspFileNames.put(servletInfo, jspfile);
        return servletInfo;
    }

    public TomcatJspServletLocator (ORB        orb, 
                                    ServletInfo info,
                                    boolean    preco,
                                    String     jspfile)
    {
       // modifyServletInfo must run before super, since the base constructor calls init_complete,
       // which may need the JSP file name already in s_jspFileNames.
       super(orb, modifyServletInfo(info, jspfile), preco);

       ClassLoader jspClassLoader = getClass().getClassLoader();
       if (jspClassLoader instanceof URLClassLoader) {
           URLClassLoader urlClassLoader = (URLClassLoader)jspClassLoader;
           URL[] urls = urlClassLoader.getURLs();
           StringBuffer classPath = new StringBuffer();

           // Builds a path-separated list of absolute file paths from this class's loader URLs,
           // e.g. two jars give "/a.jar" + File.pathSeparator + "/b.jar".
           for (int i = 0; i < urls.length; i++) {
                   if (i > 0) {
                       classPath.append(File.pathSeparator);
                   }
               classPath.append(new File(toFilePath(urls[i])).getAbsolutePath());
           }
           String initialClassPath = System.getProperty(JAVA_CLASS_PATH);
           try {
                   // java.class.path is process-wide; it is set only long enough for JavacMF to
                   // read it and restored in finally, even if the constructor throws.
                   System.setProperty(JAVA_CLASS_PATH, classPath.toString());
               // The JavacMF constructor sets its classpath
               // from the System property.
               JavacMF javac = new JavacMF();
               m_classPath = javac.getFullClasspath();
           }
           finally {
                   System.setProperty(JAVA_CLASS_PATH, 
                                      initialClassPath);
           }
       } else {
           // With no URLClassLoader the current system class path is used unchanged.
           m_classPath = System.getProperty(JAVA_CLASS_PATH);
       }
    }

    private static String toFilePath(URL url) {
        try {
            String path = url.toURI().getPath();
            if (path != null) {
                return path;
            }
        } catch (URISyntaxException e) {
            // Not a valid URI (e.g. unescaped characters); use the raw file part.
        }
        return url.getFile();
    }

    // Not synchronized since it should only be called once during
    // construction of the locator.
    //
    protected void create_servlet_provider()
      throws Exception
    {               
       // The info object is the map key, so this lookup depends on modifyServletInfo having stored
       // it under that same instance.
       String jspFileName = (String)s_jspFileNames.get(get_servlet_info(null));

        m_servlet_provider = 
           new JspWrappedServletProvider(m_servlet_info, jspFileName);


   }

    /**
     * Override preinvoke() because, in addition to 
     * locating a servlet, the cookie passed back from this method
     * implements a cookie that we use to set and restore
     * the java class path.
     */
   public Servlet preinvoke(String objkey, 
                            ServletAdapter adapter, 
                            String operation, 
                            CookieHolder cookie)
       throws ForwardRequest
   {       
       CookieValue value = new CookieValue();
       // The property is global: the first of overlapping requests saves the value from before
       // them all, each cookie carries it, and postinvoke of the last one restores it.
       synchronized (CookieValue.class) {
           if (s_active++ == 0) {
               s_savedClassPath = System.getProperty(JAVA_CLASS_PATH);
           }
           value.setClassPath(s_savedClassPath);
           System.setProperty(JAVA_CLASS_PATH, m_classPath);
       }
       cookie.value = value;
       
       return super.preinvoke(objkey, adapter, operation, cookie);
   }
   
   public void postinvoke(String objectKey, 
                          ServletAdapter adapter, 
                          String operation, 
                          Object cookie, 
                          Servlet servlet)
   {
       super.postinvoke(objectKey, adapter, operation, cookie, servlet);

       // Restores only when the cookie is the holder built in preinvoke and carries a CookieValue,
       // and no other request is still between preinvoke and postinvoke; other cookies leave the
       // property unchanged.
       if (cookie instanceof CookieHolder) {
           CookieHolder holder = (CookieHolder) cookie;

           if (holder.value instanceof CookieValue) {
               String initialClassPath = ((CookieValue)holder.value).getClassPath();
               synchronized (CookieValue.class) {
                   if (--s_active == 0) {
                       System.setProperty(JAVA_CLASS_PATH, initialClassPath);
                   }
               }
            
           }
        }
   }

   private static class CookieValue {
        /**
         * The java.class.path value set by the system environment
         * before it invoked the servlet locator and then servlet.service().
         */
        private String classPath;

        private String getClassPath() {
            return classPath;
        }

        private void setClassPath(String classPath) {
            this.classPath = classPath;
        }
    }

    /**
         * Name of the system property holding the java class path.
         */
        private static final String JAVA_CLASS_PATH = "java.class.path";
}
