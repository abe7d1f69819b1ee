package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.AppStandards;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

/**
    Turns the text of a property value into an Any of the property's type: the basic types,
    strings, and sequences of them written as comma separated elements.
 */
public class Parse
{
    private Parse()
    {
    }

    /**
     * Aliases are unwound to choose the parser, but the result always carries the original type
     * code tc. Strings and chars use the untrimmed text; every other kind is trimmed.
     */
    public static Any parseValue(TypeCode tc, String text) throws ParseException
    {
        Any any = ORBManager.ORB().create_any();
        TypeCode orig = tc;
        try {
            while (orig.kind() == TCKind.tk_alias)
                orig = orig.content_type();
            String s = text.trim();
            switch (orig.kind().value()) {
            case TCKind._tk_string: any.insert_string(text); break;
            case TCKind._tk_wstring: any.insert_wstring(text); break;
            case TCKind._tk_char:
            case TCKind._tk_wchar:
                // The text is not trimmed here, so a single space is a valid char.
                if (text.length() != 1)
                    throw new ParseException(AppStandards.getString("OneCharacterKey"));
                if (orig.kind() == TCKind.tk_char)
                    any.insert_char(text.charAt(0));
                else
                    any.insert_wchar(text.charAt(0));
                break;
            case TCKind._tk_boolean:
                if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false"))
                    throw new ParseException(AppStandards.getString("NotBooleanKey"));
                any.insert_boolean(s.equalsIgnoreCase("true"));
                break;
            case TCKind._tk_short: any.insert_short(Short.parseShort(s)); break;
            // Unsigned values are range-checked, then cast to the signed Java type that carries
            // their bits. For example, 65535 is stored as (short)-1.
            case TCKind._tk_ushort: any.insert_ushort((short)range(s, 0, 0xFFFFL)); break;
            case TCKind._tk_long: any.insert_long(Integer.parseInt(s)); break;
            case TCKind._tk_ulong: any.insert_ulong((int)range(s, 0, 0xFFFFFFFFL)); break;
            case TCKind._tk_longlong: any.insert_longlong(Long.parseLong(s)); break;
            // Accepts 0 to 2^64-1 and rejects a leading minus.
            case TCKind._tk_ulonglong: any.insert_ulonglong(Long.parseUnsignedLong(s)); break;
            // 0 to 255 inclusive; 200 is stored as (byte)-56.
            case TCKind._tk_octet: any.insert_octet((byte)range(s, 0, 255)); break;
            case TCKind._tk_float: any.insert_float(Float.parseFloat(s)); break;
            case TCKind._tk_double: any.insert_double(Double.parseDouble(s)); break;
            case TCKind._tk_sequence:
            {
                // Empty text gives an empty sequence. Elements are split on every comma and
                // trimmed, so "1, 2" gives 1 and 2, and a string element cannot contain a comma.
                String[] parts = s.length() == 0 ? new String[0] : s.split(",");
                org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
                // The length comes first, then each element, so that read_value can rebuild the
                // whole sequence as tc. Returning here skips the relabelling below.
                out.write_ulong(parts.length);
                for (int i = 0; i < parts.length; i++)
                    parseValue(orig.content_type(), parts[i].trim()).write_value(out);
                any.read_value(out.create_input_stream(), tc);
                return any;
            }
            default:
                throw new ParseException(AppStandards.getString("UnsupportedTypeKey"));
            }
        } catch (NumberFormatException e) {
            throw new ParseException(AppStandards.getFormattedString("NotANumberKey", text));
        } catch (BadKind e) {
            throw new ParseException(AppStandards.getString("UnsupportedTypeKey"));
        }
        // Only when an alias was unwound; otherwise the Any already has tc.
        if (orig != tc)
            any.type(tc);
        return any;
    }

    /**
     * Bounds are inclusive. A value out of range throws NumberFormatException, so the caller
     * reports it as not a number.
     */
    private static long range(String s, long low, long high)
    {
        long v = Long.parseLong(s);
        if (v < low || v > high)
            throw new NumberFormatException(s);
        return v;
    }
}
