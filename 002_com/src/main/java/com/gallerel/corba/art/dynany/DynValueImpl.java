package com.gallerel.corba.art.dynany;

import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynValue;

/**
 * Holds a value type's state members in m_elements, as a struct does, but transfers the whole
 * value as a valuetype on the stream.
 */
public class DynValueImpl extends DynStructImpl
    implements DynValue
{
    DynValueImpl(TypeCode typecode,
                 ORB theORB,
                 DynAnyFactoryImpl theFactory)
    {
        super(typecode, theORB, theFactory);
    }

    DynValueImpl(Any theAny,
                 ORB theORB,
                 DynAnyFactoryImpl theFactory)
    {
        super(theAny.type(), theORB, theFactory);

        try
        {
            from_any(theAny);
        }
        catch(TypeMismatch ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNVALUEIMPL_BAD_ANY_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }
        catch(InvalidValue ex)
        {
            throw new BAD_PARAM(CoreExceptionMessages.FAILED_TO_CREATE_DYNVALUEIMPL_BAD_ANY_TC_MSG, 1230242080,
                                CompletionStatus.COMPLETED_NO);
        }

    }

    public String toString()
    {
        return "DynValueImpl";
    }

    /**
     * This DynValue always holds a value (read_from and write_to have no null
     * form), so it is never null and can't be set to null.
     */
    public boolean is_null()
    {
        return false;
    }

    public void set_to_null()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void set_to_value()
    {
    }

    /**
     * Reads the whole value by its repository id, and the result must be a StreamableValue. Its
     * state is re-marshalled with _write into a scratch stream, and each element is read back from
     * it in order. This works only if m_elements lists the members in the order _write writes
     * them.
     */
    protected void read_from(org.omg.CORBA.portable.InputStream is)
    {
        StreamableValue streamable_value=null;

        try
        {
            streamable_value = (StreamableValue)((org.omg.CORBA_2_3.portable.InputStream)is).read_value(unaliased_tc().id());
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM("Failed to read the any into the DynValueImpl  as it contains a typecode of an invalid type",
                                1230242080, CompletionStatus.COMPLETED_NO);
        }

         //get a new stream to write the streamable value into
        OutputStream os = orb().create_output_stream();

        //write the streamable value to the stream..
        streamable_value._write(os);

        //read the elements back from the written stream
        InputStream in = os.create_input_stream();
        for(int i=0;i<m_elements.length; i++)
        {
            ((DynAnyImpl)m_elements[i]).read_from(in);
        }

    }

    /**
     * Reverse of read_from. Elements are written in order to a scratch stream, and the value
     * factory registered for the repository id rebuilds the object from them. write_value then
     * sends that object to os with valuetype encoding. A factory must be registered for the id.
     */
    protected void write_to(org.omg.CORBA.portable.OutputStream os)
    {
        //create a new out stream..
        OutputStream anystream = new OutStreamImpl(orb());

        Serializable valuetype=null;
        ValueFactory vf;

        try
        {
            vf = ((org.omg.CORBA_2_3.ORB)orb()).lookup_value_factory(unaliased_tc().id());
        }
        catch(BadKind ex)
        {
            throw new BAD_PARAM("Failed to writeout to the any as the DynValueImpl contains a typecode of an invalid type",
                                1230242080, CompletionStatus.COMPLETED_NO);
        }

        //copy the values to the stream..
        for(int i=0;i<m_elements.length;i++)
        {
            ((DynAnyImpl)m_elements[i]).write_to(anystream);
        }

        //read the value from the stream that our elements have be wrritten to
        InputStream vt_in =  anystream.create_input_stream();
        valuetype = vf.read_value((org.omg.CORBA_2_3.portable.InputStream)vt_in);

        //write it out to the stream passed in by the caller
        ((org.omg.CORBA_2_3.portable.OutputStream) os).write_value(valuetype);

    }

}
