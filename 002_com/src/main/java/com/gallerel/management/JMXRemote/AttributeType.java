/*
 * Holds one of eighteen attribute values, tagged by an AttributeTypeName discriminator whose
 * integer value() picks the branch: 0 for short up to 17 for unknownattributetype. Each branch has
 * a private test on a given discriminator and a public test on the stored one. Its getter throws
 * BAD_OPERATION with minor code 12245 when the stored tag names another branch. Its setter either
 * takes the branch's constant or checks a supplied discriminator, rejecting a mismatch with minor
 * code 12227. Setters write discriminator and value together, and getters rely on that pairing to
 * cast value safely, so a setter or __default must run before any test or getter.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.ByteHolder;
import org.omg.CORBA.CharHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.FloatHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.portable.IDLEntity;

/**
  * This is the Java IDL union mapping for the Attribute type
  */
public final class AttributeType implements IDLEntity
{
  /**
   * Branch tag; null until a setter or __default runs, and it must always match the runtime type
   * of value for the getters' casts to succeed.
   */
  private AttributeTypeName discriminator;
  /**
   * Payload for the current branch: primitive branches store an org.omg.CORBA holder, String, Ref,
   * Map, List, Set and Enumerated branches store the object itself, and __default stores the
   * discriminator.
   */
  private Object            value;

  /**
   * Returns the tag as stored, which is null on a fresh instance because no constructor assigns
   * it.
   */
  public AttributeTypeName discriminator()
  {
    return this.discriminator;
  }

 //          0


  private boolean is_a_short(
    AttributeTypeName arg
  )
  {
    // Branch membership is decided by the enum's integer value alone, so any AttributeTypeName
    // whose value() is 0 counts as the short branch; a null argument throws NullPointerException
    // here.
    switch (arg.value()) {
      case 0:
        return true;
      default:
        return false;
    }
  }

  /**
   * Tests the stored tag, so calling it before any setter dereferences a null discriminator.
   */
  public boolean is_a_short()
  {
    return is_a_short(this.discriminator);
  }

  /**
   * Guards the cast below: without the check, reading a short while another branch is stored would
   * surface as a ClassCastException instead of a CORBA exception.
   */
  public short a_short() throws BAD_OPERATION
  {
    if (! is_a_short())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // The cast is sound only because every path that sets tag 0 also stores a ShortHolder.
    return ((ShortHolder)this.value).value;
  }

  /**
   * Switches the union to the short branch whatever it held before; the previous value object is
   * simply replaced.
   */
  public void a_short(
    short arg
  )
  {
    this.discriminator = AttributeTypeName.t_short;
    this.value = new ShortHolder(arg);
  }

  /**
   * Lets a caller supply its own discriminator object, for example one read off the wire, as long
   * as its value() is 0.
   */
  public void a_short(
    short arg,
    AttributeTypeName discrim
  )
  {
    // Rejects before touching any field, so on BAD_OPERATION the union keeps its previous branch
    // and value intact.
    if (! this.is_a_short(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    // Stores the caller's discriminator object rather than the t_short constant.
    this.discriminator = discrim;
    this.value = new ShortHolder(arg);
  }

 //          1


  private boolean is_a_long(
    AttributeTypeName arg
  )
  {
    // Label 1; this branch carries a Java int, since the IDL long maps to a 32-bit int.
    switch (arg.value()) {
      case 1:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_long()
  {
    return is_a_long(this.discriminator);
  }

  public int a_long() throws BAD_OPERATION
  {
    if (! is_a_long())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 1 is always paired with an IntHolder by both setters of this branch.
    return ((IntHolder)this.value).value;
  }

  public void a_long(
    int arg
  )
  {
    this.discriminator = AttributeTypeName.t_long;
    this.value = new IntHolder(arg);
  }

  public void a_long(
    int arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_long(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new IntHolder(arg);
  }

 //          2


  private boolean is_a_longlong(
    AttributeTypeName arg
  )
  {
    // Label 2; IDL long long maps to a Java 64-bit long stored in a LongHolder.
    switch (arg.value()) {
      case 2:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_longlong()
  {
    return is_a_longlong(this.discriminator);
  }

  public long a_longlong() throws BAD_OPERATION
  {
    if (! is_a_longlong())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 2 is always paired with a LongHolder by both setters of this branch.
    return ((LongHolder)this.value).value;
  }

  public void a_longlong(
    long arg
  )
  {
    this.discriminator = AttributeTypeName.t_longlong;
    this.value = new LongHolder(arg);
  }

  public void a_longlong(
    long arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_longlong(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new LongHolder(arg);
  }

 //          3


  private boolean is_a_float(
    AttributeTypeName arg
  )
  {
    // Label 3, the float branch.
    switch (arg.value()) {
      case 3:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_float()
  {
    return is_a_float(this.discriminator);
  }

  public float a_float() throws BAD_OPERATION
  {
    if (! is_a_float())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 3 is always paired with a FloatHolder.
    return ((FloatHolder)this.value).value;
  }

  public void a_float(
    float arg
  )
  {
    this.discriminator = AttributeTypeName.t_float;
    this.value = new FloatHolder(arg);
  }

  public void a_float(
    float arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_float(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new FloatHolder(arg);
  }

 //          4


  private boolean is_a_double(
    AttributeTypeName arg
  )
  {
    // Label 4, the double branch.
    switch (arg.value()) {
      case 4:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_double()
  {
    return is_a_double(this.discriminator);
  }

  public double a_double() throws BAD_OPERATION
  {
    if (! is_a_double())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 4 is always paired with a DoubleHolder.
    return ((DoubleHolder)this.value).value;
  }

  public void a_double(
    double arg
  )
  {
    this.discriminator = AttributeTypeName.t_double;
    this.value = new DoubleHolder(arg);
  }

  public void a_double(
    double arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_double(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new DoubleHolder(arg);
  }

 //          5


  private boolean is_a_octet(
    AttributeTypeName arg
  )
  {
    // Label 5; an IDL octet maps to a signed Java byte, so values above 127 arrive negative.
    switch (arg.value()) {
      case 5:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_octet()
  {
    return is_a_octet(this.discriminator);
  }

  public byte a_octet() throws BAD_OPERATION
  {
    if (! is_a_octet())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 5 is always paired with a ByteHolder.
    return ((ByteHolder)this.value).value;
  }

  public void a_octet(
    byte arg
  )
  {
    this.discriminator = AttributeTypeName.t_octet;
    this.value = new ByteHolder(arg);
  }

  public void a_octet(
    byte arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_octet(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new ByteHolder(arg);
  }

 //          6


  private boolean is_a_boolean(
    AttributeTypeName arg
  )
  {
    // Label 6, the boolean branch.
    switch (arg.value()) {
      case 6:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_boolean()
  {
    return is_a_boolean(this.discriminator);
  }

  public boolean a_boolean() throws BAD_OPERATION
  {
    if (! is_a_boolean())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 6 is always paired with a BooleanHolder.
    return ((BooleanHolder)this.value).value;
  }

  public void a_boolean(
    boolean arg
  )
  {
    this.discriminator = AttributeTypeName.t_boolean;
    this.value = new BooleanHolder(arg);
  }

  public void a_boolean(
    boolean arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_boolean(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new BooleanHolder(arg);
  }

 //          7


  private boolean is_a_char(
    AttributeTypeName arg
  )
  {
    // Label 7, the char branch.
    switch (arg.value()) {
      case 7:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_char()
  {
    return is_a_char(this.discriminator);
  }

  public char a_char() throws BAD_OPERATION
  {
    if (! is_a_char())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 7 is always paired with a CharHolder.
    return ((CharHolder)this.value).value;
  }

  public void a_char(
    char arg
  )
  {
    this.discriminator = AttributeTypeName.t_char;
    this.value = new CharHolder(arg);
  }

  public void a_char(
    char arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_char(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new CharHolder(arg);
  }

 //          8


  private boolean is_a_string(
    AttributeTypeName arg
  )
  {
    // Label 8; strings are stored directly with no holder wrapper.
    switch (arg.value()) {
      case 8:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_string()
  {
    return is_a_string(this.discriminator);
  }

  public String a_string() throws BAD_OPERATION
  {
    if (! is_a_string())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Returns whatever reference the setter stored, including null if a_string(null) was called,
    // since no setter rejects null.
    return (java.lang.String)this.value;
  }

  public void a_string(
    java.lang.String arg
  )
  {
    this.discriminator = AttributeTypeName.t_string;
    // Stores the reference as given, so the union shares the String with the caller.
    this.value = arg;
  }

  public void a_string(
    java.lang.String arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_string(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    // Same storage as the one-argument form, after the tag check has passed.
    this.value = arg;
  }

 //          9


  private boolean is_a_ref(
    AttributeTypeName arg
  )
  {
    // Label 9, the Ref branch.
    switch (arg.value()) {
      case 9:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_ref()
  {
    return is_a_ref(this.discriminator);
  }

  public com.gallerel.management.JMXRemote.Ref a_ref() throws BAD_OPERATION
  {
    if (! is_a_ref())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 9 is paired with a Ref stored by reference; the union does not copy it, so changes
    // through the caller's reference are visible here.
    return (com.gallerel.management.JMXRemote.Ref)this.value;
  }

  public void a_ref(
    com.gallerel.management.JMXRemote.Ref arg
  )
  {
    this.discriminator = AttributeTypeName.t_ref;
    // No holder is used for object branches; the reference itself becomes value.
    this.value = arg;
  }

  public void a_ref(
    com.gallerel.management.JMXRemote.Ref arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_ref(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = arg;
  }

 //          10


  private boolean is_a_map(
    AttributeTypeName arg
  )
  {
    // Label 10, the Map branch.
    switch (arg.value()) {
      case 10:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_map()
  {
    return is_a_map(this.discriminator);
  }

  public com.gallerel.management.JMXRemote.Map a_map() throws BAD_OPERATION
  {
    if (! is_a_map())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Cast matches the Map reference stored by either Map setter.
    return (com.gallerel.management.JMXRemote.Map)this.value;
  }

  public void a_map(
    com.gallerel.management.JMXRemote.Map arg
  )
  {
    this.discriminator = AttributeTypeName.t_map;
    this.value = arg;
  }

  public void a_map(
    com.gallerel.management.JMXRemote.Map arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_map(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = arg;
  }

 //          11


  private boolean is_a_list(
    AttributeTypeName arg
  )
  {
    // Label 11, the List branch.
    switch (arg.value()) {
      case 11:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_list()
  {
    return is_a_list(this.discriminator);
  }

  public com.gallerel.management.JMXRemote.List a_list() throws BAD_OPERATION
  {
    if (! is_a_list())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Cast matches the List reference stored by either List setter.
    return (com.gallerel.management.JMXRemote.List)this.value;
  }

  public void a_list(
    com.gallerel.management.JMXRemote.List arg
  )
  {
    this.discriminator = AttributeTypeName.t_list;
    this.value = arg;
  }

  public void a_list(
    com.gallerel.management.JMXRemote.List arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_list(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = arg;
  }

 //          12


  private boolean is_a_set(
    AttributeTypeName arg
  )
  {
    // Label 12, the Set branch.
    switch (arg.value()) {
      case 12:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_set()
  {
    return is_a_set(this.discriminator);
  }

  public com.gallerel.management.JMXRemote.Set a_set() throws BAD_OPERATION
  {
    if (! is_a_set())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Cast matches the Set reference stored by either Set setter.
    return (com.gallerel.management.JMXRemote.Set)this.value;
  }

  public void a_set(
    com.gallerel.management.JMXRemote.Set arg
  )
  {
    this.discriminator = AttributeTypeName.t_set;
    this.value = arg;
  }

  public void a_set(
    com.gallerel.management.JMXRemote.Set arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_set(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = arg;
  }

 //          13


  private boolean is_a_enumerated(
    AttributeTypeName arg
  )
  {
    // Label 13, the Enumerated branch.
    switch (arg.value()) {
      case 13:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_enumerated()
  {
    return is_a_enumerated(this.discriminator);
  }

  public com.gallerel.management.JMXRemote.Enumerated a_enumerated() throws BAD_OPERATION
  {
    if (! is_a_enumerated())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Cast matches the Enumerated reference stored by either setter.
    return (com.gallerel.management.JMXRemote.Enumerated)this.value;
  }

  public void a_enumerated(
    com.gallerel.management.JMXRemote.Enumerated arg
  )
  {
    this.discriminator = AttributeTypeName.t_enumerated;
    this.value = arg;
  }

  public void a_enumerated(
    com.gallerel.management.JMXRemote.Enumerated arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_enumerated(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = arg;
  }

 //          14


  private boolean is_a_XMLvalue(
    AttributeTypeName arg
  )
  {
    // Label 14; like label 8 it holds a String, so only the tag tells a plain string from an
    // XMLvalue.
    switch (arg.value()) {
      case 14:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_XMLvalue()
  {
    return is_a_XMLvalue(this.discriminator);
  }

  public java.lang.String a_XMLvalue() throws BAD_OPERATION
  {
    if (! is_a_XMLvalue())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // A string stored under tag 8 cannot be read here, because the check compares tags and not the
    // payload type.
    return (java.lang.String)this.value;
  }

  public void a_XMLvalue(
    java.lang.String arg
  )
  {
    this.discriminator = AttributeTypeName.t_XMLvalue;
    this.value = arg;
  }

  public void a_XMLvalue(
    java.lang.String arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_XMLvalue(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = arg;
  }

 //          15


  private boolean is_a_void(
    AttributeTypeName arg
  )
  {
    // Label 15; this branch still carries a short, stored in a ShortHolder.
    switch (arg.value()) {
      case 15:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_void()
  {
    return is_a_void(this.discriminator);
  }

  public short a_void() throws BAD_OPERATION
  {
    if (! is_a_void())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 15 is always paired with a ShortHolder.
    return ((ShortHolder)this.value).value;
  }

  public void a_void(
    short arg
  )
  {
    this.discriminator = AttributeTypeName.t_void;
    this.value = new ShortHolder(arg);
  }

  public void a_void(
    short arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_void(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new ShortHolder(arg);
  }

 //          16


  private boolean is_a_nil(
    AttributeTypeName arg
  )
  {
    // Label 16; carries a short like labels 0, 15 and 17.
    switch (arg.value()) {
      case 16:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_nil()
  {
    return is_a_nil(this.discriminator);
  }

  public short a_nil() throws BAD_OPERATION
  {
    if (! is_a_nil())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 16 is always paired with a ShortHolder.
    return ((ShortHolder)this.value).value;
  }

  public void a_nil(
    short arg
  )
  {
    this.discriminator = AttributeTypeName.t_nil;
    this.value = new ShortHolder(arg);
  }

  public void a_nil(
    short arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_nil(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new ShortHolder(arg);
  }

 //          17


  private boolean is_a_unknownattributetype(
    AttributeTypeName arg
  )
  {
    // Label 17, the last named branch; it also carries a short in a ShortHolder.
    switch (arg.value()) {
      case 17:
        return true;
      default:
        return false;
    }
  }

  public boolean is_a_unknownattributetype()
  {
    return is_a_unknownattributetype(this.discriminator);
  }

  public short a_unknownattributetype() throws BAD_OPERATION
  {
    if (! is_a_unknownattributetype())
    {
      throw new BAD_OPERATION(
        12245,
        CompletionStatus.COMPLETED_NO);
    }
    // Tag 17 is always paired with a ShortHolder.
    return ((ShortHolder)this.value).value;
  }

  public void a_unknownattributetype(
    short arg
  )
  {
    this.discriminator = AttributeTypeName.t_unknownattributetype;
    this.value = new ShortHolder(arg);
  }

  public void a_unknownattributetype(
    short arg,
    AttributeTypeName discrim
  )
  {
    if (! this.is_a_unknownattributetype(discrim))
    {
      throw new BAD_OPERATION(
        12227,
        CompletionStatus.COMPLETED_NO);
    }
    this.discriminator = discrim;
    this.value = new ShortHolder(arg);
  }

  /**
   * Puts the union into the default case, tagged with IT_ENUM_MAX instead of any of the eighteen
   * branch constants.
   */
  public void __default()
  {
    this.discriminator = AttributeTypeName.IT_ENUM_MAX;
    // The payload is the discriminator object itself, not a holder, so every getter whose tag test
    // fails throws BAD_OPERATION rather than reading it.
    this.value = this.discriminator;
  }

  /**
   * Sets only the tag and performs no label check.
   */
  public void __default(
    AttributeTypeName discrim
  )
  {
    // value keeps whatever the previous branch stored, so a later getter whose test passes casts
    // that leftover object.
    this.discriminator = discrim;
  }
}
