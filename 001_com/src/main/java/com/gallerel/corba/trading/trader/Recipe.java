package com.gallerel.corba.trading.trader;

import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Property;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/* description of a dynamic property recipe */
final class Recipe {

    /* returns the recipe without the language specification if it was present and OMG_IDL,
       otherwise null */

    protected static String checkLanguage(String recipe) {
        String result = recipe;
        // A recipe that does not start with "<<" is returned unchanged. Any "<<" specifier other
        // than "<<OMG 1.0>>" yields null. For example, "<<OMG 1.0>>$(x)" becomes "$(x)".
        if (result.startsWith("<<")) {
            if (result.startsWith("<<OMG 1.0>>"))
                result = result.substring("<<OMG 1.0>>".length());
            else
                result = null;
        }
        return result;
    }

    /* Constant: IDL name for allowed language specifier. */

    private final static String languageID_ = "<<OMG 1.0>>";

    /* Method: checkPropertyType(TypeCode)
       Purpose: returns true if it is "allowed" to use the specified property, i.e. only Char,
                WChar, String, WString, Short, UShort, Long, ULong, LongLong, ULongLong, Float, 
                Double, Boolean or Octet can be used.
    */

    protected static boolean checkPropertyType(TypeCode tc) {

        boolean result = false;

        TCKind kind;
        kind = tc.kind();

        // Only these primitive kinds are accepted; structs, sequences, enums, anys and every other
        // kind fall through and leave the result false.
        switch(kind.value()) {

        case TCKind._tk_char:
        case TCKind._tk_wchar:
        case TCKind._tk_string:
        case TCKind._tk_wstring:
        case TCKind._tk_short:
        case TCKind._tk_ushort:
        case TCKind._tk_long:
        case TCKind._tk_ulong:
        case TCKind._tk_longlong:
        case TCKind._tk_ulonglong:
        case TCKind._tk_float:
        case TCKind._tk_double:
        case TCKind._tk_boolean:
        case TCKind._tk_octet:
            result = true;
            break;
        }

        return result;
    }

    /* Method: convertValue(Any)
       Purpose: COnverts the specified value into its "external representation", i.e. a String
                that reflect the value. */

    protected static String convertValue(Any val) {
        // Any kind not handled below is reported as this placeholder.
        String result = "<unknown>";

        TCKind kind = val.type().kind();

        switch(kind.value()) {

        case TCKind._tk_char:
            final char c = val.extract_char();
            // Characters and strings are wrapped in single quotes, e.g. 'a' or 'abc'.
            result = new StringBuffer("'").append(c).append("'").toString();
            break;

        case TCKind._tk_wchar:
            final char cw = val.extract_wchar();
            result = new StringBuffer("'").append(cw).append("'").toString();
            break;

        case TCKind._tk_string:
            final String s = val.extract_string();
            result = new StringBuffer("'").append(s).append("'").toString();
            break;

        case TCKind._tk_wstring:
            final String sw = val.extract_wstring();
            result = new StringBuffer("'").append(sw).append("'").toString();
            break;

        case TCKind._tk_short:
            final int s1 = val.extract_short();
            result = String.valueOf(s1);
            break;

        case TCKind._tk_ushort:
            int s2 = val.extract_ushort();
            // The unsigned short arrives in a signed Java short, so values above 32767 come back
            // negative. Adding 65536 restores them, e.g. -1 becomes 65535.
            if (s2 < 0) s2 += 65536;
            result = String.valueOf(s2);
            break;

        case TCKind._tk_long:
            final int l1 = val.extract_long();
            result = String.valueOf(l1);
            break;

        case TCKind._tk_ulong:
            long l2 = val.extract_ulong();
            // The unsigned long arrives in a Java int and is widened to long before correcting, so
            // -1 becomes 4294967295.
            if (l2 < 0) l2 += 4294967296L;
            result = String.valueOf(l2);
            break;

        case TCKind._tk_longlong:
            final long lv = val.extract_longlong();
            result = String.valueOf(lv);
            break;

        case TCKind._tk_ulonglong:
            long ll2 = val.extract_ulonglong();
            // values above Long.MAX_VALUE are shown as unsigned
            result = Long.toUnsignedString(ll2);
            break;

        case TCKind._tk_float:
            final float f = val.extract_float();
            result = String.valueOf(f);
            break;

        case TCKind._tk_double:
            final double d = val.extract_double();
            result = String.valueOf(d);
            break;

        case TCKind._tk_boolean:
            final boolean b = val.extract_boolean();
            // Booleans are written in upper case, TRUE or FALSE.
            result = String.valueOf(b ? "TRUE" : "FALSE");
            break;

        case TCKind._tk_octet:
            short o = (short)val.extract_octet();
            // Octets arrive as signed Java bytes; -1 becomes 255.
            if (o<0) o+= 256;
            result = String.valueOf(o);
            break;
            
        }

        return result;
    }
    
    /** Method: rewrite(String, PropertyList, String targetType)
        Purpose: Rewrites the recipe for the given property list and service type. */

    static String rewrite(String recipe, PropertyList pl, String targetType) {

        recipe = checkLanguage(recipe);

        if (recipe == null) return null;

        // it is o.k.

        final StringBuffer result = new StringBuffer();

        // Escapes: "$(name)" becomes the property's external value, "$*" becomes targetType and
        // "$$" a single '$'. With targetType "Printer" and ushort property port = 8080, "<<OMG
        // 1.0>>$* at $(port)$$" gives "Printer at 8080$".
        boolean seenDollar = false;
        final int len = recipe.length();
        int i = 0;
        while (i < len) {
            final char ch = recipe.charAt(i);
            switch(ch) {
            case '(':
                if (seenDollar) {
                    final int p = recipe.indexOf(')',i);
                    final String expr = recipe.substring(i+1,p);
                    final Any value = pl.getPropertyValue(expr);
                    // If any referenced property is absent from the list, the whole rewrite fails
                    // with null.
                    if (value == null)
                        return null;
                    else {
                        result.append(convertValue(value));
                        // Moving to the ')' lets the i++ below step past it.
                        i=p;
                        seenDollar = false;
                    }
                }
                else
                    result.append(ch);
                break;

            case '*':
                if (seenDollar) {
                    seenDollar = false;
                    result.append(targetType);
                }
                else
                    result.append(ch);
                break;

            case '$':
                if (seenDollar) {
                    result.append('$');
                    seenDollar = false;
                }
                else
                    seenDollar = true;
                break;

            default:
                result.append(ch);
            }
            i++;
        }

        return result.toString();
    }

    /* Method: validate(String, Property[])
       Purpose: validates the recipe.
       Parameters:
       recipe1: language-specific form of the recipe.
       props: a sequence of properties (name,value) that will satisfy lookup of the underlying
              recipe. */

    static boolean validate(String recipe1, Property[] props) {

        boolean result;

        // check for the correctness of the "language identification"

        String recipe = checkLanguage(recipe1);

        if (recipe == null) return false; // "OMG 1.0" not present!

        // it is o.k., 

        result = true;
        int i = 0;
        final int len = recipe.length();

        // prepare a table of all the property types

        final Hashtable propTable = new Hashtable();
        // With repeated names, a later entry replaces an earlier one.
        for (int k=0;k<props.length;k++)
            propTable.put(props[k].name,props[k].value);

        // now check for the property names correctness

        boolean seenDollar = false;
        // Scanning stops at the first failed check, and the result stays false.
        while (i < len && result) {
            final char ch = recipe.charAt(i);
            switch(ch) {
            case '*':
                if (seenDollar) {
                    seenDollar = false;
                }
                break;
            case '$':
                if (seenDollar) {
                    seenDollar = false;
                }
                else
                    seenDollar = true;
                break;

            case '(':
                if (seenDollar) {
                    final int p = recipe.indexOf(')',i);

                    // A "$(" with no closing ')' makes the recipe invalid.
                    if (p < 0)
                        result = false;
                    else {
                        final String name = recipe.substring(i+1,p);
                        if (!propTable.containsKey(name))
                            result = false;
                        else {
                            final Any any = (Any)propTable.get(name);
                            // dynamic properties are checked by their returned type
                            TypeCode tc = any.type();
                            if (PropUtil.isDynamicProperty(tc)) {
                                final DynamicProp dp = DynamicPropHelper.extract(any);
                                tc = dp.returned_type;                     
                            }
                            // The property must exist, and its type, or the returned type for a
                            // dynamic property, must be one accepted by checkPropertyType.
                            result = checkPropertyType(tc);
                        }
                        // As in rewrite, jumping to ')' lets i++ step past it.
                        i=p;
                    }
                    seenDollar = false;
                }
                break;
            }
            i++;
        }

        // finally what to return?
        if (seenDollar)
            // oops, special char was at the end of line.
            result = false;

        return result;
    }

} // Recipe
