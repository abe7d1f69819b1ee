package com.gallerel.cfg.deploy;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Exception thrown by the deployer.
 *
 * Thrown by the deployer. Contains a numeric code and a
 * String array of arguments (possibly null) which are substituted
 * into the error string.
 *
 * The error strings are supplied in a resource bundle file which
 * will automatically be searched for in the locale-dependent
 * manner implied by the name.
*/
public class DeployerException extends Exception
{
    // Error codes
    public static final int
        UNKNOWN = 0;
    /**
     * Codes index the MSGS array, so each must be non-negative and below LAST.
     */
    public static final int
        GET_HOSTNAME = 1;
    public static final int
        PARSE = 2;
    public static final int
        DRIVER_NOT_EXIST = 3;
    public static final int
        FILE_NOT_EXIST = 4;
    public static final int
        ENV_SCRIPT_WRITE = 5;
    public static final int
        CFG_FILE_WRITE = 6;
    public static final int
        FILE_WRITE = 7;
    public static final int
        REF_SECTION_NOT_FOUND = 8;
    public static final int
        EXEC_IO_ERROR = 9;
    public static final int
        PROCESS_TIMEDOUT = 10;
    public static final int
        DIR_CREATE_NO_PERMISSION = 11;
    public static final int
        DIR_DELETE_NO_PERMISSION = 12;
    public static final int
        DIR_DELETE_IS_FILE = 13;
    public static final int
        DIR_DELETE_NOT_EMPTY = 14;
    public static final int
        DIR_DELETE_NFS_FILES = 15;
    public static final int
        NO_PROCESS_TAG = 16;
    public static final int
        UNSUPPORTED_ACTION = 17;
    public static final int
        NO_DOMAIN_ROOT = 18;
    public static final int
        CONFIGDATA_ILLEGAL_TYPE = 19;
    public static final int
        CONFIGDATA_ILLEGAL_VALUE = 20;
    public static final int
        CONFIGDATA_NO_TYPE = 21;
    public static final int
        CONFIGDATA_NO_ID = 22;
    public static final int
        CONFIGDATA_NO_VALUE = 23;
    public static final int
        CONFIGDATA_NO_SCOPE = 24;
    public static final int
        PROPERTIES_FILE_READ = 25;
    public static final int
        LOGFILE_OPEN = 26;
    public static final int
        DOM_NOT_SUPPORTED = 27;
    public static final int
        NO_DATA_ROOT = 28;
    public static final int
        NO_DOMAIN_NAME = 29;
    public static final int
        NO_IOR_FILE = 30;
    public static final int
        INVALID_IORDATA = 31;
    public static final int
        IOR_FILE_READ = 32;
    public static final int
        CONFIGSCOPE_NO_PARENT = 33;
    public static final int
        CONFIGDATA_CLASSPATH_JAR_NOT_FOUND = 34;
    public static final int
        NULL_HOSTNAME = 35;
    public static final int
        MISSING_DATUM = 36;
    public static final int
        NO_SYSROOT = 37;
    public static final int
        PROPERTIES_FILE_WRITE = 38;
    public static final int
        DESCRIPTOR_NOT_EXIST = 39;
    public static final int
        DESCRIPTOR_LOAD = 40;
    public static final int
        UNEXPECTED = 41;
    public static final int
        FILE_FILTER_FAILED = 42;
    public static final int
        DIR_NOT_EXIST = 43;
    public static final int
        BAD_LIST_OPTIONS = 44;
    public static final int
        CONFIGDATA_REFERENCED_NOT_DEFINED = 45;
    public static final int
        ENTITIES_FILE_NOT_EXIST = 46;
    public static final int
        DRIVER_CONVERSION_REPLICA_NOT_IMPL = 47;
    public static final int
        DRIVER_CONVERSION_LINK_NOT_IMPL = 48;
    public static final int
        ENTITY_NOT_DEFINED = 49;
    public static final int
        ENTITY_ILLEGAL_VALUE = 50;
    public static final int
        PORT_ENTITIES = 51;
    public static final int
        DRIVER_CONVERSION_APPSERVER_NOT_IMPL = 52;
    public static final int
        DRIVER_CONVERSION_UNKNOWN_HOST = 53;
    public static final int
        CANNOT_USE_CONFIG_STORE = 54;
    public static final int
        NO_SUCH_CONFIG_STORE = 55;
    public static final int
        INSTANCE_CREATE_FAILED = 56;
    public static final int
        CONFIGURATION_CHANGE_REFUSED_UNSET = 57;
    public static final int
        RESOURCE_INIT_FAILED = 58;
    public static final int
        FILE_NOT_FOUND = 59;
    public static final int
        IORDATA_NOT_FOUND = 60;
    public static final int
        CFG_FILE_OPEN = 61;
    public static final int
        CFG_FILE_READ = 62;
    public static final int
        MULTIPLE_INCREMENTS = 63;
    public static final int
        SUBST_VALUE_PARSE = 64;

    /**
     * Size of MSGS; it must stay one more than the highest code, or the static initializer and
     * getMessage go out of bounds.
     */
    private static final int LAST = 65;

    private static final Logger LOGGER =
        Logger.getLogger (DeployerException.class.getName ());

    /** Message strings indexed by error code, loaded from the resource bundle. */
    private static final String[] MSGS;

    static
    {
        // A missing bundle throws MissingResourceException here, which fails loading of the whole
        // class.
        final ResourceBundle bundle =
            ResourceBundle.getBundle (DeployerException.class.getName ());

        // Every slot starts empty, so a code with no bundle entry formats as an empty message
        // instead of null.
        MSGS = new String[LAST];
        for (int i = 0; i < LAST; i++)
        {
            MSGS[i] = "";
        }
        // Instance passed to Field.getInt; the codes are static, so the receiver is ignored and
        // any instance works.
        final DeployerException monster = new DeployerException (UNKNOWN);

        for (final Enumeration e = bundle.getKeys (); e.hasMoreElements (); )
        {
            final String name = (String) e.nextElement ();
            final String val;
            try
            {
                val = bundle.getString (name);
            }
            catch (final MissingResourceException x)
            {
                // Something wrong with the file - just ignore this entry
                continue;
            }

            final Field f;
            try
            {
                // Bundle keys are matched to field names, so a key such as PARSE fills the message
                // for code 2.
                f = DeployerException.class.getDeclaredField (name);
            }
            catch (final NoSuchFieldException x)
            {
                // A key that is not the name of a field - so ignore it.
                LOGGER.debug ("No such field: " + name);
                continue;
            }
            catch (final SecurityException x)
            {
                // You're outside the class, how could this possibly be?
                LOGGER.debug ("Unexpected: " + x);
                continue;
            }

            final int tmp;
            try
            {
                // A key naming a non-int field such as LOGGER makes getInt throw
                // IllegalArgumentException, which is not caught and aborts the initializer.
                tmp = f.getInt (monster);
            }
            catch (final IllegalAccessException x)
            {
                LOGGER.debug ("Unexpected: " + x);
                continue;
            }
            // Keys naming LAST or a field outside 0..LAST-1 would overrun MSGS here.
            MSGS[tmp] = val;
        }
    }

    private final int code;
    private final String[] params;

    /**
     * Constructor for zero-parameter code.
     * @param errorCode code to use.
     */
    public DeployerException (final int errorCode)
    {
        code = errorCode;
        // A null params means placeholders are left in the message as written.
        params = null;
    }

    /**
     * Constructor.
     * @param errorCode code to use.
     * @param errorParams the parameters used to format the exception string.
     */
    public DeployerException (final int errorCode, final String[] errorParams)
    {
        code = errorCode;
        params = errorParams;
    }


    /**
     * Constructor, with single parameters
     * @param errorCode code to use.
     * @param param1 the value for %0 in the exception string.
     */
    public DeployerException (final int errorCode, final String param1)
    {
        code = errorCode;
        params = new String[1];
        params[0] = param1;
    }


    /**
     * Constructor, with two parameters
     * @param errorCode code to use.
     * @param param1 the value for %0 in the exception string.
     * @param param2 the value for %1 in the exception string.
     */
    public DeployerException (final int errorCode,
                              final String param1,
                              final  String param2)
    {
        code = errorCode;
        params = new String[2];
        params[0] = param1;
        params[1] = param2;
    }


    /**
     * Constructor, with three parameters
     * @param errorCode code to use.
     * @param param1 the value for %0 in the exception string.
     * @param param2 the value for %1 in the exception string.
     * @param param3 the value for %2 in the exception string.
     */
    public DeployerException (final int errorCode,
                              final String param1,
                              final  String param2,
                              final  String param3)
    {
        code = errorCode;
        params = new String[3];
        params[0] = param1;
        params[1] = param2;
        params[2] = param3;
    }


    /**
     * Get the error code.
     */
    public final int getCode ()
    {
        return code;
    }

    /**
     * Get the error type.
     */
    public String getType ()
    {
        return "Deployer";
    }

    /**
     * Get the message.
     * Formats the message recovered from the
     * resource bundle with the arguments supplied in
     * the constructor.
     */
    public String getMessage ()
    {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug ("DeployerException: formatting message number " +
                          getCode());
        // A code outside 0..LAST-1 throws ArrayIndexOutOfBoundsException while the message is
        // formatted.
        return format (MSGS[code], params);
    }


    /**
     * Get the parameters.
     */
    protected final String[] getParams ()
    {
        return params;
    }


    /**
     * Format the error string.
     * @param orig the original message.
     * @param params the parameters.
     */
    protected String format (final String orig, final String[] params)
    {
        // Replaces %0, %1, … in order, each at its first occurrence after the previous one; a
        // missing placeholder stops all later ones.
        final StringBuffer buf = new StringBuffer (orig);
        int pos = 0;

        if (params != null)
        {
            for (int i = 0; i < params.length; i++)
            {
                final String param = "%" + i;

                // The search starts after the last inserted text, so a parameter that contains
                // "%1" is not substituted again.
                final int index = buf.toString().indexOf (param, pos);
                if (index < 0)
                    break;
                final int length = param.length ();
                final String str;
                // A null parameter is shown as the word "null" rather than failing.
                if (params[i]==null)
                    str = "null";
                else
                    str = params[i];

                buf.replace (index, index + length, str);

                // Example: "a %0 b %1" with {"xy","z"}: %0 at 2 becomes "xy", pos=4, then %1 is
                // found at 7 and gives "a xy b z".
                pos = index + str.length ();
            }
        }

        return buf.toString ();
    }
}
