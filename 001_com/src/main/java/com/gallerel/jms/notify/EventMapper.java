/*
 * Converts between CosNotification structured events and the JMS message classes of
 * com.gallerel.jms.core, in both directions. Inbound, getMessage turns the event body into a
 * message through mapBody, with mapSequence, mapProperty and mapElement for nested values. Any
 * body that has no direct JMS form is re-encoded by getBytesMessage into a BytesMessage through
 * the CDR codec made in the constructor. Header and filterable fields become "$"-prefixed message
 * properties, and getMessage also derives the send fields. Outbound, getEvent builds the event
 * type, variable header, filterable data and body Any from a message, using mapStream, mapMap and
 * the inner PropertyMapper.
 */
package com.gallerel.jms.notify;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.core.BytesMessage;
import com.gallerel.jms.core.MapMessage;
import com.gallerel.jms.core.Message;
import com.gallerel.jms.core.ObjectMessage;
import com.gallerel.jms.core.Properties;
import com.gallerel.jms.core.StreamMessage;
import com.gallerel.jms.core.TextMessage;
import com.gallerel.jms.store.DestinationDesc;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.BooleanSeqHelper;
import org.omg.CORBA.CharSeqHelper;
import org.omg.CORBA.DoubleSeqHelper;
import org.omg.CORBA.FloatSeqHelper;
import org.omg.CORBA.LongLongSeqHelper;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.ShortSeqHelper;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.ULongLongSeqHelper;
import org.omg.CORBA.ULongSeqHelper;
import org.omg.CORBA.UShortSeqHelper;
import org.omg.CORBA.WCharSeqHelper;
import org.omg.CORBA.WStringSeqHelper;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.CodecPackage.InvalidTypeForEncoding;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;

/**
 * Holds one ORB and one CDR codec, shared by every mapping call; every message and Any it creates
 * is bound to that ORB.
 */
public class EventMapper
{
   // Special Event Types for JMS

   private static final String TYPE_MESSAGE = "%Messsage";
   private static final String TYPE_TEXT_MESSAGE = "%TextMesssage";
   private static final String TYPE_BYTES_MESSAGE = "%BytesMesssage";
   private static final String TYPE_MAP_MESSAGE = "%MapMesssage";
   private static final String TYPE_OBJECT_MESSAGE = "%ObjectMesssage";
   private static final String TYPE_STREAM_MESSAGE = "%StreamMesssage";
    
   /**
    * ORB used to create every Any and every message object built here.
    */
   private ORB m_orb;
   /**
    * CDR encapsulation codec; getBytesMessage is its only user and encodes with it whatever Any
    * cannot be mapped field by field.
    */
   private Codec m_codec;

   /**
    * Looks up the ORB's "CodecFactory" initial reference and then asks it for a codec, in two
    * separate steps; exceptions from either step are caught and not rethrown.
    */
   EventMapper(ORB orb)
   {
      m_orb = orb;
      CodecFactory factory = null;
      try {
         factory = CodecFactoryHelper.narrow(
            m_orb.resolve_initial_references("CodecFactory"));
      }
      catch (Exception e) {}
      try {
         // Encoding ENCODING_CDR_ENCAPS with major version 1 and minor version 2, so byte bodies
         // produced by getBytesMessage are CDR 1.2 encapsulations of the whole Any.
         m_codec = factory.create_codec(
            new Encoding(ENCODING_CDR_ENCAPS.value, (byte)1, (byte)2));
      }
      catch (Exception e) {
      }
   }

   /**
    * Maps a body using the type code carried by the Any itself; the three-argument form is needed
    * when an alias has to be unwrapped.
    */
   Message mapBody(Any any, String dataTypeName)
      throws JMSException
   {
      return mapBody(any, any.type(), dataTypeName);
   }

   /**
    * Chooses the message class from the type code: a property sequence gives a MapMessage, strings
    * give a TextMessage, scalars a one-element StreamMessage, and sequences go through
    * mapSequence. Kinds with no JMS form are sent as a CDR-encoded BytesMessage, and an unknown
    * kind throws JMSException.
    */
   Message mapBody(Any any, TypeCode type, String dataTypeName)
      throws JMSException
   {
      Message msg = null;
      // Checked before the kind switch because a property sequence is itself a sequence, and would
      // otherwise be handled by mapSequence as a sequence of structs, which becomes bytes.
      if (type.equivalent(PropertySeqHelper.type()))
      {
         MapMessage mapMsg = new MapMessage(m_orb);
         msg = mapMsg;
         Property[] seq = PropertySeqHelper.extract(any);
         for (int i = 0;i < seq.length;i ++)
         {
            // One unmappable property value discards the partly filled MapMessage and sends the
            // whole body as bytes. For example, three properties whose second holds a struct give
            // a BytesMessage, not a map with one entry.
            if (!mapProperty(mapMsg, seq[i].name, seq[i].value))
            {
               return getBytesMessage(any);
            }
         }
      }
      else
      {
         // The switch uses the integer kind value so the TCKind constants can serve as case
         // labels.
         switch (type.kind().value())
         {
         case TCKind._tk_null:
         case TCKind._tk_void:
            msg = new Message(m_orb);
            break;

         // An alias is mapped as the type it names: the call recurses with the content type while
         // keeping the same Any.
         case TCKind._tk_alias:
            try
            {
               msg = mapBody(any, type.content_type(), dataTypeName);
            }
            catch (BadKind ex)
            {
               return getBytesMessage(any);
            }
            break;

         // Constructed and object kinds have no JMS equivalent, so the whole Any is CDR-encoded as
         // bytes.
         case TCKind._tk_abstract_interface:
         case TCKind._tk_array:
         case TCKind._tk_fixed:
         case TCKind._tk_struct:
         case TCKind._tk_except:
         case TCKind._tk_union:
         case TCKind._tk_enum:
         case TCKind._tk_objref:
         case TCKind._tk_native:
         case TCKind._tk_value:
         case TCKind._tk_value_box:
            return getBytesMessage(any);

         // Both narrow and wide strings become a TextMessage holding one Java String.
         case TCKind._tk_string:
            msg = new TextMessage(m_orb, any.extract_string());
            break;

         case TCKind._tk_wstring:
            msg = new TextMessage(m_orb, any.extract_wstring());
            break;

         // The element type decides the mapping. If the content type cannot be read, BadKind is
         // caught and the body falls back to bytes.
         case TCKind._tk_sequence:
            try
            {
               msg = mapSequence(any, type.content_type());
            }
            catch (BadKind ex)
            {
               return getBytesMessage(any);
            }
            break;

         // A single scalar becomes a StreamMessage with exactly one element of the matching Java
         // type.
         case TCKind._tk_boolean:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeBoolean(any.extract_boolean());
            break;

         case TCKind._tk_char:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeChar(any.extract_char());
            break;

         case TCKind._tk_wchar:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeChar(any.extract_wchar());
            break;

         case TCKind._tk_octet:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeByte(any.extract_octet());
            break;

         case TCKind._tk_short:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeShort(any.extract_short());
            break;

         // Unsigned CORBA integers are written into the signed Java type of the same width with
         // the bits kept. A ushort of 40000, for instance, reads back as the short -25536.
         case TCKind._tk_ushort:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeShort(any.extract_ushort());
            break;

         case TCKind._tk_long:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeInt(any.extract_long());
            break;

         case TCKind._tk_ulong:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeInt(any.extract_ulong());
            break;

         case TCKind._tk_longlong:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeLong(any.extract_longlong());
            break;

         case TCKind._tk_ulonglong:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeLong(any.extract_ulonglong());
            break;

         // Java has no primitive wide enough for long double, so it is kept only in encoded form.
         case TCKind._tk_longdouble:
            return getBytesMessage(any);

         case TCKind._tk_float:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeFloat(any.extract_float());
            break;

         case TCKind._tk_double:
            msg = new StreamMessage(m_orb);
            ((StreamMessage)msg).writeDouble(any.extract_double());
            break;

         case TCKind._tk_TypeCode:
            return getBytesMessage(any);

         // A nested Any is unwrapped and mapped again using its own type code.
         case TCKind._tk_any:
            return mapBody(any.extract_any(), dataTypeName);

         case TCKind._tk_Principal:
            return getBytesMessage(any);

         // Kinds outside the cases above raise JMSException rather than falling back to bytes.
         default:
            throw new JMSException("Invalid Any Type");
         }
      }
      return msg;
   }

   /**
    * Maps a sequence by its element type: octets become a BytesMessage, other primitives and
    * strings become a StreamMessage with one element per item, and Any elements go through
    * mapElement. Any exception while extracting is swallowed, which leaves msg null, and the null
    * check at the end then sends the whole Any as bytes.
    */
   Message mapSequence(Any any, TypeCode type)
      throws JMSException
   {
      Message msg = null;
      try
      {
         // The type argument here is the element type, already taken from the sequence type code
         // by the caller.
         switch (type.kind().value())
         {
         // A null or void element type produces an empty Message with no body.
         case TCKind._tk_null:
         case TCKind._tk_void:
            msg = new Message(m_orb);
            break;

         case TCKind._tk_abstract_interface:
         case TCKind._tk_alias:
         case TCKind._tk_array:
         case TCKind._tk_fixed:
         case TCKind._tk_struct:
         case TCKind._tk_except:
         case TCKind._tk_union:
         case TCKind._tk_enum:
         case TCKind._tk_objref:
         case TCKind._tk_native:
         case TCKind._tk_sequence:
         case TCKind._tk_value:
         case TCKind._tk_value_box:
         case TCKind._tk_longdouble:
         case TCKind._tk_TypeCode:
         case TCKind._tk_Principal:
            // Nested sequences, aliases and constructed elements are not flattened; the whole
            // sequence is encoded as bytes.
            return getBytesMessage(any);

         case TCKind._tk_any:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            // Each Any element is written in turn, and the loop stops at the first one mapElement
            // rejects. With five elements where the third is a struct, i stops at 2, and the
            // stream built so far is replaced.
            Any[] seq = AnySeqHelper.extract(any);
            int i;
            for (i = 0;i < seq.length && mapElement(stream, seq[i]);i ++)
            {
            }
            // an element that cannot be mapped sends the whole sequence as bytes
            if (i < seq.length)
            {
               msg = getBytesMessage(any);
            }
            break;
         }

         case TCKind._tk_string:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            String[] seq = StringSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeString(seq[i]);
            }
            break;
         }

         case TCKind._tk_wstring:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            String[] seq = WStringSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeString(seq[i]);
            }
            break;
         }

         case TCKind._tk_boolean:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            boolean[] seq = BooleanSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeBoolean(seq[i]);
            }
            break;
         }

         case TCKind._tk_char:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            char[] seq = CharSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeChar(seq[i]);
            }
            break;
         }

         case TCKind._tk_wchar:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            char[] seq = WCharSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeChar(seq[i]);
            }
            break;
         }

         // Octets are copied as one block into a BytesMessage rather than written byte by byte
         // into a stream.
         case TCKind._tk_octet:
         {
            byte[] seq = OctetSeqHelper.extract(any);
            BytesMessage bytes = new BytesMessage(m_orb);
            msg = bytes;
            bytes.writeBytes(seq);
            break;
         }

         case TCKind._tk_short:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            short[] seq = ShortSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeShort(seq[i]);
            }
            break;
         }

         // As in mapBody, unsigned values keep their bits in the signed Java type of the same
         // width.
         case TCKind._tk_ushort:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            short[] seq = UShortSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeShort(seq[i]);
            }
            break;
         }

         case TCKind._tk_long:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            int[] seq = LongSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeInt(seq[i]);
            }
            break;
         }

         case TCKind._tk_ulong:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            int[] seq = ULongSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeInt(seq[i]);
            }
            break;
         }

         case TCKind._tk_longlong:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            long[] seq = LongLongSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeLong(seq[i]);
            }
            break;
         }

         case TCKind._tk_ulonglong:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            long[] seq = ULongLongSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeLong(seq[i]);
            }
            break;
         }

         case TCKind._tk_float:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            float[] seq = FloatSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeFloat(seq[i]);
            }
            break;
         }

         case TCKind._tk_double:
         {
            StreamMessage stream = new StreamMessage(m_orb);
            msg = stream;
            double[] seq = DoubleSeqHelper.extract(any);
            for (int i = 0;i < seq.length;i ++)
            {
               stream.writeDouble(seq[i]);
            }
            break;
         }
            
         // Any element kind not listed leaves msg null, so the check below encodes it as bytes.
         default:
         }
      }
      catch (java.lang.Exception ex) {}

      // Reached with msg null after the default case or after a swallowed exception; both fall
      // back to the encoded form.
      if (msg == null)
      {
         msg = getBytesMessage(any);
      }

      return msg;
   }

   /**
    * Stores one named value in a MapMessage and reports whether the value had a scalar or string
    * form. On false, mapBody drops the MapMessage and sends bytes instead; any exception also
    * yields false.
    */
   boolean mapProperty(MapMessage stream, String name, Any any)
   {
      try
      {
         // Mirrors the kind switch in mapElement and addProperty; the three differ only in the
         // target they write to.
         switch (any.type().kind().value())
         {
         // Null and void values are skipped: nothing is stored, yet the call still returns true,
         // so the map keeps its other entries.
         case TCKind._tk_null:
         case TCKind._tk_void:
            break;

         // Aliases are refused here, unlike in mapBody, so an aliased property value sends the
         // whole map body as bytes.
         case TCKind._tk_alias:
         case TCKind._tk_abstract_interface:
         case TCKind._tk_array:
         case TCKind._tk_fixed:
         case TCKind._tk_struct:
         case TCKind._tk_except:
         case TCKind._tk_union:
         case TCKind._tk_enum:
         case TCKind._tk_objref:
         case TCKind._tk_native:
         case TCKind._tk_sequence:
         case TCKind._tk_value:
         case TCKind._tk_value_box:
         case TCKind._tk_longdouble:
         case TCKind._tk_TypeCode:
         case TCKind._tk_Principal:
          return false;

         // A nested Any is unwrapped recursively under the same name.
         case TCKind._tk_any:
            return mapProperty(stream, name, any.extract_any());

         case TCKind._tk_wchar:
            stream.setChar(name, any.extract_wchar());
            break;

         case TCKind._tk_boolean:
            stream.setBoolean(name, any.extract_boolean());
            break;

         case TCKind._tk_char:
            stream.setChar(name, any.extract_char());
            break;

         case TCKind._tk_octet:
            stream.setByte(name, any.extract_octet());
            break;

         case TCKind._tk_wstring:
            stream.setString(name, any.extract_wstring());
            break;

         case TCKind._tk_string:
            stream.setString(name, any.extract_string());
            break;

         case TCKind._tk_short:
            stream.setShort(name, any.extract_short());
            break;

         // Unsigned widths map to the signed Java type of equal size with the bits preserved.
         case TCKind._tk_ushort:
            stream.setShort(name, any.extract_ushort());
            break;

         case TCKind._tk_long:
            stream.setInt(name, any.extract_long());
            break;

         case TCKind._tk_ulong:
            stream.setInt(name, any.extract_ulong());
            break;

         case TCKind._tk_longlong:
            stream.setLong(name, any.extract_longlong());
            break;

         case TCKind._tk_ulonglong:
            stream.setLong(name, any.extract_ulonglong());
            break;

         case TCKind._tk_double:
            stream.setDouble(name, any.extract_double());
            break;

         case TCKind._tk_float:
            stream.setFloat(name, any.extract_float());
            break;

         // Unknown kinds report failure so that the caller falls back to bytes.
         default:
            return false;
         }
      }
      catch (Exception e)
      {
         return false;
      }
      return true;
   }

   /**
    * Appends one Any to a StreamMessage and reports success. mapSequence uses the false result to
    * stop and encode the whole sequence as bytes, and exceptions also give false.
    */
   boolean mapElement(StreamMessage stream, Any any)
   {
      try
      {
         // Accepts the same kinds as mapProperty, writing stream elements instead of named map
         // entries.
         switch (any.type().kind().value())
         {
         // Null and void elements write nothing but still count as success, so the stream gets
         // fewer elements than the sequence had.
         case TCKind._tk_null:
         case TCKind._tk_void:
            break;

         case TCKind._tk_alias:
         case TCKind._tk_abstract_interface:
         case TCKind._tk_array:
         case TCKind._tk_fixed:
         case TCKind._tk_struct:
         case TCKind._tk_except:
         case TCKind._tk_union:
         case TCKind._tk_enum:
         case TCKind._tk_objref:
         case TCKind._tk_native:
         case TCKind._tk_sequence:
         case TCKind._tk_value:
         case TCKind._tk_value_box:
         case TCKind._tk_longdouble:
         case TCKind._tk_TypeCode:
         case TCKind._tk_Principal:
          return false;

         // A nested Any is unwrapped before it is written.
         case TCKind._tk_any:
            return mapElement(stream, any.extract_any());

         case TCKind._tk_wchar:
            stream.writeChar(any.extract_wchar());
            break;

         case TCKind._tk_boolean:
            stream.writeBoolean(any.extract_boolean());
            break;

         case TCKind._tk_char:
            stream.writeChar(any.extract_char());
            break;

         case TCKind._tk_octet:
            stream.writeByte(any.extract_octet());
            break;

         case TCKind._tk_wstring:
            stream.writeString(any.extract_wstring());
            break;

         case TCKind._tk_string:
            stream.writeString(any.extract_string());
            break;

         case TCKind._tk_short:
            stream.writeShort(any.extract_short());
            break;

         case TCKind._tk_ushort:
            stream.writeShort(any.extract_ushort());
            break;

         case TCKind._tk_long:
            stream.writeInt(any.extract_long());
            break;

         case TCKind._tk_ulong:
            stream.writeInt(any.extract_ulong());
            break;

         case TCKind._tk_longlong:
            stream.writeLong(any.extract_longlong());
            break;

         case TCKind._tk_ulonglong:
            stream.writeLong(any.extract_ulonglong());
            break;

         case TCKind._tk_double:
            stream.writeDouble(any.extract_double());
            break;

         case TCKind._tk_float:
            stream.writeFloat(any.extract_float());
            break;

         default:
            return false;
         }
      }
      catch (Exception e)
      {
         return false;
      }
      return true;
   }

   /**
    * Encodes the complete Any, type code included, as a CDR encapsulation and stores the bytes as
    * the body of a new BytesMessage. This is the fallback used by every mapping path for values
    * without a direct form.
    */
   Message getBytesMessage(Any any)
      throws JMSException
   {
      try
      {
         // The codec can refuse a type with InvalidTypeForEncoding, which is reported as
         // JMSException because the caller has no other fallback left.
         byte[] bytes = m_codec.encode(any);
         BytesMessage bytesMsg = new BytesMessage(m_orb);
         bytesMsg.writeBytes(bytes);
         return bytesMsg;
      }
      catch (InvalidTypeForEncoding e)
      {
         throw new JMSException("Unable to reencode any due to type");
      }
   }

   /**
    * Sets one JMS message property from an Any, used for "$"-prefixed header and filterable
    * fields. It returns false for kinds JMS properties cannot hold and for any exception, and
    * callers in getMessage ignore the result.
    */
   boolean addProperty(Message msg, String name, Any any)
   {
      try
      {
         // Same kind table as mapProperty, but the targets are message properties, and those have
         // no char type.
         switch (any.type().kind().value())
         {
         case TCKind._tk_null:
         case TCKind._tk_void:
            break;

         case TCKind._tk_alias:
         case TCKind._tk_abstract_interface:
         case TCKind._tk_array:
         case TCKind._tk_fixed:
         case TCKind._tk_struct:
         case TCKind._tk_except:
         case TCKind._tk_union:
         case TCKind._tk_enum:
         case TCKind._tk_objref:
         case TCKind._tk_native:
         case TCKind._tk_sequence:
         case TCKind._tk_value:
         case TCKind._tk_value_box:
         case TCKind._tk_longdouble:
         case TCKind._tk_TypeCode:
         case TCKind._tk_Principal:
          return false;

         case TCKind._tk_any:
            return addProperty(msg, name, any.extract_any());

         // Wide and narrow chars become int properties holding the code point, so 'A' is stored as
         // 65.
         case TCKind._tk_wchar:
          msg.setIntProperty(name, any.extract_wchar());
          break;

         case TCKind._tk_boolean:
          msg.setBooleanProperty(name, any.extract_boolean());
          break;

         case TCKind._tk_char:
          msg.setIntProperty(name, any.extract_char());
          break;

         case TCKind._tk_octet:
          msg.setByteProperty(name, any.extract_octet());
          break;

         case TCKind._tk_wstring:
          msg.setStringProperty(name, any.extract_wstring());
          break;

         case TCKind._tk_string:
          msg.setStringProperty(name, any.extract_string());
          break;

         case TCKind._tk_short:
          msg.setShortProperty(name, any.extract_short());
          break;

         // Unsigned widths keep their bits in the signed property type; a ulong of 4294967295
         // becomes the int -1.
         case TCKind._tk_ushort:
          msg.setShortProperty(name, any.extract_ushort());
          break;

         case TCKind._tk_long:
          msg.setIntProperty(name, any.extract_long());
          break;

         case TCKind._tk_ulong:
          msg.setIntProperty(name, any.extract_ulong());
          break;

         case TCKind._tk_longlong:
          msg.setLongProperty(name, any.extract_longlong());
          break;

         case TCKind._tk_ulonglong:
          msg.setLongProperty(name, any.extract_ulonglong());
          break;

         case TCKind._tk_double:
          msg.setDoubleProperty(name, any.extract_double());
          break;

         case TCKind._tk_float:
          msg.setFloatProperty(name, any.extract_float());
          break;

         default:
          return false;
         }
      }
      catch (Exception e)
      {
         return false;
      }
      return true;
   }

   /**
    * Builds an incoming JMS message from an event. The body comes from mapBody, event identity
    * becomes "$" properties, and destination, delivery mode and priority are taken from dest and
    * the variable header. setSendFields then attaches these values together with the raw bytes,
    * and computeFlags finishes the message.
    */
   Message getMessage(StructuredEvent event
                    , byte[] bytes
                    , DestinationDesc dest)
      throws JMSException
   {
      // The body is mapped first because mapBody decides which message subclass to create; every
      // later step sets fields on that instance.
      Message msg = mapBody(event.remainder_of_body, event.header.fixed_header.event_type.type_name);
      
      // Domain name, type name and event name are kept as string properties so selectors can match
      // on them.
      msg.setStringProperty("$domain_type", event.header.fixed_header.event_type.domain_name);
      msg.setStringProperty("$type_name", event.header.fixed_header.event_type.type_name);
      msg.setStringProperty("$event_name", event.header.fixed_header.event_name);

      // The provider destination number and the queue or topic lookup both come from dest, which
      // must therefore describe an existing destination.
      long address = dest.getNumber();
      int type;
      ITDestination iTdest;
      // type is 0 for a queue and 1 for a topic, passed on unchanged to setSendFields.
      if (dest.isQueue())
      {
         iTdest = ITQueue.getQueue(dest.getName());
         type = 0; // queue
      }
      else
      {
         iTdest = ITTopic.getTopic(dest.getName());
         type = 1; // topic
      }

      // Defaults used when the header lacks a field: priority 4 and no time to live.
      short priority = 4;
      long timeToLive = 0;
      // 1 is the value of DeliveryMode.NON_PERSISTENT, so events without EventReliability are
      // non-persistent.
      int deliveryMode = 1;
      Property[] header;
      header = event.header.variable_header;
     {
      // Walks the variable header once. Known QoS names set send fields, and every other name
      // becomes a "$"-prefixed property.
      for (int i = 0;(i < header.length);i ++)
      {
         // Each entry has its own try, so a value with the wrong type skips only that entry and
         // leaves the default in place.
         try
         {
            if (header[i].name.equals("Timeout"))
            {
               // read but not applied to the message
               long timeout = header[i].value.extract_longlong() / 10;
            }
            else if (header[i].name.equals("EventReliability"))
            {
               // A short value of 1 means persistent; any other value means non-persistent. This
               // matches getEvent, which writes 1 or 0.
               deliveryMode = (header[i].value.extract_short() == 1) ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT;
            }
            else if (header[i].name.equals("Priority"))
            {
               // Priority is clamped to the JMS range 0 to 9, so 12 becomes 9 and -3 becomes 0.
               priority = header[i].value.extract_short();
               if (priority < 0)
               {
                  priority = 0;
               }
               if (priority > 9)
               {
                  priority = 9;
               }
            }
            else
            {
               // Unknown header fields keep their name behind a "$" prefix, for example "Origin"
               // becomes "$Origin".
               addProperty(msg, "$" + header[i].name, header[i].value);
            }
         }
         catch (Exception e) {}
      }}
      Property[] filterable;
      filterable = event.filterable_data;
     {
      // Filterable fields get the same "$" prefix as unknown header fields, so a filterable field
      // and a header field with the same name set the same property, and the later one wins.
      for (int i = 0;(i < filterable.length);i ++)
      {
         addProperty(msg, "$" + filterable[i].name, filterable[i].value);
      }}

      // setSendFields receives the destination, its number and type, the delivery values derived
      // above, and the raw bytes as the message contents; the message is never marked temporary
      // and has no reply destination.
      msg.setSendFields(
         iTdest,           // JMS Destination
         address,          // JMS Provider Destination
         type,             // JMS Destination Type
         deliveryMode,     // Persistent Delivery Mode
         priority,         // Delivery Priority (0-9)
         timeToLive,       // Delivery TTL
         bytes,            // Message Contents
         false,            // Is a temporary destination
         null              // Reply JMS Destination
         );
      
      // Called last, after all fields and properties are set.
      msg.computeFlags();
      return msg;
   }
    
   /**
    * Builds a structured event from a JMS message bound for the destination named dest. The event
    * type comes from the message class, the body Any from its contents, the variable header from
    * delivery mode, priority and expiration, and the filterable data from standard JMS fields plus
    * every user property.
    */
   StructuredEvent getEvent(Message msg, String dest)
      throws JMSException
   {
      // Called before any getter below reads the body; mapStream then consumes stream elements one
      // by one.
      msg.readBody();

      EventType evtype;
      Any anyBody = m_orb.create_any();
      // Message type codes 1 to 6 select a fixed event type name with an empty domain; any other
      // code throws, so no event is built.
      switch (msg.getMessageType())
      {
      case 1: // plain message
         evtype = new EventType("", TYPE_MESSAGE);
         break;

      case 6: // bytes message
         evtype = new EventType("", TYPE_BYTES_MESSAGE);
         OctetSeqHelper.insert(anyBody, ((BytesMessage)msg).getBodyBytes());
         break;

      case 5: // stream message
         evtype = new EventType("", TYPE_STREAM_MESSAGE);
         mapStream((StreamMessage)msg, anyBody);
         break;

      case 2: // map message
         evtype = new EventType("", TYPE_MAP_MESSAGE);
         mapMap((MapMessage)msg, anyBody);
         break;

      case 3: // text message
         evtype = new EventType("", TYPE_TEXT_MESSAGE);
         // Text is always inserted as a wide string, whatever characters it holds.
         anyBody.insert_wstring(((TextMessage)msg).getText());
         break;

      case 4: // object message
         evtype = new EventType("", TYPE_OBJECT_MESSAGE);
         // Object and bytes bodies both travel as octet sequences; only the event type name tells
         // them apart.
         OctetSeqHelper.insert(anyBody, ((ObjectMessage)msg).getBodyBytes());
         break;

      default:
         throw new JMSException("Cannot map");
      }
      
      FixedEventHeader fixedHeader =
         new FixedEventHeader(
            evtype,
            dest);

      // Slot 0 is EventReliability and slot 1 is Priority, always present; slot 2 is Timeout,
      // present only when an expiration is set.
      Property[] variableHeader;
      // An expiration of 0 means the message never expires, so no Timeout field is added.
      if (msg.getJMSExpiration() != 0L)
      {
         variableHeader = new Property[3];
         Any value = m_orb.create_any();
         // Remaining lifetime in milliseconds, scaled by 10; an expiration 5000 ms away gives
         // 50000. getMessage divides by 10 when it reads the field back.
         value.insert_longlong((msg.getJMSExpiration() - System.currentTimeMillis()) * 10);
         variableHeader[2] = new Property("Timeout", value); 
      }
      else
      {
         variableHeader = new Property[2];
      }
      Any value = m_orb.create_any();
      // Written as 1 for persistent and 0 otherwise, which getMessage reads back with the same
      // rule.
      value.insert_short((msg.getJMSDeliveryMode() == DeliveryMode.PERSISTENT) ? (short)1 : (short)0);
      variableHeader[0] = new Property("EventReliability", value); 
      value = m_orb.create_any();
      value.insert_short((short)msg.getJMSPriority());
      variableHeader[1] = new Property("Priority", value);

      // The filterable array must have exactly one slot per set call below plus one per user
      // property, because PropertyMapper writes by index.
      Properties props = msg.getProperties();
      int size = props.size();
      // Timestamp and destination are always present; each optional field below adds one slot only
      // under the same condition that later writes it.
      size += 2; // JMSDestination / JMSTimestamp
      if (msg.getJMSReplyTo() != null)
      {
         size ++;
      }
      if (msg.getJMSCorrelationID() != null)
      {
         size ++;
      }
      if (msg.getJMSRedelivered())
      {
         size ++;
      }
      if (msg.getJMSMessageID() != null)
      {
         size ++;
      }
      // With 3 user properties, a reply-to and a message ID, size is 3 + 2 + 1 + 1 = 7.
      Property[] filter = new Property[size];
      // Filling starts at index 0, so the fixed JMS fields come first and the user properties
      // follow.
      PropertyMapper mapper = new PropertyMapper(m_orb, filter, 0);
      // The order is timestamp, destination, then the optional fields; any change in these
      // conditions must also change the size count above.
      mapper.setLong("JMSTimestamp", msg.getJMSTimestamp());
      mapper.setString("JMSDestination", dest);
      if (msg.getJMSReplyTo() != null)
      {
         mapper.setString("JMSReplyTo", msg.getJMSReplyToName());
      }
      if (msg.getJMSCorrelationID() != null)
      {
         mapper.setString("JMSCorrelationID", msg.getJMSCorrelationID());
      }
      if (msg.getJMSRedelivered())
      {
         mapper.setBoolean("JMSRedelivered", msg.getJMSRedelivered());
      }
      if (msg.getJMSMessageID() != null)
      {
         mapper.setString("JMSMessageID", msg.getJMSMessageID());
      }
      
      // Appends every user property after the standard fields through the PropertyMapper
      // callbacks.
      props.parseProperties(mapper);

      EventHeader header = new EventHeader(fixedHeader, variableHeader);
      return new StructuredEvent(header, filter, anyBody);
   }

   /**
    * Turns a MapMessage into a property sequence Any, one Property per entry, which is the form
    * mapBody turns back into a MapMessage.
    */
   void mapMap(MapMessage msg, Any any)
      throws JMSException
   {
      Properties props = msg.getProperties();

      // Sized from the entry count because PropertyMapper writes one slot per entry in order.
      Property[] propSeq = new Property[props.size()];
      props.parseProperties(new PropertyMapper(m_orb, propSeq, 0));
      PropertySeqHelper.insert(any, propSeq);
   }

   /**
    * Encodes a StreamMessage body. A single element goes straight into the Any. Several elements
    * of one primitive type give a typed sequence, and anything else gives a sequence of Anys.
    */
   void mapStream(StreamMessage msg, Any any)
      throws JMSException
   {
      // Both values are taken before any element is read, since the add methods consume the
      // stream.
      int count = msg.countElements();
      byte tk = msg.getAllTC();
      // One element is inserted as a bare value, not as a one-item sequence.
      if (count == 1)
      {
         addStreamElement(any, msg);
      }
      else
      {
         // tk uses the stream element type codes read in addStreamElement
         switch (tk)
         {
         case 1: // boolean
            addBooleanSequence(any, msg, count);
            break;

         case 5: // double
            addDoubleSequence(any, msg, count);
            break;

         case 6: // float
            addFloatSequence(any, msg, count);
            break;

         case 7: // int
            addLongSequence(any, msg, count);
            break;

         case 8: // long
            addLongLongSequence(any, msg, count);
            break;

         case 9: // short
            addShortSequence(any, msg, count);
            break;

         // -1 and the byte, byte array, char and string codes all produce a sequence of Anys, each
         // element typed on its own by addStreamElement.
         case -1:
         case 2:  // byte
         case 3:  // byte array
         case 4:  // char
         case 10: // string
            addAnySequence(any, msg, count);
            break;

         // Any other tk value leaves the Any as the ORB created it.
         default:
         }
      }
   }

   /**
    * Reads count elements, each with its own type code, into separate Anys and inserts them as one
    * Any sequence.
    */
   void addAnySequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      Any[] anys = new Any[count];
      for (int i = 0;i < count;i ++)
      {
         anys[i] = m_orb.create_any();
         addStreamElement(anys[i], msg);
      }
      AnySeqHelper.insert(any, anys);
   }

   /**
    * Reads count booleans in stream order and inserts them as one boolean sequence; the other
    * typed helpers below do the same for their own types.
    */
   void addBooleanSequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      boolean[] seq = new boolean[count];
      for (int i = 0;i < count;i ++)
      {
         seq[i] = msg.readBoolean();
      }
      BooleanSeqHelper.insert(any, seq);
   }

   void addShortSequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      short[] seq = new short[count];
      for (int i = 0;i < count;i ++)
      {
         seq[i] = msg.readShort();
      }
      ShortSeqHelper.insert(any, seq);
   }

   void addLongSequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      int[] seq = new int[count];
      for (int i = 0;i < count;i ++)
      {
         seq[i] = msg.readInt();
      }
      LongSeqHelper.insert(any, seq);
   }

   void addLongLongSequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      long[] seq = new long[count];
      for (int i = 0;i < count;i ++)
      {
         seq[i] = msg.readLong();
      }
      LongLongSeqHelper.insert(any, seq);
   }

   void addFloatSequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      float[] seq = new float[count];
      for (int i = 0;i < count;i ++)
      {
         seq[i] = msg.readFloat();
      }
      FloatSeqHelper.insert(any, seq);
   }

   void addDoubleSequence(Any any, StreamMessage msg, int count)
      throws JMSException
   {
      double[] seq = new double[count];
      for (int i = 0;i < count;i ++)
      {
         seq[i] = msg.readDouble();
      }
      DoubleSeqHelper.insert(any, seq);
   }

   /**
    * Reads the next element's type code and then its value, inserting the value with the matching
    * CORBA type. Strings and chars become wide types, and int and long become CORBA long and long
    * long. The passed Any is filled in place and returned.
    */
   Any addStreamElement(Any any, StreamMessage msg)
      throws JMSException
   {
      // The type code must be read before the value, because it decides which read call consumes
      // the next bytes.
      switch (msg.readTC())
      {
      case 10: // string
         any.insert_wstring(msg.readString());
         break;
      case 1: // boolean
         any.insert_boolean(msg.readBoolean());
         break;
      case 5: // double
         any.insert_double(msg.readDouble());
         break;
      case 6: // float
         any.insert_float(msg.readFloat());
         break;
      case 7: // int
         any.insert_long(msg.readInt());
         break;
      case 8: // long
         any.insert_longlong(msg.readLong());
         break;
      case 2: // byte
         any.insert_octet(msg.readByte());
         break;
      case 3: // byte array
         OctetSeqHelper.insert(any, msg.readBytes());
         break;
      case 9: // short
         any.insert_short(msg.readShort());
         break;
      case 4: // char
         any.insert_wchar(msg.readChar());
         break;
      // An unknown type code reads no value and leaves the Any untouched.
      default:
         break;
      }
      return any;
   }

   /**
    * Property handler that turns each callback into a CORBA Property and stores it in a
    * caller-supplied array at a moving index.
    */
   private class PropertyMapper implements Properties.PropertyHandler
   {
      private ORB m_orb;
      private Property[] m_props;
      /**
       * Next free slot in m_props; each set call writes there and advances by one, so the caller
       * must size the array for every call it will cause.
       */
      private int m_cur;
	    
      /**
       * start lets a caller place these properties after slots it fills itself; both callers here
       * pass 0.
       */
      public PropertyMapper(ORB orb, Property[] props, int start)
      {
         m_orb = orb;
         m_props = props;
         m_cur = start;
      }

      /**
       * Each setter wraps the value in a fresh Any of the matching CORBA type and stores it under
       * the given name.
       */
      public void setBoolean(String name, boolean value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_boolean(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      public void setByte(String name, byte value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_octet(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      public void setBytes(String name, byte[] value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         OctetSeqHelper.insert(any, value);
         m_props[m_cur++] = new Property(name, any); 
      }

      /**
       * Chars are stored as wide chars, matching addStreamElement.
       */
      public void setChar(String name, char value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_wchar(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      public void setShort(String name, short value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_short(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      /**
       * A Java int is a CORBA long, and the setLong below produces a CORBA long long.
       */
      public void setInt(String name, int value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_long(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      public void setLong(String name, long value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_longlong(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      public void setFloat(String name, float value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_float(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      public void setDouble(String name, double value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_double(value);
         m_props[m_cur++] = new Property(name, any); 
      }

      /**
       * Strings are always stored as wide strings, as in the body mapping in getEvent.
       */
      public void setString(String name, String value)
         throws JMSException
      {
         Any any = m_orb.create_any();
         any.insert_wstring(value);
         m_props[m_cur++] = new Property(name, any); 
      }
   }
}
