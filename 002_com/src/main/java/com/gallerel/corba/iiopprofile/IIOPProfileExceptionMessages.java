/*
 * Holds the exception message texts used by this package, starting with built-in English strings.
 * A static initializer loads the resource bundle for the default locale and, if one is found,
 * replaces each message with the bundle entry under its numeric key. Without a bundle every
 * default stays. A missing key ends the replacement at that key, so messages assigned before it
 * are localized and the rest keep their defaults. The fields are public and not final, and the
 * shown code reads them when each exception is built.
 */
package com.gallerel.corba.iiopprofile;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class IIOPProfileExceptionMessages
{
    /**
     * Stays null when no bundle is found for the default locale.
     */
    public   static java.util.ResourceBundle rb = null;

    public static  String EXTRA_DATA_IN_TAG_ALTERNATE_IIOP_ADDRESS_MSG = "extra data in TAG_ALTERNATE_IIOP_ADDRESS component";
    public static  String EXTRA_DATA_IN_TAG_SSL_SEC_TRANS_MSG = "extra data in TAG_SSL_SEC_TRANS component";
    public static  String UNEXPECTED_ADDED_DATA_IN_10_PROFILE_MSG = "unexpected added data in 1.0 profile";
    public static  String INVALID_TAG_ENDPOINT_ID_POSITION_MSG = "invalid TAG_ENDPOINT_ID_POSITION component";
    public static  String INVALID_OBJECT_KEY_MSG = "Invalid object key";
    public static  String EXTRA_ILLEGAL_DATA_IN_PROFILE_MSG = "Extra illegal data in the profile";

    public static  String EXTRA_DATA_IN_TAG_CSI_SEC_MECH_LIST = "extra data in TAG_CSI_SEC_MECH_LIST component";
    public static String URL_BAD_ADDRESS_MSG = "bad Object URL address";
    public static String URL_BAD_SCHEME_SPECIFIC_PART_MSG = "bad Object URL scheme specific part";
    public static String EXTRA_DATA_IN_TAG_TLS_SEC_TRANS_MSG = "extra data in TAG_TLS_SEC_TRANS component";
	
    static 
    {
	// A missing bundle is caught so loading this class does not fail; the English defaults then
	// remain.
	try
        {
            rb =  java.util.ResourceBundle.getBundle("com.gallerel.corba.iiopprofile.ExceptionMessageResource",  Locale.getDefault());
        }
        catch (MissingResourceException ex)
        {
        }

        if (null != rb)
        {
            // All keys are read in one try block, in order, so the first missing key leaves that
            // message and every later one unlocalized.
            try
            {
                // Extract the localized messages
                EXTRA_DATA_IN_TAG_ALTERNATE_IIOP_ADDRESS_MSG = rb.getString("1010");
                EXTRA_DATA_IN_TAG_SSL_SEC_TRANS_MSG = rb.getString("1020");
                UNEXPECTED_ADDED_DATA_IN_10_PROFILE_MSG = rb.getString("1030");
                INVALID_TAG_ENDPOINT_ID_POSITION_MSG = rb.getString("1040");
                INVALID_OBJECT_KEY_MSG = rb.getString("1050");
                EXTRA_ILLEGAL_DATA_IN_PROFILE_MSG = rb.getString("1060");
		URL_BAD_ADDRESS_MSG = rb.getString("1070");
		URL_BAD_SCHEME_SPECIFIC_PART_MSG = rb.getString("1080");
		EXTRA_DATA_IN_TAG_CSI_SEC_MECH_LIST = rb.getString("1090");
                EXTRA_DATA_IN_TAG_TLS_SEC_TRANS_MSG = rb.getString("1100");

            }
            catch (MissingResourceException ex1)
            {
            } 
        }
    }
    
    /**
     * Private so the class is not instantiated; it only carries static fields.
     */
    private IIOPProfileExceptionMessages()
    {
    }   
}
