package com.gallerel.corba.IT_CodeSet;

/**
 * Common attributes shared by narrow and wide converters.
 */
public interface Converter extends org.omg.CORBA.Object {
    
    /**
     * IDL ATTRIBUTE
     */
    public String codeset_name();
    
    /**
     * IDL ATTRIBUTE
     */
    public int max_bytes();
    
    /**
     * IDL ATTRIBUTE
     */
    public boolean preserves_length();
    
    /**
     * IDL ATTRIBUTE
     */
    public boolean is_byte_oriented();
    
    /**
     * IDL ATTRIBUTE
     */
    public boolean is_null_conversion();
    
}
