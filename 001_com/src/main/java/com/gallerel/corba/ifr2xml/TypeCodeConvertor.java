/*
 * Contract for per-kind converters: toXML fills an element from a type code, and fromXML rebuilds
 * one, resolving nested references through a TypeMap.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface TypeCodeConvertor 
{

    void toXML(ORB orb, Document doc, 
            Element typeElement, TypeCode type) throws Exception;
    
    TypeCode fromXML(ORB orb, Element typeElement, TypeMap knownTypes) 
        throws Exception;
}
