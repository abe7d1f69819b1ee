package com.gallerel.corba.IT_SecurityXtras;

/**
 * Object reference type of the IDL interface RequestToActionMapper.
 */
public interface RequestToActionMapper extends RequestToActionMapperOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
