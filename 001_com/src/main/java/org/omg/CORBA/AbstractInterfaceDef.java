package org.omg.CORBA;

/**
 * An Interface Repository definition of an abstract interface type in IDL. This interface can
 * not be instantiated, but can be inherited from concrete interface or other abstract
 * interfaces.
 */
public interface AbstractInterfaceDef
  extends AbstractInterfaceDefOperations, InterfaceDef
{
}
