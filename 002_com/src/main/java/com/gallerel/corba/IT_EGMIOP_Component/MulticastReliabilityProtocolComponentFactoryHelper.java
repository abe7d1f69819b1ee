/*
 * Supplies MulticastReliabilityProtocolComponentFactory with its repository id, an interface type
 * code built on first use, Any insertion and extraction, and a narrow method. type() calls
 * create_interface_tc on the ORB from ORB.init() only while _type is still null, then returns the
 * stored code, which extract and the holder reuse. narrow works purely on the Java type of the
 * given reference.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public class MulticastReliabilityProtocolComponentFactoryHelper {

    /**
     * Starts null; the first type() call fills it and later calls return it unchanged.
     */
    private static org.omg.CORBA.TypeCode _type = null;


    public static void insert(org.omg.CORBA.Any any, MulticastReliabilityProtocolComponentFactory _t)  {

        any.type(type());
        write(any.create_output_stream(), _t);
    }

    public static MulticastReliabilityProtocolComponentFactory extract(org.omg.CORBA.Any any) {

        // An Any whose type code carries any other repository id, for instance the component
        // rather than its factory, is rejected with BAD_TYPECODE before reading.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {

        if (_type == null)
            _type = _orb().create_interface_tc(id(), "MulticastReliabilityProtocolComponentFactory");
        
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static String id() {
        return "IDL:iona.com/IT_EGMIOP_Component/MulticastReliabilityProtocolComponentFactory:1.0";
    }



    public static MulticastReliabilityProtocolComponentFactory read(org.omg.CORBA.portable.InputStream _istream) {
        
        // not implemented...
        throw new org.omg.CORBA.MARSHAL();
        
    }

    
    public static void write(org.omg.CORBA.portable.OutputStream _ostream, MulticastReliabilityProtocolComponentFactory _tval)
    {
        // not implemented...
        throw new org.omg.CORBA.MARSHAL();
    }


    /**
    * @exception org.omg.CORBA.BAD_PARAM if the instance of <var>obj</var> is not assignable.
    */
    public static MulticastReliabilityProtocolComponentFactory narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM  {
        
        // Null passes through as null instead of raising BAD_PARAM.
        if (obj == null) return null;

        // An object implementing only the base ComponentFactory, or the EGMIOP factory, is not an
        // instance here and ends in BAD_PARAM below.
        if (obj instanceof MulticastReliabilityProtocolComponentFactory) return (MulticastReliabilityProtocolComponentFactory) obj;
        
        throw new org.omg.CORBA.BAD_PARAM();
        
    }
}
