package com.gallerel.it_genie.dynany;

import org.omg.CORBA.TypeCode;

// TODO: Should this class and IT_RandomAny be the same?
class IT_RandomAnyLists {

    public IT_RandomAnyLists() {
        // Every list starts empty, so the get_ methods that draw from these lists return null or
        // an empty string until entries are added.
        m_strings = new String[0];
        m_wstrings = new String[0];
        m_typecodes = new TypeCode[0];
        m_objects = new org.omg.CORBA.Object[0];
    }


    public String m_strings[];
    public String m_wstrings[];
    public TypeCode m_typecodes[];
    public org.omg.CORBA.Object m_objects[];
}
