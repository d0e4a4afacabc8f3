package lantabex.alizeum.com.generic.ui.newsdetail;

/**
 * View of the news detail screen.
 */
public interface INewsDetail {
}
