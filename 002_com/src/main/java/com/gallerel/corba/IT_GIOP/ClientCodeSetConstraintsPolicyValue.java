/*
 * Plain IDL struct with two code set id lists, which ClientCodeSetConstraintsPolicyValueHelper
 * streams in declared order. The constructor keeps the given arrays uncopied.
 */
package com.gallerel.corba.IT_GIOP;

public final class ClientCodeSetConstraintsPolicyValue implements org.omg.CORBA.portable.IDLEntity
{

  /**
   * Each array holds code set ids, and both start null.
   */
  public int allowed_char_codesets[] = null;

  public int allowed_wchar_codesets[] = null;

  public ClientCodeSetConstraintsPolicyValue ()
  {
  } // ctor

  public ClientCodeSetConstraintsPolicyValue (int[] _allowed_char_codesets, int[] _allowed_wchar_codesets)
  {
    allowed_char_codesets = _allowed_char_codesets;
    allowed_wchar_codesets = _allowed_wchar_codesets;
  } // ctor

} // class ClientCodeSetConstraintsPolicyValue
