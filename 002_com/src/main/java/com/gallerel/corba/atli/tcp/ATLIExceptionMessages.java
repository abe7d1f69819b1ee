/*
 * Holds the English text of TCP connection, listener, plug-in and address error messages as static
 * strings, and on class load replaces them with localized text when a resource bundle exists for
 * the default locale. The static initializer runs once, before any field can be read, so readers
 * see either the defaults below or bundle values. The strings are read directly through the static
 * fields, and the class cannot be instantiated.
 */
package com.gallerel.corba.atli.tcp;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ATLI single property file exception strings.
 */
public final class ATLIExceptionMessages
{
    //
    // resource bundle
    ////////////////////////////////////////////////////////////////////////
    public static ResourceBundle rb = null;

    //
    // local host data messages
    ////////////////////////////////////////////////////////////////////////
    public static String LOCAL_HOST_MSG                         = " local host = ";
    /**
     * These fragments carry their own leading space or comma and end with " = ", so joining the
     * host fragment, a value, the port fragment and a value in turn, with "h" and 80, gives "
     * local host = h, local port = 80". Localized values need the same punctuation for such joins
     * to read correctly.
     */
    public static String LOCAL_PORT_MSG                         = ", local port = ";
    public static String REMOTE_HOST_MSG                        = " remote host = ";
    public static String REMOTE_PORT_MSG                        = ", remote port = ";
    
    //
    // connection exception messages
    ////////////////////////////////////////////////////////////////////////
    public static String CONNECTION_STATE_CLOSED_DURING_READ_MSG         = "Connection State Changed to CLOSED during read or readv";
    public static String CONNECTION_STATE_NO_READS_MSG                   = "Connection State Changed to NO_READS during read or readv";
    public static String CONNECTION_STAT_CL0SED_DURING_WRITE_MSG         = "Connection State Changed to CLOSED during write or writev";
    public static String CONNECTION_STATE_CHANGED_NO_WRITES_MSG          = "Connection State Changed to NO_WRITES during write or writev";
    public static String SOCKET_CLOSED_MSG                               = "socket closed";
    public static String SHUTDOWN_READS_CALLED_IN_WRONG_STATE_MSG        = "shutdown_reads() called in wrong state.";
    public static String SHUTDOWN_WRITES_CALLED_IN_WRONG_STATE_MSG       = "shutdown_writes() called in wrong state.";

    //
    // listener exception messages
    ////////////////////////////////////////////////////////////////////////
    public static String PROBLEM_CREATING_TCP_LISTENER_MSG             = "Problem trying to create ATLI TCP Listener - ";
    /**
     * Most listener fragments begin with " - " so they can follow other text, and those ending in
     * " - " leave room for exception detail to be appended after them.
     */
    public static String ACCEPT_ALREADY_IN_PROGRESS_MSG                = " - Accept already in progress";
    public static String HAS_BEEN_CLOSED_DURING_ACCEPT_MSG             = " - has been CLOSED during accept";
    public static String ACCEPT_TIMED_OUT_MSG                          = " - accept timed out";
    public static String SOCKET_EXCEPTION_DURING_ACCEPT_MSG            = " - Socket Exception during accept - ";
    public static String IO_EXCEPTION_DURING_ACCEPT_MSG                = " - IO Exception during accept - ";
    public static String EXCEPTION_DURING_ACCEPT_MSG                   = " - Exception during accept - ";
    public static String INVALID_STATE_FOR_ACCEPT_MSG                  = " - is CLOSED - Invalid State for accept";
    /**
     * The accept_async variants mirror the accept messages above and have their own bundle keys,
     * so each can be localized separately.
     */
    public static String INVALID_STATE_FOR_ACCEPT_ASYNC_MSG            = " - is CLOSED - Invalid State for accept_async";
    public static String ACCEPT_ASYNC_TIMED_OUT_MSG                    = " - accept_async timed out";
    public static String SOCKET_EXCEPTION_DURING_ACCEPT_ASYNC_MSG      = " - Socket Exception during accept_async - ";
    public static String IO_EXCEPTION_DURING_ACCEPT_ASYNC_MSG          = " - IO Exception during accept_async - ";
    public static String EXCEPTION_DURING_ACCEPT_ASYNC                 = " - Exception during accept_async - ";

    //
    // other Connection Exception messages
    ////////////////////////////////////////////////////////////////////////
    public static String PLUGIN_MSG                                = " plugin";   
    /**
     * The IOError fragments after the plug-in ones start with ", ", so type, minor code, system
     * error number and byte count can be chained after IORERROR_TYPE_MSG on one line.
     */
    public static String CREATED_TCPPLUGIN_MSG                     = "Created TCPPlugIn";
    public static String CREATING_PLUGIN_TCPPLUGIN_MSG             = "Created PlugIn TCPPlugIn";
    public static String ERROR_LOADING_TCP_PLUGIN_MSG              = "ATLI IOError trying to load ATLI TCP Plugin - ";
    public static String IORERROR_TYPE_MSG                         = "IOError Type = ";
    public static String IOR_ERROR_MINOR_CODE_MSG                  = ", IOError Minor Code = ";
    public static String SYSTEM_ERROR_NO_MSG                       = ", System Error No = ";
    public static String BYTES_PROCESSED_MSG                       = ", Bytes Processed = ";
    public static String ATLI_SERVICES_NOT_AVAILABLE_IN_JAVA_MSG   = "ATLI TCP Services are not available in Java";

    //
    // connection address messages
    ////////////////////////////////////////////////////////////////////////
    public static String DOTTED_ADDRESS_MSG                        = "Dotted address ";
    public static String IS_INVALID_MSG                            = " is invalid";
    public static String CANONIC_ADDRESS_INVALID_MSG               = "Canonic address is invalid";

    /**
     * This field sits outside any section header and is the last one loaded from the bundle, under
     * key 1370.
     */
    public static String IO_EXCEP_CLOSING_SOCKET = "Caught an IOException while trying to close the socket";

    //
    // load localized messages, if available
    ////////////////////////////////////////////////////////////////////////
    static
    {
        // getBundle reports a missing bundle by throwing rather than by returning null, and the
        // empty catch then leaves rb null so every default above stays in effect.
        try { rb = ResourceBundle.getBundle("com.gallerel.corba.atli.tcp.ExceptionMessageResource", Locale.getDefault()); }
        catch (java.util.MissingResourceException ex1) { }

        // When no bundle was found, localization is skipped entirely, so this check guards every
        // getString call below.
        if (rb != null)
        {
            // A single try covers all lookups: if a key is absent, getString throws and every
            // assignment after it is skipped, leaving earlier fields localized and later fields at
            // their English defaults.
            try
            {
                // Keys start at 1010 and rise in steps of 10, one per field in declaration order,
                // so a new message needs a field default, a new key here and a matching entry in
                // the bundle.
                LOCAL_HOST_MSG                             = rb.getString("1010");
                LOCAL_PORT_MSG                             = rb.getString("1020");
                REMOTE_HOST_MSG                            = rb.getString("1030");
                REMOTE_PORT_MSG                            = rb.getString("1040");
                CONNECTION_STATE_CLOSED_DURING_READ_MSG    = rb.getString("1050");
                CONNECTION_STATE_NO_READS_MSG              = rb.getString("1060");
                CONNECTION_STAT_CL0SED_DURING_WRITE_MSG    = rb.getString("1070");
                CONNECTION_STATE_CHANGED_NO_WRITES_MSG     = rb.getString("1080");
                SOCKET_CLOSED_MSG                          = rb.getString("1090");
                SHUTDOWN_READS_CALLED_IN_WRONG_STATE_MSG   = rb.getString("1100");
    	        SHUTDOWN_WRITES_CALLED_IN_WRONG_STATE_MSG  = rb.getString("1110");
                PROBLEM_CREATING_TCP_LISTENER_MSG          = rb.getString("1120");
                ACCEPT_ALREADY_IN_PROGRESS_MSG             = rb.getString("1130");
                HAS_BEEN_CLOSED_DURING_ACCEPT_MSG          = rb.getString("1140");
                ACCEPT_TIMED_OUT_MSG                       = rb.getString("1150");
                SOCKET_EXCEPTION_DURING_ACCEPT_MSG         = rb.getString("1160");
	            IO_EXCEPTION_DURING_ACCEPT_MSG             = rb.getString("1170");
	            EXCEPTION_DURING_ACCEPT_MSG                = rb.getString("1180");
  	            INVALID_STATE_FOR_ACCEPT_MSG               = rb.getString("1190");
  	            INVALID_STATE_FOR_ACCEPT_ASYNC_MSG         = rb.getString("1200");
  	            ACCEPT_ASYNC_TIMED_OUT_MSG                 = rb.getString("1210");
  	            SOCKET_EXCEPTION_DURING_ACCEPT_ASYNC_MSG   = rb.getString("1220"); 
	            IO_EXCEPTION_DURING_ACCEPT_ASYNC_MSG       = rb.getString("1230");
	            EXCEPTION_DURING_ACCEPT_ASYNC              = rb.getString("1240");
                // Order matters for the partial-failure case: a missing key 1250 would leave this
                // field and every plug-in, address and socket-close message after it in English.
                PLUGIN_MSG                                 = rb.getString("1250");
                CREATED_TCPPLUGIN_MSG                      = rb.getString("1260");
                CREATING_PLUGIN_TCPPLUGIN_MSG              = rb.getString("1270");
                ERROR_LOADING_TCP_PLUGIN_MSG               = rb.getString("1280");
                IORERROR_TYPE_MSG                          = rb.getString("1290");
                IOR_ERROR_MINOR_CODE_MSG                   = rb.getString("1300");
                SYSTEM_ERROR_NO_MSG                        = rb.getString("1310");
                BYTES_PROCESSED_MSG                        = rb.getString("1320");
                ATLI_SERVICES_NOT_AVAILABLE_IN_JAVA_MSG    = rb.getString("1330");
                DOTTED_ADDRESS_MSG                         = rb.getString("1340");
                IS_INVALID_MSG                             = rb.getString("1350");
                CANONIC_ADDRESS_INVALID_MSG                = rb.getString("1360");
                // This field is assigned last, so it is localized only if every earlier key was
                // found.
                IO_EXCEP_CLOSING_SOCKET                    = rb.getString("1370");
            }
            catch (java.util.MissingResourceException ex2) { }
        }
    }

    //
    // private constructor prevents instantiation
    ////////////////////////////////////////////////////////////////////////
    private ATLIExceptionMessages() { }
}
