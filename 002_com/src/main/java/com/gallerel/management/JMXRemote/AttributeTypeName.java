/*
 * Represents the AttributeType discriminator as a closed set of shared instances, each paired with
 * an int code from 0 to 17 that is what travels on the wire. from_int turns a code back into its
 * shared instance, so instances can be compared by identity, and AttributeTypeHelper switches on
 * the int codes when reading and writing the union. The codes must stay aligned with the member
 * order in AttributeTypeNameHelper.type(), where position i names code i.
 */
package com.gallerel.management.JMXRemote;

public class AttributeTypeName implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Each int code is a compile-time constant so it can serve as a switch case label, and the
   * instance declared beside it carries the same code.
   */
  public static final int _t_short = 0;
  public static final AttributeTypeName t_short = new AttributeTypeName(_t_short);
  public static final int _t_long = 1;
  public static final AttributeTypeName t_long = new AttributeTypeName(_t_long);
  public static final int _t_longlong = 2;
  public static final AttributeTypeName t_longlong = new AttributeTypeName(_t_longlong);
  public static final int _t_float = 3;
  public static final AttributeTypeName t_float = new AttributeTypeName(_t_float);
  public static final int _t_double = 4;
  public static final AttributeTypeName t_double = new AttributeTypeName(_t_double);
  public static final int _t_octet = 5;
  public static final AttributeTypeName t_octet = new AttributeTypeName(_t_octet);
  public static final int _t_boolean = 6;
  public static final AttributeTypeName t_boolean = new AttributeTypeName(_t_boolean);
  public static final int _t_char = 7;
  public static final AttributeTypeName t_char = new AttributeTypeName(_t_char);
  public static final int _t_string = 8;
  public static final AttributeTypeName t_string = new AttributeTypeName(_t_string);
  public static final int _t_ref = 9;
  public static final AttributeTypeName t_ref = new AttributeTypeName(_t_ref);
  public static final int _t_map = 10;
  public static final AttributeTypeName t_map = new AttributeTypeName(_t_map);
  public static final int _t_list = 11;
  public static final AttributeTypeName t_list = new AttributeTypeName(_t_list);
  public static final int _t_set = 12;
  public static final AttributeTypeName t_set = new AttributeTypeName(_t_set);
  public static final int _t_enumerated = 13;
  public static final AttributeTypeName t_enumerated = new AttributeTypeName(_t_enumerated);
  public static final int _t_XMLvalue = 14;
  public static final AttributeTypeName t_XMLvalue = new AttributeTypeName(_t_XMLvalue);
  public static final int _t_void = 15;
  public static final AttributeTypeName t_void = new AttributeTypeName(_t_void);
  public static final int _t_nil = 16;
  public static final AttributeTypeName t_nil = new AttributeTypeName(_t_nil);
  public static final int _t_unknownattributetype = 17;
  public static final AttributeTypeName t_unknownattributetype = new AttributeTypeName(_t_unknownattributetype);
  // Returned by from_int for values that match no declared member
  public  static final AttributeTypeName IT_ENUM_MAX = new AttributeTypeName(Integer.MAX_VALUE);

  /**
   * Maps a wire code to its shared instance. For example, 9 gives t_ref, while 18 or -1 gives
   * IT_ENUM_MAX, whose value() is Integer.MAX_VALUE.
   */
  public static AttributeTypeName from_int(int value)
  {
    switch (value) {
      case _t_short: return t_short;
      case _t_long: return t_long;
      case _t_longlong: return t_longlong;
      case _t_float: return t_float;
      case _t_double: return t_double;
      case _t_octet: return t_octet;
      case _t_boolean: return t_boolean;
      case _t_char: return t_char;
      case _t_string: return t_string;
      case _t_ref: return t_ref;
      case _t_map: return t_map;
      case _t_list: return t_list;
      case _t_set: return t_set;
      case _t_enumerated: return t_enumerated;
      case _t_XMLvalue: return t_XMLvalue;
      case _t_void: return t_void;
      case _t_nil: return t_nil;
      case _t_unknownattributetype: return t_unknownattributetype;
    }
    return IT_ENUM_MAX;
  }
  /**
   * Holds the code fixed at construction; because the constructor is private, the nineteen
   * instances declared here are the only ones that exist.
   */
  private int ___value;
  public int value() { return ___value; }

  private AttributeTypeName(int value)
  {
    ___value = value;
  }

  /**
   * Returns the shared instance for the code rather than a new object, so identity comparison
   * still holds for the clone.
   */
  public java.lang.Object clone() {
    return from_int(___value);
  }

}
