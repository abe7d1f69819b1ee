/*
 * Extends Registry with one read-only boolean attribute, allow_null_strings.
 */
package com.gallerel.corba.IT_CodeSet;

public interface Registry2 extends Registry {
    
    /**
     * IDL ATTRIBUTE
     */
    public boolean allow_null_strings();
    
}
