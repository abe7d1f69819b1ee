package com.gallerel.corba.trading.trader;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynArray;
import org.omg.DynamicAny.DynArrayHelper;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;

/**
 * Values for property or constraint holding
 */
final class Value
{
    
    int kind() { return kind_; };

    /**
     * value_ stays null, so most getters and every comparison on this Value throw.
     */
    Value() { kind_ = KIND_UNKNOWN; };
    /**
     * Shares value_ with v. The cached DynAnyFactory is not carried over.
     */
    Value(Value v) { kind_ = v.kind_; value_ = v.value_; };
    Value(boolean v) { kind_ = KIND_BOOLEAN; value_ = new Boolean(v); };
    /**
     * Java int maps to CORBA long and Java long to long long, so Value(5) is KIND_LONG and
     * Value(5L) is KIND_LONG_LONG.
     */
    Value(int v) { kind_ = KIND_LONG; value_ = new Integer(v); };
    Value(short v) { kind_ = KIND_SHORT; value_ = new Short(v); };
    Value(long v) { kind_ = KIND_LONG_LONG; value_ = new Long(v); };
    Value(float v) { kind_ = KIND_FLOAT; value_ = new Float(v); };
    Value(double v) { kind_ = KIND_DOUBLE; value_ = new Double(v); };
    Value(String v) { kind_ = KIND_STRING; value_ = v; };

    Value(ORB orb, org.omg.CORBA.Any v) {
	kind_ = KIND_UNKNOWN;
	setValue(orb, v); 
    }


    // +
    Value add(Value v) {

	// TODO: do we need to promote bool to int?

	IntHolder op = new IntHolder();		// conversion op
	IntHolder result = new IntHolder();	// conversion result
	
	if (!convert(this, v, op, result)) {	
	    // should have been caught already	
	    throw new RuntimeException();	
	}
	
	// result is always the more precise variety. if both left and
	// right are integers, the result is a long.  if one or both are
	// floats, the result is a double.
	
	Value val;
	if (op.value == KIND_LONG_LONG) {
	    // With op LONG the sum is taken in 32-bit int and wraps on overflow before promote sees
	    // it.
	    val = new Value(get_longlong() + v.get_longlong());
	} else if (op.value == KIND_ULONG_LONG) {
	    val = new Value(get_ulonglong() + v.get_ulonglong());
	} else if (op.value == KIND_LONG) {
	    val = new Value(get_long() + v.get_long());
	} else if (op.value == KIND_ULONG) {
	    val = new Value(get_ulong() + v.get_ulong());
	} else if (op.value == KIND_DOUBLE) {
	    val = new Value(get_double() + v.get_double());
	} else {	
	    // a mistake in convert
	    throw new RuntimeException("unexpected kind for +");	
	}

	// preserve original numeric type (data loss type (long long vs.
	// double) already handled by operation) by *promoting*.

	val.promote(result.value);

	return val;
    }

    // comparable
    static boolean comparable(Value v1, Value v2) {
	boolean b = false;
	int k1 = v1.kind();
	int k2 = v2.kind();
	if ((k1 == KIND_BOOLEAN && k2 == KIND_BOOLEAN)
	    || (v1.numeric() && v2.numeric())
	    || (k1 == KIND_STRING && k2 == KIND_STRING)) {
	    b = true;
	}
	return b;
    }


    // comparableKinds
    static boolean comparableKinds(int k1, int k2, boolean strict) {
	boolean b = false;

	if ((k1 == KIND_BOOLEAN && k2 == KIND_BOOLEAN)
	    || (numericKind(k1, strict) && numericKind(k2, strict))
	    || (k1 == KIND_STRING && k2 == KIND_STRING)) {
	    b = true;
	}

	return b;
    }


    // compare
    private static int compare(Value v1, Value v2) {

	// Returns the kind in which the two values are compared. That is BOOLEAN, STRING, or convert's
	// operation kind for a numeric pair, or UNKNOWN when the values cannot be compared.
	int k1 = v1.kind();
	int k2 = v2.kind();
	int op;
	if (k1 == KIND_BOOLEAN && k2 == KIND_BOOLEAN) {
	    op = KIND_BOOLEAN;
	} else if (v1.numeric() && v2.numeric()) {
	    IntHolder opH = new IntHolder(); // conversion op
	    IntHolder resultH = new IntHolder(); // conversion result
	    // The result of convert can be ignored here, because numeric() admits only one-character
	    // strings, so convert cannot reject these operands.
	    convert(v1, v2, opH, resultH);
	    op = opH.value;
	} else if (k1 == KIND_STRING && k2 == KIND_STRING) {
	    op = KIND_STRING;
	} else {
	    op = KIND_UNKNOWN;
	}

	return op;
    }


    // contains
    Value contains(ORB orb, Value v) {

	// The result is a boolean Value only when this holds a sequence or array Any and v is a basic
	// value whose kind can be compared with the element type. In every other case it returns null,
	// so callers must check for null.
	if (v.kind() != KIND_ANY && kind_ == KIND_ANY) {

	    org.omg.CORBA.Any any = (org.omg.CORBA.Any) value_;

	    // first, examine the Any value's type code to make sure
	    // it's a sequence.  that is, its full (de-aliased) type
	    // code must be tk_sequence or tk_array.

	    TypeCode origTC = getOrigType(any.type());
	    if (origTC.kind() == TCKind.tk_sequence
		|| origTC.kind() == TCKind.tk_array) {

		// second, examine the sequence's content type.  it
		// must be comparable to the Value's kind.

		TypeCode content = null;
		TypeCode origContent = null;

		try {
		    content = origTC.content_type();
		    origContent = getOrigType(content);
		} catch (BadKind kind) {
		    // previously checked
		    throw new RuntimeException();
		}
		
		int k = toKind(origContent);
		// This is non-strict, so boolean elements may be compared with numeric values and the
		// other way round.
		if (comparableKinds(k, v.kind(), false)) {

		    // third, iterate through the contents, looking
		    // for match.

		    if (factory_ == null) {
			// The factory is resolved once and cached on this Value instance.
			org.omg.CORBA.Object obj = null;
			try {
			    obj = orb.resolve_initial_references("DynAnyFactory");
			} catch (InvalidName name) {
			    throw new RuntimeException();
			}
			factory_ = DynAnyFactoryHelper.narrow(obj);
		    }

		    DynAny dynAny = null;
		    try {
			dynAny = factory_.create_dyn_any(any);
		    } catch (InconsistentTypeCode code) {
			// if this happens there's something badly wrong
			// (we just got this a.any from somewhere so it
			// must be self-consistent!)
			throw new RuntimeException();
		    }

		    org.omg.CORBA.Any[] elements;
		    if (origTC.kind() == TCKind.tk_sequence) {
			DynSequence dynSeq = DynSequenceHelper.narrow(dynAny);
			elements = dynSeq.get_elements();
		    } else { // must be array, right?
			DynArray dynArr = DynArrayHelper.narrow(dynAny);
			elements = dynArr.get_elements();
		    }

		    boolean found = false;
		    // Stops at the first match. An empty sequence or array gives false.
		    for (int i = 0; !found && i < elements.length; i++) {
			Value val = new Value(orb, elements[i]);
			if (v.equals(val)) {
			    found = true;
			}
		    }

		    // The DynAny is destroyed once the loop has finished reading its elements.
		    dynAny.destroy();

		    return new Value(found);
		}
	    }
	}

	return null;
    }


    // convert, promote the two input values such that their type is
    // the same.  the promotion rule is: short < long <
    // long_long < float < double.  I.e., choose the less
    // precise/more space efficient one such that there is no loss of
    // information.

    private static boolean convert(Value v1, Value v2, IntHolder op, IntHolder result) {

	boolean b = true;

	int k1 = v1.kind();
	int k2 = v2.kind();

	// if either of the operands is a float or double, the
	// operation is done in double

	if (k1 == KIND_DOUBLE || k2 == KIND_DOUBLE) {
	    op.value = KIND_DOUBLE;								
	    result.value = KIND_DOUBLE;

	} else if (k1 == KIND_FLOAT || k2 == KIND_FLOAT) {
	    // Float operands are computed in double and narrowed back to float by promote. For
	    // example, float 1.5 plus short 2 gives 3.5 as a float.
	    op.value = KIND_DOUBLE;								
	    result.value = KIND_FLOAT;

	} else if (k1 == KIND_LONG_LONG || k2 == KIND_LONG_LONG
		   || k1 == KIND_ULONG_LONG || k2 == KIND_ULONG_LONG) {
	    op.value = KIND_LONG_LONG;								
	    result.value = k1 > k2 ? k1 : k2;

	} else {	
	    /* treat strings of one char as long */

	    if (k1 == KIND_STRING) {
		// A string counts as a number only if it is one character long, and then as its char code,
		// so "A" plus long 1 gives long 66. This check runs only on this branch. After the float,
		// double or long long branches, the getters throw for any other length.
		if (v1.get_string().length() != 1) {
		    b = false;
		} else {
		    k1 = KIND_LONG;
		}
	    }

	    if (k2 == KIND_STRING) {
		if (v2.get_string().length() != 1) {
		    b = false;
		} else {
		    k2 = KIND_LONG;
		}
	    }

	    // otherwise, choose largest of the two, but treat
	    // unsigned long as long
	    
	    result.value = k1 > k2 ? k1 : k2;
	    // Only ulong with ulong keeps op ULONG. Every other integer pair, including booleans and
	    // one-character strings, is computed as a 32-bit int.
	    if (k1 == KIND_ULONG && k2 == KIND_ULONG) {
		op.value = KIND_ULONG;
	    } else {
		op.value = KIND_LONG;
	    }
	}

	return b;
    }


    // divide
    Value divide(Value v) {

	// TODO: disallow divide by zero

	IntHolder op = new IntHolder();		// conversion op
	IntHolder result = new IntHolder();	// conversion result
	
	if (!convert(this, v, op, result)) {	
	    // should have been caught already	
	    throw new RuntimeException();	
	}

	// result is always the more precise variety. if both left and
	// right are integers, the result is a long.  if one or both are
	// floats, the result is a double.
	
	Value val;
	// With op LONG or LONG_LONG, a zero divisor throws ArithmeticException and quotients truncate
	// toward zero (7 / 2 is 3, -7 / 2 is -3). With op DOUBLE, a zero divisor gives infinity or
	// NaN.
	if (op.value == KIND_LONG_LONG) {
	    val = new Value(get_longlong() / v.get_longlong());
	} else if (op.value == KIND_ULONG_LONG) {
	    val = new Value(get_ulonglong() / v.get_ulonglong());
	} else if (op.value == KIND_LONG) {
	    val = new Value(get_long() / v.get_long());
	} else if (op.value == KIND_ULONG) {
	    val = new Value(get_ulong() / v.get_ulong());
	} else if (op.value == KIND_DOUBLE) {
	    val = new Value(get_double() / v.get_double());
	} else {	
	    // a mistake in convert
	    throw new RuntimeException("unexpected kind for /");	
	}

	// preserve original numeric type (data loss type (long long vs.
	// double) already handled by operation) by *promoting*.

	val.promote(result.value);

	return val;
    }

    // equals
    public boolean equals(Object v) { // Value

	boolean result = false;

	// Incomparable kinds throw instead of giving false, and a non-Value argument fails the cast.
	// Mixed kinds compare by value: short 3 equals double 3.0, and string "A" equals long 65.
	int op = compare(this, (Value) v);
	if (op == KIND_UNKNOWN)
	    throw new RuntimeException();

	switch (op) {
	case KIND_BOOLEAN:
	case KIND_SHORT:
	case KIND_USHORT:
	    // Booleans compare through get_short as 1 or 0.
	    result = get_short() == ((Value)v).get_short();
	    break;
	case KIND_FLOAT:
	    result = get_float() == ((Value)v).get_float();
	    break;
	case KIND_DOUBLE:
	    result = get_double() == ((Value)v).get_double();
	    break;
	case KIND_LONG:
	case KIND_ULONG:
	    result = get_long() == ((Value)v).get_long();
	    break;		    
	case KIND_LONG_LONG:
	case KIND_ULONG_LONG:
	    result = get_longlong() == ((Value)v).get_longlong();
	    break;
	case KIND_STRING:
	    result = get_string().compareTo(((Value)v).get_string()) == 0;
	    break;
	default:
	    // since equality supposed to be symmetric in Trader
	    // spec. this may be wrong ?
	    throw new RuntimeException("unsupported comparison kind!");
	}

	return result;
    }

    static TypeCode getOrigType(TypeCode tc) 
    {
	TypeCode result = tc;

	// get rid of all tk_alias layers
	while (result.kind() == TCKind.tk_alias) {
	    // content_type is legal on tk_alias, so BadKind cannot arise while the loop condition
	    // holds.
	    try {
		result = result.content_type();
	    } catch (BadKind kind) {
		// previously checked
		throw new RuntimeException();
	    }
	}

	return result;
    }


    // getAny
    Any get_any() {
	if (kind_ != KIND_ANY) {
	    throw new RuntimeException();
	}
	return (org.omg.CORBA.Any) value_;
    }


    // getBoolean
    boolean get_boolean() {
	if (kind_ != KIND_BOOLEAN) {
	    throw new RuntimeException();
	}
	return ((Boolean) value_).booleanValue();
    }


    // get_double
    double get_double() {
	double result = 0.0;

	switch (kind_) {
	case KIND_STRING:
	    String str = (String) value_;
	    if (str.length() != 1) {
		throw new RuntimeException();
	    }
	    // A one-character string reads as its char code, so "A" gives 65.0.
	    result = str.charAt(0);
	    break;
	case KIND_BOOLEAN:
	    result = get_boolean() ? 1 : 0;
	    break;
	case KIND_USHORT:
	    result = get_ushort();
	    break;
	case KIND_SHORT:
	    result = get_short();
	    break;
	case KIND_LONG:
	    result = get_long();
	    break;
	case KIND_ULONG:
	    result = get_ulong();
	    break;
	case KIND_LONG_LONG:
	    result = get_longlong();
	    break;
	case KIND_ULONG_LONG:
	    result = get_ulonglong();
	    break;
	case KIND_FLOAT:
	    result = get_float();
	    break;
	case KIND_DOUBLE:
	    result = ((Double)value_).doubleValue();
	    break;
	default:
	    throw new RuntimeException("unsupported conversion!");
	}

	return result;
    }


    // getFloat
    float get_float() {
	float result = 0;

	switch (kind_) {
	case KIND_STRING:
	    String str = (String) value_;
	    if (str.length() != 1) {
		throw new RuntimeException();
	    }
	    result = str.charAt(0);
	    break;
	case KIND_BOOLEAN:
	    result = get_boolean() ? 1 : 0;
	    break;
	case KIND_USHORT:
	    result = get_ushort();
	    break;
	case KIND_SHORT:
	    result = get_short();
	    break;
	case KIND_LONG:
	    result = get_long();
	    break;
	case KIND_ULONG:
	    result = get_ulong();
	    break;
	case KIND_LONG_LONG:
	    // A float holds 24 bits of mantissa, so long long 16777217 reads back as 16777216.
	    result = get_longlong();
	    break;
	case KIND_ULONG_LONG:
	    result = get_ulonglong();
	    break;
	case KIND_FLOAT:
	    result = ((Float)value_).floatValue();
	    break;
	case KIND_DOUBLE:
	    result = (float) get_double();
	    break;
	default:
	    throw new RuntimeException("unsupported conversion!");
	}

	return result;
    }


    // getLong
    int get_long() {
	int result = 0;

	switch (kind_) {
	case KIND_STRING:
	    String str = (String) value_;
	    if (str.length() != 1) {
		throw new RuntimeException();
	    }
	    result = str.charAt(0);
	    break;
	case KIND_BOOLEAN:
	    result = get_boolean() ? 1 : 0;
	    break;
	case KIND_USHORT:
	    result = get_ushort();
	    break;
	case KIND_SHORT:
	    result = get_short();
	    break;
	case KIND_LONG:
	    result = ((Integer)value_).intValue();
	    break;
	case KIND_ULONG:
	    result = ((Integer)value_).intValue();
	    break;
	case KIND_LONG_LONG:
	    // Narrowing keeps the low 32 bits, so long long 4294967297 reads back as 1.
	    result = (int) get_longlong();
	    break;
	case KIND_ULONG_LONG:
	    result = (int) get_ulonglong();
	    break;
	case KIND_FLOAT:
	    result = (int) get_float();
	    break;
	case KIND_DOUBLE:
	    result = (int) get_double();
	    break;
	default:
	    throw new RuntimeException("unsupported conversion!");
	}

	return result;
    }


    // getLongLong
    long get_longlong() {

	long result = 0;

	switch (kind_) {
	case KIND_STRING:
	    String str = (String) value_;
	    if (str.length() != 1) {
		throw new RuntimeException();
	    }
	    result = str.charAt(0);
	    break;
	case KIND_BOOLEAN:
	    result = get_boolean() ? 1 : 0;
	    break;
	case KIND_USHORT:
	    result = get_ushort();
	    break;
	case KIND_SHORT:
	    result = get_short();
	    break;
	case KIND_LONG:
	    result = get_long();
	    break;
	case KIND_ULONG:
	    result = get_ulong();
	    break;
	case KIND_LONG_LONG:
	    result = ((Long)value_).longValue();
	    break;
	case KIND_ULONG_LONG:
	    result = ((Long)value_).longValue();
	    break;
	case KIND_FLOAT:
	    result = (long) get_float();
	    break;
	case KIND_DOUBLE:
	    result = (long) get_double();
	    break;
	default:
	    throw new RuntimeException("unsupported conversion!");
	}

	return result;
    }


    // getShort
    short get_short() {
	short result = 0;

	switch (kind_) {
	case KIND_STRING:
	    String str = (String) value_;
	    if (str.length() != 1) {
		throw new RuntimeException();
	    }
	    result = (short) str.charAt(0);
	    break;
	case KIND_BOOLEAN:
	    result = get_boolean() ? (short)1 : (short)0;
	    break;
	case KIND_USHORT:
	    result = ((Short)value_).shortValue();
	    break;
	case KIND_SHORT:
	    result = ((Short)value_).shortValue();
	    break;
	case KIND_LONG:
	    result = (short) get_long();
	    break;
	case KIND_ULONG:
	    result = (short) get_ulong();
	    break;
	case KIND_LONG_LONG:
	    result = (short) get_longlong();
	    break;
	case KIND_ULONG_LONG:
	    result = (short) get_ulonglong();
	    break;
	case KIND_FLOAT:
	    result = (short) get_float();
	    break;
	case KIND_DOUBLE:
	    result = (short) get_double();
	    break;
	default:
	    throw new RuntimeException("unsupported conversion!");
	}

	return result;
    }


    // getString
    String get_string() 
    {
	if (kind_ != KIND_STRING) {
	    throw new RuntimeException();
	}
	return (String) value_;
    }


    // get_ulong
    int get_ulong() {
	// Returns the same bits as the signed getter; no unsigned widening is done.
	return get_long();
    }


    // get_ulonglong
    long get_ulonglong() {
	return get_longlong();
    }


    // get_ushort
    short get_ushort() {
	return get_short();
    }


    // greaterThan
    boolean greaterThan(Value v) {
	return !lessThan(v) && !equals(v);
    }


    // greaterThanEqual
    boolean greaterThanEqual(Value v) {
	return equals(v) || !lessThan(v);
    }

    private static boolean integerKind(int kind) {
	boolean result = false;
	switch(kind) {
	case KIND_USHORT: 
	case KIND_SHORT:
	case KIND_LONG:
	case KIND_ULONG:
	case KIND_LONG_LONG:
	case KIND_ULONG_LONG:
	case KIND_BOOLEAN:
	    result = true;
	    break;
	default:
	    break;
	}
	return result;
    }


    // lessThan
    boolean lessThan(Value v) {

	boolean result = false;

	// are there are any case where one myst NOT be able to
	// compare?  E.g.  what about comparing strings and
	// numbers?  w/ Boolean.get_long this is possible.

	int op = compare(this, v);
	if (op == KIND_UNKNOWN)
	    throw new RuntimeException();

	switch (op) {
	case KIND_BOOLEAN:
	case KIND_SHORT:
	case KIND_USHORT:
	    result = get_short() < v.get_short();
	    break;
	case KIND_FLOAT:
	    result = get_float() < v.get_float();
	    break;
	case KIND_DOUBLE:
	    result = get_double() < v.get_double();
	    break;
	case KIND_LONG:
	case KIND_ULONG:
	    result = get_long() < v.get_long();
	    break;
	case KIND_LONG_LONG:
	case KIND_ULONG_LONG:
	    result = get_longlong() < v.get_longlong();
	    break;
	case KIND_STRING:
	    result = get_string().compareTo(v.get_string()) < 0;
	    break;
	default:
	    // since equality supposed to be symmetric in Trader
	    // spec. this may be wrong ?
	    throw new RuntimeException("unsupported comparison kind!");
	}

	return result;
    }


    // lessThanEqual
    boolean lessThanEqual(Value v) {
	return lessThan(v) || equals(v);
    }


    // multiply
    Value multiply(Value v) {

	IntHolder op = new IntHolder();		// conversion op
	IntHolder result = new IntHolder();	// conversion result
	
	if (!convert(this, v, op, result)) {	
	    // should have been caught already	
	    throw new RuntimeException();	
	}

	// result is always the more precise variety. if both left and
	// right are integers, the result is a long.  if one or both are
	// floats, the result is a double.
	
	Value val;
	if (op.value == KIND_LONG_LONG) {
	    val = new Value(get_longlong() * v.get_longlong());
	} else if (op.value == KIND_ULONG_LONG) {
	    val = new Value(get_ulonglong() * v.get_ulonglong());
	} else if (op.value == KIND_LONG) {
	    val = new Value(get_long() * v.get_long());
	} else if (op.value == KIND_ULONG) {
	    val = new Value(get_ulong() * v.get_ulong());
	} else if (op.value == KIND_DOUBLE) {
	    val = new Value(get_double() * v.get_double());
	} else {	
	    // a mistake in convert
	    throw new RuntimeException("unexpected kind for *");	
	}

	// preserve original numeric type (data loss type (long long vs.
	// double) already handled by operation) by *promoting*.

	val.promote(result.value);

	return val;
    }


    // negate
    Value negate() 
    {
	Value result;
	switch (kind_) {
	case KIND_LONG_LONG:
	case KIND_ULONG_LONG:
	    result = new Value(-get_longlong());
	    break;
	case KIND_FLOAT:
	case KIND_DOUBLE:
	    // A float is negated in double and comes back as KIND_DOUBLE.
	    result = new Value(-get_double());
	    break;
	default:
	    // Every other kind, including short, ulong, boolean and one-character strings, is negated
	    // as an int and comes back as KIND_LONG, so short 5 becomes long -5. ANY or UNKNOWN values
	    // throw from get_long.
	    result = new Value(-get_long());
	}
	return result;
    }


    // not
    Value not() 
    {
	if (kind() != KIND_BOOLEAN) {
	    throw new RuntimeException();
	}
	return new Value(!get_boolean());
    }


    // numeric
    boolean numeric() {
	boolean result = false;
	if (numericKind(kind_, false)) {
	    result = true;
	} else if (kind_ == KIND_STRING) {
	    // One-character strings count as numeric, matching convert's rule that treats them as
	    // their char code.
	    result = ((String)value_).length() == 1;
	}
	return result;
    }

    // numericKind
    private static boolean numericKind(int kind, boolean strict) {
	// Strict mode excludes booleans. The non-strict default counts them as numeric 0 or 1.
	if (strict && kind == KIND_BOOLEAN) 
	    return false;
	boolean result = false;
	switch (kind) {
	case KIND_USHORT:
	case KIND_SHORT:
	case KIND_LONG:
	case KIND_ULONG:
	case KIND_LONG_LONG:
	case KIND_ULONG_LONG:
	case KIND_FLOAT:
	case KIND_DOUBLE:
	case KIND_BOOLEAN:
	    result = true;
	    break;
	default:
	    break;
	}
	return result;
    }


    // promote
    //
    // promote a small-scale (long, short, etc.) numeric value to the
    // specified promotion kind

    private void promote(int kind) 
    {
	// Narrowing to a smaller kind wraps. For two shorts, 30000 + 30000 is summed as int 60000 and
	// then stored as short -5536.
	switch (kind) {
	case KIND_BOOLEAN:
	    value_ = new Boolean(get_boolean());
	    break;
	case KIND_USHORT:
	    value_ = new Short(get_ushort());
	    break;
	case KIND_SHORT:
	    value_ = new Short(get_short());
	    break;
	case KIND_LONG:
	    value_ = new Integer(get_long());
	    break;
	case KIND_ULONG:
	    value_ = new Integer(get_ulong());
	    break;
	case KIND_LONG_LONG:
	    value_ = new Long(get_longlong());
	    break;
	case KIND_ULONG_LONG:
	    value_ = new Long(get_ulonglong());
	    break;
	case KIND_FLOAT:
	    value_ = new Float(get_float());
	    break;
	case KIND_DOUBLE:
	    value_ = new Double(get_double());
	    break;
	default:
	    // a mistake in convert
	    throw new RuntimeException("unexpected promotion kind!");	
	}
	// The kind changes only after the getter above has read value_ under the old kind. Every
	// getter dispatches on kind_, so setting kind_ first would make the getter cast value_ to the
	// wrong box type.
	kind_ = kind;
    }


    // setValue
    //
    // if the TypeCode doesn't correspond to one of our base types,
    // the Value is of kind_any, and the original CORBA.Any is saved
    // instead.
    
    void setValue(ORB orb, Any value)
    {
	TypeCode tc = value.type();
	TypeCode origTC = getOrigType(tc);

	switch (origTC.kind().value()) {
	case TCKind._tk_boolean: 
	    kind_ = KIND_BOOLEAN;
	    value_ = new Boolean(value.extract_boolean());
	    break;
	case TCKind._tk_octet:
	    {
		int o = value.extract_octet();
		if (o < 0) {
		    // extract_octet returns a signed Java byte, so -1 here becomes 255. Octets are stored
		    // as long values in the range 0 to 255.
		    o += 256;
		}
		kind_ = KIND_LONG;
		value_ = new Integer(o);
	    }
	    break;
	case TCKind._tk_char:  
	    kind_ = KIND_STRING;
	    // Chars become one-character strings, which convert and the getters treat as their char
	    // code.
	    value_ = String.valueOf(value.extract_char());
	    break;
	case TCKind._tk_string: 
	    kind_ = KIND_STRING;
	    value_ = value.extract_string();
	    break;
	case TCKind._tk_wchar: 
	    kind_ = KIND_STRING;
	    value_ = String.valueOf(value.extract_wchar());
	    break;
	case TCKind._tk_wstring:
	    kind_ = KIND_STRING;
	    value_ = value.extract_wstring();
	    break;
	case TCKind._tk_float: 
	    kind_ = KIND_FLOAT;
	    value_ = new Float(value.extract_float());
	    break;
	case TCKind._tk_short: 
	    kind_ = KIND_SHORT;
	    value_ = new Short(value.extract_short());
	    break;
	case TCKind._tk_ushort:
	    kind_ = KIND_USHORT;
	    value_ = new Short(value.extract_ushort());
	    break;
	case TCKind._tk_long:
	    kind_ = KIND_LONG;
	    value_ = new Integer(value.extract_long());
	    break;
	case TCKind._tk_ulong: 
	    kind_ = KIND_ULONG;
	    // Unsigned CORBA values are kept in signed Java boxes, so a ulong of 4294967295 reads back
	    // as -1. Ushort and ulonglong behave the same way, and comparisons and arithmetic treat
	    // all of them as signed.
	    value_ = new Integer(value.extract_ulong());
	    break;
	case TCKind._tk_longlong: 
	    kind_ = KIND_LONG_LONG;
	    value_ = new Long(value.extract_longlong());
	    break;
	case TCKind._tk_ulonglong:
	    kind_ = KIND_ULONG_LONG;
	    value_ = new Long(value.extract_ulonglong());
	    break;
	case TCKind._tk_double:
	    kind_ = KIND_DOUBLE;
	    value_ = new Double(value.extract_double());
	    break;
	default:
	    // Any other type code, including sequences, arrays and structs, keeps the Any itself.
	    // contains works only on such values.
	    kind_ = KIND_ANY;
	    value_ = value;
	    break;
	}
    }

    
    // stringAdd
    Value stringAdd(Value s) 
    {
	if (kind_ != KIND_STRING || s.kind_ != KIND_STRING) {
	    throw new RuntimeException();
	}
	return new Value("" + ((String)value_) + ((String) s.value_));
    }

    
    // stringSub
    Value stringSub(Value s) 
    {
	if (kind_ != KIND_STRING || s.kind_ != KIND_STRING) {
	    throw new RuntimeException();
	}

	String str1 = (String) value_;
	String str2 = (String) s.value_;

	// Only the first occurrence is removed, so "abcabc" minus "bc" gives "aabc". With no match,
	// this same instance is returned rather than a new one.
	int index = str1.indexOf(str2);
	if (index < 0) {
	    return this;
	} else {
	    String str = "";

	    if (index > 0) {
		str += str1.substring(0, index);
	    }
	    if (index + str2.length() < str1.length()) {
		str += str1.substring(index + str2.length());
	    }
	
	    return new Value(str);
	}
    }

    
    // subtract
    Value subtract(Value v) 
    {
	IntHolder op = new IntHolder();		// conversion op
	IntHolder result = new IntHolder();	// conversion result
	
	if (!convert(this, v, op, result)) {	
	    // should have been caught already	
	    throw new RuntimeException();	
	}
	
	// result is always the more precise variety. if both left and
	// right are integers, the result is a long.  if one or both are
	// floats, the result is a double.
	
	Value val;
	if (op.value == KIND_LONG_LONG) {
	    val = new Value(get_longlong() - v.get_longlong());
	} else if (op.value == KIND_ULONG_LONG) {
	    val = new Value(get_ulonglong() - v.get_ulonglong());
	} else if (op.value == KIND_LONG) {
	    val = new Value(get_long() - v.get_long());
	} else if (op.value == KIND_ULONG) {
	    val = new Value(get_ulong() - v.get_ulong());
	} else if (op.value == KIND_DOUBLE) {
	    val = new Value(get_double() - v.get_double());
	} else {	
	    // a mistake in convert
	    throw new RuntimeException("unexpected kind for -");	
	}

	// preserve original numeric type (data loss type (long long vs.
	// double) already handled by operation) by *promoting*.

	val.promote(result.value);

	return val;
    }


    // toKind
    static int toKind(TypeCode tc) {
	// Must map type codes to the same kinds that setValue produces, so octet is LONG and char,
	// wchar and wstring are STRING. contains relies on this to match element types to values.
	TypeCode origTC = getOrigType(tc);
	int result;
	switch (origTC.kind().value()) {
	case TCKind._tk_short:
	    result = KIND_SHORT;
	    break;
	case TCKind._tk_long:
	    result = KIND_LONG;
	    break;
	case TCKind._tk_ushort:
	    result = KIND_USHORT;
	    break;
	case TCKind._tk_ulong:
	    result = KIND_ULONG;
	    break;
	case TCKind._tk_float:
	    result = KIND_FLOAT;
	    break;
	case TCKind._tk_double:
	    result = KIND_DOUBLE;
	    break;
	case TCKind._tk_boolean:
	    result = KIND_BOOLEAN;
	    break;
	case TCKind._tk_char:
	case TCKind._tk_string:
	case TCKind._tk_wchar:
	case TCKind._tk_wstring:
	    result = KIND_STRING;
	    break;
	case TCKind._tk_octet:
	    result = KIND_LONG;
	    break;
	case TCKind._tk_longlong:
	    result = KIND_LONG_LONG;
	    break;
	case TCKind._tk_ulonglong:
	    result = KIND_ULONG_LONG;
	    break;
	default:
	    result = KIND_ANY;
	    break;
	}
	return result;
    }


    // toString
    //
    // this doesn't really convert, because the original Any is
    // always preserved
    //
    public String toString() 
    {
	String result;

	switch (kind_) {
	case KIND_BOOLEAN:
	    result = new StringBuffer("boolean(").append((Boolean)value_)
		.append(")").toString();
	    break;
	case KIND_USHORT:
	    result = new StringBuffer("ushort(").append((Short)value_)
		.append(")").toString();
	    break;
	case KIND_SHORT:
	    result = new StringBuffer("short(").append((Short)value_)
		.append(")").toString();
	    break;
	case KIND_LONG:
	    result = new StringBuffer("long(").append((Integer)value_)
		.append(")").toString();
	    break;
	case KIND_ULONG:
	    result = new StringBuffer("ulong(").append((Integer)value_)
		.append(")").toString();
	    break;
	case KIND_LONG_LONG:
	    result = new StringBuffer("longlong(").append((Long)value_)
		.append(")").toString();
	    break;
	case KIND_ULONG_LONG:
	    result = new StringBuffer("ulonglong(").append((Long)value_)
		.append(")").toString();
	    break;
	case KIND_FLOAT:
	    result = new StringBuffer("float(").append((Float)value_)
		.append(")").toString();
	    break;
	case KIND_DOUBLE: 
	    result = new StringBuffer("double(").append((Double)value_)
		.append(")").toString();
	    break;
	case KIND_STRING:
	    result = new StringBuffer("string(").append((String)value_)
		.append(")").toString();
	    break;
	case KIND_ANY:
	    result = "<Any>";
	    break;
	case KIND_UNKNOWN:
	    result = "<unknown>";
	    break;
	default:
	    throw new RuntimeException();
	}

	return result;
    }


    // twiddle
    boolean twiddle(Value v) {
	if (kind_ != KIND_STRING || v.kind_ != KIND_STRING) {
	    throw new RuntimeException();
	}
	// An empty pattern always matches, since indexOf("") returns 0.
	return ((String) value_).indexOf((String) v.value_) >= 0;
    }


    // zero
    boolean zero() {
	boolean result = false;
	switch (kind_) {
	case KIND_BOOLEAN:
	    result = ! get_boolean();
	    break;
	case KIND_USHORT:
	    result = get_ushort() == 0;
	    break;
	case KIND_SHORT:
	    result = get_short() == 0;
	    break;
	case KIND_LONG:
	    result = get_long() == 0;
	    break;
	case KIND_ULONG:
	    result = get_ulong() == 0;
	    break;
	case KIND_LONG_LONG:
	    result = get_longlong() == 0;
	    break;
	case KIND_ULONG_LONG:
	    result = get_ulonglong() == 0;
	    break;
	case KIND_FLOAT:
	    result = get_float() == 0.0f;
	    break;
	case KIND_DOUBLE:
	    result = get_double() == 0.0;
	    break;
	case KIND_STRING:
	    String str = (String) value_;
	    // A string takes part only when it is one character long, and counts as zero only for the
	    // NUL character. ANY and UNKNOWN values fall through and report false.
	    if (str.length() != 1) {
		throw new RuntimeException();
	    }
	    result = str.charAt(0) == '\0';
	    break;
	}
	return result;
    }


    /**
     * kind_ fixes the box type in value_. BOOLEAN uses Boolean, SHORT and USHORT use Short, LONG
     * and ULONG use Integer, and LONG_LONG and ULONG_LONG use Long. FLOAT, DOUBLE and STRING use
     * Float, Double and String, and ANY holds the Any itself. The getters cast on that basis.
     */
    private int kind_;
    private Object value_;;
    private DynAnyFactory factory_;;

    //////////////////////////////////////////////////////////////////
    //
    // constants that enumerate Value's type variations
    //
    //////////////////////////////////////////////////////////////////
    
    static final int KIND_UNKNOWN = 0;
    /**
     * convert picks the larger of two integer kinds by comparing these numbers, so this order is
     * the widening order: boolean < ushort < short < long < ulong < long long. Renumbering them
     * changes the kind that results are narrowed back to.
     */
    static final int KIND_ANY = 1;
    static final int KIND_STRING = 2;
    static final int KIND_BOOLEAN = 3;
    static final int KIND_USHORT = 4;
    static final int KIND_SHORT = 5;
    static final int KIND_LONG = 6;
    static final int KIND_ULONG = 7;
    static final int KIND_LONG_LONG = 8;
    static final int KIND_ULONG_LONG = 9;
    static final int KIND_FLOAT = 10;
    static final int KIND_DOUBLE = 11;

};
