/*
 * Connects the activity's three bound view fields to views found by id under the source view, and
 * sets them back to null on unbind.
 */
package com.evdenia.home.landing;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import butterknife.internal.Utils;
import com.evdenia.bluegreenpurpleredwallpapers.R;

public class DrawerMenuActivity_ViewBinding implements Unbinder {
  private DrawerMenuActivity target;

  public DrawerMenuActivity_ViewBinding(DrawerMenuActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class fails here instead
    // of leaving a null field.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DrawerMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.navigationView = null;
    target.drawer = null;
    target.toolbar = null;
  }
}
