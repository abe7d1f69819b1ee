/*
 * Builds one named class-loader environment from an already parsed configuration document whose
 * DTD is one of the three listed versions, filling the fields that the getters hand to the
 * ClassLoaderEnvironmentConfiguration base. The constructor does all the work in a fixed order: it
 * takes the base directory for relative paths from the document URL, switches logging to the
 * document's loglevel, creates the cache directory, finds the environment element by name, then
 * reads its firewall, loader and main-class children, and restores the previous log in a finally
 * block. Getters for absolute or relative discover, temp-dir and class-loader URLs return null
 * because this format carries no such values. idMatches maps a DTD system or public id to a local
 * resource name.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a ClassLoaderEnvironment configuration stored as a file of DTD version 1.1, 2.0 or 2.1
 */
class ClassLoaderEnvironmentDTD1_1DTD2_0Reader extends ClassLoaderEnvironmentConfiguration {

    /**
     * Latest possible values for that DTD
     */
    final static String[] PUBLIC_IDS = {
        "-//IONA//DTD IONA Classloading Environment 1.1//EN",
            "-//IONA//DTD IONA Classloading Environment 2.0//EN",
        "-//IONA//DTD IONA Classloading Environment 2.1//EN",
    };

    final static String[] SYSTEM_IDS = {
        "http://www.gallerel.com/dtds/classloader-environment_1_1.dtd",
        "http://www.gallerel.com/dtds/classloader-environment_2_0.dtd",
        "http://www.gallerel.com/dtds/classloader-environment_2_1.dtd",
    };

    /**
     * SYSTEM_IDS, PUBLIC_IDS and RESOURCE_IDS are parallel arrays: idMatches returns the resource
     * at the same index as the matching id, so all three must keep the same length and version
     * order.
     */
    final static String[] RESOURCE_IDS = {
        "classloader-environment_1_1.dtd",
        "classloader-environment_2_0.dtd",
        "classloader-environment_2_1.dtd",
    };

    /**
     * Namespace searched with getElementsByTagNameNS when looking for cache-dir.
     */
    static String NS_URI = "http://www.gallerel.com/ns/classloader-environment";

    /**
     * Reads a configuration Environment from the Document parameter
     *
     * @param doc Document object to read the configuration from
     * @param envName the environment to readabout
     * @param orgURL the document origin
     */
    ClassLoaderEnvironmentDTD1_1DTD2_0Reader(Document doc, String envName, URL orgURL) throws ProductException {

        // remember the name
        this.name = envName;
        // baseFile is set only for file: URLs and stays null for any other protocol, in which case
        // getFileFromFileValue rejects relative paths; for example file:/opt/app/conf/env.xml
        // gives the base directory /opt/app/conf.
        this.orgURL = orgURL;
        if ("file".equals(this.orgURL.getProtocol())) {
            this.baseFile = new File(this.orgURL.getFile()).getParentFile();
        }

        // init the log AtN (incl. remember the log level)
        logging = doc.getDocumentElement().getAttribute("loglevel");
        // getAttribute yields an empty string for a missing attribute, so empty is turned into
        // null, which getLogging then reports as no level set.
        if (logging != null && logging.length() == 0) {
            logging = null;
        }
        // The previous log returned here, if any, is handed back to BytesProviderFactory.setLog in
        // the finally block, whether reading succeeds or throws.
        MessageLog oldLog = ClassLoaderEnvironment.setLogging(logging);

        try {

            // cache-dir is searched in the whole document, not only inside the chosen environment,
            // and its text is taken from the node list as a whole.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagNameNS(NS_URI, "cache-dir");
            if (nodeList.getLength() > 0) {
                tempDirFile = getFileFromFileValue(DomUtil.getNodeListTextValue(nodeList));
                // An existing path is accepted as it is; otherwise the directory and any missing
                // parents are created, and a failed creation aborts the read.
                if (!tempDirFile.exists() && !tempDirFile.mkdirs()) {
                    throw new ProductException(ClassLoadingMessages.INCORRECT_TEMP_DIR, tempDirFile.getAbsolutePath());
                }
            }

            // Picks the environment child of the root whose name attribute equals envName; a
            // missing environment is an error, not an empty configuration.
            Element env = DomUtil.selectChildElement(doc.getDocumentElement(),
                                                     "environment",
                                                     "name",
                                                     envName);

            if (env == null) {
                throw new ProductException(ClassLoadingMessages.ENVIRONMENT_NOT_FOUND, envName);
            }

            // An empty parent attribute means no parent and is stored as null.
            parentName = env.getAttribute("parent");
            if (parentName != null && parentName.length() == 0) {
                parentName = null;
            }

            // read the firewall
            Element FW = DomUtil.selectChildElement(env, "firewall");
            // Firewall and loader sections are optional; without them fireWall and classLoader
            // stay false and the arrays keep their declared defaults.
            if (FW != null) {
                handleFireWallElement(doc, FW);
            }

            // read the loader
            Element loaderE = DomUtil.selectChildElement(env, "loader");
            if (loaderE != null) {
                handleClassLoaderElement(loaderE);
            }

            // read main class
            Element mc = DomUtil.selectChildElement(env, "main-class");
            // mainClass stays null when there is no main-class element.
            if (mc != null) {
                mainClass = DomUtil.getNodeTextValue(mc);
            }
        } finally {

            if (oldLog != null) {
                BytesProviderFactory.setLog(oldLog);
            }
        }
    }

     /**
      * Reads the firewall section in order: the JRE discover flag, the ban on negative JRE
      * discovery, inherit-parent bits, optional discovery settings referenced by id, then the
      * pattern filters and the four discover lists, each built from filter children matching type
      * and discover-source and passed through DomUtil.applyConditions.
      */
     private void handleFireWallElement(Document doc, Element fw) throws ProductException {

        fireWall = true;

        // Read the JRE fw
        Map conds = new HashMap(2);
        conds.put("type", "discover");
        conds.put("discover-source", "jre");

        Element jfw = DomUtil.selectChildElement(fw, "filter", conds);
        // Only the presence of a jre discover filter matters; its text is never read.
        if (jfw != null) {
            jdkFireWall = true;
        }

        // negative discover of the JRE is not allowed
        conds = new HashMap(2);
        conds.put("type", "negative-discover");
        conds.put("discover-source", "jre");
        jfw = DomUtil.selectChildElement(fw, "filter", conds);
        if (jfw != null) {
            throw new ProductException(ClassLoadingMessages.CANNOT_NEGATIVE_DISCOVER_JRE, name, orgURL);
        }

        Element ipEF = DomUtil.selectChildElement(fw, "filter", "type", "inherit-parent");
        if (ipEF != null) {
            // Bit 0 records inheriting the parent's positive filters, bit 1 the negative ones; for
            // example inherit-negative="false" leaves only bit 0 set, and with no inherit-parent
            // filter the BitSet stays null.
            inheritParentFilters = new BitSet();
            // for compatibility, if not present or if different from "false" - true
            if (!"false".equals(ipEF.getAttribute("inherit-positive"))) {
                inheritParentFilters.set(0);
            }
            if (!"false".equals(ipEF.getAttribute("inherit-negative"))) {
                inheritParentFilters.set(1);
            }
        }

        String dsRef = fw.getAttribute("discovery-settings-ref");
        dsRef = dsRef != null && dsRef.length() == 0 ? null : dsRef;
        // The referenced settings are looked up among discovery-settings children of the root by
        // id, not inside the environment, and an unknown id fails the read.
        if (dsRef != null) {
            Element ref = DomUtil.selectChildElement(doc.getDocumentElement(),
                                                     "discovery-settings",
                                                     "id",
                                                      dsRef);
            if (ref == null) {
                throw new ProductException(ClassLoadingMessages.DISCOVERY_SETTINGS_NOT_FOUND, dsRef);
            }

            handleDiscoverySettings(ref, dsRef);
        }

        // now create the filters
        Element[] filterE = DomUtil.applyConditions(DomUtil.selectChildElements(fw, "filter", "type", "pattern"));
        filters = new String[filterE.length];
        for (int i = 0; i < filters.length; i++) {
            filters[i] = DomUtil.getNodeTextValue(filterE[i]);
        }

        filterE = DomUtil.applyConditions(DomUtil.selectChildElements(fw, "filter", "type", "negative-pattern"));
        negativeFilters = new String[filterE.length];
        for (int i = 0; i < negativeFilters.length; i++) {
            negativeFilters[i] = DomUtil.getNodeTextValue(filterE[i]);
        }

        conds = new HashMap(2);
        conds.put("type", "discover");
        conds.put("discover-source", "jar");
        filterE = DomUtil.applyConditions(DomUtil.selectChildElements(fw, "filter", conds));
        discoverFiles = new File[filterE.length];
        for (int i = 0; i < discoverFiles.length; i++) {
            // Relative jar paths resolve against the configuration file's directory, so a document
            // loaded from a non-file URL can only use absolute paths here.
            discoverFiles[i] = getFileFromFileValue(DomUtil.getNodeTextValue(filterE[i]));
        }

        conds = new HashMap(2);
        conds.put("type", "discover");
        conds.put("discover-source", "jar-of");
        filterE = DomUtil.applyConditions(DomUtil.selectChildElements(fw, "filter", conds));
        // jar-of values stay resource names; ClassLoaderEnvironmentTools.resolveResourceJars can
        // later turn such names into jar URLs.
        discoverResourceJars = new String[filterE.length];
        for (int i = 0; i < discoverResourceJars.length; i++) {
            discoverResourceJars[i] = DomUtil.getNodeTextValue(filterE[i]);
        }

        conds = new HashMap(2);
        conds.put("type", "negative-discover");
        conds.put("discover-source", "jar");
        filterE = DomUtil.applyConditions(DomUtil.selectChildElements(fw, "filter", conds));
        negativeDiscoverFiles = new File[filterE.length];
        for (int i = 0; i < negativeDiscoverFiles.length; i++) {
            negativeDiscoverFiles[i] = getFileFromFileValue(DomUtil.getNodeTextValue(filterE[i]));
        }

        conds = new HashMap(2);
        conds.put("type", "negative-discover");
        conds.put("discover-source", "jar-of");
        filterE = DomUtil.applyConditions(DomUtil.selectChildElements(fw, "filter", conds));
        negativeDiscoverResourceJars = new String[filterE.length];
        for (int i = 0; i < negativeDiscoverResourceJars.length; i++) {
            negativeDiscoverResourceJars[i] = DomUtil.getNodeTextValue(filterE[i]);
        }
    }

    /**
     * Each package child must carry an integer depth. A package without text sets the default
     * minimum package level, allowed once per settings block; a package with text adds an
     * exception with its own depth. For example depth 2 with no text plus com.example with depth 3
     * gives default 2 and one exception.
     */
    private void handleDiscoverySettings(Element el, String id) throws ProductException {

        discovererSettings = new JARPackageDiscovererSettings();

        Element[] packagesEL = DomUtil.selectChildElements(el, "package");
        boolean hasDefault = false;

        for (int i = 0; i < packagesEL.length; i++) {
            String val = DomUtil.getNodeTextValue(packagesEL[i]);
            JARPackageDiscovererSettings.Exception exception = null;
            Integer level;
            try {
                // A missing depth attribute yields an empty string, which also fails to parse and
                // is reported with that value.
                level = new Integer(packagesEL[i].getAttribute("depth"));
            } catch (NumberFormatException nfe) {
                throw new ProductException(ClassLoadingMessages.INCORRECT_MIN_PKG_LEVEL_VALUE, packagesEL[i].getAttribute("depth"));
            }
            if (val == null) {
                if (hasDefault) {
                    throw new ProductException(ClassLoadingMessages.DISCOVERY_DUPLICATE_DEFAULT, id);
                }
                discovererSettings.setMinPkgLevel(level);
                hasDefault = true;
            } else {
                exception = new JARPackageDiscovererSettings.Exception(val, level);
                discovererSettings.addException(exception);
            }
        }
    }

    /**
     * Reads the loader section: tools-jar and inherit-parent-locations are presence flags,
     * location gives files, url gives absolute URLs, and library gives a name with an optional
     * version.
     */
    private void handleClassLoaderElement(Element loader) throws ProductException {
        classLoader = true;

        // get if tools needed

        if (DomUtil.selectChildElement(loader, "tools-jar") != null) {
            loaderToolsJar = true;
        }

        // get files
        Element[] locs = DomUtil.applyConditions(DomUtil.selectChildElements(loader, "location"));
        loaderFiles = new File[locs.length];
        for (int i = 0; i < loaderFiles.length; i++) {
            loaderFiles[i] = getFileFromFileValue(DomUtil.getNodeTextValue(locs[i]));
        }

        // get url
        Element[] urls = DomUtil.applyConditions(DomUtil.selectChildElements(loader, "url"));
        // loaderURLs is declared null, so after a loader element it is an array that may be empty,
        // while without one getClassLoaderURLs returns null.
        loaderURLs = new URL[urls.length];
        for (int i = 0; i < loaderURLs.length; i++) {
            loaderURLs[i] = getURLFromURLValue(DomUtil.getNodeTextValue(urls[i]));
        }

        // get libs
        Element[] libs = DomUtil.applyConditions(DomUtil.selectChildElements(loader, "library"));
        loaderLibs = new Library[libs.length];
        for (int i = 0; i < loaderLibs.length; i++) {
            loaderLibs[i] = new Library();
            loaderLibs[i].name = DomUtil.getNodeTextValue(libs[i]);
            String version = libs[i].getAttribute("version");
            // An empty or missing version attribute leaves version at its Library default.
            if (version != null && version.length() != 0) {
                loaderLibs[i].version = version;
            }
        }

        // get inherit
        if (DomUtil.selectChildElement(loader, "inherit-parent-locations") != null) {
            loaderInheritParentURLs = true;
        }

    }


    // valid if relative or absolute
    private File getFileFromFileValue(String val) throws ProductException {
        // Absolute paths are returned unchanged; a relative one needs baseFile, so it works only
        // for documents loaded from a file: URL, otherwise the error names both URL and value. For
        // example lib/a.jar with base /opt/app/conf gives /opt/app/conf/lib/a.jar.
        File res = new File(val);

        if (res.isAbsolute()) {
            return res;
        }

        if (baseFile == null) {
            throw new ProductException(ClassLoadingMessages.UNSUPPORTED_PROTOCOL, orgURL, val);

        }

        return new File(baseFile, val);
    }

    // a valid URL must have a valid protocol implementation in the present JVM
    private URL getURLFromURLValue(String urlString) throws ProductException {

        URL ret = null;
        try {
            // The value is not resolved against the document URL, and the MalformedURLException is
            // passed on as the cause.
            ret = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION, e);
        }
        return ret;
    }

    // Getters

    URL[] getDiscoverURLs() {
        // no absolut URLs here
        return null;
    }

    String[] getDiscoverRelativeURLs() {
        // no relative urls in discover
        return null;
    }
    File[] getDiscoverFiles() {
        return discoverFiles;
    }

    String[] getDiscoverResourceJars() {
        return discoverResourceJars;
    }

    File[] getNegativeDiscoverFiles() {
        return negativeDiscoverFiles;
    }

    String[] getNegativeDiscoverResourceJars() {
        return negativeDiscoverResourceJars;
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

    BitSet getInheritParentFilters() {
        return inheritParentFilters;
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

    URL getTempDirURL() {
        // no URL here
        return null;
    }

    String getTempDirRelativeURL() {
        // no relative url
        return null;
    }

    String[] getClassLoaderRelativeURLs() {
        // no relative urls here
        return null;
    }

    URL[] getClassLoaderURLs() {
        return loaderURLs;
    }

    File[] getClassLoaderFiles() {
        return loaderFiles;
    }

    Library[] getClassLoaderLibraries() {
        return loaderLibs;
    }

    boolean getClassLoaderToolsJar() {
        return loaderToolsJar;
    }

    boolean getClassLoaderInheritParent() {
        return loaderInheritParentURLs;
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

    File getTempDirFile() {
        return tempDirFile;
    }

    /**
     * System ids are checked first over all versions, then public ids; the first match wins, and
     * null means neither id belongs to these DTDs.
     */
    static String idMatches(String systemId, String publicId) {

        int i;
        for (i = 0; i < SYSTEM_IDS.length; i++) {
            if (SYSTEM_IDS[i].equals(systemId)) {
                return RESOURCE_IDS[i];
            }
        }

        for (i = 0; i < PUBLIC_IDS.length; i++) {
            if (PUBLIC_IDS[i].equals(publicId)) {
                return RESOURCE_IDS[i];
            }
        }

        return null;
    }


    // Attributes
    private String name = null;

    private String parentName = null;

    private File tempDirFile = null;

    private boolean fireWall = false;

    private boolean classLoader = false;

    private boolean jdkFireWall = false;
    private BitSet inheritParentFilters = null;
    private String logging = null;
    /**
     * Filter and discover arrays start empty, so their getters return empty arrays rather than
     * null when no firewall section exists.
     */
    private String[] filters = new String[0];
    private String[] negativeFilters = new String[0];
    private File[] discoverFiles = new File[0];
    private String[] discoverResourceJars = new String[0];
    private File[] negativeDiscoverFiles = new File[0];
    private String[] negativeDiscoverResourceJars = new String[0];
    private boolean loaderToolsJar = false;
    private Library[] loaderLibs = new Library[0];
    private File[] loaderFiles = new File[0];
    private URL[] loaderURLs = null;
    private boolean loaderInheritParentURLs = false;

    private String mainClass;

    /**
     * Stays null unless the firewall references a discovery-settings element.
     */
    private JARPackageDiscovererSettings discovererSettings;

    // the file to apply the relative location
    private File baseFile = null;

    private URL orgURL = null;
}
