package com.gallerel.xdi;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XmlHelper;
import com.gallerel.exception.XDIException;
import com.gallerel.util.AppProperties;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.ExtendedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class XDIProp implements XDIConstants {

  public static final String PROPERTIES_ROOT_DIR = "PROPERTIES_ROOT_DIR";

  public static final String BOOTSTRAP_PROPERTIES = "bootstrap.properties";

  // set the path to the resource bundles
  protected static String propsRoot = null;
  private static String _propFile = null;
  protected static AppProperties _bootstrap = null;
  
  private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.xdi");
  
  /**
   * Initialize properties for the application.
   * 
   * @param _rootDir
   *          Server root directory to be used as the location for reading
   *          Properties files.
   * 
   * @return <code>true</code> if the properties were successfully initialized;
   *         <code>false</code> if not. If <code>false</code>, other methods
   *         such as <code>getPropRoot()</code> or <code>getProperties()</code>
   *         will not return useful values.
   */
  public static synchronized boolean initialize(String _rootDir) {

    boolean success = false;
    try {
      // A null root makes initialize return false before any field is set, so propsRoot, _propFile
      // and _bootstrap keep their previous values.
      if (_rootDir == null) {
          _rootDir = "d:\\iona\\xdi-server\\properties";
      if (_debug) {
          System.out.println("XDIProp.initialize(): ERROR: root directory not specified");
      }
        return success;
      }
      propsRoot = _rootDir;
      // Load the bootstrap properties file
      _propFile = propsRoot + File.separator + "bootstrap.properties";
      _bootstrap = new AppProperties();

      FileInputStream fis = new FileInputStream(_propFile);
      try {
        // The stream is closed in the finally block even if loading throws; the exception then
        // reaches the outer catch and initialize returns false.
        _bootstrap.load(fis);
      } finally {
        fis.close();
      }
      //set the full resource path key
      _bootstrap.put("xdi.tmp.dir.absolute.path", _bootstrap
          .getProperty("xdi.root.dir")
          + File.separator + _bootstrap.getProperty("xdi.tmp.dir"));
      
      // ssl.cert.dir is overwritten in place with its root-prefixed form, so calling initialize
      // twice on the same instance would not prefix twice, because a new AppProperties is loaded
      // each time.
      _bootstrap.put("ssl.cert.dir", _bootstrap
              .getProperty("xdi.root.dir")
              + File.separator + _bootstrap.getProperty("ssl.cert.dir"));

      // The failover flag defaults to false when the key is absent; these two values are only read
      // here for debug output.
      boolean isFailoverOn = _bootstrap.getBoolean("dm.db.failover", false);
      String tns = _bootstrap.getProperty("dm.db.tns");
      if (_debug) {
          Debug.println("!!!! Failover on: " + isFailoverOn);
          Debug.println("!!!! TNS: " + tns);
      }

      // Initialize the Console
      initXDIClasses();

      // Set the resource resolver factory, after the properties have been
      // read and the console initialized.
      System.setProperty("com.gallerel.common.util.ResourceResolverFactory",
          "com.gallerel.system.ResourceResolverFactory");
    if (_debug) {
    Debug.println(XmlHelper.getVersionTextOf3rdPartyLibs() );
    }
      // If we got this far (i.e., we found the file), we have success.
      ConsoleHandler.trace("Reading properties from: [" + propsRoot + "]",
          0);

      success = true;
    } catch (Exception e) {
      e.printStackTrace(System.err);
    }
    return success;
  }
  
  
  /**
   * With failover on, only the TNS name is used and the driver type, host, port and instance are
   * ignored; otherwise the TNS argument is ignored.
   */
  protected static String buildDBConnectionString(
          boolean isFailoverOn,
          String jdbcDriverType,
          String user,
          String password,
          String host,
          String port,
          String serverInstance,
          String tns) {
    StringBuffer sb = new StringBuffer(128);

    if (isFailoverOn) {
      sb.append("jdbc:oracle:oci8:@");
      sb.append(tns);
    } else {
      sb.append(jdbcDriverType);
      // Produces a descriptor such as "<driver>:@(description=(address=(host= h) (protocol = tcp)
      // (port=1521)) (connect_data= (sid=ORCL)))".
      sb.append(":@(description=(address=(host= ");
      sb.append(host);
      sb.append(") (protocol = tcp) (port=");
      sb.append(port);
      sb.append(")) (connect_data= (sid=");
      sb.append(serverInstance);
      sb.append(")))");
    }

    return sb.toString();
  }

  /**
   * Initialize XDI Classes.
   * 
   */
  private static void initXDIClasses() {
    ConsoleHandler.initialize(_bootstrap);
    XDIException.initialize();
  }

  /**
   * Get the directory used as the base for finding property files.
   * 
   * @return Property root file directory.
   */
  public static String getPropRoot() {
    return propsRoot;
  }

  /**
   * Get property file as <code>AppProperties</code>.
   * 
   * @param propsFile
   *          Bootstrap key of the properties file to be loaded.
   * 
   * @return <code>AppProperties</code> object for the specified properties
   *         file, or <code>null</code> if the file was not found or some other
   *         error occurred.
   */
  public static AppProperties getProperties(String propsFile) {
    String fileName = null;
    try {
      // The key is looked up in the bootstrap properties and its value is a file name resolved
      // relative to propsRoot.
      fileName = _getProperty(_bootstrap, propsFile);
      if (fileName == null)
        return null;

      AppProperties retVal = new AppProperties();
      FileInputStream in = new FileInputStream(new File(propsRoot
          + File.separator + fileName));
      retVal.load(in);
      in.close();

      return retVal;
    } catch (Exception e) {
      if (_debug)
      e.printStackTrace(System.err);
      // Any failure, including an unknown key or unreadable file, yields null rather than an
      // exception.
      return null;
    }
  }

  /**
   * Get property file as <code>AppProperties</code>.
   * 
   * @param props
   *          Properties to look at when resolving <code>propsFile</code>.
   * @param propsFile
   *          Bootstrap key of the properties file to be loaded.
   * 
   * @return <code>AppProperties</code> object for the specified properties
   *         file, or <code>null</code> if the file was not found or some other
   *         error occurred.
   */
  public static AppProperties getProperties(Properties props, String propsFile) {
    AppProperties retVal = null;

    FileInputStream fis = null;
    String fileName = null;
    try {
      fileName = _getProperty(props, propsFile);
      if (fileName != null) {
        retVal = new AppProperties();

        // Unlike the single-argument form, the file name here is used as given and is not prefixed
        // with propsRoot.
        fis = new FileInputStream(new File(fileName));
        retVal.load(fis);
      }
    } catch (Exception e) {
      if (_debug)
      e.printStackTrace(System.err);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ioe) {
        }
      }
    }

    // If the file cannot be read, a new, possibly partly loaded AppProperties is still returned
    // rather than null.
    return retVal;
  }

  private static final String _getProperty(Properties props, String propName) {
    // INV: any of the args can be null. the code handles
    // this situation.

    if (propName == null) {
      return null;
    }

    if (props == null) {
      return null;
    }

    String propValue = props.getProperty(propName);
    if (propValue == null)
      return null;
    
    return propValue;
  }

  public static AppProperties getProp() {
    return _bootstrap;
  }

  /**
   * Get bootstrap properties file.
   * 
   * @return Bootstrap properties.
   */
  public static AppProperties bootstrapProperties() {
    return _bootstrap;
  }

  /**
   * Copies one bootstrap entry into the target; a missing bootstrap value is skipped.
   */
  private static void copy(Properties properties, String key) {
    copy(properties, key, key);
  }

  /**
   * Copies one bootstrap entry into the target under another key; a missing bootstrap value is
   * skipped.
   */
  private static void copy(Properties properties, String key, String bootstrapKey) {
    String value = _bootstrap.getProperty(bootstrapKey);
    if (value != null) {
      properties.put(key, value);
    }
  }

  // return the workflow properties file
  public static AppProperties workflowProperties() {
    AppProperties result = null;

    // When the workflow file is missing, an empty AppProperties is returned and none of the
    // bootstrap values below are copied in.
    result = getProperties("xdi.workflow.properties");

    if (result == null) {
      result = new AppProperties();
    } else {
      // set the server port from the proxy port
      copy(result, "xdi.server.port", "com.gallerel.transport.http.proxy.port");

      // set properties form bootstrap.properties
      copy(result, "xdi.tmp.dir.absolute.path");
      copy(result, "xdi.tmp.dir");
      copy(result, "xdi.root.dir");
      copy(result, "xdi.rel.jarfiledir");

      // now set values for workflow properties
      copy(result, "com.gallerel.service.workflow.port", "xdi.server.port");
      copy(result, "com.gallerel.service.workflow.hostname", "xdi.server.hostname");
      copy(result, "com.gallerel.service.workflow.protocol", "xdi.server.protocol");

      // transfer SMTP host value (if present)
      copy(result, "com.gallerel.mail.smtp.host", "xdi.server.smtp.host");

      // properties from bootstrap.properties
      copy(result, "pk.password");

      // proxy properties
      copy(result, "com.gallerel.transport.http.proxy.host");
      copy(result, "com.gallerel.transport.http.proxy.port");
      copy(result, "com.gallerel.transport.http.proxy.user");
      copy(result, "com.gallerel.transport.http.proxy.passwd");
    }

    return result;
  }

  public static AppProperties getMimeTypes() {
    return getProperties("xdi.mime.types");
  }

  /**
   * Return property file name.
   * 
   * @return Property file name.
   */
  public static String getPropFile() {
    return _propFile;
  }

  /**
   * Change the XDI Server configuration properties.
   * 
   * @param props
   *          Properties to be applied to the server configuration file.
   */
  public static void changeProperties(Properties props) {
    // Rewrites the bootstrap file that initialize loaded; getPropFile is null until an initialize
    // call has set it.
    FileInputStream fis = null;

    try {
      ExtendedProperties ep = new ExtendedProperties();
      String propFile = getPropFile();
      File file = new File(propFile);
      ConsoleHandler.trace("XDIServerAdminForm.updateProperties: Loading "
          + propFile, 256);

      fis = new FileInputStream(file);
      ep.load(fis);

      // Entries in props replace matching ones in the loaded file before it is saved back over the
      // same path.
      ep.replace(props);

      ep.save(file.getPath(), null);
    } catch (Exception e) {
      // On any failure the file is left as the save step last produced it, and the error is only
      // traced and printed.
      ConsoleHandler
          .trace(
              "XDIServerAdminForm.updateProperties: Problem updating XDI Property file; keeping existing values; Exception ==> "
                  + e.getMessage(), 256);
      e.printStackTrace();
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
        }
        
      }
    }
  }

  /**
   * Change the specified properties file.
   * 
   * @param propFile
   *          Properties file that should be modified
   * @param props
   *          Properties to be applied to the file.
   */
  public static void changeProperties(String propFile, Properties props) {
    try {
      ExtendedProperties ep = new ExtendedProperties();
      String absFileName = propFile;
      File file = new File(absFileName);

      // Here the stream is closed only on success; if load throws, it stays open until collected.
      FileInputStream in = new FileInputStream(file);
      ep.load(in);
      in.close();

      ep.replace(props);

      ep.save(file.getPath(), null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected static void setProp(AppProperties props) {
    _bootstrap = props;
  }

  /**
   * Set the directory to be used as the base for finding property files.
   * 
   * @param dirName
   *          Directory name to become property file root directory.
   */
  protected static void setPropsRoot(String dirName) {
    propsRoot = dirName;
  }

  // -- XDIStudio specific
  // ---------------------------------------------------------

  /**
   * Initialize properties for XDIStudio.
   * 
   * @param _rootDir
   *          XDIStudio root directory.
   * @param in
   *          Properties input stream.
   * 
   * @return <code>true</code> if the properties were successfully initialized;
   *         <code>false</code> if not. If <code>false</code>, other methods
   *         such as <code>getPropRoot()</code> or <code>getProperties()</code>
   *         will not return useful values.
   */
  public static synchronized boolean initializeForStudio(
      String _rootDir,
      InputStream in) {
    boolean success = false;

    try {
      // root directory is passed from XDIStudio
      propsRoot = _rootDir;
      // The file name is recorded for getPropFile and changeProperties even though the properties
      // come from the given stream.
      _propFile = propsRoot + File.separator + "bootstrap.properties";

      // load the bootstrap properties
      _bootstrap = new AppProperties();
      // Unlike initialize, a null root directory is not rejected here.
      _bootstrap.load(in);

      // set the tempdir path
      _bootstrap.put("xdi.tmp.dir.absolute.path", _bootstrap
          .getProperty("xdi.root.dir")
          + File.separator + _bootstrap.getProperty("xdi.tmp.dir"));

      _bootstrap.put("ssl.cert.dir", _bootstrap
              .getProperty("xdi.root.dir")
              + File.separator + _bootstrap.getProperty("ssl.cert.dir"));

      // initialize the XDI classes
      initXDIClasses();

      // Set the resource resolver factory, after the properties have been
      // read and the console initialized.
      System.setProperty("com.gallerel.common.util.ResourceResolverFactory",
          "com.gallerel.system.ResourceResolverFactory");

      // If we got this far (i.e., we found the file), we have success.
      // XDIStudio: call ConsoleHandler.trace(), not System.out.println(), for
      // output
      ConsoleHandler.trace("Reading properties from: [" + propsRoot + "]",
          0);

      success = true;
    } catch (Exception e) {
      e.printStackTrace(System.err);
    }

    return success;
  }

}
