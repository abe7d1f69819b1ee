/*
 * CORBA user exception whose message is its repository id, optionally followed by a space and
 * extra text.
 */
package com.gallerel.corba.IT_Certificate.X509CertPackage;

final public class IntegerTooLarge extends org.omg.CORBA.UserException {

    public IntegerTooLarge(){
        super(IntegerTooLargeHelper.id());
    }

    public IntegerTooLarge(String s){
        super(IntegerTooLargeHelper.id() + " " + s);
    }

}
