package com.gallerel.util.corba;

import java.io.PrintWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.portable.InputStream;

/**
 * Writes the IDL name of a type, or the value held by an Any, as text:
 * strings in double quotes, characters in single quotes, structs and
 * exceptions as <code>{a, b}</code>, sequences and arrays as
 * <code>[x, y]</code>, enums by their member name, unions as
 * <code>discriminator: value</code>, object references as their IOR.
 */
public class AnyWriter {

    /**
     * Output is printed but never flushed here.
     */
    private final PrintWriter out;

    public AnyWriter(PrintWriter out) {
        this.out = out;
    }

    /** Writes the IDL name of the type. */
    public void printName(TypeCode tc) {
        out.print(name(tc));
    }

    /**
     * Writes the value of the Any.
     *
     * @param showType true to write the type name before the value
     */
    public void printAny(Any any, boolean showType) {
        // The name shown is the declared, possibly aliased one, while the value is printed by the
        // unaliased kind.
        TypeCode tc = any.type();
        if (showType) {
            out.print(name(tc));
            out.print(' ');
        }
        // An alias of null or void also prints <empty>.
        TCKind kind = unalias(tc).kind();
        if (kind == TCKind.tk_null || kind == TCKind.tk_void) {
            out.print("<empty>");
            return;
        }
        // The value is read from a fresh input stream, so the Any itself is not consumed.
        printValue(tc, any.create_input_stream());
    }

    /**
     * Follows alias chains to the real type: a typedef of a typedef of long gives long.
     */
    private static TypeCode unalias(TypeCode tc) {
        try {
            while (tc.kind() == TCKind.tk_alias) {
                tc = tc.content_type();
            }
        } catch (BadKind e) {
            // an alias always has a content type
        }
        return tc;
    }

    private static String name(TypeCode tc) {
        try {
            switch (tc.kind().value()) {
            case TCKind._tk_null: return "null";
            case TCKind._tk_void: return "void";
            case TCKind._tk_short: return "short";
            case TCKind._tk_long: return "long";
            case TCKind._tk_longlong: return "long long";
            case TCKind._tk_ushort: return "unsigned short";
            case TCKind._tk_ulong: return "unsigned long";
            case TCKind._tk_ulonglong: return "unsigned long long";
            case TCKind._tk_float: return "float";
            case TCKind._tk_double: return "double";
            case TCKind._tk_longdouble: return "long double";
            case TCKind._tk_boolean: return "boolean";
            case TCKind._tk_char: return "char";
            case TCKind._tk_wchar: return "wchar";
            case TCKind._tk_octet: return "octet";
            case TCKind._tk_any: return "any";
            case TCKind._tk_TypeCode: return "TypeCode";
            case TCKind._tk_Principal: return "Principal";
            case TCKind._tk_string:
                // A bound of 0 means unbounded. Otherwise the output looks like string<10>.
                return (tc.length() == 0) ? "string" : "string<" + tc.length() + ">";
            case TCKind._tk_wstring:
                return (tc.length() == 0) ? "wstring" : "wstring<" + tc.length() + ">";
            case TCKind._tk_fixed:
                return "fixed<" + tc.fixed_digits() + "," + tc.fixed_scale() + ">";
            case TCKind._tk_sequence:
                // Prints sequence<long> when unbounded and sequence<long,5> when bounded.
                return "sequence<" + name(tc.content_type())
                    + ((tc.length() == 0) ? "" : "," + tc.length()) + ">";
            case TCKind._tk_array:
                return name(tc.content_type()) + "[" + tc.length() + "]";
            default:
                // Objects, structs, unions, enums, aliases and the rest show their declared name.
                return tc.name();
            }
        } catch (BadKind e) {
            // Reached when a TypeCode query does not fit its kind.
            return "<unknown>";
        }
    }

    private void printValue(TypeCode tc, InputStream in) {
        try {
            tc = unalias(tc);
            switch (tc.kind().value()) {
            case TCKind._tk_short: out.print(in.read_short()); break;
            case TCKind._tk_long: out.print(in.read_long()); break;
            case TCKind._tk_longlong: out.print(in.read_longlong()); break;
            // IDL unsigned values arrive in signed Java types. Masking shows them non-negative: a
            // ushort read as -1 prints 65535.
            case TCKind._tk_ushort: out.print(in.read_ushort() & 0xFFFF); break;
            case TCKind._tk_ulong: out.print(in.read_ulong() & 0xFFFFFFFFL); break;
            // No wider primitive exists, so the unsigned string conversion is used.
            case TCKind._tk_ulonglong: out.print(Long.toUnsignedString(in.read_ulonglong())); break;
            case TCKind._tk_float: out.print(in.read_float()); break;
            case TCKind._tk_double: out.print(in.read_double()); break;
            case TCKind._tk_boolean: out.print(in.read_boolean()); break;
            case TCKind._tk_char: out.print("'" + in.read_char() + "'"); break;
            case TCKind._tk_wchar: out.print("'" + in.read_wchar() + "'"); break;
            // An octet read as -1 prints 255.
            case TCKind._tk_octet: out.print(in.read_octet() & 0xFF); break;
            case TCKind._tk_string: out.print("\"" + in.read_string() + "\""); break;
            case TCKind._tk_wstring: out.print("\"" + in.read_wstring() + "\""); break;
            case TCKind._tk_fixed:
                out.print(in.read_fixed(tc.fixed_digits(), tc.fixed_scale()));
                break;
            // A nested Any is printed without its type name.
            case TCKind._tk_any: printAny(in.read_any(), false); break;
            case TCKind._tk_TypeCode: out.print(name(in.read_TypeCode())); break;
            case TCKind._tk_objref: {
                org.omg.CORBA.Object obj = in.read_Object();
                // A null reference prints nil. Otherwise ORBManager must already hold an ORB.
                out.print((obj == null) ? "nil" : ORBManager.ORB().object_to_string(obj));
                break;
            }
            // An enum travels as a ulong index into the member names.
            case TCKind._tk_enum: out.print(tc.member_name(in.read_ulong())); break;
            case TCKind._tk_struct:
            case TCKind._tk_except: {
                // On the stream an exception's members follow its repository id. The id is read to
                // reach the members but is not printed.
                if (tc.kind() == TCKind.tk_except) {
                    in.read_string(); // repository id
                }
                out.print('{');
                for (int i = 0; i < tc.member_count(); i++) {
                    if (i > 0) {
                        out.print(", ");
                    }
                    // Members are read in declaration order, the order in which they were written.
                    printValue(tc.member_type(i), in);
                }
                out.print('}');
                break;
            }
            case TCKind._tk_sequence:
                // A sequence's length comes from the stream, an array's from its type.
                printElements(tc.content_type(), in.read_ulong(), in);
                break;
            case TCKind._tk_array:
                printElements(tc.content_type(), tc.length(), in);
                break;
            case TCKind._tk_union:
                printUnion(tc, in);
                break;
            default:
                // Kinds with no reader here, such as long double, print only their name and read
                // nothing.
                out.print("<" + name(tc) + ">");
            }
        } catch (BadKind e) {
            out.print("<bad type>");
        } catch (Bounds e) {
            out.print("<bad type>");
        }
    }

    private void printElements(TypeCode elementType, int count, InputStream in) {
        out.print('[');
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                out.print(", ");
            }
            printValue(elementType, in);
        }
        out.print(']');
    }

    private void printUnion(TypeCode tc, InputStream in) throws BadKind, Bounds {
        // The discriminator type may itself be an alias.
        TypeCode discType = unalias(tc.discriminator_type());
        long disc;
        String discText;
        switch (discType.kind().value()) {
        // Each discriminator becomes a long so it compares with labelValue, which converts labels
        // the same way.
        case TCKind._tk_boolean: { boolean b = in.read_boolean(); disc = b ? 1 : 0; discText = String.valueOf(b); break; }
        case TCKind._tk_char: { char c = in.read_char(); disc = c; discText = "'" + c + "'"; break; }
        case TCKind._tk_short: disc = in.read_short(); discText = String.valueOf(disc); break;
        case TCKind._tk_ushort: disc = in.read_ushort() & 0xFFFF; discText = String.valueOf(disc); break;
        case TCKind._tk_long: disc = in.read_long(); discText = String.valueOf(disc); break;
        case TCKind._tk_ulong: disc = in.read_ulong() & 0xFFFFFFFFL; discText = String.valueOf(disc); break;
        case TCKind._tk_enum: disc = in.read_ulong(); discText = discType.member_name((int) disc); break;
        // Other discriminator kinds, such as long long, print only the union's type name.
        default: out.print("<" + name(tc) + ">"); return;
        }
        // default_index is -1 when the union has no default branch.
        int member = tc.default_index();
        for (int i = 0; i < tc.member_count(); i++) {
            // The default branch is skipped here and chosen only when no other label matches.
            if (i != tc.default_index() && labelValue(tc.member_label(i)) == disc) {
                member = i;
                break;
            }
        }
        out.print(discText);
        out.print(": ");
        // With no matching label and no default, the union carries no value and nothing more is
        // read.
        if (member >= 0) {
            printValue(tc.member_type(member), in);
        }
    }

    /**
     * Mirrors printUnion's discriminator conversion, so equal values give equal longs.
     */
    private static long labelValue(Any label) {
        TypeCode t = unalias(label.type());
        switch (t.kind().value()) {
        case TCKind._tk_boolean: return label.extract_boolean() ? 1 : 0;
        case TCKind._tk_char: return label.extract_char();
        case TCKind._tk_short: return label.extract_short();
        case TCKind._tk_ushort: return label.extract_ushort() & 0xFFFF;
        case TCKind._tk_long: return label.extract_long();
        case TCKind._tk_ulong: return label.extract_ulong() & 0xFFFFFFFFL;
        // An enum label is read back as its ulong index.
        case TCKind._tk_enum: return label.create_input_stream().read_ulong();
        // No supported discriminator converts to Long.MIN_VALUE, so other labels, including the
        // default's, never match.
        default: return Long.MIN_VALUE;
        }
    }
}
