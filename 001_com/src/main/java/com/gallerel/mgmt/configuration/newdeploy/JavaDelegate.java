/*
 * Runs a configured Java class's main method inside the current JVM, with temporary system
 * properties and a class loader of its own. Callers set the entry class, arguments, classpath,
 * properties and class filters, then call run. run announces the call, snapshots the system
 * properties, installs the delegate's properties and classpath, builds a URLClassLoader over a
 * firewall parent, and invokes main reflectively. The snapshot is put back in a finally block, so
 * property changes do not outlive the call. run is synchronized because the JVM-wide system
 * properties are shared state.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.common.classloading.FireWallClassLoader;
import com.gallerel.common.classloading.JDKFireWallClassLoaderFactory;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class JavaDelegate {

  private static Logger logger = Logger.getLogger(
    JavaDelegate.class.getName());

  /**
   * Holds inline_run_mode when the constructor received "inline" in any letter case, otherwise 0;
   * used only in the announcement and debug text.
   */
  protected int run_mode;

  /**
   * Holds main_call_style when the constructor received "main" ignoring case, otherwise 0; it only
   * decides whether ".main" appears in the announcement, since run always invokes main.
   */
  protected int call_style;

  /**
   * Fully qualified entry class; while it is null, run only warns and returns -1.
   */
  protected String classname;

  /**
   * Path-separator list for the delegate loader; if still null at run time, java.class.path is
   * used and stored here.
   */
  protected String classpath;

  protected String arguments;

  protected Properties properties;

  /**
   * Filter strings from add_filter, handed in insertion order to the firewall loader factory.
   */
  protected ArrayList class_filters;

  /**
   * Rebuilt on every run from the current classpath and filters.
   */
  protected URLClassLoader delegate_classloader;

  /**
   * Optional sink for user-facing messages; when null those messages are dropped.
   */
  protected Log log;

  protected static final int main_call_style = 1;

  protected static final int inline_run_mode = 2;

  /**
   * Defaults to no user log, main call style and inline run mode.
   */
  public JavaDelegate()
  {
    this (null, "main", "inline");
  }

  /**
   * Any call_style other than "main" and any run_mode other than "inline" (case ignored, null
   * included) map to 0, which prints as "unknown".
   */
  public JavaDelegate(Log log, String call_style, String run_mode)
  {
    this.call_style = ("main".equalsIgnoreCase(call_style))?
      main_call_style:0;

    this.run_mode = ("inline".equalsIgnoreCase(run_mode))?
      inline_run_mode:0;

    properties = new Properties ();
    this.log = log;
    class_filters = new ArrayList ();
  }

  public JavaDelegate(String call_style, String run_mode)
  {
    this (null, call_style, run_mode);
  }

  public void add_filter (String new_filter)
  {
    class_filters.add (new_filter);

    if (logger.isDebugEnabled ())
      {
        logger.debug (
          "added '"+new_filter+"' positive filter to delegate filters");
      }
  }

  public void add_property(String name, String value)
  {
    // Null or empty names are ignored; a null value is stored as an empty string because
    // Properties does not accept null values.
    if (name != null && ! "".equals(name))
      {
        if (value == null)
          {
            value = "";
          }
        properties.setProperty (name, value);
      }
  }

  private String call_style_to_string (int csi)
  {

    String s = "unknown";
    switch (csi)
      {
      case main_call_style:
        s = "main";
        break;
      default:
      }
    return s;
  }

  private void log_invocation_information ()
  {
    StringBuffer sb = new StringBuffer ();
    sb.append ("calling java delegate ");
    sb.append (run_mode);
    sb.append (" '");
    sb.append (classname);
    sb.append (".main'");
    // Each property is rendered like a java command-line option, e.g. name foo with value bar
    // gives " -Dfoo=bar".
    Enumeration pn = properties.propertyNames ();
    while(pn.hasMoreElements())
      {
        String pname = (String) pn.nextElement();
        sb.append (" -D");
        sb.append (pname);
        sb.append ("=");
        sb.append (properties.getProperty (pname));
      }
    sb.append (" ");
    if (arguments != null)
      {
        sb.append (arguments);
      }
    if (classpath != null)
      {
        sb.append ("\njava.class.path=");
        sb.append (classpath);
      }

    logger.debug (sb.toString ());
  }

  /**
   * Sends the context line and the full stack trace to the debug log as a single message.
   */
  private void log_stack_trace(String context, Throwable t)
  {
    StringWriter sw = new StringWriter ();
    PrintWriter pw = new PrintWriter (sw, true);

    pw.println (context);
    t.printStackTrace (pw);
    pw.flush ();
    logger.debug( sw.toString () );

    pw.close ();
  }

  private void restore_system_properties()
  {
    // Replaces the whole system property set with the snapshot, so properties added during the
    // call vanish and overwritten ones get their earlier values back.
    System.setProperties(saved_system_properties);
  }

  public synchronized int run()
  {
    // Stays -1 unless main returns normally; 0 means success.
    int ev = -1;

    if (classname == null)
      {
        write_log ("WARNING: empty delegate element ignored");

        logger.warn ("attempt to run an uninitialized Java delegate");
      }
    else
      {
        write_delegate_announcement ();

        if (logger.isDebugEnabled ())
          {
            log_invocation_information ();
          }

        // The snapshot must be taken before setup_new_system_properties changes anything, or the
        // finally block could not undo those changes.
        save_system_properties ();
        setup_new_system_properties ();
        setup_delegate_class_loader ();

        try
          {
            // load the class, locate the main method, and invoke it
            Class c = Class.forName(classname,true,delegate_classloader);
            // Only a main declared by the class itself with one String[] parameter is found; an
            // inherited main raises NoSuchMethodException, which lands in the catch. Class.forName
            // above already ran static initializers under the delegate's properties.
            Method m = c.getDeclaredMethod("main", String[].class);

            // access the string arguments configured in the descriptor as
            // an array of strings
            Object eb[] = null;
            if (arguments != null && ! "".equals(arguments))
              {
                int cnt = 0;
                // Splits on whitespace, e.g. "-v  out.txt" gives {"-v", "out.txt"}; quotes are not
                // honoured, so no argument can contain a space.
                StringTokenizer st = new StringTokenizer (arguments);
                eb = new String[st.countTokens ()];
                while (st.hasMoreTokens ())
                  {
                    eb[cnt++] = st.nextToken ();
                  }
              }
            else
              {
                // assign an array of zero strings
                eb = new String[0];
              }
            logger.debug(
              "delegate called with classpath "+classpath);

            // In the case of  calling a static main() method, we pass
            // null as the instance. However if it is a non-static method
            // we construct an empty instance of the type.
            Object inst = null;
            // For an instance main, an object is made through the accessible no-argument
            // constructor; if there is none, the exception is caught below.
            if( ! Modifier.isStatic(m.getModifiers()) )
              {
                inst = c.newInstance();
              }
            // The array is wrapped so that invoke passes it as the single String[] argument
            // instead of spreading it out as separate arguments.
            m.invoke( inst , new Object[] {eb} );

            ev = 0;
          }
        catch (Throwable t)
          {
            // Any Throwable reaches here, including an InvocationTargetException wrapping an
            // exception thrown by main, and ev stays -1.
            write_delegate_call_failed (t);

            if (logger.isDebugEnabled ())
              {
                log_stack_trace ("\nCall to delegate failed", t);
                logger.debug(
                  "Failed call used java.classpath ["+
                    System.getProperty("java.classpath")+"]\n");
                logger.debug(
                  "Failed call used this.classpath ["+
                    classpath+"]\n");
              }
          }
        finally
          {
            // Runs whether main returned or threw, undoing the property changes made by setup and
            // by the delegate.
            restore_system_properties ();
          }
      }
    return ev;
  }

  private String run_mode_to_string (int rm)
  {

    String s = "unknown";
    switch (rm)
      {
      case inline_run_mode:
        s = "inline";
        break;
      default:
      }
    return s;
  }

  private void save_system_properties()
  {
    // A copy is kept because the live Properties object is changed by setup and by the delegate.
    saved_system_properties = (Properties)System.getProperties().clone();
  }

  public void set_arguments(String args)
  {
    this.arguments = args;
  }

  /**
   * op sets how cpath combines with the JVM's java.class.path. With cpath a.jar, java.class.path
   * b.jar and separator ':', replace gives a.jar, prefix gives a.jar:b.jar and suffix gives
   * b.jar:a.jar. Any other op, null included, acts as replace and logs a warning.
   */
  public void set_classpath (String cpath, String op)
  {
    if ("replace".equalsIgnoreCase (op))
      {
        this.classpath = cpath;

        if (logger.isDebugEnabled ())
          {
            logger.debug (
              "replacing current classpath with '"+cpath+"'");
          }
      }
    else
      {
        if ("prefix".equalsIgnoreCase (op))
          {
            this.classpath = cpath+ File.pathSeparator+
              System.getProperty ("java.class.path");

            if (logger.isDebugEnabled ())
              {
                logger.debug (
                  "prefixing current classpath with '"+cpath+"'");
              }
          }
        else
          {
            if ("suffix".equalsIgnoreCase (op))
              {
                this.classpath =
                  System.getProperty ("java.class.path")+File.pathSeparator+
                  cpath;

                if (logger.isDebugEnabled ())
                  {
                    logger.debug (
                      "suffixing current classpath with '"+cpath+"'");
                  }
              }
            else
              {
                logger.warn (
                  "unrecognized action '"+op+
                  "' for classpath, defaulting to 'replace'");

                // default: replace
                this.classpath = cpath;
              }
          }
      }
  }

  public void set_entry(String classname)
  {
    this.classname = classname;

    if (logger.isDebugEnabled ())
      {
        logger.debug (
          "set delegate entry to '"+classname+"'");
      }
  }

  private void setup_delegate_class_loader()
  {
    // if we have no classpath supplied for the delegate, use the
    // system classpath

    if (classpath == null)
      {
        // The default is written back to the field, so later debug output and later runs use it.
        classpath = System.getProperty ("java.class.path");
      }

    // we leverage the classpath to transform the jars in the
    // classpath to the set of urls which will be used to search for
    // delegate code

    StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
    // One URL slot per path element in classpath order, which is also the order the loader
    // searches them.
    URL []fileurls = new URL[st.countTokens()];
    int cnt = 0;
    while (st.hasMoreTokens ())
      {
        String pathelt = st.nextToken ();
        try
          {
            fileurls[cnt] = new File (pathelt).toURL ();
          }
        catch (Exception ex)
          {
            logger.warn (
              "malformed url '"+pathelt+"' in classpath for delegate '"+
                classname+"'");
          }
        cnt++;
      }

    // the delegate loader's parent is a firewall over this class's
    // loader, letting through only the configured filters

    String filters[] = (String[])class_filters.toArray(new String[0]);

    FireWallClassLoader fw;
    fw = new JDKFireWallClassLoaderFactory(filters).createClassLoader(
      this.getClass().getClassLoader());

    // URLClassLoader asks the firewall parent before it searches these URLs.
    delegate_classloader = new URLClassLoader(fileurls,fw);
  }

  private void setup_new_system_properties ()
  {
    // add this configurator's properties to the system properties
    Enumeration pn = properties.propertyNames ();
    while(pn.hasMoreElements())
      {
        String pname = (String) pn.nextElement();
        String value = properties.getProperty(pname);
        // A name without a String value is skipped with a warning rather than passed to
        // System.setProperty, which rejects null.
        if (value == null)
          {
            logger.warn (
              "null value for property '"+pname+"'");
          }
        else
          {
            System.setProperty (pname, value);
          }
      }

    // install the delegates classpath into the system
    if (classpath != null && ! "".equals(classpath))
      {
        // Makes code that reads java.class.path see the delegate's classpath; a null or empty
        // classpath leaves the JVM value as it is.
        System.setProperty ("java.class.path",classpath);
      }
  }

  private void write_delegate_announcement ()
  {
    // Builds text such as "DELEGATE: calling 'com.x.Tool.main' inline" for the user log.
    StringBuffer sb = new StringBuffer ();
    sb.append ("DELEGATE: calling '");
    sb.append (classname);
    if (call_style == main_call_style)
      {
        sb.append (".main");
      }
    sb.append ("' ");
    sb.append (run_mode_to_string (run_mode));

    write_log (sb.toString ());
  }

  private void write_delegate_call_failed (Throwable t)
  {
    // Gives the exception class name and its message, e.g. "ERROR:
    // java.lang.ClassNotFoundException com.x.Tool".
    write_log (
      "ERROR: "+t.getClass ().getName ()+" "+t.getMessage ());
  }

  private void write_log (String message)
  {
    if (log != null)
      {
        log.log (message);
      }
  }

  /**
   * Snapshot from the start of each run; it is meaningful only between save_system_properties and
   * restore_system_properties.
   */
  private Properties saved_system_properties;
}
