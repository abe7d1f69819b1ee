/*
 * Plain data struct pairing a token type string with its raw byte payload, marshalled by
 * TokenHelper.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.portable.IDLEntity;

public final class Token
    implements IDLEntity
{

    public Token()
    {
    }

    public Token(String type, byte data[])
    {
        this.type = type;
        this.data = data;
    }

    public String type;
    public byte data[];
}
