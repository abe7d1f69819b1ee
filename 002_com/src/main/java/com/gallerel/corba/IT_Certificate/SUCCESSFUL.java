package com.gallerel.corba.IT_Certificate;

public interface SUCCESSFUL {
  /**
   * Zero means success; every error status shown is nonzero.
   */
  final short value = (short) (0);
}
