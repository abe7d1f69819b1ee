/*
 * Represents a CORBA struct or exception value as an array of member DynAny objects that can be
 * read, written and edited one member at a time. Both constructors resolve aliases on the
 * TypeCode, keep the repository ID when the type is an exception, and create one member DynAny per
 * TypeCode member through the factory; the Any-based constructor then fills them from the value. A
 * cursor, _index, picks the member that the insert_* and get_* calls forward to, and seek and next
 * move it. read_from and write_to stream the optional exception ID, then each member in
 * declaration order, and the member-list getters and setters check count, type and name.
 */
package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynStruct;
import org.omg.DynamicAny.DynStructHelper;
import org.omg.DynamicAny.NameDynAnyPair;
import org.omg.DynamicAny.NameValuePair;

/**
 * Each member DynAny is owned by m_elements at the same position as its TypeCode member, so member
 * i of the type always pairs with m_elements[i].
 */
public class DynStructImpl extends DynAnyImpl implements DynStruct
{
    //
    // Constructor
    //
    DynStructImpl(TypeCode tc,
                  ORB orb,
                  DynAnyFactoryImpl factory)
    {
        super(tc, orb, factory);

        try
        {
            // Aliases are stripped first so that kind(), member_count() and member_type() act on
            // the real struct or exception type rather than on a tk_alias wrapper.
            tc = DynAnyImpl.unalias_tc(tc);

            // Extract the repository ID if we are within an exception.
            //
            if (tc.kind().value() == TCKind._tk_except)
                _except_id = tc.id();

            // One slot per member: a struct with 3 members gets an array of length 3, and an empty
            // struct gets an array of length 0.
            m_elements = new DynAny[tc.member_count()];

            // If this is an empty structure set the index to be -1.
            if (tc.member_count() == 0)
                _index = -1;

            // Members are built in TypeCode order, each from its own member TypeCode, so nested
            // structs recurse through the factory into further DynAny objects.
            for (int i=0; i<m_elements.length; ++i)
            {
                TypeCode member_tc = tc.member_type(i);
                m_elements[i] = factory.create_dyn_any_from_type_code(member_tc);
            }
        }
        catch (BadKind e)
        {
            // Every failure during construction is reported as BAD_PARAM with COMPLETED_NO and the
            // same minor code; the type is rejected before any value is held.
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATING_DYNSTRUCT_INV_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch (Bounds e)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATING_DYNSTRUCT_INV_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode e)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYSTRUCT_INV_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Builds the same member layout as the TypeCode constructor, then copies the contents of value
     * into it; unlike that constructor, it leaves _index at its default for an empty struct.
     */
    DynStructImpl(Any value,
                  ORB orb,
                  DynAnyFactoryImpl factory)
    {
        super(value.type(), orb, factory);

        try
        {
            // The type is taken from the Any itself, so the members match whatever TypeCode the
            // value carries.
            TypeCode tc = DynAnyImpl.unalias_tc(value.type());

            // Extract the repository ID if we are within an exception.
            if (tc.kind().value() == TCKind._tk_except)
                _except_id = tc.id();

            m_elements = new DynAny[tc.member_count()];

            for (int i=0; i<m_elements.length; ++i)
            {
                TypeCode member_tc = tc.member_type(i);
                m_elements[i] = factory.create_dyn_any_from_type_code(member_tc);
            }
 
            // Called only after every member DynAny exists, so the incoming value has a member
            // object ready for each field.
            from_any(value);
        }
        catch (BadKind e)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch (Bounds e)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode e)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(TypeMismatch e)
        {
            // TypeMismatch and InvalidValue can come only from from_any, so these two branches
            // mean the Any's contents could not be loaded, not that the TypeCode was bad.
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InvalidValue e)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    public String toString()
    {
	return "DynStructImpl";
    }

    // Read helper function. Skips the repository ID of an exception and
    // asks the DynAny elements to read in from the InputStream.
    protected void read_from(InputStream is)
    {
        // The repository ID is read and discarded because it is already known from the TypeCode;
        // this keeps the stream aligned with the layout that write_to produces.
        if (_except_id != null)
            is.read_string();

        // Members must be read in the same order write_to writes them, or each member would
        // consume another member's bytes.
        for (int i=0; i<m_elements.length; ++i)
            ((DynAnyImpl)m_elements[i]).read_from(is);
    }

    // This function writes itself to an OutputStream without a TypeCode.
    //
    protected void write_to(OutputStream is)
    {
        // The exception's repository ID goes first, ahead of the member values, matching what
        // read_from skips.
        if (_except_id != null)
            is.write_string(_except_id);

        for (int i=0; i<m_elements.length; ++i)
            ((DynAnyImpl)m_elements[i]).write_to(is);
    }

    //
    // Override of the destroy function.  We drop our items.
    //
    public void destroy()
    {
	// The base state is torn down first; dropping the array afterwards is why component_count must
	// check for null.
	super.destroy();
        m_elements = null;
    }

    //
    // Function for testing equality between two DynAny objects.
    //
    public boolean equal(DynAny other)
    {
        check_destroyed();

	// The base comparison runs first and can reject the other DynAny before it is narrowed to a
	// DynStruct.
	if (!super.equal(other))
            return false;
	
	NameDynAnyPair[] other_mems = DynStructHelper.narrow(other).get_members_as_dyn_any();
	
	// The loop length comes from this struct's array and compares member values pairwise by
	// position; the first unequal member ends the check with false.
	for (int i = 0; i < m_elements.length; i++)
            if (!m_elements[i].equal(other_mems[i].value))
                return false;
        
	return true;
    }

    /**
     * Looks up the name of the member under the cursor from the unaliased TypeCode.
     */
    public String current_member_name()
        throws TypeMismatch
    {
        check_destroyed();

        try
        {
            // With _index at -1, as in an empty struct, member_name throws Bounds, which surfaces
            // here as TypeMismatch.
            return unaliased_tc().member_name(_index);
        }
        catch (BadKind ex)
        {
            throw new TypeMismatch();
        }
        catch (Bounds ex)
        {
            throw new TypeMismatch();
        }
    }

    public TCKind current_member_kind()
        throws TypeMismatch
    {
        check_destroyed();

        try
        {
            // Gives the kind of the declared member type rather than asking the member DynAny, so
            // aliases on the member type are not removed here.
            return unaliased_tc().member_type(_index).kind();
        }
        catch (BadKind ex)
        {
            throw new TypeMismatch();
        }
        catch (Bounds ex)
        {
            throw new TypeMismatch();
        }
    }

    public NameValuePair[] get_members()
    {
        check_destroyed();

        try
        {
            // Each pair holds the member's declared name and a fresh Any produced by to_any, so
            // the result is a snapshot of the current values.
            NameValuePair members[] = new NameValuePair[m_elements.length];

            for (int i=0; i<m_elements.length; ++i)
                members[i] = new NameValuePair(unaliased_tc().member_name(i), 
                                               m_elements[i].to_any());

            return members;
        }
        catch (BadKind badKind)
        {
            throw new BAD_PARAM(CoreExceptionMessages.CANT_ACCESS_MEMBERS_OF_DYNSTUCTIMPL_BAD_TC,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch (Bounds bounds)
        {
            throw new BAD_PARAM(CoreExceptionMessages.CANT_ACCESS_MEMBERS_OF_DYNSTUCTIMPL_BAD_TC,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Replaces every member from Any values; the count must match exactly, and each value's type
     * must be equivalent to the existing member's type.
     */
    public void set_members(NameValuePair[] value)
        throws TypeMismatch,
               InvalidValue
    {
        check_destroyed();

        try
        {
            // A wrong count is InvalidValue, not TypeMismatch: passing 2 pairs to a 3-member
            // struct fails before any member is touched.
            if (value.length != m_elements.length)
                throw new InvalidValue();

            for (int i=0; i<m_elements.length; ++i)
            {
                try
                {
                    // First need to check that the types are correct...
                    if (!(m_elements[i].type().equivalent(value[i].value.type())))
                        throw new TypeMismatch();

                    // If an id exists then make sure that it is the same.
                    if ((value[i].id.length() > 0) &&
                        !unaliased_tc().member_name(i).equals(value[i].id))
                        throw new TypeMismatch();
                }
                catch (BadKind ex)
                {
                    throw new TypeMismatch();
                }
                catch (Bounds ex)
                {
                    throw new TypeMismatch();
                }

                // The type is ok; the new element is created by the factory
                // from the supplied value.
                //  
                m_elements[i] = factory().create_dyn_any(value[i].value);
            }
        }
        catch (InconsistentTypeCode ex)
        {
            // Unable to create the dyn any from a type code!
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_SETMEMBERS_DYNSEQ_STRUCT_BAD_TC_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Returns pairs that hold the live member DynAny references themselves, so changes made
     * through them change this struct.
     */
    public NameDynAnyPair[] get_members_as_dyn_any()
    {
        // Just return the members and throw a BAD_PARAM exception if this fails.
        check_destroyed();

        NameDynAnyPair[] members = new NameDynAnyPair[m_elements.length];

        try
        {
            for (int i=0; i<m_elements.length; ++i)
                members[i] = new NameDynAnyPair(unaliased_tc().member_name(i), m_elements[i]);

            return members;
        }
        catch (BadKind badKind)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_ACCESS_MEMBERS_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch (Bounds bounds)
        {
            throw new BAD_PARAM(CoreExceptionMessages.CANT_ACCESS_MEMBERS_OF_DYNSTUCTIMPL_BAD_TC,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Like set_members, but adopts the supplied DynAny objects instead of building new ones from
     * Any values.
     */
    public void set_members_as_dyn_any(NameDynAnyPair[] value)
        throws TypeMismatch,
               InvalidValue
    {
        check_destroyed();

        if (value.length != m_elements.length)
            throw new InvalidValue();

        try
        {
            // First need to check that all types are correct...
            for (int i=0; i<m_elements.length; ++i)
            {
                // Same per-member rules as set_members: equivalent type, and a name match only
                // when id is non-empty; a failure at member k leaves earlier members already
                // swapped in.
                if (!(m_elements[i].type().equivalent(value[i].value.type())))
                    throw new TypeMismatch();

                if ((value[i].id.length() > 0) && !unaliased_tc().member_name(i).equals(value[i].id))
                    throw new TypeMismatch();

                // Type is ok, just take over the supplied reference.
                //
                m_elements[i] = value[i].value;
            }
        }
        catch (BadKind ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_ACCESS_MEMBERS_MSG,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch (Bounds ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.CANT_ACCESS_MEMBERS_OF_DYNSTUCTIMPL_BAD_TC,
                                1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Each insert_* and get_* call forwards to the member under the cursor, so the member's own
     * DynAny decides whether the value's type fits.
     */
    public void insert_boolean(boolean value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        // Writing through the current member changes this struct's value in place; use seek or
        // next to choose which member is written.
        m_elements[_index].insert_boolean(value);
    }

    public void insert_octet(byte value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_octet(value);
    }

    public void insert_char(char value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_char(value);
    }

    public void insert_short(short value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_short(value);
    }

    public void insert_ushort(short value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_ushort(value);
    }

    public void insert_long(int value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_long(value);
    }

    public void insert_ulong(int value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_ulong(value);
    }

    public void insert_float(float value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_float(value);
    }

    public void insert_double(double value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_double(value);
    }

    public void insert_string(String value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_string(value);
    }

    public void insert_reference(org.omg.CORBA.Object value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_reference(value);
    }

    public void insert_typecode(TypeCode value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_typecode(value);
    }

    public void insert_longlong(long value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_longlong(value);
    }

    public void insert_ulonglong(long value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_ulonglong(value);
    }

    public void insert_wchar(char value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_wchar(value);
    }

    public void insert_wstring(String value)
        throws InvalidValue,
               TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_wstring(value);
    }

    public void insert_any(Any value)
        throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_any(value);
    }

    public void insert_dyn_any(DynAny value)
        throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        // Unlike the other inserts, this replaces the member object itself with the given
        // reference rather than writing a value into the existing member.
        m_elements[_index] = value;
    }

    public void insert_val(Serializable value)
        throws InvalidValue, TypeMismatch
    {
        check_destroyed();
        m_elements[_index].insert_val(value);    
    }

    public boolean get_boolean()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        // Reads come from the member under the cursor, with the same type rules that member
        // applies.
        return m_elements[_index].get_boolean();
    }

    public byte get_octet()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_octet();
    }

    public char get_char()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_char();
    }

    public short get_short()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_short();
    }

    public short get_ushort()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_ushort();
    }

    public int get_long()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_long();
    }

    public int get_ulong()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_ulong();
    }

    public float get_float()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_float();
    }

    public double get_double()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_double();
    }

    public String get_string()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_string();
    }

    public org.omg.CORBA.Object get_reference()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_reference();
    }

    public org.omg.CORBA.TypeCode get_typecode()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_typecode();
    }

    public long get_longlong()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_longlong();
    }

    public long get_ulonglong()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_ulonglong();
    }

    public char get_wchar()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_wchar();
    }

    public String get_wstring()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_wstring();
    }

    public Any get_any()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        return m_elements[_index].get_any();
    }

    /**
     * A struct has no single DynAny value of its own, so once the destroyed check passes this
     * always throws TypeMismatch.
     */
    public DynAny get_dyn_any()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        // Not supported on a struct.
        throw new TypeMismatch();
    }

    /**
     * Likewise always throws TypeMismatch after the destroyed check; value types are not read
     * directly from a struct.
     */
    public Serializable get_val()
        throws TypeMismatch, InvalidValue
    {
        check_destroyed();

        // Not supported on a struct.
        throw new TypeMismatch();
    }

    /**
     * Accepts only 0 to length-1: with 3 members, seek(2) moves the cursor and returns true, while
     * seek(3) or seek(-1) return false and leave the cursor where it was.
     */
    public boolean seek(int index)
    {
        check_destroyed();

        if (index > -1 && index < m_elements.length)
        {
            _index = index;
            return true;
        }

	return false;
    }

    public boolean next()
    {
        check_destroyed();

        // Advances only while another member follows: with 3 members and the cursor at 2, 3 < 3
        // fails and next returns false; in an empty struct the cursor stays at -1 because 0 < 0
        // fails.
        if (_index + 1 < m_elements.length)
        {
            _index++;
            return true;
        }
        else
            return false;
    }

    public int component_count()
    {
        check_destroyed();

        // Guards the window after destroy has cleared the array.
        if (m_elements == null)
            return 0;
        else
            return m_elements.length;
    }

    public DynAny current_component()
        throws TypeMismatch
    {
        check_destroyed();

        // A cursor of -1, as in an empty struct, has no current member and gives TypeMismatch;
        // otherwise the live member object is returned.
        if (_index > -1 && _index < m_elements.length)
            return m_elements[_index];
        else
            throw new TypeMismatch();
    }

    // Private data members.
    //
    protected DynAny m_elements[];
    /**
     * Cursor over m_elements, -1 when there is no current member; moved by seek and next and read
     * by every insert_* and get_* call.
     */
    private int      _index;
    /**
     * Set only for exception types; when non-null it is written before the members and skipped on
     * read.
     */
    private String   _except_id;
}
