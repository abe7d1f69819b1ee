/*
 * Public entry point for obtaining managed class loaders by environment or package name.
 * Single-name methods return the loader of the cached bytes provider for that name; delegation
 * methods fetch a main provider plus one provider per delegate name, in the given order, and
 * combine them in a BytesProviderDelegationClassLoader. Overloads taking ExtraJarDependencies wrap
 * them in a new Configuration, and the two-name delegation overload uses the global Configuration.
 * Only the two low-level factory methods wrap their loader in a ReloadingWrapperClassLoader when
 * configured to.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

public class ClassLoaderFactory {

    public static ManagedClassLoader obtainClassLoader(String name) throws ProductException {
        return BytesProviderFactory.obtainCachedBytesProvider(name).getClassLoader();
    }

    public static ManagedClassLoader obtainClassLoader(String name, Configuration compatibilityLevel)
        throws ProductException {
        return BytesProviderFactory.obtainCachedBytesProvider(name, compatibilityLevel).getClassLoader();
    }


    public static ManagedClassLoader obtainClassLoader(String pkgName, ExtraJarDependencies extraJDs)
        throws ProductException {
        return obtainClassLoader(pkgName, new Configuration(extraJDs));
    }

    public static ManagedClassLoader obtainDelegationClassLoader(String mainName,
                                                                 String[] delegateNames)
        throws ProductException {
        return obtainDelegationClassLoader(mainName, delegateNames, Configuration.getGlobal());
    }

    public static ManagedClassLoader obtainDelegationClassLoader(String mainName,
                                                                 String[] delegateNames,
                                                                 Configuration compatibilityLevel)
        throws ProductException {
        // mainProv fills both of the first two constructor arguments.
        AbstractBytesProvider mainProv = BytesProviderFactory.obtainCachedBytesProvider(mainName,
                                                                                        compatibilityLevel);

        AbstractBytesProvider[] delProv = new AbstractBytesProvider[delegateNames.length];

        for (int i = 0; i < delegateNames.length; i++) {
            delProv[i] = BytesProviderFactory.obtainCachedBytesProvider(delegateNames[i], compatibilityLevel);
        }
        return new BytesProviderDelegationClassLoader(mainProv, mainProv, delProv);
    }

    public static ManagedClassLoader obtainDelegationClassLoader(String pkgName,
                                                                 String[] delegationNames,
                                                                 ExtraJarDependencies extraJDs)
        throws ProductException {
        return obtainDelegationClassLoader(pkgName, delegationNames, new Configuration(extraJDs));
    }

    public static ManagedClassLoader obtainDelegationClassLoader(ManagedClassLoader mainCL,
                                                                 String[] delegateNames)
        throws ProductException {
        // Delegates are fetched through the one-argument obtainCachedBytesProvider with no
        // Configuration, and the result is not passed through the reloading check.
        AbstractBytesProvider[] delProv = new AbstractBytesProvider[delegateNames.length];
        for (int i = 0; i < delegateNames.length; i++) {
            delProv[i] = BytesProviderFactory.obtainCachedBytesProvider(delegateNames[i]);
        }
        return new BytesProviderDelegationClassLoader(mainCL, delProv);
    }

    public static ManagedClassLoader obtainBytesProviderDelegationClassLoader(BytesProvider deprecatedBP,
                                                                              AbstractBytesProvider mainBP,
                                                                              AbstractBytesProvider[] additionalBPs,
                                                                              ClassLoader parent) {

        return getReloadingWrapperClassLoaderIfConfigured(new BytesProviderDelegationClassLoader(
                                                                                 deprecatedBP, mainBP,
                                                                                 additionalBPs, parent));

    }

    public static ManagedClassLoader obtainBytesProviderPreferenceDelegationClassLoader(BytesProvider deprecatedBP,
                                                                                        AbstractBytesProvider mainBP,
                                                                                        ClassLoader[] additionalCL,
                                                                                        AbstractBytesProvider[] additionalBPs,
                                                                                        ClassLoader parent) {

        return getReloadingWrapperClassLoaderIfConfigured(new BytesProviderPreferenceDelegationClassLoader(
                                                                                 deprecatedBP, mainBP,
                                                                                 additionalCL, additionalBPs,
                                                                                 parent));

    }

    // internal use
    static ManagedClassLoader getReloadingWrapperClassLoaderIfConfigured(ManagedClassLoader mcl) {

        // The setting is read from the configuration in the key of the loader's own bytes
        // provider, reached through its bp field; when reloading is off the loader is returned
        // unchanged.
        if (mcl.bp.getBytesProviderKey().getConfiguration().isReloading()) {
            return new ReloadingWrapperClassLoader(mcl);
        } else {
            return mcl;
        }

    }

}
