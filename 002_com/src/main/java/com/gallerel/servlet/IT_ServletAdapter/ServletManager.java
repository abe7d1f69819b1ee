/*
 * Marks a ServletManager as a CORBA object; its operations interface declares no methods of its
 * own.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public interface ServletManager extends ServletManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
