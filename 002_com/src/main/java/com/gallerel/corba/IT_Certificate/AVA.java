/*
 * Object reference type for AVA, combining AVAOperations with the CORBA object base.
 */
package com.gallerel.corba.IT_Certificate;

public interface AVA extends AVAOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface AVA
