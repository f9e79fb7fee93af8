/*
 * Checked exception that carries an ErrorInfo built from a code and a message. The message also
 * becomes the exception's own message, and the cause, if given, is passed on to Exception.
 * getError returns the stored ErrorInfo.
 */
package archer.client.error;

public final class ClientException extends Exception { 
    ErrorInfo error;
    private ClientException(ErrorInfo m2) {
        super(m2.message, null);
        this.error = m2;
    }

    public ClientException(int code,String message) {
        this(new ErrorInfo(code,message));
    }  
    
    private ClientException(ErrorInfo result, Exception baseException)
    {
       super(result.message, baseException);
       this.error = result;
    }
    public ClientException(int code,String message, Exception baseException) {
    	   this(new ErrorInfo(code,message),baseException);
    }

    
    public final ErrorInfo getError() {
        return this.error;
    }
    
 
   
}
