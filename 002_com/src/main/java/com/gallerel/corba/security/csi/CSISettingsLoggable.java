/*
 * Gathers the CSI association settings of a client or a server and renders them as one multi-line
 * log message. Each public constructor fills only the fields its side needs and sets m_am_client.
 * get_log_message later reads that flag to choose the client or server pattern and the values
 * passed into it. A null setting prints as an empty entry, and the identity type number is turned
 * into a single name before formatting. Nothing changes the fields after construction.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.security.AssociationOptions;

import java.text.MessageFormat;

/**
 * Collects the CSI settings so that they can be logged together
 * in a single message rather than separately.
 * This same class is used to log both client and server settings.
 * Consequently CSISettingsLoggable checks a boolean "am_client"
 * to work out which data to insert into the message.
 *
*/

public class CSISettingsLoggable
{
    //fields for server logging
    private AssociationOptions m_overall_requires        = null;
    private AssociationOptions m_transport_requires      = null;
    private AssociationOptions m_transport_supports      = null;
    private AssociationOptions m_as_requires             = null;
    private AssociationOptions m_as_supports             = null;
    private String             m_client_auth_mech        = null;
    private String             m_target_name             = null;
    private String             m_sas_supports            = null;
    private String             m_supported_naming_mechs  = null;
    /**
     * Identity type as a number. get_log_message names only the values 0, 1, 2, 4 and 8, so any
     * other value, such as 6, prints as an empty entry.
     */
    private int                m_identity_types;

    //these aditional fields are needed for client logging

    private boolean            m_am_client               = false;
    /**
     * Client only: the one naming mechanism in use, printed where the server prints its list of
     * supported mechanisms.
     */
    private String             m_naming_mech_to_use      = null;

    // Format Strings

    // SERVER
    private final static String SERVER_FORMAT =
    "\n Overall requires                                     : {0}" +
    " \n Transport requires                                   : {1}" +
    " \n Transport supports                                   : {2}" +
    " \n Authentication over the transport requires           : {3}" +
    " \n Authentication over the transport supports           : {4}" +
    " \n Client authentication mechanism                      : {5}" +
    " \n Client authentication domain (realm)                 : {6}" +
    " \n Support Identity Assertion                           : {7}" +
    " \n Identity Assertion supported naming mechanisms       : {8}" +
    " \n Identity Assertion supported identity types          : {9}"
    + " \n";

    // CLIENT

    private final static String CLIENT_FORMAT =
    "\n Transport requires                                   : {0}" +
    " \n Transport supports                                   : {1}" +
    " \n Authentication over the transport supports           : {2}" +
    " \n Using client authentication mechanism                : {3}" +
    " \n Using client authentication domain (realm)           : {4}" +
    " \n Support Identity Assertion                           : {5}" +
    " \n Identity Assertion naming mechanism                  : {6}" +
    " \n Identity Assertion identity type                     : {7}"
    + " \n";

    // Identity Type string for help with formating

    private final static String INDENT =
    "                                                        ";

    /**
     * Constructor for Server.
     */
    public CSISettingsLoggable (AssociationOptions overall_requires_state,
                                AssociationOptions transport_requires_state,
                                AssociationOptions transport_supports_state,
                                AssociationOptions as_requires_state,
                                AssociationOptions as_supports_state,
                                String             client_auth_mech,
                                String             target_name,
                                String             sas_supports,
                                String             supported_naming_mechs,
                                int                identity_types

    )
    {
         // A server instance leaves m_naming_mech_to_use null, and get_log_message never reads it
         // while m_am_client is false.
         m_am_client              = false;
         m_overall_requires       = overall_requires_state;
         m_transport_requires     = transport_requires_state;
         m_transport_supports     = transport_supports_state;
         m_as_requires            = as_requires_state;
         m_as_supports            = as_supports_state;
         m_client_auth_mech       = client_auth_mech;
         m_target_name            = target_name;
         m_sas_supports           = sas_supports;
         m_supported_naming_mechs = supported_naming_mechs;
         m_identity_types         = identity_types;
    }

    /**
     * Constructor for client.
     */

    public CSISettingsLoggable (AssociationOptions transport_requires_state,
                                AssociationOptions transport_supports_state,
                                AssociationOptions as_supports_state,
                                String             client_auth_mech,
                                String             target_name,
                                String             sas_supports,
                                String             naming_mech_to_use,
                                int                identity_types

    )
    {
         // A client leaves m_overall_requires, m_as_requires and m_supported_naming_mechs null.
         // CLIENT_FORMAT has no slot for them, so they are never shown.
         m_am_client         = true;
         m_transport_requires = transport_requires_state;
         m_transport_supports = transport_supports_state;
         m_as_supports        = as_supports_state;
         m_client_auth_mech   = client_auth_mech;
         m_target_name        = target_name;
         m_sas_supports       = sas_supports;
         m_naming_mech_to_use = naming_mech_to_use;
         m_identity_types     = identity_types;
    }


    //this constructor is never called
    private CSISettingsLoggable ()
    {/* never called*/}


    /**
     * builds the whole message from the different
     * settings described above.
     * OVERRIDE THIS METHOD TO REDEFINE HOW THE MESSAGE IS BUILD TO LOG
     */
    public String get_log_message()
    {
         // Each value starts as an empty string, so a null setting shows as a blank after the
         // colon instead of the word null that MessageFormat prints for a null argument.
         String overall_requires       = "";
         String transport_requires     = "";
         String transport_supports     = "";
         String as_requires            = "";
         String as_supports            = "";
         String client_auth_mech       = "";
         String target_name            = "";
         String sas_supports           = "";
         String supported_naming_mechs = "";
         String identity_types         = "";

         String naming_mech_to_use     = ""; //client ONLY

        //create the strings to insert in the message
        if (m_overall_requires != null)
            overall_requires = m_overall_requires.toString();

        if (m_transport_requires != null)
            transport_requires = m_transport_requires.toString();

        if (m_transport_supports != null)
            transport_supports = m_transport_supports.toString();

        if (m_as_requires != null)
            as_requires = m_as_requires.toString();

        if (m_as_supports != null)
            as_supports = m_as_supports.toString();

        // The string settings are inserted as given, while the option objects above are rendered
        // through their own toString.
        if (m_client_auth_mech !=null)
            client_auth_mech  = m_client_auth_mech;

        if (m_target_name != null)
            target_name  = m_target_name;

        if (m_sas_supports != null)
            sas_supports = m_sas_supports.toString();

        //fields that are client and server specific
        if (!m_am_client)
        {
            // Each branch fills only the value its own pattern reads: the server's list of
            // supported naming mechanisms, or the client's single mechanism in use.
            if (m_supported_naming_mechs != null)
                supported_naming_mechs =
                                        m_supported_naming_mechs.toString();
        }
        else
        {
            if (m_naming_mech_to_use != null)
                naming_mech_to_use = m_naming_mech_to_use;
        }

       // identity type masks
       switch (m_identity_types)
        {
            // Only an exact single value gets a name. For example, 4 prints ITTX509CertChain,
            // while a combined mask such as 6 (2 | 4) matches no case and leaves identity_types
            // empty.
            case  0:
                identity_types =  "ITTAbsent";
                break;
            case  1:
                identity_types =  "ITTAnonymous";
                break;
            case  2:
                identity_types =  "ITTPrincipalName";
                break;
            case  4:
                identity_types =  "ITTX509CertChain";
                break;
            case  8:
                identity_types =  "ITTDistinguishedName";
                break;
        }

        String     message     =  "";

        //insert the values into the message
        if (!m_am_client)
        {
             // SERVER_FORMAT takes ten arguments, {0} to {9}. Their order here must match the
             // labels in the pattern, or a value is printed beside the wrong label.
             message = MessageFormat.format(
             SERVER_FORMAT, overall_requires,
             transport_requires, transport_supports,
             as_requires, as_supports, client_auth_mech,
             target_name,sas_supports,
             supported_naming_mechs,identity_types
             );
        }
        else
        {
             // CLIENT_FORMAT takes eight arguments, {0} to {7}. Transport requires therefore comes
             // first here, and the overall and requires-only authentication values are left out.
             message = MessageFormat.format(
             CLIENT_FORMAT,
             transport_requires, transport_supports,
             as_supports,client_auth_mech, target_name,
             sas_supports, naming_mech_to_use,identity_types
             );
        }
         return message;
    }

}
