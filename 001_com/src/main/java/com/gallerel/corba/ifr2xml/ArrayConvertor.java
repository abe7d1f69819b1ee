/*
 * Overrides SequenceConvertor's createTC so that, given a length and an element typecode, the ORB
 * builds an array typecode.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ArrayConvertor extends SequenceConvertor
{
    protected TypeCode createTC(ORB orb, 
                                int length,
                                TypeCode elemTypeCode)
		throws Exception
    {
        return orb.create_array_tc(length, elemTypeCode);
    }
}
