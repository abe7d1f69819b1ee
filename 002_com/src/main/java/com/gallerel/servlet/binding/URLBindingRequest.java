/*
 * Request contract that adds several things to stream access: the request URL, servlet-level
 * request and response objects, and a Throwable slot that can be set, read and cleared.
 */
package com.gallerel.servlet.binding;

import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

public interface URLBindingRequest
        extends StreamsRequest {

    public String URL();

    public ExtendedHttpServletRequest getServletRequest();

    public ExtendedHttpServletResponse getServletResponse();

    public void set_exception(Throwable ex);

    public void clear_exception();

    public Throwable get_exception();
}
