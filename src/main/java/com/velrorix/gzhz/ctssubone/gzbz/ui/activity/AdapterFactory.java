/*
 * Supplies a new CleanMoreAdapter each time invoke runs. CleanMoreActivity passes the shared
 * INSTANCE to LazyKt.lazy, so only one adapter is built per activity, on first access.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import app.cleanup.adapter.CleanMoreAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the adapter for the lazy field of CleanMoreActivity.
 */
public final class AdapterFactory extends Lambda<CleanMoreAdapter> implements Function0<CleanMoreAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final CleanMoreAdapter invoke() {
        return new CleanMoreAdapter();
    }
}
