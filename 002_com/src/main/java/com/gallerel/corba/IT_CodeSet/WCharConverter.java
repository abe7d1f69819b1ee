/*
 * Declares the wide-character converter: Converter's attributes, two byte-order-mark operations,
 * and String/RawData conversions like CharConverter's, whose decoding side also takes a has_bom
 * flag.
 */
package com.gallerel.corba.IT_CodeSet;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * It extends Converter directly, not CharConverter, so its same-named conversions are separate
 * declarations.
 */
public interface WCharConverter extends Converter {
    
    /**
     * IDL OPERATION
     */
    public boolean check_bom();
    
    /**
     * IDL OPERATION
     */
    public boolean write_bom(BooleanHolder need_byte_swap);
    
    /**
     * IDL OPERATION
     */
    public void char_to_octet(String source,int source_size,int source_offset,RawDataHolder destination,IntHolder destination_size);
    
    /**
     * IDL OPERATION
     */
    public void octet_to_char(RawData source,int source_size,int source_offset,StringHolder destination,IntHolder destination_size,boolean has_bom);
    
}
