/*
 * Supplies IT_TLS minor code names. Its one override passes five exception names and a matching
 * row of names for each to the static MinorCodeStringifier helper, together with the subsystem
 * label and a base number.
 */
package com.gallerel.corba.minor_code_names;

import com.gallerel.corba.util.MinorCodeStringifier;

/**
 * An implementation of MinorCodeStringifier to display IT_TLS
 * minor codes.
 */
public class IT0940 extends MinorCodeStringifier {
    private static final String subsystem = "IT_TLS";
    /**
     * Five entries, paired in order with the five rows of name_array.
     */
    private static final String exception_array[] = {
        "BAD_PARAM",
        "BAD_OPERATION",
        "INITIALIZE",
        "NO_PERMISSION",
        "NO_RESOURCES"
    };
    /**
     * A name's index is its position in its row; for example, SOCKET_FACTORY_UNSUPPORTED is index
     * 7 of the eight-name INITIALIZE row, so inserting earlier in that row would move it.
     */
    private static final String name_array[][] = {
      /*BAD_PARAM*/{"MODIFYING_CREDENTIALS_ATTRIBUTES_UNSUPPORTED","UNSUPPORTED_COMMUNICATION_DIRECTION"},
      /*BAD_OPERATION*/{"ADMIN_POLICY_CANNOT_BE_MODIFIED"},
      /*INITIALIZE*/{"INVALID_VALUE_FOR_CONFIG_SETTING", "PRINCIPAL_SPONSOR_LOGIN_FAILED", "PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED","SMART_CARD_WRONG_PIN","SMART_CARD_BLOCKED_PIN","SMART_CARD_CANT_CONTACT_TOKEN","SMART_CARD_JCRYPTOKI_DLL_MISSING_FROM_PATH","SOCKET_FACTORY_UNSUPPORTED"},
      /*NO_PERMISSION*/{"INVALID_ASSOCIATION_OPTION","PROHIBITED_BY_SECURE_ADMIN_POLICY","TARGET_CANNOT_SUPPORT_CLIENT_SECURITY_REQUIREMENTS","CLIENT_CANNOT_SUPPORT_TARGET_SECURITY_REQUIREMENTS"},
      /*NO_RESOURCES*/{"NO_SUITABLE_CIPHERSUITES_AVAILABLE","NO_CREDENTIALS_AVAILABLE","NO_SUITABLE_CREDENTIALS_AVAILABLE","NO_TRUSTED_CA_SPECIFIED"}
    };
    /**
     * Only forwards its arguments; the result is whatever the helper builds from these tables.
     */
    protected String to_string_impl(String system_exception_name,int minor_code) {
        return MinorCodeStringifier.to_string_impl(system_exception_name,minor_code,1230244160, subsystem, exception_array, name_array);
    }
}
