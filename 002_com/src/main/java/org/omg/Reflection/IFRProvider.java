package org.omg.Reflection;

/**
 * Object reference type of the IDL interface IFRProvider.
 */
public interface IFRProvider extends IFRProviderOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
