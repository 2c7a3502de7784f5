// Stand-in for Google's UMP SDK com.google.android.ump.FormError.
package com.google.android.ump;

public final class FormError {
}
