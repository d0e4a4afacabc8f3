/*
 * Adapts a list of challenge snippets to list rows that show a name, a begin-to-end date range and
 * a logo picked by challenge id. Rows are recycled through a ViewHolder kept in each view's tag,
 * so findViewById runs only when a row is first inflated. A null or empty list gives zero rows.
 */
package lantabex.alizeum.com.generic.ui.choosechallenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.utils.StringUtils;
import lantabex.alizeum.com.generic.vo.ChallengeSnippit;

import java.util.ArrayList;

public class ChooseChallengeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChallengeSnippit> snippitsList;
    
    public ChooseChallengeAdapter(Context context, ArrayList<ChallengeSnippit> snippitsList) {
        this.context = context;
        this.snippitsList = snippitsList;
    }
    
    @Override
    public int getCount() {
        // Reporting 0 for a null list keeps the ListView from calling getItem or getView on it.
        return (snippitsList != null && snippitsList.size() > 0) ? snippitsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return snippitsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the challenge id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A new row is inflated only when the ListView has none to reuse; its holder is stored as
        // the tag for later reuse.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            // Passing false lets the parent size the row from the layout parameters without
            // attaching it yet.
            convertView = li.inflate(R.layout.choose_challenge_item_layout, viewGroup, false);

            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_choose_challenge_item_name);
            holder.tv_date = convertView.findViewById(R.id.tv_choose_challenge_item_date);
            holder.iv_logo = convertView.findViewById(R.id.iv_choose_challenge_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        ChallengeSnippit currentSnippit = snippitsList.get(position);
        holder.tv_name.setText(currentSnippit.getName());
        // Each date is formatted on its own and the two are joined with " - ", giving the begin
        // date, a dash and the end date.
        String date = StringUtils.getFormatDateTeam(currentSnippit.getBeginDate()) + " - "
                + StringUtils.getFormatDateTeam(currentSnippit.getEndDate());
        holder.tv_date.setText(date);
        
        // Challenges 1 and 2 have their own logo, all others use the generic one
        if (currentSnippit.getId() == 1) {
            holder.iv_logo.setImageDrawable(context.getDrawable(R.drawable.logo_exco));
        } else if (currentSnippit.getId() == 2) {
            holder.iv_logo.setImageDrawable(context.getDrawable(R.drawable.logo_ubbi));
        } else {
            holder.iv_logo.setImageDrawable(context.getDrawable(R.drawable.logo_generic));
        }
        
        return convertView;
    }

    /**
     * Caches the three child views of a row so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        TextView tv_name;
        TextView tv_date;
        ImageView iv_logo;
    }
}
