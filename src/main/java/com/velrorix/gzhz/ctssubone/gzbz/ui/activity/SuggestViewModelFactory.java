/*
 * Supplies a new SecuritySuggestViewModel on each invoke. CleanMoreActivity hands INSTANCE to a
 * lazy field, so the view model is created once per activity.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import app.security.suggest.SecuritySuggestViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the view model for the lazy field of CleanMoreActivity.
 */
public final class SuggestViewModelFactory extends Lambda<SecuritySuggestViewModel> implements Function0<SecuritySuggestViewModel> {
    public static final SuggestViewModelFactory INSTANCE = new SuggestViewModelFactory();

    public SuggestViewModelFactory() {
        // The 0 passed up is the arity, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final SecuritySuggestViewModel invoke() {
        return new SecuritySuggestViewModel();
    }
}
