package com.gallerel.corba.trading.trader;

/**
 * Read half of the proxy interface; the servant's describe_proxy leaves the stored proxy offers
 * as they are.
 */
interface ProxyRead
{
}
