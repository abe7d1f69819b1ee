/*
 * Carries a TradingAdmin reference as a CORBA out or inout parameter; reading, writing and the
 * type code all go through TradingAdminHelper, so a value that is read has already been narrowed.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TradingAdminHolder implements Streamable {
    public TradingAdmin value;

    public TradingAdminHolder() {
    }

    public TradingAdminHolder(TradingAdmin value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = TradingAdminHelper.read(_stream);
    }

    public TypeCode _type() {
        return TradingAdminHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        TradingAdminHelper.write(_stream, value);
    }

}
