package com.gallerel.webservices.wsdl.ext.fixed;

import com.gallerel.common.util.QName;

import java.util.List;

/**
 * The body FIXED extensor handles the encapsulation of fixed types.<br/>
 *
 * &lt;xsd:element name="body">
 * &lt;xsd:complexType>
 *  &lt;xsd:choice maxOccurs="unbounded">
 *   &lt;xsd:group ref="fixed:LeafTypes"/>
 *   &lt;xsd:element ref="fixed:choice"/>
 *   &lt;xsd:element ref="fixed:sequence"/>
 *  &lt;/xsd:choice>
 *  &lt;xsd:attribute name="justification" default="left">
 *    &lt;xsd:simpleType >
 *    &lt;xsd:restriction base="xsd:string">
 *     &lt;xsd:pattern value="(L|l|[lL][eE][fF][tT])|( *[rR][iI][gG][hH][tT])"/>
 *    &lt;/xsd:restriction>
 *   &lt;/xsd:simpleType>
 *  &lt;/xsd:attribute>
 *  &lt;xsd:attribute name="encoding">
 *   &lt;xsd:simpleType>
 *    &lt;xsd:restriction base="xsd:string">
 *      &lt;xsd:enumeration value="IBM1047"/>
 *    &lt;/xsd:restriction>
 *   &lt;/xsd:simpleType>
 *  &lt;/xsd:attribute>
 *  &lt;xsd:attribute name="padHexCode">
 *   &lt;xsd:simpleType>
 *    &lt;xsd:restriction base="xsd:string">
 *     &lt;xsd:pattern value="0x[0-9a-fA-F][0-9a-fA-F]"/>
 *    &lt;/xsd:restriction>
 *   &lt;/xsd:simpleType>
 *  &lt;/xsd:attribute>
 * &lt;/xsd:complexType>
 * &lt;/xsd:element>
 */

public class FixedBody extends FixedExtensor {

  private String justification;

  private String encoding;

  private String padHexCode;

  /**
   * Construct a new FixedBody.
   *
   * @param name <code>QName</code> of the extensor
   */
  public FixedBody(QName name) {
    super(name);
  }

  public String getJustification() {
    return justification;
  }

  public void setJustification(String justification) {
    this.justification = justification;
    // Each setter writes both the field and the property; setting a field directly would leave the
    // property stale.
    setProperty("justification", justification);
  }

  public String getEncoding() {
    return encoding;
  }

  public void setEncoding(String encoding) {
    this.encoding = encoding;
    // The encoding is stored unchecked, even though the schema allows only one listed value.
    setProperty("encoding", encoding);
  }

  public String getPadHexCode() {
    return padHexCode;
  }

  public void setPadHexCode(String padHexCode) {
    this.padHexCode = padHexCode;
    // The value is not checked against the 0xHH pattern here.
    setProperty("padHexCode", padHexCode);
  }

  public void addToFixedPart(FixedPart part) {
    // Parts are kept as child extensors, so their order is the order in which they were added.
    addExtensor(part);
  }

  public List getFixedParts() {
    // The parts come from the shared child extensor list, so any other child extensors are
    // returned as well.
    return getExtensorsAsList();
  }

  public void removeFromFixedPart(FixedPart part) {
    removeExtensor(part);
  }

  public short getFixedExtensorType() {
    return FIXED_BODY;
  }
}
