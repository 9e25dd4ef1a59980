// Stand-in for the Android desugar runtime's ThrowableExtension under its obfuscated name, written from its callers:
// b(Throwable) prints the stack trace.
package com.google.a.a.a.a.a;

public final class a {
    private a() {
    }

    public static void b(Throwable throwable) {
        throwable.printStackTrace();
    }
}
