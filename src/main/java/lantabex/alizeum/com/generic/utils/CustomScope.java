package lantabex.alizeum.com.generic.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Custom scope that will let us keep an object in memory similar to a Singleton, but removes
 * some of its drawbacks and pollution out of the global scope.
 * This objects stays similar to a Singleton and we can fetch it multiple times when injecting for various Fragments/Activities
 *
 * Use this as an annotation on a method to start keeping that object in memory
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CustomScope {
}
