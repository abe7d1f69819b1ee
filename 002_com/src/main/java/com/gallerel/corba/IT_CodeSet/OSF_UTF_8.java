package com.gallerel.corba.IT_CodeSet;

//idl_type namespace = IT_CodeSet
public interface OSF_UTF_8 {
    
    /**
     * IDL CONSTANT
     */
    public static final int value = (int)83951617L;
    
}
