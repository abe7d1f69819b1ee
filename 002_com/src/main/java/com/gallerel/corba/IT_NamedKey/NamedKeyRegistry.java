/*
 * Registry object type combining the key operations with CORBA object behaviour.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.CORBA.portable.IDLEntity;

public interface NamedKeyRegistry extends NamedKeyRegistryOperations, org.omg.CORBA.Object, IDLEntity {

}
