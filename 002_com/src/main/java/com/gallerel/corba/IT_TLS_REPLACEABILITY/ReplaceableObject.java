/*
 * Struct-like value carrying an object type, an int id and an object reference; the no-argument
 * constructor leaves both references null and id at 0.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public final class ReplaceableObject implements org.omg.CORBA.portable.IDLEntity
{
    public ReplaceableObjectType object_type = null;
    public int id;
    public org.omg.CORBA.Object replaceable_object = null;

    public ReplaceableObject ()
    {
    } // ctor

    public ReplaceableObject (ReplaceableObjectType _object_type, int _id, org.omg.CORBA.Object _replaceable_object)
    {
        object_type = _object_type;
        id = _id;
        replaceable_object = _replaceable_object;
    } // ctor

}
