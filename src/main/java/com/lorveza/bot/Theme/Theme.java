/*
 * Holds one shared Theme, created on the first getInstance call and reused afterwards, so every
 * caller reads and changes the same ThemeModel and SettingsModel. getDefaultTheme puts an empty
 * bean into each missing colour section of the current model, then swaps in the model that
 * DefaultColors builds for the requested type and marks it with general status 1. setThemeModel
 * gives the same status to a model supplied from elsewhere. The settings model starts empty and
 * can be replaced as a whole.
 */
package com.lorveza.bot.Theme;

public class Theme {

    private ThemeModel themeModel;
    private SettingsModel settingsModel;
    private static Theme instance = null;

    private Theme() {

        themeModel = new ThemeModel();
        settingsModel = new SettingsModel();
    }

    public ThemeModel getDefaultTheme(int type) {
        if (themeModel.getColors() == null)
            themeModel.setColors(new ThemeModel.ColorsBean());

        if (themeModel.getColors().getMainBackground() == null)
            themeModel.getColors().setMainBackground(new ThemeModel.ColorsBean.MainBackgroundBean());

        if (themeModel.getColors().getBotBubbleBackgroundColor() == null)
            themeModel.getColors().setBotBubbleBackgroundColor(
                    new ThemeModel.ColorsBean.BotBubbleBackgroundColorBean());

        if (themeModel.getColors().getToolbarColor() == null)
            themeModel.getColors().setToolbarColor(new ThemeModel.ColorsBean.ToolbarColorBean());

        if (themeModel.getColors().getBottomBarColor() == null)
            themeModel.getColors().setBottomBarColor(new ThemeModel.ColorsBean.BottomBarColorBean());

        if (themeModel.getColors().getUserBubbleBackgroundColor() == null)
            themeModel.getColors().setUserBubbleBackgroundColor(
                    new ThemeModel.ColorsBean.UserBubbleBackgroundColorBean());

        if (themeModel.getColors().getMicColors() == null)
            themeModel.getColors().setMicColors(new ThemeModel.ColorsBean.MicColorsBean());

        if (themeModel.getColors().getCardColors() == null)
            themeModel.getColors().setCardColors(new ThemeModel.ColorsBean.CardColorsBean());

        if (themeModel.getColors().getSplashScreenColors() == null)
            themeModel.getColors().setSplashScreenColors(new ThemeModel.ColorsBean.SplashScreenColorsBean());

        if (themeModel.getColors().getChoicesColor() == null)
            themeModel.getColors().setChoicesColor(new ThemeModel.ColorsBean.ChoicesColorBean());

        if (themeModel.getColors().getFonts() == null)
            themeModel.getColors().setFonts(new ThemeModel.ColorsBean.FontBean());

        if (themeModel.getColors().getMenuBubblesColor() == null)
            themeModel.getColors().setMenuBubblesColor(new ThemeModel.ColorsBean.MenuBubblesColorBean());

        // The returned model comes wholly from DefaultColors for the given type, and it replaces
        // the instance whose sections were filled in above.
        themeModel = new DefaultColors().DefaultColors(type);
        themeModel.setGeneralStatus(1);
        return themeModel;
    }

    public ThemeModel getThemeModel() {

        if (themeModel == null)
            themeModel = getDefaultTheme(1);

        return themeModel;
    }

    /**
     * Sets general status to 1 on the supplied model, the same value the default path uses, so
     * callers cannot keep a different status through this setter.
     */
    public void setThemeModel(ThemeModel themeModel) {

        this.themeModel = themeModel;
        this.themeModel.setGeneralStatus(1);
    }

    public static Theme getInstance() {
        if (instance == null) {

            instance = new Theme();
        }
        return instance;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    /**
     * Replaces the shared settings, so every later getSettingsModel caller sees the new object.
     */
    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }
}
