/*
 * Converts union type codes. toXML writes the id and name, a reference to the discriminator type
 * under "labelType", then one "member" child per branch. Each member carries a name, a type
 * reference, and either an isDefault flag or a text label. fromXML reverses this, turning each
 * label string back into an Any of the discriminator's kind. The unaliased discriminator kind
 * picks the label handling: boolean, char, the signed and unsigned short and long kinds, or enum.
 * Enums go through a DynEnum from the ORB's DynAnyFactory, so the label is stored as the
 * enumerator's name.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynEnum;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UnionConvertor implements TypeCodeConvertor 
{
    
    public void toXML(ORB orb, Document doc, Element typeElement, TypeCode type)
        throws Exception
    {
        typeElement.setAttribute("id", type.id());
        typeElement.setAttribute("name", type.name());
        // The discriminator reference is written before the members because every non-default
        // label is read back according to its kind.
        TypeCode labelType = type.discriminator_type();
        IFRToXMLUtils.encodeTCRef(typeElement, "labelType", labelType);
        for (int j = 0; j < type.member_count(); j++)
        {
            TypeCode member = type.member_type(j);
            Element memberElement = doc.createElement("member");
            memberElement.setAttribute("name", type.member_name(j));
            IFRToXMLUtils.encodeTCRef(memberElement, "type", member);
            // In a CORBA union type code the default branch's label is a zero octet. Only the flag
            // is written, and fromXML recreates that zero octet.
            if (j == type.default_index())
            {
                memberElement.setAttribute("isDefault", "true");
            }
            else
            {
                Object label = null;
                // The discriminator's kind after IFRToXMLUtils.unalias decides which extractor
                // reads the label Any.
                switch (IFRToXMLUtils.unalias(labelType).kind().value())
                {
                case TCKind._tk_boolean:
                    label = new Boolean(type.member_label(j).extract_boolean());
                    break;
                case TCKind._tk_char:
                    label = new Character(type.member_label(j).extract_char());
                    break;
                case TCKind._tk_ushort:
                    // Unsigned kinds are held in Java's signed types, so a ushort of 40000 is
                    // extracted and written as -25536. fromXML parses that text back into the same
                    // bits.
                    label = new Short(type.member_label(j).extract_ushort());
                    break;
                case TCKind._tk_ulong:
                    label = new Integer(type.member_label(j).extract_ulong());
                    break;
                case TCKind._tk_short:
                    label = new Short(type.member_label(j).extract_short());
                    break;
                case TCKind._tk_long:
                    label = new Integer(type.member_label(j).extract_long());
                    break;
                // An enum label is written as the enumerator's name, read by loading the label Any
                // into a DynEnum made for the discriminator type.
                case TCKind._tk_enum:
                {
                    DynAnyFactory daf = DynAnyFactoryHelper.narrow(
                            orb.resolve_initial_references("DynAnyFactory"));
                    DynEnum dynEnum = (DynEnum) daf.create_dyn_any_from_type_code(
                                                    IFRToXMLUtils.unalias(labelType));
                    dynEnum.from_any(type.member_label(j));
                    label = dynEnum.get_as_string();
                    break;
                }
                default:
                    // Any other discriminator kind stops the conversion with an IFRToXMLException.
                    throw new IFRToXMLException("Unsupported union discriminator");
                }
                // toString gives "true" or "false", the single character, a decimal number, or the
                // enumerator name, which are the forms fromXML parses back.
                memberElement.setAttribute("label", label.toString());
            }
            typeElement.appendChild(memberElement);
        }
    }
    
    public TypeCode fromXML(ORB orb, Element typeElement, 
    		TypeMap typeCodes) throws Exception { 
        String id = typeElement.getAttribute("id");
        String name = typeElement.getAttribute("name");
        NodeList members = typeElement.getElementsByTagName("member");
        // The discriminator type is resolved before the loop because each label's parsing depends
        // on its kind.
        TypeCode labelType = 
            IFRToXMLUtils.decodeTCRef(orb, typeElement, "labelType", typeCodes);
        UnionMember[] unionMembers = new UnionMember[members.getLength()];
        for (int j = 0; j < members.getLength(); j++)
        {
            Element member = (Element)members.item(j);
            unionMembers[j] = new UnionMember();
            unionMembers[j].name = member.getAttribute("name");
            unionMembers[j].type = IFRToXMLUtils.decodeTCRef(
                    orb, member, "type", typeCodes);
            // Each label starts as an empty Any from the ORB; enum labels later replace it with
            // the DynEnum's own Any.
            unionMembers[j].label = orb.create_any();
            if ("true".equals(member.getAttribute("isDefault")))
            {
                unionMembers[j].label.insert_octet((byte)0);
            }
            else
            {
                String label = member.getAttribute("label");
                // This switch has no default case, so a kind outside the listed ones leaves the
                // label Any as created, with no value inserted.
                switch (IFRToXMLUtils.unalias(labelType).kind().value())
                {
                case TCKind._tk_boolean:
                    // Boolean(String) is true only for "true" in any letter case; any other text
                    // gives false.
                    unionMembers[j].label.insert_boolean(new Boolean(label));
                    break;
                case TCKind._tk_char:
                    // Only the first character is used, and an empty label throws
                    // StringIndexOutOfBoundsException.
                    unionMembers[j].label.insert_char(label.charAt(0));
                    break;
                case TCKind._tk_ushort:
                	unionMembers[j].label.insert_ushort(
                		Short.parseShort(label));
                 	break;
                case TCKind._tk_ulong:
                	unionMembers[j].label.insert_ulong(
                		Integer.parseInt(label));
                	break;
                case TCKind._tk_short:
                    unionMembers[j].label.insert_short(Short.parseShort(label));
                    break;
                case TCKind._tk_long:
                    unionMembers[j].label.insert_long(Integer.parseInt(label));
                    break;
                case TCKind._tk_enum:
                {
                    DynAnyFactory daf = DynAnyFactoryHelper.narrow(
                            orb.resolve_initial_references("DynAnyFactory"));
                    DynEnum dynEnum = (DynEnum) daf.create_dyn_any_from_type_code(
                                        IFRToXMLUtils.unalias(labelType));
                    dynEnum.set_as_string(label);
                    unionMembers[j].label = dynEnum.to_any();
                    break;
                }
                }
            }
        }
        // Members are passed in document order. The one holding the zero-octet label becomes the
        // default branch of the rebuilt type.
        return orb.create_union_tc(id, name, labelType, unionMembers);
    }
}
