package com.gallerel.jdo.query.parser;

/**
 * Has no child for this or super.name; read those from the tokens.
 */
public class ASTPrimaryPrefix extends SimpleNode {
  public ASTPrimaryPrefix(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTPrimaryPrefix overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
