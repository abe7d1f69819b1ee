/*
 * Identifies a cached JAR by its name, size and CRC plus the keys of the JARs it depends on, on
 * top of the configuration held by AbstractBytesProviderKey. Two keys are equal only when the
 * superclass state, all three fields and the dependency keys match.
 */
package com.gallerel.common.classloading;

import java.util.Arrays;

/**
 * Identifies a particular cached JAR file by its name, size and CRC, together with
 * the keys of its dependencies.
 */
class CachedJarKey extends AbstractBytesProviderKey implements JarKey
{
    private String name;    
    private long size;
    private long crc;
    private BytesProviderKey[] dependencyKeys;
        
    CachedJarKey(String name, long size, long crc, Configuration config, BytesProviderKey[] dependencyKeys)
    {
        super(config);
        this.name = name;
        this.size = size;
        this.crc = crc;
        this.dependencyKeys = dependencyKeys;
    }

    public String getName()
    {
        return name;
    }
    
    public long getSize()
    {
        return size;
    }
    
    public String getAdditional()
    {
        return Long.toString(crc);
    }

    /**
     * Arrays.equals compares the dependency keys element by element and in order, and treats two
     * null arrays as equal.
     */
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof CachedJarKey))
        {
            return false;
        }
        CachedJarKey that = (CachedJarKey)object;
        
        return super.equals(object) && that.name.equals(name) && that.size==size && that.crc==crc && Arrays.equals(that.dependencyKeys, dependencyKeys);
    }
    
    public int hashCode()
    {
        // Size and CRC are left out of the hash, but equal keys still hash alike because equals
        // requires them to match anyway.
        int hashCode = name.hashCode() + 51 * super.hashCode() + 37;
        if (dependencyKeys != null)
        {
            for (int i=0; i<dependencyKeys.length; ++i)
            {
                hashCode = hashCode + dependencyKeys[i].hashCode();
            }
        }
        return hashCode;
    }
    
    /**
     * Dependencies are not shown, so a key named "a.jar" with size 10 and CRC 7 prints as
     * "a.jar_10_7".
     */
    public String toString()
    {
        return new StringBuffer().append(name).append("_").append(size).append("_").append(crc).toString();
    }
    
}
