package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for passing ActiveORBRegistry as an out or inout parameter.
 */
public final class ActiveORBRegistryHolder implements Streamable {

    public ActiveORBRegistry value;

    /**
     * Create a new ActiveORBRegistryHolder
     */
    public ActiveORBRegistryHolder() {
    }

    /**
     * Create a new ActiveORBRegistryHolder variable containing value
     */
    public ActiveORBRegistryHolder(ActiveORBRegistry initialValue) {
        value = initialValue;
    }

    /**
     * Read a new ActiveORBRegistry from its argument 'in'
     */
    public void _read(InputStream in) {
        // Replaces the held value with the reference read, which may be null.
        value = ActiveORBRegistryHelper.read(in);
    }

    /**
     * Write value to the argument 'out'
     */
    public void _write(OutputStream out) {
        // Writes the current value, nil included, through the helper.
        ActiveORBRegistryHelper.write(out, value);
    }

    /**
     * Returns the TypeCode of ActiveORBRegistry
     */
    public TypeCode _type() {
        return ActiveORBRegistryHelper.type();
    }

}
