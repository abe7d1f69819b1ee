/*
 * Joins MapOperations with ConstructedAttributeType and adds no members of its own.
 */
package com.gallerel.management.JMXRemote;

public interface Map
    extends com.gallerel.management.JMXRemote.MapOperations, com.gallerel.management.JMXRemote.ConstructedAttributeType
{
}
