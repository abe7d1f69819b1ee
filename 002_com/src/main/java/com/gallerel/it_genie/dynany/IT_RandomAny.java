/*
 * Fills CORBA DynAny values with pseudo-random data that matches a given TypeCode, using the
 * DynAnyFactory resolved from the ORB at construction. get_any draws a TypeCode from a registered
 * pool, and get_any_containing turns it into a DynAny. random_dyn_any strips aliases and
 * dispatches on the kind either to a primitive generator or to the enum, fixed, union, sequence
 * and component helpers, which call back into it with depth + 1. m_max_depth and the two sequence
 * limits bound how deep and wide the nesting gets. Strings, object references and TypeCodes come
 * from pools that callers fill through the add_* methods before generating. Every value comes from
 * one seeded Random, so the same seed and the same call order give the same data.
 */
package com.gallerel.it_genie.dynany;

import java.util.ArrayList;
import java.util.Random;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.portable.ValueBase;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynEnum;
import org.omg.DynamicAny.DynEnumHelper;
import org.omg.DynamicAny.DynFixed;
import org.omg.DynamicAny.DynFixedHelper;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;
import org.omg.DynamicAny.DynUnion;
import org.omg.DynamicAny.DynUnionHelper;

public class IT_RandomAny {

    /**
     * max_depth caps nesting of tk_any and recursive sequences; sequence_max and recursive_seq_max
     * are exclusive upper bounds on the length of unbounded sequences, for non-recursive and
     * recursive element types respectively.
     */
    public IT_RandomAny(ORB orb,
                        int max_depth,
                        int sequence_max,
                        int recursive_seq_max,
                        int seed) {

        m_rng = new Random(seed);
        m_max_depth = max_depth;
        m_sequence_max = sequence_max;
        m_recursive_sequence_max = recursive_seq_max;

        try {
            // If this lookup fails, the exception is only printed and m_factory keeps its default
            // null.
            org.omg.CORBA.Object objref = orb.resolve_initial_references("DynAnyFactory");
            m_factory = DynAnyFactoryHelper.narrow(objref);
        } catch (InvalidName e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a DynAny for tc, fills it at the given depth and returns it as an Any; returns null
     * when the factory rejects tc.
     */
    public Any get_any_containing(TypeCode tc, int depth) {
        DynAny da = null;
        TCKind k = tc.kind();
        
        try {
            da = m_factory.create_dyn_any_from_type_code(tc);
        } catch (InconsistentTypeCode e) {
            e.printStackTrace();
            return null;
        }

        // random_dyn_any handles its own exceptions, so a partly filled DynAny can still be
        // converted and returned here.
        random_dyn_any(da, depth);
        Any any = da.to_any();
        return any;
    }


    public Any get_any(int depth) {

        TypeCode tc;
        Any any;

        // At or past m_max_depth an empty Any is returned, so tk_any members that nest further
        // stop recursing here. Value types are redrawn because get_any_containing would fill them
        // through component iteration, so if the typecode list holds no non-value typecode, an
        // empty Any is returned too.
        if (depth >= m_max_depth || !has_non_value_typecode()) {
            any = ORB.init().create_any();
            return any;
        }

        // The check above ensures at least one non-value TypeCode exists, so the redraw loop ends;
        // with a pool of {value, long} it takes two draws on average.
        tc = get_typecode();
        // Keep getting random TCs until we get one that is not a value type
        while(tc.kind().value() == TCKind._tk_value) {
            tc = get_typecode();
        }
        any = get_any_containing(tc, depth);
        return any;
    }

    public void get_any(Any any) {

    }

    private boolean has_non_value_typecode() {
        for (int i = 0; i < m_lists.m_typecodes.length; i++)
            if (m_lists.m_typecodes[i].kind().value() != TCKind._tk_value)
                return true;
        return false;
    }

    public void set_seed(int seed) {
        // TODO: Not implemented
    }
    
    public int get_seed() {
        // TODO: Not implemented
        return 0;
    }

    /**
     * Returns a uniform int in [0, range); range 0 yields 0 without consulting the generator,
     * where nextInt would throw. Each other call advances the shared Random, so the order of calls
     * decides every later value.
     */
    public int get_range(int range) {
        return (range == 0) ? 0 : m_rng.nextInt(range);
    }

    public boolean get_boolean() {
        // get_range(2) yields 0 or 1; 1 maps to true and 0 falls through the default to false.
        switch (get_range(2)) {
        case 1:		return true;
        case 2:		return false;
        default:
        }
        return false;
    }


    public byte get_octet() {
        // Octets fall in 0..99.
        return (byte) get_range(100);
    }

    public char get_char() {
        // Chars fall in 0..63.
        return (char) get_range(64);
    }

    public char get_wchar() {
        return (char) (32 + get_range(64)); // skip the control characters below 32
    }

    public short get_short() {
        // Signed integer kinds use -50..49 and unsigned kinds use 0..99, so every value fits even
        // the narrowest target type.
        return (short) (get_range(100) - 50);
    }

    public short get_ushort() {
        return (short) get_range(100);
    }


    public int get_long() {
        return (get_range(100) - 50);
    }

    public int get_ulong() {
        return (get_range(100));
    }

    public long get_longlong() {
        return (long) (get_range(100) - 50);
    }

    public long get_ulonglong() {
        return (long) (get_range(100));
    }

    public float get_float() {
        // Yields quarter steps from -12.5 to 12.25; for example, a draw of 51 gives (51 - 50) /
        // 4.0 = 0.25.
        return (float) ((get_range(100) - 50) / 4.0);
    }

    public double get_double() {
        return (get_range(100) - 50) / 4.0;
    }

    /**
     * Emits max(digits, scale) decimal digits of fix, lowest first, and puts '.' before the digit
     * at position scale. Trace with digits 4, scale 2 and fix 1234567: i=4 gives "7", i=3 gives
     * "76", i=2 adds "." and then "5", i=1 gives "76.54".
     */
    public String get_fixed(short digits, short scale) {
        // fix stays below 10^7, so positions past the seventh digit come out as '0'.
        long fix = get_range(10000000);
        String f = new String("");
        short max = (digits > scale) ? digits : scale;

        for (short i = max; i > 0; i--) {
            if (i == scale)
                f = new StringBuffer().append(f).append('.').toString();
            char c = (char) ((int) (fix % 10L) + (int) '0');
            fix = fix / 10L;
            f = new StringBuffer().append(f).append(c).toString();
        }
        return f;
    }

    /**
     * Picks a registered string and keeps its first min(bounds, length) bytes, decoded in the
     * default charset; "hello" with bounds 3 gives "hel". With no registered strings an empty
     * string is returned, and with bounds 0 the result is null.
     */
    public String get_string(int bounds) {
        String s = null;
        if (m_lists.m_strings.length == 0) {
            return new String("");
        }
        // The index is drawn even when bounds is 0, so the random sequence advances the same way
        // either way.
        int i = get_range(m_lists.m_strings.length);
        String in = m_lists.m_strings[i];
        if (bounds!=0) {
            int longer = (bounds < in.length()) ? bounds : in.length();
            s = new String(in.getBytes(), 0, longer);
        }
        return s;
    }


    public String get_wstring(int bounds) {
        // Draws from m_strings, the same pool get_string uses.
        return get_string(bounds);
    }


    /**
     * Returns null when no references are registered, and random_dyn_any inserts that result as it
     * is.
     */
    public org.omg.CORBA.Object get_reference() {
        if (m_lists.m_objects.length == 0) {
            return null;
        }
        int i = get_range(m_lists.m_objects.length);
        return m_lists.m_objects[i];
    }

    /**
     * Returns null on an empty pool; get_any checks the pool before calling this.
     */
    public TypeCode get_typecode() {
        if (m_lists.m_typecodes.length == 0) {
            return null;
        }
        int i = get_range(m_lists.m_typecodes.length);
        return m_lists.m_typecodes[i];
    }

    /**
     * Copies into an array one slot longer so insertion order is kept, which keeps index draws
     * reproducible for a given seed.
     */
    public void add_string(String i) {
        String v[] = new String[m_lists.m_strings.length + 1];
        System.arraycopy(m_lists.m_strings, 0, v, 0, m_lists.m_strings.length);
        v[v.length - 1] = i;
        m_lists.m_strings = v;
    }

    public void add_wstring(String i) {
        String v[] = new String[m_lists.m_wstrings.length + 1];
        System.arraycopy(m_lists.m_wstrings, 0, v, 0, m_lists.m_wstrings.length);
        v[v.length - 1] = i;
        m_lists.m_wstrings = v;
    }

    public void add_reference(org.omg.CORBA.Object i) {
        org.omg.CORBA.Object v[] = new  org.omg.CORBA.Object[m_lists.m_objects.length + 1];
        System.arraycopy(m_lists.m_objects, 0, v, 0, m_lists.m_objects.length);
        v[v.length - 1] = i;
        m_lists.m_objects = v;
    }

    public void add_typecode(TypeCode i) {
        TypeCode v[] = new TypeCode[m_lists.m_typecodes.length + 1];
        System.arraycopy(m_lists.m_typecodes, 0, v, 0, m_lists.m_typecodes.length);
        v[v.length - 1] = i;
        m_lists.m_typecodes = v;
    }

    /**
     * Fills da according to its alias-stripped kind. Composite kinds go through helpers that fill
     * their parts at depth + 1. TypeMismatch and BadKind are dropped silently, leaving whatever
     * the DynAny held before.
     */
    protected void random_dyn_any(DynAny da, int depth) {
        // da.type() may be an alias chain; only the resolved kind picks the insert, while the
        // insert still goes to da itself.
        TypeCode tc = da.type();
        try {
            // dereference aliases.
            while (tc.kind().value() == TCKind._tk_alias)
                tc = tc.content_type();

            // Entry point for random insert 
            switch (tc.kind().value()) {
            // These kinds carry no data that this generator sets.
            case TCKind._tk_null:
            case TCKind._tk_void:
            case TCKind._tk_Principal:
            case TCKind._tk_longdouble:
            case TCKind._tk_native:
            case TCKind._tk_abstract_interface:
                // nothing to fill in
                break;
            case TCKind._tk_ushort:
                da.insert_ushort(get_ushort());
                break;
            case TCKind._tk_ulong:
                da.insert_ulong(get_ulong());
                break;
            case TCKind._tk_short:
                da.insert_short(get_short());
                break;
            case TCKind._tk_long:
                da.insert_long(get_long());
                break;
            case TCKind._tk_longlong:
                da.insert_longlong(get_longlong());
                break;
            case TCKind._tk_ulonglong:
                da.insert_ulonglong(get_ulonglong());
                break;
            case TCKind._tk_float:
                da.insert_float(get_float());
                break;
            case TCKind._tk_double:
                da.insert_double(get_double());
                break;
            case TCKind._tk_char:
                da.insert_char(get_char());
                break;
            case TCKind._tk_wchar:
                da.insert_wchar(get_wchar());
                break;
            case TCKind._tk_boolean:
                da.insert_boolean(get_boolean());
                break;
            case TCKind._tk_octet:
                da.insert_octet(get_octet());
                break;
            case TCKind._tk_any:
                // The nested Any is one level deeper, and get_any returns an empty Any once depth
                // reaches m_max_depth.
                da.insert_any(get_any(depth + 1));
                break;
            case TCKind._tk_TypeCode:
                da.insert_typecode(get_typecode());
                break;
            case TCKind._tk_enum:
                random_dyn_enum(da);
                break;
            case TCKind._tk_string: {
                // Bound 0 means unbounded, and those strings are capped at 10 characters; a bound
                // of 5 with the registered string "abcdefgh" inserts "abcde".
                int bounds = tc.length();
                String r;
                if (bounds == 0)
                    r = get_string(10);
                else
                    r = get_string(bounds);
                da.insert_string(r);
                break;
            }
            case TCKind._tk_wstring: {
                int bounds = tc.length();
                String r;
                if (bounds == 0)
                    r = get_wstring(10);
                else
                    r = get_wstring(bounds);
                da.insert_wstring(r);
                break;
            }
            case TCKind._tk_fixed: {
                random_dyn_fixed(da);
                break;
            }
                // TODO: Should we check to check for empty exceptions etc
            case TCKind._tk_except:
            case TCKind._tk_array:
            case TCKind._tk_struct:
            case TCKind._tk_value:
            case TCKind._tk_value_box:
                // These kinds are filled member by member through component iteration.
                random_dynany_components(da, depth);
                break;
            case TCKind._tk_union: {
                random_dyn_union(da, depth);
                break;
            }
            case TCKind._tk_sequence:
                random_dyn_sequence(da, depth);
                break;
            case TCKind._tk_objref:
                da.insert_reference(get_reference());
                break;
            default:
                System.exit(1);
            } // end switch
            
        } catch (TypeMismatch tm) {

        } catch (InvalidValue iv) {
            iv.printStackTrace();

        } catch (BadKind bk) {

        }
    }


    public ValueBase get_value() {
        // TODO: Not implemented
        return null;
    }


    /**
     * seek(0) returns false when there are no components, as for a zero-length sequence, so
     * nothing is touched. Otherwise each component is filled at depth + 1 until next() runs past
     * the last one.
     */
    protected void random_dynany_components(DynAny da, int depth) {
        try {
            if (da.seek(0)) {
                do {
                    random_dyn_any(da.current_component(), depth + 1);
                } while (da.next());
            }
        } catch (TypeMismatch e) {

        }
    }

    /**
     * Reads digits and scale from the alias-stripped fixed TypeCode and sets the string built by
     * get_fixed; any failure is printed and the value is left unchanged.
     */
    protected void random_dyn_fixed(DynAny da) {
        DynFixed f = DynFixedHelper.narrow(da);
        TypeCode tc = f.type();
        try {
            while (tc.kind() == TCKind.tk_alias) {
                tc = tc.content_type();
            }
            f.set_value(get_fixed(tc.fixed_digits(), tc.fixed_scale()));
        } catch (BadKind e) {
            e.printStackTrace();
        } catch (TypeMismatch e) {
            e.printStackTrace();
        } catch (InvalidValue e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a uniformly chosen ordinal in [0, member_count); a BadKind or InvalidValue leaves the
     * enum unchanged.
     */
    protected void random_dyn_enum(DynAny en) {
        // Randomly pick an enumerator.
        DynEnum	de = DynEnumHelper.narrow(en);
        TypeCode ht = de.type();

        try {
            // dereference aliases.
            while (ht.kind() == TCKind.tk_alias)
                ht = ht.content_type();
            int mc = ht.member_count();
            de.set_as_ulong(get_range(mc));
        } catch (BadKind e) {
        } catch (InvalidValue e) {
        }
    }

    /**
     * Chooses a member index at random and activates it, either through the default member or by
     * setting the discriminator to that member's label, then fills the active member at depth + 1.
     */
    protected void random_dyn_union(DynAny un, int depth) {
        // choose a value.
        int		idx = 0;
        int		def = 0;
        DynUnion	du = DynUnionHelper.narrow(un);
        TypeCode	tc = du.type();

        try {
            // dereference aliases.
            while (tc.kind().value() == TCKind._tk_alias)
                tc = tc.content_type();
        } catch (BadKind e) {
        }

        try {
            // A union with no members is left as created.
            if (tc.member_count() == 0)
                return;
            idx = get_range(tc.member_count());
            def = tc.default_index();
        } catch (BadKind e) {
        }

        try {
            // default_index is -1 when the union has no default case, hence the def >= 0 test; the
            // default member's label is the zero-octet placeholder, which cannot serve as a
            // discriminator.
            if ( (def >= 0) && (idx == def)) {
                du.set_to_default_member();
            } else {
                // The label Any is wrapped in a new DynAny because set_discriminator takes a
                // DynAny.
                Any a = tc.member_label(idx);
                DynAny da = m_factory.create_dyn_any(a);
                du.set_discriminator(da);
            }
            random_dyn_any(du.member(), depth + 1);
        } catch (Bounds b) {
        } catch (BadKind b) {
        } catch (TypeMismatch t) {
        } catch (InconsistentTypeCode i) {
        } catch (InvalidValue i) {
        }
    }

    /**
     * Derives an exclusive length limit, then sets a random length below it. A bound of 5 gives
     * lengths 0..4. An unbounded non-recursive sequence with m_sequence_max 8 gives 0..7. A
     * recursive one at m_max_depth gets length 0, so recursion stops.
     */
    protected void random_dyn_sequence(DynAny ds, int depth) {
        // choose a length.
        int  length = 0;

        // convert.
        DynSequence  seq = DynSequenceHelper.narrow(ds);
        TypeCode     tc = seq.type();

        try {
            // dereference aliases.
            while (tc.kind().value() == TCKind._tk_alias)
                tc = tc.content_type();
            // find bounds.
            length = tc.length();
        } catch (BadKind e) {
        }

        // if this is a recursive type, dampen depth.
        if (is_recursive_type(tc)) {
            if (depth >= m_max_depth)
                length = 0;
            else if (length == 0)
                length = m_recursive_sequence_max;
        } else {
            if (length == 0)
                length = m_sequence_max;
        }

        try {
            // The sequence keeps depth while its elements are filled one level deeper by
            // random_dynany_components.
            seq.set_length(get_range(length));
            random_dynany_components(seq, depth);
        } catch (InvalidValue e) {
        }
    }

    /**
     * Reports whether the alias-stripped type contains itself somewhere in its own structure,
     * which marks a sequence as recursive.
     */
    private boolean is_recursive_type(TypeCode tc) {
        // dereference alias.
        try {
            while (tc.kind().value() == TCKind._tk_alias)
                tc = tc.content_type();
        } catch (BadKind e) {
        }
        // look for object in body.
        return (is_container_of_type(tc, tc));
    }

    /**
     * Searches the structure of in for a TypeCode equal to of; reaching a tk_any counts as a
     * match.
     */
    private boolean is_container_of_type(TypeCode in, TypeCode of) {
        // A type code already being inspected further up is not inspected again, so type codes
        // that refer back to themselves through members do not recurse without end.
        for (int i = 0; i < m_visiting.size(); i++)
            if (m_visiting.get(i).equal(in))
                return false;
        // m_visiting acts as a stack of the current search path; the finally block pops this entry
        // on every exit, so the list is empty again after each top-level call.
        m_visiting.add(in);
        try {
            switch (in.kind().value()) {
            case TCKind._tk_alias:
            case TCKind._tk_array:
            case TCKind._tk_sequence:
            case TCKind._tk_value_box: {
                // return type in content.
                TypeCode tc = in.content_type();
                return ((tc.equal(of)) || is_container_of_type(tc, of));
            }
            case TCKind._tk_except:
            case TCKind._tk_struct:
            case TCKind._tk_union:
            case TCKind._tk_value: {
                // inspect each member type.
                int count = in.member_count();
                for (int i = 0; i < count; i++) {
                    // return if ever true.
                    TypeCode tc = in.member_type(i);
                    if (tc.equal(of))
                        return true;
                    if (is_container_of_type(tc, of))
                        return true;
                }
                break;
            }
            case TCKind._tk_any: {
                // An any can hold a value of any type, including the enclosing one, so sequences
                // whose elements lead to tk_any are damped like recursive ones.
                return true;
            }
            }
        } catch (BadKind e) {
        } catch (Bounds e) {
        } finally {
            m_visiting.remove(m_visiting.size() - 1);
        }
        return false;	// this class of type does not close on an acceptable object.
    }


    /**
     * Left null if the DynAnyFactory lookup in the constructor failed.
     */
    protected DynAnyFactory m_factory;

    protected int m_max_depth;
    protected int m_sequence_max;
    protected int m_recursive_sequence_max;

    /**
     * Pools of registered strings, wide strings, references and TypeCodes; each starts empty and
     * grows only through the add_* methods.
     */
    protected IT_RandomAnyLists m_lists = new IT_RandomAnyLists();

    protected Random m_rng;

    /**
     * Holds the TypeCodes on the current is_container_of_type path, so TypeCodes that refer back
     * to themselves are not expanded again.
     */
    private ArrayList<TypeCode> m_visiting = new ArrayList<TypeCode>();

    private ORB m_orb;
}
