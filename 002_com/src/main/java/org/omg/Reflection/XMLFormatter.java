package org.omg.Reflection;

/**
 * Local IDL interface XMLFormatter: turns the IFR metadata held in an Any into XML text.
 */
public interface XMLFormatter extends XMLFormatterOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
