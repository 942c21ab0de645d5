// Stands in for the host program's mapping annotation net.runelite.mapping.Implements:
// it names the obfuscated client class that an annotated type implements.
package net.runelite.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Implements {
   String value();
}
