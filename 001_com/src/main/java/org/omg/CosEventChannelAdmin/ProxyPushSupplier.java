package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PushSupplier;

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            ProxyPushSupplierOperations

public interface ProxyPushSupplier
    extends ProxyPushSupplierOperations, PushSupplier {}
