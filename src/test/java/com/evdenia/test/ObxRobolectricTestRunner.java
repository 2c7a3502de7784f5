package com.evdenia.test;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }
}
