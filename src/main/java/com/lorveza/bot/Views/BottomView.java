package com.lorveza.bot.Views;

/**
 * The chat's bottom input bar comes in two layouts; the theme picks one.
 */
public class BottomView {

    public enum BottomViewType {newDesign, regular}
}
