package com.gallerel.corba.IT_SecurityXtras;

/**
 * IDL struct Parameter; field order follows ParameterHelper.read and write.
 */
public final class Parameter implements org.omg.CORBA.portable.IDLEntity {
  public String name;
  public String value;

  public Parameter() {}

  /**
   * Both strings are stored as given, with no null check.
   */
  public Parameter(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
