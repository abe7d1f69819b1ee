package com.gallerel.cfg.dd;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 *  Namespace and associated version supported by the
 *  ASP Config API.
 */
public class VersionInfo {
    
    private static Logger logger = Logger.getLogger(VersionInfo.class.getName());
    
    VersionInfo(int major, int minor) {        
        this(major, minor, 0);
    }    

    VersionInfo(int major, int minor, int patchlevel) {        

        // Always three parts: major, minor, patch level.
        versionId = new int[3];
        versionId[0] = major;
        versionId[1] = minor;
        versionId[2] = patchlevel;

        // Boxed form kept for MessageFormat, which initializeNsURI uses; it must be filled before
        // that call.
        versionIdArgs = new Object[] 
            {new Integer(versionId[0]),
             new Integer(versionId[1]),
             new Integer(versionId[2])};

        initializeNsURI();

        stringRepr = stringifyVersion(major, minor, patchlevel);
    }


    /**
     * Accepts the fixed 1.0 URI or one under NS_URI_BASE; any other URI throws IncorrectNamespace.
     * The version is the text after the last '/'.
     */
    VersionInfo(String nsURI) {
        //verify the NS URI
        if (nsURI.startsWith(NS_URI_BASE) ||
            V10_NS_URI.equals(nsURI)) {
            if (V10_NS_URI.equals(nsURI)) {
                stringRepr = "1.0.0";
            } else {
                stringRepr = nsURI.substring(nsURI.lastIndexOf('/') + 1);
            }
        } else {
            throw new IncorrectNamespace(0, NS_URI_BASE, nsURI);
        }
        //if the last digit is missing assume it to be 0
        if (stringRepr != null && stringRepr.indexOf(".") == stringRepr.length() -2 )
            stringRepr += ".0";
        // Throws NumberFormatException if a dotted part is not an integer.
        versionId = versionifyString(stringRepr);
        stringRepr = stringifyVersion(versionId[0], versionId[1], versionId[2]);
        versionIdArgs = new Object[] 
            {new Integer(versionId[0]),
             new Integer(versionId[1]),
             new Integer(versionId[2])};

        initializeNsURI();
    }

    /**
     * Returns the major version.
     * @return the major version number.
     */
    public int major() {
        return versionId[0];
    }

    /**
     * Returns the minor version.
     * @return the minor version number.
     */
    public int minor() {
        return versionId[1];
    }

    public int patchlevel() {
        return versionId[2];
    }
    
    /**
     * Returns the Namespace for this version.
     * @return the Namespace URI.
     */
    public String getNamespaceURI() {
        return nsURI;
    }
    
    /**
     * Set the base location for the DD schemas
     */
    public void setSchemaLocationBase(String schemaLocationBase) {
        initializeSchemaLocation(schemaLocationBase);
    }


    /**
     * Returns the Namespace/Schema location pairs supported by this configuration.
     * @return the collection of namespace/schema location pairs supported by this configuration.
     */
    public Collection getSupportedNamespaceSchemaPairs() {
        // Empty until setSchemaLocationBase has found an existing directory.
        if (xercesValidationNVPairs == null) {
            return Collections.EMPTY_LIST;
        } else {
            return xercesValidationNVPairs;
        }
    }


    /**
     * Returns a Version object as a readable string.
     * @return the version as a string.
     */
    public String toString() {
        return stringRepr;
    }

    /**
     * Compares this version to another to determine if they represent the same
     * version.
     * @param other the version to compare.
     * @return true if the two versions represent the same version, false
     * otherwise.
     */
    public boolean equals(Object other) {
        // Compares the numeric parts only, so 2.1 read from a URI equals 2.1.0 built from numbers.
        if (other instanceof VersionInfo) {
            VersionInfo otherVersion = (VersionInfo)other;
            for (int x = 0; x < versionId.length; x++) {
                if (otherVersion.versionId[x] != versionId[x]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the hash code value for this object.
     * @return the hash code value for this object.
     */
    public int hashCode() {
        // Hashes the string form, which is always three-part here, so versions that are equal also
        // hash equally.
        return stringRepr.hashCode();
    }

    /**
     * Initializes the namespace URI using the version ids.
     */
    private void initializeNsURI() {
        // Version 1.0 maps to the fixed URI whatever its patch level; other versions with patch 0
        // use the short two-part form, e.g. 2.1.0 gives NS_URI_BASE + "2.1".
        if (major() == 1 && minor() == 0) {
            nsURI = V10_NS_URI;
        } else {
            if (patchlevel() == 0) {
                nsURI = VERSIONED_NS_URI_FORMAT_SHORT.format(versionIdArgs);
            } else {
                nsURI = VERSIONED_NS_URI_FORMAT.format(versionIdArgs);
            }
        }
    }

    private void initializeSchemaLocation(String schemaLocationBase) {
        //see if we have a schema location
        logger.debug("setting schema location base to be '" + schemaLocationBase + "'");
        File schemaBaseDirectory = new File(schemaLocationBase);
        // A missing directory leaves the pairs as they were rather than failing.
        if (!schemaBaseDirectory.exists()) {
            logger.debug("Cannot find schema base directory '" + schemaBaseDirectory.getPath() + "'");
            return;
        }
        updateSupportedVersions(schemaBaseDirectory);
    }


    private void updateSupportedVersions(File schemaBase) {
        logger.debug("Updating support versions from '" + schemaBase.getPath() + "'");
        SchemaFilenameFilter ddSchemaFnFilter = new SchemaFilenameFilter();
        // The returned array is ignored; the filter collects the pairs while the files are listed.
        schemaBase.listFiles(ddSchemaFnFilter);
        xercesValidationNVPairs = ddSchemaFnFilter.getXercesValidationNVPairs();
    }

    private static String stringifyVersion(int major, int minor, int patch) {
        StringBuffer tmp = new StringBuffer();
        
        tmp.append(Integer.toString(major));
        tmp.append(".");
        tmp.append(Integer.toString(minor));
        tmp.append(".");
        tmp.append(Integer.toString(patch));
         
        return tmp.toString();
    }
    /**
     * Reads up to three dot-separated integers, ignores any further parts and pads missing parts
     * with 0; "3" gives 3.0.0.
     */
    private static int[] versionifyString(String version) {
        int[] rep = new int[3];
        StringTokenizer tokenizer = new StringTokenizer(version, ".");
        
        int x = 0;
         
        while (tokenizer.hasMoreTokens() && x < rep.length) {
            rep[x] = Integer.parseInt(tokenizer.nextToken());
            x++;
        }
        while (x < rep.length) {
            rep[x++] = 0;
        }
        return rep;         
    }

    class SchemaFilenameFilter implements FilenameFilter {

        public SchemaFilenameFilter() {
            // Writes to the outer VersionInfo field, then keeps its own list in the inner field of
            // the same name; the outer field is overwritten by updateSupportedVersions.
            xercesValidationNVPairs = new LinkedList();
        }

        public boolean accept(File dir, String name) {
            if (name.endsWith(".xsd") && name.lastIndexOf(DD_SCHEMA_PREFIX) >= 0) {
                File file = new File(dir, name);
                // The version is the text between the last DD_SCHEMA_PREFIX and the extension, so
                // "dd_schema_2_1_0.xsd" gives "2_1_0" and then "2.1.0". A ".xsd" name without the
                // prefix is not visited here.
                String versionString = name.substring(name.lastIndexOf(DD_SCHEMA_PREFIX)
                                                      + DD_SCHEMA_PREFIX.length(), name.lastIndexOf("."));
                String urlString = null;
                try {
                    // Falls back to the plain path if the file cannot be turned into a URL.
                    urlString = file.toURL().toString();
                } catch (MalformedURLException e) {
                    urlString = file.getPath();
                }

                addNVPair(versionString.replace('_', '.'), urlString);
                return true;
            }
            return false;
        }
        public List getXercesValidationNVPairs() {
            return xercesValidationNVPairs;
        }

        /**
         * Each entry is "namespace location", separated by a space.
         */
        private void addNVPair(String versionString, String urlString) {
            int[] version = versionifyString(versionString);
            if (version[0] == 1 && version[1] == 0) {
                logger.debug(V10_NS_URI + " " + urlString);
                xercesValidationNVPairs.add(V10_NS_URI + " " + urlString);
            } else {
                Object[] namespaceVersionArgs = 
                    {new Integer(version[0]),
                     new Integer(version[1]),
                     new Integer(version[2])};
                if (logger.isDebugEnabled()) {
                    logger.debug(VERSIONED_NS_URI_FORMAT.format(namespaceVersionArgs) + " " + urlString );
                }
                xercesValidationNVPairs.add(VERSIONED_NS_URI_FORMAT.format(namespaceVersionArgs) + " " + urlString);
                // A schema with patch 0 is also registered under the short two-part URI, matching
                // what initializeNsURI produces for such versions.
                if (version[2] == 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(VERSIONED_NS_URI_FORMAT_SHORT.format(namespaceVersionArgs) + " " + urlString);
                    }
                    xercesValidationNVPairs.add(VERSIONED_NS_URI_FORMAT_SHORT.format(namespaceVersionArgs) + " " + urlString);                
                }
            }

        }
        
        private List xercesValidationNVPairs;
    }
    
    
    private static final String V10_NS_URI = "http://ns.gallerel.com/aspdd";
    private static final String NS_URI_BASE = "http://ns.gallerel.com/orbix/schema/dd/";
    private static final String DD_SCHEMA_PREFIX = "dd_schema_";
    
    private static final MessageFormat VERSIONED_NS_URI_FORMAT_SHORT =
        new MessageFormat(NS_URI_BASE + "{0}.{1}");    
    private static final MessageFormat VERSIONED_NS_URI_FORMAT =
        new MessageFormat(NS_URI_BASE + "{0}.{1}.{2}");   

    private int[] versionId;
    private Object versionIdArgs[];
    private List xercesValidationNVPairs;
    private String stringRepr;
    private String nsURI;
}
