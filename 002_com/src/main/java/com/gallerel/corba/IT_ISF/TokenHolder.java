/*
 * Streamable holder carrying a single Token in the public value field for out or inout use; _read,
 * _write and _type all delegate to TokenHelper.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TokenHolder implements Streamable {

    public Token value;
    public TokenHolder() {
        this(null);
    }

    public TokenHolder(Token initial) {
        value = initial;
    }

    public void _read(InputStream is) {
        value = TokenHelper.read(is);
    }

    public void _write(OutputStream os) {
        TokenHelper.write(os, value);
    }

    public TypeCode _type() {
        return TokenHelper.type();
    }

}
