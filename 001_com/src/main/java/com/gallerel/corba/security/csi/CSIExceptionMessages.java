/*
 * Supplies exception message text for the CSI plugin by looking up a key first in a localized
 * bundle, then in a built-in default table, and formatting the result with MessageFormat. The
 * class is itself a ListResourceBundle whose contents are the default table. Its static
 * initializer loads the class under its own name as DEFAULT_BUNDLE. getMessage tries the localized
 * BUNDLE first and tries DEFAULT_BUNDLE only if that yields nothing; it returns null when neither
 * source gives a formatted result.
 */
package com.gallerel.corba.security.csi;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class CSIExceptionMessages extends ListResourceBundle
{
    
    
    
    /**
     * Loaded from this class itself, so its entries are those of EXCEPTION_MESSAGES.
     */
    private static ResourceBundle DEFAULT_BUNDLE = null;
    /**
     * Optional localized bundle; it stays null when not found, and getMessage then goes straight
     * to the defaults.
     */
    private static ResourceBundle BUNDLE = null;
    static
    {
        
        try 
        {
	    	BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.csi.ExceptionMessageResource",
                                              Locale.getDefault());
        } 
        catch (MissingResourceException mre) 
        {
        }
        
        
        // If the class's own bundle cannot be loaded, the exception is printed and the JVM exits
        // with status 1 during class initialization.
        try 
        {
	    	DEFAULT_BUNDLE = ResourceBundle.getBundle("com.gallerel.corba.security.csi.CSIExceptionMessages");
        } 
        catch (MissingResourceException mre) 
        {
	    	System.err.println(mre);
	        System.exit(1);
        }
    }


     /**
      * Params fill {n} placeholders by index. For example, BAD_DOMAIN_NAME with params 3, "a", "b"
      * yields "Rejecting CompoundSecMech#3 ASContextSec. Domain advertised in IOR a does not
      * correspond to that provided by the user b."
      */
     public static String getMessage(String key, Object[] params) 
    {
        String message = null;
        
        if (BUNDLE != null) 
        {
            // Any exception, such as a missing key or a malformed pattern, leaves message null so
            // the default table is tried next.
            try
            {
                MessageFormat mf = new MessageFormat(BUNDLE.getString(key));
                message = mf.format(params);
            }
            catch(Exception mre)
            {
                
                
            }
        }
        
        
        // Reached when BUNDLE is null or its lookup or formatting threw; if this attempt also
        // throws, null is returned to the caller.
        if (message == null) 
        {
            try 
            {
                MessageFormat mf = new MessageFormat(DEFAULT_BUNDLE.getString(key));
	        message = mf.format(params);
            } 
            catch (Exception mre) 
            {
                
	        
            }
	    }
        return message;
    }

    
    /**
     * Pairs of key and pattern. A single quote added to any text would be read by MessageFormat as
     * a quote mark and would hide the placeholders that follow it.
     */
    private static final Object[][] EXCEPTION_MESSAGES =
    {
        {
            "CSI_AUTH_OVER_TRANS_FAILED_BAD_CLIENT_AUTH_TOKEN",  
            "Client authentication failed. Error decoding client authentication token."
        },
        {
            "CSI_AUTH_OVER_TRANS_FAILED_NO_CNTX_REC",  
            "Client authentication failed. No EstablishContext token in SAS message."
        },
        {
            "CSI_AUTH_OVER_TRANS_FAILED_BAD_SAS_MSG",
            "Client authentication failed. Could not decode SAS message." 
        },
        {
            "CSI_AUTH_OVER_TRANS_FAILED_BAD_EVIDENCE",
             "Client authentication failed. Invalid GSSUP credentials."
        },
	    {
            "NO_CSI_CREDENTIALS_AVAILABLE",  
            "This client supports authentication over the transport but has no CSI GSSUP credentials specified. CSI Credentials may be provided using one of the following:" +
	        "no CSI GSSUP credentials specified.  CSI Credentials may be provided using one of the following: \n\n" +
	        "  a) Enabling use of the PrincipalSponsor within configuration by setting \"principal_sponsor:csi:use_principal_sponsor\" = \"true\".\n\n" + 
	        "  b) Adding CSI credentials programatically using the SecurityLevel2::PrincipalAuthenticator operation."            
        },
        {
            "NO_COMPOUND_SEC_MECH_ENTRY",
	        "Invalid CSI IOR component. No CompoundSecMech entry found in the CSI CompoundSecMechList component."
        },
        
        
        
        {
            "CANNOT_SUPPORT_TARGET_AUTH_REQUIREMENTS",  
            "Rejecting CompoundSecMech#{0}. Cannot support the following " +
            "authentication requirements of the target over the transport: " +
	    	"{2}. What we support is {1}. "       
        },
        {
            "BAD_AUTH_MECH",  
            "Rejecting CompoundSecMech#{0} ASContextSec. This client does not support the following authentication mechanism: " +
            "{1}. OrbixCSI clients support GSSUPMechOID"        
        },
        {
            "ERROR_DECODING_TAR_NAME", 
            "Rejecting CompoundSecMech#{0} ASContextSec. Error decoding the target name field." 
        },
        {
            "COULD_NOT_SUPPORT_OVERALL_TARGET_REQS", 
            "Rejecting CompoundSecMech#{0}. Cannot support the following security requirements " + 
            "of the target, {2}. What we support is {1}. The complete set of security requirements for " +
            "the target is {3}" +
            "  (The target requirements are specified in the target_requires section of TAG_CSI_SEC_MECH_LIST.CompoundSecMech component in the target IOR)."            
        },
        {
            "MULTIPLE_CSI_IOR_COMPONENTS_FOUND",
            "Several CSI components (TAG_CSI_SEC_MECH_LIST) found in the servers IOR."   
        },
        {
            "CSI_IOR_COMPONENT_NOT_FOUND", 
            "No CSI component (TAG_CSI_SEC_MECH_LIST) found in the servers IOR. This suggests that the server was not CSI enabled."
        },
        {
            "INSECURE_IOR", 
            "The target cannot support our security requirements, which are {0}." + 
            "  There is no TAG_CSI_SEC_MECH_LIST.TAG_TLS_SEC_TRANS component present in the IOR, " + 
            "which suggests that it is an insecure object."
        },
        {
            "INCORRECT_TYPE_READ", 
            "Unexpected type read for \"{0}\"." +
            " E.g. a string instead of a a boolean."
        
        },
        {
            "INCORRECT_AUTH_METHOD", 
            "Badly formatted value read for \"{0}\". " +
            "Entries must start with username, password or domain."
        },
        {
            "CAN_ONLY_REQUIRESUPPORT_AUTH", 
            "EstablishTrustInClient is the only valid association option for " +
            "the following configuration variable {0}."
        },
        {
            "CAN_ONLY_REQUIRESUPPORT_ASRT", 
            "IdentityAssertion is the only valid association option for " +
            "the following configuration variable {0}."
        },
        {
            "MUST_SPECIFY_DOMAIN_NAME", 
            "As the server supports authentication over the tranport, " +
            "a domain name must be specified using the following " +
            "configuration variable {0}."
        },
        {
            "BAD_DOMAIN_NAME", 
            "Rejecting CompoundSecMech#{0} ASContextSec. Domain advertised " +
            "in IOR {1} does not correspond to that provided by the user {2}."
        }
    };

    
    /**
     * Called through the ListResourceBundle lookup; returns the shared array itself rather than a
     * copy.
     */
    public Object[][] getContents( ) 
    {
        return EXCEPTION_MESSAGES;
    }

    public String toString( ) 
    {
        return "Default ExceptionMessages ResourceBundle for csi plugin";
    }
    
}
