/*
 * Combines the Registry operations with CORBA object identity to form the client-side reference
 * type that RegistryHelper.narrow returns.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.portable.IDLEntity;

public interface Registry extends RegistryOperations, org.omg.CORBA.Object, IDLEntity {
}
