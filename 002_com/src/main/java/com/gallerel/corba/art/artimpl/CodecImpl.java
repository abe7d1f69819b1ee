/*
 * Converts CORBA Any values to byte arrays and back using the CDR stream classes, all of them
 * built on the ORB given to the constructor. encode writes the Any's TypeCode and then its value,
 * and decode reads a TypeCode first and then the value it describes, so the two form a matched
 * pair. encode_value and decode_value leave the TypeCode out, so the caller must supply it when
 * decoding. A MARSHAL raised during any conversion is replaced by the Codec exception for that
 * direction.
 */
package com.gallerel.corba.art.artimpl;

import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

/**
 * Machine readable CDR codecs.
 *
 * <p>This class implements machine-readable encoding of IDL types to a
 * CDR-encapsulation.
 *
 */
public class CodecImpl extends org.omg.CORBA.LocalObject implements org.omg.IOP.Codec
{
    /**
     * Constructor.
     * @param orb ORB used to create streams and Anys.
     */
    public CodecImpl(org.omg.CORBA.ORB orb)
    {
        m_orb = orb;
    }

    /**
     * @see Object#toString().
     */
    public java.lang.String toString()
    {
        return "CodecImpl";
    }

    public byte[] encode(
                         org.omg.CORBA.Any any
                         ) throws org.omg.IOP.CodecPackage.InvalidTypeForEncoding
    {
        org.omg.CORBA.MARSHAL marshal = null;

        try
        {
            // Each call builds its own output stream, so the codec keeps no per-call state beyond
            // the ORB.
            OutStreamImpl o = new OutStreamImpl(m_orb,true);
            // Writing the TypeCode ahead of the value is what lets decode rebuild the Any without
            // being told its type.
            o.write_TypeCode(any.type());
            any.write_value(o);
            return o.octets();
        }
        catch (org.omg.CORBA.MARSHAL m)
        {
            marshal = m;
        }

        // Reached only through the catch above; the caller sees InvalidTypeForEncoding, never the
        // MARSHAL itself.
        throw new org.omg.IOP.CodecPackage.InvalidTypeForEncoding();
    }

    public org.omg.CORBA.Any decode(
                                    byte[] data
                                    ) throws org.omg.IOP.CodecPackage.FormatMismatch
    {
        org.omg.CORBA.MARSHAL marshal = null;

        try {
            InStreamImpl i = new InStreamImpl(m_orb, data);
            org.omg.CORBA.Any any = m_orb.create_any();
            // read_TypeCode is evaluated before read_value starts, so the bytes are consumed as
            // TypeCode then value, in the same order encode wrote them.
            any.read_value(i, i.read_TypeCode());
            return any;
        }
        catch (org.omg.CORBA.MARSHAL m)
        {
            marshal = m;
        }

        // Data that makes the stream raise MARSHAL, such as truncated or malformed input, surfaces
        // here as FormatMismatch.
        throw new org.omg.IOP.CodecPackage.FormatMismatch();
    }

    public byte[] encode_value(
                               org.omg.CORBA.Any any
                               ) throws org.omg.IOP.CodecPackage.InvalidTypeForEncoding
    {
        org.omg.CORBA.MARSHAL marshal = null;

        try
        {
            OutStreamImpl o = new OutStreamImpl(m_orb,true);
            // No TypeCode is written, so these bytes can be read back through decode_value with a
            // matching TypeCode, not through decode.
            any.write_value(o);
            return o.octets();
        }
        catch (org.omg.CORBA.MARSHAL m)
        {
            marshal = m;
        }

        throw new org.omg.IOP.CodecPackage.InvalidTypeForEncoding();
    }

    public org.omg.CORBA.Any decode_value(
                                          byte[] data,
                                          org.omg.CORBA.TypeCode code
                                          ) throws org.omg.IOP.CodecPackage.FormatMismatch,
                                          org.omg.IOP.CodecPackage.TypeMismatch
    {
        org.omg.CORBA.MARSHAL marshal = null;

        try
        {
            InStreamImpl i = new InStreamImpl(m_orb, data);
            org.omg.CORBA.Any any = m_orb.create_any();
            // The stream is read entirely as the caller's TypeCode describes; any MARSHAL raised
            // on the way is reported below as FormatMismatch.
            any.read_value(i, code);
            return any;
        }
        catch (org.omg.CORBA.MARSHAL m)
        {
            marshal = m;
        }

        throw new org.omg.IOP.CodecPackage.FormatMismatch();
    }

    /**
     * Used to build every input and output stream and to create the Anys that decode and
     * decode_value return.
     */
    private org.omg.CORBA.ORB m_orb = null;
}
