package com.gallerel.jdo.query.parser;

/**
 * JavaParser.Literal builds this as a leaf for the null token.
 */
public class ASTNullLiteral extends SimpleNode {
  public ASTNullLiteral(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTNullLiteral overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
