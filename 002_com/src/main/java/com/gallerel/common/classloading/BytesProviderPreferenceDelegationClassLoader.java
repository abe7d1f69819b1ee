/*
 * Looks up classes and resources first through each preference delegate, in array order, and only
 * then through the bytes providers handled by the superclass; the first delegate that succeeds
 * wins. The copy constructor and recreate build a new loader that reuses the same delegate array.
 */
package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;

public class BytesProviderPreferenceDelegationClassLoader extends BytesProviderDelegationClassLoader 
{
	ClassLoader[] preferenceDelegates;
	
	/**
	 * @param mainBytesProvider
	 * @param bytesProviders
	 * @param parent
	 */
	public BytesProviderPreferenceDelegationClassLoader(BytesProvider mainBytesProvider,
			AbstractBytesProvider bp, ClassLoader[] preferenceDelegates,
			AbstractBytesProvider[] bytesProviders, ClassLoader parent) 
	{
		super(mainBytesProvider, bp,bytesProviders, parent);
		this.preferenceDelegates = preferenceDelegates;
	}
	
	BytesProviderPreferenceDelegationClassLoader(BytesProviderPreferenceDelegationClassLoader ldl) 
	{
		// The delegate array is shared by reference with the source loader, so later changes to
		// its elements show in both.
		super(ldl);
		this.preferenceDelegates = ldl.preferenceDelegates;
	}

	ManagedClassLoader recreate() 
	{
		return new BytesProviderPreferenceDelegationClassLoader(this);
	}
	
	public ClassLoader[] getPreferenceLoaders() 
	{
		return preferenceDelegates;
	}
	
	protected Class findClass(String name) throws ClassNotFoundException {
		// Each ClassNotFoundException advances to the next delegate; with two delegates that both
		// fail, super.findClass runs.
		int i=0;
		while (i<preferenceDelegates.length) {
			try {
				return preferenceDelegates[i].loadClass(name);
			} catch (ClassNotFoundException e) {
				// try next one
				i++;
			}
		}

		// if not found in preferenceDelegates:
		return super.findClass(name);
	}
	
    protected URL findResource(String name) {
    	for (int i=0; i<preferenceDelegates.length; i++) {
            URL res = preferenceDelegates[i].getResource(name);
            if (res!=null) {
            	return res;
            }
    	}
        return super.findResource(name);
	}	
	
    public InputStream getResourceAsStream(String name) {
        // An empty name returns null before any delegate or the superclass is asked.
        if(name.length()==0){
            return null;
        }

    	for (int i=0; i<preferenceDelegates.length; i++) {
            InputStream throughIs = preferenceDelegates[i].getResourceAsStream(name);
            if (throughIs!=null) {
            	return throughIs;
            }
    	}
        return super.getResourceAsStream(name);
    }	
	
}
