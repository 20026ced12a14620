// Stand-in for App Inventor's @DesignerComponent: designer metadata, kept at run time only.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DesignerComponent {
  String description() default "";
  ComponentCategory category();
  boolean nonVisible() default false;
  String iconName() default "";
  int version();
}
