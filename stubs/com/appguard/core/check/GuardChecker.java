/*
 * Stand-in for the app-protection SDK's guard, which is not part of this project: a plain
 * replacement that lets the app's code run. It never asks the app to skip its work.
 */
package com.appguard.core.check;

public final class GuardChecker {
    private static final GuardChecker INSTANCE = new GuardChecker();

    private GuardChecker() {
    }

    public static GuardChecker getInstance() {
        return INSTANCE;
    }

    public boolean shouldSkip() {
        return false;
    }
}
