/*
 * Checked exception that carries either a message or a Google Play services ConnectionResult,
 * never both; getConnectionResult returns null unless the ConnectionResult constructor was used.
 */
package lantabex.alizeum.com.generic.exception;

import com.google.android.gms.common.ConnectionResult;

public class SignInException extends Exception {


   private ConnectionResult connectionResult;

   public SignInException()
   {

   }

   public SignInException(String message)
   {
      super(message);
   }

   public SignInException(ConnectionResult connectionResult) {
      this.connectionResult = connectionResult;
   }

   public ConnectionResult getConnectionResult() {
      return connectionResult;
   }
}
