/*
 * Wraps a parsed classloading environment configuration together with the URL it was read from,
 * and answers the same questions. Most methods pass straight through to the configuration. The
 * methods that return URL arrays merge several configured sources into one list, always in a fixed
 * order: absolute URLs first, then relative URLs resolved against the configuration URL, then
 * files converted to URLs. For the class loader, tools.jar goes at the front, and resolved
 * libraries and inherited parent URLs go at the end. Null sources are skipped, so these methods
 * return an empty array rather than null when nothing is configured.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

/**
 * This class acts as a common interface for accessing
 * internal data from a classloading environment configuration file.
 */
class ClassLoaderEnvironmentConfigFacade {

  /**
   * Configuration data.
   */
  private final ClassLoaderEnvironmentConfiguration cfg;
  /**
   * The URL of the configuration file.
   */
  private final URL cfgURL;

  /**
   * Initialize an instance.
   * @param cfg the classloading environment configuration.
   * @param cfgURL the URL of the configuration location.
   */
  ClassLoaderEnvironmentConfigFacade(ClassLoaderEnvironmentConfiguration cfg,
                                     URL cfgURL) {
    // Both values are stored as given; cfgURL is the base for every relative URL resolved later,
    // so it must be the configuration's own location.
    this.cfg = cfg;
    this.cfgURL = cfgURL;
  }

  boolean hasFWCL() {
    return cfg.hasFWCL();
  }

  boolean hasJDKFireWall() {
    return cfg.hasJDKFireWall();
  }

  /**
   * Passes the reader's bit set through unchanged; the 1.0 reader returns null instead of an empty
   * set when inheritance is off.
   */
  BitSet getInheritParentFilters() {
    return cfg.getInheritParentFilters();
  }

  String[] getFWCLFilters() {
    return cfg.getFWCLFilters();
  }

  String[] getFWCLNegativeFilters() {
    return cfg.getFWCLNegativeFilters();
  }

  /**
   * Example: one absolute URL, two relative URLs and no files give a three-element array: the
   * absolute URL, then the two resolved URLs in configured order.
   */
  URL[] getDiscoverURLs() throws ProductException {
    List l = new LinkedList();

    URL[] discoverURLs = cfg.getDiscoverURLs();
    if (discoverURLs != null)
      l.addAll(Arrays.asList(discoverURLs));

    // relative URLs are resolved against the URL of the configuration file
    String[] discoverRelativeURLs = cfg.getDiscoverRelativeURLs();
    if (discoverRelativeURLs != null && discoverRelativeURLs.length > 0) {
      for (int i =0; i<discoverRelativeURLs.length; i++) {
        l.add(ClassLoaderEnvironmentTools.resolveRelativeURL(cfgURL,
                                                             discoverRelativeURLs[i]));
      }
    }
    
    File[] discoverFiles = cfg.getDiscoverFiles();
    if (discoverFiles != null && discoverFiles.length > 0) {
      for (int i=0; i<discoverFiles.length; i++) {
        // The first file that cannot be converted aborts the whole call with a ProductException,
        // so no partial list is ever returned.
        try {
          l.add(discoverFiles[i].toURL());
        } catch (MalformedURLException ex) {
          throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION, ex);
        }
      }
    }

    // Passing a zero-length array makes toArray allocate a URL array of exactly the list's size.
    return (URL[]) l.toArray(new URL[]{});
  }

  /**
   * Only files feed the negative list; unlike getDiscoverURLs there is no absolute or relative URL
   * source, and a null file array yields an empty result.
   */
  URL[] getNegativeDiscoverURLs() throws ProductException{
    List l = new LinkedList();

    File[] negativeDiscoverFiles = cfg.getNegativeDiscoverFiles();
    if (negativeDiscoverFiles != null && negativeDiscoverFiles.length > 0) {
      for (int i=0; i<negativeDiscoverFiles.length; i++) {
        try {
          l.add(negativeDiscoverFiles[i].toURL());
        } catch (MalformedURLException ex) {
          throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION, ex);
        }
      }
    }

    return (URL[]) l.toArray(new URL[]{});
  }

  String[] getDiscoverResourceJars() {
    return cfg.getDiscoverResourceJars();
  }

  String[] getNegativeDiscoverResourceJars() {
    return cfg.getNegativeDiscoverResourceJars();
  }

  JARPackageDiscovererSettings getDiscovererSettings() {
    return cfg.getDiscovererSettings();
  }

  String getLogging() {
    return cfg.getLogging();
  }

  String getMainClassName() {
    return cfg.getMainClassName();
  }

  String getParentName() {
    return cfg.getParentName();
  }

  boolean hasClassLoader() {
    return cfg.hasClassLoader();
  }

  // we need the classloader in order to inherit parent's
  // classpath if needed
  URL[] getClassLoaderURLs(ClassLoader cl) throws ProductException {

    // Entries from this configuration always come before the parent's inherited URLs, which are
    // appended last. A loader searching in array order therefore sees the configured locations
    // first.
    List l = new LinkedList();

    // findToolsJarInCurrentJDK throws when tools.jar is absent, so requesting it makes the whole
    // call fail on a runtime without it.
    if (cfg.getClassLoaderToolsJar()) {
      l.add(findToolsJarInCurrentJDK());
    }

    URL[] clURLs = cfg.getClassLoaderURLs();
    if (clURLs != null)
      l.addAll(Arrays.asList(clURLs));

    String[] clRelativeURLs = cfg.getClassLoaderRelativeURLs();
    if (clRelativeURLs != null && clRelativeURLs.length > 0) {
      for (int i =0; i<clRelativeURLs.length; i++) {
        l.add(ClassLoaderEnvironmentTools.resolveRelativeURL(cfgURL,
                                                             clRelativeURLs[i]));
      }
    }
    
    File[] clFiles = cfg.getClassLoaderFiles();
    if (clFiles != null && clFiles.length > 0) {
      for (int i=0; i<clFiles.length; i++) {
        try {
          l.add(clFiles[i].toURL());
        } catch (MalformedURLException ex) {
          throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION, ex);
        }
      }
    }

    ClassLoaderEnvironmentConfiguration.Library[] clLibraries =
      cfg.getClassLoaderLibraries();
    // The resolver is obtained only when at least one library is declared, and its class and root
    // directory are logged once before any lookup.
    if (clLibraries != null && clLibraries.length > 0) {
      CELibraryResolver libResolver =
      CELibraryResolverFactory.getLibraryResolver();
      BytesProviderFactory.getLog().log(ClassLoadingMessages.USING_LIBRARY_RESOLVER,
        (short) 1,
        new Object[]{libResolver.getClass().getName(),
        libResolver.getRoot().getAbsolutePath()});
      for (int i =0; i<clLibraries.length; i++) {
        URL[] libURLArray = null;
        // With a version the library is looked up by name and version, otherwise by name alone.
        // Either way a null or empty result throws, so every declared library must resolve to at
        // least one URL.
        if (clLibraries[i].version != null) {
          // versioned library
          libURLArray = libResolver.getLibraryURLs(
            clLibraries[i].name,
            clLibraries[i].version
            );
          if (libURLArray == null || libURLArray.length == 0) {
            throw new ProductException(
              ClassLoadingMessages.CANNOT_RESOLVE_VERSIONED_LIBRARY,
              clLibraries[i].name,
              clLibraries[i].version
              );
          }
          BytesProviderFactory.getLog().log(ClassLoadingMessages.RESOLVED_VERSIONED_LIB,
            (short) 1,
            new Object[]{clLibraries[i].name, clLibraries[i].version,
            Arrays.asList(libURLArray)});
        } else {
          libURLArray = libResolver.getLibraryURLs(clLibraries[i].name);
          if (libURLArray == null || libURLArray.length == 0) {
            throw new ProductException(
              ClassLoadingMessages.CANNOT_RESOLVE_NON_VERSIONED_LIBRARY,
              clLibraries[i].name
              );
          }
          BytesProviderFactory.getLog().log(ClassLoadingMessages.RESOLVED_NON_VERSIONED_LIB,
            (short) 1,
            new Object[]{clLibraries[i].name, Arrays.asList(libURLArray)});
        }
        l.addAll(Arrays.asList(libURLArray));
      }
    }

    // cl is used only here. If it is null, the chain walk ends at once and contributes nothing.
    if (cfg.getClassLoaderInheritParent()) {
      l.addAll(Arrays.asList(inheritParentURLClassLoaderURLs(cl)));
    }

    return (URL[]) l.toArray(new URL[]{});
  }

  /**
   * Precedence is an explicit file, then the absolute URL's getFile part, then the relative URL
   * resolved against cfgURL; the result is null when none is set. Example: file:/tmp/work gives
   * new File("/tmp/work").
   */
  File getTempDirFile() throws ProductException {
    if (cfg.getTempDirFile() != null)
      return cfg.getTempDirFile();
    else if (cfg.getTempDirURL() != null)
      return new File(cfg.getTempDirURL().getFile());
    else if (cfg.getTempDirRelativeURL() != null) {
      URL url = ClassLoaderEnvironmentTools.resolveRelativeURL(cfgURL,
                                                               cfg.getTempDirRelativeURL());
      return new File(url.getFile());
    }
    else
      return null;
  }
  
  /**
   * The tools.jar for the current JDK is located relative to the current JDK home.
   * @return tools.jar URL for the current JDK; throws if it is not found
   */
  private URL findToolsJarInCurrentJDK() throws ProductException {
    // There are two locations checked where tools.jar can be found.
    {
      // The first candidate is lib/tools.jar beside java.home's parent, for a layout where
      // java.home names a jre directory inside the JDK.
      File toolsJarFile = new File(new StringBuffer().
                                     append(System.getProperty("java.home"))
                                     .append("/../lib/tools.jar")
                                     .toString());
      if (toolsJarFile.exists()) {
        try {
          return toolsJarFile.toURL();
        }
        catch (MalformedURLException ex) {
          throw new ProductException(ClassLoadingMessages.CANNOT_FIND_TOOLS_JAR,
                                     toolsJarFile.getAbsolutePath(), ex);
        }
      }
    }

    {
      // The second candidate is lib/tools.jar directly under java.home; it is checked only if the
      // first does not exist.
      File toolsJarFile = new File(new StringBuffer().
                                     append(System.getProperty("java.home"))
                                     .append("/lib/tools.jar")
                                     .toString());
      if (toolsJarFile.exists()) {
        try {
          return toolsJarFile.toURL();
        }
        catch (MalformedURLException ex) {
          throw new ProductException(ClassLoadingMessages.CANNOT_FIND_TOOLS_JAR,
                                     toolsJarFile.getAbsolutePath(), ex);
        }
      }
    }
    
    // not found at either location
    String[] searchedPaths = new String[]{
      new File(new StringBuffer().
               append(System.getProperty("java.home"))
               .append("/../lib/tools.jar")
               .toString()).getAbsolutePath()
      ,
      new File(new StringBuffer().
               append(System.getProperty("java.home"))
               .append("/lib/tools.jar")
               .toString()).getAbsolutePath()
    };
    // Both candidate paths are rebuilt in absolute form so the error reports every place that was
    // searched.
    throw new ProductException(ClassLoadingMessages.CANNOT_FIND_TOOLS_JAR, Arrays.asList(searchedPaths));
  }


  /**
   * Find the first URLClassLoader in parent's parents chain and get location URLs out of it.
   *
   * @param sl the target classloader
   * @return classpath.
   */
  private URL[] inheritParentURLClassLoaderURLs(ClassLoader sl) {
    // The walk climbs the parent chain and the first URLClassLoader met wins: only its own URLs
    // are returned and further ancestors are ignored. getParent returning null ends the loop.
    ClassLoader loader = sl;
    while (loader != null) {
      if (loader instanceof URLClassLoader) {
        return ((URLClassLoader) loader).getURLs();
      } else {
        loader = loader.getParent();
      }
    }
    // return an empty array if we could not figure out
    // what it is that we should inherit.
    return new URL[]{};
  }

}
