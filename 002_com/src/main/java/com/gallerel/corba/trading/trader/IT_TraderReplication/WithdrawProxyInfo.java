/*
 * Plain IDL struct value with one string field, marshalled by WithdrawProxyInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.IDLEntity;

public final class WithdrawProxyInfo   
    implements IDLEntity {
    
    public String id = null;
    
    public WithdrawProxyInfo() {
    }

    public WithdrawProxyInfo(String id) {
            this.id = id;
        }

}
