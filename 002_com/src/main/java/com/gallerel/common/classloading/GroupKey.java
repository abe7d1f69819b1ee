/*
 * Builds an equality key for a group of bytes providers by recording each provider's key in order,
 * an optional logical main URL, and the configuration taken from the first provider. equals and
 * hashCode combine the main URL, the key array compared position by position, and the superclass
 * state. All groups with no providers share one lazily built configuration whose parent class
 * loader comes from a JDKFireWallClassLoaderFactory.
 */
package com.gallerel.common.classloading;

import java.util.Arrays;

/** 
 * A key that represents a group of BytesProviderKeys
 */
class GroupKey extends AbstractBytesProviderKey {
    /**
     * Defaults to the empty string, not null, so equals and hashCode can call methods on it
     * directly; only the main-provider constructor changes it.
     */
    private String logicalMainURL = "";        
    private BytesProviderKey[] keys;
    /**
     * Built on the first call to getEmptyGroupConfiguration and reused by every later empty group.
     */
    private static Configuration emptyGroupConfiguration = null;
    
    GroupKey(BytesProvider[] bytesProviders) {
        this(BytesProviderFactory.bytesProvidersToAbstractBytesProviders(bytesProviders));
    }
    
    GroupKey(AbstractBytesProvider[] bps) {
        super(getConfiguration(bps));
        keys = new BytesProviderKey[bps.length];
        for (int i = 0; i < bps.length; i++) {
            keys[i] = bps[i].getBytesProviderKey();
        }
    }

    GroupKey(BytesProvider main, BytesProvider[] bytesProviders) {
        this(BytesProviderFactory.mergeBytesProviders(new BytesProvider[] {main}, bytesProviders));
    }
    
    GroupKey(BytesProvider main, AbstractBytesProvider[] bps) {
        // Main's providers are merged ahead of bps, so their keys come first, and because equals
        // compares by position, the same providers in another order give a different key.
        this(BytesProviderFactory.mergeBytesProviders(main.getAbstractBytesProviders(), bps));
        this.logicalMainURL = main.getURL();
    }
    
    private static Configuration getEmptyGroupConfiguration() {
	if (emptyGroupConfiguration == null) {
	    Configuration newConfig = Configuration.getNewLocal();
	    newConfig.setParentClassLoaderFactory(new EmptyGroupParentClassLoaderFactory());
	    newConfig.activate();
	    emptyGroupConfiguration = newConfig;
	}
	return emptyGroupConfiguration;
    }
    
    private static Configuration getConfiguration(AbstractBytesProvider[] providers) {
	if (providers == null || providers.length == 0) {
	    return getEmptyGroupConfiguration();
	}
	// Only the first provider's configuration is used; the configurations of the others play no
	// part in the key.
	return providers[0].getBytesProviderKey().getConfiguration();
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GroupKey)) {
            return false;
        }

        GroupKey other = (GroupKey) obj;
        
        // Two groups holding the same keys but different main URLs are not equal.
        if (!other.logicalMainURL.equals(this.logicalMainURL)) {
            return false;
        }
        
        if (other.keys.length != this.keys.length) {
            return false;
        }
        
        for (int i = 0; i < other.keys.length; i++) {
            if (!other.keys[i].equals(this.keys[i])) {
                return false;
            }
        }
        return super.equals(other);
    }

    public int hashCode() {
        // Example: an empty URL hashes to 0, so with one key of hash 5 the loop gives 0*37+5 = 5
        // and the result is 37*5 plus the superclass hash.
        int hash = 51 * logicalMainURL.hashCode();
        for (int i = 0; i < keys.length; i++) {
            hash = hash * 37 + keys[i].hashCode();
        }
        return 37 * hash + super.hashCode();
    }
    
    public String toString() {
        StringBuffer output = new StringBuffer(getClass().getName());
        output.append(". ");
        if (this.logicalMainURL != null && this.logicalMainURL.length() != 0) {
            output.append("LogicalMainURL: ");
            output.append(this.logicalMainURL);        
        }
        
        output.append(Arrays.asList(keys));
        return output.toString();
    }

    private static class EmptyGroupParentClassLoaderFactory implements ParentClassLoaderFactory {
	/**
	 * Created once when the nested class is initialized and handed out for every empty-group
	 * configuration.
	 */
	private static final ClassLoader parentClassLoader = (new JDKFireWallClassLoaderFactory()).createClassLoader();
		
	public ClassLoader obtainClassLoader(ClassLoader configurationClassLoader) {
	    return parentClassLoader;
	}
    }

}
