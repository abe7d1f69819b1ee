package com.gallerel.util;

import java.util.Properties;

/**
 * The settings of an application, read from properties files.
 */
public class AppProperties extends Properties {
}
