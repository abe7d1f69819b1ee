/*
 * Static helpers that move schema types between SOAP encoded and literal forms inside WSDL models.
 * convertSoapEncodedToLiteralType renames a type into a target namespace and rewrites SOAP encoded
 * arrays as nested ArrayOf sequences in the output model; convertToEncodedType walks a literal
 * type tree the other way, turning literal arrays into restrictions of the SOAP Array type and
 * attributes into elements, with a table of visited type names that stops recursion and reuses
 * converted names. Both rely on the array-shape tests and on isPredefinedType to leave XML Schema
 * and SOAP encoding types untouched.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;
import com.gallerel.common.util.XMLSerializer;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.NSScope;
import com.gallerel.webservices.wsdl.util.SOAPConstants;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SchemaUtil {

   /**
    * Keeps each type in its own namespace.
    */
   public static SchemaType convertSoapEncodedToLiteralType(Model in, Model out,
                                                            SchemaType type) throws Exception {
     return convertSoapEncodedToLiteralType(in, out, type, null);
   }

   /**
    * A type that is not predefined is renamed in the input model to ns, or kept in its own
    * namespace when ns is null, and added to the output model. A SOAP encoded array becomes a
    * chain of wrapper complex types, one per dimension, each added to out; the outermost wrapper
    * is returned.
    */
   public static SchemaType convertSoapEncodedToLiteralType(Model in, Model out,
                                                            SchemaType type, String ns) throws Exception {
    if (!isPredefinedType(type.getQName())) {
      ns = (ns != null) ? ns : type.getQName().getNamespaceURI();
      in.renameNode(type, new QName(ns, type.getQName().getLocalPart()));
    }

    // Runs on the name after renaming, so predefined types are returned unchanged and never added
    // to out.
    if (isPredefinedType(type.getQName())) {
      return type;
    }

    if (type.getType() == SchemaType.ComplexType) {
      SchemaArrayDescription desc = isSoapEncodedArrayType(type);
      if (desc != null) {
        // Taken before the lookup so the wrapper names derive from the element type's own local
        // name.
        String localPart = desc.arrayType.getLocalPart();
        type = (SchemaType) in.query(Node.TYPE_NODE, desc.arrayType);

        // When the first lookup misses, the element type's name is moved into ns and looked up
        // again; if it is still unknown, an exception is thrown.
        if (type == null) {
          desc.arrayType.setNamespaceURI(ns);
          type = (SchemaType) in.query(Node.TYPE_NODE, desc.arrayType);
          if (type == null) {
            throw new Exception("Could not resolve " + desc.arrayType + " in input model");
          }
        }
        type = (SchemaType) in.query(Node.TYPE_NODE, desc.arrayType);

        // Each pass wraps the current type: for element type int with 2 dimensions, the first pass
        // builds ArrayOfint holding an optional, unbounded item element of int, and the second
        // builds ArrayOfArrayOfint around it.
        for (int i = 1; i <= desc.arrayDims; i++) {
          Element e = new Element(new QName(ns, "item"));
          e.setMinOccurs("0");
          e.setMaxOccurs("unbounded");
          e.setDef(type);
          SequenceType seq = new SequenceType();
          seq.addSchemaType(e);

          ComplexType ct = new ComplexType(new QName(ns, "ArrayOf" + localPart));
          ct.setKind(seq);
          type = ct;
          out.addNode(type, null);
          localPart = "ArrayOf" + localPart;
        }
      }
    }
    // Non-array types reach this point with only their namespace changed; for arrays it applies to
    // the outermost wrapper.
    type.getQName().setNamespaceURI(ns);
    out.addNode(type, null);
    return type;
  }
    /**
     * Converts a type to its SOAP encoded form. Literal array types
     * become SOAP encoded arrays; complex types that are not arrays
     * are converted as well.
     * @param addToModel whether the converted type is added to the model.
     */

    public static SchemaType convertToEncodedType(Model model, SchemaType type,
                                                  boolean addToModel) {

      // Each public call starts with an empty table, so types converted in earlier calls are not
      // treated as already seen.
      return convertToEncodedType(model, type, addToModel, new HashMap());
    }

    /**
     * nsTable maps each literal complex type name seen so far to its encoded name, or to null when
     * the type keeps its own name. Container contents are never added to the model.
     */
    private static SchemaType convertToEncodedType(Model model, SchemaType type,
                                                  boolean addToModel, HashMap nsTable) {

      convert:
      switch (type.getType()) {
      // Wildcards pass through unchanged.
      case SchemaType.Any:
        break;
      // Only the name and occurrence bounds are copied onto the new element; the definition is
      // converted and added to the model only when it has a name, so anonymous types stay inline.
      case SchemaType.Element: {
          Element e = (Element) type;
          Element newE = new Element(e.getQName());
          newE.setMaxOccurs(e.getMaxOccurs());
          newE.setMinOccurs(e.getMinOccurs());
          SchemaType elemDef = e.getDef();
          elemDef = convertToEncodedType(model, elemDef, elemDef.getQName() != null, nsTable);
          newE.setDef(elemDef);
          type = newE;
        }
        break;

      // Attributes become elements with the same name; an optional attribute gets minOccurs 0, any
      // other keeps the new element's default bounds.
      case SchemaType.Attribute: {
          Attribute a = (Attribute) type;
          Element newE = new Element(a.getQName());
          if ("optional".equals(a.getUse())) {
            newE.setMinOccurs("0");
          }
          SchemaType elemDef = a.getDef();
          elemDef = convertToEncodedType(model, elemDef, elemDef.getQName() != null, nsTable);
          newE.setDef(elemDef);
          type = newE;
        }
        break;

      case SchemaType.Sequence:
      case SchemaType.Choice:
      case SchemaType.All:
        ContainerType container = (ContainerType) type;

        ContainerType res = null;
        switch (type.getType()) {
        case SchemaType.Sequence:
          res = new SequenceType();
          break;
        case SchemaType.Choice:
          res = new ChoiceType();
          break;
        case SchemaType.All:
          res = new AllType();
        }

        // Children are converted without being added to the model, and the container is returned
        // directly, skipping the addToModel step at the end.
        for (java.util.Iterator iter = container.getSchemaTypes(); iter.hasNext();) {
          res.addSchemaType(convertToEncodedType(model, (SchemaType) iter.next(), false, nsTable));
        }
        type = res;
        return type;

      case SchemaType.ComplexType: {
          ComplexType ctype = (ComplexType) type;
          // a type seen before is reused under its encoded name, if it has one
          if (ctype.getQName() != null) {
            // containsKey is used rather than get because a type that kept its name is stored with
            // a null value; a type seen before is returned as is, which also stops recursion
            // through self-referencing types.
            if (nsTable.containsKey(ctype.getQName())) {
              QName encodedTypeName = (QName) nsTable.get(ctype.getQName());
              if (encodedTypeName != null) {
                type.setQName(encodedTypeName);
              }
              return type;
            } else {
              // Recorded before the children are converted, so a cycle back to this type takes the
              // branch above.
              nsTable.put(ctype.getQName(), null);
            }

          }

          switch (ctype.getKind().getType()) {
          case SchemaType.Sequence:
            if (isLiteralArrayType(ctype)) {

              // Unwraps nested literal arrays: each level adds one dimension and records its
              // maxOccurs as that dimension's length, -1 when unbounded or missing. For Matrix
              // holding an unbounded item of Row, where Row holds up to 5 items of int, dims is 2
              // and lengths is [-1, 5], giving ArrayOfint2D in Matrix's namespace. A maxOccurs
              // that is not a number throws NumberFormatException.
              int dims = 0;
              SchemaType t = type;
              ArrayList lengths = new ArrayList();
              while (isLiteralArrayType(t)) {
                ComplexType c = (ComplexType) t;
                dims++;
                SequenceType seq = (SequenceType) c.getKind();
                Element e = (Element) seq.getSchemaTypes().next();
                t = e.getDef();
                String length = e.getMaxOccurs();
                if (length == null || "unbounded".equals(length)) {
                  lengths.add(new Integer(-1));
                } else {
                  lengths.add(new Integer(length));
                }
              }
              // The innermost element type is converted and added to the model, and its local name
              // goes into the array name.
              SchemaType empty = convertToEncodedType(model, t, true, nsTable);
              QName qname = new QName(type.getQName().getNamespaceURI(),
                                      "ArrayOf" + empty.getQName().getLocalPart() +
                                      ((dims > 1) ? dims + "D" : ""));
              ComplexType result = null;
              // An array type of the same name already in the model is reused instead of being
              // built again.
              if (addToModel) {
                result = (ComplexType) model.query(Node.TYPE_NODE, qname);
              }
              if (result == null) {

                result = new ComplexType(qname);

                // Builds complexContent restricting the SOAP Array type, with one arrayType
                // attribute giving the element type, the dimension count and a size for each
                // dimension.
                ComplexContentType cct = new ComplexContentType();
                result.setKind(cct);

                TypeRestriction rest = new TypeRestriction();
                cct.setKind(rest);
                rest.setBaseQName(SOAPConstants.NT_SOAP_ARRAY);
                rest.setBase(new PrimitiveType(SOAPConstants.NT_SOAP_ARRAY));
                Attribute attribute = new Attribute(null);
                attribute.setTypeName(SOAPConstants.NT_SOAP_ARRAYTYPE, true);
                attribute.setDef(new PrimitiveType(SOAPConstants.NT_SOAP_ARRAYTYPE));
                attribute.setArrayTypeName(empty.getQName());
                attribute.setArrayType(empty);
                attribute.setArrayDimensions(dims);
                for (int j = 0; j < dims; j++) {
                  attribute.setArraySize(j, (Integer) lengths.get(j));
                }
                rest.addToAttributeList(attribute);
              }
              // Later visits of the literal array type are renamed to the encoded array name
              // through this entry.
              nsTable.put(type.getQName(), result.getQName());
              type = result;
              break convert;
            }
            break;

          case SchemaType.Choice:
          case SchemaType.All:
            break;

          case SchemaType.ComplexContent:
            ComplexContentType cc = ctype.getKindAsComplexContent();
            // A restriction of the SOAP Array type is already encoded and is kept unchanged.
            if (cc.getKind().getType() == SchemaType.Restriction) {

              TypeRestriction restriction = (TypeRestriction) cc.getKind();
              if (SOAPConstants.NT_SOAP_ARRAY.equals(restriction.getBaseQName())) {
                break convert;
              }
            }
            // other complex content is converted like simple content

          case SchemaType.SimpleContent:

            // The result is an all group holding a _simpleTypeValue element of the base type,
            // followed by one element for each attribute.
            ComplexType result = null;
            if (addToModel) {
              result = (ComplexType) model.query(Node.TYPE_NODE, ctype.getQName());
            }

            if (result == null) {

              result = new ComplexType(ctype.getQName());
              AllType cThing = new AllType();
              result.setKind(cThing);
              SchemaType base = null;
              QName name = null;

              if (ctype.getKind().getType() == SchemaType.SimpleContent) {
                SimpleContentType sct = (SimpleContentType) ctype.getKind();
                if (sct.getKind().getType() == SchemaType.Restriction) {
                  TypeRestriction rest = (TypeRestriction) sct.getKind();
                  base = rest.getBase();
                } else {
                  ExtensionType ext = (ExtensionType) sct.getKind();
                  base = ext.getBase();
                }
                name = new QName(ctype.getQName().getNamespaceURI(), "_simpleTypeValue");
              } else {
                ComplexContentType cct = (ComplexContentType) ctype.getKind();
                if (cct.getKind().getType() == SchemaType.Restriction) {
                  TypeRestriction rest = (TypeRestriction) cct.getKind();
                  base = rest.getBase();
                } else {
                  ExtensionType ext = (ExtensionType) cct.getKind();
                  base = ext.getBase();
                }
                name = new QName(ctype.getQName().getNamespaceURI(), "_simpleTypeValue");
              }

              Element child = new Element(name);
              child.setDef(base);
              cThing.addSchemaType(child);
              for (java.util.Iterator iter = ctype.getAttributeList(); iter.hasNext(); ) {

                cThing.addSchemaType((Element)convertToEncodedType(model, (Attribute) iter.next(), false, nsTable));
              }
            } else {
                // The model already has this type, so it is not added again.
                addToModel = false;
            }
            type = result;
            break convert;

          default:
            break convert;
          }

          // Reached for sequence types that are not arrays and for choice and all content; the
          // converted container gets one element per attribute.
          ComplexType result = null;
          if (addToModel) {
            result = (ComplexType) model.query(Node.TYPE_NODE, ctype.getQName());
          }

          if (result == null) {
            result = new ComplexType(ctype.getQName());

            ContainerType cont = (ContainerType)convertToEncodedType(model, ctype.getKind(), false, nsTable);

            if (ctype.getNumberOfAttributes() != 0) {

              ContainerType swizzle = null;
              // Attribute elements must always appear, and inside a choice they would become
              // alternatives; so the choice is moved into a new sequence after the attribute
              // elements.
              if (cont.getType() == SchemaType.Choice) {
                swizzle = cont;
                cont = new SequenceType();
              }
              for (java.util.Iterator iter = ctype.getAttributeList(); iter.hasNext();) {
                Element e = (Element) convertToEncodedType(model, (Attribute) iter.next(), false, nsTable);
                cont.addSchemaType(e);
              }
              if (swizzle != null) {
                cont.addSchemaType(swizzle);
              }

            }
            result.setKind(cont);
          } else {
            addToModel = false;
          }
          type = result;
        }
        break;
      }
      if (addToModel) {
          model.addNode(type, null);
      }
      return type;
    }

    /**
     * A complex type whose sequence holds exactly one element with a maxOccurs other than "1"
     * counts as a literal array; a missing maxOccurs also counts. The single child is cast to
     * Element.
     */
    private static boolean isLiteralArrayType(SchemaType t) {
        if (t.getType() != SchemaType.ComplexType) {
            return false;
        }
        ComplexType cType = (ComplexType)t;

        if (cType.getKind().getType() != SchemaType.Sequence) {
          return false;
        }

        SequenceType seq = (SequenceType) cType.getKind();
        if (seq.getNumberOfSchemaTypes() != 1) {
          return false;
        }

        Element e = (Element) seq.getSchemaTypes().next();
        if ("1".equals(e.getMaxOccurs())) {
          return false;
        }
        return true;
    }

  /**
   * Only a complex type with complexContent restricting the SOAP Array type qualifies; the
   * description is read from the restriction's first attribute, and null is returned when it has
   * none.
   */
  public static SchemaArrayDescription isSoapEncodedArrayType(SchemaType type) {
    if (type.getType() != SchemaType.ComplexType) {
      return null;
    }
    ComplexType cType = (ComplexType) type;
    SchemaType kind = cType.getKind();
    if (kind.getType() != SchemaType.ComplexContent) {
      return null;
    }
    kind = ((ComplexContentType) kind).getKind();
    if (kind.getType() != SchemaType.Restriction) {
      return null;
    }
    TypeRestriction rest = (TypeRestriction) kind;
    QName q = rest.getBaseQName();
    if (!q.equals(SOAPConstants.NT_SOAP_ARRAY)) {
      return null;
    }
    for (java.util.Iterator iter = rest.getAttributeList(); iter.hasNext();) {
      Attribute arType = (Attribute) iter.next();
      QName arrayType = arType.getArrayTypeName();
      int arrayDims = arType.getArrayDimensions();
      return new SchemaArrayDescription(arrayType, arrayDims);
    }
    return null;
  }

  public static void addStandardNamespaces(com.gallerel.webservices.wsdl.model.Model model) {
    NSScope ns = model.getNSScope();
    ns.addNS("xsd", "http://www.w3.org/2001/XMLSchema");
    ns.addNS("SOAP-ENC", "http://schemas.xmlsoap.org/soap/encoding/");
    ns.addNS("xsd", "http://www.w3.org/1999/XMLSchema");
    ns.addNS("xsd", "http://www.w3.org/2000/10/XMLSchema");
  }

  /**
   * Serializes the DOM element to the stream as UTF-8 and flushes; the stream stays open for the
   * caller.
   */
  public static void printElement(org.w3c.dom.Element e, OutputStream out) throws Exception {
    XMLSerializer xml = new com.gallerel.common.util.XMLSerializer(out, true, false, "UTF-8");
    xml.serialize(e);
    out.flush();
  }

  /**
   * Element type name and dimension count read from a SOAP encoded array's arrayType attribute.
   */
  static class SchemaArrayDescription {
    QName arrayType;
    int arrayDims;

    public SchemaArrayDescription(QName arrayType, int arrayDims) {
      this.arrayType = arrayType;
      this.arrayDims = arrayDims;
    }
  }

  /**
   * Types in any of the three XML Schema namespaces or the SOAP encoding namespace count as
   * predefined. The name must carry a namespace URI, since it is dereferenced.
   */
  public static boolean isPredefinedType(QName q) {
    return q.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") ||
           q.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/") ||
           q.getNamespaceURI().equals("http://www.w3.org/1999/XMLSchema") ||
           q.getNamespaceURI().equals("http://www.w3.org/2000/10/XMLSchema");
  }
}
