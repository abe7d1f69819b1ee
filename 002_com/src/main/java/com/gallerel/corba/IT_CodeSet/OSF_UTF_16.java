package com.gallerel.corba.IT_CodeSet;

//idl_type namespace = IT_CodeSet
public interface OSF_UTF_16 {
    
    /**
     * IDL CONSTANT
     */
    public static final int value = OSF_UCS_2.value+9;
    
}
