package com.gallerel.jdo.query.parser;

/**
 * No child for .name or .this; Expression for [ ], Arguments for calls.
 */
public class ASTPrimarySuffix extends SimpleNode {
  public ASTPrimarySuffix(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTPrimarySuffix overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
