/*
 * Supplies a new CacheScanner on each invoke. The shared INSTANCE is the Function0 passed to
 * LazyKt.lazy in ResidueCleanActivity, which calls it at most once per activity.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import app.cache.scan.CacheScanner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScannerFactory extends Lambda<CacheScanner> implements Function0<CacheScanner> {

    public static final ScannerFactory INSTANCE  = new ScannerFactory();

    public ScannerFactory() {
        super(0);
    }

    @Override
    public final CacheScanner invoke() {
        return new CacheScanner();
    }

}
