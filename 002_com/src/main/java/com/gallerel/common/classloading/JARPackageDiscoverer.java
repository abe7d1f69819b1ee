package com.gallerel.common.classloading;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Discovers all packages in a set of URLs to jar files. Optionally values
 * from the system properties:
  * <p/>
 * com.gallerel.common.classloading.fwcl.minPackageLevel<br>
 * com.gallerel.common.classloading.fwcl.exceptionPackages<br>
 * <p/>
 * can be used to be able to discover the packages correctly. The method
 *      {@link com.gallerel.common.classloading.JARPackageDiscoverer#discoverPackages discoverPackages}
 * will return packagenames using the java notation with a dot as final character.
 */
public class JARPackageDiscoverer {
  /**
   * Part of the cache file name built in JDKPackageDiscoverer.getFilters, so changing it makes
   * files written with the old value go unused.
   */
  public static final int VERSION = 3;

  /**
   * The level counts package segments, so 3 keeps reductions at names like com/foo/bar or longer.
   */
  public static final String MIN_PACKAGE_LEVEL_PROPERTY = "com.gallerel.common.classloading.fwcl.minPackageLevel";
  public static final int MIN_PACKAGE_LEVEL_DEFAULT = 3;
  /**
   * Format is prefix=level pairs separated by '|', e.g. "com.foo=2|org.bar=4". Prefixes may use
   * dots.
   */
  public static final String EXCEPTION_PACKAGES_PROPERTY = "com.gallerel.common.classloading.fwcl.exceptionPackages";
  private static final String NO_TIMESTAMP = "no timestamp";
  /**
   * Key written by storeConfiguration and compared by configurationIdential. Both must use the
   * same key.
   */
  private static final String DISCOVER_JDK_PROPERTY = "discoverJDK";
  private final URL[] urls;
  private final Map packageExceptions;
  private JARPackageDiscovererSettings settings;

  /**
   * Constructs a discoverer for all packages in the urls provided.
   *
   * @param urls The jar files to discover packages for.
   */
  public JARPackageDiscoverer(URL[] urls) {
    this(urls, null);
  }

  /**
   * Constructs a discoverer for all packages in the urls provided.
   *
   * @param urls       The jar files to discover packages for.
   * @param discoverRT Should the java. packages be found or not.
   */
  public JARPackageDiscoverer(URL[] urls, JARPackageDiscovererSettings settings, boolean discoverRT) {
    // The settings object passed in is changed in place: its discoverJDK flag is overwritten with
    // discoverRT.
    this(urls, putDiscoverJDKInSettings(settings, discoverRT));
  }

  private static JARPackageDiscovererSettings putDiscoverJDKInSettings(JARPackageDiscovererSettings settings, boolean discoverRT) {
    if (settings == null) {
      settings = new JARPackageDiscovererSettings();
    }
    settings.setDiscoverJDK(discoverRT);
    return settings;
  }

  /**
   * Constructs a discoverer for all packages in the urls provided.
   *
   * @param urls     The jar files to discover packages for.
   * @param settings the settings which are used to configure the discoverer on.
   */
  public JARPackageDiscoverer(URL[] urls, JARPackageDiscovererSettings settings) {
    // Make sure the urls are normalized.
    URL[] normalizedURLs = normalizeURLs(urls);

    this.settings = settings;

    // With null settings the JDK jars are always stripped.
    if (this.settings != null && this.settings.getDiscoverJDK()) {
      this.urls = normalizedURLs;                                           // We are discovering JDK packages, so we don't want to reduce the urls
    } else {
      // Discovering packages in the JDK's own jars here would list java. packages as ordinary
      // ones.
      this.urls = removeRTJarReferencesFromURLs(normalizedURLs);            // Do not include any jars that will find a JDK package on a JDK Class lookup in this set of jars
    }
    // Read once here, so later changes to the system property do not affect this instance.
    packageExceptions = getPackageExceptions();
  }

  private static URL[] normalizeURLs(URL[] urls) {
    URL[] normalizedURLs = new URL[urls.length];

    // Normalize all urls to prevent cache misses from being caused by
    // mismatches in the ways the filenames are encoded.
    for (int i = 0; i < urls.length; i++) {
      try {
        // Normalized form lets equal jars compare equal as strings in
        // removeRTJarReferencesFromURLs and as property keys in the cache.
        normalizedURLs[i] = new URL(Tools.normalizeURL(urls[i] + ""));
      } catch (MalformedURLException e) {
        e.printStackTrace();
        // On failure the original URL is kept, so a later string match against it may not succeed.
        normalizedURLs[i] = urls[i];
      }
    }
    return normalizedURLs;
  }


  /**
   * A framework that has been placed on a JDK platform will offer up URLs to jars on which the JDK also has
   * been deployed.  When a framework is scanning for java. packages and the jars have been deployed on a JDK, it will
   * Find the java.packages and append it to the (Excluded) list of packages.  This will cause the framework
   * to not proxy the java. packages from the JDK, but instead, have the plain JDK java. package be loaded.
   *
   * @param urls A list of urls that may be made up of 1 or more JDK jars as well as 1 or more non-JDK jars
   * @return The urls with the JDK jars removed.
   */
  private static URL[] removeRTJarReferencesFromURLs(URL[] urls) {
    List newURLs = new ArrayList(urls.length);
    for (int i = 0; i < urls.length; i++) {
      // URLs are compared as strings. URL.equals could do host lookups and treats encodings
      // differently.
      newURLs.add("" + urls[i]);
    }

    URL rtJarUrl;

    // Each class found through the system class loader reveals one JDK jar. Entries missing on
    // this JVM are skipped.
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
        "com/ibm/security/auth/module/AIX64System.class",
        "com/ibm/security/cert/IBMCertPath.class",
        "com/ibm/security/auth/module/LinuxSystem.class",
        "sun/reflect/SerializationConstructorAccessorImpl.class",
        "com/ibm/CORBA/channel/ConnectionKeyGenerator.class",
        "com/ibm/websphere/channel/framework/ChainData.class",
        "com/ibm/jsse/IBMJSSEProvider.class",
        "java/lang/annotation/Annotation.class",
        "java/beans/XMLDecoder.class",
        "java/util/AbstractMap.class",
        "javax/naming/Binding.class",
        "java/sql/Array.class",
        "javax/security/auth/kerberos/KerberosTicket.class",
        "com/ibm/lang/management/ManagementUtils.class",
        "com/ibm/xml/crypto/IBMXMLCryptoProvider.class",
        "sun/org/mozilla/javascript/internal/Arguments.class",
        "java/util/logging/Logger.class",
        "com/ibm/security/b.class",
        "javax/security/sasl/RealmCallback.class",
        "java/security/cert/PolicyNode.class",
        "java/security/acl/Acl.class"
    };

    try {
      for (int i = 0; i < JDKClasses.length; i++) {
        rtJarUrl = ClassLoader.getSystemClassLoader().getResource(JDKClasses[i]);
        if (rtJarUrl != null) {
          // Converts the class URL to its containing jar URL, normalized in the same way as the
          // inputs so contains() can match.
          String normalizedJDKFileName = Tools.normalizeURL(FireWallClassLoaderTools.classURLtoJARURL(rtJarUrl + ""));
          if (newURLs.contains(normalizedJDKFileName)) {
            // to avoid java.util.ConcurrentModificationException
            for (Iterator iterator = newURLs.iterator(); iterator.hasNext();) {
              String aNewURL = (String) iterator.next();
              if (normalizedJDKFileName.equals(aNewURL)) {
                iterator.remove();        // safe
              }
            }
          }
          // Strip the jre path element so that a reference to the same jar
          // outside of the jre directory is removed as well.
          //
          // For a path such as <xxxxx>\jre\toy.jar the stripped result is
          // <xxxxx>\toy.jar, never a null.
          //

          String tmpStr = null;
          // tmpStr stays null when the path has no jre element, and contains(null) is then false.
          int jrePos = normalizedJDKFileName.indexOf(File.separator + "jre" + File.separator);
          if (jrePos != -1) {
            tmpStr = normalizedJDKFileName.substring(0, jrePos);
            if (normalizedJDKFileName.length() > jrePos + 4) {
              // jrePos is at the separator before "jre", so skipping 4 chars drops "/jre" and
              // keeps the next separator, e.g. /opt/jdk/jre/lib/rt.jar -> /opt/jdk/lib/rt.jar.
              tmpStr += normalizedJDKFileName.substring(jrePos + 4); // ensures any residual JDK path is preserved
            }
          }

          if (newURLs.contains(tmpStr)) {
            for (Iterator iterator = newURLs.iterator(); iterator.hasNext();) {
              String aNewURL = (String) iterator.next();
              if (tmpStr.equals(aNewURL)) {
                iterator.remove();        // safe
              }
            }
          }
        }
      }

      URL[] result = new URL[newURLs.size()];
      for (int i = 0; i < result.length; i++) {
        result[i] = new URL((String) newURLs.get(i));
      }
      return result;
    } catch (MalformedURLException e) {
      e.printStackTrace();  // Pretty much can't do anything here!
    }
    // Reached only when rebuilding a URL fails. The whole input is then returned unreduced.
    return urls;
  }

  /**
   * Always reports a mismatch.
   *
   * @return always false.
   */
  public static boolean configurationIdential(Properties props, Properties props2) {
    return false;
  }

  /**
   * Check whether the provided properties equals to the current configuration.
   *
   * @return true if the properties provided are identical to the current
   *         configuration and an expensive discovery must not be executed on
   *         the set of jars for which this object is created.
   */
  public static boolean configurationIdential(Properties props,
                                              URL[] urls,
                                              JARPackageDiscovererSettings settings) {
    // Without settings there is nothing to compare against, so a fresh discovery is forced.
    if (props == null || settings == null) {
      return false;
    }
    // All values are compared as strings, exactly as storeConfiguration wrote them.
    if (!props.getProperty(MIN_PACKAGE_LEVEL_PROPERTY, "").equals(settings.getMinPkgLevel() + "")) {
      return false;
    }
    if (!props.getProperty(EXCEPTION_PACKAGES_PROPERTY, "").equals(configExceptionsToString(settings))) {
      return false;
    }
    if (!props.getProperty(DISCOVER_JDK_PROPERTY, "").equals(settings.getDiscoverJDK() + "")) {
      return false;
    }
    URL[] normalizedURLs = normalizeURLs(urls);
    // Apply the same reduction the constructor applies, so the URL keys match those stored.
    if (!settings.getDiscoverJDK()) {
      normalizedURLs = removeRTJarReferencesFromURLs(normalizedURLs);
    }

    for (int i = 0; i < normalizedURLs.length; i++) {
      // A missing file yields "no timestamp" on both sides and still matches. Only URLs in the
      // current set are checked, so extra stored URLs are ignored.
      if (!getURLTimeStamp(normalizedURLs[i]).equals(props.getProperty(normalizedURLs[i].toString()))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Store the property configuration of this discoverer in the provided
   * properties object.
   *
   * @param props The property object to store the configuration in.
   */
  public void storeConfiguration(Properties props) {
    if (settings != null) {
      props.setProperty(MIN_PACKAGE_LEVEL_PROPERTY, settings.getMinPkgLevel() + "");
      props.setProperty(EXCEPTION_PACKAGES_PROPERTY, configExceptionsToString(settings));
      props.setProperty(DISCOVER_JDK_PROPERTY, settings.getDiscoverJDK() + "");
    } else {
      // Without settings the raw system properties are stored. configurationIdential reports a
      // mismatch for null settings anyway.
      props.setProperty(MIN_PACKAGE_LEVEL_PROPERTY, System.getProperty(MIN_PACKAGE_LEVEL_PROPERTY, ""));
      props.setProperty(EXCEPTION_PACKAGES_PROPERTY, System.getProperty(EXCEPTION_PACKAGES_PROPERTY, ""));
      props.setProperty(DISCOVER_JDK_PROPERTY, "false");
    }
    for (int i = 0; i < urls.length; i++) {
      props.setProperty(urls[i].toString(), getURLTimeStamp(urls[i]));
    }
  }

  private static String configExceptionsToString(JARPackageDiscovererSettings settings) {
    StringBuffer sbConf = new StringBuffer();
    boolean first = true;
    // Entry order follows map iteration, so equal settings could serialize differently and miss
    // the cache.
    Set exceptions = settings.getExceptions().entrySet();
    for (Iterator iterator = exceptions.iterator(); iterator.hasNext();) {
      Map.Entry ex = (Map.Entry) iterator.next();
      if (!first) {
        sbConf.append('|');
      }
      sbConf.append(ex.getKey());
      sbConf.append('=');
      sbConf.append(ex.getValue());
      first = false;
    }
    return sbConf.toString();
  }

  private static String getURLTimeStamp(URL url) {
    // Treats the URL as a local file, decoding escaped characters. A non-file URL usually gives
    // "no timestamp".
    File f;
    try {
      f = new File(url.toURI());
    } catch (Exception e) {
      f = new File(url.getFile());
    }
    String urlTimeStamp = NO_TIMESTAMP;
    if (f.exists()) {
      urlTimeStamp = f.lastModified() + "";
    }
    return urlTimeStamp;
  }

  /**
   * Discover all packages in the urls provided to the discoverer.
   *
   * @return a list of all packages which are available in the
   *         set of urls provided.
   * @throws java.io.IOException when an error occurs on a jar
   */
  public String[] discoverPackages() throws IOException {
    BytesProviderFactory.getLog().log(ClassLoadingMessages.MINIMUM_PKG_LEVEL,
      (short) 1,
      getMinPackageLevel() + "");
    BytesProviderFactory.getLog().log(ClassLoadingMessages.PKG_LEVEL_EXCEPTIONS,
      (short) 1,
      getPackageExceptions());

    for (int i = 0; i < urls.length; i++) {
      JarInputStream in = null;
      try {
        BytesProviderFactory.getLog().log(ClassLoadingMessages.DISCOVERING,
          (short) 1,
          urls[i]);
        in = new JarInputStream(urls[i].openStream());
        JarEntry entry = in.getNextJarEntry();
        while (entry != null) {
          String fname = entry.getName();
          // Directory entries and the manifest are skipped. An entry at the jar root has no '/'
          // and adds no package.
          if (!(fname.endsWith("/")
            || fname.equalsIgnoreCase("META-INF/MANIFEST.MF"))) {
            int slashindex = fname.lastIndexOf('/');
            if (slashindex >= 0) {
              updatePackages(fname.substring(0, slashindex));
            }
          }
          entry = in.getNextJarEntry();
        }
      } finally {
        if (in != null) {
          in.close();
        }
      }
    }

    // Entries accumulate in the packages field. Post-processing turns them into dotted names.
    postProcessPackages();

    // Now print out the resulting packages.
    BytesProviderFactory.getLog().log(ClassLoadingMessages.PACKAGES_FOUND,
      (short) 1, packages);

    return (String[]) packages.toArray(new String[0]);
  }

  /**
   * Drops every entry that a shorter entry already covers, then converts to dotted form, e.g.
   * com/foo/bar -> "com.foo.bar.".
   */
  private void postProcessPackages() {
    // Iterate over a copy, since entries are removed from packages while looping.
    List currentPackages = new ArrayList(packages);
    for (Iterator iterator = currentPackages.iterator(); iterator.hasNext();) {
      String aPackage = (String) iterator.next();
      for (Iterator iterator2 = packages.iterator(); iterator2.hasNext();) {
        String packagePrefix = (String) iterator2.next();
        // Arguments run as (longer, shorter): packagePrefix is removed when it lies inside
        // aPackage.
        if (matchesPackage(packagePrefix, aPackage) && (packagePrefix.length() > aPackage.length())) {
          iterator2.remove();
        }
      }
    }

    // Return the packages in the Java package format.
    List newPackages = new ArrayList(packages.size());
    for (Iterator iterator = packages.iterator(); iterator.hasNext();) {
      String aPackage = (String) iterator.next();
      String newPackage = aPackage.replace('/', '.');
      if (!newPackage.endsWith(".")) {
        newPackage += '.';
      }
      newPackages.add(newPackage);
    }
    // packages now holds dotted names, so a second discoverPackages call mixes the two formats.
    packages = newPackages;
  }

  /**
   * @param packageName a package entry matched against the given pkgprefix
   * @param pkgprefix   The package prefix is matched ONLY if the package entry is an exact match or
   *                    if a trailing '/' follows immediately after the prefix.
   * @return true if packageName matches the passed pkgprefix
   */
  private boolean matchesPackage(String packageName, String pkgprefix) {
    // The '/' check stops com/foo from matching com/foobar.
    if (packageName.equals(pkgprefix)) {
      return true;
    } else if (packageName.startsWith(pkgprefix) &&
      (packageName.length() > pkgprefix.length()) &&
      (packageName.charAt(pkgprefix.length()) == '/')) {
      return true;
    }
    return false;
  }

  /**
   * Package names in slash form. After post-processing this holds dotted names ending in '.'.
   */
  private List packages = new LinkedList();

  /**
   * Adds one package, merging it with an existing entry into their common prefix when that prefix
   * stays at or above the minimum level. Example with level 3: com/a/b/c is present and com/a/b/d
   * is added. com/a/b/c reduces to com/a/b, which matches, so com/a/b/c is replaced by com/a/b.
   */
  private void updatePackages(String fullpackagename) {
    Iterator x = packages.iterator();
    while (x.hasNext()) {
      String pkgname = (String) x.next();
      // Already covered by an entry, nothing to add.
      if (matchesPackage(fullpackagename, pkgname)) {
        return;
      }
    }

    // Maps a reduced name to the original entry it came from, so the original can be replaced.
    Map reducedPackages = new HashMap();
    x = packages.iterator();
    while (x.hasNext()) {
      String pkgname = (String) x.next();
      reducedPackages.put(pkgname, pkgname);
    }
    boolean finished = false;
    // Each pass shortens every candidate by one level. The loop ends when none can be shortened
    // further.
    while (!finished) {
      finished = !reducePackages(reducedPackages);
      Iterator i = reducedPackages.keySet().iterator();
      while (i.hasNext()) {
        String reducedpkgname = (String) i.next();
        if (matchesPackage(fullpackagename, reducedpkgname)) {
          String pkgname = (String) reducedPackages.get(reducedpkgname);
          packages.remove(pkgname);
          packages.add(reducedpkgname);
          return; // No further investigation needed.
        }
      }
    }
    // No existing entry shares a prefix at the allowed level, so the package stands alone.
    packages.add(fullpackagename);
  }

  /**
   * Take the map given as a parameter and reduce all package names by
   * 1 level. If no reduction found, delete the entry.
   *
   * @param reducedPackages map to reduce all package names of one level
   * @return true if the map is not empty at the end of the method.
   */
  private boolean reducePackages(Map reducedPackages) {
    Map newPackages = new HashMap();
    Iterator x = reducedPackages.keySet().iterator();
    while (x.hasNext()) {
      String curFullPkgName = (String) x.next();
      String prevReducedPkg = (String) reducedPackages.get(curFullPkgName);
      // The key is removed and its reduction re-added. If two originals reduce to the same name,
      // only one of them is kept as the value.
      x.remove();
      String reducedPkg = reducePackage(curFullPkgName);
      if (reducedPkg != null) {
        newPackages.put(reducedPkg, prevReducedPkg);
      }
    }
    reducedPackages.putAll(newPackages);
    return reducedPackages.size() > 0;
  }

  /**
   * Reduce a package by one level if possible.
   *
   * @param fullpackage The package name to reduce like <code>com/gallerel/common</code>
   * @return The reduce package <code>com/gallerel</code>, or a null when no more
   *         reduction is possible.
   */
  private String reducePackage(String fullpackage) {
    // slind > 0 also rejects a name starting with '/'.
    int slind = fullpackage.lastIndexOf('/');
    if (slind > 0) {
      String reducedpkg = fullpackage.substring(0, slind);

      int minlevel = getMinPackageLevel();
      // Use the level of the first exception whose prefix matches.
      if (packageExceptions != null) {
        for (Iterator prefixes = packageExceptions.entrySet().iterator(); prefixes.hasNext();) {
          Map.Entry pairs = (Map.Entry) prefixes.next();
          String prefix = (String) pairs.getKey();
          // A plain prefix test on the unreduced name. With overlapping prefixes, which one wins
          // depends on HashMap order.
          if (fullpackage.startsWith(prefix)) {
            minlevel = ((Integer) pairs.getValue()).intValue();
            break;
          }
        }
      }
      // The level counts segments and the check counts '/', which is one less: level 3 requires at
      // least 2 slashes.
      minlevel--;

      if (countChar(reducedpkg, '/') >= minlevel) {
        return reducedpkg;
      }
    }

    return null;
  }

  /**
   * Counts the number of occurrences of a specific character in a string
   */
  private int countChar(String s, char ch) {
    int num = 0;
    for (int i = 0; i < s.length(); i++) {
      if (s.charAt(i) == ch) {
        num++;
      }
    }
    return num;
  }

  /**
   * @return the minimum global package level for package reduction.
   */
  private int getMinPackageLevel() {
    if (settings != null) {
      return settings.getMinPkgLevel();
    }

    try {
      // Unset or non-numeric values fall back to the default.
      return Integer.parseInt(System.getProperty(MIN_PACKAGE_LEVEL_PROPERTY));
    } catch (Exception e) {
      return MIN_PACKAGE_LEVEL_DEFAULT;
    }
  }

  /**
   * @return the package level exception defined for this discoverer in a map
   *         with the package prefix as key (e.g. com/gallerel/dog) and the
   *         replaced level as value (e.g. 1).
   */
  private Map getPackageExceptions() {
    if (settings != null) {
      return settings.getExceptions();
    }
    String rawexc = System.getProperty(EXCEPTION_PACKAGES_PROPERTY);
    if (rawexc == null) {
      // null means no exceptions. reducePackage checks for this.
      return null;
    }
    Map exceptions = new HashMap();
    StringTokenizer pairs = new StringTokenizer(rawexc, "|");
    while (pairs.hasMoreTokens()) {
      StringTokenizer keyval = new StringTokenizer(pairs.nextToken(), "=");
      // Pairs with no key or no value, and non-integer levels, are silently skipped.
      if (!keyval.hasMoreTokens()) {
        continue;
      }
      String key = keyval.nextToken();
      if (!keyval.hasMoreTokens()) {
        continue;
      }
      String value = keyval.nextToken();
      Integer valueint = null;
      try {
        valueint = new Integer(value);
      } catch (NumberFormatException e) {
        continue;
      }
      // A dot was used in the property file, slashes are used internally.
      key = key.replace('.', '/');
      exceptions.put(key, valueint);
    }
    // A later pair with the same prefix replaces an earlier one.
    return Collections.unmodifiableMap(exceptions);
  }
}
