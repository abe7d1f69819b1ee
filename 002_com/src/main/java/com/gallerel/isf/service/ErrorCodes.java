package com.gallerel.isf.service;

/**
 * Base error codes used by the ServiceManager.
 **/
public interface ErrorCodes
{
    /**
     * The base value for the error codes.
     **/
    public static final int IT_ERR_BASE = 1230241792;

    /**
     * An operation was passed a null parameter.
     **/
    public static final int ERR_NULL_PARAMETER = IT_ERR_BASE + 0x0001;

    /**
     * The service manager is shutdown.
     **/
    public static final int ERR_SERVICE_MANAGER_SHUTDOWN = IT_ERR_BASE + 0x0002;

    /**
     * The requested service does not exist.
     **/
    public static final int ERR_NO_SUCH_SERVICE = IT_ERR_BASE + 0x0003;

    /**
     * The ServiceManager's configuration does not
     * contain an entry for a needed factory class
     * for a required service.
     **/
    public static final int ERR_CONFIG_MISSING_SERVICE_FACTORY = IT_ERR_BASE + 0x0004;

    /**
     * The <service> element specifies a service type
     * that has already been encountered.
     **/
    public static final int ERR_DUPLICATE_SERVICE_TYPE = IT_ERR_BASE + 0x0005;

    /**
     * The service manager was unable to create an IONA
     * service.
     **/
    public static final int ERR_NO_SERVICE_CREATED = IT_ERR_BASE + 0x0006;

    /**
     * An IONA service failed to be loaded.
     **/
    public static final int ERR_SERVICE_LOAD_FAILURE = IT_ERR_BASE + 0x0007;

    /**
     * An IONA service failed to be started.
     **/
    public static final int ERR_START_SERVICE_FAILURE = IT_ERR_BASE + 0x0008;

    /**
     * The ServiceManager's configuration does not
     * contain an entry for a needed factory class
     * for a required binding element.
     **/
    public static final int ERR_CONFIG_MISSING_BINDING_ELEMENT_FACTORY = IT_ERR_BASE + 0x0009;

    /**
     * The ServiceManager expected a specific type
     * of binding element in a binding list.
     **/
    public static final int ERR_BINDING_ELEMENT_TYPE_MISMATCH = IT_ERR_BASE + 0x000A;

    /**
     * The the specified BindingElement factory could not create a binding element
     * instance.
     **/
    public static final int ERR_NO_BINDING_ELEMENT_CREATED = IT_ERR_BASE + 0x000B;

    /**
     * A BindingElement failed to be loaded.
     **/
    public static final int ERR_BINDING_ELEMENT_LOAD_FAILURE = IT_ERR_BASE + 0x000C;

    /**
     * The requested binding element does not exist.
     **/
    public static final int ERR_NO_SUCH_BINDING_ELEMENT = IT_ERR_BASE + 0x000D;

    /**
     * The <binding_element> element specifies a factory for a binding element
     * type that is already supported.
     **/
    public static final int ERR_DUPLICATE_BINDING_ELEMENT_TYPE = IT_ERR_BASE + 0x000E;

    /**
     * The object loaded from a config map does not have a constructor that takes
     * a java.uil.Map.
     **/
    public static final int ERR_CONFIG_MAP_NO_CONSTRUCTOR = IT_ERR_BASE + 0x000F;

    /**
     * Authentication failed.
     **/
    public static final int ERR_AUTHENTICATION_FAILED = IT_ERR_BASE + 0x0010;

    /**
     * The <code>Token</code> does not have an instance of the UserData
     * interface for the client's underlying protocol.
     **/
    public static final int ERR_UNSUPPORTED_USER_DATA = IT_ERR_BASE + 0x0011;

    /**
     * Unsupported authentication method.
     **/
    public static final int ERR_UNSUPPORTED_AUTHN_METHOD = IT_ERR_BASE + 0x0012;

    /**
     * Unsupported authorization data type
     **/
    public static final int ERR_UNSUPPORTED_AUTHZ_DATA = IT_ERR_BASE + 0x0013;

    /**
     * Unable to retrieve authorization data
     **/
    public static final int ERR_UNABLE_RETRIEVE_AUTHZ_DATA = IT_ERR_BASE + 0x0014;
    
    /**
     * Operation not supported.
     **/
    public static final int ERR_UNSUPPORTED_OPERATION = IT_ERR_BASE + 0x0015;
    
    /**
     * Client is not trusted by service
     **/
    public static final int ERR_CLIENT_NOT_TRUSTED = IT_ERR_BASE + 0x0016;

    /**
     * The <code>Token</code> does not have an instance of the Token
     * interface for the service's underlying protocol.
     **/
    public static final int ERR_UNSUPPORTED_TOKEN_OBJ = IT_ERR_BASE + 0x0017;

    /**
     * Unable to marshal/unmarshal token.
     **/
    public static final int ERR_MARCHAL_TOKEN = IT_ERR_BASE + 0x0018;

    /**
     * No valid license exception.
     **/
    public static final int ERR_NO_VALID_LICENSE = IT_ERR_BASE + 0x0019;

    /**
     * No binding lists defined exception.
     **/
    public static final int ERR_NO_BINDING_LISTS_DEFINED = IT_ERR_BASE + 0x001A;
    
    /**
     * Binding not supported exception.
     **/
    public static final int ERR_BINDING_NOT_SUPPORTED = IT_ERR_BASE + 0x001B;
    
    /**
     * Requested Service Manager not found.
     **/
    public static final int ERR_SERVICE_MANAGER_NOT_FOUND = IT_ERR_BASE + 0x001C;

    /**
     * Service Manager configuration mismatch.
     **/
    public static final int ERR_SERVICE_MANAGER_CONFIG_MISMATCH = IT_ERR_BASE + 0x001D;

    /**
     * Unable to log out.
     **/
    public static final int ERR_LOGOUT = IT_ERR_BASE + 0x001E;

    /**
     * Error while shutting down.
     **/
    public static final int ERR_SHUTDOWN = IT_ERR_BASE + 0x001F;

    /**
     * Internal logic error (the application logic is not robust or correct).
     */
    public static final int ERR_INTERNAL_LOGIC = IT_ERR_BASE + 0xFFFF;

}
