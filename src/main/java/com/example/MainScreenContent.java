package com.example;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * MainActivity's Compose content: the main screen of the activity. The second argument numbers
 * the activity's content lambdas; the main screen is the only one, 0.
 */
public final class MainScreenContent implements Function2<Composer, Integer, Unit> {
    private final ComponentActivity activity;

    public MainScreenContent(ComponentActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        MainScreenKt.MainScreen(activity, composer, 0);
        return Unit.INSTANCE;
    }
}
