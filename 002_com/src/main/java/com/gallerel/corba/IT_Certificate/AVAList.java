/*
 * Object reference type for AVAList, joining AVAListOperations with the CORBA object base.
 */
package com.gallerel.corba.IT_Certificate;

public interface AVAList extends AVAListOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface AVAList
