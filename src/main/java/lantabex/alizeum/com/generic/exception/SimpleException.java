package lantabex.alizeum.com.generic.exception;

/**
 * Checked exception wrapper offering the four usual Exception constructors.
 */
public class SimpleException extends Exception {

    public SimpleException() {}
    public SimpleException(String ex) { super(ex); }
    public SimpleException(String ex,Throwable throwable) { super(ex,throwable); }
    public SimpleException(Throwable throwable) { super(throwable); }

}
