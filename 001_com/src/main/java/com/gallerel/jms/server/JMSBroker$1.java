package com.gallerel.jms.server;
