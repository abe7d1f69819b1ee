package com.gallerel.common.classloading;

import com.gallerel.common.log.MessageLog;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * This class provides the meat of an AbstractBytesProvider that is not
 * dependent on the type of codesource involved.
 *
 */
public abstract class AbstractBytesProvider
    implements BytesProvider
{
    // --CONFIGURATION GLOBALS-------------------------------------------

    protected static MessageLog getLog() {
	// Every provider shares the factory's log, so messages from all bytesproviders land in one
	// place.
	return BytesProviderFactory.getLog();
    }


    // --INSTANCE DATA---------------------------------------------------

    // client-usable url for this bytesprovider
    String url;

    // ClassLoaders stored according to their parent classloader
    Map classLoaders = new HashMap();

    // the immutable key
    BytesProviderKey key;


    // --CONSTRUCTION----------------------------------------------------

    /**
     * Creates an AbstractBytesProvider with no associated URL.  This is
     * used for wrapped bytesproviders.
     */
    AbstractBytesProvider(BytesProviderKey key) {
	// This constructor leaves url null, so getURL and toString return null for wrapped providers
	// unless a subclass sets it.
	this.key = key;
    }

    /**
     * Creates an AbstractBytesProvider with an associated URL.
     */
    public AbstractBytesProvider(String url, BytesProviderKey key) {
	this(key);
	this.url = url;
    }


    // --INTERFACE: BytesProvider----------------------------------------

    /**
     * Return a newly created ClassLoader, using the provided 
     * delegation instructions.
     */
    ManagedClassLoader createClassLoader(ClassLoader parent) {

	// The classloader is built around this provider, so class and resource lookups come back to
	// the abstract methods below.
	ManagedClassLoader cl = new BytesProviderClassLoader(this, parent);
	// When the configuration asks for reloading, the plain loader is wrapped, and the wrapper is
	// what gets cached and returned.
	if (key.getConfiguration().isReloading())
	    cl = new ReloadingWrapperClassLoader(cl);
	return cl;
    }

    /**
     * Get a ClassLoader formed using a BytesProviderClassLoader
     * that delegates to the classloader used to load this class,
     * or the bootstrap classloader if that was used.
     */
    public ManagedClassLoader getClassLoader() {
	// The parent is worked out from the loader that loaded this class, which is null under the
	// bootstrap loader, and the configuration's factory decides what to do with it.
	return getClassLoader(
	    getParentClassLoader(getClass().getClassLoader()));
    }

    /**
     * Return a BytesProviderClassLoader that delegates to the specified
     * classloader.  Will cache (keyed by parent) so that calls with the
     * same classloader will return the same classloader.
     */
    public synchronized ManagedClassLoader getClassLoader(ClassLoader parent) {
	// The map is keyed by parent, so each parent gets exactly one loader for this provider; a null
	// parent is a valid HashMap key and gets its own entry.
	ManagedClassLoader cl = (ManagedClassLoader)classLoaders.get(parent);
	if (cl == null) {
	    cl = createClassLoader(parent);
	    // Creating and storing the loader inside one synchronized method keeps two threads from
	    // building two loaders for the same parent.
	    classLoaders.put(parent, cl);
	}

	return cl;
    }

    public BytesProviderKey getBytesProviderKey() { return key; }


    // --MISCELLANEOUS INSTANCE METHODS----------------------------------

    /**
     * @return the classloader to set as the parent of the BytesProviderClassLoader
     * that will be used by this bytesprovider
     */
    public ClassLoader getParentClassLoader(ClassLoader currentCL) {
	// ask the configuration
	return getBytesProviderKey().getConfiguration().
	  getParentClassLoaderFactory().obtainClassLoader(currentCL);
    }

    /**
     * Default implementor -- does not allow importing
     */
    public URL getResourceURL(String resourceName, boolean allowImports) {
	// allowImports is ignored here, so the default only searches this provider's own codesource.
	return getResourceURL(resourceName);
    }

    /**
     * Returns the contents of the resource as a byte array.  Returns
     * null if resource not found.  
     */
    public abstract byte[] getResourceAsBytes(String resourceName);

    /**
     * Returns the contents of the resource as an InputStream.  Returns
     * null if resource not found.
     */
    public abstract InputStream getResourceAsStream(String resourceName);

    /**
     * Returns a URL for a resource provided by the code source of self.
     * If none is found, then null is returned.
     *
     * NOTE: this method should not be called outside of the classloading
     * machinery itself, because it does not check child classes that
     * may have been "imported" into this bytesprovider if this is an
     * ImportingBytesProvider. To do that check, you should use getResourceURL(String)
     * on a BytesProviderClassLoader associated with this BytesProvider
     * instead.
     */
    public abstract URL getResourceURL(String resourceName);

    /**
     * @return true if the target provider is accessed by us, either because
     * it's us, or it's imported into us.
     */
    public boolean internallyContains(AbstractBytesProvider that) {
	// Identity is checked first, so a provider always contains itself without comparing keys.
	if (that == this) 
	    return true;
	if (that == null) 
	    return false;

	// The components may include this provider itself, and the recursion below skips that entry so
	// the walk does not loop forever on it.
	AbstractBytesProvider [] these = getAbstractBytesProviders();
	for (int i = 0; i < these.length; i++) {
            // if this and that represent the same codesource,
            // they are same and return true.
	    if (these[i].getBytesProviderKey().equals(that.getBytesProviderKey())) 
		return true;
            // otherwise, recurse down into "these"
            else if (these[i] != this && these[i].internallyContains(that)) 
                return true;
        }
                
	return false;
    }

    /**
     * @return an array of resource names indicating the subdirectories and
     * files contained within resourceName
     */
    public abstract String [] listDirectory(String resourceName);

    public String getURL() {
	return url;
    }

    /** clean this bytesprovider's codesource, if we assigned it one.
	Only indicate that this is a possibility - our client is safe in
	choosing to clean it.
	Don't use unless you know what you're doing.
    */
    public void cleanOnShutdown(boolean mayBeClean) {
	// default has no cleanup
    }

    /**
     * Clean up internal state; the default does nothing.  This method is
     * non-final so that bytes providers which wrap a different kind of
     * bytesprovider can properly delegate.
     */
    void shutdown() {
    }

    public String toString() {
	return getURL();
    }
}
