/*
 * Declares a factory that builds a primitive object from KeyMaterial, may throw
 * GeneralSecurityException, and reports the key class and primitive class it handles.
 */
package com.google.android.ads.internal;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Object getPrimitive(KeyMaterial keyData) throws GeneralSecurityException;

    Class getKeyClass();

    Class getPrimitiveClass();
}
