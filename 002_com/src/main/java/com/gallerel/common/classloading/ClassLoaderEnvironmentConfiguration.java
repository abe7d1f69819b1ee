package com.gallerel.common.classloading;

import java.io.File;
import java.net.URL;
import java.util.BitSet;

/**
 * This class acts as a common denominator for
 * internal data from a classloading environment configuration file
 * expressed in any of the supported DTDs.
 * The intent is to package such data as proxy-like objects
 * that only answer neutral questions in DTD-independent ways.
 * The proxies should return empty arrays or nulls instead of
 * throwing UnsupportedOperationExceptions.
 */
abstract class ClassLoaderEnvironmentConfiguration {

  abstract boolean hasFWCL();
  abstract boolean hasJDKFireWall();

  /**
   * Bit positions in the set returned by getInheritParentFilters; a set bit means that kind of
   * parent filter is inherited.
   */
  static final int INHERIT_POSITIVE_FILTERS_BIT = 0;
  static final int INHERIT_NEGATIVE_FILTERS_BIT = 1;
  /**
   * A null result is possible and means inherit nothing.
   */
  abstract BitSet getInheritParentFilters();

  abstract String[] getFWCLFilters();
  abstract String[] getFWCLNegativeFilters();
  abstract URL[] getDiscoverURLs();
  abstract String[] getDiscoverRelativeURLs();
  abstract String[] getDiscoverResourceJars();
  abstract File[] getDiscoverFiles();
  abstract String[] getNegativeDiscoverResourceJars();
  abstract File[] getNegativeDiscoverFiles();
  abstract JARPackageDiscovererSettings getDiscovererSettings();

  abstract String getLogging();
  abstract String getMainClassName();
  abstract String getParentName();

  abstract boolean hasClassLoader();
  abstract URL[] getClassLoaderURLs();
  abstract String[] getClassLoaderRelativeURLs();
  abstract File[] getClassLoaderFiles();
  /**
   * A null version asks for the unversioned library; the facade resolves the two cases
   * differently.
   */
  static class Library {
    public String name;
    public String version;
  }
  abstract Library[] getClassLoaderLibraries();
  /**
   * When true, tools.jar from the running JDK is put first on the classpath.
   */
  abstract boolean getClassLoaderToolsJar();
  /**
   * When true, URLs of the nearest URLClassLoader parent are appended after all other entries.
   */
  abstract boolean getClassLoaderInheritParent();

  abstract URL getTempDirURL();
  abstract String getTempDirRelativeURL();
  abstract File getTempDirFile();
}
