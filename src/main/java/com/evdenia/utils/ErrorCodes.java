/*
 * Three outcomes of an operation: success, no internet connection, or a server failure.
 */
package com.evdenia.utils;

public enum ErrorCodes {
    SUCCESS, INTERNET_OFFLINE, SERVER_ERROR
}
