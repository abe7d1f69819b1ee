package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * IDL user exception AdapterAlreadyExists; member order follows AdapterAlreadyExistsHelper.read and write.
 */
public final class AdapterAlreadyExists extends org.omg.CORBA.UserException {

  public AdapterAlreadyExists() {
    // The repository id alone is the message.
    super(AdapterAlreadyExistsHelper.id());
  }

  public AdapterAlreadyExists(String _reason) {
    // The reason follows the repository id after one space.
    super(AdapterAlreadyExistsHelper.id() + " " + _reason);
  }
}
