package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.misc.Text;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class for discovering all JDK packages.
 *
 * @see com.gallerel.common.classloading.JARPackageDiscoverer
 */
class JDKPackageDiscoverer {
  /**
   * This prefix is prepended to the filter properties. A filter is a package
   * prefix like 'java.' or 'com.gallerel.dog.cat.'.
   *
   */
  public static final String FILTER_PREFIX = "filter.";

  /**
   * A '|'-separated list of jar files to be used for JDK discovery.
   */
  public static final String JDK_JARS_PROPERTY = "com.gallerel.common.classloading.fwcl.JDKJars";

  // Needed to ensure that the java.*. namespace will be proxied no matter what (JARPackageDiscoverer only caches packages that contain 1 or more classes)
  private static String[] postProcessPackages(String[] packages) {
    // Puts "java." first and drops every narrower java. entry, since "java." already covers them.
    List newPackages = new ArrayList(packages.length);
    newPackages.add("java.");

    for (int i = 0; i < packages.length; i++) {
      String aPackage = packages[i];
      if (!aPackage.startsWith("java.")) {
        newPackages.add(aPackage);
      }
    }
    return (String[]) newPackages.toArray(new String[]{});
  }

  private static URL[] getJDKJars() {
    // Determine the set of jar files that is to be discovered.
    final String[] JDKClasses = {
        "java/lang/String.class",
        "javax/swing/JFrame.class",
        "java/rmi/Remote.class",
        "org/xml/sax/Parser.class",
        "javax/net/SocketFactory.class",
        "sun/io/CharToByteJIS0208.class",
        "com/sun/rsajca/Provider.class",
        "javax/crypto/Cipher.class",
        "org/omg/CORBA/Object.class",
        "javax/rmi/CORBA/ValueHandlerMultiFormat.class",
        "com/ibm/security/cert/Cache.class",
        "com/ibm/security/auth/module/AIXSystem.class",
        "com/ibm/security/auth/module/a.class",
        "com/ibm/fips/a.class",
        "com/ibm/jsse/a.class",
        "com/ibm/misc/Debug.class",
        "com/ibm/security/cert/IBMCertPath.class",
        "com/ibm/security/auth/module/LinuxSystem.class",
        "sun/reflect/SerializationConstructorAccessorImpl.class",
        "com/ibm/CORBA/channel/ConnectionKeyGenerator.class",
        "com/ibm/websphere/channel/framework/ChainData.class",
        "com/ibm/jsse/IBMJSSEProvider.class",
    };

    // Add the base jars to the filtering set
    List urlsAdded = new ArrayList();
    StringBuffer initialSearchSpace = new StringBuffer();
    for (int i = 0; i < JDKClasses.length; i++) {
      URL basics = ClassLoader.getSystemClassLoader().getResource(JDKClasses[i]);
      if (basics != null) {
        // Converted to a local file name. Jars holding several probe classes are listed once.
        String rtFileName = Text.URLtoFilename(FireWallClassLoaderTools.classURLtoJARURL(basics.toString()));
        if (!urlsAdded.contains(rtFileName)) {
          if (urlsAdded.size() > 0) {
            initialSearchSpace.append("|");
          }
          initialSearchSpace.append(rtFileName);
          urlsAdded.add(rtFileName);
        }
      }
    }

    // A set system property replaces the probed list entirely.
    String jdkJarsStr =
        System.getProperty(
            JDK_JARS_PROPERTY,
            initialSearchSpace.toString());

    // Build the total list of URLs to find JDK packages within.
    List jdkURLs = new LinkedList();
    StringTokenizer st = new StringTokenizer(jdkJarsStr, "|");
    while (st.hasMoreTokens()) {
      String filename = st.nextToken();
      File file = new File(filename);
      // Names that do not exist as files are dropped without notice.
      if (file.exists()) {
        try {
          jdkURLs.add(file.toURL());
        } catch (MalformedURLException e) {
          // This should never happen, since the file must exist.
        }
      }
    }

    // Check if we have any URLs left.
    if (jdkURLs.size() == 0) {
      // Discovery is impossible without at least one jar.
      throw new ProductRuntimeException(ClassLoadingMessages.CANNOT_FIND_JDK_JARS, new Object[] {
          JDK_JARS_PROPERTY,
          jdkJarsStr
      });
    }

    BytesProviderFactory.getLog().log(ClassLoadingMessages.JDK_URLS,
        (short) 1, jdkURLs);
    return (URL[]) jdkURLs.toArray(new URL[0]);
  }

  /**
   * Returns the a string array with all filters to be used as a parent
   * classloader factory for the firewall classloader. This requires the JDK jars,
   * and an expensive scan of their entries. After the first call,
   * the filters are persisted to disk for quick retrieval when needed again.
   *
   * @return the filters to be used as a parent classloader factory for the
   *         firewall classloader
   */
  static String[] getFilters(JARPackageDiscovererSettings settings) {

    // Determine the configuration for discovery.
    if (settings == null) {
      settings = new JARPackageDiscovererSettings();
    }
    // Changes the caller's settings object. The flag also forces the JDK jars to be kept during
    // discovery.
    settings.setDiscoverJDK(true);
    try {
      URL[] jdkJars = getJDKJars();
      // The first existing jar stands for the JDK in the cache name. With the default list this is
      // the jar holding java.lang.String when it is found.
      File rtJar = new File(jdkJars[0].getFile());

      // The name changes with JVM version, jar name and time, settings hash and format version, so
      // a stale file is simply not found. Example: jdk1.4.2_rt.jar_<base36 time>_<base36
      // hash>_3_package_filters.properties.
      String propsName = "jdk" + System.getProperty("java.version") +
          "_" + rtJar.getName() + "_" +
          Long.toString(rtJar.lastModified(), 36) + "_" +
          Integer.toString(settings.hashCode(), 36) + "_" +
          JARPackageDiscoverer.VERSION + "_" +
          "package_filters.properties";
      File propsFile = new File(BytesProviderFactory.tempDir + propsName);
      if (propsFile.exists()) {
        FileInputStream in = null;
        try {
          in = new FileInputStream(propsFile);
          Properties p = new Properties();
          Collection filters = FireWallClassLoaderTools.readPropertiesFile(in, FILTER_PREFIX, p);
          // A file with a matching name is still checked against the stored configuration and jar
          // timestamps before use.
          if (JARPackageDiscoverer.configurationIdential(p, jdkJars, settings)) {
            BytesProviderFactory.getLog().log(ClassLoadingMessages.JDK_FILTERS_FROM_PROPSFILE, (short) 1,
                new Object[]{propsFile.getAbsolutePath(), filters});
            return (String[]) filters.toArray(new String[]{});
          }
        } finally {
          if (in != null) {
            in.close();
          }
        }
      }

      // We need to perform a discovery and store the results to disk.
      JARPackageDiscoverer jarDiscoverer = new JARPackageDiscoverer(jdkJars, settings);

      String[] jdkPackages = jarDiscoverer.discoverPackages();
      // Add java. by default, always exclude this package space
      jdkPackages = postProcessPackages(jdkPackages);
      
      Properties packageProps = new Properties();
      jarDiscoverer.storeConfiguration(packageProps);
      // Without a temp directory the result is computed again on every call.
      if (BytesProviderFactory.tempDir != null) {
        FireWallClassLoaderTools.createPropertiesFile(propsFile,
            FILTER_PREFIX,
            jdkPackages,
            "JDK Firewall Packages",
            packageProps);
      }
      return jdkPackages;
    } catch (IOException e) {
      // A missing or corrupted jar ?
      throw new ProductRuntimeException(ClassLoadingMessages.ERROR_DISCOVERING_FWFILTERS, e.getMessage(), e);
    }
  }
}
