/*
 * Keys an HTTP listener by ORB state, IP address and effective policy set. Equality, hashing and
 * address updates all defer to TCPListenerKey, so an HTTP key matches and hashes exactly like the
 * equivalent TCP key in maps. Only toString differs, wrapping the TCP text in an HTTPListenerKey
 * label.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ip.PerORBState;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;

/***

 * Class
 * 	com.gallerel.protocol.http.HTTPListenerKey
 *
 * Description
 * 	The listener key
 *
 * Constructor(s)
 *
 * Methods
 *	toString
 *	equals
 *	hashCode
 *	set_address
 ***/
public class
HTTPListenerKey extends TCPListenerKey {

    //Constructor
    protected
    HTTPListenerKey(PerORBState s, IPAddress a, EffectivePolicySet p) {
	super(s,a,p);
    }

    public String
    toString() {

	return "HTTPListenerKey [ " + super.toString()+" ]";
    }

    public boolean
    equals(Object value) {
	return super.equals(value);
    }

    public int
    hashCode() {
	return super.hashCode();
    }

    public void
    set_address(IPAddress a) {
	super.set_address(a);
    }
}
