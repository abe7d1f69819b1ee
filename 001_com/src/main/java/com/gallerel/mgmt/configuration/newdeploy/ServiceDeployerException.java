package com.gallerel.mgmt.configuration.newdeploy;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * An exception thrown by the Service class and associated classes.
 *
 *
 */
public class ServiceDeployerException
    extends DeployerException
{

    /**
     * Catch all error for this level.
     */
    public final static int BASE = 255;
    /**
     * Codes run from BASE upward, and m_msgs is indexed by code minus BASE, so UNKNOWN maps to
     * slot 0.
     */
    public final static int UNKNOWN = BASE;

    // ----------------------------------------------------------------
    // Error codes used by the Service Deployment classes.
    // ----------------------------------------------------------------
    public final static int IORDATA_NOT_FOUND = BASE + 1;
    /**
     * BASE + 2 is not used, and NTINSTALL and NTUNINSTALL share the same value, so their messages
     * share one slot.
     */
    public final static int NTINSTALL = BASE + 3;
    public final static int NTUNINSTALL = BASE + 3;
    public final static int SERVICE_PREPARE = BASE + 4;
    public final static int SERVICE_RUN = BASE + 5;
    public final static int SERVICE_PREPARE_TIMEDOUT = BASE + 6;
    public final static int CONFIGURATION_RESOLVE = BASE + 7;
    public final static int CFR_REFERENCE = BASE + 8;
    public final static int CFR_FINDER_RESOLVE = BASE + 9;
    public final static int CONFIGURATION_RESOLVE_NULL = BASE + 10;
    public final static int CFR_REFERENCE_NULL = BASE + 11;
    public final static int CFR_FINDER_RESOLVE_NULL = BASE + 12;
    public final static int ORB_INIT = BASE + 13;
    public final static int ORB_INIT_NULL = BASE + 14;
    public final static int CRF_FIND_REPOSITORY = BASE + 15;
    public final static int CONFIG_CREATE_SCOPE = BASE + 16;
    public final static int CONFIG_NO_SCOPE = BASE + 17;
    public final static int CONFIG_NO_CONTEXT = BASE + 18;
    public final static int CONFIG_BIND = BASE + 19;
    public final static int START_SCRIPT = BASE + 20;
    public final static int STOP_SCRIPT = BASE + 21;
    public final static int NO_ORB_NAME = BASE + 22;
    public final static int ENV_SCRIPT = BASE + 23;
    public final static int LOCATOR_REF = BASE + 24;
    public final static int ORB_REGISTRY_REF = BASE + 25;
    public final static int POA_REGISTRY_REF = BASE + 26;
    public final static int PROCESS_REGISTRY_REF = BASE + 27;
    public final static int NAMED_KEY_REGISTRY_REF = BASE + 28;
    public final static int IMRAGENT_INIT = BASE + 29;
    public final static int STARTUPINFO_CREATE = BASE + 30;
    public final static int STARTUPINFO_NULL = BASE + 31;
    public final static int PROCESS_EXISTS = BASE + 32;
    public final static int PROCESS_NULL = BASE + 33;
    public final static int PARENT_POA_NULL = BASE + 34;
    public final static int REPLICA_NOT_FOUND = BASE + 35;
    public final static int POA_EXISTS = BASE + 36;
    public final static int POA_CREATE = BASE + 37;
    public final static int ORB_EXISTS = BASE + 38;
    public final static int ORB_CREATE = BASE + 39;
    public final static int PROCESS_NOT_FOUND = BASE + 40;
    public final static int PROCESS_CREATE = BASE + 41;
    public final static int SERVICE_START_TIMEDOUT = BASE + 42;
    public final static int NK_IOR_NOT_FOUND = BASE + 43;
    public final static int NK_EXISTS = BASE + 44;
    public final static int NK_CREATE = BASE + 45;
    public final static int CHMOD = BASE + 46;
    public final static int SERVICE_PREPARE_ERRORS = BASE + 47;
    public final static int SERVICE_RUN_ERRORS = BASE + 48;
    public final static int SERVICE_PREPARE_MORE_ERRORS = BASE + 49;
    public final static int SERVICE_RUN_MORE_ERRORS = BASE + 50;
    public final static int CONTROL_SCRIPT = BASE + 51;
    public final static int SYMLINK = BASE + 52;
    public final static int MKITAB = BASE + 53;
    public final static int RCSHUTDOWN_FORMAT = BASE + 54;
    public final static int DEFAULT_RUNLEVEL = BASE + 55;
    public final static int CONFIG_LOOKUP = BASE + 56;
    public final static int NO_EXECUTABLE = BASE + 57;
    public final static int CONFIGDATAREF_UNKNOWN_DATATYPE = BASE + 58;
    public final static int SERVICE_SHUTDOWN = BASE + 59;
    /**
     * 315 is BASE + 60, which is slot 60 and the last slot that fits below LAST.
     */
    public final static int ND_REGISTRY_REF = 315;
    /**
     * LAST is the size of the table, not a code. Any code at or above BASE + LAST would index past
     * the end of m_msgs.
     */
    public final static int LAST = 61;

    /**
     * Filled in once, when the class loads, from the resource bundle named after this class.
     */
    public static String[] m_msgs = new String[LAST];

    /**
     * If the bundle is missing, getBundle throws and the class cannot load.
     */
    static
    {
        // localize error messages
        ResourceBundle messages = ResourceBundle.getBundle(ServiceDeployerException.class.getName());

        // Initialize the message table with empty strings to serve as default message.
        for (int i = 0; i < LAST; i++)
            m_msgs[i] = "";

        // Public fields in this class are used as parameter to identify exception.
        // For each public integer field, find a matching key in the properties file
        // and use that as the exception message.
        ServiceDeployerException ex = new ServiceDeployerException(UNKNOWN);
        String key;

        Enumeration keys = messages.getKeys();
        while (keys.hasMoreElements()) {
            key = (String)keys.nextElement();
            String msg;
            try {
                msg = messages.getString(key);
            } catch (MissingResourceException e) {
                continue;
            }

            // Use reflection to get the corresponding static int field.
            Field field;
            try {
                // A bundle key must exactly match a field name, for example "SYMLINK", to set that
                // code's message.
                field = ServiceDeployerException.class.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                // keys without a matching field are skipped
                continue;
            } catch (SecurityException e) {
                // inaccessible fields are skipped
                continue;
            }
            int index;
            try {
                // A key that names a non-int field makes getInt throw IllegalArgumentException,
                // which is not caught here and stops class loading.
                index = field.getInt(ex);
            } catch (IllegalAccessException e) {
                // inaccessible fields are skipped
                continue;
            }
            // For example, SYMLINK is 307, which fills slot 52. A matching int field whose value
            // lies outside BASE to BASE + 60 would throw here.
            m_msgs[index - BASE] = msg;
        }
    }


    /**
     * Constructor.
     *
     * @param code The error code
     */
    public ServiceDeployerException(int code)
    {
        super(code);
    }

    /**
     * Constructor.
     *
     * @param code The error code
     * @param msg Insert in exception message
     */
    public ServiceDeployerException(int code,
                                   String msg)
    {
        super(code, msg);
    }

    /**
     * Constructor.
     *
     * @param code The error code
     * @param msg1 The first message
     * @param msg2 The second message
     */
    public ServiceDeployerException(int code,
                                   String msg1,
                                   String msg2)
    {
        super(code, msg1, msg2);
    }

    /**
     * Constructor.
     *
     * @param code The error code
     * @param msg1 The first message
     * @param msg2 The second message
     * @param msg3 The third message
     */
    public ServiceDeployerException(int code,
                                   String msg1,
                                   String msg2,
                                   String msg3)
    {
        super(code, msg1, msg2, msg3);
    }

    /**
     * Constructor.
     *
     * @param code The exception code.
     * @param params The extra text for inserting into the message.
     */
    public ServiceDeployerException(int code,
                                   String[] params)
    {
        super(code, params);
    }


    /**
     * Returns the description of the exception.
     *
     * @return The description.
     */
    public String getMessage()
    {
        // The message comes from the table slot for the code, with m_params passed to format.
        return format(m_msgs[m_code - BASE], m_params);
    }
}
