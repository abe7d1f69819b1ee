/*
 * Marshals the EventChannelInfoList sequence. type() builds the alias type code over a sequence of
 * EventChannelInfo on first use and caches it. write sends the element count and then each element
 * through EventChannelInfoHelper, and read takes them back in the same order. insert and extract
 * move arrays into and out of an Any, and extract rejects an Any whose type code is not
 * equivalent.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class EventChannelInfoListHelper {
  
  /**
   * Null until the first type() call, then reused by insert, extract and read.
   */
  private static TypeCode _type;
  
  public static void insert(Any any, 
    EventChannelInfo[] value) {
      any.type(type());
      OutputStream _stream = any.create_output_stream();
      write(_stream, value);
  }

  public static EventChannelInfo[] extract(Any any) {
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE(
  "Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }


  public static TypeCode type() {
    if (_type == null) {
      TypeCode _tc_td_seq_1 = 
	    EventChannelInfoHelper.type();
      // A bound of 0 makes the sequence unbounded, so lists of any length match this type code.
      TypeCode _tc_td_0 =
        _orb().create_sequence_tc(
	0,
      _tc_td_seq_1);
      _type = _orb().create_alias_tc(
	id(),
	"EventChannelInfoList",
	_tc_td_0);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }  

  public static String id() {
      return "IDL:iona.com/IT_EventChannelAdmin/EventChannelInfoList:1.0";
  }


  public static EventChannelInfo[] read (InputStream _stream) {
      EventChannelInfo[] value;
	{
	  int _l_seq0;
	  // The count leads on the wire, as write puts it; a count of 0 yields an empty array and the
	  // loop below does not run.
	  _l_seq0 = _stream.read_ulong();
	  value =
	  new EventChannelInfo[_l_seq0];
        try {
          type().content_type();
	  for (int _i_seq0 = 0; 
               _i_seq0 < _l_seq0; 
               _i_seq0++) {
	    value[_i_seq0] = 
              EventChannelInfoHelper.read(_stream);
	  }
	}
        catch (BadKind b) {
        }
	}
    return value;
  }


  public static void write (
    OutputStream _stream, EventChannelInfo[] value) {
		  // value.length is read directly, so value must be non-null; an empty array writes only
		  // the count 0.
		  _stream.write_ulong(value.length);
		  for (int _i_seq0 = 0; 
                       _i_seq0 < value.length; 
                       _i_seq0++) {
			  EventChannelInfoHelper.write(
                            _stream, 
                            value[_i_seq0]);
		  }
	  }
}
