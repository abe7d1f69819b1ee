/*
 * Base for every node of a parsed XML Schema tree: each subclass reports its kind through getType
 * as one of the short codes below, and the model treats every such node as a type node. Structural
 * equality lives here in one method that switches on that code, casts both sides to the matching
 * subclass and compares their names, bounds and children, recursing into nested types. A shared
 * set of visited type names travels through the recursion so that self-referencing named types
 * stop instead of looping. A per-node supported flag can make a node compare unequal to
 * everything.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.TypeNode;

import java.util.HashSet;
import java.util.Iterator;

public abstract class SchemaType extends NodeImpl implements TypeNode {

  /**
   * Codes returned by getType; equals here and SchemaUtil switch on them to pick the subclass to
   * cast to, so a new subclass needs its own code and a matching case.
   */
  public static final short SimpleType     = 1;
  public static final short ComplexType    = 2;
  public static final short Element        = 3;
  public static final short Primitive      = 4;
  public static final short Attribute      = 5;
  public static final short AttributeGroup = 6;
  public static final short Restriction    = 7;
  public static final short Facet          = 8;
  public static final short Sequence       = 9;
  public static final short Choice         = 10;
  public static final short All            = 11;
  public static final short ComplexContent = 12;
  public static final short SimpleContent  = 13;
  public static final short Extension      = 14;
  public static final short Unsupported    = 15;
  public static final short Any            = 16;

  /**
   * Cleared with setTypeSupported(false); from then on equals returns false for this node against
   * any node, itself included.
   */
  private boolean is_type_supported = true;

  public SchemaType(QName name) {
    super (name);
  }

  /**
   * The model finds schema types by this value in query(Node.TYPE_NODE, name) lookups.
   */
  public Integer getNodeType() {
    return Node.TYPE_NODE;
  }

  /**
   * Starts a fresh visited-name set. This overloads rather than overrides Object.equals(Object),
   * so hash-based collections and callers holding an Object reference don't use it.
   */
  public boolean equals(SchemaType other) {
    return equals(other, new HashSet());
  }

  /**
   * The set holds the QNames of named simple and complex types already entered in this comparison;
   * nested comparisons must receive the same set.
   */
  public boolean equals(SchemaType other, HashSet set) {
    if (other == null)
      return false;
    if (!isTypeSupported() || !other.isTypeSupported()) {
      return false;
    }
    // Equal type codes also make both casts in the matching case below succeed.
    if (getType() != other.getType()) {
      return false;
    }

    switch (getType()) {
    case SchemaType.SimpleType:

      // Both names must be absent, or both present and equal; an anonymous type is never recorded
      // in the set.
      if (getQName() == null && other.getQName() != null) {
        return false;
      }
      if (getQName() != null && other.getQName() == null) {
        return false;
      }
      if (getQName() != null && other.getQName() != null) {
        if (!getQName().equals(other.getQName())) {
          return false;
        }
        // A name already in the set means this pair is being compared further up the recursion, so
        // it counts as equal here. For a type Node whose sequence holds an element next of type
        // Node, the first visit adds Node and the nested visit returns true at once.
        if (set.contains(getQName())) {
          return true;
        } else {
          set.add(getQName());
        }
      }

      SimpleType thisType1  = (SimpleType) this;
      SimpleType otherType1 = (SimpleType) other;

      if (thisType1.getKind() != otherType1.getKind()) {
        return false;
      }

      // kind: 0 = restriction, 1 = list, 2 = union
      switch (thisType1.getKind()) {
      case 0:
        // The set is passed on so named types reached through the restriction base keep the
        // recursion guard.
        return thisType1.getRestriction().equals(otherType1.getRestriction(), set);
      case 1:
        return thisType1.getListType().equals(otherType1.getListType(), set);
      case 2:
        System.out.println("Not sure how to deal with Unions yet in equals");
        return true;
      }
      break;


    case SchemaType.ComplexType:
      if (getQName() == null && other.getQName() != null) {
        return false;
      }
      if (getQName() != null && other.getQName() == null) {
        return false;
      }
      if (getQName() != null && other.getQName() != null) {
        if (!getQName().equals(other.getQName())) {
          return false;
        }
        if (set.contains(getQName())) {
          return true;
        } else {
          set.add(getQName());
        }
      }

      ComplexType thisType2  = (ComplexType) this;
      ComplexType otherType2 = (ComplexType) other;

      // The content models must both be null or be equal; a null on only one side is unequal.
      if (thisType2.getKind() != null) {
        if (otherType2.getKind() == null) {
          return false;
        }
        if (!thisType2.getKind().equals(otherType2.getKind(), set)) {
          return false;
        }
      } else {
        if (otherType2.getKind() != null) {
          return false;
        }
      }

      // Counts are checked first so the paired walk below visits every attribute on both sides;
      // attributes are matched by position, so order matters.
      if (thisType2.getNumberOfAttributes() != otherType2.getNumberOfAttributes()) {
        return false;
      }
      java.util.Iterator iter1 = thisType2.getAttributeList();
      java.util.Iterator iter2 = otherType2.getAttributeList();
      for ( ; iter1.hasNext() && iter2.hasNext(); ) {
        if (!((SchemaType) iter1.next()).equals((SchemaType) iter2.next(), set)) {
          return false;
        }
      }
      return true;

    case SchemaType.Element:
      // Elements are expected to have names here, as the name is dereferenced without a null
      // check; the definition is dereferenced the same way.
      if (!getQName().equals(other.getQName())) {
        return false;
      }
      Element thisElement  = (Element) this;
      Element otherElement = (Element) other;
      if (!thisElement.getDef().equals(otherElement.getDef(), set)) {
        return false;
      }
      if (!thisElement.getMinOccurs().equals(otherElement.getMinOccurs())) {
        return false;
      }
      if (!thisElement.getMaxOccurs().equals(otherElement.getMaxOccurs())) {
        return false;
      }
      if (thisElement.isNullable() != otherElement.isNullable()) {
        return false;
      }
      if (thisElement.isAbstract() != otherElement.isAbstract()) {
        return false;
      }
      return true;

    // Primitives are equal exactly when their qualified names are.
    case SchemaType.Primitive:
      if (!getQName().equals(other.getQName())) {
        return false;
      } else {
        return true;
      }

    case SchemaType.Attribute:
        if (getQName() == null && other.getQName() != null) {
          return false;
        }
        if (getQName() != null && other.getQName() == null) {
          return false;
        }
        if (getQName() != null && other.getQName() != null) {
          if (!getQName().equals(other.getQName())) {
            return false;
          }
        }
        Attribute thisAttr  = (Attribute) this;
        Attribute otherAttr = (Attribute) other;
        // A null definition or array type must be null on the other side too; a non-null one
        // against a null one fails through the null check at the top.
        if (thisAttr.getDef() != null) {
          if (!thisAttr.getDef().equals(otherAttr.getDef(), set)) {
            return false;
          }
        } else {
          if (otherAttr.getDef() != null) {
            return false;
          }
        }
        if (thisAttr.getArrayType() != null) {
          if (!thisAttr.getArrayType().equals(otherAttr.getArrayType(), set)) {
            return false;
          }
        } else {
          if (otherAttr.getArrayType() != null) {
            return false;
          }
        }
        return true;

    case SchemaType.Restriction:
        // The base must be present on this side. Facet and attribute counts are compared before
        // the loops, which test only this side's iterator and rely on the equal counts to keep the
        // other in step.
        TypeRestriction thisRestr  = (TypeRestriction) this;
        TypeRestriction otherRestr = (TypeRestriction) other;
        if (!thisRestr.getBase().equals(otherRestr.getBase(), set)) {
          return false;
        }
        if (thisRestr.getNumFacets() != otherRestr.getNumFacets()) {
          return false;
        }
        if (thisRestr.getNumberOfAttributes() != otherRestr.getNumberOfAttributes()) {
          return false;
        }
        for (Iterator facetIter1 = thisRestr.getFacets(), facetIter2 = otherRestr.getFacets();
             facetIter1.hasNext();) {

          if (!(((Facet) facetIter1.next()).equals((Facet) facetIter2.next(), set))) {
            return false;
          }
        }
        for (Iterator attrIter1 = thisRestr.getAttributeList(), attrIter2 = otherRestr.getAttributeList();
             attrIter1.hasNext();) {

          if (!(((Attribute) attrIter1.next()).equals((Attribute) attrIter2.next(), set))) {
            return false;
          }
        }
        return true;

    // Facets match on name and on value compared with equals.
    case SchemaType.Facet:
      Facet thisFacet = (Facet) this;
      Facet otherFacet = (Facet) other;
      if (!getQName().equals(other.getQName())) {
        return false;
      }
      return thisFacet.getValue().equals(otherFacet.getValue());

    case SchemaType.Sequence:
    case SchemaType.Choice:
    case SchemaType.All:
        // Sequence, choice and all containers match when their child counts agree and each child
        // equals the child at the same position.
        ContainerType thisContainer  = (ContainerType) this;
        ContainerType otherContainer = (ContainerType) other;
        if (thisContainer.getNumberOfSchemaTypes() != otherContainer.getNumberOfSchemaTypes()) {
          return false;
        }
        iter1 = thisContainer.getSchemaTypes();
        iter2 = otherContainer.getSchemaTypes();
        for ( ; iter1.hasNext() && iter2.hasNext(); ) {
          if (!((SchemaType) iter1.next()).equals((SchemaType) iter2.next(), set)) {
              return false;
          }
        }
        return true;

    case SchemaType.ComplexContent:
        ComplexContentType thisObj1  = (ComplexContentType) this;
        ComplexContentType otherObj1 = (ComplexContentType) other;
        if (getQName() == null && other.getQName() != null) {
          return false;
        }
        if (getQName() != null && other.getQName() == null) {
          return false;
        }
        if (getQName() != null && other.getQName() != null) {
          if (!getQName().equals(other.getQName())) {
            return false;
          }
        }
        // The derivation must be non-null on this side; a null on the other side makes the nested
        // equals return false.
        return thisObj1.getKind().equals(otherObj1.getKind(), set);

    case SchemaType.SimpleContent:
        SimpleContentType thisObj2  = (SimpleContentType) this;
        SimpleContentType otherObj2 = (SimpleContentType) other;
        if (getQName() == null && other.getQName() != null) {
          return false;
        }
        if (getQName() != null && other.getQName() == null) {
          return false;
        }
        if (getQName() != null && other.getQName() != null) {
          if (!getQName().equals(other.getQName())) {
            return false;
          }
        }
        return thisObj2.getKind().equals(otherObj2.getKind(), set);

    case SchemaType.Extension:
      ExtensionType thisObj3  = (ExtensionType) this;
      ExtensionType otherObj3 = (ExtensionType) other;
      if (getQName() == null && other.getQName() != null) {
        return false;
      }
      if (getQName() != null && other.getQName() == null) {
        return false;
      }
      if (getQName() != null && other.getQName() != null) {
        if (!getQName().equals(other.getQName())) {
          return false;
        }
      }
      // When this extension has no kind, the other side must have none either.
      if (thisObj3.getKind() != null) {
        if (!thisObj3.getKind().equals(otherObj3.getKind(), set)) {
          return false;
        }
      } else {
        if (otherObj3.getKind() != null) {
          return false;
        }
      }
      // The base follows the same rule as the kind: present on both sides and equal, or absent on
      // both.
      if (thisObj3.getBase() != null) {
        if (!thisObj3.getBase().equals(otherObj3.getBase(), set)) {
          return false;
        }
      }
      else {
        if (otherObj3.getBase() != null) {
          return false;
        }
      }
      // Equal counts let the loop below advance the other iterator without its own hasNext check.
      if (thisObj3.getNumberOfAttributes() != otherObj3.getNumberOfAttributes()) {
        return false;
      }
      iter1 = thisObj3.getAttributeList();
      iter2 = otherObj3.getAttributeList();
      for ( ; iter1.hasNext(); ) {
        if (!((Attribute) iter1.next()).equals((Attribute) iter2.next(), set)) {
          return false;
        }
      }
      return true;

      case SchemaType.Any:
        // Wildcards have no name to compare; they match on occurrence bounds, processContents and
        // the namespace list, each compared with equals.
        Any thisAny  = (Any) this;
        Any otherAny = (Any) other;
        if (!thisAny.getMinOccurs().equals(otherAny.getMinOccurs())) {
          return false;
        }
        if (!thisAny.getMaxOccurs().equals(otherAny.getMaxOccurs())) {
          return false;
        }
        if (!thisAny.getProcessContents().equals(otherAny.getProcessContents())) {
          return false;
        }
        if (!thisAny.getNamespaces().equals(otherAny.getNamespaces())) {
          return false;
        }
        return true;

    default:
      System.out.println("Not sure how to compare: " + getClass().getName());
    }
    return true;
  }

  /**
   * Each subclass returns one of the codes above; equals relies on it staying constant for a node.
   */
  public abstract short getType();

  public boolean isTypeSupported() {
    return is_type_supported;
  }

  public void setTypeSupported(boolean b) {
    is_type_supported = b;
  }
}
