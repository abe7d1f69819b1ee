/*
 * Typed reference joining InformationOperations with org.omg.CORBA.Object and IDLEntity.
 */
package com.gallerel.management.IT_ManagementService;

public interface Information extends InformationOperations, org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity {
} // interface Information
