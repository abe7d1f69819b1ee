package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.common.log.NullMessageLog;
import com.gallerel.common.misc.InputStreamHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

/**
 * A source of non-null singleton instances of <code>BytesProvider</code>
 * implementations. Useful in avoiding the creation of multiple
 * <code>BytesProvider</code> objects when discrete and independent
 * clients call this class.
 * <p>
 * Methods of the style <code>obtain<var>XXX</var>BytesProvider</code>
 * retrieve any existing <code>BytesProvider</code> for the given "main"
 * attribute, or create a new one of the corresponding type based on
 * the given "main" or other attributes.
 *
 *
 * @see AbstractBytesProvider
 */
public class BytesProviderFactory {

	/**
	 * Buffer size for reading input from JAR InputStreams.
	 */
	public static final int JAR_BUFFER_SIZE = 32 * 1024;
	/**
	 * Buffer size used in general (almost) everywhere else but
	 * for JAR streams.
	 */
	public static final int SMALL_BUFFER_SIZE =  8 * 1024;

    /**Lowest memory cache size, in bytes, to use in
	 * memory-caching of class bytes.
     */
	protected static long memCacheLowWatermark   = 128*1024;
	/**
	 * Threshold size, in bytes, of the memory cache size used to
	 * cache class bytes.
	 */
	protected static long memCacheHighWatermark  = 256*1024;

    /**
     * Package-visible and null until setTempDir or getTempDir assigns it.
     */
    static String tempDir;
	private static File tempDirFile;

	/**
	 * Starts as a no-op log, so getLog never returns null unless setLog is given null.
	 */
	private static MessageLog log = new NullMessageLog();

	// Configuration in effect for the current thread while a provider is obtained
	private static ThreadLocal configurationThreadLocal = new ThreadLocal();

	public static long getMemCacheLowWatermark() {
		return memCacheLowWatermark;
	}

	/**
	 * No check is made against the high watermark; the two values are set independently.
	 */
	public static void setMemCacheLowWatermark(long watermark) {
		memCacheLowWatermark = watermark;
	}

	public static long getMemCacheHighWatermark() {
		return memCacheHighWatermark;
	}

	public static void setMemCacheHighWatermark(long watermark) {
		memCacheHighWatermark = watermark;
	}

    /**
     * Gets the MessageLog currently set, if any.
     *
     * @return the MessageLog being currently used, or an "empty"
     * MessageLog such that no logging takes place
     */
    public static MessageLog getLog() {
        return log;
    }

    /**
     * Sets a MessageLog whereto the messages will be logged.
     *
     * @param log A MessageLog implementation.
     */
    public static void setLog(MessageLog log) {
        BytesProviderFactory.log = log;
    }

	/**
	 * Package name of URLStreamHandler implementation for handling
	 * <code>jarx:</code> scheme.
	 */
	public static final String JARX_PROTOCOL_PKG = "com.gallerel.common.urlprotocol";

    static {
    	// Register JARX_PROTOCOL_PKG into the java.protocol.handler.pkgs property
       	String handlers, handlerToSet;

    	// This block runs once, when the class loads, so that URLs with the jarx: scheme can be
    	// resolved later, including the jarx:clearfromcache: URL opened below. An existing handler
    	// list is kept and the package is appended with '|' only if its name is not already in the
    	// list.
    	handlers = System.getProperty("java.protocol.handler.pkgs");
        if (handlers != null) {
        	if (handlers.indexOf(JARX_PROTOCOL_PKG) == -1) {
        		handlerToSet = handlers + "|" + JARX_PROTOCOL_PKG;
        	}
        	else {
        		handlerToSet = handlers;
        	}
        }
        else {
    	    handlerToSet = JARX_PROTOCOL_PKG;
        }
        // The property is set even when the value did not change. Without the handler package, new
        // URL("jarx:...") throws MalformedURLException.
        System.setProperty("java.protocol.handler.pkgs", handlerToSet);
    }

	/**
	 * Returns an <em>existing</em> (cached) <code>BytesProvider</code> based on
	 * values corresponding to the specified URL, or creates a new
	 * <code>BytesProvider</code> based on values corresponding to the
	 * specified URL.
	 *
	 * @param url the url to retrieve the resource from with the resource or collection of resources as the main resource for this BytesProvider
	 * @return a non-null singleton instance of a <code>BytesProvider</code>
	 * implementation as indicated by the parameters.
	 */
	public static AbstractBytesProvider obtainCachedBytesProvider(String url)
	        throws ProductException {
	    return obtainCachedBytesProvider(url,
	        //initialise using the global settings
	        Configuration.getGlobal());
	}


	/**
	 * Returns an <em>existing</em> (cached) <code>BytesProvider</code> based on
	 * values corresponding to the specified URL, or creates a new
	 * <code>BytesProvider</code> based on values corresponding to the
	 * specified URL.
	 *
	 * @param url a URL to a JAR file for this BytesProvider
	 * @param configuration flexible dependency and configuration container
	 * @return a non-null <code>BytesProvider</code> instance as requested.
	 */
	public static AbstractBytesProvider obtainCachedBytesProvider(String url,
	        ExtraJarDependencies configuration) throws ProductException {
        return obtainCachedBytesProvider(url, new Configuration(configuration));
	}


	/**
	 * Returns an <em>existing</em> (cached) <code>BytesProvider</code> based on
	 * values corresponding to the specified URL, or creates a new
	 * <code>BytesProvider</code> based on values corresponding to the
	 * specified URL.
	 *
	 * @param url a URL to the main resource for this BytesProvider
	 * @param configuration flexible dependency and configuration container
	 * @return a non-null <code>BytesProvider</code> instance as requested.
	 */
	public static AbstractBytesProvider obtainCachedBytesProvider(String url,
		Configuration configuration) throws ProductException {
	    getLog().log(ClassLoadingMessages.OBTAINING_BP,
		    (short) 1, new Object[] {"Cached", url});
        getLog().log(ClassLoadingMessages.FRAMEWORKJAR_DEPS,
            (short) 1, configuration);

		AbstractBytesProvider result;
		configuration.activate();
		// Only the outermost call on a thread installs its configuration. Nested calls, such as
		// resolving implied dependencies further down, return false here and keep the outer
		// configuration.
		boolean isAdmChange =
		    administerConfigurationInThreadLocal(configuration);
		// From here on, the configuration already held by the thread replaces the argument, so the
		// argument only counts when no outer call is in progress.
		if (!isAdmChange) {
			// an existing thread-local configuration takes precedence
			configuration =
			    obtainConfigurationFromThreadLocal();
		}

		try {
			// Any URL ending in '/' denotes a directory
			if (url.endsWith("/")) {
				// A jar URL ending in '/' denotes a directory
				// *within* a JAR file (nested resource)
				if (url.startsWith("jar")) {
				    getLog().log(ClassLoadingMessages.PROCESSING_DIR_URL_IN_JAR,
				        (short) 1);
					//nested case
					String nestedPath =
					    BytesProviderUtil.isolatePathFromJarURL(url);
					// Cuts the nested path and the two characters before it (the "!/" separator)
					// from the URL. The outer JAR URL that remains is then passed through
					// adjustJarLevel before the JAR provider is obtained.
					result = obtainSubDirBytesProvider(
					        obtainCachedJarBytesProvider(
							adjustJarLevel(url.substring(
				                    0,
		                            url.length() - nestedPath.length() - 2))),
				            nestedPath);
				}
				else {
					getLog().log(ClassLoadingMessages.PROCESSING_DIR_URL,
				        (short) 1);
				    result = obtainNonCachedBytesProvider(url, configuration);
				}
			}
			else {
				// If it ends in any other character, i.e. in this case
				// NOT '/', then treat the URL as a JAR resource
				getLog().log(ClassLoadingMessages.PROCESSING_JAR_URL,
			        (short) 1);
				result = obtainCachedJarBytesProvider(url);
			}

		    getLog().log(ClassLoadingMessages.OBTAINED_BP_SUCCESSFULLY,
			    (short) 1, new Object[] {"Cached", url});
			return result;
		} catch (ProductException e) {
			getLog().logException(e);
			throw e;
		} finally {
			// Clears the thread-local only if this call set it, so an outer caller keeps its
			// configuration through nested calls.
			unAdministerConfigurationInThreadLocal(isAdmChange);
		}
	}

	/**
	 * Creates a new (non-cached) <code>BytesProvider</code> based on
	 * values corresponding to the specified URL.
	 *
	 * @param url a URL to a JAR file for this BytesProvider
	 * @return a non-null instance of a <code>BytesProvider</code>
	 * implementation as indicated by the parameters.
	 */
	public static AbstractBytesProvider obtainNonCachedBytesProvider(String url)
	        throws ProductException {
	    return obtainNonCachedBytesProvider(
	        url, Configuration.getGlobal());
    }


	/**
	 * Creates a new (non-cached) <code>BytesProvider</code> based on
	 * values corresponding to the specified URL.
	 *
	 * @param url a URL to a JAR file for this BytesProvider
	 * @param config flexible dependency and configuration container
	 * @return a non-null instance of a <code>BytesProvider</code>
	 * implementation as indicated by the parameters.
	 */
	public static AbstractBytesProvider obtainNonCachedBytesProvider(String url,
	        Configuration config) throws ProductException {
	    getLog().log(ClassLoadingMessages.OBTAINING_BP,
		    (short) 1, new Object[] {"Non-Cached", url});
		config.activate();
		URLKey key = new URLKey(url, config);

		AbstractBytesProvider result;
		// The URLKey is built for every non-cached provider, but no store lookup is made, so each
		// call returns a new instance.
		if (url.startsWith("jar") && url.endsWith("/")) {
		    getLog().log(ClassLoadingMessages.PROCESSING_DIR_URL_IN_JAR,
			    (short) 1);
			//nested case
			String nestedPath =
			    BytesProviderUtil.isolatePathFromJarURL(url);
			// Same split as in obtainCachedBytesProvider, except that the outer JAR provider here
			// is a new URLBytesProvider rather than a cached one.
			result = obtainSubDirBytesProvider(
					new URLBytesProvider(
					    adjustJarLevel(url.substring(
	                            0,
	                            url.length() - nestedPath.length() - 2)),
				            key),
			        nestedPath);
		}
		else {
			result = new URLBytesProvider(url, key);
		}

		return result;
    }



	/**
	 * Returns an <em>existing</em> (cached) <code>BytesProvider</code> for
	 * the given subdirectory of a collection, or creates a new one.
	 *
	 * @param collectionSource an existing BytesProvider to a JAR file,
	 * i.e. the parent module for this BytesProvider
	 * @param subpath a relative path to resources in the collection
	 * provided by <code>collectionSource</code>
	 *
	 */
	public static AbstractBytesProvider obtainSubDirBytesProvider(
			AbstractBytesProvider collectionSource, String subpath) {
	    getLog().log(ClassLoadingMessages.OBTAINING_BP,
		    (short) 1, new Object[] {"SubDirectory",
		            collectionSource + "(" + subpath + ")"});
		// Subdirectory providers are cached per (source provider, subpath) key, so repeated calls
		// for the same pair return the same instance.
		SubdirKey key =
		    new SubdirKey(collectionSource, subpath);
		AbstractBytesProvider result =
		    BytesProviderStore.getBytesProvider(key);
		if (result == null) {
			result = new SubdirectoryWrapperBytesProvider(
			    collectionSource, subpath, key);
		    BytesProviderStore.putBytesProvider(key, result);
		}
		return result;
	}



	/**
	 * Returns an existing (cached) grouped BytesProvider for the
	 * AbstractBytesProviders of the given BytesProviders, or creates a new one.
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(
	        BytesProvider[] bytesProviders) {
	    return obtainGroupedBytesProvider(
	        bytesProvidersToAbstractBytesProviders(bytesProviders));
	}

	/**
	 * Returns an existing (cached) grouped BytesProvider for the given
	 * AbstractBytesProviders, or creates a new one.
	 * Duplicates and providers internally contained in other given
	 * providers are removed before the group key is built.
	 *
	 * @param bytesProviders AbstractBytesProviders for grouping them together. Representing a full dependency tree
	 * @return result, given the specification, this could be an instance of this class or another class altogether
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(
            AbstractBytesProvider[] bytesProviders) {
	    getLog().log(ClassLoadingMessages.OBTAINING_BP,
		    (short) 1, new Object[] {"Grouped",
		            Arrays.asList(bytesProviders)});

		List uniqueProviders =
		    new ArrayList(Arrays.asList(bytesProviders));

		// Duplicates and contained providers are removed before the key is built, so groups that
		// differ only in such redundant members map to the same key.
		removeIndirectDuplicates(uniqueProviders);

		AbstractBytesProvider[] uniquifieds =
		    (AbstractBytesProvider[])uniqueProviders
		        .toArray(new AbstractBytesProvider[0]);

        GroupKey key = new GroupKey(uniquifieds);

		AbstractBytesProvider result = BytesProviderStore.getBytesProvider(key);

		if (result == null) {
			result = new GroupedWrapperBytesProvider(uniquifieds, key);
		    BytesProviderStore.putBytesProvider(key, result);
		}

		return result;
	}

	/**
     * Creates a new BytesProvider,
	 * based on the full sub-dependency tree of the given AbstractBytesProviders.
	 *
	 * @param bytesProviders AbstractBytesProviders for grouping them together. Representing a full dependency tree
	 * @return result, given the specification, this could be an instance of this class or another class altogether
	 */
	public static AbstractBytesProvider createGroupedBytesProvider(
            BytesProvider[] bytesProviders) {
	    return createGroupedBytesProvider(
		    bytesProvidersToAbstractBytesProviders(bytesProviders));
	}

	/**
	 * Creates a new BytesProvider,
	 * based on the full sub-dependency tree of the given AbstractBytesProviders.
	 * The result is not put in the store.
	 *
	 * @param bytesProviders AbstractBytesProviders for grouping them together. Representing a full dependency tree
	 * @return result, given the specification, this could be an instance of this class or another class altogether
	 */
	public static AbstractBytesProvider createGroupedBytesProvider(
	        AbstractBytesProvider[] bytesProviders) {
		// Unlike the obtain variants, this performs no duplicate removal and no store lookup, and
		// the result is never stored.
		AbstractBytesProvider[]	uniquifieds = bytesProviders;

        GroupKey key = new GroupKey(uniquifieds);

		AbstractBytesProvider result;
		result = new GroupedWrapperBytesProvider(uniquifieds, key);

		return result;
	}


	/**
	 * Returns an <em>existing</em> (cached) grouped <code>BytesProvider</code>
	 * for the given main provider and its dependencies, or creates a new one.
	 *
	 * @param collectionSource a BytesProvider depicting the "main"
	 * resource of this BytesProvider as a collection of resources
	 * @param dependencies an array of required dependencies for
	 * <code>collectionSource</code> (dependents/collection)
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(
		    BytesProvider collectionSource, BytesProvider[] dependencies) {
		return obtainGroupedBytesProvider(
		           collectionSource,
		           bytesProvidersToAbstractBytesProviders(dependencies));
	}

	/**
	 * Returns an <em>existing</em> (cached) grouped <code>BytesProvider</code>
	 * for the given main provider and its dependencies, or creates a new one.
	 *
	 * @param collectionSource a BytesProvider depicting the "main"
	 * resource of this BytesProvider as a collection of resources
	 * @param dependencies an array of required dependencies for
	 * <code>collectionSource</code> (dependents/collection)
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(
		    BytesProvider collectionSource,
		    AbstractBytesProvider[] dependencies) {
	    getLog().log(ClassLoadingMessages.OBTAINING_BP,
		    (short) 1, new Object[] {"Grouped",
	                    collectionSource + " (main) and "
	                    + Arrays.asList(dependencies)});
		// Only the dependencies are deduplicated; the main provider is passed to the key
		// separately and is not compared against them.
		List uniqueProviders = new ArrayList(Arrays.asList(dependencies));
		removeIndirectDuplicates(uniqueProviders);

		AbstractBytesProvider[] uniquifieds =
		    (AbstractBytesProvider[])uniqueProviders
		        .toArray(new AbstractBytesProvider[0]);

        GroupKey key = new GroupKey(collectionSource, uniquifieds);

		AbstractBytesProvider result = BytesProviderStore.getBytesProvider(key);

		if (result == null) {
			result = new GroupedWrapperBytesProvider(
					collectionSource, uniquifieds, key);
		    BytesProviderStore.putBytesProvider(key, result);
		}

		return result;
	}

	/**
	 * Obtains a cached (not-nested) JAR BytesProvider whose contents are
	 * read from the given stream.
	 *
	 * @param in the stream supplying the JAR bytes
	 * @param url the URL the JAR originates from
	 */
	public static AbstractBytesProvider obtainCachedJarBytesProvider(
	        InputStream in, String url) throws ProductException {
	    return obtainCachedJarBytesProvider(in, url,
	        Configuration.getGlobal()
        );
	}

	 /**
	 * Obtains a cached (not-nested) JAR BytesProvider whose contents are
	 * read from the given stream.
	 *
	 * @param in the stream supplying the JAR bytes
	 * @param url the URL the JAR originates from
	 * @param config flexible dependency and configuration container
	 */
	public static AbstractBytesProvider obtainCachedJarBytesProvider(
	        InputStream in, String url,
	        ExtraJarDependencies config) throws ProductException {
	    return obtainCachedJarBytesProvider(
	        in, url, new Configuration(config));
	}

	/**
	 * Obtains a cached (not-nested) JAR BytesProvider whose contents are
	 * read from the given stream.
	 *
	 * @param in the stream supplying the JAR bytes
	 * @param url the URL the JAR originates from
	 * @param config flexible dependency and configuration container
	 */
	public static AbstractBytesProvider obtainCachedJarBytesProvider(
	        InputStream in, String url,
	        Configuration config) throws ProductException {
	    getLog().log(ClassLoadingMessages.OBTAINING_BP,
		    (short) 1,
	        new Object[] {"CachedJar (directly through stream)", url});
	    getLog().log(ClassLoadingMessages.FRAMEWORKJAR_DEPS,
	        (short) 1, config);

		config.activate();
		boolean isAdmChange =
		    administerConfigurationInThreadLocal(config);
		try {
			return obtainCachedJarBytesProvider_CRC(
					BytesProviderUtil.getFileNameFromURL(url), in,
					url);
		} finally {
			unAdministerConfigurationInThreadLocal(isAdmChange);
		}
	}

	/**
	 * Obtains a cached (not-nested) JAR BytesProvider by opening
	 * a stream to the given URL.
	 *
	 * @param url the URL of the JAR
	 */
	private static AbstractBytesProvider obtainCachedJarBytesProvider(
            String url)
	        throws ProductException {
		InputStream in = null;

		String fileName = BytesProviderUtil.getFileNameFromURL(url);

		try {
			in = (new URL(url)).openStream();

			return obtainCachedJarBytesProvider_CRC(fileName, in, url);
		} catch (IOException e) {
 	        throw new ProductException(
 	            ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR, url, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					//ignore
				}
			}
		}
	}

	/**
	 * Copies the stream into a temporary file while computing its
	 * checksum, then obtains the BytesProvider for it.
	 *
	 * @param fileName the file name of the JAR
	 * @param in the stream supplying the JAR bytes
	 * @param url the URL the JAR originates from
	 */
	private static AbstractBytesProvider obtainCachedJarBytesProvider_CRC(
            String fileName, InputStream in, String url)
            throws ProductException {
		Checksum checksum = new Adler32();

		File tempStore = null;

		try {
			tempStore =
			    File.createTempFile(fileName, null, getTempDirFile());

			OutputStream checkedOut =
			    new CheckedOutputStream(
			        new BufferedOutputStream(
			                new FileOutputStream(tempStore),
			                JAR_BUFFER_SIZE),
                    checksum);

			// The stream is copied to a temporary file under getTempDirFile() while the Adler32
			// checksum is computed in the same pass.
			InputStreamHelper.drainInputStream(in, checkedOut);
			// Closing before reading tempStore.length() flushes the buffered bytes, so the length
			// and the checksum both cover the whole stream.
			checkedOut.close();

			//determine the real length after all bytes have been streamed
			return obtainCachedJarBytesProvider_getBP(
				fileName, tempStore.length(),
				checksum.getValue(), tempStore, url);


		} catch (IOException e) {
			throw new ProductException(
			    ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR2,
			        url, getTempDir(), e);
		} finally {
			//no longer needed
			if (tempStore != null && tempStore.exists()) {
				// The temporary copy is deleted as soon as the provider has been obtained or
				// creation has failed, so any provider built from jarFile has to take what it
				// needs within this call.
				tempStore.delete();
			}
		}
	}

	/**
	 * Obtains the BytesProvider for the given JAR, grouped with the
	 * dependencies the thread's configuration names for it.
	 *
	 * @param fileName the file name of the JAR
	 * @param length the length of the JAR
	 * @param checksum the checksum of the JAR
	 * @param jarFile the local copy of the JAR
	 * @param url the URL the JAR originates from
	 */
	private static AbstractBytesProvider obtainCachedJarBytesProvider_getBP(
            String fileName, long length, long checksum, File
			        jarFile, String url) throws ProductException {
		// Relies on a caller higher up the stack having installed a configuration with
		// administerConfigurationInThreadLocal; both public paths into this method do so.
		Configuration configuration = obtainConfigurationFromThreadLocal();

        AbstractBytesProvider result =
            obtainCachedJarBytesProvider_noGrouping(fileName, length,
	        checksum, jarFile, url, configuration);

		// Handle implied dependencies from the configuration
		String[] dependencies =
		    configuration.getDependency(fileName);
		AbstractBytesProvider resultBP;
		if (dependencies != null && dependencies.length > 0) {
			List impliedDepends = new LinkedList();

			for (int i = 0; i < dependencies.length; i++) {
				try {
					// dependencies are resolved relative to the parent
					// directory of the JAR's URL
					String parentURL =
					    BytesProviderUtil.getParentDirectoryURL(url, 1);
					impliedDepends.add(
					        obtainCachedBytesProvider(
					                parentURL + dependencies[i]));
				}
				catch (ProductException e) {
				    // A dependency that cannot be obtained is reported on standard output and
				    // skipped, so the result can group fewer providers than were listed.
				    System.out.println(
				        new ProductException(
				    		ClassLoadingMessages.NONEXISTING_FRAMEWORK_DEPENDENCY,
				    		url, dependencies[i]).getLocalMessage());
				}
			}

			if (impliedDepends.size() > 0) {
				// If at least one implied dependency resolved, the JAR's own provider becomes the
				// main provider of a cached group.
				resultBP = obtainGroupedBytesProvider(
					//the provider obtained from the archive itself
                    result,
					//implied dependency bytesproviders deriving from the config
					(AbstractBytesProvider[])impliedDepends
					    .toArray(new AbstractBytesProvider[0]));
			}
			else {
				// none of the implied dependencies could be obtained
				resultBP = result;
			}
		}
		else {
			resultBP = result;
		}

		return resultBP;
	}

	private static AbstractBytesProvider obtainCachedJarBytesProvider_noGrouping(
	        String sourceURL, long length,
            long checksum, File jarFile, String url, Configuration config)
            throws ProductException {
		AbstractBytesProvider resultBP;

		// An empty stream produces a zero-length file and is rejected here, before any key is
		// built.
		if(length <= 0){
		    throw new ProductException(
                  ClassLoadingMessages.INVALID_JAR_SOURCE, url);
		}

		// Collect the BytesProviders of the dependencies described
		// inside the JAR file, if any
		AbstractBytesProvider[] subdependencyBPs =
		    JarBytesProviderTools
		        .getDependencyBytesProvider(jarFile, url);

        // The keys of the dependency BytesProviders form part of
        // the CachedJarKey
        BytesProviderKey[] subdependencyKeys = null;

        if (subdependencyBPs != null) {
            subdependencyKeys =
                new BytesProviderKey[subdependencyBPs.length];
            for (int i = 0; i < subdependencyBPs.length; i++) {
            	subdependencyKeys[i] =
            		subdependencyBPs[i].getBytesProviderKey();
            }
        }

		// The key combines the file name (not the full URL), the length, the checksum, the
		// configuration and the dependency keys. Two URLs that deliver an identically named file
		// with the same bytes and configuration therefore share one provider.
		CachedJarKey key =
			new CachedJarKey(
		            sourceURL,
		            length,
					checksum,
					config,
					subdependencyKeys);

		resultBP = BytesProviderStore.getBytesProvider(key);

		if (resultBP == null) {
			// A cache type of 0 selects the in-memory provider; any other value selects the
			// disk-backed one.
			if (config.selectJarCacheType(key) == 0) {
				resultBP =
					new MemoryCacheJarBytesProvider(
					        jarFile, key, url, subdependencyBPs);
			}
			else {
				resultBP =
					new DiskCacheJarBytesProvider(
					        jarFile, key, url, subdependencyBPs);
			}

			BytesProviderStore.putBytesProvider(key, resultBP);

			try {
		        // Runs only after a new provider has been stored. It opens a jarx:clearfromcache:
		        // URL for the file name. A failure is only printed; the new provider is still
		        // returned.
		        URL clearUrl =
		        new URL("jarx:clearfromcache:" + sourceURL);
				clearUrl.openStream();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return resultBP;
	}




	/**
     * Removes the given BytesProvider from the internal store (if present).
     *
     * @param bytesProvider the BytesProvider to be removed
	 *
     * @return whether the store held that BytesProvider
	 */
	public static boolean removeBytesProvider(
	        AbstractBytesProvider bytesProvider) {
	    return BytesProviderStore.removeBytesProvider(bytesProvider);
	}

	/**
	 * Makes the given configuration the current thread's configuration,
	 * unless the thread already has one.
	 *
	 * @param configuration the configuration to set for the current thread
	 * @return true if the configuration was set, false if an existing
	 * one was kept
	 */
    private static boolean administerConfigurationInThreadLocal(
        Configuration configuration) {
		// The instanceof test also treats a null (unset) value as "no configuration".
		if (!(configurationThreadLocal.get() instanceof Configuration)) {
			configurationThreadLocal.set(configuration);
			return true; //set here, to be cleared by the caller
		}

		return false; //existing configuration kept
    }

	private static void unAdministerConfigurationInThreadLocal(boolean adm) {
		if (adm) {
			// Sets null rather than calling remove; obtainConfigurationFromThreadLocal treats null
			// as unset.
			configurationThreadLocal.set(null);
		}
	}

    /**
     * Gets the configuration set for the current thread.
     *
     * @return the current thread's configuration, or null if none is set
     */
	static Configuration obtainConfigurationFromThreadLocal() {
		Object content = configurationThreadLocal.get();
		if (content instanceof Configuration) {
			return (Configuration)content;
		}
		return null;
	}

	/**
	 * Returns a new array of AbstractBytesProviders, based on their
	 * separation in <code>BytesProvider.getAbstractBytesProviders()</code>.
	 *
	 * @param bps the BytesProviders to convert
	 * @return a fully populated array of AbstractBytesProviders
	 */
	public static AbstractBytesProvider[] bytesProvidersToAbstractBytesProviders(
			BytesProvider[] bps) {
	    List result = new LinkedList();
	    for (int i = 0; i < bps.length; i++) {
	        result.addAll(
	            Arrays.asList(bps[i].getAbstractBytesProviders()));
	    }
		return (AbstractBytesProvider[])result.toArray(
		    new AbstractBytesProvider[0]);
	}

	final static BytesProvider[] mergeBytesProviders(BytesProvider[] bpl,
			BytesProvider[] bpr) {
		// The left array comes first, then the right. Neither array is modified and duplicates are
		// kept.
		BytesProvider[] result = new BytesProvider[bpl.length + bpr.length];
		System.arraycopy(bpl, 0, result, 0, bpl.length);
		System.arraycopy(bpr, 0, result, bpl.length, bpr.length);
		return result;
	}

	final static AbstractBytesProvider[] mergeBytesProviders(AbstractBytesProvider[] bpl,
			AbstractBytesProvider[] bpr) {
		AbstractBytesProvider[] result = new AbstractBytesProvider[bpl.length + bpr.length];
		System.arraycopy(bpl, 0, result, 0, bpl.length);
		System.arraycopy(bpr, 0, result, bpl.length, bpr.length);
		return result;
	}

	/**
	 * Removes from the given list of AbstractBytesProviders all duplicates
	 * and every provider that is internally contained in another
	 * provider of the list.
	 *
	 * @param rawList the list to be modified in place
	 */
	static void removeIndirectDuplicates(List rawList) {
		removeDuplicates(rawList);

	    // The inner loop walks a snapshot, so removing from rawList through the outer iterator
	    // does not disturb it. A provider is dropped as soon as any other entry internally
	    // contains it.
	    List rawListTemp = new ArrayList(rawList);

		for (Iterator outer = rawList.iterator(); outer.hasNext();) {
			AbstractBytesProvider bp = (AbstractBytesProvider) outer.next();
			for (Iterator inner = rawListTemp.iterator(); inner.hasNext();) {
				AbstractBytesProvider toTest = (AbstractBytesProvider) inner.next();

				// Identity comparison, so an entry is never tested against itself. Equal
				// duplicates were already removed by removeDuplicates above.
				if (toTest != bp) {//avoid checking on itself
					if (toTest.internallyContains(bp)) {
						outer.remove();
						break;
					}
				}
			}
		}
	}

	static void removeDuplicates(List list) {
	    List processed = new ArrayList(list.size());
		for (Iterator outer = list.iterator(); outer.hasNext();) {
			Object entry = outer.next();

			// Uses equals via contains and keeps the first occurrence, so the original order is
			// preserved. The check costs quadratic time in the list size.
			if (!processed.contains(entry)) {
				processed.add(entry);
			}

		}
		// The list is rewritten only when something was removed.
		if (list.size() != processed.size()) {
			list.clear();
			list.addAll(processed);
		}
	}

     /**
	 	 * Strips a leading <code>jarx:</code> or <code>jar:</code>
	 	 * from the given string; if the rest still contains
	 	 * <code>!/</code>, it is returned with <code>jarx:</code>
	 	 * prepended, otherwise it is returned as is.
	 	 *
	 	 * @param urlToAdjust the URL to be analyzed and converted
	 	 * @return the adjusted URL
	 	 */
	  static String adjustJarLevel(String urlToAdjust) {
	   	String converted;

	   	// jarx: is tested before jar:, since "jarx:" also starts with "jar". Example:
	   	// "jar:jar:file:/a.jar!/b.jar" loses one "jar:" and, because "!/" remains, becomes
	   	// "jarx:jar:file:/a.jar!/b.jar". "jar:file:/a.jar" becomes "file:/a.jar".
	   	if (urlToAdjust.startsWith("jarx:")) {
	   		converted = urlToAdjust.substring(5);
	   	}
	   	else if (urlToAdjust.startsWith("jar:")) {
	   		converted = urlToAdjust.substring(4);
	   	}
	   	else {
	   		converted = urlToAdjust;
	   	}

	   	if (converted.indexOf("!/") < 0) {
	   		return converted;
	   	}
	   	else {
	   		return "jarx:" + converted;
	   	}
	  }

	/**
	 * Sets the directory to be used as the temporary location
	 * for the disk store.
	 * By default its value is the <code>java.io.tmpdir</code>
	 * system property, with a subdirectory called <code>cache</code>
	 * underneath.
	 *
	 * @param dir the directory; it is normalized and made to end with '/'
	 */
	public static void setTempDir(String dir) {
		// Example: "C:\tmp\x\..\cache" becomes "C:/tmp/cache/" on Windows. On other systems
		// "/tmp/./cache" becomes "/tmp/cache/".
		tempDir = normalize(dir);
	    if (!tempDir.endsWith("/")) {
	    	tempDir += "/";
	    }
		// The directory is not created here; getTempDirFile creates it on demand.
		tempDirFile = new File(tempDir);
	    getLog().log(ClassLoadingMessages.SET_TEMP_DIR,
	            (short) 1, tempDir);
	}

	/**
	 * Reports the temporary directory which will
	 * be used for the disk cache store. Unless set through
	 * <code>setTempDir</code>, the default is used.
	 *
	 * @return the string representing the temporary directory to be used
	 */
	 public static String getTempDir() {

		// The default is computed lazily on the first call. Example: java.io.tmpdir "/tmp" gives
		// "/tmp/cache/".
		if (tempDir == null){
			String sysTemp = System.getProperty("java.io.tmpdir");
			if (!sysTemp.replace('\\', '/').endsWith("/")) {
				sysTemp += "/";
			}
			setTempDir(sysTemp + "cache");
		}

	    return tempDir;
	}

    /*
     * Returns the <code>File</code> representation
     * of this <code>getTempDir</code> String value,
     * creating the directory if it does not exist.
     */
	public static File getTempDirFile(){
		if (tempDirFile == null) {
			tempDirFile = new File(getTempDir());
		}
		// The boolean result of mkdirs is not checked; a directory that cannot be created surfaces
		// later, when the temp file is created.
		if (!tempDirFile.exists()) {
			tempDirFile.mkdirs();
		}
		return tempDirFile;
	}


	/*
	 * Converts backslashes to '/', drops segments starting with '.'
	 * and resolves ".." by removing the preceding segment.
	 * On non-Windows systems the result starts with '/'.
	 */
	 static String normalize(String in) {

	    in = in.replace('\\', '/');
		Stack results = new Stack();
		String substitution;

		StringTokenizer in2Stack = new StringTokenizer(in, "/");

		// A trailing '/' in the input is kept in the result; StringTokenizer itself drops empty
		// segments, so "a//b" yields "a/b".
		boolean endSeparatorPossible = in.endsWith("/");

		String restoredPart = (endSeparatorPossible ? "/" : "");

    	while (in2Stack.hasMoreTokens()) {
    		substitution = in2Stack.nextToken();
    		// Only the "." and ".." segments are dropped. Names such as ".cfg" are kept.
    		if (!substitution.equals(".") && !substitution.equals("..")) {
   				results.push(substitution);
    		}
    		else {
    			if (substitution.equals("..")) {
    				// ".." removes the previous segment. A ".." with nothing before it, or an
    				// input with no segments at all, makes a later pop throw EmptyStackException.
    				results.pop();
    			}
    		}
    	}

    	// Rebuilds the path from the end, leaving only the first segment on the stack. That
    	// segment is prefixed with '/' below except on Windows, where it is expected to be a drive
    	// such as "C:".
    	while(!results.empty() && (results.size() != 1)) {
    		substitution = results.pop().toString();
    		restoredPart = "/"
    			+ substitution
    			+ restoredPart;
    	}
		if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
			return results.pop() + restoredPart;
		}
		return "/" + results.pop() + restoredPart;
	}


}
