/*
 * Builds the toolbar's icon views from the theme and places them into a start layout and an end
 * layout. The constructor runs the whole pipeline once. It takes the icon settings listed in the
 * theme, or, when there are none, registers a default set on the theme's own icon list. Each
 * setting becomes a sized, tinted ImageView paired with its setting, and each view is added to the
 * layout for its side. Finally the theme's toolbar icon colour is applied. iconsList is the state
 * that layout filling, colouring and the public getIcon lookup all read.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

public class ToolbarIcons {
    private Context context;
    private LinearLayout parentStart, parentEnd;
    private ThemeModel themeModel;
    /**
     * Pairs each built view with its setting; the order of this list is the order in which views
     * are added to the layouts.
     */
    private List<IconsModel> iconsList = new ArrayList<>();
    /**
     * Inner padding for every icon: 8dp converted to pixels when the object is created.
     */
    private int padding = LorvezaTools.dpToPx(8);
    /**
     * Tint string handed to ShapesColorEditor for each icon as it is created; setColors later
     * applies the theme's toolbar colour on top for most types.
     */
    private String color = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts");

    /**
     * Either layout may be null; icons for a null side are still built and listed but never
     * attached.
     */
    public ToolbarIcons(Context context, LinearLayout parentStart, LinearLayout parentEnd) {
        this.context = context;
        this.parentStart = parentStart;
        this.parentEnd = parentEnd;
        this.themeModel = Theme.getInstance().getThemeModel();
        prepareIcons();
    }

    /**
     * Home, Mute, Video and Info follow their theme flags. Settings is allowed only when more than
     * one language is added, so two languages give true and one gives false. Close is always
     * allowed, and any other type gives false.
     */
    private boolean CheckIfItsAvailable(ThemeModel.IconType iconType) {
        switch (iconType) {
            case Home:
                if (themeModel.isAddHomeButton()) {
                    return true;
                } else return false;

            case Mute:
                if (themeModel.isAddMuteButton()) {
                    return true;
                } else return false;

            case Settings:
                if (Theme.getInstance().getSettingsModel().getAddedLanguages().size() > 1) {
                    return true;
                } else return false;

            case Video:
                if (themeModel.isAddVideoButton()) {
                    return true;
                } else return false;

            case Info:
                if (themeModel.isAddHelpPage()) {
                    return true;
                } else return false;

            case Close:
                return true;
            default:
                return false;
        }
    }

    /**
     * Accepts either a Drawable from the theme or an int drawable resource id; any other
     * non-Drawable object fails the int cast. The view is a square from getSize, 60dp on tablets
     * and 40dp otherwise. CENTER_INSIDE centres the image and shrinks it if needed but never
     * enlarges it.
     */
    private ImageView createIconView(Object imageID) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getSize(), getSize());
        ImageView icon = new ImageView(context);
        icon.setPadding(padding, padding, padding, padding);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setLayoutParams(lp);
        if (imageID instanceof Drawable) {
            icon.setImageDrawable((Drawable) imageID);
        } else {
            icon.setImageDrawable(context.getResources().getDrawable((int) imageID));
        }
        ShapesColorEditor.ChangeDrawableTint(icon.getDrawable(), color);
        return icon;
    }

    /**
     * Runs only when the theme lists no icons. Close, Mute and Video are added through
     * addLeftSideIcon, and Settings, Home and Info through addRightSideIcon, each only if
     * available. This changes the shared theme object, so later readers of its icon list see these
     * entries. The list is then walked to build views with no second availability check, since
     * only available types were added.
     */
    private void defaultIcons() {
        if (CheckIfItsAvailable(ThemeModel.IconType.Close))
            themeModel.getIcons().addLeftSideIcon(ThemeModel.IconType.Close);

        if (CheckIfItsAvailable(ThemeModel.IconType.Mute))
            themeModel.getIcons().addLeftSideIcon(ThemeModel.IconType.Mute);

        if (CheckIfItsAvailable(ThemeModel.IconType.Video))
            themeModel.getIcons().addLeftSideIcon(ThemeModel.IconType.Video);

        if (CheckIfItsAvailable(ThemeModel.IconType.Settings))
            themeModel.getIcons().addRightSideIcon(ThemeModel.IconType.Settings);

        if (CheckIfItsAvailable(ThemeModel.IconType.Home))
            themeModel.getIcons().addRightSideIcon(ThemeModel.IconType.Home);

        if (CheckIfItsAvailable(ThemeModel.IconType.Info))
            themeModel.getIcons().addRightSideIcon(ThemeModel.IconType.Info);

        if (themeModel.getIcons().getIconsList().size() > 0) {
            for (int i = 0; i < themeModel.getIcons().getIconsList().size(); i++) {
                ThemeModel.ToolbarIconsSettings setting = themeModel.getIcons().getIconsList().get(i);
                IconsModel iconModel = new IconsModel();
                iconModel.setIcon(createIconView(getImage(setting.getIconType())));
                iconModel.setSettings(setting);
                iconsList.add(iconModel);
            }
        }
    }

    /**
     * Settings whose side is Left go into parentStart, and every other side goes into parentEnd,
     * in list order.
     */
    private void fillLayouts() {
        for (int i = 0; i < iconsList.size(); i++) {
            IconsModel iconModel = iconsList.get(i);
            if (iconModel.getSettings().getSide() == ThemeModel.Sides.Left) {
                if (parentStart != null) {
                    parentStart.addView(iconModel.getIcon());
                }
            } else {
                if (parentEnd != null) {
                    parentEnd.addView(iconModel.getIcon());
                }
            }
        }
    }

    /**
     * Returns the theme's own icon when it is set, otherwise a bundled drawable id. For Mute the
     * unmute image is the icon used. A type with no case here yields 0.
     */
    private Object getImage(ThemeModel.IconType iconType) {
        switch (iconType) {
            case Close:
                if (themeModel.getIcons().getCloseIcon() != null) {
                    return themeModel.getIcons().getCloseIcon();
                } else return R.drawable.lorveza_close_icon;
            case Home:
                if (themeModel.getIcons().getHomeIcon() != null) {
                    return themeModel.getIcons().getHomeIcon();
                } else return R.drawable.lorveza_home_icon;
            case Info:
                if (themeModel.getIcons().getInfoIcon() != null) {
                    return themeModel.getIcons().getInfoIcon();
                } else return R.drawable.lorveza_info_icon;
            case Settings:
                if (themeModel.getIcons().getSettingsIcon() != null) {
                    return themeModel.getIcons().getSettingsIcon();
                } else return R.drawable.lorveza_settings_icon;
            case Video:
                if (themeModel.getIcons().getVideoCallIcon() != null) {
                    return themeModel.getIcons().getVideoCallIcon();
                } else return R.drawable.video_call_icon;
            case Mute:
                if (themeModel.getIcons().getUnMuteIcon() != null) {
                    return themeModel.getIcons().getUnMuteIcon();
                } else return R.drawable.lorveza_unmute_icon_2;
        }
        return 0;
    }

    private int getSize() {
        if (LorvezaTools.isTablet(context)) {
            return LorvezaTools.dpToPx(60);
        } else return LorvezaTools.dpToPx(40);
    }

    /**
     * Every theme-listed setting is turned into a view first, and only the available ones are
     * kept, so a listed but disabled icon is built and then dropped. fillLayouts must follow once
     * iconsList is complete, and setColors must come last because it finds views through
     * iconsList.
     */
    private void prepareIcons() {
        int list_length = themeModel.getIcons().getIconsList().size();
        if (list_length > 0) {
            for (int i = 0; i < list_length; i++) {
                ThemeModel.ToolbarIconsSettings setting = themeModel.getIcons().getIconsList().get(i);
                IconsModel iconModel = new IconsModel();
                ImageView icon = createIconView(getImage(setting.getIconType()));
                // Close gets 10dp padding instead of the default 8dp, so its image draws smaller
                // inside the same square.
                if (setting.getIconType().equals(ThemeModel.IconType.Close)) {
                    icon.setPadding(LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(10), LorvezaTools.dpToPx(10));
                }
                iconModel.setIcon(icon);
                iconModel.setSettings(setting);
                if (CheckIfItsAvailable(setting.getIconType())) {
                    iconsList.add(iconModel);
                }
            }
        } else {
            defaultIcons();
        }
        fillLayouts();
        setColors();
    }

    /**
     * SRC_ATOP keeps each icon's shape and paints it in the theme's toolbar colour;
     * Color.parseColor throws if that string is not a colour. Video, Home, Settings, Close and
     * Mute are handled here, while Info keeps only the tint from createIconView. Because getIcon
     * returns the first match, only the first view of a repeated type is coloured.
     */
    private void setColors() {
        String toolbarIconsColor = themeModel.getColors().getToolbarIconsColor();
        if (getIcon(ThemeModel.IconType.Video) != null) {
            getIcon(ThemeModel.IconType.Video).setColorFilter(Color.parseColor(toolbarIconsColor), PorterDuff.Mode.SRC_ATOP);
        }
        if (getIcon(ThemeModel.IconType.Home) != null) {
            getIcon(ThemeModel.IconType.Home).setColorFilter(Color.parseColor(toolbarIconsColor), PorterDuff.Mode.SRC_ATOP);
        }
        if (getIcon(ThemeModel.IconType.Settings) != null) {
            getIcon(ThemeModel.IconType.Settings).setColorFilter(Color.parseColor(toolbarIconsColor), PorterDuff.Mode.SRC_ATOP);
        }
        if (getIcon(ThemeModel.IconType.Close) != null) {
            getIcon(ThemeModel.IconType.Close).setColorFilter(Color.parseColor(toolbarIconsColor), PorterDuff.Mode.SRC_ATOP);
        }
        if (getIcon(ThemeModel.IconType.Mute) != null) {
            getIcon(ThemeModel.IconType.Mute).setColorFilter(Color.parseColor(toolbarIconsColor), PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * Linear scan that returns the first view whose setting has the given type, or null when that
     * type was filtered out or never configured.
     */
    public ImageView getIcon(ThemeModel.IconType iconType) {
        for (int i = 0; i < iconsList.size(); i++) {
            if (iconsList.get(i).getSettings().getIconType() == iconType) {
                return iconsList.get(i).getIcon();
            }
        }
        return null;
    }


    /**
     * Pairs a built ImageView with the theme setting that gives its type and side; fillLayouts and
     * getIcon read both halves of every entry in iconsList.
     */
    public static class IconsModel {
        private ImageView icon;
        private ThemeModel.ToolbarIconsSettings settings;

        public IconsModel(ImageView icon, ThemeModel.ToolbarIconsSettings settings) {
            this.icon = icon;
            this.settings = settings;
        }

        public IconsModel() {
        }

        public ImageView getIcon() {
            return icon;
        }

        public ThemeModel.ToolbarIconsSettings getSettings() {
            return settings;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public void setSettings(ThemeModel.ToolbarIconsSettings settings) {
            this.settings = settings;
        }
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list also change what getIcon
     * finds.
     */
    public List<IconsModel> getIconsList() {
        return iconsList;
    }

    /**
     * Replacing the list after construction changes what getIcon finds, but it does not move or
     * remove views already added to the layouts.
     */
    public void setIconsList(List<IconsModel> iconsList) {
        this.iconsList = iconsList;
    }
}
