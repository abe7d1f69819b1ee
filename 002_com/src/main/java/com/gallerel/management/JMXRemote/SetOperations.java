/*
 * Extends the constructed attribute operations with listing, adding and removing members, where
 * adding and removing may throw ManagementException.
 */
package com.gallerel.management.JMXRemote;

public  interface SetOperations
    extends ConstructedAttributeTypeOperations
{
    AttributeCollectionI get_members();
    void add_member(AttributeType DynamicAny) throws ManagementException;
    void remove_member(AttributeType DynamicAny) throws ManagementException;
}
