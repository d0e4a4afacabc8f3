/*
 * Feeds a drawer ListView with one row per menu title, pairing each title with the icon at the
 * same index and styling the row with the app's primary and secondary colors. Rows are inflated
 * once and then recycled through a ViewHolder kept in the view's tag.
 */
package lantabex.alizeum.com.generic.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lantabex.alizeum.com.generic.R;
import lantabex.alizeum.com.generic.utils.ColorUtils;

import java.util.List;

/**
 * Adapter item menu drawer
 */
public class MenuDrawerAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> listMenu;
    /**
     * Icon resource ids are read by position, so the array needs at least as many entries as the
     * title list, or getView throws on the extra rows.
     */
    private int[] iconIds;

    /**
     * Adapter constructor
     */
    public MenuDrawerAdapter(Context context, List<String> menuItem, int[] icons) {
        mContext = context;
        listMenu = menuItem;
        iconIds = icons;
    }

    @Override
    public int getCount() {
        // A null title list counts as empty, so the ListView never asks getView for a row.
        if (listMenu != null) {
            return listMenu.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        return listMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderView;
        // A new row is inflated and its child views are looked up once. A recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drawer_list_layout, parent, false);
            holderView = new ViewHolder();
            holderView.titleMenuTextView = convertView.findViewById(R.id.item_menu_drawer_text_view);
            holderView.iconMenuImageView = convertView.findViewById(R.id.item_menu_icon);
            holderView.divider = convertView.findViewById(R.id.v_menu_item_divider);
            convertView.setTag(holderView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
        }
        holderView.titleMenuTextView.setText(listMenu.get(position));
        holderView.iconMenuImageView.setImageResource(iconIds[position]);
        // Colors are set on every bind, not only on inflate, so a recycled row always takes the
        // current color values.
        holderView.divider.setBackgroundColor(ColorUtils.getSecondaryColor(mContext));
        holderView.titleMenuTextView.setTextColor(ColorUtils.getPrimaryColor(mContext));
        return convertView;
    }

    static class ViewHolder {
        View divider;
        TextView titleMenuTextView;
        ImageView iconMenuImageView;
    }

}
