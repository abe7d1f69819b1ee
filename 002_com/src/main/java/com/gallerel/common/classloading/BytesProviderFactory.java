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
 * <p>A factory for (dependency gathering) <code>BytesProvider</code> instances.
 * 
 * <p>This class is responsible and determines which dependencies each archive
 * (like a jar) has.</p>
 * 
 */
public class BytesProviderFactory
{

	public static final int JAR_BUFFER_SIZE = 32 * 1024;	// 32 kbytes
	public static final int SMALL_BUFFER_SIZE = 8 * 1024;	// 8 kbytes
	public static final String JARX_PROTOCOL_PKG = "com.gallerel.common.urlprotocol";

	protected static long memCacheLowWatermark = 128 * 1024;
	protected static long memCacheHighWatermark = 256 * 1024;

	static String tempDir;
	private static File tempDirFile;

	// The log for this factory.
	private static MessageLog log = new NullMessageLog();

	private static ThreadLocal configurationThreadLocal = new ThreadLocal();

	static
	{
		// Update the java protocol packages system property 
		// To include the package hosting the jarx stream handler (com.gallerel.common.urlprotocol).
		String pkgs = System.getProperty("java.protocol.handler.pkgs");
		// The jarx package is appended to the URL handler package list, or set as the whole list,
		// so that jarx: URLs opened later in this class resolve. The check avoids adding it twice
		// when the class is initialised again or the package is already listed.
		if ( pkgs != null ) {
			if (pkgs.indexOf(JARX_PROTOCOL_PKG) == -1) {
				// The JDK expects '|' as the separator in java.protocol.handler.pkgs.
				pkgs += "|"+JARX_PROTOCOL_PKG; // '|' is the separator char defined by the JDK to separate packages
			}
		} else {
			pkgs = JARX_PROTOCOL_PKG;
		}
		System.setProperty("java.protocol.handler.pkgs",pkgs);
	}

	public static long getMemCacheLowWatermark() {
		return memCacheLowWatermark;
	}

	public static void setMemCacheLowWatermark(long cacheLowWatermark) {
		memCacheLowWatermark = cacheLowWatermark;
	}

	public static long getMemCacheHighWatermark() {
		return memCacheHighWatermark;
	}

	public static void setMemCacheHighWatermark(long cacheHighWatermark) {
		memCacheHighWatermark = cacheHighWatermark;
	}

	/*****************************************************************************************
	 *
	 *										DEPENDENCY GATHERING METHODS
	 *
	 *****************************************************************************************/

	/**
	 * <p>Gets the <code>MessageLog</code> for this factory.</p>
	 */
	public static MessageLog getLog()
	{
		return log;
	}

	/**
	 * <p>Sets the <code>MessageLog</code> for this factory.</p>
	 */
	public static void setLog(final MessageLog log)
	{
		BytesProviderFactory.log = log;
	}

	public static AbstractBytesProvider obtainCachedBytesProvider(final String url)throws ProductException
	{
		return obtainCachedBytesProvider(url,Configuration.getGlobal());
	}

	public static AbstractBytesProvider obtainCachedBytesProvider(final String url,final ExtraJarDependencies extraDependencies)throws ProductException
	{
		return obtainCachedBytesProvider(url,new Configuration(extraDependencies));
	}

	/**
	 * <p>Obtains a cached bytes provider for the specified archive or directory URL.</p>
	 *
	 * <p>The bytes provider will cache the zip entries of this archive (or if this was
	 * not an archive, the directory and underlying directories' bytes content).
	 * In addition, dependencies will be checked for later loading of classes.</p>
	 *
	 * @param url - the url of the archive or directory.
	 *
	 * @return an <code>AbstractBytesProvider</code>
	 *
	 * @exception ProductException
	 */
	public static AbstractBytesProvider obtainCachedBytesProvider(final String url,Configuration configuration)throws ProductException
	{
		getLog().log(ClassLoadingMessages.OBTAINING_BP,(short) 1,new Object[]{"Cached", url});
		getLog().log(ClassLoadingMessages.FRAMEWORKJAR_DEPS,(short) 1,configuration);
		configuration.activate();
		// Only the outermost call on a thread installs its Configuration. A nested call finds one
		// already set, gets false back and uses the outer one instead.
		final boolean administered=administerConfigurationInThreadLocal(configuration);
		if (!administered) {
			// administering somebody else's Configuration
			configuration = obtainConfigurationFromThreadLocal();
		}
		try {

			if ( url.endsWith("/") ) {
				if ( url.startsWith("jar") ) {
					getLog().log(ClassLoadingMessages.PROCESSING_DIR_URL_IN_JAR,(short) 1);
					String path = BytesProviderUtil.isolatePathFromJarURL(url);
					// The jar URL is the input minus the directory path and the two characters of
					// "!/" before it. adjustJarLevel then picks the jar or jarx protocol for what
					// is left.
					AbstractBytesProvider bp = obtainSubDirBytesProvider(obtainCachedJarBytesProvider(adjustJarLevel(url.substring(0,url.length() - path.length() - 2))),path);
					getLog().log(ClassLoadingMessages.OBTAINED_BP_SUCCESSFULLY,(short) 1,new Object[]{"Cached", url});
					return bp;
				} else {
					getLog().log(ClassLoadingMessages.PROCESSING_DIR_URL,(short) 1);
					AbstractBytesProvider bp = obtainNonCachedBytesProvider(url,configuration);
					getLog().log(ClassLoadingMessages.OBTAINED_BP_SUCCESSFULLY,(short) 1,new Object[]{"Cached", url});
					return bp;
				}
			} else {
				getLog().log(ClassLoadingMessages.PROCESSING_JAR_URL,(short) 1);
				AbstractBytesProvider bp = obtainCachedJarBytesProvider(url);
				getLog().log(ClassLoadingMessages.OBTAINED_BP_SUCCESSFULLY,(short) 1,new Object[]{"Cached", url});
				return bp;
			}

		} catch (ProductException e) {
			getLog().logException(e);
			throw e;
		} finally {
			// The thread-local is cleared only by the call that set it, so a nested call leaves
			// the outer caller's Configuration in place.
			unAdministerConfigurationInThreadLocal(administered);
		}
	}

	/**
	 * <p>Obtains a non cached bytes provider for the specified URL.</p>
	 *
	 * <p>The bytes provider will look into the resource designated by the URL for class resources.
	 * The resource can be a directory or an opaque stream of bytes that can be read using an input stream.
	 * Underlying directories will all be parsed for resources.</p>
	 *
	 * @param url - the url of the directory or <code>AbstractUriBasedBytesProvider</code>.
	 *
	 * @exception ProductException
	 */
	public static AbstractBytesProvider obtainNonCachedBytesProvider(final String url)throws ProductException
	{
		return obtainNonCachedBytesProvider(url,Configuration.getGlobal());
	}

	/**
	 * <p>Obtains a non cached bytes provider for the specified URL with a configuration.</p>
	 *
	 * <p>The bytes provider will look into the resource designated by the URL for class resources.
	 * The resource can be a directory or an opaque stream of bytes that can be read using an input stream.
	 * Underlying directories will all be parsed for resources.</p>
	 *
	 * @param url - the url of the directory or <code>AbstractUriBasedBytesProvider</code>.
	 * @param configuration : classloading configuration.
	 *
	 * @return an <code>AbstractBytesProvider</code>
	 *
	 * @exception ProductException
	 */
	public static AbstractBytesProvider obtainNonCachedBytesProvider(final String url,final Configuration configuration)throws ProductException
	{
		getLog().log(ClassLoadingMessages.OBTAINING_BP,(short) 1,new Object[]{"Non-Cached", url});
		configuration.activate();
		// One key, built from the full URL and configuration, serves both the sub-directory branch
		// and the plain branch.
		final URLKey key  = new URLKey(url,configuration);

		if ( url.startsWith("jar") && url.endsWith("/") ) {
			getLog().log(ClassLoadingMessages.PROCESSING_DIR_URL_IN_JAR,(short) 1);
			String path = BytesProviderUtil.isolatePathFromJarURL(url);
			// Same trimming as in obtainCachedBytesProvider: drop the directory path and the "!/"
			// separator, then adjust the protocol.
			final String jarurl = adjustJarLevel( url.substring(0,url.length() - path.length() - 2) );
			return obtainSubDirBytesProvider(new URLBytesProvider(jarurl,key),path);
		}

		return new URLBytesProvider(url,key);
	}

	public static AbstractBytesProvider obtainSubDirBytesProvider(final AbstractBytesProvider parent, final String directory)
	{
		getLog().log(ClassLoadingMessages.OBTAINING_BP,(short) 1,new Object[]{"SubDirectory", parent+"("+directory+")"});
		// Sub-directory wrappers are reused per parent and directory pair through the store.
		final SubdirKey key = new SubdirKey(parent,directory);
		AbstractBytesProvider bp =  BytesProviderStore.getBytesProvider(key);
		if (bp==null) {
			bp = new SubdirectoryWrapperBytesProvider(parent,directory,key);
			bp = BytesProviderStore.putBytesProvider(key,bp);
		}
		return bp;
	}

	/**
	 * <p>Obtains a bytes provider for the specified array of bytes providers.
	 * This way, means to get several bytes providers as a single byte provider.</p>
	 *
	 * @param bps - the array of bytes providers
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(final BytesProvider[] bps)
	{
		return obtainGroupedBytesProvider( bytesProvidersToAbstractBytesProviders(bps) );
	}

	/**
	 * <p>Obtains a bytes provider for the specified array of bytes providers.
	 * This way, means to get several bytes providers as a single byte provider.</p>
	 *
	 * @param bps - the array of bytes providers
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(final AbstractBytesProvider[] bps)
	{
		getLog().log(ClassLoadingMessages.OBTAINING_BP,(short) 1,new Object[]{"Grouped", Arrays.asList(bps)});

		final List l = new ArrayList(Arrays.asList(bps));
		// Duplicates and providers already contained in another member are removed before the key
		// is built. Groups that differ only by such redundant members therefore map to the same
		// stored provider.
		removeIndirectDuplicates(l);
		final AbstractBytesProvider[] abps=(AbstractBytesProvider[])l.toArray(new AbstractBytesProvider[0]);

		final GroupKey key = new GroupKey(abps);

		AbstractBytesProvider grouped = BytesProviderStore.getBytesProvider(key);
		if (grouped==null) {
			grouped = new GroupedWrapperBytesProvider(abps, key);
			grouped = BytesProviderStore.putBytesProvider(key,grouped);
		}
		return grouped;
	}

	/**
	 * <p>Creates a grouped bytes provider without registering it in the store
	 * (given the specified array of bytes providers).
	 * This way, means to get several bytes providers as a single byte provider.
	 * This method is a less costly alternative to <code>obtainGroupedBytesProvider</code>
	 * in temporary contexts.
	 * </p>
	 * <p><b>Storing note:</b> this bytes provider will not be stored, as assumes temporary usage.</p>
	 *
	 * @param bps - the array of bytes providers
	 */
	public static AbstractBytesProvider createGroupedBytesProvider(final BytesProvider[] bps)
	{
		return createGroupedBytesProvider( bytesProvidersToAbstractBytesProviders(bps) );
	}

	/**
	 * <p>Creates a grouped bytes provider without registering it in the store
	 * (given the specified array of bytes providers).
	 * This way, means to get several bytes providers as a single byte provider.
	 * This method is a less costly alternative to <code>obtainGroupedBytesProvider</code>
	 * in temporary contexts.
	 * </p>
	 * <p><b>Storing note:</b> this bytes provider will not be stored, as assumes temporary usage.</p>
	 *
	 * @param bps - the array of bytes providers
	 */
	public static AbstractBytesProvider createGroupedBytesProvider(final AbstractBytesProvider[] bps)
	{
		// Unlike obtainGroupedBytesProvider, no de-duplication is done and nothing is stored, so
		// each call returns a new instance.
		return new GroupedWrapperBytesProvider(bps, new GroupKey(bps));
	}

	/**
	 * <p>Obtains a bytes provider for the specified array of bytes providers.
	 * This way, means to get several bytes providers as a single bytes provider,
	 * and along a given bytes provider.</p>
	 *
	 * @param bp - a bytes provider
	 * @param bps - an array of bytes provider
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(final BytesProvider bp, final BytesProvider[] bps)
	{
		return obtainGroupedBytesProvider(bp, bytesProvidersToAbstractBytesProviders(bps));
	}

	/**
	 * <p>Obtains a bytes provider for the specified array of bytes providers.
	 * This way, means to get several bytes providers as a single bytes provider,
	 * and along a given bytes provider.</p>
	 *
	 * @param bp - a bytes provider
	 * @param bps - an array of bytes provider
	 */
	public static AbstractBytesProvider obtainGroupedBytesProvider(final BytesProvider bp, final AbstractBytesProvider[] bps)
	{
		getLog().log(ClassLoadingMessages.OBTAINING_BP,(short) 1,new Object[]{"Grouped", bp+" (main) and "+Arrays.asList(bps)});

		final List l = new ArrayList(Arrays.asList(bps));
		removeIndirectDuplicates(l);
		final AbstractBytesProvider[] abps=(AbstractBytesProvider[])l.toArray(new AbstractBytesProvider[0]);

		// The main provider is part of the key. The same members with a different main provider
		// give a separate group.
		final GroupKey key = new GroupKey(bp,abps);

		AbstractBytesProvider grouped = BytesProviderStore.getBytesProvider(key);
		if (grouped==null) {
			grouped = new GroupedWrapperBytesProvider(bp, abps, key);
			grouped = BytesProviderStore.putBytesProvider(key,grouped);
		}
		return grouped;
	}

	/**
	 * <p>Obtains a <code>BytesProvider</code> for the specified jar,
	 * presented as stream of bytes along its corresponding bytes provider url.</p>
	 *
	 * <p><b>Caching note: the content of this stream will be copied on the disk
	 * in a temporary file and cached bytes will only be obtained through that
	 * file.</b>
	 * </p>
	 *
	 * @param source - the input stream of the jar
	 * @param bpSourceUrl - the url that will be assigned to the resulting bytes provider
	 */
	public static AbstractBytesProvider obtainCachedJarBytesProvider(final InputStream source, final String bpSourceUrl)throws ProductException
	{
		return obtainCachedJarBytesProvider(source,bpSourceUrl,Configuration.getGlobal());
	}

	/**
	 * <p>Obtains a <code>BytesProvider</code> for the specified jar,
	 * presented as stream of bytes along its corresponding bytes provider url.</p>
	 *
	 * <p><b>Caching note: the content of this stream will be copied on the disk
	 * in a temporary file and cached bytes will only be obtained through that
	 * file.</b>
	 * </p>
	 *
	 * @param source - the input stream of the jar
	 * @param bpSourceUrl - the url that will be assigned to the resulting bytes provider
	 * @param extraDependencies : give extra dependencies for the bytesprovider
	 */
	public static AbstractBytesProvider obtainCachedJarBytesProvider(final InputStream source, final String bpSourceUrl,
			final ExtraJarDependencies extraDependencies)throws ProductException
	{
		return obtainCachedJarBytesProvider(source,bpSourceUrl,new Configuration(extraDependencies));
	}

	/**
	 * <p>Obtains a <code>BytesProvider</code> for the specified jar,
	 * presented as stream of bytes along its corresponding bytes provider url.</p>
	 *
	 * <p><b>Caching note: the content of this stream will be copied on the disk
	 * in a temporary file and cached bytes will only be obtained through that
	 * file.</b>
	 * </p>
	 *
	 * @param source - the input stream of the jar
	 * @param bpSourceUrl - the url that will be assigned to the resulting bytes provider
	 * @param configuration : give extra dependencies for the bytesprovider
	 */
	public static AbstractBytesProvider obtainCachedJarBytesProvider(final InputStream source, final String bpSourceUrl,
			final Configuration configuration)throws ProductException
	{
		getLog().log(ClassLoadingMessages.OBTAINING_BP,(short) 1,new Object[]{"CachedJar (directly through stream)", bpSourceUrl});
		getLog().log(ClassLoadingMessages.FRAMEWORKJAR_DEPS,(short) 1,configuration);
		configuration.activate();
		final boolean administered=administerConfigurationInThreadLocal(configuration);
		try {
			// The file name from the URL names the temp file and is used to look up configured
			// dependencies.
			return obtainCachedJarBytesProvider_CRC(BytesProviderUtil.getFileNameFromURL(bpSourceUrl),source,bpSourceUrl);
		} finally {
			unAdministerConfigurationInThreadLocal(administered);
		}

	}

	/*****************************************************************************************
	 *
	 *										OTHER METHODS
	 *
	 *****************************************************************************************/

	private static AbstractBytesProvider obtainCachedJarBytesProvider(final String url)throws ProductException
	{
		InputStream stream=null;
		final String fileName = BytesProviderUtil.getFileNameFromURL(url);

		try {

			final URL u = new URL(url);
			stream = u.openStream();
			return obtainCachedJarBytesProvider_CRC(fileName,stream,url);

		} catch (final IOException e) {
			throw new ProductException(ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR,url,e);
		} finally {
			// This method opened the stream, so it closes it. A failure on close is ignored, so it
			// cannot hide the result or the original exception.
			if (stream!=null) {
				try {
					stream.close();
				} catch (final IOException io) {

				}
			}
		}

	}

	private static AbstractBytesProvider obtainCachedJarBytesProvider_CRC(final String filename, final InputStream source, final String bpSourceUrl)throws ProductException
	{
		// Create a CRC implementation
		Checksum crcType = new Adler32();

		File tempFile = null;
		try {
			// Create temporary disk file to store the content read from the stream
			tempFile = File.createTempFile(filename, null, getTempDirFile());

			// Attach checksum stream processor to the output stream, which will buffer the output to disk
			OutputStream target = new CheckedOutputStream(new BufferedOutputStream(new FileOutputStream(tempFile),JAR_BUFFER_SIZE), crcType);

			// Copy the stream content to disk file and generate CRC value along the way
			InputStreamHelper.drainInputStream(source,target);
			// Closing flushes the buffered output, so tempFile.length() and the checksum cover
			// every byte.
			target.close();

			// Get the CRC value
			final long checksumValue = crcType.getValue();

			// Everything that needs the temp file runs inside this call, because the finally block
			// deletes the file as soon as it returns.
			return obtainCachedJarBytesProvider_getBP(filename,tempFile.length(),checksumValue,tempFile,bpSourceUrl);
		} catch (final IOException e) {
			throw new ProductException(ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR2,bpSourceUrl,getTempDir(),e);
		} finally {
			// The temp file is always deleted, on success and on failure.
			if (tempFile != null && tempFile.exists()) {
				tempFile.delete();
			}
		}
	}

	private static AbstractBytesProvider obtainCachedJarBytesProvider_getBP(final String filename, final long length, final long checksumValue, final File tempFile, final String bpSourceUrl)throws ProductException
	{
		// Returns null outside an administered section. The public callers install a Configuration
		// before they reach this point.
		final Configuration configuration = obtainConfigurationFromThreadLocal();
		final AbstractBytesProvider bp=obtainCachedJarBytesProvider_noGrouping(filename, length, checksumValue, tempFile, bpSourceUrl,configuration);
		// Extra dependencies are looked up by jar file name. Each one is resolved relative to the
		// directory one level above the source URL.
		final String[] newDeps = configuration.getDependency(filename);
		if (newDeps!=null && newDeps.length>0) {
			final List toBeGrouped = new LinkedList();
			// must check dependencies here
			for (int d=0; d<newDeps.length; d++) {
				try {
					final String baseUrl = BytesProviderUtil.getParentDirectoryURL(bpSourceUrl,1);
					toBeGrouped.add(obtainCachedBytesProvider(baseUrl+newDeps[d]));
				}
				catch(final ProductException nsde) {
					final ProductException e  = new ProductException(ClassLoadingMessages.NONEXISTING_FRAMEWORK_DEPENDENCY,bpSourceUrl,newDeps[d]);
					System.out.println(e.getLocalMessage());
				}
			}
			// With no resolvable dependency, the ungrouped provider is returned.
			if (toBeGrouped.size()>0) {
				return obtainGroupedBytesProvider(bp,(AbstractBytesProvider[])toBeGrouped.toArray(new AbstractBytesProvider[0]));
			}
		} // else nothing to do, should be no dependency

		return bp;

	}

	private static AbstractBytesProvider obtainCachedJarBytesProvider_noGrouping(final String filename, final long length, long checksumValue, final File tempFile, final String bpSourceUrl,final Configuration configuration)throws ProductException
	{
		// A zero-length source is rejected with INVALID_JAR_SOURCE rather than cached.
		if (length>0) {
			final AbstractBytesProvider[] deps=JarBytesProviderTools.getDependencyBytesProvider(tempFile,bpSourceUrl);
			BytesProviderKey[] depsKeys=null;
			if (deps!=null) {
				depsKeys = new BytesProviderKey[deps.length];
				for (int i=0; i<deps.length; i++) {
					depsKeys[i]=deps[i].getBytesProviderKey();
				}
			}
			// The dependency keys are part of the jar key, so the same jar with different resolved
			// dependencies is stored separately.
			final CachedJarKey jarKey = new CachedJarKey(filename,length,checksumValue,configuration,depsKeys);

			AbstractBytesProvider bp = BytesProviderStore.getBytesProvider(jarKey);
			if (bp==null) {
				// cache type 0 selects the memory cache, any other value the disk cache
				if (configuration.selectJarCacheType(jarKey) == 0) {
					bp = new MemoryCacheJarBytesProvider(tempFile,jarKey,bpSourceUrl,deps);
				} else {
					bp = new DiskCacheJarBytesProvider(tempFile, jarKey,bpSourceUrl,deps);
				}
				bp = BytesProviderStore.putBytesProvider(jarKey,bp);
				try {
					// Opening this jarx URL tells the jarx handler to drop its cached entry for
					// the file name. It runs only when a new provider has just been stored, and a
					// failure is printed but does not stop the return.
					URL u = new URL("jarx:clearfromcache:" + filename);
					u.openStream();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return bp;

		} else {
			// empty jar: case should never occur
			throw new ProductException(ClassLoadingMessages.INVALID_JAR_SOURCE,bpSourceUrl);
		}

	}

	/**
	 * <p>Removes a given bytes provider from the factory.</p>
	 *
	 * @param bp - a bytes provider instance to be evicted from the factory.
	 */
	public static boolean removeBytesProvider(final AbstractBytesProvider bp)
	{
		return BytesProviderStore.removeBytesProvider(bp);
	}

	private static boolean administerConfigurationInThreadLocal(final Configuration  c)
	{
		final Object o = configurationThreadLocal.get();
		// A missing or non-Configuration value counts as "none set", so this thread takes
		// ownership and must later clear it.
		if (!(o instanceof Configuration)) {
			configurationThreadLocal.set(c);
			return true;
		} else {
			return false;
		}
	}

	private static void unAdministerConfigurationInThreadLocal(final boolean administered)
	{
		if (administered) {
			// Cleared to null, not removed. obtainConfigurationFromThreadLocal treats null as
			// absent.
			configurationThreadLocal.set(null);
		}
	}

	static Configuration obtainConfigurationFromThreadLocal()
	{
		final Object o = configurationThreadLocal.get();
		if (o instanceof Configuration) {
			return (Configuration) o;
		} else {
			return null;
		}
	}

	/****************************************************************
	 *
	 * Package tooling
	 *
	 ****************************************************************/

	public static AbstractBytesProvider[] bytesProvidersToAbstractBytesProviders(BytesProvider[] bps) {
		final List l = new LinkedList();
		for (int i = 0; i < bps.length; i++) {
			// Each input may expand to several abstract providers. Order is kept and the results
			// are concatenated.
			l.addAll(Arrays.asList(bps[i].getAbstractBytesProviders()));
		}
		return (AbstractBytesProvider[])l.toArray(new AbstractBytesProvider[0]);
	}

	static final BytesProvider[] mergeBytesProviders(final BytesProvider[] first, final BytesProvider[] second)
	{
		// Result is first's elements followed by second's. Neither input may be null.
		final BytesProvider[] mergedGroup = new BytesProvider[first.length+second.length];
		System.arraycopy(first,0,mergedGroup,0,first.length);
		System.arraycopy(second,0,mergedGroup,first.length,second.length);
		return mergedGroup;
	}

	static final AbstractBytesProvider[] mergeBytesProviders(final AbstractBytesProvider[] first, final AbstractBytesProvider[] second)
	{
		final AbstractBytesProvider[] mergedGroup = new AbstractBytesProvider[first.length+second.length];
		System.arraycopy(first,0,mergedGroup,0,first.length);
		System.arraycopy(second,0,mergedGroup,first.length,second.length);
		return mergedGroup;
	}

	/**
	 * Remove indirect duplicates, i.e. bytes providers that are already
	 * internally contained by other bytes providers.
	 * It also remove duplicates.
	 * This method removes duplicates (first) and indirect duplicates so that
	 * a reference grouped class loader will not recursively traverse duplicate links which does not give
	 * newer information and would increase processing time.
	 */
	static void removeIndirectDuplicates(final List l)
	{
		removeDuplicates(l); // first remove direct duplicates most common
		// The inner scan runs over a copy while removal goes through the outer iterator, so the
		// list is never changed under another iterator. The copy keeps removed members, so a
		// provider contained in one that was itself removed is still dropped.
		final List clone = new ArrayList(l);
		final Iterator i = l.iterator();
		while (i.hasNext()) {
			final AbstractBytesProvider next = (AbstractBytesProvider)i.next();
			for (final Iterator j = clone.iterator(); j.hasNext(); )
			{
				final AbstractBytesProvider nextBP = (AbstractBytesProvider)j.next();
				// Reference inequality keeps a provider from removing itself, since it may report
				// that it contains itself.
				if ( (nextBP!=next) && (nextBP.internallyContains(next)) ) {
					// Removed as soon as one container is found. Further containers need not be
					// checked.
					i.remove();  // We have detected an internal bytes provider
					break;		  // By this way there should not be a concurrent modification exception
				}
			}
		}
	}

	static void removeDuplicates(final List l)
	{
		// The first occurrence of each equal element is kept, in original order. Cost is quadratic
		// in list size.
		final List modifiedList = new ArrayList(l.size());
		for (final Iterator i = l.iterator(); i.hasNext(); )
		{
			final Object next = i.next();
			if (!modifiedList.contains(next)) {
				modifiedList.add(next);
			}
		}
		// The list is rewritten only when something was dropped.
		if ( l.size()!=modifiedList.size() ) {
			l.clear();
			l.addAll(modifiedList);
		}
	}

	/*****************************************************************
	 *
	 * This method presumes that there exists a jarx protocol handler.
	 * A leading "jar:" or "jarx:" protocol is stripped.
	 *
	 * Then if the remaining url still contains a "!/" (2 levels of
	 * "jar"), the protocol will have to be "jarx". This will occur in
	 * sub archives. For example
	 * jar:http://127.0.0.1:8081/bundle!/bundle.jar -> jar handler
	 * jar:http://127.0.0.1:8081/bundle!/bundle.jar!/ -> will have to be jarx handler
	 * because of possibly being a subdirectory
	 *
	 *****************************************************************/
	static String adjustJarLevel(String jarUrl) {
		if ( jarUrl.startsWith("jarx:") ) {
			jarUrl = jarUrl.substring(5);
		} else if ( jarUrl.startsWith("jar:") ) {
			jarUrl = jarUrl.substring(4);
		}
		if ( jarUrl.indexOf("!/") < 0 ) {
			return jarUrl; // no sub dirs, no need to change the protocol
		}
		return "jarx:" + jarUrl;
	}

	public static void setTempDir(String tempDir) {
		BytesProviderFactory.tempDir = normalize(tempDir);
		// tempDir always ends with '/' after this, so callers can append a file name directly.
		if (!BytesProviderFactory.tempDir.endsWith("/")) {
			BytesProviderFactory.tempDir += "/";
		}
		BytesProviderFactory.tempDirFile = new File(BytesProviderFactory.tempDir);
		BytesProviderFactory.getLog().log(ClassLoadingMessages.SET_TEMP_DIR, (short) 1, BytesProviderFactory.tempDir);
	}

	public static String getTempDir() {
		if (tempDir == null) {
			String userHome = System.getProperty("user.home");
			// Backslashes are only considered for the trailing-separator check. normalize converts
			// them afterwards.
			if (!userHome.replace('\\', '/').endsWith("/")) {
				userHome += "/";
			}
			// Default is "var/cache" under the user's home directory, set once and then reused.
			setTempDir(userHome + "var/cache");
		}
		return tempDir;
	}

	public static File getTempDirFile() {
		if (tempDirFile == null) {
			tempDirFile = new File(getTempDir());
		}
		// The directory is created on demand at every call if it is missing. The result of mkdirs
		// is not checked.
		if (!tempDirFile.exists()) {
			tempDirFile.mkdirs();
		}
		return tempDirFile;
	}

	/**
	 * Normalize a path. This method will collapse . and .. and make windows
	 * based paths into unix based paths.
	 * 
	 * @param s
	 * @return the normalized path
	 */
	static String normalize(final String s) {

		String path = s.replace('\\', '/');
		
		Stack st = new Stack();
		final StringTokenizer tok = new StringTokenizer(path, "/");
		StringBuffer buf = null;
		String trailingSlash = path.endsWith("/") ? "/" : "";
		while (tok.hasMoreTokens()) {
			final String next = tok.nextToken();
			// Only the "." and ".." tokens are skipped. Names like ".cache" are kept.
			if (next.equals(".") || next.equals("..")) {
				if (next.equals("..")) {
					// A ".." with nothing left to pop throws EmptyStackException.
					st.pop();
				}
				continue;
			}
			st.push(next);
		}
		buf = new StringBuffer();
		// The last token is kept on the stack to be prefixed separately. The trailing slash goes
		// only onto the final segment.
		while (!st.empty() && st.size() != 1) {
			buf.insert(0, "/" + st.pop() + trailingSlash);
			trailingSlash = "";
		}
		String os = System.getProperty("os.name").toLowerCase();
		// On Windows the first token is left without a leading '/', for example "C:\a\b\..\c"
		// gives "C:/a/c". Elsewhere the same input gives "/C:/a/c".
		if (os.startsWith("windows")) {
			//assume that single token begins with a drive letter
			return (buf.insert(0, st.pop() + trailingSlash)).toString();
		}
		// An input with no remaining tokens, such as "/" or "", throws EmptyStackException here.
		return (buf.insert(0, "/" + st.pop() + trailingSlash)).toString();
	}
}
