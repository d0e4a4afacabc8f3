package lantabex.alizeum.com.generic.ui.z_base;

/**
 * Данный интерфейс служит для реализации интерфейса работы ошибочных ответов от сервера
 */
public interface MainErrorInterface {
     /**
      * Called with the error from a failed server request.
      */
     void failureLogin(Throwable error);

}
