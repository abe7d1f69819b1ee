/*
 * CORBA object type for a List attribute, combining the List operations with the constructed
 * attribute type.
 */
package com.gallerel.management.JMXRemote;

public interface List
    extends ListOperations, ConstructedAttributeType {


}
