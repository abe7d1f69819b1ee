/*
 * Profile that also exposes its object key, both as raw bytes and written to an OutStream.
 */
package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_CORBA.OutStream;

public interface ObjectKeyProfile extends com.gallerel.corba.IT_IOR.Profile
{
    public abstract byte[] object_key();
    public abstract void marshal_object_key(OutStream aStream);
}
