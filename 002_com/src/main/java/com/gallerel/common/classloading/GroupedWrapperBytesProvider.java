package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.Manifest;

/**
 * Implements a Bytes Provider that is actually a group of bytesProviders.
 * Used to create classloaders without having to first create a stack.
 *
 * @see GroupKey
 */
public class GroupedWrapperBytesProvider extends AbstractBytesProvider {
    AbstractBytesProvider[] providers;

    /**
     * Creates a GroupedWrapperBytesProvider with the given BytesProviderKey, from a
     * set of BytesProviders.
     */
    GroupedWrapperBytesProvider(BytesProvider[] bytesProviders, BytesProviderKey key) {
        super(key);
        // for each bytesProvider, find the providers in the bytesProvider. 
        // if one has already been found, discard.
        List providerList = new LinkedList();
        for (int i = 0; i < bytesProviders.length; i++) {
            AbstractBytesProvider[] containedProviders = bytesProviders[i].getAbstractBytesProviders();
            for (int j = 0; j < containedProviders.length; j++) {
                // contains uses equals, so duplicates are dropped and the first occurrence sets
                // the search order.
                if (!providerList.contains(containedProviders[j])) {
                    providerList.add(containedProviders[j]);
                }
            }
        }
        providers = (AbstractBytesProvider[]) providerList.toArray(new AbstractBytesProvider[0]);
        
        url = "";
        for (int i = 0; i < providers.length; i++) {
            // The URL lists every member URL with a ';' after each, e.g. "a.jar;b.jar;".
            url += (providers[i].getURL() + ";");
        }

        getLog().log(ClassLoadingMessages.BP_CREATION_OK, (short) 1, new Object[] { getClass().getName(), url});
    }
    
    /**
     * Creates a GroupedWrapperBytesProvider with the provided key, where the main bytesProvider comes
     * before the others.
     */
    GroupedWrapperBytesProvider(BytesProvider main, BytesProvider[] bytesProviders, BytesProviderKey key) {
        this(BytesProviderFactory.mergeBytesProviders(new BytesProvider[] { main }, bytesProviders), key);
    }
    
    public AbstractBytesProvider[] getAbstractBytesProviders() {
        // Reports itself as a single provider instead of its members, so it behaves as one unit
        // when merged again.
        return new AbstractBytesProvider [] { this };
    }        

    //
    //  The manifests of the grouped providers are not merged,
    //  so no manifest is returned.
    //
    public Manifest getManifest() { 
        return null;
    }
    
    public URL getResourceURL(String name, boolean searchAll) {
        if (searchAll) {
            return getResourceURL(name);
        }
        // Without searchAll only the first provider, normally the main one, is searched.
        if (providers.length == 0) {
            return null;
        }
        return providers[0].getResourceURL(name);
    }
    
    public URL getResourceURL(String name) {
	    for (int i = 0; i < providers.length; i++) {
	        URL url = providers[i].getResourceURL(name);
	        if (url != null) {
		        return url;
	        }
	    }
	    return null;
    }
    
    public InputStream getResourceAsStream(String name) {
	    for (int i = 0; i < providers.length; i++) {
	        InputStream stream = providers[i].getResourceAsStream(name);
	        if (stream != null) {
		        return stream;
	        }
	    }
	    return null;    
    }

    public byte[] getResourceAsBytes(String name) {
	    for (int i = 0; i < providers.length; i++) {
            byte[] bytes = providers[i].getResourceAsBytes(name);
            if (bytes != null) {
                return bytes;
            }
        }
        return null;    
    }
    
    public boolean internallyContains(AbstractBytesProvider abp) {
	    for (int i = 0; i < providers.length; i++) {
	        if (providers[i].internallyContains(abp)) {
		        return true;
	        }
	    }
	    return false;
    }
        
    public String[] listDirectory(String name) {
        // Adds the trailing slash so every provider gets the same directory form.
        if (!name.endsWith("/")) {
            name += "/";
        }
        
        // collect the listings of all providers, without duplicates.
        List results = new LinkedList();
        for (int i = 0; i < providers.length; i++) {
            String[] result = providers[i].listDirectory(name);
            
            if (result != null) {
                for (int j = 0; j < result.length; j++) {
                    if (!results.contains(result[j])) {
                        results.add(result[j]);
                    }
                }
            }
        }
        
        // The result is never null; it may be empty, in first-found order.
        return (String[]) results.toArray(new String[0]);
    }
}
