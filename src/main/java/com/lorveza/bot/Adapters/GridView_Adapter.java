/*
 * Serves card titles and images to an AdapterView from a list handed in at construction, inflating
 * the layout id chosen by the caller. getView reuses convertView and reads the theme's title
 * colour on every call. It resolves the image through SetImage, a fixed map of known names to
 * bundled resources, with Glide as the fallback for anything else. It then places the text either
 * centred (no image) or at the bottom (with image). The constructor also reads a string from
 * private SharedPreferences into a field.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class GridView_Adapter extends BaseAdapter {

    private Context context;
    public ArrayList<Cards_Data> list;

    private int layout;
    private LayoutInflater inflater;
    private SharedPreferences preferences;
    private String color;

    public GridView_Adapter(Context context, int layout, ArrayList<Cards_Data> cards_data) {
        this.context = context;
        this.list = cards_data;
        this.layout = layout;
        this.inflater = LayoutInflater.from(context);
        this.preferences = context.getSharedPreferences(StringDecrypter.decrypt("}\u007fp~}"), Context.MODE_PRIVATE);
        // The stored string is read once at construction; the default is a decrypted constant.
        color = preferences.getString(StringDecrypter.decrypt("}\u007fv}{"), StringDecrypter.decrypt("}x"));
    }

    private void SetImage(String url, ImageView image) {
        boolean is_image_asset = false;
        // url must not be null here, because isEmpty() is called on it directly. getView always
        // passes a title/url pair taken from the list or the default constant.
        if (url.isEmpty() || url.equals(StringDecrypter.decrypt("\u007fzp~"))) {
            Glide.with(context).load(url).into(image);
            return;
        }

        if (url.equals(StringDecrypter.decrypt("}\u007fv}z")))
        {
            url = StringDecrypter.decrypt("}\u007fv}y");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv}x")))
        {
            url = StringDecrypter.decrypt("}\u007fv}\u007f");
            is_image_asset = true;
        }
        else  if (url.equals(StringDecrypter.decrypt("}\u007fv}~")))
        {
            url = StringDecrypter.decrypt("}\u007fv}}");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv}|")))
        {
            url = StringDecrypter.decrypt("}\u007fv}s");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv}r")))
        {
            url = StringDecrypter.decrypt("}\u007fv~{");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv~z")))
        {
            url = StringDecrypter.decrypt("}\u007fv~y");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv~x")))
        {
            url = StringDecrypter.decrypt("}\u007fv~\u007f");
            is_image_asset = true;
        }
        else if (url.equals(StringDecrypter.decrypt("}\u007fv~~")))
        {
            url = StringDecrypter.decrypt("}\u007fv~}");
            is_image_asset = true;
        }
        else  if (url.equals(StringDecrypter.decrypt("}\u007fv~|")))
        {
            url = StringDecrypter.decrypt("}\u007fv~s");
            is_image_asset = true;
        }

        // known names are loaded from the app's bundled resources
        if (is_image_asset)
        {
            Resources res = context.getResources();
            String mDrawableName = url;
            // Looks the mapped name up as an id in the app's own package, for Glide to load as a
            // resource instead of a url.
            int resID = res.getIdentifier(mDrawableName, StringDecrypter.decrypt("{xt{"), context.getPackageName());
            Glide.with(context).load(resID).into(image);
            return;
        }


        Glide.with(context).load(url).into(image);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Read from the Theme singleton on each call, so a theme change shows up on the next
        // getView.
        String menuCardTitleColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuTitleColor();


        // Inflation happens only when there is no recycled view. A reused view keeps its previous
        // visibility and layout params, which is why every branch below sets them again.
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }


        ImageView image = convertView.findViewById(R.id.cards_layout_image);
        TextView text = convertView.findViewById(R.id.cards_layout_text);
        String title = StringDecrypter.decrypt("}x");
        String url = StringDecrypter.decrypt("}x");

        if (list.size() != 0) {
            title = list.get((position)).getTitle();
            url = list.get(position).getUrl();
        }

        // Only this layout hides a blank or whitespace-only title. Other layouts keep the text
        // view visible even when it is empty.
        if (layout == R.layout.menu_card2_layout) {
            if (title.trim().isEmpty())
                text.setVisibility(View.GONE);
            else
                text.setVisibility(View.VISIBLE);
        }


        text.setTextColor(Color.parseColor(menuCardTitleColor));
        text.setText(title);
        SetImage(url, image);



        // The default constant also counts as no image, so an empty list makes every cell
        // text-only.
        if (url.equals(StringDecrypter.decrypt("}x")) || url.isEmpty() || url.equals(StringDecrypter.decrypt("\u007fzp~"))) {
            image.setVisibility(View.GONE);
            RelativeLayout.LayoutParams menuTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            menuTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            text.setLayoutParams(menuTextParams);
        } else {
            image.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // With an image, the text is pinned to the bottom of the cell rather than laid out
            // relative to the image.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            text.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int which) {
        return list.get(which);
    }

    @Override
    public long getItemId(int id) {
        // The position is used as the id, so ids are not stable across list changes.
        return id;
    }
}
