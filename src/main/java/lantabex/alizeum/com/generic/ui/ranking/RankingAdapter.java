/*
 * Fills ranking rows from a list of Result objects, showing name, place, company, step count, an
 * evolution arrow and a favorites star. A single row whose place equals teamPosition gets inverted
 * colours. The star state is taken from the favorites list supplied through setListFavorisResult,
 * matched by team id. Tapping a row asks the FavorisListener to toggle the favorite and redraws
 * only that row's star from the answer.
 */
package lantabex.alizeum.com.generic.ui.ranking;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.model.items.Result;
import lantabex.alizeum.com.generic.utils.ColorUtils;
import lantabex.alizeum.com.generic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder> {

    private List<Result> resultsList;
    /**
     * Starts empty, so rows bound before setListFavorisResult show no favorites; the setter may
     * replace it with null, which the bind loop checks for.
     */
    private List<Result> listFavoritesObjects = new ArrayList<>();
    /**
     * Place whose row is drawn with the highlight colours; null turns the highlight off.
     */
    private Integer teamPosition;
    private Context mContext;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private FavorisListener favorisListener;

    public RankingAdapter(Context context, List<Result> resultsList) {
        this.resultsList = resultsList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ranking_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * A true return from toggleFavorites draws the tapped row's star as selected, and false draws
     * it as unselected.
     */
    public interface FavorisListener {
        boolean toggleFavorites(Result result);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Result result = resultsList.get(position);

        // Integer.equals compares by value, so teamPosition 3 highlights the row whose getPlace()
        // is 3. Both branches set every colour, so a holder never keeps colours from an earlier
        // binding.
        if (teamPosition != null && result.getPlace().equals(teamPosition)) {
            holder.cellBackground.setBackgroundColor(ColorUtils.getRankingMyTeamBackgroundColor(mContext));
            holder.teamName.setTextColor(Color.WHITE);
            holder.teamCompany.setTextColor(Color.WHITE);
            holder.teamPasText.setTextColor(Color.WHITE);
            holder.teamRank.setTextColor(Color.WHITE);
            holder.teamSteps.setTextColor(Color.WHITE);
            // On the highlight background the arrow keeps its own drawable colours; the other
            // branch tints it with the star colour.
            holder.teamArrow.setColorFilter(null);
        } else {
            holder.cellBackground.setBackgroundColor(Color.WHITE);
            holder.teamName.setTextColor(ColorUtils.getRankingMyTeamBackgroundColor(mContext));
            holder.teamCompany.setTextColor(ColorUtils.getRankingMyTeamBackgroundColor(mContext));
            holder.teamPasText.setTextColor(ColorUtils.getRankingMyTeamBackgroundColor(mContext));
            holder.teamRank.setTextColor(Color.BLACK);
            holder.teamSteps.setTextColor(Color.BLACK);
            holder.teamArrow.setColorFilter(ColorUtils.getRankingFavoritesStarColor(mContext));
        }

        holder.teamName.setText(result.getName());
        holder.teamRank.setText(String.valueOf(result.getPlace()));
        holder.teamCompany.setText(result.getCompany());
        // The step count is turned into a string before StringUtils formats it for display.
        holder.teamSteps.setText(StringUtils.getLantaBexFormatFit(String.valueOf(result.getSumStep())));

        // Evolution 0 shows the equal sign, 1 the down arrow and 2 the up arrow; other values set
        // no image.
        switch (result.getEvolution()) {
            case 0:
                holder.teamArrow.setImageResource(R.drawable.ranking_equal);
                break;
            case 1:
                holder.teamArrow.setImageResource(R.drawable.ranking_arrow_down);
                break;
            case 2:
                holder.teamArrow.setImageResource(R.drawable.ranking_arrow_up);
                break;
        }

        // Linear scan that matches on team id rather than object identity and stops at the first
        // hit, so each row costs up to one pass over the favorites.
        boolean inFavoris = false;
        if (listFavoritesObjects != null) {
            for (int i = 0; i < listFavoritesObjects.size(); i++) {
                if (listFavoritesObjects.get(i).getTeamId().equals(result.getTeamId())){
                    inFavoris = true;
                    break;
                }
            }
        }

        // The selected drawable is set first and the non-favorite branch overwrites it, so
        // favorites keep that drawable plus the star tint.
        holder.favorisImageView.setImageResource(R.drawable.ranking_favorites_star_selected);
        if (inFavoris) {
            holder.favorisImageView.setColorFilter(ColorUtils.getRankingFavoritesStarColor(mContext));
        } else {
            holder.favorisImageView.setImageResource(R.drawable.ranking_favorites_star_unselected);
            holder.favorisImageView.setColorFilter(null);
        }

        // The whole row layout takes the tap, not only the star. The handler updates just this
        // holder's image and does not touch listFavoritesObjects, so a later rebind shows whatever
        // list was last set.
        holder.classementLayout.setOnClickListener(switchView -> {
            if (favorisListener.toggleFavorites(result)) {
                holder.favorisImageView.setImageResource(R.drawable.ranking_favorites_star_selected);
                holder.favorisImageView.setColorFilter(ColorUtils.getRankingFavoritesStarColor(mContext));
            } else {
                holder.favorisImageView.setImageResource(R.drawable.ranking_favorites_star_unselected);
                holder.favorisImageView.setColorFilter(null);
            }
        });
    }

    /**
     * Replaces the reference without notifying the adapter, so visible rows keep their old stars
     * until they are bound again. Null is accepted.
     */
    public void setListFavorisResult(List<Result> favorisList) {
        this.listFavoritesObjects = favorisList;
    }

    @Override
    public int getItemCount() {
        return resultsList.size();
    }

    /**
     * Ids follow position, so they change whenever the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setTeamPosition(Integer position) {
        this.teamPosition = position;
    }

    public void setFavorisListener(FavorisListener favorisListener) {
        this.favorisListener = favorisListener;
    }

    /**
     * Looks up each child view once at creation, so binding only works with these cached
     * references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView teamName;
        public TextView teamCompany;
        public TextView teamSteps;
        public TextView teamRank;
        public TextView teamPasText;
        public ImageView teamArrow;
        public LinearLayout cellBackground;
        public ImageView favorisImageView;
        public RelativeLayout classementLayout;

        public MyViewHolder(View view) {
            super(view);
            teamName = view.findViewById(R.id.tv_classement_item_nom_equipe);
            teamRank = view.findViewById(R.id.tv_classement_item_rank);
            teamCompany = view.findViewById(R.id.tv_classement_item_nom_enterprise);
            teamSteps = view.findViewById(R.id.tv_classement_item_nom_pas);
            teamArrow = view.findViewById(R.id.iv_classement_item_arrow);
            cellBackground = view.findViewById(R.id.ll_classement_item_card);
            teamPasText = view.findViewById(R.id.tv_classement_item_pas);
            favorisImageView = view.findViewById(R.id.favoris_image_view);
            classementLayout = view.findViewById(R.id.rl_classement_item_layout);
        }
    }
}
