package com.gallerel.corba.IT_LoadBalancing;

/**
 * IDL struct Member; field order follows MemberHelper.read and write.
 */
public final class Member implements org.omg.CORBA.portable.IDLEntity {
  public org.omg.CORBA.Object obj;
  public String id;

  /**
   * Leaves obj and id null until they are assigned.
   */
  public Member() {}

  public Member(org.omg.CORBA.Object obj, String id) {
    this.obj = obj;
    this.id = id;
  }
}
