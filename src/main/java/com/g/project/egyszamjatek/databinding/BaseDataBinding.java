/*
 * An abstract ViewDataBinding subclass whose constructor passes the component, root view and local
 * field count straight through.
 */
package com.g.project.egyszamjatek.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {

  protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
