/*
 * Hands out one PasswordManager held in a static field and shared by all callers. The factory
 * singleton is created on first use and installs a DefaultPasswordManager. create with a class
 * name replaces that manager with an instance built by reflection, and getManager returns
 * whichever manager is current. Because the field is static, a replacement made through create is
 * seen by every later getManager call.
 */
package com.gallerel.security.common;

import com.gallerel.security.password.DefaultPasswordManager;
import com.gallerel.security.util.LogUtils;

import org.apache.log4j.Category;

public class PasswordManagerFactory {
    private static PasswordManagerFactory _instance = null;
    private static PasswordManager _manager = null;
    private static Category LOG = Category.getInstance(com.gallerel.security.common.PasswordManagerFactory.class.getName());    

    /**
     * Every construction, including one made by a subclass, resets the shared manager to the
     * default.
     */
    protected PasswordManagerFactory() {
        _manager = new DefaultPasswordManager();
    }

    public static PasswordManagerFactory getInstance() {
	if (_instance==null)
	    _instance = new PasswordManagerFactory();
        return _instance;
    }

    /**
     * A null name keeps and returns the current manager. A name that cannot be loaded or
     * instantiated also returns the current one, because createManager keeps it on failure.
     */
    public PasswordManager create(String className) {
        if (className==null)
            return _manager;

        _manager = createManager(className);

        return _manager;
    }

    /**
     * The debug line makes it visible in logs when no custom manager has been installed.
     */
    public PasswordManager getManager() {
        if (_manager instanceof DefaultPasswordManager){
            LogUtils.debug(LOG, "Default password manager is used.");
        }
        return _manager;
    }

    private PasswordManager createManager(String className) {

        PasswordManager manager = null;
        try {
            // The class is loaded through this factory's class loader and initialized. newInstance
            // then needs an accessible no-argument constructor.
            Class cmd = Class.forName(className, true, this.getClass().getClassLoader());
            if (cmd == null) {
                cmd = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            }
            _manager = (PasswordManager)( cmd.newInstance() );
            LogUtils.debug(LOG, "Created PasswordManager: " + className);
        } catch (ClassNotFoundException exc) {
            // These failures are logged at error level only when debug logging is on; otherwise
            // they pass silently and the previous manager stays in place.
            if (LOG.isDebugEnabled()) {
            LogUtils.error(LOG, exc.getMessage(), exc);
        }
        } catch (InstantiationException exc) {
            if (LOG.isDebugEnabled()) {
            LogUtils.error(LOG, exc.getMessage(), exc);
        }
        } catch (IllegalAccessException exc) {
            if (LOG.isDebugEnabled()) {
            LogUtils.error(LOG, exc.getMessage(), exc);
        }
        }

        return _manager;
    }   
}
