/*
 * Marks GIOP message interceptors as a kind of binding Interceptor, adding no operations.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_Binding.Interceptor;

public interface MessageInterceptor extends Interceptor
{
}
