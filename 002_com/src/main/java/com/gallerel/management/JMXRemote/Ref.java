/*
 * Remote reference type joining Ref operations with ConstructedAttributeType.
 */
package com.gallerel.management.JMXRemote;

public interface Ref extends RefOperations, ConstructedAttributeType
{
} // interface Ref
