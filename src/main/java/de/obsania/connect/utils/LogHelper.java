/*
 * Takes debug and error log calls with a tag and message, but both method bodies are empty, so
 * nothing is logged.
 */
package de.obsania.connect.utils;

@SuppressWarnings("unused")
public class LogHelper {

    private final boolean isTest;

    public LogHelper(boolean isTest) {
        this.isTest = isTest;
    }

    public void d(String tag, String msg) {
    }

    public void e(String tag, String msg) {
    }
}
