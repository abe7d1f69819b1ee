/*
 * Prints the contents of a CORBA Any as indented text on a PrintStream, walking nested values
 * recursively. print_any writes a header and calls print_any_contents, which first tries
 * print_simple_any_contents, a switch over the unaliased TypeCode kind that handles primitives,
 * strings, TypeCodes, object references and nested Anys. When that returns false,
 * print_any_contents wraps the Any in a DynAny from the shared m_factory and narrows it to struct,
 * union, enum, sequence, array, value or value box. It then hands the value to the matching
 * print_dyn_ method, whose members and elements come back through print_any_contents. Constructed
 * values print only when the two-argument constructor has found a DynAnyFactory.
 */
package com.gallerel.it_genie.dynany;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ValueBaseHelper;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;

/* 
Convenience routines for printing the contents of an Any, for use in dynamic Any applications.
*/

public class IT_PrintAny
{
    /**
     * Set, along with m_orb and m_indent, only by the four-argument constructor; that constructor
     * leaves m_factory null.
     */
    Any m_any;
    ORB m_orb;
    int m_indent;
    String m_indent_string;
    /**
     * Created through the two-argument constructor's ORB lookup; while it stays null,
     * print_any_contents prints an error instead of any constructed value.
     */
    DynAnyFactory m_factory = null;

    //ctor
    public IT_PrintAny(Any outParm_, ORB initialSvcRef_, int indent_, String indent_string_) //ctor
    {
	m_any = outParm_;
	m_orb = initialSvcRef_;
	m_indent = indent_;
	m_indent_string = indent_string_;
    }

    /**
     * Builds a printer that can show constructed types, because it resolves the DynAnyFactory from
     * the given ORB.
     */
    public IT_PrintAny(ORB orb_, String indent_value)
    {
	m_indent_string = indent_value;

	//Look up the DynAnyFactory used to create DynAnys as needed
	try 
	    {
		// "DynAnyFactory" is the standard initial-reference name; InvalidName is caught and
		// ignored below, which leaves m_factory null.
		org.omg.CORBA.Object df_object_ref = orb_.resolve_initial_references("DynAnyFactory");
		m_factory = DynAnyFactoryHelper.narrow(df_object_ref);
	    }
	catch (org.omg.CORBA.ORBPackage.InvalidName in ) 
	    { 
	    }

	// A null indent argument falls back to four spaces.
	if (m_indent_string == null)
	    m_indent_string = new String ("    "); //default indent string
    }
 

    /**
     * Follows alias TypeCodes down to the aliased type, so an alias of an alias of long returns
     * the long TypeCode and the switches on kind see the real type.
     */
    public org.omg.CORBA.TypeCode unalias_tc (org.omg.CORBA.TypeCode gc0)
    {
	org.omg.CORBA.TypeCode rc = gc0;
	try
	    {
		while(rc.kind() == org.omg.CORBA.TCKind.tk_alias )
		    {
			// content_type on an alias gives the next TypeCode in the chain; the loop stops at the
			// first kind that is not tk_alias.
			rc = rc.content_type();
		    }
	    }
	catch(org.omg.CORBA.TypeCodePackage.BadKind bk)
	    {
		System.out.println ("Caught exception in unalias_tc :" + bk.toString());
	    }
	return rc;
    }


    /**
     * Builds the indent prefix from two spaces per level, so printIndent(3) gives six spaces and
     * printIndent(0) an empty string.
     */
    public String printIndent( int depth )
    {
	StringBuffer tracer = new StringBuffer("");

	for( int i = 0; i < depth; i++ )
	    tracer.append( "  " );

	return tracer.toString();
    }

    //==========================================================================
    //This may be used when driving recursive printing out of DynAny-s by 
    //recursively printing Any contents contained within DynAny-s.

    public void print_any_contents (java.io.PrintStream o, org.omg.CORBA.Any outParm_, int indent_)
    {
	// Simple kinds are printed and finish here; only kinds the switch does not handle go on to the
	// DynAny path.
	if (!print_simple_any_contents (o, outParm_, indent_)) 
	    {
		org.omg.CORBA.TypeCode tc_ = outParm_.type();
		if (m_factory == null) 
		    {
			o.println("<ERROR: No DynAnyFactory, cannot print ");
			print_typecode (o, tc_, 1);
			o.println(".>");
			return;
		    }
		try 
		    { 
			// InconsistentTypeCode from create_dyn_any is caught at the end and printed as an
			// error line that names the type kind.
			org.omg.DynamicAny.DynAny da_ = m_factory.create_dyn_any(outParm_); 
			try 
			    {
				// Each narrow throws BAD_PARAM when the DynAny is not of that kind, so the empty
				// catches simply move on to the next candidate, and the first match prints and
				// returns. Exceptions also take this branch, and print_dyn_struct labels them by
				// their tk_except kind.
				org.omg.DynamicAny.DynStruct strum =
				    org.omg.DynamicAny.DynStructHelper.narrow (da_);
				if (strum != null)
				    {
					print_dyn_struct (o, strum, indent_);
					return;
				    }
			    }
			catch(org.omg.CORBA.BAD_PARAM e)
			    {
			    }
			try 
			    {
				org.omg.DynamicAny.DynUnion union =
				    org.omg.DynamicAny.DynUnionHelper.narrow (da_);
				if (union != null)
				    {
					print_dyn_union (o, union, indent_);
					return;
				    }
			    }
			catch(org.omg.CORBA.BAD_PARAM e)
			    {
			    }
			try 
			    {
				org.omg.DynamicAny.DynEnum en = 
				    org.omg.DynamicAny.DynEnumHelper.narrow (da_);
				if (en != null)
				    {
					print_dyn_enum (o, en, indent_);
					return;
				    }
			    }
			catch(org.omg.CORBA.BAD_PARAM e)
			    {
			    }
			try 
			    {
				org.omg.DynamicAny.DynSequence seq = 
				    org.omg.DynamicAny.DynSequenceHelper.narrow (da_);
				if (seq != null)
				    {
					print_dyn_sequence (o, seq, indent_);
					return;
				    }
			    }
			catch(org.omg.CORBA.BAD_PARAM e)
			    {
			    }
			try 
			    {
				org.omg.DynamicAny.DynArray arr = 
				    org.omg.DynamicAny.DynArrayHelper.narrow (da_);
				if (arr != null)
				    {
					print_dyn_array (o, arr, indent_);
					return;
				    }
			    }
			catch(org.omg.CORBA.BAD_PARAM e)
			    {
			    }
        
			try 
			    {
				org.omg.DynamicAny.DynValue v = org.omg.DynamicAny.DynValueHelper.narrow (da_);
				if (v != null) 
				    {
					print_dyn_value (o, v, indent_);
					return;
				    }
			    }
			catch (org.omg.CORBA.BAD_PARAM bpe)
			    {
			    }
        
			try 
			    {
				org.omg.DynamicAny.DynValueBox v = org.omg.DynamicAny.DynValueBoxHelper.narrow (da_);
				if (v != null)
				    {
					print_dyn_value_box (o, v, indent_);
					return;
				    }
			    }
			catch (org.omg.CORBA.BAD_PARAM bpe)
			    {
			    }
			// Reached when no narrow matches; this BAD_PARAM is not caught by the
			// InconsistentTypeCode handler, so it propagates to the caller.
			throw new org.omg.CORBA.BAD_PARAM();
		    }
		catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode itc)
		    {
			o.println(printIndent(indent_) +
				  "<ERROR:Cannot print " );
			print_typecode (o, tc_, 1);
			o.println(", " + itc + ".>");
			return;
		    }
	    }
    }

    public void print_boolean (java.io.PrintStream o, boolean b, int indent)
    {
	o.println(printIndent(indent) + "boolean: " + b);
    }

    public void print_char (java.io.PrintStream o, char c, int indent)
    {
	o.println(printIndent(indent) + "char: " + c);
    }

    /**
     * Wraps the single char in a one-character String.
     */
    public static String wchar_to_string(char c)
    {
	return new Character (c).toString();
    }

    public void print_wchar (java.io.PrintStream o, char c, int indent)
    { 
	o.println (printIndent( indent )
		   + "wchar: " + "L'" + wchar_to_string (c) + "'");
    }


    /**
     * A null stream makes this method print nothing.
     */
    public void print_octet (java.io.PrintStream o, byte b, int indent)
    {
	if (o == null)
	    {
		return;
	    }
	// Widening the signed byte to long keeps its sign, so the bit pattern 0xFF prints as -1.
	o.println(printIndent(indent) +
		  "octet: " + (((long)b)));
    }

    public void print_short (java.io.PrintStream o, short s, int indent)
    {
	o.println(printIndent(indent) + "short: " + s);
    }

    /**
     * Java has no unsigned short, so the raw value prints as is; an unsigned 65535 arrives as the
     * short -1 and prints as -1.
     */
    public void print_ushort (java.io.PrintStream o, short us, int indent)
    {
	o.println(printIndent(indent) + "ushort: " + us);
    }

    public void print_long (java.io.PrintStream o, int l, int indent)
    {
	o.println(printIndent(indent) + "long: " + l);
    }

    /**
     * The unsigned value is printed from a signed int, so values above 2147483647 show as negative
     * numbers.
     */
    public void print_ulong (java.io.PrintStream o, int ul, int indent)
    {
	o.println(printIndent(indent) + "ulong: " + ul);
    }

    public void print_longlong (java.io.PrintStream o, long ll, int indent)
    {
	o.println(printIndent(indent) + "longlong: " + ll);
    }

    public void print_ulonglong (java.io.PrintStream o, long ull, int indent)
    {
	o.println(printIndent(indent) + "ulonglong: " + ull);
    }

    public void print_float (java.io.PrintStream o, float f, int indent)
    {
	o.println(printIndent(indent) + "float: " + f);
    }

    public void print_double (java.io.PrintStream o, double d, int indent)
    {
	o.println(printIndent(indent) + "double: " + d);
    }

    public void print_fixed (java.io.PrintStream o, java.math.BigDecimal fixed, int indent)
    {
	o.println(printIndent(indent) +
		  "Fixed: " + fixed);
    }

    public void print_string (java.io.PrintStream o, String s, int indent)
    {
	o.println(printIndent(indent) + "string: " + s);
    }

    /**
     * Writes the string between L" and " one char at a time.
     */
    public void print_wstring (java.io.PrintStream o, String s, int indent)
    {    
	o.print(printIndent(indent) + "wstring: " + "L\"");
	// Indexes up to s.length(), so a null s throws NullPointerException here.
	for (int i = 0; i < s.length(); i += 1)
	    { 
		o.print(s.charAt(i));
	    }
	o.println("\"");
    }

    /**
     * Maps a TCKind integer to its IDL-style name; any value without a case keeps
     * "<invalid_type_kind>".
     */
    String tckind_to_string(int kind_int)
    {
	String outkind_string0 = new String("<invalid_type_kind>");
	switch(kind_int)
	    {
	    case org.omg.CORBA.TCKind._tk_null: outkind_string0 = "null"; break;
	    case org.omg.CORBA.TCKind._tk_void: outkind_string0 = "void"; break;
	    case org.omg.CORBA.TCKind._tk_short: outkind_string0 = "short"; break;
	    case org.omg.CORBA.TCKind._tk_long: outkind_string0 = "long"; break;
	    case org.omg.CORBA.TCKind._tk_ushort: outkind_string0 = "ushort"; break;
	    case org.omg.CORBA.TCKind._tk_ulong: outkind_string0 = "ulong"; break;
	    case org.omg.CORBA.TCKind._tk_float: outkind_string0 = "float"; break;
	    case org.omg.CORBA.TCKind._tk_double: outkind_string0 = "double"; break;
	    case org.omg.CORBA.TCKind._tk_boolean: outkind_string0 = "boolean"; break;
	    case org.omg.CORBA.TCKind._tk_char: outkind_string0 = "char"; break;
	    case org.omg.CORBA.TCKind._tk_octet: outkind_string0 = "octet"; break;
	    case org.omg.CORBA.TCKind._tk_any: outkind_string0 = "any"; break;
	    case org.omg.CORBA.TCKind._tk_TypeCode: outkind_string0 = "TypeCode"; break;
	    case org.omg.CORBA.TCKind._tk_Principal: outkind_string0 = "Principal"; break;
	    case org.omg.CORBA.TCKind._tk_objref: outkind_string0 = "objref"; break;
	    case org.omg.CORBA.TCKind._tk_struct: outkind_string0 = "struct"; break;
	    case org.omg.CORBA.TCKind._tk_union: outkind_string0 = "union"; break;
	    case org.omg.CORBA.TCKind._tk_enum: outkind_string0 = "enum"; break;
	    case org.omg.CORBA.TCKind._tk_string: outkind_string0 = "string"; break;
	    case org.omg.CORBA.TCKind._tk_sequence: outkind_string0 = "sequence"; break;
	    case org.omg.CORBA.TCKind._tk_array: outkind_string0 = "array"; break;
	    case org.omg.CORBA.TCKind._tk_alias: outkind_string0 = "alias"; break;
	    case org.omg.CORBA.TCKind._tk_except: outkind_string0 = "except"; break;
	    case org.omg.CORBA.TCKind._tk_longlong: outkind_string0 = "longlong"; break;
	    case org.omg.CORBA.TCKind._tk_ulonglong: outkind_string0 = "ulonglong"; break;
	    case org.omg.CORBA.TCKind._tk_wchar: outkind_string0 = "wchar"; break;
	    case org.omg.CORBA.TCKind._tk_wstring: outkind_string0 = "wstring"; break;
	    case org.omg.CORBA.TCKind._tk_fixed: outkind_string0 = "fixed"; break;
	    case org.omg.CORBA.TCKind._tk_value: outkind_string0 = "value"; break;
	    case org.omg.CORBA.TCKind._tk_value_box: outkind_string0 = "value_box"; break;
	    case org.omg.CORBA.TCKind._tk_native: outkind_string0 = "native"; break;
	    case org.omg.CORBA.TCKind._tk_abstract_interface: outkind_string0 = "abstract_interface"; break;
	    }
	return outkind_string0;
    }

    /**
     * Prints the kind name on one line, then the repository id in braces on the next for kinds
     * that have one.
     */
    public void print_typecode (java.io.PrintStream o, org.omg.CORBA.TypeCode gc, int indent)
    {
	String tcs = tckind_to_string(gc.kind().value());
	o.println(printIndent(indent) +
		  "typecode: " + tcs);
	{
	    try { 
		// For kinds without an id, such as long, id() throws BadKind, which is ignored, so only
		// the kind line appears.
		String id = gc.id();
		o.println("{" + id + "}"); 
	    }
	    catch (org.omg.CORBA.TypeCodePackage.BadKind bk) 
		{
		}
	}
    }

    /**
     * Prints the Principal's name octets between braces, one per line, with a comma line between
     * each pair.
     */
    public void print_principal (java.io.PrintStream ps, org.omg.CORBA.Principal p, int indent_delta)
    {
	ps.println ("org.omg.CORBA.Principal: {");
	// An empty name array prints only the opening and closing brace lines.
	if (p.name().length > 0)
	    {
		//Typically Principal not used and will have no contents, but if provided, 
		//print its octets separated by commas:
		print_octet (ps, p.name()[0], 1);
		int first = 1;
		// Starts at index 1 because octet 0 was printed above, so three octets print as octet,
		// comma, octet, comma, octet.
		for(int i = 1; i < p.name().length;i++) {
		    ps.println(",");
		    print_octet (ps, p.name()[i], 1);
		}
	    }
	ps.println ("}");
    }

    /**
     * Prints a nil marker, or the first repository id that the reference reports, followed by a
     * closing line indented at indent_no.
     */
    public void print_object (java.io.PrintStream o, org.omg.CORBA.Object objref, int indent_no)
    {
	o.println("objref {");
	if (objref == null)
	    {
		o.println(printIndent(indent_no + 1) + "<nil>");
	    }
	else
	    {
		// The cast throws ClassCastException for references that do not extend ObjectImpl.
		ObjectImpl oi = (ObjectImpl) objref;
		o.println(printIndent(indent_no + 1) + oi._ids()[0]);
	    }
	o.println(printIndent(indent_no) +
		  "} // end of objref");
    }

    /**
     * Wraps the value in a new Any made by the singleton ORB from ORB.init(), then prints it
     * through print_any_contents, which takes it down the DynValue or DynValueBox path.
     */
    public void print_value (java.io.PrintStream o_, java.io.Serializable ser, int indent_no_)
    {
	org.omg.CORBA.Any value_ = ORB.init().create_any ();
	ValueBaseHelper.insert (value_, ser);
	print_any_contents (o_, value_, indent_no_);
    }

    public void print_value (java.io.PrintStream o_, org.omg.CORBA.portable.ValueBase value, int indent_no_)
    {
	org.omg.CORBA.Any value_ = ORB.init().create_any ();
	// The cast to Serializable is what ValueBaseHelper.insert expects for a valuetype.
	ValueBaseHelper.insert (value_, (java.io.Serializable) value);
	print_any_contents (o_, value_, indent_no_);
    }

    /**
     * Prints a braced block holding the Any's type and then its value, with both one level deeper
     * than the opening line.
     */
    public void print_any (java.io.PrintStream o, org.omg.CORBA.Any outParm_, int indent_no)
    {
	o.println(printIndent(indent_no) + "any { ");

	o.print(printIndent(indent_no + 1) + "type = ");
	// Indent 1 only adds two spaces after "type = " on the same line; it does not align the output
	// with the block.
	print_typecode (o, outParm_.type(), 1);

	o.print(printIndent(indent_no + 1) + "value = ");
	print_any_contents(o, outParm_, indent_no + 1);
	o.println(printIndent(indent_no) +
		  "}");
    }

    /**
     * Returns true when the unaliased kind is printed here, and false for constructed kinds such
     * as struct, union, sequence, array, enum and value, leaving them to the DynAny path.
     */
    boolean print_simple_any_contents (java.io.PrintStream o, org.omg.CORBA.Any any, int indent)
    {
	short s;
	int l;
	long ll;
	float f;
	double d;
	boolean b;
	char c;
	char wc;
	byte by;
	org.omg.CORBA.Object ov;
	String string_val;

	org.omg.CORBA.TypeCode tc_0 = any.type();
	// A null TypeCode counts as handled, so the caller does not try to build a DynAny from it.
	if (null == tc_0)
	    {
		o.println(printIndent(indent) + "any<nil TypeCode!>");
		return true;
	    }

	// Unaliasing first makes a typedef of long print the same way as a plain long.
	org.omg.CORBA.TypeCode tc = unalias_tc (tc_0);
	int tck = tc.kind().value();
	switch (tck) 
	    {
	    case org.omg.CORBA.TCKind._tk_null:
		o.println(printIndent(indent) + "any<null>");
		return true;
	    case org.omg.CORBA.TCKind._tk_short:
		s = any.extract_short();
		o.print(printIndent(indent) + "short = " );
		print_short (o, s, 1);
		return true;
			
	    case org.omg.CORBA.TCKind._tk_long:
		l = any.extract_long();
		o.print(printIndent(indent) + "long = " );
		print_long (o, l, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_ushort:
		s = any.extract_ushort();
		o.print(printIndent(indent) + "unsigned short = " );
		print_ushort (o, s, 1);
		return true;
			
	    case org.omg.CORBA.TCKind._tk_ulong:
		l = any.extract_ulong();
		o.print(printIndent(indent) + "unsigned long = " );
		print_ulong (o, l, 1);
		return true;

			
	    case org.omg.CORBA.TCKind._tk_float:
		f = any.extract_float();
		o.print(printIndent(indent) + "float = " );
		print_float (o, f, 1);
		return true;
			
	    case org.omg.CORBA.TCKind._tk_double:
		d = any.extract_double();
		o.print(printIndent(indent) + "double = " );
		print_double (o, d, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_boolean:
		b = any.extract_boolean ();
		o.print(printIndent(indent) + "boolean = " );
		print_boolean (o, b, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_char:
		c = any.extract_char ();
		o.print(printIndent(indent) + "char = " );
		print_char (o, c, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_octet:
		by = any.extract_octet ();
		o.print(printIndent(indent) + "octet = " );
		print_octet (o, by, 1);
		return true;

			  
	    case org.omg.CORBA.TCKind._tk_longlong:
		ll = any.extract_longlong();
		o.print(printIndent(indent) + "long long = " );
		print_longlong (o, ll, 1);
		return true;
			
	    case org.omg.CORBA.TCKind._tk_ulonglong:
		ll = any.extract_ulonglong();
		o.print(printIndent(indent) + "unsigned long long = " );
		print_ulonglong (o, ll, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_wchar:
		wc = any.extract_wchar();
		o.print(printIndent(indent) + "char = " );
		print_wchar (o, wc, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_fixed:
		java.math.BigDecimal bd = any.extract_fixed();
		o.print(printIndent(indent) + "fixed = " );
		print_fixed (o, bd, 1);
		o.println(printIndent(indent) +
			  "} // end of fixed");
		return true;

	    case org.omg.CORBA.TCKind._tk_wstring:
		string_val = any.extract_wstring();	       
		o.print(printIndent(indent) + "string = ");
                
		print_wstring(o, string_val, 1 );
		return true;

	    case org.omg.CORBA.TCKind._tk_string:
		string_val = any.extract_string();
		o.print(printIndent(indent) + "string = ");
		print_string(o, string_val, 1 );
		return true;

	    case org.omg.CORBA.TCKind._tk_Principal:
		org.omg.CORBA.Principal p = any.extract_Principal ();	  
		o.println(printIndent(indent) + "Principal = ");
		print_principal (o, p, indent + 1);
		o.println(printIndent(indent) +
			  "} // end of Principal");
		return true;

	    // A nested Any recurses through print_any, so Anys inside Anys are printed to any depth.
	    case org.omg.CORBA.TCKind._tk_any:
		org.omg.CORBA.Any nested = any.extract_any();
		o.print(printIndent(indent) + "any = " );
		print_any (o, nested, 1);
		return true;

	    case org.omg.CORBA.TCKind._tk_TypeCode:
		org.omg.CORBA.TypeCode tc_value = any.extract_TypeCode();
		o.println(printIndent(indent) + "TypeCode = ");
		// Prints the extracted TypeCode itself, not a value of that type.
		print_typecode(o, tc_value, indent + 1);
		o.println(printIndent(indent) +
			  "} // end of Typecode");
		return true;	          
			    
	    case org.omg.CORBA.TCKind._tk_objref:
		// worry about this not being an IDL interface TC
		ov = any.extract_Object();
		o.print(printIndent(indent) + "Object = ");
		print_object (o, ov, indent + 1); 
		return true;
	    }
	return ( false );
    }

    /**
     * Prints "struct" or "exception" with the type name, then each member's id and its value at
     * two levels deeper.
     */
    public void print_dyn_struct (java.io.PrintStream o, org.omg.DynamicAny.DynStruct strum, int indent)
    {
	String tc_name_string = null;
	String stringcode = null;
	org.omg.CORBA.TypeCode temp_tc = null;

	try
	    {
		temp_tc = unalias_tc (strum.type());
		// name() throws BadKind for kinds without a name, which is reported here, and then
		// printing continues.
		tc_name_string = temp_tc.name();
	    }
	catch (org.omg.CORBA.TypeCodePackage.BadKind tkbad)
	    {
		o.println (("Caught an unexpection exception : " + tkbad.toString()));
	    }
	// Struct and exception DynAnys both narrow to DynStruct, so the tk_except kind is what picks
	// the label.
	boolean exceptionb = (temp_tc.kind().value () == org.omg.CORBA.TCKind._tk_except);


	try 
	    {
		org.omg.DynamicAny.NameValuePair[] pairs = strum.get_members();
		o.print(printIndent(indent));
		o.println ((exceptionb ? "exception " : "struct ") + tc_name_string);
		// A struct with no members prints " { }" and returns without a closing brace line.
		if (pairs.length == 0)
		    {
			o.print (printIndent(indent) + " { }");
			return;
		    }
		else 
		    {
			o.println (printIndent(indent) + "{"); 
		    }
		int TC_KIND_0 = 0;
		for (int i=0;i<pairs.length;i++)
		    {
			o.println(printIndent(indent+1) + pairs[i].id + " = " ); // name.

			// Each member value goes back through print_any_contents, so members of any kind,
			// including nested structs, print recursively.
			print_any_contents (o, pairs[i].value, indent+2);
		    }
		o.println(printIndent(indent) + "}");
	    }
	catch(Exception e) {
	    o.println(("Caught an unexpected exception : " + e.toString()));
	}
    }

    /**
     * Prints the union name and discriminator kind, then the discriminator value, and then the
     * active member if there is one.
     */
    public void print_dyn_union (java.io.PrintStream o, org.omg.DynamicAny.DynUnion union, int indent_3)
    {
	try
	    {
		String union_name = unalias_tc (union.type()).name();
		o.println(("union " + union_name + " switch (" + tckind_to_string (union.discriminator_kind().value()) + ") {"));
		o.println("_d = ");
		// to_any copies the discriminator DynAny into an Any, so the normal print_any_contents
		// dispatch can print it.
		print_any_contents (o, union.get_discriminator().to_any(), indent_3+1);

		// With no active member, for example when the discriminator matches no case and there is
		// no default, only the discriminator is printed.
		if (false == union.has_no_active_member())
		    {
			String s = union.member_name();
			Any any = union.member().to_any();
			o.println(printIndent(indent_3+1) + s + " = " );
			print_any_contents(o, any, indent_3+1);
		    }
		o.println(printIndent(indent_3) + "}");
	    }
	catch(org.omg.CORBA.TypeCodePackage.BadKind tkbad)
	    {
		o.println ("Caught an unexpected exception : " + tkbad.toString());
	    }
	catch(org.omg.DynamicAny.DynAnyPackage.InvalidValue iv)
	    {
		o.println ("Caught an unexpected exception : " + iv.toString());
	    }
	return;
    }

    /**
     * Prints only the enumerator's name, which get_as_string returns, and ignores the indent.
     */
    public void print_dyn_enum (java.io.PrintStream o, org.omg.DynamicAny.DynEnum en, int indent_9)
    {
	o.println(en.get_as_string());
    }

    /**
     * Prints the element kind and any bound, then each element as "[i] = " followed by its value.
     */
    public void print_dyn_sequence (java.io.PrintStream o, org.omg.DynamicAny.DynSequence seq, int indent_7)
    {
	String tcname = null;
	String SEQ_KIND_STRING ;
	int unbounded_length = 0;
	org.omg.CORBA.TypeCode temp_tc = null;
	try 
	    {
		org.omg.CORBA.TypeCode tcx = unalias_tc  (seq.type());	    
		temp_tc = tcx.content_type();  
		// length() on a sequence TypeCode is the bound, and 0 means unbounded, so a
		// sequence<long,10> prints ", 10" and an unbounded one prints no bound line.
		unbounded_length = tcx.length();
	    } catch(org.omg.CORBA.TypeCodePackage.BadKind bktc){
		o.println(("Caught an unexpected exception : " + bktc.toString()));
	    }


	// get_elements returns one Any per element, and an empty sequence prints "{ }" and returns.
	org.omg.CORBA.Any any_elements0[] = seq.get_elements();
	SEQ_KIND_STRING = "sequence<" + tckind_to_string (temp_tc.kind().value());
	o.println (SEQ_KIND_STRING);
	if (unbounded_length > 0)
	    {
		o.println (", " + unbounded_length);
	    }
	o.println (">" + " ");

	if (any_elements0.length == 0)
	    {
		o.println ("{ }");
		return;
	    }	
	else 
	    {
		o.println ("{");
	    }
	int TC_KIND_1 = 0;

	for (int i = 0; i < any_elements0.length;i++)
	    {
		o.println (printIndent(indent_7+ 1) + "[" + i + "]" + " = "); 

		print_any_contents (o, any_elements0[i], indent_7 + 1);
	    }
	o.println(printIndent(indent_7) + "}");
    }

    /**
     * Prints the element kind and the declared size from the TypeCode, then every element in order
     * with its index.
     */
    public void print_dyn_array (java.io.PrintStream o, org.omg.DynamicAny.DynArray as, int indent_5)
    {
	String tcname = null;
	String ARRYTYPE ;

	int size = 0;
	org.omg.CORBA.TypeCode t_c = null;

	try {
	    org.omg.CORBA.TypeCode tc_z = unalias_tc  (as.type());
	    t_c = tc_z.content_type();
	    // For an array TypeCode, length() is the fixed element count, so long[4] prints "array
	    // long[4]".
	    size = tc_z.length();
	} catch(org.omg.CORBA.TypeCodePackage.BadKind bktc){
	    o.println(("Caught an unexpected exception : " + bktc.toString()));
	}

	 Any any_elements0[] = as.get_elements();
	
	 ARRYTYPE = "array " + tckind_to_string (t_c.kind().value()) + "[" + size + "]" + " ";
	 o.println (ARRYTYPE);
	
	 if (any_elements0.length == 0)
	 {
	 o.println ("{ }");
        return;
	 }
	 else 
	 o.println ("{");
	 
        int TC_KIND_ = 0;
        for ( int i = 0; i < any_elements0.length; i++ ) 
	{
        o.println (printIndent(indent_5 + 1) + "[" + i + "]" + " = "); 

	print_any_contents (o, any_elements0[i], indent_5 + 1);
	}
	  o.println(printIndent(indent_5) + "}");
    }

    /**
     * Prints the valuetype's name, then each state member as "name = value" one level deeper.
     */
    public void print_dyn_value (java.io.PrintStream o, org.omg.DynamicAny.DynValue value_0, int indent_0__)
    { 
	String tc_name_string = null;
	org.omg.DynamicAny.NameValuePair pairs[] = null;
	try
	    {
		tc_name_string = unalias_tc (value_0.type()).name();
		// InvalidValue from get_members is caught below and leaves pairs null, so the value prints
		// as "{ }".
		pairs = value_0.get_members();
	    }
	catch (org.omg.CORBA.TypeCodePackage.BadKind tkbad)
	    {
		o.println(("Caught an unexpected exception :" + tkbad.toString()));
	    }
	catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue invalid) 
	    {
		o.println (("Caught an unexpected exception : " + invalid.toString()));
	    }
	o.println ("valuetype " + tc_name_string);
	// pairs stays null when the members could not be read
	if (pairs == null || pairs.length == 0)
	    {
		o.println ("{ }");
		return;
	    }
	else  
	    o.println ("{");

	int TC_KIND_ = 0;
	for (int i = 0; i < pairs.length;i++)
	    { 
		String nmx = pairs[i].id; 
		Any x = pairs[i].value;
		o.println(printIndent(indent_0__ + 1) + nmx + " = " );
		print_any_contents(o, x, indent_0__ + 1);
	    }
	o.println(printIndent(indent_0__) + "}");
    }

    /**
     * Prints the box's type name and then the boxed value one level deeper; no closing brace
     * follows.
     */
    public void print_dyn_value_box (java.io.PrintStream o, org.omg.DynamicAny.DynValueBox value_box, int indent_0_)
    {
	String tc_name_string = null;
	try
	    {
		tc_name_string = unalias_tc (value_box.type()).name();
	    }
	catch(org.omg.CORBA.TypeCodePackage.BadKind tkbad)
	    {
		o.println(("Caught an unexpected exception :" + tkbad.toString()));
	    }
	o.println ("boxed value " + tc_name_string + " = " );
	org.omg.CORBA.Any any_ = null;
	try {
            // get_boxed_value gives the boxed content as an Any; if it throws InvalidValue, the
            // exception is caught and ignored, so only the header line appears.
            any_ = value_box.get_boxed_value();
	    print_any_contents(o, any_, indent_0_ + 1);
	}
	catch (org.omg.DynamicAny.DynAnyPackage.InvalidValue invalid){
	}
    }
}
