/*
 * Reads one named environment from a DOM document in the 1.0 layout into the fields that the
 * abstract configuration exposes. The constructor first reads the root's logging attribute and
 * temp-dir child. It then finds the environment element with the matching name and lets its
 * firewall and class-loader children overwrite the default field values. Questions the 1.0 layout
 * cannot express get fixed null, false or empty answers. idMatches lets the factory decide whether
 * a document's DTD identifiers select this reader.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.BitSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads classloading environment element by name
 * from the 1.0 revision of the DTD without performing
 * any validation. Validation is performed by the XML parser
 * loading the Document.
 */
class ClassLoaderEnvironmentDTD1_0Reader extends ClassLoaderEnvironmentConfiguration {

  /**
   * These identifiers are compared by idMatches; RESOURCE_ID is the value it returns on a match.
   */
  static final String PUBLIC_ID = "-//IONA//DTD IONA Classloading Environment 1.0//EN";
  static final String SYSTEM_ID = "http://www.gallerel.com/dtds/classloader-environment_1_0.dtd";
  static final String RESOURCE_ID = "classloader-environment_1_0.dtd";

  private String parentName = null;
  private URL tempDirURL = null;
  private String tempDirRelativeURL = null;
  /**
   * These defaults stay in effect when the firewall element, or the attribute that would change
   * them, is absent.
   */
  private boolean fireWall = true;
  private boolean classLoader = false;
  private boolean jdkFireWall = true;
  private boolean inheritParentFilters = true;
  private String logging = null;
  /**
   * The arrays start empty, so the getters return empty arrays rather than null when no firewall,
   * discover or class-loader element exists.
   */
  private String[] filters = new String[]{};
  private String[] negativeFilters = new String[]{};
  private URL[] discoverURLs = new URL[]{};
  private String[] discoverRelativeURLs = new String[]{};
  private String[] discoverResourceJars = new String[]{};
  private URL[] URLs = new URL[]{};
  private String[] relativeURLs = new String[]{};
  /**
   * Both stay null unless a main-class element or a discover-settings element is present.
   */
  private String mainClass;
  private JARPackageDiscovererSettings discovererSettings;

  ClassLoaderEnvironmentDTD1_0Reader(Document doc, String envName)
    throws ProductException
  {
    // DOM getAttribute returns an empty string for a missing attribute, hence the normalization to
    // null below.
    logging = doc.getDocumentElement().getAttribute("logging");
    if (logging != null && logging.length() == 0)
      // not to confuse usage of null reference to indicate
      // 'no overriding logging level needed'
      logging = null;

    // handle temp-dir
    {
      // temp-dir is a direct child of the root, so it is read before the environment lookup and
      // applies whichever environment is requested.
      Element tempDirElement = DomUtil.selectChildElement(doc.getDocumentElement(),
                                                          "temp-dir");
      if (tempDirElement != null) {
        // getElementsByTagName matches descendants at any depth, not only direct children; the
        // same holds for every tag lookup below.
        NodeList urlValues = tempDirElement.getElementsByTagName("url");
        String s = DomUtil.getNodeListTextValue(urlValues);
        
        // Empty or missing text leaves tempDirURL null, while malformed text aborts construction.
        if (s != null && s.length()>0) {
          try {
            tempDirURL = new URL(s);
          } catch (MalformedURLException ex) {
            throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION, ex);
          }
        }

        NodeList relativeUrlValues = tempDirElement.getElementsByTagName("relative-url");
        s = DomUtil.getNodeListTextValue(relativeUrlValues);
        
        if (s != null && s.length()>0) {
          tempDirRelativeURL = s;
        }
      }
    }

    // The child whose name attribute equals envName is selected; if there is none, construction
    // fails, so an instance always describes an environment present in the document.
    Element env = DomUtil.selectChildElement(doc.getDocumentElement(),
                                             "environment",
                                             "name", envName);
    if (env == null) {
      throw new ProductException(ClassLoadingMessages.ENVIRONMENT_NOT_FOUND, envName);
    }

    parentName = env.getAttribute("parent");
    if (parentName != null && parentName.length() == 0)
      // normalize if attribute is not specified. empty == no defaults needed
      parentName = null;

    // An absent firewall element keeps all firewall defaults; an absent class-loader element
    // leaves hasClassLoader false.
    Element fwElement = DomUtil.selectChildElement(env, "firewall");

    if (fwElement != null) handleFireWallElement(fwElement);

    Element clElement = DomUtil.selectChildElement(env, "class-loader");

    if (clElement != null) handleClassLoaderElement(clElement);
  }
  
  private void handleFireWallElement(Element firewallElement) throws ProductException {
    // Only the exact words, compared ignoring case, change a default. Any other value, including
    // the empty string of a missing attribute, keeps it.
    if ("true".equalsIgnoreCase(firewallElement.getAttribute("disable"))) {
      fireWall = false;
    }
    if ("false".equalsIgnoreCase(firewallElement.getAttribute("jdk"))) {
      jdkFireWall = false;
    }
    if ("false".equalsIgnoreCase(firewallElement.getAttribute("inherit-parent-filters"))) {
      inheritParentFilters = false;
    }

    Element dsElement = DomUtil.selectChildElement(firewallElement, "discover-settings");
    if (dsElement != null)
      handleDiscoverSettingsElement(dsElement);

    // Tag names match exactly, so negative-filter elements are not picked up by the filter lookup.
    NodeList fwList = firewallElement.getElementsByTagName("filter");
    filters = DomUtil.getNodeListTextValues(fwList);

    NodeList fwnegList = firewallElement.getElementsByTagName("negative-filter");
    negativeFilters = DomUtil.getNodeListTextValues(fwnegList);

    Element discoverElement = DomUtil.selectChildElement(firewallElement, "discover");
    if (discoverElement != null) handleDiscoverElement(discoverElement);
  }

  private void handleDiscoverElement(Element discoverElement) throws ProductException {
    NodeList urlList = discoverElement.getElementsByTagName("url");
    // Relative URLs are kept as strings; the facade later resolves them against the configuration
    // URL.
    discoverURLs = DomUtil.getNodeListURLValues(urlList);
    // relative-urls here
    NodeList relativeUrlList = discoverElement.getElementsByTagName("relative-url");
    discoverRelativeURLs = DomUtil.getNodeListTextValues(relativeUrlList);
    NodeList jarList = discoverElement.getElementsByTagName("resource-jar");
    discoverResourceJars = DomUtil.getNodeListTextValues(jarList);
  }

  private void handleClassLoaderElement(Element classloaderElement) throws ProductException {
    // The mere presence of a class-loader element turns the class loader on, even if it has no
    // children.
    classLoader = true;
    NodeList urlList = classloaderElement.getElementsByTagName("url");
    URLs = DomUtil.getNodeListURLValues(urlList);
    // relative-urls here
    NodeList relativeUrlList = classloaderElement.getElementsByTagName("relative-url");
    relativeURLs = DomUtil.getNodeListTextValues(relativeUrlList);
    NodeList mainClassList = classloaderElement.getElementsByTagName("main-class");
    mainClass = DomUtil.getNodeListTextValue(mainClassList);
  }

  private void handleDiscoverSettingsElement(Element dsElement) throws ProductException {
    discovererSettings = new JARPackageDiscovererSettings();
    NodeList minPkgLevel = dsElement.getElementsByTagName("min-pkg-level");
    try {
      // Text that does not parse as an int is reported with that text in a ProductException.
      discovererSettings.setMinPkgLevel(Integer.parseInt(DomUtil.getNodeListTextValue(minPkgLevel)));
    } catch (NumberFormatException ex) {
      throw new ProductException(ClassLoadingMessages.INCORRECT_MIN_PKG_LEVEL_VALUE,
                                 DomUtil.getNodeListTextValue(minPkgLevel));
    }
    NodeList exceptions = dsElement.getElementsByTagName("exception");
    // Each exception element yields a pkg and min-level pair. For example, pkg com.example with
    // min-level 3 adds an Exception of ("com.example", 3). A non-numeric min-level aborts the
    // whole read.
    for (int i=0; i<exceptions.getLength(); i++) {
      if (exceptions.item(i) instanceof Element) {
        String pkg = DomUtil.getNodeListTextValue(((Element)exceptions.item(i))
                                                  .getElementsByTagName("pkg"));
        NodeList minLevel = ((Element)exceptions.item(i))
          .getElementsByTagName("min-level");
        try {
          int iMinLevel = Integer.parseInt(DomUtil.getNodeListTextValue(minLevel));
          JARPackageDiscovererSettings.Exception e = new JARPackageDiscovererSettings.Exception(pkg,
                                                                                                iMinLevel);
          discovererSettings.addException(e);
        } catch (NumberFormatException ex) {
          throw new ProductException(ClassLoadingMessages.INCORRECT_MIN_PKG_LEVEL_VALUE,
                                     DomUtil.getNodeListTextValue(minLevel));
        }
      }
    }
  }

  URL[] getDiscoverURLs() {
    return discoverURLs;
  }

  String[] getDiscoverRelativeURLs() {
    return discoverRelativeURLs;
  }

  String[] getDiscoverResourceJars() {
    return discoverResourceJars;
  }

  JARPackageDiscovererSettings getDiscovererSettings() {
    return discovererSettings;
  }

  String[] getFWCLFilters() {
    return filters;
  }

  String[] getFWCLNegativeFilters() {
    return negativeFilters;
  }

  /**
   * When inheriting, only the positive-filter bit is set, so the default gives {0}. The 1.0 layout
   * has no way to ask for the negative bit.
   */
  BitSet getInheritParentFilters() {
    if (inheritParentFilters) {
      BitSet bs = new BitSet();
      bs.set(INHERIT_POSITIVE_FILTERS_BIT);
      return bs;
    }
    else return null;
  }

  String getLogging() {
    return logging;
  }

  String getMainClassName() {
    return mainClass;
  }

  String getParentName() {
    return parentName;
  }

  String[] getClassLoaderRelativeURLs() {
      return relativeURLs;
  }

  URL getTempDirURL() {
	  return tempDirURL;
  }

  String getTempDirRelativeURL() {
	  return tempDirRelativeURL;
  }

  /**
   * The 1.0 layout has no temp-dir file, so the facade falls back to tempDirURL and then
   * tempDirRelativeURL.
   */
  File getTempDirFile() {
    return null;
  }

  URL[] getClassLoaderURLs() {
    return URLs;
  }
  
  boolean hasClassLoader() {
    return classLoader;
  }

  boolean hasFWCL() {
    return fireWall;
  }
  boolean hasJDKFireWall() {
    return jdkFireWall;
  }

  /**
   * These return null where others return empty arrays; the facade null-checks file arrays before
   * use.
   */
  File[] getDiscoverFiles() {
    return null;
  }
  String[] getNegativeDiscoverResourceJars() {
    return new String[]{};
  }
  File[] getNegativeDiscoverFiles() {
    return null;
  }
  File[] getClassLoaderFiles() {
    return null;
  }
  Library[] getClassLoaderLibraries() {
    return new Library[]{};
  }
  boolean getClassLoaderToolsJar() {
    return false;
  }
  boolean getClassLoaderInheritParent() {
    return false;
  }

  /**
   * The system ID is checked first, but either identifier matching alone is enough; null means
   * neither matched.
   */
  static String idMatches(String systemID, String publicID) {
    if (SYSTEM_ID.equals(systemID)) return RESOURCE_ID;
    else if (PUBLIC_ID.equals(publicID)) return RESOURCE_ID;
    else return null;
  }
}
