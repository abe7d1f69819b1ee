/*
 * Implements a CORBA TypeCode as a mutable tree in which one class serves every kind, and the kind
 * decides which fields mean anything. Most accessors check the kind before returning a field and
 * throw BadKind otherwise. The full constructor runs check_recursion, which walks the member and
 * content types while keeping a table of enclosing struct, union and value TypeCodes by repository
 * id. That walk links tk_null placeholders to the enclosing TypeCode with the same id and sets
 * recursive flags along the path. compare, used by equal and equivalent, and get_compact, behind
 * get_compact_typecode, read those flags to stop at cycles. Serialization writes the kind as an
 * int after the default fields.
 */
package com.gallerel.corba.art.dii;

import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.Hashtable;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.ValueMember;

/**
 * A field read without going through the kind-checked accessors may hold a default that means
 * nothing for this kind.
 */
public class TypeCodeImpl
    extends org.omg.CORBA.TypeCode
{
    /**
     * check_recursion keys its table by this value, and for a recursive tk_null placeholder it is
     * the only link to the TypeCode being referred to.
     */
    private          String                m_id;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as its int
     * value instead.
     */
    private transient TCKind                m_kind;
    private          String                m_name;
    private          Object []             m_members; // Contains StructMember/
                                                      // UnionMember/ValueMember instances,
                                                      // or Strings for enum members
    private          int                   m_index = -2;
    /**
     * Also shared: the content type for alias, sequence, array and value box, the discriminator
     * for unions, and the concrete base type for value types.
     */
    private          TypeCodeImpl          m_contents_type;
    /**
     * Digits and scale are meaningful only for tk_fixed and are read through fixed_digits() and
     * fixed_scale().
     */
    private          short                 m_digits;
    private          short                 m_scale;

    // Set when this TypeCode refers back to itself or to an enclosing TypeCode
    private          boolean               m_recursive = false;

    /**
     * When set, equal() compares the way equivalent() does, ignoring names and alias wrappers.
     */
    private          boolean               m_use_compact_typecodes = false;

    /**
     * Yields a tk_null TypeCode with no id; get_compact also uses it as a blank that it fills
     * field by field.
     */
    public TypeCodeImpl()
    {
        m_kind = TCKind.tk_null;
    }

    public TypeCodeImpl(String id, boolean recursive, boolean use_compact_typecodes)
    {
        this(id, recursive);
        m_use_compact_typecodes = use_compact_typecodes;
    }

    /**
     * Creates a tk_null placeholder standing for a recursive reference
     * to the TypeCode with the given repository id.
     */
    public TypeCodeImpl(String id, boolean recursive)
    {
        // check_recursion and compare treat a tk_null that has an id and the recursive flag as a
        // reference still to be resolved to an enclosing TypeCode with that id.
        m_kind = TCKind.tk_null;
        m_id = id;
        m_recursive = true;
    }

    public TypeCodeImpl(TCKind kind, short digits, short scale, boolean use_compact_typecodes)
    {
        this(kind, digits, scale);
        m_use_compact_typecodes = use_compact_typecodes;
    }

    /**
     * Used for tk_fixed, where digits and scale apply; m_index keeps its initial -2.
     */
    public TypeCodeImpl(TCKind kind, short digits, short scale)
    {
        m_kind = kind;
        m_digits = digits;
        m_scale = scale;
    }


    public TypeCodeImpl(TCKind kind, String id, String name, Object[] members, int index, org.omg.CORBA.TypeCode content,
                           boolean use_compact_typecodes)
    {
        this(kind, id, name, members, index, content);
        m_use_compact_typecodes = use_compact_typecodes;
    }
    

    /**
     * The content argument is cast to TypeCodeImpl, so only this implementation can be passed as
     * content, discriminator or base type.
     */
    public TypeCodeImpl(TCKind kind, String id, String name, Object[] members, int index, org.omg.CORBA.TypeCode content)
    {
        m_kind = kind;
        m_id = id;
        m_name = name;
        m_members = members;
        m_index = index;
        m_contents_type = (TypeCodeImpl)content;

        // Runs after every field is set, because the walk reads members and content through the
        // accessors. It may replace member and content types of this tree with enclosing
        // TypeCodes, and it sets recursive flags on this and nested instances.
        check_recursion(this, this, null);
    }

    public TypeCodeImpl(TCKind kind, boolean use_compact_typecodes)
    {
        this(kind);
        m_use_compact_typecodes = use_compact_typecodes;
    }

    
    public TypeCodeImpl(TCKind kind)
    {
        m_kind = kind;

        // For tk_objref a default id and name for the base object interface are filled in, so id()
        // and name() return those.
        if (m_kind.value() == TCKind._tk_objref)
        {
            m_id = "IDL:omg.org/CORBA/Object:1.0";
            m_name = "Object";
        }

        // String and wstring get bound 0, the CORBA value for an unbounded string; other kinds
        // keep -2 in m_index.
        if ((m_kind.value() == TCKind._tk_string) ||
            (m_kind.value() == TCKind._tk_wstring))
            m_index = 0;
    }

    /**
     * Set the recursive flag if appropriate.
     * This method calls itself for member and content types, so the
     * second parameter changes between calls while the first stays the
     * top level TypeCode.
     */
    private static void check_recursion(
        org.omg.CORBA.TypeCode    top_level_tc,
        org.omg.CORBA.TypeCode    tc,
        Hashtable           tbl)
    {
        // tbl maps repository ids to the struct, union and value TypeCodes already entered on the
        // current path; a null tbl marks the first call, made from the constructor.
        TypeCodeImpl            me = (TypeCodeImpl)top_level_tc;
        TypeCodeImpl            child = (TypeCodeImpl)tc;

        if (tbl != null)
        {
            // Are we at the top level?  If so, then we know this is
            // a recursive TypeCode - not just one that contains
            // another recursive TypeCode.
            //
            if (me == child)
            {
                // Returning here stops the walk on reaching the top again, so a cycle through the
                // top never loops.
                me.it_set_recursive(true);
                return;
            }
        }
        else
        {
            // Only the first call creates a table; nested calls get either the caller's table or a
            // copy of it.
            tbl = new Hashtable();
        }

        // A BadKind or Bounds thrown by an accessor ends the walk at this level only, with the
        // flags set so far kept; the caller then carries on with its next member.
        try
        {
            // Kinds other than struct, union, value, sequence, array, alias and value box have no
            // nested types to walk and fall out of the switch.
            switch  (child.kind().value())
            {
            case TCKind._tk_struct:
            case TCKind._tk_union:
            case TCKind._tk_value:
                {
                    // Finding this very instance under its own id means the walk has come back
                    // round to it, which marks it recursive and ends this branch.
                    TypeCodeImpl tc_tmp = (TypeCodeImpl)tbl.get(child.m_id);
                    if (tc_tmp != null)
                    {
                        //
                        // If this is indeed at some higher level -
                        // then we could end up entering the member loop twice
                        // for the same TypeCode
                        //
                        if (tc_tmp == child)
                        {
                            child.it_set_recursive(true);
                            break;
                         }
                    }
                    else
                    {
                        // Entering the id before the member loop is what lets deeper calls find
                        // this TypeCode as an ancestor. Example: struct A with one member of type
                        // sequence of a placeholder with id A; A is entered here, then the
                        // sequence branch finds the placeholder's id in tbl and links the sequence
                        // content to A.
                        tbl.put(child.m_id, child);
                    }
                
                    // A struct, union or value with no members has nothing further to walk.
                    if (child.member_count() == 0)
                    {
                        break;
                    }

                    // Each member gets its own copy of the table, so ids entered while walking one
                    // member's subtree are not seen as ancestors by its siblings. Two members of
                    // the same struct type B are therefore both walked, instead of the second
                    // being taken for a cycle.
                    for (int i = 0; i < child.member_count(); i++)
                    {
                        // Create a new hash table and copy the previous one to it, for each iteration.
                        Hashtable new_tbl = new Hashtable(tbl);
                        TypeCodeImpl tc3 = (TypeCodeImpl)child.member_type(i);

                        switch (tc3.kind().value())
                        {
                        case TCKind._tk_struct:
                        case TCKind._tk_union:
                        case TCKind._tk_value:
                            {
                                // An earlier, different instance with the same id on the path
                                // replaces this member, so references to that type share the
                                // enclosing instance.
                                TypeCodeImpl prev_tc = (TypeCodeImpl)tbl.get(tc3.m_id);
                            
                                if ((prev_tc != null) && (prev_tc != tc3))
                                {
                                    child.it_set_member_type(prev_tc, i);
                                    tc3 = prev_tc;
                                }
                            
                                // After a replacement, the recursive call finds prev_tc under its
                                // own id in new_tbl and marks it recursive, which the next check
                                // then carries up to child.
                                check_recursion(me, tc3, new_tbl);
                                // Recursion found anywhere below a member is carried up to the
                                // containing TypeCode.
                                if (tc3.it_get_recursive())
                                {
                                    child.it_set_recursive(true);
                                }
                                break;
                            }

                        case TCKind._tk_sequence:
                        case TCKind._tk_array:
                            {
                                // The sequence or array member itself is not entered into the
                                // table; only its element type is examined.
                                TypeCodeImpl contents = (TypeCodeImpl)tc3.content_type();
                                // A tk_null placeholder whose id names an ancestor is replaced by
                                // that ancestor as element type, and both the ancestor and the
                                // container become recursive; a placeholder with no matching
                                // ancestor stays in place.
                                if (contents.it_get_recursive() &&
                                    (contents.kind().value() == TCKind._tk_null))
                                {
                                    TypeCodeImpl prev_tc = (TypeCodeImpl)tbl.get(contents.m_id);
                                    if (prev_tc != null)
                                    {
                                        prev_tc.it_set_recursive(true);
                                        child.it_set_recursive(true);
                                        tc3.it_set_contents_type(prev_tc);
                                    }
                                }
                            
                                // The walk continues from the element type read before any
                                // relinking, so after a relink it visits the placeholder, which
                                // has nothing nested to walk.
                                check_recursion(me, contents, new_tbl);
                                // The content type is read again here, so after a relink it sees
                                // the ancestor's flag set just above.
                                if (((TypeCodeImpl)tc3.content_type()).it_get_recursive())
                                {
                                    child.it_set_recursive(true);
                                }

                                // If this TypeCode is not for a struct, union or value type, we can safely set it to false
                                //   because it cannot recursively reference itself.
                                //
                                TCKind  kind = tc3.kind();
                                if ((kind != TCKind.tk_struct) &&
                                    (kind != TCKind.tk_union) &&
                                    (kind != TCKind.tk_value))
                                    tc3.it_set_recursive(false);
                                break;
                            }
                        case TCKind._tk_alias:
                        case TCKind._tk_value_box:
                            {
                                // Alias and value box members get the same handling as sequence
                                // and array members above.
                                TypeCodeImpl contents = (TypeCodeImpl)tc3.content_type();
                                if (contents.it_get_recursive() &&
                                    (contents.kind().value() == TCKind._tk_null))
                                {
                                    TypeCodeImpl prev_tc = (TypeCodeImpl)tbl.get(contents.m_id);
                                    if (prev_tc != null)
                                    {
                                        prev_tc.it_set_recursive(true);
                                        child.it_set_recursive(true);
                                        tc3.it_set_contents_type(prev_tc);
                                    }
                                }
                            
                                check_recursion(me, contents, new_tbl);
                                if (((TypeCodeImpl)tc3.content_type()).it_get_recursive())
                                {
                                    child.it_set_recursive(true);
                                }

                                /*
                                 * If this TypeCode is not for a struct, union or value type,
                                 * we can safely set it to false because it cannot recursively reference itself.
                                 */
                                TCKind  kind = tc3.kind();
                                if ((kind != TCKind.tk_struct) &&
                                    (kind != TCKind.tk_union) &&
                                    (kind != TCKind.tk_value))
                                    tc3.it_set_recursive(false);
                                break;
                            }
                            
                        default:
                            // A member that is itself a placeholder: its own flag marks the
                            // container recursive, and if its id names an ancestor on this path,
                            // the ancestor replaces the placeholder as member type. Members of
                            // other kinds need no walk.
                            if ((tc3.kind().value() == TCKind._tk_null) && (tc3.m_id != null))
                            {
                                if (tc3.it_get_recursive())
                                {
                                   child.it_set_recursive(true);
                                }
                                
                                tc_tmp = (TypeCodeImpl)tbl.get(tc3.m_id);
                                if (tc_tmp != null)
                                {
                                    tc_tmp.it_set_recursive(true);
                                    child.it_set_recursive(true);
                                    child.it_set_member_type(tc_tmp, i);
                                }
                            }
                        }
                    }
                
                    break;
                }
                case TCKind._tk_sequence:
                case TCKind._tk_array:
                {
                    // At the top of a walk, or below another sequence, array, alias or value box,
                    // a placeholder element marks the container recursive even when no ancestor
                    // with its id is found.
                    TypeCodeImpl contents = (TypeCodeImpl)child.content_type();
                    // A content type without an id cannot be a placeholder, so only the walk below
                    // applies to it.
                    if (contents.m_id != null)
                    {
                        if (contents.it_get_recursive() &&
                            (contents.kind().value() == TCKind._tk_null))
                        {
                            child.it_set_recursive(true);
                            TypeCodeImpl tc_tmp = (TypeCodeImpl)tbl.get(contents.m_id);

                            if (tc_tmp != null)
                            {
                                tc_tmp.it_set_recursive(true);
                                child.it_set_contents_type(tc_tmp);
                            }
                        }
                    }
                
                    // The same tbl is passed on rather than a copy, since there is only one nested
                    // type to follow.
                    check_recursion(me, contents, tbl);
                    break;
                }
                case TCKind._tk_alias:
                case TCKind._tk_value_box:
                {
                    // Same handling as sequence and array above.
                    TypeCodeImpl contents = (TypeCodeImpl)child.content_type();
                    if (contents.m_id != null)
                    {
                        if (contents.it_get_recursive() &&
                            (contents.kind().value() == TCKind._tk_null))
                        {
                            child.it_set_recursive(true);
                            TypeCodeImpl tc_tmp = (TypeCodeImpl)tbl.get(contents.m_id);

                            if (tc_tmp != null)
                            {
                                tc_tmp.it_set_recursive(true);
                                child.it_set_contents_type(tc_tmp);
                            }
                        }
                    }
                
                    check_recursion(me, contents, tbl);
                    break;
                }
            }
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind e)
        {
            // Do nothing
        }
        catch (org.omg.CORBA.TypeCodePackage.Bounds e)
        {
            // Do nothing
        }
    }

    public TCKind kind()
    {
        return m_kind;
    }
    
    /**
     * With the compact flag set, names and alias wrappers are ignored; otherwise names, ids and
     * member names must match as well.
     */
    public boolean equal(org.omg.CORBA.TypeCode other_tc)
    {
        if (m_use_compact_typecodes)
            return equivalent(other_tc);

        return compare(this, other_tc, null, true);
    }

    /**
     * Compares two TypeCodes. With check_name_and_id set, repository ids
     * and names must match as well; otherwise aliases are skipped and
     * non-empty repository ids decide. tbl holds the recursive TypeCodes
     * currently being compared.
     */
    private static boolean compare(
        org.omg.CORBA.TypeCode t,
        org.omg.CORBA.TypeCode u,
        java.util.ArrayList    tbl,
        boolean                check_name_and_id)
    {
        int i;
        int tcv;

        // Identical instances match before any kind is read; after that, null on either side is
        // unequal.
        if (t==u) return true;
    
        if (t == null || u == null) return false;
    
        tcv = t.kind().value();

        // Check if we are dealing with a Recursive TypeCode (struct, union or value type)
        switch (tcv)
          {
          case TCKind._tk_struct:
          case TCKind._tk_union:
          case TCKind._tk_value:
            {
                TypeCodeImpl a = (TypeCodeImpl)t;
                TypeCodeImpl b = (TypeCodeImpl)u;

                // Only struct, union and value types are tested for recursion here, and a
                // recursive one never equals a non-recursive one.
                if ((a.it_get_recursive()) || (b.it_get_recursive()))
                {
                    if (!(b.it_get_recursive()) || !(a.it_get_recursive()))
                    {
                        return false;
                    }

                    // If the other isn't on the stack it is different
                    if (tbl != null)
                    {
                        int ai = tbl.indexOf(t); // Check against 'a's
                                                 // last position.
                        int bi = tbl.indexOf(u); // Check against 'b's
                                                 // last position.

                        if ((ai >= 0) || (bi >= 0))
                        {
                            // Need to check the other TypeCode is on
                            // the stack directly after this one.
                            if (bi != ai)
                            {
                                // tbl holds pairs pushed as t then u, so a pair under comparison
                                // sits at positions k and k+1. Example: stack [A, B]; comparing A
                                // with B again gives ai 0 and bi 1, which is taken as equal and
                                // ends the cycle, while comparing A with C, not on the stack,
                                // gives ai 0 and bi -1 and returns false.
                                if (bi != ai+1)
                                    return false;

                                if (ai < 0)
                                    return false;

                                // [bi=ai+1 && ai >= 0]
                            }

                            // Reached when u sits directly after t, meaning this pair is already
                            // being compared further up, so it is treated as equal.
                            return true; // OK
                        }
                    }
                    else
                    {
                        // The stack is created only when a recursive pair is first met and is then
                        // handed down; pairs are never removed, so they stay for the calls below
                        // this one.
                        tbl = new java.util.ArrayList();
                    }

                    tbl.add(t); // Put 'a' on the stack(s)
                    tbl.add(u); // Put 'b' on the stack(s)
                }
            }
        }
        
        try
        {
            // For equivalence, alias chains on both sides are unwound to their first non-alias
            // type before anything else is compared.
            if (!check_name_and_id)
            {
                // Don't compare aliases
                while (t.kind() == TCKind.tk_alias)
                {
                    t = t.content_type();
                    // tcv is refreshed from t only, which is enough because the two kinds must
                    // match just below.
                    tcv = t.kind().value();
                }

                while (u.kind() == TCKind.tk_alias)
                {
                    u = u.content_type();
                }
            }

            // After unwinding, the two sides may turn out to be the same instance.
            if (t == u)
            {
                return true;
            }

            if (t.kind() != u.kind())
            {
                return false;
            }

            // For equivalence, kinds that carry repository ids are decided by id alone when both
            // ids are non-empty; an empty id on either side falls through to the structural
            // checks.
            if (!check_name_and_id)
            {
                switch (tcv)
                {
                case TCKind._tk_objref:
                case TCKind._tk_struct:
                case TCKind._tk_union:
                case TCKind._tk_enum:
                case TCKind._tk_except:
                case TCKind._tk_value:
                case TCKind._tk_value_box:
                case TCKind._tk_abstract_interface:
                    // don't compare if any of the ids are empty.
                    if (!t.id().equals("") && !u.id().equals(""))
                    {
                        return t.id().equals(u.id());
                    }
                }
            }

            // Cases fall through: union checks default index, discriminator and labels, then joins
            // struct and value for member types, then joins enum for the member count and breaks
            // to the id and name check at the end. Sequence and array fall into the bound check
            // and return there.
            switch (tcv)
            {
            case TCKind._tk_objref:
            case TCKind._tk_except:
                {   // only names and ids are compared below
                    break;
                }

            case TCKind._tk_union:
                {   // union must have the same default index,
                    // discriminator and labels
                    if (t.default_index() != u.default_index())
                    {
                        return false;
                    }

                    if (!compare(t.discriminator_type(), u.discriminator_type(),
                                 tbl, check_name_and_id))
                    {
                        return false;
                    }

                    // The loop runs over t's member count; when u is a TypeCodeImpl with fewer
                    // members, its accessor throws Bounds and the catch below returns false.
                    for (i=0; i < t.member_count(); i++)
                    {
                        if (!t.member_label(i).equal(u.member_label(i)))
                        {
                            return false;
                        }
                    }
                }
                // fall through to compare the members

            case TCKind._tk_struct:
            case TCKind._tk_value:
                {   // members must have the same TypeCodes
                    // Member names count only when check_name_and_id is set; each member type is
                    // compared recursively with the same stack.
                    for (i=0; i < t.member_count(); i++)
                    {
                        if (check_name_and_id)
                        {
                            if (!t.member_name(i).equals(u.member_name(i)))
                            {
                                return false;
                            }
                        }

                        if (!compare(t.member_type(i), u.member_type(i),
                                     tbl, check_name_and_id))
                        {
                            return false;
                        }
                    }
                }
                // fall through to compare the member counts

            case TCKind._tk_enum:
                {
                    // The count is compared after the member loop, so for struct, union and value
                    // this catches a u with more members than t.
                    if (t.member_count() != u.member_count())
                    {
                        return false;
                    }
                    break;
                }

            case TCKind._tk_sequence:
            case TCKind._tk_array:
                {   // array and sequence must have same TypeCode for content/element type
                    // Element types are compared recursively before the bound.
                    if (!compare(t.content_type(), u.content_type(),
                                 tbl, check_name_and_id))
                    {
                        return false;
                    }
                }
                // fall through to compare the bounds

            case TCKind._tk_string:
            case TCKind._tk_wstring:
                {   // must be same bound
                    // Example: a string bounded to 10 and an unbounded string, bound 0, differ
                    // here.
                    if (t.length() != u.length())
                        return false;

                    return true;
                }

            case TCKind._tk_alias:
            case TCKind._tk_value_box:
                {   // only OK if they use the same content type
                    // Alias and value box check their own id and name here and return, so they
                    // never reach the final check below.
                    if (check_name_and_id)
                    {
                        if (!t.id().equals(u.id()))
                        {
                            return false;
                        }

                        if (!t.name().equals(u.name()))
                        {
                            return false;
                        }
                    }

                    if (!compare(t.content_type(), u.content_type(),
                                 tbl, check_name_and_id))
                    {
                        return false;
                    }

                    return true;
                }
            // Example: fixed with 5 digits and scale 2 differs from fixed with 5 digits and scale
            // 3.
            case TCKind._tk_fixed:
                {   // check if scale and digits are the same
                    if (t.fixed_digits() != u.fixed_digits())
                    {
                        return false;
                    }

                    if (t.fixed_scale() != u.fixed_scale())
                    {
                        return false;
                    }
                    
                    return true;
                }

            // All other TypeCodes are on simple types - none to recurse
            default:
                {
                    // Primitive kinds are equal once their kinds match.
                    return true;
                }
            }

            // Reached only by objref, except, struct, union, value and enum; with names checked,
            // both repository id and name must match.
            if (check_name_and_id)
            {
                if (!t.id().equals(u.id()))
                {
                    return false;
                }

                if (!t.name().equals(u.name()))
                {
                    return false;
                }
            }

            return true;
        }
        catch (Exception e)
        {
            // Any exception from an accessor, including BadKind and Bounds, makes the two unequal.
            return false;
        }
    }

    public String id() throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        // Only kinds that carry a repository id return m_id; each other kind throws BadKind.
        switch (kind().value())
        {
        case TCKind._tk_objref:
        case TCKind._tk_struct:
        case TCKind._tk_union:
        case TCKind._tk_enum:
        case TCKind._tk_alias:
        case TCKind._tk_value_box:
        case TCKind._tk_except:
        case TCKind._tk_value:
        case TCKind._tk_native:
        case TCKind._tk_abstract_interface:
            return m_id;

        default:
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_HAS_NO_VALID_REP_ID_MSG);
        }
    }

    public String name() throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        // Accepts the same kinds as id().
        switch (kind().value())
        {
        case TCKind._tk_objref:
        case TCKind._tk_struct:
        case TCKind._tk_union:
        case TCKind._tk_enum:
        case TCKind._tk_alias:
        case TCKind._tk_value_box:
        case TCKind._tk_except:
        case TCKind._tk_value:
        case TCKind._tk_native:
        case TCKind._tk_abstract_interface:
            return m_name;

        default:
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_DOES_NOT_HAVE_NAME_MSG);
        }
    }


    public int member_count()  throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        // A member kind with no member array counts as zero members, which lets check_recursion
        // skip its member loop.
        switch (kind().value())
        {
        case TCKind._tk_struct:
        case TCKind._tk_union:
        case TCKind._tk_enum:
        case TCKind._tk_except:
        case TCKind._tk_value:
            if (m_members != null)
                return m_members.length;
            else
                return 0;

        default:
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.INVALID_TYPECODE_VALUE_MSG);
        }
    }



    public org.omg.CORBA.TypeCode member_type(int index)
        throws org.omg.CORBA.TypeCodePackage.BadKind, org.omg.CORBA.TypeCodePackage.Bounds
    {
        // Checks run in order: no member array, index past the end, empty slot, then kind. A kind
        // without members and without an array therefore reports BadKind from the first check.
        if (m_members == null)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_DOES_NOT_CONTAIN_MEMBERS_MSG);

        if (m_members.length <= index)
            throw new org.omg.CORBA.TypeCodePackage.Bounds(CoreExceptionMessages.INDEX_VALUE_IS_INVALID_MSG);

        if (m_members[index] == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SELECTED_MEMBER_IS_NULL_MSG, 
                                              0x49540100,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // Enum is rejected because its members are plain Strings that carry no type.
        switch (kind().value())
        {
        case TCKind._tk_struct:
        case TCKind._tk_except:
            StructMember sm = (StructMember)m_members[index];
            return sm.type;
        case TCKind._tk_union:
            UnionMember um = (UnionMember)m_members[index];
            return um.type;
        case TCKind._tk_value:
            ValueMember vm = (ValueMember)m_members[index];
            return vm.type;
        default:
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_OR_VALTYPE_MSG);
        }
    }

    public String member_name(int index)
        throws org.omg.CORBA.TypeCodePackage.BadKind, org.omg.CORBA.TypeCodePackage.Bounds
    {
        if (m_members == null)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_DOES_NOT_CONTAIN_MEMBERS_MSG);

        if (m_members.length <= index)
            throw new org.omg.CORBA.TypeCodePackage.Bounds(CoreExceptionMessages.INDEX_VALUE_IS_INVALID_MSG);

        if (m_members[index] == null)
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SELECTED_MEMBER_IS_NULL_MSG, 
                                              0x49540100,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        
        // Unlike member_type, enum is accepted because enum members are stored as their names.
        switch (kind().value())
        {
        case TCKind._tk_struct:
        case TCKind._tk_except:
            StructMember sm = (StructMember)m_members[index];
            return sm.name;
        case TCKind._tk_union:
            UnionMember um = (UnionMember)m_members[index];
            return um.name;
        case TCKind._tk_enum:
            String s = (String)m_members[index];
            return s;
        case TCKind._tk_value:
            ValueMember vm = (ValueMember)m_members[index];
            return vm.name;
        default:
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_ENUM_OR_VALTYPE_MSG);
        }
    }


    public org.omg.CORBA.Any member_label(int index)
        throws org.omg.CORBA.TypeCodePackage.BadKind, org.omg.CORBA.TypeCodePackage.Bounds
    {
        if (m_members == null)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_DOES_NOT_CONTAIN_MEMBERS_MSG);

        // Labels exist only for union members and are read from UnionMember.label.
        if (m_kind != TCKind.tk_union)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_UNION_MSG);

        if (m_members.length <= index)
            throw new org.omg.CORBA.TypeCodePackage.Bounds(CoreExceptionMessages.INDEX_VALUE_IS_INVALID_MSG);

        UnionMember um = (UnionMember)m_members[index];
        return um.label;
    }


    /**
     * The discriminator shares m_contents_type with the content and base types of other kinds.
     */
    public org.omg.CORBA.TypeCode discriminator_type()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        if (m_kind != TCKind.tk_union)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_UNION_MSG);

        return m_contents_type;
    }


    public int default_index()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        // The result is computed once and cached in m_index; any value of -1 or above is returned
        // directly, including an index passed to the constructor.
        if (m_kind != TCKind.tk_union)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_UNION_MSG);

        if (m_members == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.NO_MEMBERS_IN_TYPECODE, 
                                              0x49540100, 
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // The default member is the one labelled with the octet 0
        if (m_index < -1)
        {
            // Example: member labels long 1, octet 0 and long 2 give default index 1; members with
            // a null label are skipped.
            for (int i=0; i < m_members.length; i++)
            {
                UnionMember um = (UnionMember)m_members[i];
                if (um.label != null)
                {
                    org.omg.CORBA.TypeCode um_tc = um.label.type();
                    if (um_tc.kind() == TCKind.tk_octet)
                    {
                        if (um.label.extract_octet() == 0)
                        {
                            m_index = i;
                            return m_index;
                        }
                    }
                }
            }

            // With no octet 0 label found, -1 is cached so later calls skip the scan.
            m_index = -1;
        }
    
        return m_index;
    }


    /**
     * The bound comes from m_index, the slot also read by default_index and type_modifier.
     */
    public int length()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        if ((m_kind != TCKind.tk_array) &&
            (m_kind != TCKind.tk_sequence) &&
            (m_kind != TCKind.tk_string) &&
            (m_kind != TCKind.tk_wstring))
        {
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_SEQ_ARRAY_STRING_OR_WSTRING_MSG);
        }
    
        return m_index;
    }


    public org.omg.CORBA.TypeCode content_type()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        if ((m_kind != TCKind.tk_alias) &&
            (m_kind != TCKind.tk_array) &&
            (m_kind != TCKind.tk_sequence) &&
            (m_kind != TCKind.tk_value_box))
        {
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_ALIAS_SEQ_OR_BIXED_VALUETYPE_MSG);
        }

        return m_contents_type;
    }


    public short fixed_digits()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        if (m_kind != TCKind.tk_fixed)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_FIXED_TYPE_MSG);
    
        return m_digits;
    }

    public short fixed_scale()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        if (m_kind != TCKind.tk_fixed)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_FIXED_TYPE_MSG);
    
        return m_scale;
    }


    /**
     * Visibility is the access field of the ValueMember at the given index.
     */
    public short member_visibility(int index)
        throws org.omg.CORBA.TypeCodePackage.BadKind, org.omg.CORBA.TypeCodePackage.Bounds
    {
        if (m_kind != TCKind.tk_value)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_VALUE_MUST_BE_VALUETYPE_MSG);

        if (m_members.length <= index)
            throw new org.omg.CORBA.TypeCodePackage.Bounds();

        if (m_members[index] == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SELECTED_MEMBER_IS_NULL_MSG, 0x49540100, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        ValueMember vm = (ValueMember)m_members[index];
        return vm.access;
    }

    public short type_modifier()
        throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        if (m_kind != TCKind.tk_value)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_VALUE_MUST_BE_VALUETYPE_MSG);
    
        return (short)m_index; // we store the modifier in the block used for m_index
    }
    
    public org.omg.CORBA.TypeCode concrete_base_type()
    throws org.omg.CORBA.TypeCodePackage.BadKind
    {
        // The concrete base is kept in m_contents_type and is null if the constructor got no
        // content.
        if (m_kind != TCKind.tk_value)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_VALUE_MUST_BE_VALUETYPE_MSG);
        
        return m_contents_type;
    }

    /**
     * Member names and alias wrappers are ignored, and non-empty repository ids decide the result
     * directly.
     */
    public boolean equivalent(org.omg.CORBA.TypeCode tc) {
        return compare(this, tc, null, false);
    }

    /**
     * Returns a new tree when there is anything to blank, otherwise this instance.
     */
    public org.omg.CORBA.TypeCode get_compact_typecode()
    {
        return get_compact(this, null);
    }


    /**
     * visited_tcs holds the recursive struct, union and value TypeCodes already entered in this
     * compaction; it is created at the first recursive one and handed down.
     */
    private static org.omg.CORBA.TypeCode get_compact(TypeCodeImpl test, java.util.ArrayList visited_tcs)
    {
        int                    tcv;

        tcv = test.m_kind.value();

        // A recursive TypeCode already being compacted is returned as it is
        if (((tcv == TCKind._tk_struct) ||
             (tcv == TCKind._tk_union) ||
             (tcv == TCKind._tk_value)) &&
            test.it_get_recursive())
        {
            if (visited_tcs != null)
            {
                if (visited_tcs.indexOf(test) >= 0)
                {
                    // Returning the original instance ends the cycle, so at that point the
                    // compacted copy refers to the uncompacted ancestor.
                    return test;
                }
            }
            else
            {
                visited_tcs = new java.util.ArrayList();
            }

            visited_tcs.add(test);
        }

        // Only types with a non-empty name, a content type or members are copied; a primitive
        // built from tk_long alone has none of these and is returned unchanged.
        if ((test.m_name != null) && (test.m_name.length() != 0) ||
            (test.m_contents_type != null) ||
            (test.m_members != null))
        {
            TypeCodeImpl           mod = new TypeCodeImpl();

            mod.m_id = test.m_id;
            mod.m_kind = test.m_kind;
            mod.m_index = test.m_index;
            mod.m_digits = test.m_digits;
            mod.m_scale = test.m_scale;
            // The recursive flag is carried over, so compare and get_compact treat the copy as
            // they would the source.
            mod.m_recursive = test.m_recursive;
            // Compacting empties the names of the type and its members, except enum members.
            // Ids, labels, access and the other fields are carried over.
            mod.m_name = "";

            if (test.m_contents_type != null)
            {
                // The content, discriminator or base type is compacted by the same recursion and
                // shares visited_tcs.
                mod.m_contents_type = (TypeCodeImpl)get_compact(test.m_contents_type, visited_tcs);
            }

            if (test.m_members != null)
            {
                // Members get a fresh array and fresh member objects, so blanking names does not
                // alter the source tree.
                mod.m_members = new Object[test.m_members.length];

                for (int i=0; i < test.m_members.length; i++)
                {
                    switch (tcv)
                    {
                    case TCKind._tk_struct:
                    case TCKind._tk_except:
                        {
                            StructMember sm = (StructMember)test.m_members[i];
                            org.omg.CORBA.TypeCode tc = get_compact((TypeCodeImpl)sm.type, 
                                                                    visited_tcs);

                            // Struct and except members keep their type_def, with only the name
                            // emptied.
                            mod.m_members[i] = new StructMember("", tc, sm.type_def);
                            break;
                        }
                    case TCKind._tk_union:
                        {
                            UnionMember um = (UnionMember)test.m_members[i];
                            org.omg.CORBA.TypeCode tc = get_compact((TypeCodeImpl)um.type, 
                                                                    visited_tcs);

                            // Union labels are carried over as the same Any instances.
                            mod.m_members[i] = new UnionMember("", um.label, tc, um.type_def);
                            break;
                        }
                    case TCKind._tk_value:
                        {
                            ValueMember tmpVM = (ValueMember)test.m_members[i];
                            org.omg.CORBA.TypeCode tc = get_compact((TypeCodeImpl)tmpVM.type, 
                                                                    visited_tcs);
                            // Value members keep id, defined_in, version, type_def and access,
                            // with only the name emptied.
                            mod.m_members[i] = new ValueMember("",
                                                               tmpVM.id,
                                                               tmpVM.defined_in,
                                                               tmpVM.version,
                                                               tc,
                                                               tmpVM.type_def,
                                                               tmpVM.access);
                            break;
                        }
                    case TCKind._tk_enum:
                        {
                            mod.m_members[i] = test.m_members[i];
                            break;
                        }
                    // A kind that is not struct, except, union, value or enum cannot have members
                    // here, so a member array on any other kind is rejected.
                    default:
                        {
                            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.THIS_TYPECODE_SHOULDNT_HAVE_MEMBERS_MSG, 
                                                              0x49540120,
                                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                        }
                    }
                }
            }

            return mod;
        }
        
        return test;
    }


    // Replaces the type of the member at the given index.
    // 
    public void it_set_member_type(org.omg.CORBA.TypeCode tc, int index)
        throws org.omg.CORBA.TypeCodePackage.Bounds, org.omg.CORBA.TypeCodePackage.BadKind
    {
        // Checks run in the same order as in member_type. The member object is changed in place,
        // so every holder of this member array, including whoever built it, sees the new type.
        if (m_members == null)
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_DOES_NOT_CONTAIN_MEMBERS_MSG);

        if (m_members.length <= index)
            throw new org.omg.CORBA.TypeCodePackage.Bounds(CoreExceptionMessages.INDEX_VALUE_IS_INVALID_MSG);

        if (m_members[index] == null)
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SELECTED_MEMBER_IS_NULL_MSG, 
                                              0x49540100, 
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        switch (kind().value())
        {
        case TCKind._tk_struct:
        case TCKind._tk_except:
            StructMember sm = (StructMember)m_members[index];
            sm.type = tc;
            break;

        case TCKind._tk_union:
            UnionMember um = (UnionMember)m_members[index];
            um.type = tc;
            break;

        case TCKind._tk_value:
            ValueMember vm = (ValueMember)m_members[index];
            vm.type = tc;
            break;

        default:
            throw new org.omg.CORBA.TypeCodePackage.BadKind(CoreExceptionMessages.TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_OR_VALTYPE_MSG);
        }
    }


    // Replaces the content type.
    // 
    public void it_set_contents_type(org.omg.CORBA.TypeCode tc)
    {
        // There is no kind check: the shared m_contents_type is replaced whatever the kind, and an
        // argument of another TypeCode class fails the cast.
        m_contents_type = (TypeCodeImpl)tc;
    }


    public boolean it_get_recursive()
    {
        return m_recursive;
    }

    /**
     * check_recursion sets this flag both ways; compare and get_compact read it to stop at cycles.
     */
    public void it_set_recursive(boolean recursive)
    {
        m_recursive   = recursive;
    }

    //
    // Custom Serialisation for the TCKind enum
    //
    private void readObject(java.io.ObjectInputStream ois)
        throws java.io.IOException, ClassNotFoundException
    {
        // Read in the class description etc.
        ois.defaultReadObject();

        // Read in the m_kind member
        m_kind = TCKind.from_int(((Integer)ois.readObject()).intValue());
    }

    /**
     * Writes the default fields first, then the kind as an Integer of its int value. readObject
     * reads them back in that same order and rebuilds m_kind with TCKind.from_int, so the two
     * methods must change together.
     */
    private void writeObject(java.io.ObjectOutputStream oos)
        throws java.io.IOException
    {
        // Write out the class description etc.
        oos.defaultWriteObject();

        // Write out m_kind
        oos.writeObject(new Integer(m_kind.value()));
    }
}
