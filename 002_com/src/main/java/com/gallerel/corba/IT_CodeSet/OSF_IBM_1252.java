package com.gallerel.corba.IT_CodeSet;

//idl_type namespace = IT_CodeSet
public interface OSF_IBM_1252 {
    
    /**
     * IDL CONSTANT
     */
    public static final int value = (int)268567780L;
    
}
