package com.gallerel.corba.ziop;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts for ZIOP exceptions, read once at class load; every field keeps its English
 * default unless the bundle supplies all three keys.
 */
public final class ZIOPExceptionMessages {
    /*
     * Initializes resource bundle and populates static fields using I18N messages
     */
    static {
        // Defaults are set before the bundle lookup so the fields are never null, even when the
        // bundle or a key is absent.
        PLUGIN_LOAD_ERROR_MSG = "ZIOP Plug-in initialization failed.";
        INVALID_COMPRESSION_MSG = "compression of data failed.";
        INVALID_DECOMPRESSION_MSG = "decompression of data failed.";

        try {
            // The bundle is looked up under the giop package, not ziop; if it is missing, rb stays
            // null and the defaults stand.
            rb = ResourceBundle.getBundle("com.gallerel.corba.giop.ExceptionMessageResource", Locale.getDefault());
        } catch (MissingResourceException ex) {
            // Ignore.
        }

        if (ZIOPExceptionMessages.rb != null) {
            try {
                // A missing key aborts the remaining lookups, so a later key can keep its default
                // while an earlier one was already replaced.
                PLUGIN_LOAD_ERROR_MSG = ZIOPExceptionMessages.rb.getString("1010");
                INVALID_COMPRESSION_MSG = ZIOPExceptionMessages.rb.getString("1020");
                INVALID_DECOMPRESSION_MSG = ZIOPExceptionMessages.rb.getString("1030");
            } catch (MissingResourceException ex) {
                // Keep the default messages.
            }
        }
    }

    // ****************************************************************************
    // Empty Constructor
    // ****************************************************************************

    private ZIOPExceptionMessages() {
    }

    // ****************************************************************************
    // Data Members
    // ****************************************************************************

    public static ResourceBundle rb;

    // -------------------------------------------------------------------------------------
    // Definitions of static fields that represent messages in the resource bundle
    // -------------------------------------------------------------------------------------

    /**
     * Default Message: ZIOP Plug-in initialization failed.
     */
    public static String PLUGIN_LOAD_ERROR_MSG;

    /**
     * Default Message: compression of data failed.
     */
    public static String INVALID_COMPRESSION_MSG;

    /**
     * Default Message: decompression of data failed.
     */
    public static String INVALID_DECOMPRESSION_MSG;

}
