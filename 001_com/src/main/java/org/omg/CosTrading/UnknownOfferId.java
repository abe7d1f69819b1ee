/*
 * CORBA user exception carrying one offer identifier string in its public id field; each
 * constructor passes the repository id from the helper to the superclass.
 */
package org.omg.CosTrading;

//
// Exception class : UnknownOfferId
//
public final class UnknownOfferId extends org.omg.CORBA.UserException {

        //
        // IDL:omg.org/CosTrading/UnknownOfferId:1.0 
        //
        public java.lang.String id; 

   // Constructors
        public UnknownOfferId(){
        super(UnknownOfferIdHelper.id());
    }

    public UnknownOfferId(java.lang.String _id) {
        super(UnknownOfferIdHelper.id());
        id = _id;
    }

    public UnknownOfferId(java.lang.String _reason,java.lang.String _id){
        // The message becomes the repository id, a space, then the reason.
        super(UnknownOfferIdHelper.id() + " " + _reason);
        id = _id;
    }

}
