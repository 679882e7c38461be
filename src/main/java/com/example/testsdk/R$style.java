/*
 * Holds three style identifiers; AppBaseTheme has the lowest value despite being listed second.
 */
package com.example.testsdk;

public final class R$style {
    public static final int AnimationPreview = 2131165190;
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165191;
}
