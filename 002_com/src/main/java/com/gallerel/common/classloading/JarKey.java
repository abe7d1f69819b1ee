package com.gallerel.common.classloading;

/**
 * A detailed key for caching/identifying a jar. Essentially, all same-key jarfiles
 * should be interchangeable.
 */
public interface JarKey extends BytesProviderKey {
    /**
     * The name of the jar
     * 
     * @return name, not null
     */
    String getName();
    
    /**
     * Getter for getSize (in bytes). Return a known != 0 number if unknown getSizes are not appropriate.
     * 
     * @return size or a number not equal 0
     */
    long getSize();

    /**
     * Optional, any additional stuff required to uniquely identiy this key (dates,..)
     * 
     * @return additional getInformation, may be null
     */
    String getAdditional();
}
