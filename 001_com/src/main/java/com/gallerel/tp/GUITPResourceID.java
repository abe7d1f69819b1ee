package com.gallerel.tp;

/** public class GUITPResourceID
* Variant of TPResourceID that does not resolve the resource when it
* is created.
*
*/
public class GUITPResourceID extends TPResourceID {

	/** public GUITPResourceID(String tpName,String bpName,String protocol)
    *
    *  Creates a resource ID for the given trading partner, business
    *  protocol and transport.
    */
    public GUITPResourceID(String tpName,String bpName,String protocol) {
    	super(tpName,bpName,protocol);
    }

    /**
     * Overridden with an empty body, so creating this ID never looks the resource up; the tp, bp
     * and protocol names are not checked against anything here.
     */
    protected void resolveAtCreation() {
    	// No resolution is done at creation.
    }

}
