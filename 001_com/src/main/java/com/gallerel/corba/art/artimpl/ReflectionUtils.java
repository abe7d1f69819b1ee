/*
 * Describes a CORBA interface in memory and renders it as text in two forms. Callers build an
 * InterfaceInfo, attach Operation objects with their Param, exception and context entries, link
 * base InterfaceInfo objects, and then pass a Formatter to InterfaceInfo.format. TypeInfoFormatter
 * writes a compact line-based form in which names and ids are preceded by their length and each
 * TypeCode is CDR-encoded through OutStreamImpl and printed as upper-case hex. XMLFormatter writes
 * an XML document that first declares the named types reachable from the operation signatures and
 * then the interfaces. It maps each repository id to a generated name type1, type2 and so on. Both
 * formatters visit base interfaces before the derived one, and write each interface's operations
 * once per type id.
 */
package com.gallerel.corba.art.artimpl;

import com.gallerel.corba.art.cdr.OutStreamImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.ObjectHelper;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynEnum;
import org.omg.DynamicAny.DynEnumHelper;

public class ReflectionUtils {
    /**
     * Strategy passed to InterfaceInfo.format. An implementation receives the ORB so it can encode
     * TypeCodes or resolve services, and returns the whole rendering as one string.
     */
    public interface Formatter {
        public String format(ORB orb, InterfaceInfo interface_info);
    }

    /**
     * Holds no fields, so each format call builds its own seen set and keeps no state between
     * calls.
     */
    public static class TypeInfoFormatter implements Formatter {
        public String format(ORB orb, InterfaceInfo interface_info) {
            StringWriter sw = new StringWriter();
            PrintWriter  pw = new PrintWriter(sw);

            // The scoped name has its "::" separators turned into "/" before it becomes the suffix
            // of every operation name written below.
            String full_name = interface_info.full_name();
            StringBuffer sb = new StringBuffer(full_name);
            int index = 0, offset = 0;
            // Match positions come from the unchanged full_name, while edits go to sb. For
            // "A::B::C" the first match at 1 replaces sb[1..3), giving "A/B::C". The second match
            // at 4 maps to 4-1=3 in sb, giving "A/B/C".
            while ((index = full_name.indexOf("::", index)) != -1) {
                // every earlier replacement shortened the buffer by one character
                sb = sb.replace(index - offset, index - offset + 2, "/");
                offset++;
                index += 2;
            }

            full_name = sb.toString();
            // Filled by emit_operations with this interface's type id and the id of every base
            // reached through it, each once.
            HashSet seen_interfaces = new HashSet();

            emit_operations(orb, pw, full_name, interface_info, seen_interfaces);

            // The base block is written only when this interface has direct bases. Its line starts
            // with this interface's id, followed by the count of the other ids collected and then
            // those ids.
            if (!interface_info.base_interfaces().isEmpty()) {
                pw.println("ba5e");

                String type_id = interface_info.type_id();
                // The set also holds this interface's own id, so one is subtracted. With two
                // distinct bases reached, the size is 3 and the count is 2.
                int count = seen_interfaces.size() - 1;
                pw.print(type_id.length() + " " + type_id + " " + count);
                // HashSet iteration order is unspecified, so the order of the base ids on this
                // line is not fixed.
                for (Iterator i = seen_interfaces.iterator(); i.hasNext();) {
                    String bi = (String)i.next();
                    if (!bi.equals(type_id))
                        pw.print(" " + bi.length() + " " + bi);
                }
                pw.println();
            }

            return sw.toString();
        }

        /**
         * Walks the base graph depth-first, writing bases before the interface's own operations.
         * An id already in seen_interfaces stops the walk, so a base reached by several paths is
         * written once and a cycle ends.
         */
        private void emit_operations(ORB orb,
                                     PrintWriter pw,
                                     String full_name,
                                     InterfaceInfo interface_info,
                                     Set seen_interfaces)
        {
            String type_id = interface_info.type_id();
            if (seen_interfaces.contains(type_id))
                return;
            seen_interfaces.add(type_id);

            List base_interfaces = interface_info.base_interfaces();
            if (!base_interfaces.isEmpty()) {
                for (Iterator i = base_interfaces.iterator(); i.hasNext();) {
                    InterfaceInfo bi = (InterfaceInfo)i.next();
                    emit_operations(orb, pw, full_name, bi, seen_interfaces);
                }
            }

            List operations = interface_info.operations();
            if (!operations.isEmpty()) {
                for (Iterator i = operations.iterator(); i.hasNext();) {
                    Operation op = (Operation)i.next();
                    // Every operation, inherited ones included, is labelled with the name of the
                    // interface being formatted, not the one that declares it. For op "ping" and
                    // name "A/B" this writes "8 ping:A/B ".
                    String op_name = op.name + ":" + full_name;
                    pw.print(op_name.length() + " " + op_name + " ");
                    // The line continues with the parameter count, then a direction number and an
                    // encoded TypeCode per parameter, then the exception count and their encoded
                    // TypeCodes, and last the encoded return type.
                    pw.print(op.params.size());
                    if (!op.params.isEmpty()) {
                        for (Iterator p = op.params.iterator(); p.hasNext();) {
                            Param param = (Param)p.next();
                            pw.print(" " + param.direction + " ");
                            emit_typecode(orb, pw, param.type);
                        }
                    }
                    pw.print(" " + op.exceptions.size());
                    if (!op.exceptions.isEmpty()) {
                        for (Iterator e = op.exceptions.iterator(); e.hasNext();) {
                            TypeCode tc = (TypeCode)e.next();
                            pw.print(" ");
                            emit_typecode(orb, pw, tc);
                        }
                    }
                    pw.print(" ");
                    emit_typecode(orb, pw, op.return_type);
                    pw.println();

                    // Parameter names go on a separate "parm" line after the signature line, each
                    // preceded by its length. An operation without parameters gets no such line.
                    if (!op.params.isEmpty()) {
                        pw.print("parm " + op.params.size());
                        for (Iterator p = op.params.iterator(); p.hasNext();) {
                            Param param = (Param)p.next();
                            pw.print(" " + param.name.length() +
                                     " " + param.name);
                        }
                        pw.println();
                    }
                }
            }
        }

        /**
         * Writes the TypeCode as the CDR octets produced by OutStreamImpl, preceded by the number
         * of hex digits that follow.
         */
        private void emit_typecode(ORB orb, PrintWriter pw, TypeCode tc) {
            OutStreamImpl os = new OutStreamImpl(orb, true);
            os.write_TypeCode(tc);
            os.flush();
            byte[] octets = os.octets();
            // There are two hex digits per octet, so a 12-octet encoding prints "24 " before its
            // digits.
            int length = octets.length * 2;
            pw.print(length + " ");
            String chars = "0123456789ABCDEF";
            for (int i = 0; i < octets.length; ++i) {
                // The byte is sign-extended when widened to int, so the shift alone can leave high
                // bits set. Masking with 0x0f keeps just the upper nibble: for 0xA7 (-89), h1 is
                // 10 and h2 is 7, printed as "A7".
                int h1 = (octets[i] >>> 4) & 0x0f;
                int h2 = octets[i] & 0x0f;
                pw.print(chars.substring(h1, h1+1) +
                         chars.substring(h2, h2+1));
            }
        }
    }

    /**
     * Unlike TypeInfoFormatter, this class keeps per-call state in fields. format resets them, and
     * every helper reads and updates them while one document is built.
     */
    public static class XMLFormatter implements Formatter {
        public static String corba_namespace_uri() {
            return "http://schemas.gallerel.com/corba-reflection";
        }

        /**
         * Holds the last number handed out. Each newly registered repository id takes the next
         * value, so names run type1, type2 and so on in registration order.
         */
        private int      m_type_counter = 0;
        /**
         * Maps each repository id to its Integer number. An id present here counts as already
         * declared or known, and get_qname builds the generated name from it.
         */
        private Hashtable m_type_seen = null;

        public String format(ORB orb, InterfaceInfo interface_info) {
            // Resetting here makes numbering start again on every call, so each document uses its
            // own numbering.
            m_type_counter = 0;
            m_type_seen = new Hashtable();

            m_type_seen.clear();
            try {
                // CORBA::Object's id is registered first as type1. emit_named_type therefore
                // writes no forward declaration for that id, and references to it become
                // tns:type1.
                m_type_seen.put(ObjectHelper.type().id(), new Integer(++m_type_counter));
            } catch (BadKind e) {} // ignore

            StringWriter sw = new StringWriter();
            PrintWriter  pw = new PrintWriter(sw);

            String interface_typename = interface_info.type_id();
            // The types element's target namespace is "urn:" plus the interface's repository id.
            // It is bound to the tns prefix that every typeref and base reference uses.
            String namespace = "urn:" + interface_typename;

            pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            pw.println("<corba:interfaceinfo version=\"1.0\"");
            pw.println("xmlns:corba=\"" + corba_namespace_uri()+ "\">");

            pw.print("<corba:types targetNamespace=\"" + namespace);
            pw.println("\" xmlns:tns=\"" + namespace + "\">");

            // Mark the interface and its bases as known types
            mark_known_interfaces(interface_info);

            // Emit all used and named types
            emit_types(orb, pw, interface_info);

            // Interfaces are written after all named types, bases before derived, inside the same
            // types element. The fresh set limits each interface to one element.
            emit_interface(pw, interface_info, new HashSet());

            pw.println("</corba:types>");

            // The target interface is named by its generated name. Its id was registered by
            // mark_known_interfaces, so get_qname finds it.
            pw.print("<corba:targetInterface typename=\"tns:");
            pw.println(get_qname(interface_info.type_id()) + "\"/>");

            pw.println("</corba:interfaceinfo>");
            pw.flush();
            return sw.toString();
        }

        /**
         * Numbers the interface and every transitive base before any type is written. An operation
         * that takes or returns one of these interfaces then sees its id as known, and no
         * interfacefwd element is produced for it. A base reached twice keeps its first number.
         */
        private void mark_known_interfaces(InterfaceInfo interface_info) {
            String interface_typeid = interface_info.type_id();

            if (!m_type_seen.containsKey(interface_typeid))
                m_type_seen.put(interface_typeid, new Integer(++m_type_counter));

            List base_interfaces = interface_info.base_interfaces();
            for (Iterator i = base_interfaces.iterator(); i.hasNext();) {
                InterfaceInfo base_interface = (InterfaceInfo)i.next();
                mark_known_interfaces(base_interface);
            }
        }

        /**
         * Types of base interfaces come first. Then, for each operation, come the return type,
         * parameter types and exception types, in that order. Only parameters pass an IDL type
         * name, so the idltype attribute appears only when a type is first reached through a
         * parameter.
         */
        private void emit_types(ORB orb, PrintWriter pw, InterfaceInfo interface_info)
        {
            // Emit inherited types
            List base_interfaces = interface_info.base_interfaces();
            for (Iterator i = base_interfaces.iterator(); i.hasNext();) {
                InterfaceInfo base_interface = (InterfaceInfo)i.next();
                emit_types(orb, pw, base_interface);
            }

            // Emit types reachable through operation signatures
            List operations = interface_info.operations();
            for (Iterator i = operations.iterator(); i.hasNext();) {
                Operation op = (Operation)i.next();
                emit_named_type(orb, pw, "", op.return_type);
                for (Iterator p = op.params.iterator(); p.hasNext();) {
                    Param param = (Param)p.next();
                    emit_named_type(orb, pw, param.type_name, param.type);
                }
                for (Iterator e = op.exceptions.iterator(); e.hasNext();) {
                    TypeCode exception = (TypeCode)e.next();
                    emit_named_type(orb, pw, "", exception);
                } 
            }

        }

        /**
         * Writes the declaring element for a user-defined type the first time its id is met, and
         * nothing on later calls. The id is registered before any nested type is visited, so a
         * type that refers to itself sees its own id as known and the recursion ends. Nested named
         * types reach pw ahead of the element that uses them.
         */
        private void emit_named_type(ORB orb, PrintWriter pw, String idltype, TypeCode tc)
        {
            try {
                switch (tc.kind().value())
                {
                case TCKind._tk_struct:
                case TCKind._tk_except:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        // Member elements are collected in a side buffer because each member's own
                        // named type must reach pw before this struct's header. The buffer is
                        // appended after the header.
                        StringWriter sw = new StringWriter();
                        PrintWriter spw = new PrintWriter(sw);

                        int members = tc.member_count();
                        for (int i = 0; i < members; ++i) {
                            TypeCode mtc = tc.member_type(i);
                            // Member types get an empty idltype, so only a type reached directly
                            // as a parameter carries an IDL type name.
                            emit_named_type(orb, pw, "", mtc);

                            spw.print("<corba:member name=\"");
                            spw.println(tc.member_name(i) + "\">");
                            emit_type(spw, mtc);
                            spw.println("</corba:member>");
                        }

                        String element = "struct";
                        // Exceptions share this code path, and only the element name differs.
                        if (tc.kind() == TCKind.tk_except)
                            element = "exception";

                        // A struct or exception with no members is written as a self-closing
                        // element. The closing tag below is printed only when there are members.
                        emit_element_header(pw, element, tc_id, idltype, tc.name(), (members == 0));

                        if (members != 0) {
                            pw.print(sw.toString());
                            pw.println("</corba:" + element + ">");
                        }
                    }
                    break;

                case TCKind._tk_union:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        // Discriminator and branch types are written before the union header, so
                        // the union body can go straight to pw without a side buffer.
                        TypeCode dtc = tc.discriminator_type();
                        emit_named_type(orb, pw, "", dtc);

                        int members = tc.member_count();
                        int default_index = 0;

                        for (int i = 0; i < members; ++i) {
                            TypeCode mtc = tc.member_type(i);
                            emit_named_type(orb, pw, "", mtc);
                        }

                        emit_element_header(pw, "union", tc.id(), idltype, tc.name(), false);

                        pw.println("<corba:discriminator>");
                        emit_type(pw, dtc);
                        pw.println("</corba:discriminator>");

                        for (int i = 0; i < members; ++i) {
                            pw.println("<corba:unionbranch>");
                            pw.print("<corba:case ");

                            // member_label returns the branch label as an Any, and the Any's own
                            // TypeCode decides how the label is printed.
                            Any lab = tc.member_label(i);
                            TypeCode ltc = lab.type();

                            // A label of kind octet marks the default branch, as in CORBA union
                            // type codes, and is written as default="true" instead of a value.
                            if (ltc.kind() == TCKind.tk_octet)
                                pw.print("default=\"true");
                            else {
                                pw.print("value=\"");
                                // Booleans are printed as TRUE or FALSE. An enum label is printed
                                // as the enumerator name at the label's ordinal, which is read
                                // through DynAny.
                                switch (ltc.kind().value()) {
                                case TCKind._tk_short:
                                    pw.print(lab.extract_short());
                                    break;
                                case TCKind._tk_ushort:
                                    pw.print(lab.extract_ushort());
                                    break;
                                case TCKind._tk_long:
                                    pw.print(lab.extract_long());
                                    break;
                                case TCKind._tk_ulong:
                                    pw.print(lab.extract_ulong());
                                    break;
                                case TCKind._tk_longlong:
                                    pw.print(lab.extract_longlong());
                                    break;
                                case TCKind._tk_ulonglong:
                                    pw.print(lab.extract_ulonglong());
                                    break;
                                case TCKind._tk_boolean:
                                    pw.print(lab.extract_boolean() ? "TRUE" : "FALSE");
                                    break;
                                case TCKind._tk_char:
                                    pw.print(lab.extract_char());
                                    break;
                                case TCKind._tk_enum:
                                    pw.print(ltc.member_name(get_enum_label(orb, lab)));
                                    break;
                                }
                            }

                            pw.println("\"/>");
                            pw.println("<corba:member name=\"" + tc.member_name(i) + "\">");
                            emit_type(pw, tc.member_type(i));
                            pw.println("</corba:member>");
                            pw.println("</corba:unionbranch>");
                        }

                        pw.println("</corba:union>");
                    }
                    break;        

                case TCKind._tk_enum:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        // Enumerators are written in TypeCode member order, which is their ordinal
                        // order.
                        emit_element_header(pw, "enum", tc.id(), idltype, tc.name(), false);

                        int members = tc.member_count();
                        for (int i = 0; i < members; ++i) {
                            pw.print("<corba:enumerator name=\"");
                            pw.println(tc.member_name(i) + "\"/>");
                        }

                        pw.println("</corba:enum>");
                    }
                    break;

                case TCKind._tk_objref:
                case TCKind._tk_abstract_interface:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        String element;
                        if (tc.kind() == TCKind.tk_objref)
                            element = "interfacefwd";
                        else
                            element = "abstractinterfacefwd";

                        // The idltype of a forward declaration is the caller's name, except that
                        // an id starting with the CORBA::Object prefix is labelled CORBA::Object.
                        // The exact id registered in format is skipped above and never reaches
                        // this point.
                        String t2 = idltype;
                        if (tc_id.indexOf("IDL:omg.org/CORBA/Object:") == 0)
                            t2 = "CORBA::Object";

                        // A forward declaration has no body, so its header is self-closing.
                        emit_element_header(pw, element, tc_id, t2, tc.name(), true);
                    }
                    break;

                case TCKind._tk_alias:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        // The aliased type is written first, and the typedef body then refers to
                        // it through emit_type.
                        TypeCode etc = tc.content_type();
                        emit_named_type(orb, pw, "", etc);

                        emit_element_header(pw, "typedef", tc.id(), idltype, tc.name(), false);
                        emit_type(pw, etc);
                        pw.println("</corba:typedef>");
                    }
                    break;

                case TCKind._tk_value:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        // When present, the concrete base is declared before this value type and
                        // is later named in a base element.
                        TypeCode btc = tc.concrete_base_type();
                        if (btc != null)
                            emit_named_type(orb, pw, "", btc);

                        StringWriter sw = new StringWriter();
                        PrintWriter spw = new PrintWriter(sw);

                        int members = tc.member_count();
                        for (int i = 0; i < members; ++i) {
                            TypeCode mtc = tc.member_type(i);
                            emit_named_type(orb, pw, "", mtc);

                            spw.print("<corba:statemember name=\"");
                            spw.print(tc.member_name(i) + "\"");

                            spw.print(" visibility=\"");
                            // Visibility 0 is written as private, and any other value as public.
                            if (tc.member_visibility(i) == 0)
                                spw.print("private");
                            else
                                spw.print("public");
                            spw.println("\">");

                            emit_type(spw, mtc);
                            spw.println("</corba:statemember>");
                        }

                        // The header is built here rather than by emit_element_header because the
                        // modifier attributes must go inside the opening tag. Unlike a struct, a
                        // value type always gets an end tag, even with no members or base.
                        pw.print("<corba:valuetype name=\"" + get_qname(tc_id) + "\"");
                        pw.print(" typeid=\"" + tc_id);
                        if (idltype.length() != 0)
                            pw.print("\" idltype=\"" + idltype);
                        pw.print("\" idlname=\"" + tc.name() + "\"");

                        // Modifier values 1, 2 and 3 add custom, abstract or truncatable. Value 0,
                        // or any other value, adds no attribute.
                        switch (tc.type_modifier())
                        {
                        case 1:
                            pw.print(" custom=\"true\"");
                            break;
                        case 2:
                            pw.print(" abstract=\"true\"");
                            break;
                        case 3:
                            pw.print(" truncatable=\"true\"");
                            break;
                        }

                        pw.println(">");

                        if (btc != null) {
                            pw.println("<corba:base>");
                            emit_type(pw, btc);
                            pw.println("</corba:base>");
                        }

                        if (members != 0)
                            pw.print(sw.toString());

                        pw.println("</corba:valuetype>");
                    } 
                    break;

                case TCKind._tk_value_box:
                    if (!m_type_seen.containsKey(tc.id())) {
                        String tc_id = tc.id();
                        m_type_seen.put(tc_id, new Integer(++m_type_counter));

                        // The boxed type is declared first, then referenced inside the valuebox
                        // element, as for typedefs.
                        TypeCode etc = tc.content_type();
                        emit_named_type(orb, pw, "", etc);

                        emit_element_header(pw, "valuebox", tc.id(), idltype, tc.name(), false);
                        emit_type(pw, etc);
                        pw.println("</corba:valuebox>");

                    }
                    break;
                }        

            } catch (BadKind e) {
                // there can't be problems, we checking the kind already
            } catch (Bounds e) {
                // there can't be problems, we checking the kind already
            }
        }

        /**
         * Writes a reference to a type, never a declaration. Basic kinds become basictype
         * elements, and user-defined kinds become typeref elements naming the generated name.
         * Fixed, string, wstring, sequence and array become inline anontype elements. Kinds not
         * listed write nothing.
         */
        private void emit_type(PrintWriter pw, TypeCode tc)
        {
            switch (tc.kind().value())
            {
            case TCKind._tk_void:
            case TCKind._tk_short:
            case TCKind._tk_ushort:
            case TCKind._tk_long:
            case TCKind._tk_ulong:
            case TCKind._tk_float:
            case TCKind._tk_double:
            case TCKind._tk_boolean:
            case TCKind._tk_char:
            case TCKind._tk_octet:
            case TCKind._tk_any:
            case TCKind._tk_TypeCode:
            case TCKind._tk_longlong:
            case TCKind._tk_ulonglong:
            case TCKind._tk_longdouble:
            case TCKind._tk_wchar:
                // The outer case list and the inner switch cover the same sixteen kinds, so the
                // type attribute always gets a name.
                pw.print("<corba:basictype type=\"corba:");
                switch (tc.kind().value()) 
                {
                case TCKind._tk_void:
                    pw.print("void");
                    break;
                case TCKind._tk_short:
                    pw.print("short");
                    break;
                case TCKind._tk_ushort:
                    pw.print("ushort");
                    break;
                case TCKind._tk_long:
                    pw.print("long");
                    break;
                case TCKind._tk_ulong:
                    pw.print("ulong");
                    break;
                case TCKind._tk_float:
                    pw.print("float");
                    break;
                case TCKind._tk_double:
                    pw.print("double");
                    break;
                case TCKind._tk_boolean:
                    pw.print("boolean");
                    break;
                case TCKind._tk_char:
                    pw.print("char");
                    break;
                case TCKind._tk_octet:
                    pw.print("octet");
                    break;
                case TCKind._tk_longlong:
                    pw.print("longlong");
                    break;
                case TCKind._tk_ulonglong:
                    pw.print("ulonglong");
                    break;
                case TCKind._tk_longdouble:
                    pw.print("longdouble");
                    break;
                case TCKind._tk_wchar:
                    pw.print("wchar");
                    break;
                case TCKind._tk_any:
                    pw.print("any");
                    break;
                case TCKind._tk_TypeCode:
                    pw.print("TypeCode");
                    break;
                }
                pw.println("\"/>");
                break;

            case TCKind._tk_enum:
            case TCKind._tk_struct:
            case TCKind._tk_union:
            case TCKind._tk_alias:
            case TCKind._tk_except:
            case TCKind._tk_objref:
            case TCKind._tk_abstract_interface:
            case TCKind._tk_value:
            case TCKind._tk_value_box:
                try {
                    // The name comes from m_type_seen, so the id must have been registered by
                    // emit_named_type or mark_known_interfaces. For a struct registered as number
                    // 4 this writes <corba:typeref typename="tns:type4"/>.
                    pw.println("<corba:typeref typename=\"tns:" + get_qname(tc.id()) + "\"/>");
                } catch (BadKind e) {
                    // there can't be problems, we checking the kind already
                }
                break;

            case TCKind._tk_fixed:
                pw.println("<corba:anontype>");
                try { 
                    pw.print("<corba:fixed digits=\"" + tc.fixed_digits() + "\"");
                    pw.println(" scale=\"" + tc.fixed_scale() + "\"/>");
                } catch (BadKind e) {
                    // there can't be problems, we checking the kind already
                }
                pw.println("</corba:anontype>");
                break;

            case TCKind._tk_string:
            case TCKind._tk_wstring:
                pw.println("<corba:anontype>");

                pw.print("<corba:");
                if (tc.kind() == TCKind.tk_wstring)
                    pw.print("w");
                pw.print("string");

                try {
                    // A bound of 0 means unbounded, and then no bound attribute is written.
                    long bound = tc.length();
                    if (bound != 0)
                        pw.print(" bound=\"" + bound + "\"");
                } catch (BadKind e) {
                    // there can't be problems, we checking the kind already
                }

                pw.println("/>");

                pw.println("</corba:anontype>");
                break;

            case TCKind._tk_sequence:
            case TCKind._tk_array:
                try {
                    String element;
                    if (tc.kind() == TCKind.tk_sequence)
                        element = "sequence";
                    else
                        element = "array";

                    pw.println("<corba:anontype>");

                    pw.print("<corba:" + element);
                    // An unbounded sequence has length 0 and so gets no bound attribute. The
                    // element type is written by recursion, so nested anonymous types nest their
                    // anontype elements.
                    long bound = tc.length();
                    if (bound != 0)
                        pw.print(" bound=\"" + bound + "\"");
                    pw.println(">");

                    emit_type(pw, tc.content_type());

                    pw.println("</corba:" + element + ">");

                    pw.println("</corba:anontype>");
                } catch (BadKind e) {
                    // there can't be problems, we checking the kind already
                }
                break;
            }
        }

        /**
         * Walks bases depth-first before writing this interface, using the shared set so each id
         * gets one element and cycles end. The element holds base references, then operations with
         * return type, parameters, raised exceptions and contexts, in that order.
         */
        private void emit_interface(PrintWriter pw, InterfaceInfo interface_info, Set seen_interfaces)
        {
            String type_id = interface_info.type_id();
            if (seen_interfaces.contains(type_id))
                return;
            seen_interfaces.add(type_id);

            List base_interfaces = interface_info.base_interfaces();

            for (Iterator i = base_interfaces.iterator(); i.hasNext();) {
                InterfaceInfo bi = (InterfaceInfo)i.next();
                emit_interface(pw, bi, seen_interfaces);
            }

            // Abstract interfaces get their own element name, with the same attributes.
            String element = interface_info.is_abstract() ? "abstractinterface" : "interface";
            pw.print("<corba:" + element + " name=\"" + get_qname(type_id) + "\"");
            pw.print(" typeid=\"" + type_id);
            pw.print("\" idltype=\"" + interface_info.full_name());
            pw.println("\" idlname=\"" + interface_info.name() + "\">");

            // Each direct base is named by its generated name. The base's own element was already
            // written by the recursion above.
            for (Iterator i = base_interfaces.iterator(); i.hasNext();) {
                InterfaceInfo bi = (InterfaceInfo)i.next();
                pw.print("<corba:base ");
                pw.println("typename=\"tns:" + get_qname(bi.type_id()) + "\"/>");
            }

            for (Iterator i = interface_info.operations().iterator(); i.hasNext();) {
                Operation op = (Operation)i.next();
                pw.print("<corba:operation name=\"" + op.name + "\"");
                if (op.is_oneway)
                    pw.print(" oneway=\"true\"");
                pw.println(">");

                pw.println("<corba:return>");
                emit_type(pw, op.return_type);
                pw.println("</corba:return>");

                for (Iterator p = op.params.iterator(); p.hasNext();) {
                    Param param = (Param)p.next();
                    pw.print("<corba:param name=\"" + param.name + "\"");
                    pw.print(" direction=\"");
                    // Directions 1, 2 and 3 are written as in, out and inout. Any other value
                    // leaves the attribute empty.
                    switch( param.direction )
                    {
                    case 1:
                        pw.print("in");
                        break;
                    case 2:
                        pw.print("out");
                        break;
                    case 3:
                        pw.print("inout");
                        break;
                    }
                    pw.println("\">");

                    emit_type(pw, param.type);
                    pw.println("</corba:param>");
                }

                for (Iterator e = op.exceptions.iterator(); e.hasNext();) {
                    TypeCode exception = (TypeCode)e.next();
                    pw.println("<corba:raises>");
                    emit_type(pw, exception);
                    pw.println("</corba:raises>");
                }

                // Context names are written as attribute-only elements after the raises entries.
                for (Iterator c = op.contexts.iterator(); c.hasNext();) {
                    String context = (String)c.next();
                    pw.println("<corba:context name=\"" + context + "\"/>");
                }        

                pw.println("</corba:operation>");
            }

            pw.println("</corba:" + element + ">");
        }

        /**
         * Writes the opening tag shared by most named-type elements. When anySubElements is true
         * the tag ends with "/>", so the element is empty and the caller must not write an end
         * tag. Each attribute's closing quote is printed by the following print, which is why the
         * idltype text starts with one.
         */
        private void emit_element_header(PrintWriter pw,
                                         String element,
                                         String id,
                                         String idltype,
                                         String idlname,
                                         boolean anySubElements)
        {
            pw.print("<corba:" + element + " name=\"" + get_qname(id) + "\"");
            pw.print(" typeid=\"" + id);
            if (idltype.length() != 0)
                pw.print("\" idltype=\"" + idltype);
            pw.print("\" idlname=\"" + idlname + "\"");
            if (anySubElements)
                pw.print("/");
            pw.println(">");
        }

        /**
         * Returns "type" plus the number registered for the id, such as "type3", or null when the
         * id was never registered.
         */
        private String get_qname(String id)
        {
            String t = null;

            Integer i = (Integer)m_type_seen.get(id);
            if (i != null)
                t = "type" + i;

            return t;
        }

        /**
         * Returns the zero-based ordinal of the enum value held in the Any. It resolves the
         * DynAnyFactory initial reference, wraps the Any in a new DynAny, and reads it as a
         * DynEnum.
         */
        private static int get_enum_label (ORB orb, Any enum_any)
        {
            org.omg.CORBA.Object obj = null;
            try {
                obj = orb.resolve_initial_references ("DynAnyFactory"); 
            } catch (InvalidName e) {
                // it can't be
            }
            DynAnyFactory dyn_any_factory = DynAnyFactoryHelper.narrow (obj);
            DynAny dyn_any = null;
            try {
                dyn_any = dyn_any_factory.create_dyn_any (enum_any);
            } catch (InconsistentTypeCode e) {
                // it can't be
            }
            DynEnum dyn_enum = DynEnumHelper.narrow (dyn_any);

            return dyn_enum.get_as_ulong ();
        }
    }

    /**
     * Mutable description built by the caller before formatting. Base interfaces are held as
     * further InterfaceInfo objects, forming the graph that both formatters walk.
     */
    public static class InterfaceInfo {
        public InterfaceInfo(String name,
                             String typename,
                             String typeid,
                             boolean is_abstract)
        {
            // The typename argument becomes the scoped name returned by full_name.
            // TypeInfoFormatter converts its "::" separators, and XMLFormatter writes it as the
            // idltype.
            m_name        = name;
            m_fullname    = typename;
            m_typeid      = typeid;
            m_is_abstract = is_abstract;
            m_ops         = new ArrayList();
            m_bases       = new ArrayList();
        }

        public String name() { return m_name; }
        public String full_name() { return m_fullname; }
        public String type_id() { return m_typeid; }
        public boolean is_abstract() { return m_is_abstract; }

        /**
         * Returns the new Operation so the caller can fill its parameter, exception and context
         * lists. Operations keep insertion order, which is the order both formatters write them
         * in.
         */
        public Operation add_operation(String name, TypeCode return_type, boolean is_oneway) {
            Operation op = new Operation(name, return_type, is_oneway);
            m_ops.add(op);
            return op;
        }

        /**
         * As above, also keeping the operation's repository id and the id of the
         * interface that defines it.
         */
        public Operation add_operation(String name, String id, String defined_in,
                                       TypeCode return_type, boolean is_oneway) {
            Operation op = add_operation(name, return_type, is_oneway);
            op.id = id;
            op.defined_in = defined_in;
            return op;
        }

        /**
         * Returns the internal list itself, so adding to or removing from it changes what is
         * formatted.
         */
        public List operations() { return m_ops; }

        public void add_base_interface(InterfaceInfo base_interface) {
            m_bases.add(base_interface);
        }

        public List base_interfaces() { return m_bases; }

        /**
         * Delegates to the given formatter, passing this object as the root interface.
         */
        public String format(ORB orb, Formatter formatter) {
            return formatter.format(orb, this);
        }

        private String    m_name;
        private String    m_fullname;
        private String    m_typeid;
        private boolean   m_is_abstract;
        private ArrayList m_ops;
        private ArrayList m_bases;
    }

    /**
     * Plain holder whose lists are filled directly by the caller. The formatters read params as
     * Param, exceptions as TypeCode and contexts as String, and a different element type fails the
     * cast.
     */
    public static class Operation {
        public Operation(String name, TypeCode return_type, boolean is_oneway) {
            this.name        = name;
            this.return_type = return_type;
            params           = new ArrayList();
            exceptions       = new ArrayList();
            excs_defined_in  = new ArrayList();
            contexts         = new ArrayList();
            this.is_oneway   = is_oneway;
        }

        public String    name;
        public TypeCode  return_type;
        public ArrayList params;
        public ArrayList exceptions;
        /** For each entry of exceptions, the id of its defining scope. */
        public ArrayList excs_defined_in;
        public ArrayList contexts;
        /**
         * id and defined_in stay null unless the five-argument add_operation sets them, and
         * neither formatter reads them.
         */
        public String    id;
        public String    defined_in;
        /**
         * Only XMLFormatter reads this flag, adding oneway="true" to the operation element.
         */
        public boolean   is_oneway;
    }

    /**
     * type_name is written as the idltype of the parameter's named type in XML output. type and
     * direction are package-private and are read by the formatters.
     */
    public static class Param {
        public Param(String name, String type_name, TypeCode type, int direction)
        {
            this.name      = name;
            this.type_name = type_name;
            this.type      = type;
            this.direction = direction;
        }
        public String  name;
        public String  type_name;
        TypeCode type;
        /**
         * XMLFormatter writes codes 1, 2 and 3 as in, out and inout, while TypeInfoFormatter
         * prints the number as it is.
         */
        int      direction;
    }
}
