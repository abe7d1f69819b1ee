/*
 * Maps between a three-part version number and its XML namespace URI in both directions, and
 * gathers the namespace/schema-location pairs for the versioned schema files in a directory. Each
 * constructor fills version_id and its boxed copy version_id_args, which the MessageFormat
 * patterns use to build ns_uri. The namespace constructor first parses the version from the URI's
 * last path segment. setSchemaLocationBase scans a directory through the inner filter, whose
 * accept callback records pairs as a side effect, and getSupportedNamespaceSchemaPairs serves the
 * result.
 */
package com.gallerel.cfg.dd;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * VersionInfo knows how to map from version string to namespace string
 */
public class VersionInfo
{
    /**
     * Major, minor and patch sit at indexes 0, 1 and 2, and every constructor allocates exactly
     * three slots.
     */
    private int [] version_id;
    /**
     * The same three numbers boxed for MessageFormat, where {0}, {1} and {2} stand for major,
     * minor and patch.
     */
    private Object [] version_id_args;
    private String string_repr;
    private String ns_uri;
    private File schema_location;
    private String schema_location_base;

    /**
     * Stays null until a directory scan succeeds, and each scan replaces it with a fresh list.
     */
    private LinkedList xerces_validation_nvpairs;

    /**
     * One list shared by all instances, handed out while no scan has filled
     * xerces_validation_nvpairs.
     */
    private static final LinkedList empty_list = new LinkedList();

    private static final Logger logger =
        Logger.getLogger(VersionInfo.class.getName());

    private static final String v10_ns_uri = "http://ns.gallerel.com/aspdd";

    private static final String ns_uri_base =
        "http://ns.gallerel.com/orbix/schema/dd/";

    private static final String dd_schema_prefix = "dd_schema_";

    /**
     * For example, 2, 1, 0 formats to "dd_schema_2_1_0.xsd"; MessageFormat groups large numbers,
     * so 1234 would appear as "1,234".
     */
    private static final MessageFormat schema_filename_format =
        new MessageFormat(dd_schema_prefix + "{0}_{1}_{2}.xsd");

    /**
     * Short form used when patch is 0: 2, 1, 0 gives the base followed by "2.1".
     */
    private static final MessageFormat versioned_ns_uri_format_short =
        new MessageFormat(ns_uri_base + "{0}.{1}");

    /**
     * Full form: 2, 1, 5 gives the base followed by "2.1.5".
     */
    private static final MessageFormat versioned_ns_uri_format =
        new MessageFormat(ns_uri_base + "{0}.{1}.{2}");

    VersionInfo(int maj, int min)
    {
        // A missing patch level counts as 0.
        this(maj, min, 0);
    }

    VersionInfo(int maj, int min, int patch)
    {
        version_id = new int[3];
        version_id[0] = maj;
        version_id[1] = min;
        version_id[2] = patch;
        // Must be built before initialize_ns_uri, which formats these arguments.
        version_id_args = new Object[] {
            new Integer(version_id[0]),
            new Integer(version_id[1]),
            new Integer(version_id[2]),
        };
        initialize_ns_uri();
        string_repr = stringify_version(maj, min, patch);
    }

    VersionInfo(String namespace)
    {
        // Only the exact 1.0 URI or a URI starting with the versioned base is accepted; anything
        // else throws IncorrectNamespace.
        if(!namespace.startsWith(ns_uri_base) &&
           !v10_ns_uri.equals(namespace))
            throw new IncorrectNamespace(0, ns_uri_base, namespace);
        if(v10_ns_uri.equals(namespace)) 
        {
            string_repr = "1.0.0";
        } 
        else 
        {
            // Takes the last path segment as it stands, so the base plus "2.1" keeps "2.1" as its
            // string form while version_id becomes {2, 1, 0}. A non-numeric segment makes parseInt
            // throw NumberFormatException.
            string_repr = namespace.substring(namespace.lastIndexOf('/') + 1);
        }
        version_id = versionify_string(string_repr);
        version_id_args = new Object[] {
            new Integer(version_id[0]),
            new Integer(version_id[1]),
            new Integer(version_id[2]),
        };
        initialize_ns_uri();
    }

    public int major()
    {
        return version_id[0];
    }

    public int minor()
    {
        return version_id[1];
    }

    public int patchlevel()
    {
        return version_id[2];
    }

    /**
     * Convenience method to retrieve the namespace associated with this
     * version information
     */
    public String getNamespaceURI()
    {
        return ns_uri;
    }

    public void setSchemaLocationBase(String schema_location_base)
    {
        // If the directory does not exist, the pairs and the recorded base keep their earlier
        // values.
        initialize_schema_location(schema_location_base);
    }

    /**
     * Return all of the namespace/schema location pairs found in the
     * schema base directory.
     */
    public Collection getSupportedNamespaceSchemaPairs()
    {
        // Never returns null.
        if(xerces_validation_nvpairs == null)
            return empty_list;
        return xerces_validation_nvpairs;
    }

    public String toString()
    {
        return string_repr;
    }

    /**
     * Compares only the three numbers, so a version parsed from "2.1" equals one built from 2, 1,
     * 0 even though their toString values differ.
     */
    public boolean equals(Object other)
    {
        if (other instanceof VersionInfo)
        {
            VersionInfo vi = (VersionInfo) other;
            for(int i = 0; i < version_id.length; i++)
            {
                if(vi.version_id[i] != this.version_id[i])
                    return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    private void initialize_ns_uri()
    {
        // first check for the 1.0 namespace format
        if (major() == 1 && minor() == 0)
        {
            ns_uri = v10_ns_uri;
        }
        else
        {
            // A zero patch uses the short form, which the namespace constructor parses back to the
            // same numbers.
            if (patchlevel() == 0)
            {
                ns_uri = versioned_ns_uri_format_short.format(version_id_args);
            }
            else
            {
                ns_uri = versioned_ns_uri_format.format(version_id_args);
            }
        }
    }

    private void initialize_schema_location()
    {
        // schema location is ${ORBproduct_dir}/asp/6.1/etc/schemas
        StringBuffer schema_location_base_buffer = new StringBuffer();
        // Without this system property, no directory is scanned and the pairs stay empty.
        String orbprod_dir = System.getProperty("ORBproduct_dir");
        if(orbprod_dir != null)
        {
            schema_location_base_buffer.append(orbprod_dir);
            schema_location_base_buffer.append("/");
            schema_location_base_buffer.append("asp/6.1/etc/schemas");
            initialize_schema_location(schema_location_base_buffer.toString());
        }
        else
        {
            logger.debug("schema location not initialized (not found)");
        }
    }

    private void initialize_schema_location(String schema_location_base)
    {
        logger.debug("setting schema location base to be '" +
                     schema_location_base + "'");
        File sld = new File(schema_location_base);
        // A missing directory is only logged, not reported to the caller.
        if(!sld.exists())
        {
            logger.debug("Cannot find schema base directory '" +
                        sld.getPath() + "'");
        }
        else
        {
            update_supported_versions(sld);
            String schema_filename = schema_filename_format.format(version_id_args);
            new File(schema_location_base, schema_filename);
            // The base is stored only after a successful scan.
            this.schema_location_base = schema_location_base;
        }
    }

    
    private void update_supported_versions(File created_location)
    {
        logger.debug("Updating support versions from '" + created_location.getPath() +
                     "'");
        SchemaFilenameFilter sfn_filter = new SchemaFilenameFilter();
        // the filter collects the namespace/schema pairs as it visits each file
        created_location.listFiles(sfn_filter);
        // Replaces any list from an earlier scan rather than merging with it.
        xerces_validation_nvpairs = sfn_filter.get_xerces_validation_nvpairs();
    }

    /**
     * Given the maj/min/patch arguments, return the equivalent version string
     * representation.
     */
    private static String stringify_version(int maj, int min, int patch)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toString(maj));
        sb.append(".");
        sb.append(Integer.toString(min));
        sb.append(".");
        sb.append(Integer.toString(patch));
        return sb.toString();
    }

    /**
     * Given a version string (similar to 1.2.0, for example), return a three element
     * array containing the integers that comprise the version. These integers are
     * placed in array components 0, 1, and 2 respectively. This method does not do a
     * lot of rigorous format checking, so it is not suitable for validating
     * version string arguments.
     */
    private static int[] versionify_string(String vs)
    {
        int[] retval = new int[3];
        StringTokenizer st = new StringTokenizer(vs, ".");
        int index = 0;
        while(st.hasMoreTokens() && index < retval.length)
        {
            retval[index++] = Integer.parseInt(st.nextToken());
        }
        // any array components that don't have values assigned to them in the
        // parse step above are set to zero by this loop here.
        while(index < retval.length) 
            retval[index++] = 0;
        return retval;
    }

    /**
     * Each scan creates a new filter, so its list holds only the files seen in that directory
     * listing.
     */
    class SchemaFilenameFilter implements FilenameFilter
    {
        private LinkedList xerces_validation_nvpairs;

        public SchemaFilenameFilter()
        {
            xerces_validation_nvpairs = new LinkedList();
        }

        public boolean accept(File dir, String name)
        {
            // The prefix may appear anywhere in the name, because lastIndexOf is used rather than
            // startsWith.
            if(name.endsWith(".xsd") && name.lastIndexOf(dd_schema_prefix) >= 0)
            {
                File actual = new File(dir, name);
                // "dd_schema_2_1_0.xsd" gives "2_1_0". A .xsd name without the prefix is not
                // visited here.
                String s = name.substring(name.lastIndexOf(dd_schema_prefix) +
                                          dd_schema_prefix.length(),
                                          name.lastIndexOf("."));
                String schema_url = null;
                try {
                    // Gives a file: URL for the schema.
                    schema_url = actual.toURL().toString();
                } catch(MalformedURLException ex) {
                    // fall back to the plain file path
                    schema_url = actual.getPath();
                }
                    
                // "2_1_0" becomes "2.1.0" before it is parsed into numbers.
                add_nvpair(s.replace('_', '.'), schema_url);
                return true;
            }
            return false;
        }

        public LinkedList get_xerces_validation_nvpairs()
        {
            return xerces_validation_nvpairs;
        }

        private void add_nvpair(String version_str, String schema_filename)
        {
            int[] version_info = versionify_string(version_str);
            // Every 1.0.x file is paired with the single 1.0 namespace.
            if (version_info[0] == 1 &&
                version_info[1] == 0)
            {
                logger.debug(v10_ns_uri + " " + schema_filename);
                xerces_validation_nvpairs.add(v10_ns_uri + " " + schema_filename);
            }
            else
            {
                Object[] version_id_args = new Object[] {
                    new Integer(version_info[0]),
                    new Integer(version_info[1]),
                    new Integer(version_info[2]),
                };
                if(logger.isDebugEnabled())
                {
                    logger.debug(versioned_ns_uri_format.format(version_id_args) +
                                 " " + schema_filename);
                }
                // Each entry is the namespace and the location joined by one space, and the full
                // three-part form is always added.
                xerces_validation_nvpairs.add(versioned_ns_uri_format.format(version_id_args) + " " + schema_filename);
                // With a zero patch, a short-form entry is added as well, so both the base plus
                // "2.1.0" and the base plus "2.1" point to the same file.
                if (version_info[2] == 0)
                {
                    if(logger.isDebugEnabled())
                    {
                        logger.debug(versioned_ns_uri_format_short.format(version_id_args) + " " + schema_filename);
                    }
                    xerces_validation_nvpairs.add(versioned_ns_uri_format_short.format(version_id_args) + " " + schema_filename);
                }
            }
        }
    }

}
