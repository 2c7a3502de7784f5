package com.google.android.ads.internal;

import kotlinx.coroutines.Job;

public interface CoroutineJob {
    Job getJob();
}
