/*
 * Plain data carrier pairing a string name with a TypeStruct; CreateTypeHelper marshals name first
 * and then ts.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

public final class CreateType implements IDLEntity
{
        public String name;
    public TypeStruct ts;

    public CreateType ()
    {
    } // ctor

    public CreateType (String _name, TypeStruct _ts)
    {
        name = _name;
        ts = _ts;
    } // ctor

} // class CreateType
