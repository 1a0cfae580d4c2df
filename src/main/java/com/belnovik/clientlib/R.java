package com.belnovik.clientlib;

public final class R {
    private R() {
    }
}
