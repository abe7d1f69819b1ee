/*
 * CORBA user exception carrying a service type name in its public type field; each constructor
 * passes the helper's repository id to the superclass.
 */
package org.omg.CosTrading;

//
// Exception class : UnknownServiceType
//
public final class UnknownServiceType extends org.omg.CORBA.UserException {

        //
        // IDL:omg.org/CosTrading/UnknownServiceType:1.0 
        //
        public java.lang.String type; 

   // Constructors
        public UnknownServiceType(){
        super(UnknownServiceTypeHelper.id());
    }

    public UnknownServiceType(java.lang.String _id) {
        super(UnknownServiceTypeHelper.id());
        type = _id;
    }

    public UnknownServiceType(java.lang.String _reason,java.lang.String _id){
        // The message becomes the repository id, a space, then the reason.
        super(UnknownServiceTypeHelper.id() + " " + _reason);
        type = _id;
    }

}
