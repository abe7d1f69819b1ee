package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * IDL struct TypeStruct; field order follows TypeStructHelper.read and write.
 */
public final class TypeStruct implements org.omg.CORBA.portable.IDLEntity {
  public String if_name;
  public PropStruct[] props;
  public String[] super_types;
  public boolean masked;
  /**
   * Holds the high and low ints of an IncarnationNumber; the constructor stores arrays and
   * references as given, without copying.
   */
  public IncarnationNumber incarnation;

  public TypeStruct() {}

  public TypeStruct(String if_name, PropStruct[] props, String[] super_types, boolean masked, IncarnationNumber incarnation) {
    this.if_name = if_name;
    this.props = props;
    this.super_types = super_types;
    this.masked = masked;
    this.incarnation = incarnation;
  }
}
