/*
 * Object reference type for Composite, adding CORBA object behaviour and IDL entity marking to its
 * operations.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.IDLEntity;

public interface Composite extends CompositeOperations, org.omg.CORBA.Object, IDLEntity {
}
