package com.gallerel.common.classloading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This {@link com.gallerel.common.classloading.ParentClassLoaderFactory} creates
 * the classloader for the framework firewall, which will resolve any package 
 * which is registered as a JDK package 
 * (e.g java.*. javax.*. etc..)
 * <p/>
 * When the filters are applied and discovered, they can be persisted to disk. On restarts of the framework
 * this factory will attempt to load prediscovered filters from disk instead, leading to faster start up times.
 * Note that a writable temporary directory is required to be able to persist the filters.
 *  
 */
public class JDKFireWallClassLoaderFactory implements ParentClassLoaderFactory {

  private final String[] filters;
  private final String[] negativeFilters;

  /**
   * Constructs a JDK version of a firewall classloader factory which
   * creates the appropriate filters for the JDK.
   */
  public JDKFireWallClassLoaderFactory() {
    this(null, null);
  }

  /**
   * Constructs a JDK version of a firewall classloader factory which
   * creates the appropriate filters for the JDK.
   *
   * @param settings the settings used for discovering the JDK packages
   */
  JDKFireWallClassLoaderFactory(JARPackageDiscovererSettings settings) {
    this(null, settings);
  }

  /**
   * Constructs a JDK version of a firewall classloader factory which
   * creates the appropriate filters for the JDK.
   *
   * @param extraFilters additional package prefixes to filter
   */
  public JDKFireWallClassLoaderFactory(String[] extraFilters) {
    this(extraFilters, null);
  }

  /**
   * Constructs a JDK version of a firewall classloader factory which
   * creates the appropriate filters for the JDK.
   *
   * @param extraFilters additional package prefixes to filter
   * @param settings the settings used for discovering the JDK packages
   */
  JDKFireWallClassLoaderFactory(String[] extraFilters, JARPackageDiscovererSettings settings) {
    this(extraFilters, null, settings);
  }

  /**
   * Constructs a JDK version of a firewall classloader factory which
   * creates the appropriate filters for a JDK environment.
   *
   * @param extraFilters extra filter prefixes to be allowed
   * @param negativeFilters negative filters
   * @param settings the settings used for discovering the JDK packages
   */
  JDKFireWallClassLoaderFactory(String[] extraFilters, String[] negativeFilters, JARPackageDiscovererSettings settings) {
    // Nulls become empty arrays so getFilters can iterate without checks.
    if (extraFilters == null) {
      extraFilters = new String[] {};
    }
    if (negativeFilters == null) {
      negativeFilters = new String[] {};
    }
    if (settings == null) {
      settings = new JARPackageDiscovererSettings();
    }
    // Discovery runs here, in the constructor. It may scan the JDK jars or read the cached filters
    // file.
    filters = getFilters(extraFilters, settings);
    this.negativeFilters = negativeFilters;
  }

  /**
   * Creates when needed a parent classloader in which all normal
   * JDK functionality resides. This first load will take quite a while, but is
   * required once and can be stored to be able to speed up future uses.
   *
   * @return the parent classloader
   */
  public FireWallClassLoader createClassLoader() {
    return createClassLoader(ClassLoader.getSystemClassLoader());
  }

  /**
   * Creates a firewall classloader with the JDK filters on top of the given parent.
   */
  public FireWallClassLoader createClassLoader(ClassLoader parent) {
    // Each call creates a new loader sharing the same filter arrays.
    return new FireWallClassLoader(parent, filters, negativeFilters);
  }

  // ParentClassLoaderFactory interface

  public ClassLoader obtainClassLoader(ClassLoader parent) {
    return createClassLoader(parent);
  }

  /**
   * @return the JDK filters appended with the provided filters
   */
  public static final String[] getFilters(String[] extraFilters) {
    return getFilters(extraFilters, null);
  }

  /**
   * @return the JDK filters appended with the provided filters
   */
  static final String[] getFilters(String[] extraFilters, JARPackageDiscovererSettings settings) {
    // JDKPackageDiscoverer.getFilters sets discoverJDK to true on the settings it is given.
    String[] jdkFilters = JDKPackageDiscoverer.getFilters(settings);
    List filterList = new ArrayList(jdkFilters.length + extraFilters.length);
    filterList.addAll(Arrays.asList(jdkFilters));
    for (int i = 0; i < extraFilters.length; i++) {
      // JDK filters come first. Extra filters already present, or repeated, are added only once.
      if (!filterList.contains(extraFilters[i])) {
        filterList.add(extraFilters[i]);
      }
    }
    return (String[])filterList.toArray(new String[] {});
  }

}
