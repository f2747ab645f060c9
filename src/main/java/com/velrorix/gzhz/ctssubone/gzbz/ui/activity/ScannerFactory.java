package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import app.cache.scan.CacheScanner;

import q.v.d.m_2;

/**
 * Shared factory for ResidueCleanActivity's scanner holder. Each invoke() builds a new
 * CacheScanner.
 */
public final class ScannerFactory extends m_2<CacheScanner> implements q.v.c.a<CacheScanner> {

    public static final ScannerFactory INSTANCE  = new ScannerFactory();

    public ScannerFactory() {
        super(0);
    }

    @Override
    public final CacheScanner invoke() {
        return new CacheScanner();
    }

}
