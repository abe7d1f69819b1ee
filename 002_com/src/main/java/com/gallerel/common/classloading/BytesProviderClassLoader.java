package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;

/**
 * I am a ClassLoader used by BytesProviders.
 * I delegate resource and class fetching to the bytesprovider I am associated with.
 */
public class BytesProviderClassLoader extends ManagedClassLoader {

    // --CONSTRUCTION----------------------------------------------------

    /**
     * Create a BytesProviderClassLoader using the provided bytesProvider.
     */
    public BytesProviderClassLoader(AbstractBytesProvider abp) {
	super(abp);
	// The log call runs after super, so the loader is fully set up before it is reported.
	getLog().log(ClassLoadingMessages.CREATED_BP_CLASSLOADER,
		     (short) 1,
		     abp);
    }

    /**
     * Create a BytesProviderClassLoader using the provided bytesProvider
     * and parent ClassLoader.
     */
    public BytesProviderClassLoader(AbstractBytesProvider abp,  ClassLoader parent) {
	super(abp, parent);
	getLog().log(ClassLoadingMessages.CREATED_BP_CLASSLOADER2,
		     (short) 1,
		     new Object[] { abp, parent });
    }

    /**
     * Copy constructor for use by recreate
     */
    BytesProviderClassLoader(BytesProviderClassLoader that) {
	super(that);
    }
 

    // --OVERRIDDEN INSTANCE METHODS-------------------------------------

    ManagedClassLoader recreate() {
	return new BytesProviderClassLoader(this);
    }

    protected Class findClass(String name) 
	throws ClassNotFoundException
    {
	// get the file name.  Replace .s with /s
	String resourceName = name.replace('.', '/') + ".class";
	byte [] bytes = bp.getResourceAsBytes(resourceName);
	if (bytes != null)
	    return 
		defineClass(name, // specify class name to avoid verifier error
			    bytes,
			    0, bytes.length);
	else 
	    throw new ClassNotFoundException(name);
    }

    protected URL findResource(String name) {
	return bp.getResourceURL(name);
    }
    
    public InputStream getResourceAsStream(String name) {
	// The parent is asked first, matching normal delegation; a null parent would fail here.
	InputStream resStream = getParent().getResourceAsStream(name);
	if (resStream != null) return resStream;
	
	return bp.getResourceAsStream(name);
    }
}
