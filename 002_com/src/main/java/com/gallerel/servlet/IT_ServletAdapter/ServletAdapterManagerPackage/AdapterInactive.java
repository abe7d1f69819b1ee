package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage;

/**
 * IDL user exception AdapterInactive; member order follows AdapterInactiveHelper.read and write.
 */
public final class AdapterInactive extends org.omg.CORBA.UserException {

  public AdapterInactive() {
    super(AdapterInactiveHelper.id());
  }

  public AdapterInactive(String _reason) {
    // The message is the repository ID, a space, then the reason; write sends only the ID.
    super(AdapterInactiveHelper.id() + " " + _reason);
  }
}
