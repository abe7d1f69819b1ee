package org.omg.Reflection;

/**
 * IDL user exception FormatNotSupported, without members.
 */
public final class FormatNotSupported extends org.omg.CORBA.UserException {
  public FormatNotSupported() {
    super(FormatNotSupportedHelper.id());
  }

  /**
   * The reason follows the repository id after one space.
   */
  public FormatNotSupported(String _reason) {
    super(FormatNotSupportedHelper.id() + " " + _reason);
  }
}
