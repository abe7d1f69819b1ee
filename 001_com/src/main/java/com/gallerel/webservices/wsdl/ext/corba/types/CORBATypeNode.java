package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.webservices.wsdl.service.Node;

/**
 * Used to identify the underlying CORBA type for the schema type
 */
public interface CORBATypeNode extends Node {

    /**
     * These codes are returned by getCorbaType and used as case labels in CORBAType.equals. Each
     * value must stay unique and map to a single class.
     */
    short Struct                = 0x01;
    short Union                 = 0x02;
    short UnionBranch           = 0x03;
    short Alias                 = 0x04;
    short Sequence              = 0x05;
    short AnonSequence          = 0x06;
    short Array                 = 0x07;
    short AnonArray             = 0x08;
    short Enum                  = 0x09;
    short Fixed                 = 0x0a;
    short Const                 = 0x0b;
    short AnonString            = 0x0c;
    short AnonWString           = 0x0d;
    short Exception             = 0x0e;
    short AnonFixed             = 0x0f;

    // a value for primitive type in addition to CORBA value types only
    short Primitive             = 0x00;

    short getCorbaType();
}
