package com.gallerel.corba.art.streamables;

import java.io.Serializable;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This is a  BoxedValueHelper for a Streamable that is never used.
 * This Streamable represents the abstract interface case of values.
 * CORBA attributes are implemented using abstract interface values.
 */
public class dummyHelper implements BoxedValueHelper {
    public dummyHelper( String id ) {
        m_id = id;
    }
    
    /**
     * Reading is never supported; any attempt to stream a value through this helper fails with
     * NO_IMPLEMENT.
     */
    public Serializable read_value ( InputStream is ) {
        throw new NO_IMPLEMENT();
    }
    
    public void write_value ( OutputStream os, Serializable value ) {
        throw new NO_IMPLEMENT();
    }
    
    /**
     * Returns the repository id given at construction, which may be null if the caller passed
     * null.
     */
    public String get_id ( ) {
        return m_id;
    }

    private String m_id;

}
