/*
 * Converts UnknownOfferId exceptions to and from CORBA streams and Any values, and builds their
 * type code. write emits the repository id string first, then the id field through OfferIdHelper.
 * read consumes both in that same order, so the two must stay in step. insert and extract wrap
 * these calls around an Any, and extract first checks the Any's type code against type().
 */
package org.omg.CosTrading;

////////////////////////////////////////////////////////
//  Helper class : org.omg.CosTrading.UnknownOfferId
//      IDL:omg.org/CosTrading/UnknownOfferId:1.0
////////////////////////////////////////////////////////
public class UnknownOfferIdHelper {
    public static org.omg.CORBA.ORB _orb(){
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Cached type code, built on the first type() call and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any any, org.omg.CosTrading.UnknownOfferId s){
    any.type(type());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    UnknownOfferIdHelper.write(out,s);
    }

    public static org.omg.CosTrading.UnknownOfferId extract(org.omg.CORBA.Any any){
    // An Any whose type code does not equal this exception's type code raises BAD_TYPECODE before
    // anything is read.
    if (!any.type().equal(type()))
        throw new  org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return UnknownOfferIdHelper.read(in);
    }

    public static org.omg.CORBA.TypeCode type(){
    if(_type == null) {
        org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[1];
        org.omg.CORBA.TypeCode _tc_id_0 = org.omg.CosTrading.OfferIdHelper.type();
        _s[0] = new org.omg.CORBA.StructMember("id",_tc_id_0,null);
        _type = _orb().create_exception_tc (  org.omg.CosTrading.UnknownOfferIdHelper.id(),
                              "UnknownOfferId",
                              _s);
    }
    return _type;
    }
    public static java.lang.String id(){
        return "IDL:omg.org/CosTrading/UnknownOfferId:1.0";
    }
    public static org.omg.CosTrading.UnknownOfferId read(org.omg.CORBA.portable.InputStream in){
    org.omg.CosTrading.UnknownOfferId s_grd = new org.omg.CosTrading.UnknownOfferId();
    // The leading string is the repository id that write puts first; it is read and discarded
    // before the field is decoded.
    in.read_string();s_grd.id=org.omg.CosTrading.OfferIdHelper.read(in);
    return s_grd;
    }
    public static void write(org.omg.CORBA.portable.OutputStream out,org.omg.CosTrading.UnknownOfferId s){
    out.write_string(UnknownOfferIdHelper.id());
    org.omg.CosTrading.OfferIdHelper.write(out,s.id);
    }
}
