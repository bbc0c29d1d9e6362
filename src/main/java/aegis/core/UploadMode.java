/*
 * Runtime-retained tag placed on UploadStrategy's mode parameters.
 */
package aegis.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UploadMode {
}
