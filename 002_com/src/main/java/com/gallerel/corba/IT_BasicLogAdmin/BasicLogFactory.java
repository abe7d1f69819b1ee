/*
 * Joins the local operations and the DsLogAdmin BasicLogFactory into one object type.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

public interface BasicLogFactory extends BasicLogFactoryOperations, org.omg.DsLogAdmin.BasicLogFactory {
}
