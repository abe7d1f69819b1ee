package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Interface used to access a set of attribute objects describing all
 * the attributes corresponding to the requested MBean object name and query.
 */
public interface AttributeIterator
        extends AttributeIteratorOperations, org.omg.CORBA.Object, IDLEntity {
}
