/*
 * Declares storing a ReplaceableObject and fetching one by type and int context, or all of one
 * type.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public interface ReplaceableInterface extends org.omg.CORBA.Object
{
    void set_replaceable_object (ReplaceableObject obj);

    ReplaceableObject get_replaceable_object (ReplaceableObjectType type, int context);

    ReplaceableObject[] get_replaceable_objects (ReplaceableObjectType type);
}
