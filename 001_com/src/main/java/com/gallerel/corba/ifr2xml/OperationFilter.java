/*
 * Declares two predicates that accept or reject an operation description and an attribute
 * description.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.OperationDescription;

public interface OperationFilter 
{    
    boolean isOperationSupported(OperationDescription operation);
    
    boolean isAttributeSupported(AttributeDescription attribute);

}
