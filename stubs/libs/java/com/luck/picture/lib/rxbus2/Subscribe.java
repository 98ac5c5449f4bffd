// Stand-in for PictureSelector 2.x (LuckSiege): marks a method that receives bus events (com.luck.picture.lib.rxbus2.Subscribe).
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A public one-argument method with this mark on a registered object gets every event posted to
 * RxBus whose type fits its argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.MAIN;
}
