// Stand-in for LitePal 3 (org.litepal): marks a String field that is stored encrypted
// (LitePalSupport.AES) and read back as plain text.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Encrypt {

    String algorithm();
}
