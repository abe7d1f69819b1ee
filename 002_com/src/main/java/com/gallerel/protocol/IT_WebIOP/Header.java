package com.gallerel.protocol.IT_WebIOP;

/**
 * IDL struct Header; field order follows HeaderHelper.read and write.
 */
public final class Header implements org.omg.CORBA.portable.IDLEntity {
  public String name;
  public String value;

  /**
   * The no-argument form leaves both fields null until they are set.
   */
  public Header() {}

  public Header(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
