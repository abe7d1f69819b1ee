package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * I delegate resource and class fetching to the BytesProvider I am associated with
 * first, then to the classloaders of all the additional bytesproviders
 * that I have been associated with.
 */
public class BytesProviderDelegationClassLoader extends BytesProviderClassLoader {

    // --GLOBALS---------------------------------------------------------

    static final ClassLoader [] NO_ADDITIONAL_LOADERS = new ClassLoader[0];


    // -- INSTANCE DATA---------------------------------------------------

    // our logical BP
    BytesProvider logicalBP;

    // classloaders from which we import resources and classes.
    // This array SHOULD NOT BE MODIFIED
    ClassLoader [] additional;


    // --CONSTRUCTION----------------------------------------------------

    /**
     * Create a BytesProviderDelegationClassLoader using the provided bps.
     */
    public BytesProviderDelegationClassLoader(BytesProvider logicalBP,
                                              AbstractBytesProvider primary,
					      AbstractBytesProvider [] secondaries) {
	super(primary);
	init(logicalBP, primary, secondaries);
    }

    /**
     * Create a BytesProviderDelegationClassLoader using the provided bps,
     * and parent ClassLoader.
     */
    public BytesProviderDelegationClassLoader(BytesProvider logicalBP,
                                              AbstractBytesProvider primary,
					      AbstractBytesProvider [] secondaries,
					      ClassLoader parent) {
	super(primary, parent);
	init(logicalBP, primary, secondaries);
    }

    /**
     * Create a BytesProviderDelegationClassLoader that consults a copy of
     * the given classloaders after the primary bytesprovider.
     */
    public BytesProviderDelegationClassLoader(BytesProvider logicalBP,
                                              AbstractBytesProvider primary,
					      ClassLoader [] secondaries,
					      ClassLoader parent) {
	super(primary, parent);
	this.logicalBP = logicalBP;
	// The array is cloned so the caller cannot change the delegation order later.
	additional = secondaries.clone();
	getLog().log(ClassLoadingMessages.CREATED_BP_DELEGATION_CL,
		     (short) 1,
		     new Object[] { logicalBP, primary,
		                    Arrays.asList(secondaries) });
    }

    /**
     * Create a BytesProviderDelegationClassLoader from incremental
     * delegation instructions, reusing the bytesprovider and parent
     * of an existing ManagedClassLoader.
     */
    public BytesProviderDelegationClassLoader(ManagedClassLoader mcl,
					      AbstractBytesProvider [] targets) {
	// Entry 0 of the existing loader's component providers is taken as the primary, so that array
	// must not be empty.
	super(mcl.getBytesProvider().getAbstractBytesProviders()[0], 
	      mcl.getParent());
	init(mcl.getBytesProvider(),
	     mcl.getBytesProvider().getAbstractBytesProviders()[0], 
	     targets);
    }

    /** Copy constructor for use by superclass recreate() */
    BytesProviderDelegationClassLoader(BytesProviderDelegationClassLoader that) {
	super(that);
	// The array is shared with the source loader rather than copied, which relies on it never
	// being modified.
	this.additional = that.additional;
	this.logicalBP = that.logicalBP;
    }


    // --INTERNAL METHODS------------------------------------------------

    private void init(BytesProvider logicalBP,
		      AbstractBytesProvider primary, 
		      AbstractBytesProvider [] secondaries) {
	this.logicalBP = logicalBP;
	initAdditional(secondaries);
	getLog().log(ClassLoadingMessages.CREATED_BP_DELEGATION_CL,
		     (short) 1,
		     new Object[] { logicalBP, primary,
		                    Arrays.asList(secondaries) });
    }

    private void initAdditional(AbstractBytesProvider [] secondaries) {
	List abps = 
	    new ArrayList(Arrays.asList(secondaries));
	// Indirect duplicates are removed before the loaders are gathered, so the same codesource is
	// not searched twice through another import.
	BytesProviderFactory.removeIndirectDuplicates(abps);
	// The array is sized after the duplicates are removed, so every slot is filled by the loop
	// below.
	additional = new ManagedClassLoader[abps.size()];

	int i = 0;
	for (Iterator j = abps.iterator(); j.hasNext(); ) {
	    AbstractBytesProvider sec = (AbstractBytesProvider)j.next();
	    // Each secondary hands out its cached default loader, so loaders are shared and not
	    // rebuilt.
	    additional[i] = sec.getClassLoader();
	    i++;
	}
    }


    // --OVERRIDDEN INSTANCE METHODS-------------------------------------

    ManagedClassLoader recreate() {
	return new BytesProviderDelegationClassLoader(this);
    }

    /**
     * @return the bytesprovider that is associated with this
     * classloader.  May differ from our underlying
     * bytesprovider's logical bytesprovider
     */
    public BytesProvider getBytesProvider() {
	return logicalBP;
    }

    /**
     * @return The ClassLoader objects for all BytesProviders
     * that we import classes or resources from, excluding our own.
     */
    public ClassLoader [] getAdditionalLoaders() {
	return additional;
    }

    protected Class findClass(String name) 
	throws ClassNotFoundException
    {
	// The primary provider is searched first, so its classes win over those of any import.
	try {
	    // see if we have the class
	    return super.findClass(name);
	} catch (ClassNotFoundException e) {}

	// see if we can find it in any of our additional BPs
	for (int i= 0; i < additional.length; i++) {
	    try {
		// loadClass goes through each import's own parent delegation, and the first loader that
		// succeeds wins, so the array order is the priority.
		return additional[i].loadClass(name);
	    } catch (ClassNotFoundException f) {}
	}

	// no joy
	throw new ClassNotFoundException(name);
    }

    protected URL findResource(String name) {
	// first find the local value
	URL url = super.findResource(name);
	if (url != null) return url;

	// then ask the additional loaders in order
	for (int i = 0; i < additional.length; i++) {
	    url = additional[i].getResource(name);
	    if ( url != null ) return url;
	}

	return null;
    }
    
    /**
     * @param name the resource name.  If empty, we return null.
     */
    public InputStream getResourceAsStream(String name) {
	// An empty name returns null straight away, before the parent or any import is asked; a null
	// name fails here.
	if (name.length() == 0) return null;

	// first find the local value
	InputStream resStream = super.getResourceAsStream(name);
	if (resStream != null) return resStream;

	// then ask the additional loaders in order
	for (int i = 0; i < additional.length; i++) {
	    resStream = additional[i].getResourceAsStream(name);
	    if ( resStream != null ) return resStream;
	}

	return null;    
    }
}
