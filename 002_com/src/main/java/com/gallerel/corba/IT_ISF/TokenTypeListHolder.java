/*
 * Streamable holder for a String[] token type list used as an out or inout slot; reading replaces
 * value with a fresh array from TokenTypeListHelper, and writing sends value as it stands.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TokenTypeListHolder implements Streamable {

    public String value[];
    public TokenTypeListHolder() {
        this(null);
    }

    public TokenTypeListHolder(String initial[]) {
        value = initial;
    }

    public void _read(InputStream is) {
        value = TokenTypeListHelper.read(is);
    }

    public void _write(OutputStream os) {
        TokenTypeListHelper.write(os, value);
    }

    public TypeCode _type() {
        return TokenTypeListHelper.type();
    }

}
