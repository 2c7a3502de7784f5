/*
 * Holds the parsed envelope. isValid reports only the success flag, and result or data stay null
 * when the body lacks them.
 */
package com.google.android.ads.internal;

/** The content API's envelope: {"success": true, "result": {"data": ...}}. */
public class ApiResponse<T> {
    private boolean success;
    private Result<T> result;

    public boolean isValid() {
        return success;
    }

    public Result<T> result() {
        return result;
    }

    public static class Result<T> {
        private T data;

        public T data() {
            return data;
        }
    }
}
