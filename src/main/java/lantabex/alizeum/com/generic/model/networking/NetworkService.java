package lantabex.alizeum.com.generic.model.networking;

/**
 * Provided by AppModule; no screen asks for it.
 */
public class NetworkService {
}
