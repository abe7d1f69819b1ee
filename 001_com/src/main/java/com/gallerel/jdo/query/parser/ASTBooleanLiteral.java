package com.gallerel.jdo.query.parser;

/**
 * JavaParser.Literal builds this as a leaf for a true or false token.
 */
public class ASTBooleanLiteral extends SimpleNode {
  public ASTBooleanLiteral(int id) {
    super(id);
  }

  /**
   * The token span tells true from false; the node has no children.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
