package lantabex.alizeum.com.generic.ui.news;

import lantabex.alizeum.com.generic.model.items.News;
import lantabex.alizeum.com.generic.ui.z_base.MainErrorInterface;

import java.util.ArrayList;

/**
 * Interface d'affichage pour la liste des news
 */
public interface INews extends MainErrorInterface {

    /**
     * Method to display news List
     */
    void displayListNews(ArrayList<News> newsList);

}
