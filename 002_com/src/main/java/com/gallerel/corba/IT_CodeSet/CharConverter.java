/*
 * Declares the narrow-character converter: Converter's attributes plus two operations between a
 * String and a RawData buffer.
 */
package com.gallerel.corba.IT_CodeSet;

import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Results and their sizes come back through holder out-parameters.
 */
public interface CharConverter extends Converter {
    
    /**
     * IDL OPERATION
     */
    public void char_to_octet(String source,int source_size,int source_offset,RawDataHolder destination,IntHolder destination_size);
    
    /**
     * IDL OPERATION
     */
    public void octet_to_char(RawData source,int source_size,int source_offset,StringHolder destination,IntHolder destination_size);
    
}
