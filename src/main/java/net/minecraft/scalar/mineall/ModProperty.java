/*
 * Runtime-visible annotation for fields, holding an optional comment text that is empty unless
 * given.
 */
package net.minecraft.scalar.mineall;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)@Target(value={ElementType.FIELD})
public @interface ModProperty
{
	/*
	 * 変数コメント
	 */
	String comment() default "";
}
