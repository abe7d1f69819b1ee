package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

/**
 * IDL user exception NoServlet; member order follows NoServletHelper.read and write.
 */
public final class NoServlet extends org.omg.CORBA.UserException {

  public NoServlet() {
    super(NoServletHelper.id());
  }

  public NoServlet(String _reason) {
    // The message is the repository ID, a space, then the reason.
    super(NoServletHelper.id() + " " + _reason);
  }
}
