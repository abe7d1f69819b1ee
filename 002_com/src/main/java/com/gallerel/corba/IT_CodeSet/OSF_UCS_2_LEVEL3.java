package com.gallerel.corba.IT_CodeSet;

//idl_type namespace = IT_CodeSet
public interface OSF_UCS_2_LEVEL3 {
    
    /**
     * IDL CONSTANT
     */
    public static final int value = (int)65794L;
    
}
