package com.gallerel.corba.IT_Certificate;

/**
 *	Generated from IDL interface "ExtensionList"
 */

public interface ExtensionList extends ExtensionListOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
