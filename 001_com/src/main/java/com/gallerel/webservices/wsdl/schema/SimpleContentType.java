/*
 * Unnamed simple-content node holding one derivation, a restriction or an extension, in kind; the
 * typed getters cast it without checking and throw ClassCastException for the other form.
 */
package com.gallerel.webservices.wsdl.schema;

public class SimpleContentType extends SchemaType {

  SchemaType kind;

  public SimpleContentType() {
    super (null);
  }

  public short getType() {
    return SchemaType.SimpleContent;
  }

  public SchemaType getKind() {
    return kind;
  }

  public void setKind(SchemaType kind) {
    this.kind = kind;
  }

  public ExtensionType getKindAsExtension() {
    return (ExtensionType) kind;
  }

  public TypeRestriction getKindAsRestriction() {
    return (TypeRestriction) kind;
  }
}
