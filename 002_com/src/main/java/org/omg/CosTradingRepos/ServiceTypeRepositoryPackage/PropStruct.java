package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * IDL struct PropStruct; field order follows PropStructHelper.read and write.
 */
public final class PropStruct implements org.omg.CORBA.portable.IDLEntity {
  public String name;
  public org.omg.CORBA.TypeCode value_type;
  public PropertyMode mode;

  public PropStruct() {}

  /**
   * Stores the references as given, with nothing copied or checked, so null arguments stay null.
   */
  public PropStruct(String name, org.omg.CORBA.TypeCode value_type, PropertyMode mode) {
    this.name = name;
    this.value_type = value_type;
    this.mode = mode;
  }
}
