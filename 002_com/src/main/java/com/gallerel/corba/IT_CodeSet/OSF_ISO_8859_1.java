package com.gallerel.corba.IT_CodeSet;

//idl_type namespace = IT_CodeSet
public interface OSF_ISO_8859_1 {
    
    /**
     * IDL CONSTANT
     */
    public static final int value = (int)65537L;
    
}
