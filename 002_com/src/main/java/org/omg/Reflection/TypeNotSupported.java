package org.omg.Reflection;

/**
 * IDL user exception TypeNotSupported, without members.
 */
public final class TypeNotSupported extends org.omg.CORBA.UserException {
  public TypeNotSupported() {
    super(TypeNotSupportedHelper.id());
  }

  /**
   * The message is the repository id, one space, then the reason.
   */
  public TypeNotSupported(String _reason) {
    super(TypeNotSupportedHelper.id() + " " + _reason);
  }
}
