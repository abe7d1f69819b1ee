/*
 * Turns an archive location or stream into a module-typed bytes provider and builds that module's
 * class loader. The static entry points fetch a cached low-level bytes provider, then
 * handleBytesProvider either dispatches on the URL's protocol prefix or probes each module type in
 * a fixed order. Each instance reads its deployment descriptor in the constructor, from an
 * alternative descriptor URL when the thread-local ClassLoaderConfiguration supplies one.
 * createClassLoader merges callback-supplied providers, records the low-level providers and picks
 * a delegation loader according to resolved RAR references. Most steps read the thread-local
 * configuration, so it must be set on the calling thread.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.classloading.ClassLoaderFactory;
import com.gallerel.common.classloading.Configuration;
import com.gallerel.common.classloading.ManagedClassLoader;
import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.AdditionalBytesProvidersCallBack;
import com.gallerel.common.j2ee.classloader.ClassLoaderConfiguration;
import com.gallerel.common.j2ee.classloader.ClassLoaderMessages;
import com.gallerel.common.j2ee.classloader.RARReferences;
import com.gallerel.common.j2ee.dd.ArchiveDD;
import com.gallerel.common.j2ee.dd.ArchiveDDException;
import com.gallerel.common.j2ee.dd.EjbJarArchiveDD;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.Manifest;

public abstract class iPASModuleBytesProvider implements ModuleBytesProvider {

    /**
     * The string passed to the constructor; it is the key for the alternative descriptor lookup
     * and the URL given to the additional-providers callback.
     */
    protected String url;

    /**
     * When non-null, this URL replaces the archive's own descriptor both in the constructor and in
     * getDeploymentDescriptorAsStream.
     */
    protected URL altDDURL;

    protected ManagedClassLoader classLoader;

    protected ArchiveDD archiveDD;

    protected AbstractBytesProvider ddBytesProvider;

    /**
     * Set only by createClassLoader, after any callback providers are merged in;
     * getAbstractBytesProviders and unCache need it set first.
     */
    protected AbstractBytesProvider lowLevelMainBP;

    /**
     * Set only by createClassLoader, to an empty array when the one-argument overload is used.
     */
    protected AbstractBytesProvider[] lowLevelAdditionalBPs;

    public static ModuleBytesProvider getModuleBytesProvider( String url, Configuration config )
            throws ProductException {


	AbstractBytesProvider bp;
	if ( isModuleURL( url )) {
	    // Strips the prefix before the cache lookup, e.g. "war:/a/b.war" has protocol "war:"
	    // (length 4), leaving "/a/b.war".
	    bp = obtainCachedBytesProvider( url.substring(getProtocol( url ).length()), config );
	}
	else {
	    bp = obtainCachedBytesProvider( url, config );
	}

	// The full URL, prefix included, is passed on so the dispatch can still see the protocol.
	return handleBytesProvider( bp, url, config );
    }

    public static ModuleBytesProvider getModuleBytesProvider( InputStream is, String url, 
							      Configuration config )
	throws ProductException {

	AbstractBytesProvider bp =  obtainCachedJarBytesProvider( is, url, config );
	return handleBytesProvider( bp, url, config );

    }

    public static ModuleBytesProvider handleBytesProvider( AbstractBytesProvider bp, 
							   String url, 
							   Configuration config ) 
	throws ProductException {

	// An explicit prefix selects exactly one factory, and a null from that factory is returned as
	// is. A "wardir:" prefix counts as a module URL here but matches none of the branches, so it
	// yields null.
	if ( isModuleURL( url ) ) {
	    String protocol = getProtocol( url );
	    ModuleBytesProvider moduleBP = null;
	    // getProtocol keeps the colon, so "ejbjar:" cannot match "earscoejb:".
	    if ( protocol.startsWith( "ejbjar:" ) ) {
		moduleBP = EjbJarBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else if ( protocol.startsWith( "war:" ) ) {
		moduleBP = WarBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else if ( protocol.startsWith( "appclient:" ) ) {
		moduleBP = AppClientBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else if ( protocol.startsWith( "earscoejb:" ) ) {
		moduleBP = EarscoEjbBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else if ( protocol.startsWith( "earscowar:" ) ) {
		moduleBP = EarscoWarBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else if ( protocol.startsWith( "earscoappclient:" ) ) {
		moduleBP = EarscoAppClientBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else if ( protocol.startsWith( "rar:" ) ) {
		moduleBP = RarBytesProvider.getModuleBytesProvider( bp, config );
	    }
	    else {
		// A prefix that matches no module type returns no provider.
		return null;
	    }
	    return moduleBP;
	}
	else {
	    // No module protocol given, so probe for different Archive Types:
	    ModuleBytesProvider moduleBP = EjbJarBytesProvider.getModuleBytesProvider( bp, config );
	    if ( moduleBP != null ) {
		return moduleBP;
	    }
	    
	    moduleBP = WarBytesProvider.getModuleBytesProvider( bp, config );
	    if ( moduleBP != null ) {
		return moduleBP;
	    }

	    moduleBP = AppClientBytesProvider.getModuleBytesProvider( bp, config );
	    if ( moduleBP != null ) {
		return moduleBP;
	    }
	    
	    moduleBP = EarscoEjbBytesProvider.getModuleBytesProvider( bp, config );
	    if ( moduleBP != null ) {
		return moduleBP;
	    }
	    
	    moduleBP = EarscoWarBytesProvider.getModuleBytesProvider( bp, config );
	    if ( moduleBP != null ) {
		return moduleBP;
	    }
	    
	    moduleBP = EarscoAppClientBytesProvider.getModuleBytesProvider( bp, config );
	    if ( moduleBP != null ) {
		return moduleBP;
	    }

	    // The first non-null factory result wins, in the order ejb-jar, war, app client, the three
	    // earsco types, then rar; the rar result is returned even if it is null.
	    moduleBP = RarBytesProvider.getModuleBytesProvider( bp, config );
	    return moduleBP;
	}
    }

    protected iPASModuleBytesProvider( String url, InputStream is ) throws ProductException {

	this.url = url;
	ClassLoaderConfiguration config = ClassLoaderConfiguration.getConfigurationFromThreadLocal();
	// Looked up by this instance's URL; a null result keeps the stream passed in.
	altDDURL = config.getAltDDURL( url );

	if ( altDDURL != null ) {
	    try {
		is = altDDURL.openStream();
	    }
	    catch( IOException ioe ) {
		// Failure to open the alternative descriptor is reported with both the module URL and the
		// alternative URL.
		throw new ProductException( ClassLoaderMessages.BAD_ALTERNATIVE_DD,
					    url, altDDURL, ioe );
	    }
	}

	try {
	    // getType() is a subclass method called from this constructor, so it runs before the
	    // subclass's own field initialisers and must not depend on them.
	    archiveDD = ArchiveDD.getDeploymentDescriptor( getType(), null );
	    // Parses whichever stream is current: the alternative descriptor if one was opened above,
	    // otherwise the caller's stream.
	    archiveDD.refresh( is );
	}
	catch( ArchiveDDException add ) {
	    throw new ProductException( ClassLoaderMessages.J2EE_ARCHIVE_NOT_VALID,
					url,  add );
	}
    }

    private static String getProtocol( String url ) {
	// Returns the prefix including the colon, e.g. "rar:x" gives "rar:"; with no colon, indexOf
	// gives -1, so the result is the empty string.
	return url.substring( 0, ( url.indexOf( ":" ) + 1 ) );
    }

    protected ManagedClassLoader createClassLoader( AbstractBytesProvider mainBP ) {

	return createClassLoader( mainBP, new AbstractBytesProvider[0] );

    }

    protected ManagedClassLoader createClassLoader( AbstractBytesProvider mainBP,
						    AbstractBytesProvider[] additionalBPs ) {

	AdditionalBytesProvidersCallBack cb  = ClassLoaderConfiguration.
	    getConfigurationFromThreadLocal().getAdditionalBytesProvidersCallBack();

	if ( cb != null ) {
	    // Additional Bytes Providers Needed...
	    AbstractBytesProvider[] cbBPs = cb.getAdditionalBytesProviders( getURL(), getType() );

	    // Callback providers come first and mainBP last, e.g. two callback providers give a
	    // three-element group with mainBP at index 2.
	    if ( ( cbBPs != null ) && ( cbBPs.length > 0 ) ) {
		// merge the Callback Bytes Providers and the mainBP into one grouped Bytesprovider
		AbstractBytesProvider[] mergedBPs = new AbstractBytesProvider[ cbBPs.length + 1 ];
		System.arraycopy( cbBPs, 0, mergedBPs, 0, cbBPs.length );
		mergedBPs[ cbBPs.length ] = mainBP;
		mainBP = BytesProviderFactory.createGroupedBytesProvider( mergedBPs );
	    }
	}      

	lowLevelMainBP = mainBP;
	lowLevelAdditionalBPs = additionalBPs;

	ClassLoader[] rarClassLoaders = getRarClassLoaders();

	// No RAR loaders and no additional providers gives mainBP's own loader; additional providers
	// give a delegation loader; RAR loaders give a preference-delegation loader that also receives
	// the additional providers.
	if ( rarClassLoaders == null ) {
	    if ( lowLevelAdditionalBPs.length == 0 ) {
		return mainBP.getClassLoader( ClassLoaderConfiguration.
					      getConfigurationFromThreadLocal().
					      getDeployedAppParentClassLoader() );
	    }
	    else {
		return ClassLoaderFactory.obtainBytesProviderDelegationClassLoader
		    ( mainBP, mainBP, lowLevelAdditionalBPs,
		      ClassLoaderConfiguration.getConfigurationFromThreadLocal().
		      getDeployedAppParentClassLoader() );
	    }
	}
	else {
	    return ClassLoaderFactory.obtainBytesProviderPreferenceDelegationClassLoader
		( mainBP, mainBP, rarClassLoaders, lowLevelAdditionalBPs,
		  ClassLoaderConfiguration.getConfigurationFromThreadLocal().
		  getDeployedAppParentClassLoader() );
	}
    }

    public ClassLoader[] getRarClassLoaders() {
	
	// Returns null when there is no reference mapping or no reference resolves, which
	// createClassLoader treats as having no RAR loaders.
	ClassLoaderConfiguration config = ClassLoaderConfiguration.getConfigurationFromThreadLocal();
	RARReferences refs = config.getRarReferences();

	if ( refs == null ) {
	    return null;
	}

	List moduleBytesProviders = new ArrayList();

	String[] displayNames = getDisplayNames();
	for ( int i = 0; i < displayNames.length; i++ ) {
	    String[] rars = refs.getReferences( displayNames[i] );
	    
	    if ( rars != null ) {
		for ( int j = 0; j < rars.length; j++ ) {
		    // References that the RAR store cannot resolve are logged and skipped, not treated as
		    // errors.
		    ModuleBytesProvider mbp = RARStore.getRARBytesProvider(rars[j]);
		    if ( mbp != null ) {
			moduleBytesProviders.add( mbp );
		    }
		    else {
			BytesProviderFactory.getLog().log( ClassLoaderMessages.NON_RESOLVABLE_RAR_REFERENCE,
				 (short) 16, rars[j] );	    
		    }
		}
	    }
	}

	if ( moduleBytesProviders.size() > 0 ) {
	    // create array of classloaders:
	    List classLoaders = new ArrayList( moduleBytesProviders.size() );

	    Iterator mbps = moduleBytesProviders.iterator();
	    while ( mbps.hasNext() ) {
		ModuleBytesProvider mbp = (ModuleBytesProvider)mbps.next();
		ManagedClassLoader mcl = mbp.getClassLoader();
		// Several references can share one RAR module, so loaders are deduplicated by equals while
		// keeping first-seen order.
		if ( !classLoaders.contains( mcl ) ) {
		    classLoaders.add( mcl );
		}
	    }

	    ClassLoader[] bpRefsClassLoaders = (ClassLoader[])classLoaders.toArray(new ClassLoader[0]);
	    return bpRefsClassLoaders;
	}
	else {
	    // found no valid references in the mapping:
	    return null;
	}
    }

    private String[] getDisplayNames() {
	// An ejb-jar can hold several beans, so references are looked up under every ejb-name; other
	// module types use their single display name.
	if ( archiveDD instanceof EjbJarArchiveDD ) {
	    // return all ejb-names of the ejb-jar
	    return ((EjbJarArchiveDD)archiveDD).getAllEjbNames();
	}
	else {
	    // there is only one display name for any other type of module
	    return new String[]{ archiveDD.getDisplayName() };
	}
    }

    public AbstractBytesProvider[] getAbstractBytesProviders() {
	List l = new LinkedList();
	// Flattens the providers with the main provider's parts first, then each additional provider's
	// parts in array order.
	l.addAll( Arrays.asList( lowLevelMainBP.getAbstractBytesProviders() ));

	for ( int i = 0; i < lowLevelAdditionalBPs.length; i++ ) {
	    l.addAll( Arrays.asList( lowLevelAdditionalBPs[i].getAbstractBytesProviders() ));
	}
	return (AbstractBytesProvider[])l.toArray( new AbstractBytesProvider[0] );
    }

    public ManagedClassLoader getClassLoader() {
	return classLoader;
    }

    public Manifest getManifest() {
	return ddBytesProvider.getManifest();
    }

    /**
     * Matches by prefix only, so anything after the colon is not checked.
     */
    public static boolean isModuleURL( String url ) {

	if ( url.startsWith( "ejbjar:" ) ) {
	    return true;
	}
	if ( url.startsWith( "war:" ) ) {
	    return true;
	}
	if ( url.startsWith( "appclient:" ) ) {
	    return true;
	}
	if ( url.startsWith( "wardir:" ) ) {
	    return true;
	}
	if ( url.startsWith( "earscoejb:" ) ) {
	    return true;
	}
	if ( url.startsWith( "earscowar:" ) ) {
	    return true;
	}
	if ( url.startsWith( "earscoappclient:" ) ) {
	    return true;
	}
	if ( url.startsWith( "rar:" ) ) {
	    return true;
	}
	return false;
    }


    public InputStream getDeploymentDescriptorAsStream() throws ProductException {
	// Each call opens a new stream from the alternative URL rather than reusing the one read in
	// the constructor.
	if ( altDDURL != null ) {
	    try {
		return altDDURL.openStream();
	    }
	    catch( IOException ioe ) {
		throw new ProductException( ClassLoaderMessages.BAD_ALTERNATIVE_DD,
					    url, altDDURL, ioe );
	    }
	}
	else {
	    // Without an alternative descriptor, the descriptor is read from the archive at the path
	    // given by the subclass.
	    return ddBytesProvider.getResourceAsStream( getDeploymentDescriptorURI() );
	}
    }

    abstract String getDeploymentDescriptorURI();

    public abstract String getType();

    public String getURL() {
	return url;
    }

    static AbstractBytesProvider obtainCachedBytesProvider( String jarSrc, 
							    Configuration config )
	throws ProductException {

	return BytesProviderFactory.obtainCachedBytesProvider( jarSrc, config );
    }

    static AbstractBytesProvider obtainCachedJarBytesProvider( InputStream is, String name,
							       Configuration config )
	throws ProductException {

	return BytesProviderFactory.obtainCachedJarBytesProvider( is, name, config );
    }

    public ArchiveDD getArchiveDD() {
	return archiveDD;
    }

    public void unCache() {
	// Removes every flattened low-level provider from the factory cache, including callback
	// providers merged into the main provider.
	AbstractBytesProvider[] abps = getAbstractBytesProviders();
	for( int i = 0; i < abps.length; i++ ) {
	    BytesProviderFactory.removeBytesProvider(abps[i]);
	}
    }
}
