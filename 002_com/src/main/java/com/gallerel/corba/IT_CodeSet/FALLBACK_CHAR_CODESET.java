package com.gallerel.corba.IT_CodeSet;

//idl_type namespace = IT_CodeSet
public interface FALLBACK_CHAR_CODESET {
    
    /**
     * IDL CONSTANT
     */
    public static final int value = OSF_UTF_8.value;
    
}
