/*
 * User exception that carries a service type name and the property that did not match it, with a
 * message built from its repository id.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class PropertyTypeMismatch extends UserException {
    public String type;
    public Property prop;

    public PropertyTypeMismatch() {
       // Leaves both fields null so that PropertyTypeMismatchHelper.read can fill them from the
       // stream.
       super( PropertyTypeMismatchHelper.id());
    }
    
    public PropertyTypeMismatch( final String _reason, final String type, final Property prop) {
       // The message is the repository id, a space, then the reason text.
       super( PropertyTypeMismatchHelper.id() + " " + _reason);
       this.type = type;
       this.prop = prop;
    }
    
    public PropertyTypeMismatch( final String type, final Property prop) {
        super( PropertyTypeMismatchHelper.id());
        this.type = type;
        this.prop = prop;
    }
}
