package de.renvivex.mvplib.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a presenter field to be saved to the host's instance state and restored from it.
 * Read at runtime by MVPPresenter.onSaveInstanceState and onRestoreInstance.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MVPIncludeToState {
}
