/*
 * Provides authorization decisions by delegating to one IS2AzAdapter chosen through properties. A
 * single shared instance is created on the first call to instance(); init then reads the adapter
 * name, finds its class name, collects the adapter's own properties, loads and initializes the
 * class, and records an optional default application ID. Each isAllowedToDoAs call passes through
 * to the adapter and turns adapter errors into AuthorizationServiceException. close shuts the
 * adapter down and drops the shared instance, so the next instance() call yields a fresh,
 * uninitialized object.
 */
package com.gallerel.security.service;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.Action;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthorizationService;
import com.gallerel.security.common.AuthorizationServiceException;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

public class LocalAuthorizationService
implements AuthorizationService
{
    public static final String AUTHZ_ADAPTER_NAME = "com.gallerel.isp.authz.adapters";
    public static final String AUTHZ_DEFAULT_APP_ID = "com.gallerel.isp.authz.def.appid";
    public static final String AUTHZ_ADAPTER = "com.gallerel.isp.authz.adapter";

    // Catalog entries for logging messages
    public static final String MSG_NO_INIT_PROPERTIES = "noInitProperties";
    public static final String MSG_NOT_INIT = "notInitialized";
    public static final String MSG_NULL_AUTHZ_ADAPTER_NAME = "nullAdapterName";
    public static final String MSG_NULL_AUTHZ_ADAPTER_CLASS = "nullAdapterClass";
    public static final String MSG_NO_AUTHZ_ADAPTER_CLASS_FOUND = "noAdapterClassFound";
    public static final String MSG_NOT_LOAD_AUTHZ_ADAPTER_CLASS = "notLoadAdapterClass";
    public static final String MSG_LOAD_AUTHZ_ADAPTER_FAILED = "loadAdapterFailed";
    public static final String MSG_CLOSE_AUTHZ_ADAPTER_FAILED = "closeAdapterFailed";
    public static final String MSG_IS_ALLOWED_FAILED = "isAllowedFailed";

    private static Category LOG = Category.getInstance(LocalAuthorizationService.class.getName());
    private static LocalAuthorizationService _instance = null;
    private IS2AzAdapter _azAdapter = null;
    private String _defaultAppID = null;

    /**
     * Code outside this package and its subclasses has to go through instance().
     */
    protected LocalAuthorizationService()
    {
    }

    public static LocalAuthorizationService
    instance()
    {
        // Created once and reused until close() sets _instance back to null.
        if (_instance == null)
            _instance =
            new LocalAuthorizationService();
        return _instance;
    }

    public void init(Properties p_azProps,
                     InputStream p_adapterProps)
    throws InitializationException
    {

        // Missing properties are an error, unlike a missing adapter name, which is treated as no
        // authorization at all.
        if (p_azProps == null) {
            throw new InitializationException(this, MSG_NO_INIT_PROPERTIES);
        }

        String adapterName = p_azProps.getProperty(AUTHZ_ADAPTER_NAME);

        // We don't have to do anything
        if (adapterName == null || adapterName.trim().length() == 0) {
            // Returning here leaves _azAdapter null, so every later isAllowedToDoAs call throws
            // the not-initialized exception.
            LOG.debug("No authorization Adapter was specified.  "
                      + "Not initializing authorization service!");
            return;
        }
        adapterName = adapterName.trim();

        // Builds the class key from the trimmed name; for example, name "x" gives
        // "com.gallerel.isp.authz.adapter.x.class".
        String adapterClassKey = AUTHZ_ADAPTER + "." + adapterName + ".class";
        String className = p_azProps.getProperty(adapterClassKey);

        // The message argument is the full key that was looked up, so the log shows which property
        // is missing.
        if (className == null) {
            throw new InitializationException(this, MSG_NULL_AUTHZ_ADAPTER_CLASS,
                                              new Object[]{adapterClassKey});
        }

        // Go through all the properties to create the ones that need to be passed the adapters
        Properties prop = new Properties();
        IS2Configuration config = new IS2Configuration(p_azProps);
        // The adapter receives the subset IS2Configuration builds for the adapter prefix and this
        // name, not the full property set.
        prop = config.getAdapterProperties(AUTHZ_ADAPTER,
                                           adapterName);

        // Loading uses this class's own class loader and runs static initializers; newInstance
        // needs an accessible no-argument constructor.
        try {

            // Dynamically instantiate the adapter that we want to use.
            _azAdapter = (IS2AzAdapter)Class.forName(className,
                                                     true,
                                                     this.getClass().getClassLoader()).newInstance();

            // Initialize the adapter
            _azAdapter.initialize(prop);
        } catch (ClassNotFoundException cnfex) {
            Log4JUtils.fatal(LOG, MSG_NO_AUTHZ_ADAPTER_CLASS_FOUND, new Object[]{className},
                             cnfex);
            throw new InitializationException(this, MSG_NO_AUTHZ_ADAPTER_CLASS_FOUND,
                    new Object[]{className}, cnfex);
        } catch (NoClassDefFoundError ncdfex) {
            // NoClassDefFoundError is caught separately because it is an Error, not an Exception,
            // and would otherwise pass the last catch.
            Log4JUtils.fatal(LOG, MSG_NOT_LOAD_AUTHZ_ADAPTER_CLASS, new Object[]{className},
                             ncdfex);
            throw new InitializationException(this, MSG_NOT_LOAD_AUTHZ_ADAPTER_CLASS,
                    new Object[]{className}, ncdfex);
        } catch (Exception ex) {
            // Any other failure, such as a failed cast or an exception from the adapter's
            // initialize, is wrapped with its message; if initialize threw, _azAdapter already
            // holds the new object.
            Log4JUtils.error(LOG, MSG_LOAD_AUTHZ_ADAPTER_FAILED, new Object[]{ex.getMessage()},
                             ex);
            throw new InitializationException(this, MSG_LOAD_AUTHZ_ADAPTER_FAILED,
                    new Object[]{ex.getMessage()}, ex);
        }
        String defaultAppID = p_azProps.getProperty(AUTHZ_DEFAULT_APP_ID);
        // A blank or missing default ID leaves _defaultAppID as it was, null on a fresh instance,
        // so the two-argument check then throws IllegalStateException.
        if (defaultAppID != null && defaultAppID.trim().length() > 0)
            _defaultAppID = defaultAppID.trim();
    }

    /**
     * Asks the adapter whether the principal, acting in the given application roles, may perform
     * the action in the application. Adapter failures are logged at info level and rethrown with
     * the user ID and action name as message arguments.
     */
    public boolean
    isAllowedToDoAs(AuthenticatedPrincipal p_terms,
                    String[] p_appRoles,
                    Action p_action,
                    String p_appID)
    throws AuthorizationServiceException
    {
        boolean allowed = false;
        if (_azAdapter == null) {
            throw new AuthorizationServiceException(this, MSG_NOT_INIT);
        }
        try {
            allowed = _azAdapter.isAllowedToDoAs(p_terms,
                                                 p_appRoles,
                                                 p_action,
                                                 p_appID);
        } catch (IS2AzAdapterException ex) {
            Log4JUtils.info(LOG, MSG_IS_ALLOWED_FAILED, new Object[0], ex);

            Object[] args = new Object[]{
                p_terms.getUserID(), p_action.getActionName()
            };
            throw new AuthorizationServiceException(this, MSG_IS_ALLOWED_FAILED,
                                                    args, ex);
        }
        return allowed;
    }

    /**
     * Same check as the role-based overload, with null passed as the roles.
     */
    public boolean
    isAllowedToDoAs(AuthenticatedPrincipal p_terms,
                    Action p_action,
                    String p_appID)
    throws AuthorizationServiceException
    {
        boolean allowed = false;
        if (_azAdapter == null) {
            throw new AuthorizationServiceException(this, MSG_NOT_INIT);
        }
        try {
            allowed = _azAdapter.isAllowedToDoAs(p_terms,
                                                 null,
                                                 p_action,
                                                 p_appID);
        } catch (IS2AzAdapterException ex) {
            Log4JUtils.info(LOG, MSG_IS_ALLOWED_FAILED, new Object[0], ex);

            Object[] args = new Object[]{
                p_terms.getUserID(), p_action.getActionName()
            };
            throw new AuthorizationServiceException(this, MSG_IS_ALLOWED_FAILED,
                                                    args, ex);
        }
        return allowed;
    }

    /**
     * Uses the default application ID read in init; without one this throws IllegalStateException
     * instead of an AuthorizationServiceException.
     */
    public boolean
    isAllowedToDoAs(AuthenticatedPrincipal p_terms,
                    Action p_action)
    throws AuthorizationServiceException
    {
        if (_defaultAppID == null) {
            throw new IllegalStateException("No default application id was specified!");
        }
        return isAllowedToDoAs(p_terms, p_action, _defaultAppID);
    }

    /**
     * Clears the shared instance and default ID before closing the adapter; if the adapter's close
     * throws, _azAdapter is left set and the error is rethrown without its cause.
     */
    public void close()
    throws AuthorizationServiceException
    {
        _instance = null;
        _defaultAppID = null;
        try {
            _azAdapter.close();
            _azAdapter = null;
        } catch (IS2AzAdapterException ex) {
            Log4JUtils.info(LOG, MSG_CLOSE_AUTHZ_ADAPTER_FAILED);
            throw new AuthorizationServiceException(this, MSG_CLOSE_AUTHZ_ADAPTER_FAILED);
        }
    }
}
