package com.gallerel.common.classloading;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Use this class to set up the settings of a JARPackageDiscoverer to improve performance especially when the number
 * of packages is huge.
 * Set discoverJDK to true if the JDK packages need to be discovered, to false if not. Discovering java. packages
 * includes discovering the JDK packages. Most of the time you will probably want to leave this default false.
 * @see JARPackageDiscoverer
 */
class JARPackageDiscovererSettings {
  /**
   * Minimum number of segments a merged package name keeps.
   */
  private int minPkgLevel;
  private Map exceptions;
  private boolean discoverJDK;

  /**
   * Defaults: global level, no exceptions, JDK jars excluded.
   */
  JARPackageDiscovererSettings() {
    minPkgLevel = JARPackageDiscoverer.MIN_PACKAGE_LEVEL_DEFAULT;
    exceptions = Collections.synchronizedMap(new HashMap());
    discoverJDK = false;
  }

  boolean getDiscoverJDK() {
    return discoverJDK;
  }

  /**
   * Set this to true when you want the java. packages should be discovered. Note that this is much more expensive
   * than the non JDK packages.
   * @param discover true if the java. packages should be discovered, false if not. Default is false.
   */
  void setDiscoverJDK(boolean discover) {
    discoverJDK = discover;
  }

  int getMinPkgLevel() {
    return minPkgLevel;
  }

  /**
   * Set the package level the discoverer may go down when reducing the packages in a package prefix.
   * @param minPkgLevel  An integer which specifies the minimum number of '/' in a resulting package name.
   */
  void setMinPkgLevel(int minPkgLevel) {
    this.minPkgLevel = minPkgLevel;
  }

  void addException(Exception exception) {
    // One level per prefix, so re-adding a prefix replaces its level.
    exceptions.put(exception.getPackagePrefix(), new Integer(exception.getMinPkgLevel()));
  }

  /**
   * A read-only view. Changes made through addException still show through it.
   */
  Map getExceptions() {
    return Collections.unmodifiableMap(exceptions);
  }

  /**
   * Used in the JDK cache file name. discoverJDK is left out, and the result depends on map
   * iteration order.
   */
  public int hashCode() {
    int result = 17;
    result = 37 * result + minPkgLevel;
    for (Iterator iterator = exceptions.entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      result = 37 * result + entry.getKey().hashCode();
      result = 37 * result + entry.getValue().hashCode();
    }
    return result;
  }

  /**
   * Inside this class the name shadows java.lang.Exception.
   */
  static class Exception {
    private String pkg;
    private int lev;

    Exception(String pkg, int lev) {
      // Prefixes are stored with slashes to match jar entry paths.
      this.pkg = pkg.replace('.', '/');
      this.lev = lev;
    }

    int getMinPkgLevel() {
      return lev;
    }

    String getPackagePrefix() {
      return pkg;
    }

  }
}
