/*
 * Checked exception offering the four usual Exception constructors, each passing its arguments
 * straight to the superclass.
 */
package lantabex.alizeum.com.generic.exception;

public class SimpleException extends Exception {

    public SimpleException() {}
    public SimpleException(String message) { super(message); }
    public SimpleException(String message,Throwable throwable) { super(message,throwable); }
    public SimpleException(Throwable throwable) { super(throwable); }

}
