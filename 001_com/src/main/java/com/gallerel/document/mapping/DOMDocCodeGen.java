/*
 * Emits lines of Java source into a JCode body that, when run, builds a DOM document. One method
 * assigns the document variable, and the others add elements, attributes and text nodes named
 * after a SchemaNode. Each method writes statements that use the variable names passed in, so the
 * generated code must already declare them. The document variable must be assigned before any
 * element is created from it.
 */
package com.gallerel.document.mapping;

import com.gallerel.document.common.codebuilder.JCode;

class DOMDocCodeGen
{
  private DOMDocCodeGen()
  {
  }

  protected static void createDocument(JCode body,
                                       String tgtdocVar)
  {
    body.addln(tgtdocVar + " = XmlHelper.createDocument();");
  }

  protected static void createElement(JCode body,
                                      SchemaNode node,
                                      String tgtdocVar,
                                      String elemVar,
                                      String parent)
  {
    // For node name "item", elemVar "e1", tgtdocVar "doc" and parent "root", this emits e1 =
    // doc.createElement("item"); followed by root.appendChild(e1);, so the element is attached as
    // soon as it is created.
    body.addln(elemVar + " = " + tgtdocVar + ".createElement(\"" + node.getName () + "\");");
    body.addln(parent + ".appendChild(" + elemVar + ");");
  }

  protected static void createAttrByValue(JCode body,
                                          SchemaNode node,
                                          String elemVar,
                                          String value)
  {
    body.addln(elemVar + ".setAttribute(\"" + node.getName() + "\", \"" + value + "\");");
  }

  protected static void createAttrByMethod(JCode body,
                                           SchemaNode node,
                                           String elemVar,
                                           String txtMethod)
  {
    // The generated code writes to a variable named text, so the surrounding generated method must
    // declare it. When the called method returns null, the attribute is left out, and the lines
    // between indent and unindent sit inside the emitted if block.
    final String textVar = "text";
    body.addln(textVar + " = " + txtMethod + "();");
    body.addln(" if (" + textVar + " != null) {");
    body.indent();
    body.addln(elemVar + ".setAttribute(\"" + node.getName() + "\", " + textVar +
               ");");
    body.unindent();
    body.addln("}");
  }

  protected static void createTextNode(JCode body,
                                       String tgtdocVar,
                                       String txtMethod,
                                       String nodeVar,
                                       String elemVar)
  {
    // Uses the same text variable as createAttrByMethod; a null result adds no text node to the
    // element.
    final String textVar = "text";
    body.addln(textVar + " = " + txtMethod + "();");
    body.addln("if (" + textVar + " != null) {");
    body.indent();
    body.addln(nodeVar + " = " + tgtdocVar + ".createTextNode(" + textVar + ");");
    body.addln(elemVar + ".appendChild(" + nodeVar + ");");
    body.unindent();
    body.addln("}");
  }

}
