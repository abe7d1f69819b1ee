package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Reuses the struct conversion and differs only in building an exception typecode.
 */
public class ExceptionConvertor
	extends StructConvertor
{

    /**
     * Called by superclass when an exception type code is required
     */
    protected TypeCode createTC(ORB orb, String id, String name, StructMember[] members)
    	throws Exception
    {
        return orb.create_exception_tc(id, name, members);
    }
}
