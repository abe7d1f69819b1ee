package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * IDL user exception AdapterNonExistent; member order follows AdapterNonExistentHelper.read and write.
 */
public final class AdapterNonExistent extends org.omg.CORBA.UserException {

  public AdapterNonExistent() {
    super(AdapterNonExistentHelper.id());
  }

  /**
   * The reason follows the repository id, separated by one blank.
   */
  public AdapterNonExistent(String _reason) {
    super(AdapterNonExistentHelper.id() + " " + _reason);
  }
}
