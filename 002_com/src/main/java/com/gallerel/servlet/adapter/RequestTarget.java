package com.gallerel.servlet.adapter;

import javax.servlet.Servlet;

public interface RequestTarget {

    /**
     * Return the servlet to use to handle the request.
     *
     * @return The servlet.
     */
    Servlet servlet();
}
