/*
 * Process-wide authorization service that loads an authorization adapter from configuration and
 * forwards permission checks to it. init must run first. It reads the adapter name and resolves
 * that adapter's class name and parameter properties from the same Properties. It then
 * instantiates and initializes the class reflectively, and optionally records a default
 * application ID. The isAllowedToDoAs overloads and get_acl_policy_data all go through that single
 * adapter and wrap its failures in AuthorizationServiceException. close releases the adapter and
 * drops the shared instance, so a later instance() call creates a new object.
 */
package com.gallerel.security.service;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.Application;
import com.gallerel.security.common.ApplicationImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthorizationService;
import com.gallerel.security.common.AuthorizationServiceException;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter;
import com.gallerel.security.is2AzAdapter.IS2AzAdapter2;
import com.gallerel.security.is2AzAdapter.IS2AzAdapterException;
import com.gallerel.security.util.LogUtils;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;

public class LocalAuthorizationService implements
    AuthorizationService
{

    /**
     * Protected so that callers go through instance(), while subclasses can still construct
     * directly.
     */
    protected LocalAuthorizationService()
    {
    }

    /**
     * Creates the shared instance on first call and returns the same object until close clears it.
     */
    public static LocalAuthorizationService instance()
    {
        if (_instance == null)
        {
            _instance = new LocalAuthorizationService();
        }
        return _instance;
    }

    public void init(Properties initProps, InputStream is2ConfigAsStream)
         throws InitializationException
    {
        // Null properties are an error, unlike a missing adapter name, which only skips
        // initialization.
        if (initProps == null)
            throw  new InitializationException(this, MSG_NO_INIT_PROPERTIES);
        
        String adapterName = initProps.getProperty(AUTHZ_ADAPTER_NAME);
        // A missing or blank adapter name is not an error; init returns, the adapter stays null,
        // and every later check throws an AuthorizationServiceException.
        if((adapterName == null) ||
            (adapterName.trim().length() == 0))
        {
            LOG.debug("No authorization Adapter was specified.  Not initializing authorization service!");
            return;            
        }
        else
            adapterName = adapterName.trim();

        // For example, adapter "x" is read from "com.gallerel.isp.authz.adapter.x.class".
        String class_key = AUTHZ_ADAPTER + "." + adapterName + ".class";
        String className = initProps.getProperty(class_key);
        
        // A named adapter without a class entry is an error, and the message argument is the key
        // that was looked up.
        if (className == null)
            throw  new InitializationException(this, MSG_NULL_AUTHZ_ADAPTER_CLASS, new
                Object[]{ (Object) class_key});
        // Only this adapter's parameters are passed on: for adapter x, the key AUTHZ_ADAPTER +
        // ".x.param.url" reaches the adapter as url.
        Properties props = new Properties();
        IS2Configuration conf = new IS2Configuration(initProps);        
        props = conf.getAdapterProperties(AUTHZ_ADAPTER, adapterName);

        try
        {
            // Loads the class with this class's own class loader and runs its static initializers;
            // newInstance needs an accessible no-argument constructor.
            Class adapter = Class.forName(className,
                true,
                getClass().getClassLoader());
            _azAdapter = (IS2AzAdapter) adapter.newInstance();
            // initialize receives only the stripped parameter properties, not the full
            // configuration.
            _azAdapter.initialize(props);
        }
        catch (ClassNotFoundException e)
        {
            // className does not match a loaded or fully qualified class
            LogUtils.fatal(LOG, MSG_NO_AUTHZ_ADAPTER_CLASS_FOUND, new
                Object[]{ (Object) className}, e);
            throw    new InitializationException(this,
                MSG_NO_AUTHZ_ADAPTER_CLASS_FOUND,
                new Object[]{ (Object) className},
                e);
        }
        catch (NoClassDefFoundError e)
        {
            // cannot access the class's definition
            LogUtils.fatal(LOG, MSG_NOT_LOAD_AUTHZ_ADAPTER_CLASS, new
                Object[]{ (Object) className}, e);
            throw  new InitializationException(this,
                MSG_NOT_LOAD_AUTHZ_ADAPTER_CLASS,
                new Object[]{ (Object) className},
                e);
        }
        catch (Exception e)
        {
            // other Exceptions may be thrown when instantiating new adapter.
            LogUtils.error(LOG, MSG_LOAD_AUTHZ_ADAPTER_FAILED, new
                Object[]{ (Object) e.getMessage()}, e);
            // This catch also covers failures from instantiation, from the cast to IS2AzAdapter
            // and from the adapter's own initialize, and all of them make init throw.
            throw  new InitializationException(this,
                MSG_LOAD_AUTHZ_ADAPTER_FAILED,
                new Object[]{ (Object) e.getMessage()},
                e);
        }
        // A blank or absent default application ID leaves the previous value in place; only the
        // overload that takes a caller and an action needs it.
        String app_str = initProps.getProperty(AUTHZ_DEFAULT_APP_ID);
        if(
            (app_str != null) &&
             (app_str.trim().length() > 0) )
               _defaultAppID = app_str.trim();        
    }

    public boolean isAllowedToDoAs(AuthenticatedPrincipal caller,
        String[] requested_roles,
        Action action,
        Application application)
        throws AuthorizationServiceException
    {
        boolean isAllowed = false;
        // Checks refuse to run without an adapter, which covers both a skipped init and a closed
        // service.
        if (_azAdapter == null)
            throw new AuthorizationServiceException(this, MSG_NOT_INIT);
        try
        {
            // The adapter's answer is returned as is, with false meaning denied; only adapter
            // exceptions become AuthorizationServiceException.
            isAllowed =
                (_azAdapter.isAllowedToDoAs(caller, requested_roles,
                    action, application));
        }
        catch (IS2AzAdapterException e)
        {
            // Logged at info level; the wrapped exception carries the caller's user ID and the
            // action name as message arguments.
            LogUtils.info(LOG, MSG_IS_ALLOWED_FAILED, new Object[]{}, e);
            throw  new AuthorizationServiceException(this,
                MSG_IS_ALLOWED_FAILED,
                new Object[]{ (Object) caller.getUserID(), (Object)
                    action.getActionName()},
                e);
        }
        return isAllowed;
    }

    public boolean isAllowedToDoAs(AuthenticatedPrincipal caller,
                                Action action,
                                Application app)
            throws AuthorizationServiceException
    {
        boolean isAllowed = false;
        if (_azAdapter == null)
            throw new AuthorizationServiceException(this, MSG_NOT_INIT);
        try {
            // Same as the role-based overload, with the requested roles passed as null.
            isAllowed = (_azAdapter.isAllowedToDoAs(caller, null, action, app));
        } catch (IS2AzAdapterException e) {
            LogUtils.info(LOG,
                          MSG_IS_ALLOWED_FAILED,
                          new Object[] {},
                          e);
            throw new AuthorizationServiceException(this,
                    MSG_IS_ALLOWED_FAILED,
                    new Object[] { caller.getUserID(), action.getActionName() },
                    e);
        }
        return isAllowed;
    }

    public boolean isAllowedToDoAs(AuthenticatedPrincipal caller,
                                     Action action)
            throws AuthorizationServiceException
    {
        // Without a default application ID from init, this overload fails with an unchecked
        // IllegalStateException rather than an AuthorizationServiceException.
        if (_defaultAppID == null)
            throw new IllegalStateException("No default application id was specified!");
        // Builds the application from the default ID on each call, then delegates to the
        // three-argument overload.
        Application app = new ApplicationImpl(_defaultAppID);
        return isAllowedToDoAs(caller, action, app);
    }
    

    public void close() throws AuthorizationServiceException
    {
        // The shared instance and default ID are cleared before the adapter is closed, so they
        // stay cleared even if closing throws; the adapter field is set to null only after a
        // successful close.
        _instance = null;
        _defaultAppID = null;
        try
        {
            _azAdapter.close();
            _azAdapter = null;
        }
        catch (IS2AzAdapterException e)
        {
            LogUtils.info(LOG, MSG_CLOSE_AUTHZ_ADAPTER_FAILED);
            throw  new AuthorizationServiceException(this,
                MSG_CLOSE_AUTHZ_ADAPTER_FAILED);
        }
    }

    public boolean get_acl_policy_data(String application_id,
                                       String resource,
                                       String operation,
                                       String attribute_name,
                                       StringBuffer value,
                                       StringBuffer backend_specific_data)

            throws AuthorizationServiceException
    {
        boolean retval = false;

        try {
            // This query needs an adapter that implements IS2AzAdapter2, and the two StringBuffer
            // arguments are passed straight to it. Any exception from the cast or the call is
            // logged and rethrown wrapped.
            IS2AzAdapter2 adapter = (IS2AzAdapter2) _azAdapter;
            retval = adapter.get_acl_policy_data(application_id, resource,
                                                 operation, attribute_name, value,
                                                 backend_specific_data );
        }
        catch (Exception e) {
            LogUtils.error(LOG, e.getMessage(), e);
            throw new AuthorizationServiceException(this, MSG_GET_ACL_POLICY_DATA_FAILED, e);
        }

        return retval;
    }

    /**
     * Configuration key naming the adapter to load; its trimmed value also forms the class and
     * parameter keys under AUTHZ_ADAPTER.
     */
    public static final String AUTHZ_ADAPTER_NAME = "com.gallerel.isp.authz.adapters";
    /**
     * Optional key for the application ID used when a check names no application.
     */
    public static final String AUTHZ_DEFAULT_APP_ID = "com.gallerel.isp.authz.def.appid";
    private static Category LOG = Category.getInstance(LocalAuthorizationService.class.getName());
    /**
     * The single adapter behind every check: null until init loads one, and null again after
     * close.
     */
    private IS2AzAdapter _azAdapter = null;
    private String _defaultAppID = null;

   public static final String AUTHZ_ADAPTER = "com.gallerel.isp.authz.adapter";
    /**
     * Message keys used in log entries and exception messages.
     */
    public static final String MSG_NO_INIT_PROPERTIES = "noInitProperties";
    public static final String MSG_NOT_INIT = "notInitialized";
    public static final String MSG_NULL_AUTHZ_ADAPTER_NAME =
        "nullAdapterName";
    public static final String MSG_NULL_AUTHZ_ADAPTER_CLASS =
        "nullAdapterClass";
    public static final String MSG_NO_AUTHZ_ADAPTER_CLASS_FOUND =
        "noAdapterClassFound";
    public static final String MSG_NOT_LOAD_AUTHZ_ADAPTER_CLASS =
        "notLoadAdapterClass";
    public static final String MSG_LOAD_AUTHZ_ADAPTER_FAILED =
        "loadAdapterFailed";
    public static final String MSG_CLOSE_AUTHZ_ADAPTER_FAILED =
        "closeAdapterFailed";
    public static final String MSG_IS_ALLOWED_FAILED = "isAllowedFailed";
    public static final String MSG_GET_ACL_POLICY_DATA_FAILED =
                                    "get_acl_policy_dataFailed";
    /**
     * Shared instance returned by instance(); close resets it to null.
     */
    private static LocalAuthorizationService _instance = null;
}
