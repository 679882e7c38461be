package com.example.testsdk;

public final class R {
}
