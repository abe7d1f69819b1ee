/*
 * Declares a factory whose two operations each take source and target codeset ids and return a
 * CharConverter or WCharConverter, or raise UnknownCodeSet.
 */
package com.gallerel.corba.IT_CodeSet;

public interface ConverterFactory extends org.omg.CORBA.Object {
    
    /**
     * IDL OPERATION
     */
    public CharConverter create_char_converter(int source_codeset,int target_codeset) throws UnknownCodeSet;
    
    /**
     * IDL OPERATION
     */
    public WCharConverter create_wchar_converter(int source_codeset,int target_codeset) throws UnknownCodeSet;
    
}
