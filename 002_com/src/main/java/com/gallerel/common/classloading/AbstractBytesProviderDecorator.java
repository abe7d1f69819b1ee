package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;

/**
 * Wraps another AbstractBytesProvider and forwards every call to it.
 */
public class AbstractBytesProviderDecorator
    extends AbstractBytesProvider
{

    /**
     * Every method forwards to this delegate, so it must be non-null before any call is made.
     */
    protected AbstractBytesProvider _abp;

    /**
     * @param delegate must not be null
     */
    public AbstractBytesProviderDecorator(AbstractBytesProvider delegate,
					  BytesProviderKey key) {
	// The key passed to the superclass is never read back, because getBytesProviderKey returns the
	// delegate's key.
	super(key);
	_abp = delegate;
    }

    public AbstractBytesProvider[] getAbstractBytesProviders() {
	return _abp.getAbstractBytesProviders();
    }	

    public Manifest getManifest() {
	return _abp.getManifest();
    }

    /**
     * Creation is delegated, so the loader is built around the delegate, not around this
     * decorator.
     */
    ManagedClassLoader createClassLoader(ClassLoader parent) {
	return _abp.createClassLoader(parent);
    }

    public ManagedClassLoader getClassLoader() {
	return _abp.getClassLoader();
    }

    /**
     * This only forwards, so the cache that is used is the delegate's, and the lock taken here is
     * on the decorator.
     */
    public synchronized ManagedClassLoader getClassLoader(ClassLoader parent) {
	return _abp.getClassLoader(parent);
    }

    /**
     * Returning the delegate's key makes the decorator compare equal to its delegate in
     * internallyContains.
     */
    public BytesProviderKey getBytesProviderKey() {
	return _abp.getBytesProviderKey();
    }

    public ClassLoader getParentClassLoader(ClassLoader currentCL) {
	return _abp.getParentClassLoader(currentCL);
    }

    public URL getResourceURL(String resourceName, boolean allowImports) {
	return _abp.getResourceURL(resourceName, allowImports);
    }

    /**
     * Returns the contents of the resource as a byte array.  Returns
     * null if resource not found.  
     */
    public byte [] getResourceAsBytes(String resourceName) {
	return _abp.getResourceAsBytes(resourceName);
    }

    /**
     * Returns the contents of the resource as an InputStream.  Returns
     * null if resource not found.
     */
    public InputStream getResourceAsStream(String resourceName) {
	return _abp.getResourceAsStream(resourceName);
    }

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
    public URL getResourceURL(String resourceName) {
	return _abp.getResourceURL(resourceName);
    }

    /**
     * @return true if the target provider is accessed by us, either because
     * it's us, or it's imported into us.
     */
    public boolean internallyContains(AbstractBytesProvider that) {
	return _abp.internallyContains(that);
    }

    /** 
     * @return an array of resource names indicating the subdirectories and
     * files contained within resourceName
     */
    public String [] listDirectory(String dirName) {
	return _abp.listDirectory(dirName);
    }

    public String getURL() {
	return _abp.getURL();
    }

    public void cleanOnShutdown(boolean mayBeClean) {
	_abp.cleanOnShutdown(mayBeClean);
    }

    /**
     * shutdown is forwarded so that the wrapped provider can release its own state.
     */
    void shutdown() {
	_abp.shutdown();
    }

    public String toString() {
	return _abp.toString();
    }
}
