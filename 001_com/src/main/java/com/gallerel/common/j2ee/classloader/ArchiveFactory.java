package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.provider.iPASApplicationBytesProvider;
import com.gallerel.common.j2ee.classloader.provider.iPASModuleBytesProvider;

import java.util.Map;

public class ArchiveFactory {
    /**
     * get an archive type (application or module) from a url
     */
    public static Archive getArchive(final String uri, final String archiveLocation,
											final String[] extraDependencies, final ClassLoaderConfiguration cf)
			throws ProductException {
        // The configuration is placed in a thread-local because the Application and Module
        // constructors read it from there rather than taking a parameter.
        Archive archive;

        try {
			ClassLoaderConfiguration.setConfigurationInThreadLocal(cf);

			archive = null;

			if (iPASApplicationBytesProvider.isApplicationURL(uri)) {
                archive = new Application(uri, archiveLocation, extraDependencies);
            } else if (iPASModuleBytesProvider.isModuleURL(uri)) {
                archive = new Module(uri, archiveLocation, extraDependencies);
            } else {
                // try as an application first, then as a module
                try {
                    archive = new Application(uri, archiveLocation, extraDependencies);
                } catch (ProductException aex) {
                    try {
                        archive = new Module(uri, archiveLocation, extraDependencies);
                    } catch (ProductException mex) {
                        throw new ProductException(mex.getMessageDef(), mex
                                .getArguments(), aex);
                    }
                }
            }

			// force parsing of dd - helps identify errors
			archive.initDD();
		} finally {
			// Always cleared, even on failure, so the configuration does not leak into later work
			// on this thread.
			ClassLoaderConfiguration.clearConfigurationFromThreadLocal();
		}

        return archive;
    }

    /**
     * get an archive type (application or module) from a url
     */
    public static Archive getArchive(String uri) throws ProductException {
		// Uses whatever configuration is already in this thread's local; the call then clears it.
		return getArchive(uri, null, null);
    }

    /**
     * get an archive type (application or module) from a url
     */
    public static Archive getArchive(String uri, ClassLoaderConfiguration cf) throws ProductException {
		return getArchive(uri, null, null, cf);
    }
    /**
     * get an archive type (application or module) from a url
     */
    public static Archive getArchive(String uri, String archiveLocation, String[] extraDependencies) throws ProductException {
		return getArchive(uri, archiveLocation, extraDependencies, ClassLoaderConfiguration.getConfigurationFromThreadLocal());
    }

    /**
     * get an archive type (application or module) from a url
     */
    public static Archive getArchive(String uri, String archiveLocation, String[] extraDependencies, Map rarJndiNames, RARReferences reference) throws ProductException {
	// The RAR settings are written into the current thread-local configuration, or into a local
	// copy when that is the shared global one, which is then reused and cleared by the call below.
	ClassLoaderConfiguration config = ClassLoaderConfiguration.getConfigurationFromThreadLocal();
	if (config == ClassLoaderConfiguration.getGlobal())
		config = ClassLoaderConfiguration.getNewLocal(config);
	config.setRarJNDINames(rarJndiNames);
	config.setRarReferences(reference);
	return getArchive(uri, archiveLocation, extraDependencies, config);
    }

	/**
	 * get a module from an application url
	 */
	public static Module getModule(final String uri, final String archiveLocation,
										final String classLoaderType, final String[] extraDependencies, final ClassLoaderConfiguration cf)
			throws ProductException {
		try {
			ClassLoaderConfiguration.setConfigurationInThreadLocal(cf);
			// The module is looked up by the same URI used as the module to initialise; null comes
			// back if it is not among the created modules.
			return (new Application(uri, archiveLocation, classLoaderType, extraDependencies))
					.getModule(uri);
		} finally {
			ClassLoaderConfiguration.clearConfigurationFromThreadLocal();
		}
	}

	/**
	 * get a module from a url
	 */
	public static Module getModule(String uri) throws ProductException {
		return getModule(uri, null, null);
	}

	/**
	 * get a module from a url
	 */
	public static Module getModule(String uri, String archiveLocation, String[] extraDependencies)
			throws ProductException {
		// Throws ClassCastException if the URI resolves to an application.
		return (Module) getArchive(uri, archiveLocation, extraDependencies);
	}

	/**
	 * get a module from an application url
	 */
	public static Module getModule(final String uri, final String archiveLocation,
									   final String classLoaderType, final String[] extraDependencies)
			throws ProductException {
		return getModule(uri, archiveLocation, classLoaderType, extraDependencies, ClassLoaderConfiguration.getConfigurationFromThreadLocal());
	}

    /**
     * get an application from a url
     */
    public static Application getApplication(String uri, String archiveLocation, String[] extraDependencies)
            throws ProductException {
        // Throws ClassCastException if the URI resolves to a module.
        return (Application) getArchive(uri, archiveLocation, extraDependencies);
    }

    /**
     * get an application from a url
     */
    public static Application getApplication(String uri) throws ProductException {
        return getApplication(uri, null, null);
    }

}
// vim: sw=4:et
