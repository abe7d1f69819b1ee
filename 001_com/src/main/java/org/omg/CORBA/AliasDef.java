package org.omg.CORBA;

/**
 * An Interface Repository definition of an aliased type in IDL.
 */
public interface AliasDef
  extends AliasDefOperations, TypedefDef
{
}
