package com.evdenia.test;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * ObjectBox's JNI library binds to one class loader per JVM, so io.objectbox is taken from the
 * application class loader instead of each Robolectric sandbox.
 */
public class ObxRobolectricTestRunner extends RobolectricTestRunner {
    static {
        // As on a device, Retrofit then delivers its callbacks on the main looper
        System.setProperty("java.vm.name", "Dalvik");
    }

    public ObxRobolectricTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // The launch screen sets night mode for the whole app. Set it before the run's first screen, so that no
        // later change recreates the screens that earlier tests left open.
        sandbox.bootstrappedClass(AppCompatDelegate.class).getMethod("setDefaultNightMode", int.class)
                .invoke(null, AppCompatDelegate.MODE_NIGHT_YES);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }
}
