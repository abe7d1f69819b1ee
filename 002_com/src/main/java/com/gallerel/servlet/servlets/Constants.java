/*
 * Holds the servlets package name as a shared constant.
 */
package com.gallerel.servlet.servlets;

public class Constants {
    public static final String Package = "com.gallerel.servlet.servlets";
}
