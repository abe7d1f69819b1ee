/*
 * Declares the operations a List attribute adds to the constructed attribute type. It can fetch
 * its elements and report its length. It can also insert or remove an element at an index, where
 * the element changes and the element fetch may raise ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface ListOperations extends ConstructedAttributeTypeOperations {

    AttributeCollectionI list_elements() throws ManagementException;

    int get_length();

    void insert_at_index(int index, AttributeType at) throws ManagementException;

    void remove_from_index(int index) throws ManagementException;
    
}
