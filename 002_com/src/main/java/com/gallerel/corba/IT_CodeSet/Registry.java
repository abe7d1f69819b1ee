/*
 * Declares the codeset registry: read-only attributes for the supported codesets and the native
 * char and wchar codeset ids, lookups between ids, names and descriptions, a compatibility test,
 * converter creation per codeset id, and registration of a ConverterFactory.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CONV_FRAME.CodeSetComponentInfo;

/**
 * The id, name and converter operations declare UnknownCodeSet; compatible and
 * register_converter_factory declare no exception.
 */
public interface Registry extends org.omg.CORBA.Object {
    
    /**
     * IDL ATTRIBUTE
     */
    public CodeSetComponentInfo codesets();
    
    /**
     * IDL ATTRIBUTE
     */
    public int native_char_codeset();
    
    /**
     * IDL ATTRIBUTE
     */
    public int native_wchar_codeset();
    
    /**
     * IDL OPERATION
     */
    public String id_to_name(int codeset_id) throws UnknownCodeSet;
    
    /**
     * IDL OPERATION
     */
    public String id_to_desc(int codeset_id) throws UnknownCodeSet;
    
    /**
     * IDL OPERATION
     */
    public int name_to_id(String codeset_name) throws UnknownCodeSet;
    
    /**
     * IDL OPERATION
     */
    public boolean compatible(int codeset_id_1,int codeset_id_2);
    
    /**
     * IDL OPERATION
     */
    public CharConverter create_char_converter(int codeset_id) throws UnknownCodeSet;
    
    /**
     * IDL OPERATION
     */
    public WCharConverter create_wchar_converter(int codeset_id) throws UnknownCodeSet;
    
    /**
     * IDL OPERATION
     */
    public void register_converter_factory(ConverterFactory factory);
    
}
