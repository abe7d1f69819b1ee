package com.gallerel.jdo.query.parser;

/**
 * A leaf spanning exactly one primitive keyword token.
 */
public class ASTPrimitiveType extends SimpleNode {
  public ASTPrimitiveType(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTPrimitiveType overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
