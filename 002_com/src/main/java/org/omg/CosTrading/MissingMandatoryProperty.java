/*
 * User exception carrying a service type name and a property name. Its message is the repository
 * id, optionally followed by a space and a reason.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UserException;

public final class MissingMandatoryProperty extends UserException {

        public MissingMandatoryProperty() {
                super(MissingMandatoryPropertyHelper.id());
        }

        public MissingMandatoryProperty(String _type, String _name) {
                super(MissingMandatoryPropertyHelper.id());
                type = _type;
                name = _name;
        }

        /**
         * For a reason "x", the message becomes the repository id, one space, then "x".
         */
        public MissingMandatoryProperty(String _reason, String _type, String _name) {
                super((new StringBuilder(String.valueOf(MissingMandatoryPropertyHelper.id()))).append(" ").append(_reason).toString());
                type = _type;
                name = _name;
        }

        public String type;
        public String name;
}
