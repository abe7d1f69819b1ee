package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;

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
import org.omg.DynamicAny.DynEnumHelper;
import org.omg.DynamicAny.DynUnion;
import org.omg.DynamicAny.DynUnionHelper;

/**
 * Dynamic view of a union: a discriminator DynAny plus at most one member DynAny. A member exists
 * only while m_active_branch_index holds a member index. At -1 there is no active member and the
 * discriminator is the only component.
 */
public class DynUnionImpl extends DynAnyImpl
    implements DynUnion
{
    DynUnionImpl(TypeCode typeCode,
                 ORB theOrb,
                 DynAnyFactoryImpl theFactory)
    {
        super(typeCode, theOrb, theFactory);

        try
        {
            TypeCode tc = unalias_tc(typeCode);
            // m_discriminator and m_discriminator_type must both be set before
            // set_discriminator_to_first_member runs. set_discriminator copies the current
            // discriminator and checks the new value against the stored type.
            m_discriminator = theFactory.create_dyn_any_from_type_code(tc.discriminator_type());
            m_discriminator_type = tc.discriminator_type();

            //Now initialise the member..
            set_discriminator_to_first_member();
            // The member is rebuilt for index 0 here whether or not setting the discriminator has
            // already created it.
            create_member_from_index(0);
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNUNIONIMPL_INV_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNUNION_INV_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }

    }

    DynUnionImpl(Any theAny,
                 ORB theOrb,
                 DynAnyFactoryImpl theFactory)
    {
        super(theAny.type(), theOrb, theFactory);

        try
        {
            TypeCode tc = unalias_tc(theAny.type());
            //Create the discriminator..
            m_discriminator = theFactory.create_dyn_any_from_type_code(tc.discriminator_type());
            // The discriminator type is taken from the DynAny just created, and is set before
            // from_any so that later type checks in set_discriminator have it.
            m_discriminator_type = m_discriminator.type();

            from_any(theAny);

        }
        catch(TypeMismatch ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNUNION_BAD_ANY_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InvalidValue ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNAUNION_BAD_ANY_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_CREATE_DYNAUNION_BAD_ANY_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNUNION_INV_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    public String toString()
    {
        return "DynUnionImpl";
    }

    /**
     * The order follows the union's stream layout. The discriminator comes first because its value
     * picks which member type, if any, follows. The member is recreated before it is read, so
     * earlier member contents never survive. With no active member nothing more is read.
     */
    protected void read_from(InputStream is)
    {
        //read from the discriminator..
        ((DynAnyImpl)m_discriminator).read_from(is);

        //check if the discriminator read in as a valid case..
        int mem_index = get_current_index();

        //create the member part if necessary..
        create_member_from_index(mem_index);

        //if there is a member part then from the stream..
        if(!has_no_active_member())
        {
            ((DynAnyImpl)m_member).read_from(is);
        }
    }

    /**
     * Mirrors read_from: the discriminator is written, then the member. With no active member only
     * the discriminator is written.
     */
    protected void write_to(OutputStream os)
    {
        //write out to the discriminator..
        ((DynAnyImpl)m_discriminator).write_to(os);

        //if there is a member part then write out to the stream..
        if(!has_no_active_member())
        {
            ((DynAnyImpl)m_member).write_to(os);
        }
    }

    public void destroy()
    {
        super.destroy();
        m_member = null;
        m_discriminator = null;
    }

    public boolean equal(DynAny dyn_any)
    {
        check_destroyed();
        if(!super.equal(dyn_any))
            return false;

        DynUnion dyn_union = DynUnionHelper.narrow(dyn_any);

        if(!get_discriminator().equal(dyn_union.get_discriminator()))
        {
            return false;
        }
        else
        {
            //with no active member the matching discriminators are enough
            if(has_no_active_member())
                return dyn_union.has_no_active_member();

            // member() on the other union throws InvalidValue when that union has no active
            // member, and that case counts as unequal.
            try
            {
                //if the discriminator matches then check the member part is similar
                if(member().equal(dyn_union.member()))
                    return true;
                else
                    return false;
            }
            catch(InvalidValue ex)
            {
                return false;
            }
        }
    }

    public DynAny get_discriminator()
    {
        check_destroyed();
        return m_discriminator;
    }

    /**
     * Copies the value of d_union into the existing discriminator; d_union itself is not kept. The
     * old value is copied first so the change can be detected. The member is rebuilt only when the
     * value really changes, so setting the same value keeps the member's contents. A value that
     * matches no label, in a union with no default, leaves no active member.
     */
    public void set_discriminator(DynAny d_union)
    throws TypeMismatch
    {
        check_destroyed();

        //copy the old discriminator for comparison..
        DynAny old_discriminator = m_discriminator.copy();

        //first be sure that the d_union DynAny has the discriminator type
        if(!d_union.type().equivalent(m_discriminator_type))
        {
            // A type mismatch is detected before anything changes, so the discriminator and member
            // stay as they were.
            throw new TypeMismatch();
        }

        try
        {
            m_discriminator.from_any(d_union.to_any());
        }
        catch(InvalidValue ex)
        {
            // Reported as TypeMismatch, the only exception this operation declares.
            throw new TypeMismatch();
        }

        //now if the old discriminator does not match the new one then index the member..
        if(!m_discriminator.equal(old_discriminator))
            create_member_from_index(get_current_index());

    }

    /**
     * The member is cleared first. A union without a default (default_index -1) therefore ends
     * with no active member even though TypeMismatch is thrown. On success the discriminator field
     * becomes a new DynAny built from the default member's label. That replaces the object that
     * get_discriminator returned earlier.
     */
    public void set_to_default_member()
    throws TypeMismatch
    {
        check_destroyed();

        //initialise the member variables
        initialise_member();

        try
        {
            //get index for default member
            int default_index = unaliased_tc().default_index();

            //if there is no default member then throw the exception..
            if(default_index == -1)
            {
                throw new TypeMismatch();
            }

            //create the active member..
            create_member_from_index(default_index);

            //set the discriminator to the default value
            Any theAny = unaliased_tc().member_label(default_index);

            m_discriminator = factory().create_dyn_any(theAny);

        }
        catch(BadKind ex)
        {
            throw new TypeMismatch();
        }
        catch(InconsistentTypeCode ex)
        {
            throw new TypeMismatch();
        }
        catch(Bounds ex)
        {
            throw new TypeMismatch();
        }
    }

    /**
     * Not possible when the union has a default member, because then every discriminator value
     * selects a member. The member is cleared before that check, so it is cleared even when
     * TypeMismatch is thrown. Each listed kind searches for a value that matches no label. Any
     * other kind keeps the current discriminator.
     */
    public void set_to_no_active_member()
    throws TypeMismatch
    {
        check_destroyed();

        //initialise the member part..
        initialise_member();

        try
        {
            //there can be no member..
            //so if there is a default member then we must throw an exception..
            if(unaliased_tc().default_index() != -1)
            {
                throw new TypeMismatch();
            }

            //start looking down the list and try and assign a value to the discriminator
            //which is not is the set of valid labels
            //in most cases the initial values are sufficient
            //but we are not to know that..
            switch(m_discriminator_type.kind().value())
            {
                case TCKind._tk_boolean:
                    get_non_active_bool();
                    break;

                case TCKind._tk_short:
                case TCKind._tk_ushort:
                    get_non_active_numeric((long)Short.MIN_VALUE,(long)Short.MAX_VALUE);
                    break;

                case TCKind._tk_long:
                case TCKind._tk_ulong:
                    get_non_active_numeric((long)Integer.MIN_VALUE,(long)Integer.MAX_VALUE);
                    break;
               case TCKind._tk_longlong:
               case TCKind._tk_ulonglong:
                    get_non_active_numeric(Long.MIN_VALUE,Long.MAX_VALUE);
                    break;

                //the range is what marshals: one octet for a char,
                //and no 0xFFFE or 0xFFFF for a wchar
                case TCKind._tk_char:
                    get_non_active_numeric((long)Character.MIN_VALUE,0xFFL);
                    break;

                case TCKind._tk_wchar:
                    get_non_active_numeric((long)Character.MIN_VALUE,0xFFFDL);
                    break;

                case TCKind._tk_enum:
                    get_non_active_enum();
                    break;

                default:
                    //any other kind keeps the initial discriminator value
            }
        }
        catch(BadKind ex)
        {
            //well i suppose it could happen..although it shouldn't
            throw new TypeMismatch();
        }
    }

    /**
     * With two labels, both true and false select a member, so there is no inactive value.
     * Otherwise the current value is flipped when it matches a label.
     */
    private void get_non_active_bool()
    throws TypeMismatch
    {
        try
        {
            //if there are only two possible options for a union of type bool
            //then it must always have one member so throw type mismatch
            if(unaliased_tc().member_count() == 2)
            {
                throw new TypeMismatch();
            }

            //get the initial value of the discriminator and flip it if it selects a member
            boolean val = m_discriminator.get_boolean();
            if(is_valid_branch(m_discriminator) != -1)
            {
                if(val)m_discriminator.insert_boolean(false);
                else m_discriminator.insert_boolean(true);
            }

        }
        catch(InvalidValue ex)
        {
            //this should never happen et all but we must throw an exception..
            //as no element in the set of booleans . . .

            throw new TypeMismatch();
        }
        catch(BadKind ex)
        {
            //again this shouldnt happen..but we must again throw an exception..
            throw new TypeMismatch();
        }
    }

    /**
     * Tries enumerators in order 0, 1, ... and takes the first one that no label matches. When the
     * label count equals the enumerator count, every enumerator is in use. The discriminator is
     * replaced only when a free enumerator is found. Otherwise it keeps its value and TypeMismatch
     * is thrown.
     */
    private void get_non_active_enum()
    throws TypeMismatch
    {
        //there is a member inactive..

        boolean is_no_match = false;
        DynAny dyn_any = null;

        try
        {
            //create an enum
            dyn_any = factory().create_dyn_any_from_type_code(m_discriminator_type);

            int count = dyn_any.type().member_count();

            //if there are an equal number of enum constants as union member labels
            //then then there can be no non active member
            if(unaliased_tc().member_count() == count)
            {
                throw new TypeMismatch();
            }

            for(int i=0;i<count;i++)
            {
                try
                {
                    //ask for the enum constant i
                    DynEnumHelper.narrow(dyn_any).set_as_ulong(i);
                }
                catch(Exception ex)
                {
                    //this should never happen because the DynEnum with Dyn union..
                    throw new TypeMismatch();
                }

                if(is_valid_branch(dyn_any) == -1)
                {
                    is_no_match = true;
                    break;
                }
            }
        }
        catch(InconsistentTypeCode ex)
        {
                //this will not happen because i know the typecode i pass in is valid..
            throw new TypeMismatch();
        }
        catch(BadKind ex)
        {
            //i never store the TCKind of the discriminator
            //so this will never happen
            throw new TypeMismatch();
        }

        //only set the new discriminator
        if(is_no_match)
        {
            m_discriminator = dyn_any;
        }
        else
        {
            //now there was no one value in the set of enums that was not a member
            //so throw an exception..
            throw new TypeMismatch();
        }

    }

    /**
     * Walks from end down to start and uses the first value that no label matches, so the highest
     * free value is chosen. The discriminator kind selects the insert call for each candidate. A
     * failing insert becomes TypeMismatch. The discriminator is replaced only on success.
     */
    private void get_non_active_numeric(long start,
                                        long end)
    throws TypeMismatch
    {

        //there is a member inactive..
        boolean is_no_match = false;
        DynAny dyn_any = null;

        try
        {
                //create a numeric type any
            dyn_any = factory().create_dyn_any_from_type_code(m_discriminator_type);
        }
        catch(InconsistentTypeCode ex)
        {
                //this will not happen because i know the typecode i pass in is valid..
            throw new TypeMismatch();
        }

        int kind = m_discriminator_type.kind().value();

        for(long i=end;i>=start;i--)
        {
            try
            {
                switch(kind)
                {
                    //cast the numeric value to the correct type
                    case TCKind._tk_longlong:
                        dyn_any.insert_longlong(i);
                        break;

                    case TCKind._tk_ulonglong:
                        dyn_any.insert_ulonglong(i);
                        break;

                    case TCKind._tk_short:
                        dyn_any.insert_short((short)i);
                        break;

                    case TCKind._tk_ushort:
                        dyn_any.insert_ushort((short)i);
                        break;

                    case TCKind._tk_long:
                        dyn_any.insert_long((int)i);
                        break;

                    case TCKind._tk_ulong:
                        dyn_any.insert_ulong((int)i);
                        break;

                    case TCKind._tk_char:
                        dyn_any.insert_char((char)i);
                        break;

                    case TCKind._tk_wchar:
                        dyn_any.insert_wchar((char)i);
                        break;

                    default:
                        break;
                }
            }

            catch(Exception ex)
            {
                //this will not happen because this exception
                //will only be throw if the anys are of the wrong type
                //which they cant be..
                throw new TypeMismatch();
            }

            if(is_valid_branch(dyn_any) == -1)
            {
                is_no_match = true;
                break;
            }
        }

        //only set the new discriminator
        if(is_no_match)
        {
            m_discriminator = dyn_any;
        }
        else
        {
            //now there was no one value in the range that was not a member
            //so throw an exception..
            throw new TypeMismatch();
        }

    }

    public boolean has_no_active_member()
    {
        check_destroyed();
        if(m_active_branch_index == -1)
            return true;
        else
            return false;

    }

    public TCKind discriminator_kind()
    {
        check_destroyed();
        return m_discriminator_type.kind();
    }

    public DynAny member()
    throws InvalidValue
    {
        check_destroyed();
        if(has_no_active_member())
        {
            throw new InvalidValue();
        }

        return m_member;
    }

    public String member_name()
    throws InvalidValue
    {
        check_destroyed();
        if(has_no_active_member())
        {
            throw new InvalidValue();
        }

        return m_member_name;
    }

    public TCKind member_kind()
    throws InvalidValue
    {
        check_destroyed();
        if(has_no_active_member())
        {
            throw new InvalidValue();
        }

        return m_member.type().kind();
    }

    /**
     * Position 0 is the discriminator and 1 is the member. Position 1 is refused when there is no
     * active member, and a negative index moves to -1; both return false.
     */
    public boolean seek(int index)
    {
        check_destroyed();
        if((index == 1) && (m_active_branch_index == -1))
        {
            //set the index to before the first..
            m_index = -1;
            return false;
        }

        if(index < 0)
        {
            //set the index to before the first..
            m_index = -1;
            return false;
        }

        if((index == 0) || (index == 1))
        {
            m_index = index;
            return true;
        }

        return false;
    }

    /**
     * Moving from 0 to 1 is the only step. From any other position, or when there is no active
     * member, the position becomes -1.
     */
    public boolean next()
    {
        check_destroyed();
        if(m_active_branch_index == -1)
        {
            m_index = -1;
            return false;
        }

        if(m_index == 0)
        {
            //move index to the member..
            m_index = 1;
            return true;
        }
        else
        {
            //there is only two valid positions 0 & 1...so throw away..!!
            m_index = -1;
            return false;
        }
    }

    public int component_count()
    {
        check_destroyed();
        if(m_active_branch_index == -1)
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    /**
     * Returns the stored DynAny objects themselves, so changes made through them alter this union
     * directly. Position -1 has no component.
     */
    public DynAny current_component()
    throws TypeMismatch
    {
        check_destroyed();
        switch(m_index)
        {
            case 0:
                return m_discriminator;

            case 1:
                return m_member;

            default:
                throw new TypeMismatch();
        }
    }

    /**
     * Member state is reset first. A negative index means the discriminator matched no label and
     * there is no default, and it leaves no active member. Otherwise a member of that branch's
     * type is built and the current position moves onto it.
     */
    private void create_member_from_index(int index)
    {
        initialise_member();

        //there is no member to create..
        //always the case that the discriminator had an invalid
        //value
        if(index < 0)
            return;

        try
        {
            TypeCode tc = unaliased_tc().member_type(index);

            m_member = factory().create_dyn_any_from_type_code(tc);

            m_member_name = unaliased_tc().member_name(index);

            // Set only after the member and its name exist, so a Bounds or BadKind failure leaves
            // no active member.
            m_active_branch_index = index;

            m_index = 1;
        }
        catch(Bounds ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Explicit labels are tried first. With no match the default index is used, which is -1 when
     * the union has no default. Any failure while reading it also gives -1.
     */
    private int get_current_index()
    {
        //do a quick index
        int mem_index = is_valid_branch(m_discriminator);

        //if we cant find it go for the default
        if(mem_index == -1)
        {
            try
            {
                mem_index = unaliased_tc().default_index();
            }
            catch(Exception ex)
            {
                mem_index = -1;
            }
        }

        return mem_index;

    }

    /**
     * Returns the index of the member whose label equals dyn_any, or -1. The default member is
     * skipped: its label is a placeholder, not a value the discriminator holds, and
     * get_current_index covers the default instead. A DynAny is built for every label on each
     * call, so the cost grows with the member count.
     */
    private int is_valid_branch(DynAny dyn_any)
    {
        int count = 0;
        try
        {
            int total = unaliased_tc().member_count();
            int default_index =unaliased_tc().default_index();
            boolean is_match = false;

            for(count=0;count<total;count++)
            {
                if(count == default_index)
                    continue;

                Any theAny = unaliased_tc().member_label(count);
                DynAny dyn_any_test = factory().create_dyn_any(theAny);
                if(dyn_any_test.equal(dyn_any))
                {
                    is_match = true;
                    break;
                }
            }

            if(!is_match)
            {
                count = -1;
            }
        }

        catch(Bounds ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }

        return count;
    }

    /**
     * Label 0 gives a value that selects a member. Failures become BAD_PARAM because neither this
     * method nor the constructor declares checked exceptions.
     */
    private void set_discriminator_to_first_member()
    {
        try
        {
            //get the first valid discriminator value..
            //and use it to set the discriminator..
            //yes the first will do..heres hoping..
            Any theAny = unaliased_tc().member_label(0);

            set_discriminator(factory().create_dyn_any(theAny));
            return;
        }
        catch(TypeMismatch ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InconsistentTypeCode ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(Bounds ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }

    }

    /**
     * State for no active member: index -1, empty name, no member DynAny, and current position 0
     * on the discriminator.
     */
    private void initialise_member()
    {
        m_active_branch_index = -1;
        m_member_name = "";
        m_member = null;
        m_index = 0;
    }

    private DynAny m_discriminator;
    private DynAny m_member = null;
    /**
     * -1, 0 for the discriminator, or 1 for the member.
     */
    private int m_index;
    private String m_member_name = "";
    private TypeCode m_discriminator_type;
    /**
     * -1, or the index of the active member in the union typecode.
     */
    private int m_active_branch_index = -1;
}
