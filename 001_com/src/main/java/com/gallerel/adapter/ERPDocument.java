package com.gallerel.adapter;

/**
 * A document as an adapter hands it to or takes it from a back-end application.
 */
public interface ERPDocument
{
}
