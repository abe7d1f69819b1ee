/*
 * Maps a TCKind to the converter that handles it. It uses one shared instance returned by
 * getInstance and a fixed array indexed by the kind's numeric value.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.TCKind;

public class TypeCodeConvertorFactory 
{
    
    /**
     * Each slot's position must equal TCKind.value() of the kind it serves, so inserting or
     * removing an entry shifts every later kind. The array has 33 slots, so a kind value of 33 or
     * more indexes past the end.
     */
    private static final TypeCodeConvertor[] CONVERTORS = {
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        new ObjRefConvertor(),
        new StructConvertor(),
        new UnionConvertor(),
        new EnumConvertor(),
        null,
        new SequenceConvertor(),
        new ArrayConvertor(),
        new AliasConvertor(),
        new ExceptionConvertor(),
        null,         // longlong
        null,         // ulonglong
        null,         // longdouble
        null,         // wchar
        null,         // wstring
        null,         // fixed
        new ValueConvertor(),
        new ValueBoxConverter(),
        null,         // native tc
        new AbstractInterfaceConverter()
    };
    
    private static final TypeCodeConvertorFactory _convertorFactory = 
        new TypeCodeConvertorFactory();
    
    /**
     * Returns null for kinds whose slot is empty, such as the slots marked longlong or wstring.
     */
    public TypeCodeConvertor getConvertor(TCKind kind)
    {
        return CONVERTORS[kind.value()];
    }
    
    public static TypeCodeConvertorFactory getInstance()
    {
        return _convertorFactory;
    }

}
