package com.lorveza.bot.Theme;

/**
 * Builds a complete ThemeModel: every colour bean filled, so no view meets a null bean. Type 1 is
 * the light theme, the only one the SDK and its callers ask for; other types get it too.
 */
public class DefaultColors {

    public ThemeModel DefaultColors(int type) {
        ThemeModel model = new ThemeModel();
        ThemeModel.ColorsBean colors = new ThemeModel.ColorsBean();
        colors.setMainBackground(new ThemeModel.ColorsBean.MainBackgroundBean());
        colors.setBotBubbleBackgroundColor(new ThemeModel.ColorsBean.BotBubbleBackgroundColorBean());
        colors.setUserBubbleBackgroundColor(new ThemeModel.ColorsBean.UserBubbleBackgroundColorBean());
        colors.setToolbarColor(new ThemeModel.ColorsBean.ToolbarColorBean());
        colors.setBottomBarColor(new ThemeModel.ColorsBean.BottomBarColorBean());
        colors.setMicColors(new ThemeModel.ColorsBean.MicColorsBean());
        colors.setCardColors(new ThemeModel.ColorsBean.CardColorsBean());
        colors.setSplashScreenColors(new ThemeModel.ColorsBean.SplashScreenColorsBean());
        colors.setChoicesColor(new ThemeModel.ColorsBean.ChoicesColorBean());
        colors.setFonts(new ThemeModel.ColorsBean.FontBean());
        colors.setMenuBubblesColor(new ThemeModel.ColorsBean.MenuBubblesColorBean());
        model.setColors(colors);
        return model;
    }
}
