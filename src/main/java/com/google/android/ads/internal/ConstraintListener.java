/*
 * Declares callbacks for adding a constraint widget, attaching a ConstraintWidgetContainer layout
 * and resetting; implementers decide what each does.
 */
package com.google.android.ads.internal;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintListener {
    void addWidget(ConstraintWidget widget);

    void attachLayout(androidx.constraintlayout.core.widgets.ConstraintWidgetContainer layout);

    void reset();
}
