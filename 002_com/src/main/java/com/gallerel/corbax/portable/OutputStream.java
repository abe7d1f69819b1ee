/*
 * Adds long double writes to the CORBA 2.3 portable output stream; both throw NO_IMPLEMENT unless
 * a subclass overrides them.
 */
package com.gallerel.corbax.portable;

import com.gallerel.corbax.LongDouble;

public abstract class OutputStream extends org.omg.CORBA_2_3.portable.OutputStream {

    public void write_longdouble(LongDouble val ) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void write_longdouble_array(LongDouble[] val , int offs , int len ) {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
