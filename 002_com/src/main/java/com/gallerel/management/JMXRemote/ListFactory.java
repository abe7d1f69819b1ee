/*
 * CORBA object type for the factory that creates List attributes through ListFactoryOperations.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

public interface ListFactory extends ListFactoryOperations,
      org.omg.CORBA.Object, IDLEntity {
}
