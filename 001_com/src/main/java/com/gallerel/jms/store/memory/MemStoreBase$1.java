package com.gallerel.jms.store.memory;
