package com.torbetec.framinghamriskcalculator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
