/*
 * Minor code constants for five CORBA system exceptions, one nested interface each, all numbered
 * upward from SMCID. Each group restarts at SMCID, so the groups overlap in value and a code has
 * to be read together with its group.
 */
package com.gallerel.corba;

public interface IT_TLS_MinorCodes
{
    public static final int SMCID = 1230244160;

    /**
     * Four codes, SMCID through SMCID+3.
     */
    public static interface NO_RESOURCES
    {
        public static final int NO_SUITABLE_CIPHERSUITES_AVAILABLE = 1230244160;
        public static final int NO_CREDENTIALS_AVAILABLE = 1230244161;
        public static final int NO_SUITABLE_CREDENTIALS_AVAILABLE = 1230244162;
        public static final int NO_TRUSTED_CA_SPECIFIED = 1230244163;
    }

    /**
     * Four codes, SMCID to SMCID+3, the same values used in NO_RESOURCES.
     */
    public static interface NO_PERMISSION
    {
        public static final int INVALID_ASSOCIATION_OPTION = 1230244160;
        public static final int PROHIBITED_BY_SECURE_ADMIN_POLICY = 1230244161;
        public static final int TARGET_CANNOT_SUPPORT_CLIENT_SECURITY_REQUIREMENTS = 1230244162;
        public static final int CLIENT_CANNOT_SUPPORT_TARGET_SECURITY_REQUIREMENTS = 1230244163;
    }

    /**
     * The largest group: eight codes from SMCID to SMCID+7, so SOCKET_FACTORY_UNSUPPORTED is
     * 1230244160 + 7 = 1230244167.
     */
    public static interface INITIALIZE
    {
        public static final int INVALID_VALUE_FOR_CONFIG_SETTING = 1230244160;
        public static final int PRINCIPAL_SPONSOR_LOGIN_FAILED = 1230244161;
        public static final int PRINCIPAL_AUTHENTICATION_ATTEMPT_FAILED = 1230244162;
        public static final int SMART_CARD_WRONG_PIN = 1230244163;
        public static final int SMART_CARD_BLOCKED_PIN = 1230244164;
        public static final int SMART_CARD_CANT_CONTACT_TOKEN = 1230244165;
        public static final int SMART_CARD_JCRYPTOKI_DLL_MISSING_FROM_PATH = 1230244166;
        public static final int SOCKET_FACTORY_UNSUPPORTED = 1230244167;
    }

    /**
     * Two codes, SMCID and SMCID+1; BAD_OPERATION below holds SMCID alone.
     */
    public static interface BAD_PARAM
    {
        public static final int MODIFYING_CREDENTIALS_ATTRIBUTES_UNSUPPORTED = 1230244160;
        public static final int UNSUPPORTED_COMMUNICATION_DIRECTION = 1230244161;
    }

    public static interface BAD_OPERATION
    {
        public static final int ADMIN_POLICY_CANNOT_BE_MODIFIED = 1230244160;
    }

}
