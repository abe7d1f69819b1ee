/*
 * Works out which license file to use and passes license requests on to IT_FileBasedLicense. Both
 * constructors run initialize, which loads the common properties file from the system class path,
 * sets verbose output, and looks each setting up in a fixed order: command-line arguments, then
 * system properties, then the properties file. It tries a direct license-file setting, then a
 * config directory (or, on Win32, a product directory plus etc) joined with the default leaf name,
 * then the platform default path, and last a class path and JAR search. full_filename reports the
 * result, and acquire_licenses builds a file-based license on it for each request.
 */
package com.gallerel.common.licensing2;

import com.gallerel.common.filelocator.FileLocatorAttr;
import com.gallerel.common.filelocator.FileLocatorFactory;
import com.gallerel.common.filelocator.RootLocator;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Properties;

public class IT_ConfigBasedLicense
{
    /**
     * Set by initialize; when no step throws, it always ends non-null because the platform default
     * is the final fallback.
     */
    String filename = "";

    /**
     * Copy of the constructor's arguments, searched by get_arg; empty for the no-argument
     * constructor.
     */
    String[] m_args = {};

    /////////////////////////////////////////////////////////////////////////////////
    // IT_LICENSING_VERBOSE
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * IT_LICENSING_VERBOSE
     */
    public static final String PROPERTY_VERBOSE = "IT_LICENSING_VERBOSE";

     /**
     * <P>Indicates whether or not debugging is enabled.</P>
     */
    boolean verbose = false;

    /**
     * <P>Print a message if in verbose mode.</P>
     */
    public void licensing_verbose(String m) {
        if (verbose) {
            System.out.println("IT_LICENSING: "+m);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // iona.properties file property definitions
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * iona.properties - "Common Configuration File"
     */
    public static final String properties_filename = "iona.properties";

    /**
     * IT_LICENSE_FILE
     */
    public static final String PROPERTY_LICENSE_FILE = "IT_LICENSE_FILE";

    /**
     * IT_CONFIG_DIR
     */
    public static final String PROPERTY_CONFIG_DIR = "IT_CONFIG_DIR";

    /**
     * IT_PRODUCT_DIR
     */
    public static final String PROPERTY_PRODUCT_DIR = "IT_PRODUCT_DIR";

    /////////////////////////////////////////////////////////////////////////////////
    // ORB command line options definitions
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * -ORBlicense_file
     */
    public static final String ORB_PROPERTY_LICENSE_FILE = "-ORBlicense_file";

    /**
     * -ORBconfig_dir
     */
    public static final String ORB_PROPERTY_CONFIG_DIR = "-ORBconfig_dir";

    /**
     * -ORBproduct_dir
     */
    public static final String ORB_PROPERTY_PRODUCT_DIR = "-ORBproduct_dir";


    public
    IT_ConfigBasedLicense()
    {
        initialize();
    }


    public
    IT_ConfigBasedLicense( String args[] )
    {
        // Copies element by element, so later changes to the caller's array do not affect lookups;
        // a null args array throws NullPointerException.
        m_args = new String[args.length];

        for( int i = 0; i < args.length; i++)
            m_args[i] = args[i];

        initialize();
    }


    private void initialize()
    {

        Properties  p = new Properties();
        // Found through the system class loader, so the file must be on the system class path; a
        // null stream only means that every p.getProperty call returns null.
        InputStream   in = ClassLoader.getSystemResourceAsStream(properties_filename);

        String config_dir = null;

        try {
            if ( in != null )
            {
                licensing_verbose("Loading properties from " + properties_filename);
                p.load(in);
            }

            // Verbose mode is on if the setting is present as a system
            // property or in iona.properties.

            String tmp = System.getProperty(IT_ConfigBasedLicense.PROPERTY_VERBOSE);

            if (tmp == null)
                tmp = p.getProperty(IT_ConfigBasedLicense.PROPERTY_VERBOSE);

            // Any value, even an empty one or "false", turns verbose on; only absence leaves it
            // off.
            if (tmp != null)
                verbose = true;


            licensing_verbose("Checking for license file setting...");

            // Each setting is taken from the first non-null of: command-line argument, system
            // property under the plain name, properties file under the plain name, then system
            // property and properties file under the option name. E.g. a -ORBlicense_file argument
            // wins over an IT_LICENSE_FILE system property.
            filename = get_arg(IT_ConfigBasedLicense.ORB_PROPERTY_LICENSE_FILE);

            if (filename == null)
                filename = System.getProperty(IT_ConfigBasedLicense.PROPERTY_LICENSE_FILE);

            if (filename == null)
                filename = p.getProperty(IT_ConfigBasedLicense.PROPERTY_LICENSE_FILE);

            if (filename == null)
                filename = System.getProperty(IT_ConfigBasedLicense.ORB_PROPERTY_LICENSE_FILE);

            if (filename == null)
                filename = p.getProperty(IT_ConfigBasedLicense.ORB_PROPERTY_LICENSE_FILE);


            if ( filename == null )
            {
                licensing_verbose("License file setting not found.  Checking for config dir setting...");

                config_dir = get_arg(IT_ConfigBasedLicense.ORB_PROPERTY_CONFIG_DIR);

                if (config_dir == null)
                    config_dir = System.getProperty(IT_ConfigBasedLicense.PROPERTY_CONFIG_DIR);

                if (config_dir == null)
                    config_dir = p.getProperty(IT_ConfigBasedLicense.PROPERTY_CONFIG_DIR);

                if (config_dir == null)
                    config_dir = System.getProperty(IT_ConfigBasedLicense.ORB_PROPERTY_CONFIG_DIR);

                if (config_dir == null)
                    config_dir = p.getProperty(IT_ConfigBasedLicense.ORB_PROPERTY_CONFIG_DIR);

                // The product directory is consulted only on Win32 and only when no config
                // directory was found; its etc subdirectory is appended with a backslash
                // separator.
                if ((config_dir == null) && ( IT_LocalLicense.primary_platform_id().equals("Win32")))
                {
                    config_dir = get_arg(IT_ConfigBasedLicense.ORB_PROPERTY_PRODUCT_DIR);

                    if (config_dir == null)
                        config_dir = System.getProperty(IT_ConfigBasedLicense.PROPERTY_PRODUCT_DIR);

                    if (config_dir == null)
                        config_dir = p.getProperty(IT_ConfigBasedLicense.PROPERTY_PRODUCT_DIR);

                    if (config_dir == null)
                        config_dir = System.getProperty(IT_ConfigBasedLicense.ORB_PROPERTY_PRODUCT_DIR);

                    if (config_dir == null)
                        config_dir = p.getProperty(IT_ConfigBasedLicense.ORB_PROPERTY_PRODUCT_DIR);

                    if (config_dir != null)
                        config_dir = config_dir + "\\etc";
                }


                // E.g. a config directory /cfg gives /cfg/licenses.txt where File.separator is a
                // slash; a config directory alone is enough even if the file is absent.
                if (config_dir != null)
                    filename = config_dir + File.separator + IT_FileBasedLicense.default_leaf_filename();
            }

            if (in != null) {
                in.close();
            }


            if (filename == null)
            {
                licensing_verbose("No licensing settings found.  Attempting default...");

                // The default is kept even when the file does not exist; the search below replaces
                // it only when the locator reports the file found.
                filename = IT_FileBasedLicense.default_full_filename();

                // Check to see if the default is real.
                boolean  file_exists = (new File(filename)).exists();

                // If the default file doesn't exist, search the CLASSPATH and JARs.
                if (!file_exists)
                {
                    // After the default filename has been determined,
                    // set up search path parameters.
                    licensing_verbose("Searching CLASSPATH and JARs...");
                    // Builds the locator list with the class path entry first and the JAR entry
                    // second.
                    FileLocatorAttr attr = new FileLocatorAttr();
                    // locator type 2: CLASSPATH
                    attr.type = 2;
                    attr.type_specific_data = null;

                    LinkedList linkedlist = new LinkedList();
                    linkedlist.add(attr);

                    attr = new FileLocatorAttr();
                    // locator type 3: JAR
                    attr.type = 3;
                    attr.type_specific_data = null;
                    linkedlist.add(attr);

                    // Copies the LinkedList into the array that create_locator takes; i advances
                    // together with the iterator.
                    FileLocatorAttr[] array = new FileLocatorAttr[linkedlist.size()];

                    int i = 0;
                    for (ListIterator list = linkedlist.listIterator(0); list.hasNext(); i++)
                        array[i] = (FileLocatorAttr)list.next();

                    licensing_verbose("Searching CLASSPATH and JARs for " + IT_FileBasedLicense.default_leaf_filename());
                    RootLocator locator = FileLocatorFactory.create_locator(IT_FileBasedLicense.default_leaf_filename(),array);

                    // If the file was found in a JAR or CLASSPATH,
                    // locator.file_exists() will be true
                    // and locator.file_name_found() will be the fully qualified filename
                    // of the file


                    if (locator.file_exists())
                    {
                        licensing_verbose("Found in CLASSPATH/JAR.");
                        filename = locator.file_name_found();
                    }
                }
            }



        } catch (Throwable e) {
            // Any Throwable from the try block, errors included, is swallowed and printed only in
            // verbose mode; filename keeps whatever value it had reached.
            licensing_verbose("Exception caught: " + e);
        }
    }

    public String full_filename()
    {
        return filename;
    }



    /**
     * Returns the argument after the first exact, case-sensitive match of field_name, or null. The
     * last argument is never tested because nothing follows it; e.g. {"-ORBconfig_dir","/x"} gives
     * "/x" for that option, while {"/x","-ORBconfig_dir"} gives null.
     */
    private String get_arg(String field_name)
    {
        String  arg_value = null;
        int     num_args = 0;

        num_args = m_args.length;

        // don't check the last token
        for(int i = 0; i < (num_args-1); i++)
        {

            if (field_name.equals(m_args[i]))
            {
                // the value is the argument after the option name
                arg_value = m_args[i+1];
                return arg_value;
            }
        }
        return arg_value;
    }



    /**
     * Builds a new IT_FileBasedLicense on filename for every call; the declared
     * FileNotFoundException comes from that constructor.
     */
    public IT_LocalLicense[] acquire_licenses(
        String               cli_application_name,
        String               cli_feature_name,
        short                cli_major_app_version,
        short                cli_minor_app_version,
        int                  min_num_licenses_needed,
        IT_FileBasedLicenseMessage  message )
        throws IT_FileParser.FileNotFoundException
    {
        licensing_verbose("Using license file: "+filename);
        IT_FileBasedLicense  flic = new IT_FileBasedLicense(filename);
        return flic.acquire_licenses (
            cli_application_name,
            cli_feature_name,
            cli_major_app_version,
            cli_minor_app_version,
            min_num_licenses_needed,
            message);
    }

}
