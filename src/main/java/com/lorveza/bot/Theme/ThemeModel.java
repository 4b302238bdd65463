package com.lorveza.bot.Theme;

import android.graphics.drawable.Drawable;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Views.BottomView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's look and settings: colours (hex strings for Color.parseColor), icons, sizes, voice and
 * behaviour flags. Theme hands out one shared instance; DefaultColors fills a new one.
 */
public class ThemeModel {

    private ColorsBean colors = new ColorsBean();
    // Drawables are not JSON data; ThemeDatabaseHandler stores the icons as blobs on their own.
    private transient Icons icons = new Icons();
    private LorvezaSettingsBean settings = new LorvezaSettingsBean();
    private VoiceSettings voiceSettings = new VoiceSettings();
    private SizesAndMeasures sizesAndMeasures = new SizesAndMeasures();
    private PermissionsMessagesAndText permissionsMessages = new PermissionsMessagesAndText();
    private ActionParams actionParams = new ActionParams();
    private LiveChat liveChat = new LiveChat();
    private BottomView.BottomViewType bottomViewType = BottomView.BottomViewType.regular;
    private SwitchableType switchableType = new SwitchableType();
    private backAction exitOnBackpress = backAction.back;
    private inputStatus status = new inputStatus();
    /** Seconds, for the Retrofit client's connect, read and write timeouts. */
    private int timeout = 90;

    private boolean addHeader;
    private boolean addHelpPage;
    private boolean addHomeButton;
    private boolean addMuteButton;
    private boolean addRatingAsPoup;
    private boolean addVideoButton;
    private boolean autoListining;
    private boolean checkInternetConnection;
    private boolean enableJustifyBotText;
    private boolean enableLogging;
    private boolean enableTTS;
    private boolean fullImageCards;
    private boolean useBackgroundLocation;

    //region top level
    public ColorsBean getColors() {
        return colors;
    }

    public void setColors(ColorsBean colors) {
        this.colors = colors;
    }

    public Icons getIcons() {
        if (icons == null) icons = new Icons();
        return icons;
    }

    public LorvezaSettingsBean getSettings() {
        return settings;
    }

    public void setSettings(LorvezaSettingsBean settings) {
        this.settings = settings;
    }

    public VoiceSettings getVoiceSettings() {
        return voiceSettings;
    }

    public void setVoiceSettings(VoiceSettings voiceSettings) {
        this.voiceSettings = voiceSettings;
    }

    public SizesAndMeasures getSizesAndMeasures() {
        return sizesAndMeasures;
    }

    public void setSizesAndMeasures(SizesAndMeasures sizesAndMeasures) {
        this.sizesAndMeasures = sizesAndMeasures;
    }

    public PermissionsMessagesAndText getPermissionsMessages() {
        return permissionsMessages;
    }

    public void setPermissionsMessages(PermissionsMessagesAndText permissionsMessages) {
        this.permissionsMessages = permissionsMessages;
    }

    public void setPermissionTitleName(String name) {
        permissionsMessages.permissionTitleName = name;
    }

    public void setRecordingPermissionMessage(String english, String arabic) {
        permissionsMessages.recordingEnglish = english;
        permissionsMessages.recordingArabic = arabic;
    }

    public void setFineLocationPermissionMessage(String english, String arabic) {
        permissionsMessages.fineLocationEnglish = english;
        permissionsMessages.fineLocationArabic = arabic;
    }

    public ActionParams getActionParams() {
        return actionParams;
    }

    public void setActionParams(ActionParams actionParams) {
        this.actionParams = actionParams;
    }

    public LiveChat getLiveChat() {
        return liveChat;
    }

    public void setLiveChat(LiveChat liveChat) {
        this.liveChat = liveChat;
    }

    public BottomView.BottomViewType getBottomViewType() {
        return bottomViewType;
    }

    public void setBottomViewType(BottomView.BottomViewType bottomViewType) {
        this.bottomViewType = bottomViewType;
    }

    public SwitchableType getSwitchableType() {
        return switchableType;
    }

    public void setSwitchableType(SwitchableType switchableType) {
        this.switchableType = switchableType;
    }

    /** Keyboard and mic inputs can be switched in the bottom bar. */
    public void setSwitchableInputs(boolean switchable) {
        switchableType.switchable = switchable;
    }

    public backAction getExitOnBackpress() {
        return exitOnBackpress;
    }

    public void setExitOnBackpress(backAction exitOnBackpress) {
        this.exitOnBackpress = exitOnBackpress;
    }

    public inputStatus getStatus() {
        return status;
    }

    public void setStatus(inputStatus status) {
        this.status = status;
    }

    public void setGeneralStatus(int generalStatus) {
        status.generalStatus = generalStatus;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isAddHeader() {
        return addHeader;
    }

    public void setAddHeader(boolean addHeader) {
        this.addHeader = addHeader;
    }

    public boolean isAddHelpPage() {
        return addHelpPage;
    }

    public void setAddHelpPage(boolean addHelpPage) {
        this.addHelpPage = addHelpPage;
    }

    public boolean isAddHomeButton() {
        return addHomeButton;
    }

    public void setAddHomeButton(boolean addHomeButton) {
        this.addHomeButton = addHomeButton;
    }

    public boolean isAddMuteButton() {
        return addMuteButton;
    }

    public void setAddMuteButton(boolean addMuteButton) {
        this.addMuteButton = addMuteButton;
    }

    public boolean isAddRatingAsPoup() {
        return addRatingAsPoup;
    }

    public boolean isAddVideoButton() {
        return addVideoButton;
    }

    public void setAutoListining(boolean autoListining) {
        this.autoListining = autoListining;
    }

    public boolean isCheckInternetConnection() {
        return checkInternetConnection;
    }

    public boolean isEnableJustifyBotText() {
        return enableJustifyBotText;
    }

    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    public boolean isEnableLogging() {
        return enableLogging;
    }

    public boolean isEnableTTS() {
        return enableTTS;
    }

    public void setEnableTTS(boolean enableTTS) {
        this.enableTTS = enableTTS;
    }

    public boolean isFullImageCards() {
        return fullImageCards;
    }

    public boolean isUseBackgroundLocation() {
        return useBackgroundLocation;
    }

    public void setUseBackgroundLocation(boolean useBackgroundLocation) {
        this.useBackgroundLocation = useBackgroundLocation;
    }
    //endregion

    //region enums
    public enum IconType {Info, Mute, Close, Home, Settings, Video}

    public enum AgentType {IN_LORVEZA, OUT_LORVEZA}

    public enum Sides {Left, Right}

    public enum backAction {back, exit, fullExit}

    /** Font families shipped as assets; each gives the paths of its three weights. */
    public enum FontsFamily {
        Cairo(new Fonts("fonts/Cairo-Regular.ttf", "fonts/Cairo-Bold.ttf", "fonts/Cairo-Light.ttf"));

        private final Fonts fonts;

        FontsFamily(Fonts fonts) {
            this.fonts = fonts;
        }

        public Fonts getFonts() {
            return fonts;
        }
    }

    public static class Fonts {
        private final String regular, bold, light;

        Fonts(String regular, String bold, String light) {
            this.regular = regular;
            this.bold = bold;
            this.light = light;
        }

        public String getRegular() {
            return regular;
        }

        public String getBold() {
            return bold;
        }

        public String getLight() {
            return light;
        }
    }
    //endregion

    //region settings beans
    public static class LorvezaSettingsBean {
        public HumanAgent humanAgent = new HumanAgent();

        /** Hand-over to a human agent after `counter` unanswered messages. */
        public static class HumanAgent {
            public int counter = 3;
            public AgentType type = AgentType.IN_LORVEZA;
            public String url = "";
        }
    }

    public static class VoiceSettings {
        private float speechSpeed = 1f;

        public float getSpeechSpeed() {
            return speechSpeed;
        }

        public void setSpeechSpeed(float speechSpeed) {
            this.speechSpeed = speechSpeed;
        }
    }

    public static class PermissionsMessagesAndText {
        String permissionTitleName;
        String recordingEnglish, recordingArabic;
        String fineLocationEnglish, fineLocationArabic;
    }

    public static class ActionParams {
    }

    public static class LiveChat {
    }

    public static class SwitchableType {
        boolean switchable;
    }

    public static class inputStatus {
        int generalStatus;
    }

    public static class SizesAndMeasures {
        private BubbleCorners botBubbleCorners = new BubbleCorners();
        private BubbleCorners userBubbleCorners = new BubbleCorners();
        private int cardsRadius = 10;
        private int chatSideMargin = 10;
        private float chatTextLinesSpacing;
        private int choiceCornerRadius = 30;
        private int choiceStrokeWidth = 1;
        private Integer textBubblePadding_LR;
        private Integer textBubblePadding_TB;
        private int headerImageSize;
        private int headerTopMargine;

        public BubbleCorners getBotBubbleCorners() {
            return botBubbleCorners;
        }

        public void setBotBubbleCorners(int cornerRadius, boolean withPointer) {
            botBubbleCorners = new BubbleCorners(cornerRadius, withPointer, false);
        }

        public void setBotBubbleCorners(int cornerRadius, boolean withPointer, boolean bottomPointer) {
            botBubbleCorners = new BubbleCorners(cornerRadius, withPointer, bottomPointer);
        }

        public BubbleCorners getUserBubbleCorners() {
            return userBubbleCorners;
        }

        public void setUserBubbleCorners(int cornerRadius, boolean withPointer) {
            userBubbleCorners = new BubbleCorners(cornerRadius, withPointer, false);
        }

        public void setUserBubbleCorners(int cornerRadius, boolean withPointer, boolean bottomPointer) {
            userBubbleCorners = new BubbleCorners(cornerRadius, withPointer, bottomPointer);
        }

        public int getCardsRadius() {
            return cardsRadius;
        }

        public void setCardsRadius(int cardsRadius) {
            this.cardsRadius = cardsRadius;
        }

        public int getChatSideMargin() {
            return chatSideMargin;
        }

        public void setChatSideMargin(int chatSideMargin) {
            this.chatSideMargin = chatSideMargin;
        }

        public float getChatTextLinesSpacing() {
            return chatTextLinesSpacing;
        }

        public int getChoiceCornerRadius() {
            return choiceCornerRadius;
        }

        public void setChoiceCornerRadius(int choiceCornerRadius) {
            this.choiceCornerRadius = choiceCornerRadius;
        }

        public int getChoiceStrokeWidth() {
            return choiceStrokeWidth;
        }

        public void setChoiceStrokeWidth(int choiceStrokeWidth) {
            this.choiceStrokeWidth = choiceStrokeWidth;
        }

        public Integer getTextBubblePadding_LR() {
            return textBubblePadding_LR;
        }

        public Integer getTextBubblePadding_TB() {
            return textBubblePadding_TB;
        }

        public void setTextBubblePadding_TB(Integer textBubblePadding_TB) {
            this.textBubblePadding_TB = textBubblePadding_TB;
        }

        public void setHeaderImageSize(int headerImageSize) {
            this.headerImageSize = headerImageSize;
        }

        public void setHeaderTopMargine(int headerTopMargine) {
            this.headerTopMargine = headerTopMargine;
        }

        public static class BubbleCorners {
            private int cornerRadius = 20;
            private boolean withPointer;
            private boolean bottomPointer;

            public BubbleCorners() {
            }

            public BubbleCorners(int cornerRadius, boolean withPointer, boolean bottomPointer) {
                this.cornerRadius = cornerRadius;
                this.withPointer = withPointer;
                this.bottomPointer = bottomPointer;
            }

            public int getCornerRadius() {
                return cornerRadius;
            }

            public boolean isWithPointer() {
                return withPointer;
            }

            public boolean isBottomPointer() {
                return bottomPointer;
            }
        }
    }
    //endregion

    //region icons
    public static class Icons {
        private Drawable attachmentIcon, closeIcon, homeIcon, infoIcon, keyboardIcon, micIcon,
                muteIcon, unMuteIcon, settingsIcon, videoCallIcon;
        private List<ToolbarIconsSettings> iconsList = new ArrayList<>();
        private int iconsSet = 1;

        public void addLeftSideIcon(IconType iconType) {
            iconsList.add(new ToolbarIconsSettings(iconType, Sides.Left));
        }

        public void addRightSideIcon(IconType iconType) {
            iconsList.add(new ToolbarIconsSettings(iconType, Sides.Right));
        }

        /** Replaces the toolbar's left-side icons with these, in order. */
        public void setLeftSideIcons(IconType... iconTypes) {
            setSideIcons(Sides.Left, iconTypes);
        }

        public void setRightSideIcons(IconType... iconTypes) {
            setSideIcons(Sides.Right, iconTypes);
        }

        private void setSideIcons(Sides side, IconType... iconTypes) {
            List<ToolbarIconsSettings> kept = new ArrayList<>();
            for (ToolbarIconsSettings s : iconsList)
                if (s.getSide() != side) kept.add(s);
            for (IconType type : iconTypes)
                kept.add(new ToolbarIconsSettings(type, side));
            iconsList = kept;
        }

        public List<ToolbarIconsSettings> getIconsList() {
            return iconsList;
        }

        public void setIconsList(List<ToolbarIconsSettings> iconsList) {
            this.iconsList = iconsList;
        }

        public int getIconsSet() {
            return iconsSet;
        }

        public void setIconsSet(int iconsSet) {
            this.iconsSet = iconsSet;
        }

        public Drawable getAttachmentIcon() {
            return attachmentIcon;
        }

        public void setAttachmentIcon(Drawable attachmentIcon) {
            this.attachmentIcon = attachmentIcon;
        }

        public Drawable getCloseIcon() {
            return closeIcon;
        }

        public void setCloseIcon(Drawable closeIcon) {
            this.closeIcon = closeIcon;
        }

        public Drawable getHomeIcon() {
            return homeIcon;
        }

        public void setHomeIcon(Drawable homeIcon) {
            this.homeIcon = homeIcon;
        }

        public Drawable getInfoIcon() {
            return infoIcon;
        }

        public Drawable getKeyboardIcon() {
            return keyboardIcon;
        }

        public void setKeyboardIcon(Drawable keyboardIcon) {
            this.keyboardIcon = keyboardIcon;
        }

        public Drawable getMicIcon() {
            return micIcon;
        }

        public void setMicIcon(Drawable micIcon) {
            this.micIcon = micIcon;
        }

        public Drawable getMuteIcon() {
            return muteIcon;
        }

        public Drawable getUnMuteIcon() {
            return unMuteIcon;
        }

        public void setMuteIcon(Drawable muteIcon, Drawable unMuteIcon) {
            this.muteIcon = muteIcon;
            this.unMuteIcon = unMuteIcon;
        }

        public Drawable getSettingsIcon() {
            return settingsIcon;
        }

        public void setSettingsIcon(Drawable settingsIcon) {
            this.settingsIcon = settingsIcon;
        }

        public Drawable getVideoCallIcon() {
            return videoCallIcon;
        }

        public void setVideoCallIcon(Drawable videoCallIcon) {
            this.videoCallIcon = videoCallIcon;
        }
    }

    public static class ToolbarIconsSettings {
        private IconType iconType;
        private Sides side;

        public ToolbarIconsSettings(IconType iconType, Sides side) {
            this.iconType = iconType;
            this.side = side;
        }

        public IconType getIconType() {
            return iconType;
        }

        public Sides getSide() {
            return side;
        }
    }
    //endregion

    //region form colours
    public static class BackgroundColorModel {
        private String startColor, midColor, endColor;

        public BackgroundColorModel(String startColor, String midColor, String endColor) {
            this.startColor = startColor;
            this.midColor = midColor;
            this.endColor = endColor;
        }

        public String getStartColor() {
            return startColor;
        }

        public String getMidColor() {
            return midColor;
        }

        public String getEndColor() {
            return endColor;
        }
    }

    public static class PreChatForm {
        private String fieldOptionalTextColor = "#9E9E9E";
        private String fieldTitleColor = "#212121";
        private String inputBackgroundColor = "#FFFFFF";
        private String inputBorderColor = "#BDBDBD";
        private String inputTextColor = "#212121";
        private Object logo;
        private String mainTitleColor = "#212121";
        private String startButtonBackgroundColor = "#1565C0";
        private String startButtonTextColor = "#FFFFFF";

        public String getFieldOptionalTextColor() {
            return fieldOptionalTextColor;
        }

        public String getFieldTitleColor() {
            return fieldTitleColor;
        }

        public String getInputBackgroundColor() {
            return inputBackgroundColor;
        }

        public String getInputBorderColor() {
            return inputBorderColor;
        }

        public String getInputTextColor() {
            return inputTextColor;
        }

        public Object getLogo() {
            return logo;
        }

        public String getMainTitleColor() {
            return mainTitleColor;
        }

        public String getStartButtonBackgroundColor() {
            return startButtonBackgroundColor;
        }

        public String getStartButtonTextColor() {
            return startButtonTextColor;
        }
    }

    public static class InputFieldColors {
        private String backgroundColor = "#FFFFFF", hintColor = "#9E9E9E", textColor = "#212121";
        private String textInputHintArabic = "اكتب هنا", textInputHintEnglish = "Type here";
        private String numberInputHintArabic = "رقم", numberInputHintEnglish = "Number";

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getHintColor() {
            return hintColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTextInputHintArabic() {
            return textInputHintArabic;
        }

        public String getTextInputHintEnglish() {
            return textInputHintEnglish;
        }

        public String getNumberInputHintArabic() {
            return numberInputHintArabic;
        }

        public String getNumberInputHintEnglish() {
            return numberInputHintEnglish;
        }
    }

    public static class RadioButtonsColors {
        private String highLightColor = "#1565C0", linkTextColor = "#1565C0", textColor = "#212121";

        public String getHighLightColor() {
            return highLightColor;
        }

        public String getLinkTextColor() {
            return linkTextColor;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    public static class RatingFormColors {
        private ColorsBean.GradientColors background = new ColorsBean.GradientColors("#FFFFFF", "#FFFFFF", "#FFFFFF");
        private CancelButton cancelButton = new CancelButton();
        private SubmitButton submitButton = new SubmitButton();
        private InputFieldColors inputFieldColors = new InputFieldColors();
        private RadioButtonsColors radioButtonsColors = new RadioButtonsColors();
        private StarsRating starsRating = new StarsRating();
        private String questionsTextColor = "#212121";
        private String titleColor = "#212121";
        private String titleTextArabic = "قيم المحادثة", titleTextEnglish = "Rate the chat";

        public ColorsBean.GradientColors getBackground() {
            return background;
        }

        public CancelButton getCancelButton() {
            return cancelButton;
        }

        public SubmitButton getSubmitButton() {
            return submitButton;
        }

        public InputFieldColors getInputFieldColors() {
            return inputFieldColors;
        }

        public RadioButtonsColors getRadioButtonsColors() {
            return radioButtonsColors;
        }

        public StarsRating getStarsRating() {
            return starsRating;
        }

        public String getQuestionsTextColor() {
            return questionsTextColor;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getTitleTextArabic() {
            return titleTextArabic;
        }

        public String getTitleTextEnglish() {
            return titleTextEnglish;
        }

        public static class CancelButton {
            private String cancelButtonBackgroundColor = "#FFFFFF", cancelButtonStrokeColor = "#1565C0",
                    cancelButtonTextColor = "#1565C0";
            private String cancelTextArabic = "لاحقا", cancelTextEnglish = "Later";

            public String getCancelButtonBackgroundColor() {
                return cancelButtonBackgroundColor;
            }

            public String getCancelButtonStrokeColor() {
                return cancelButtonStrokeColor;
            }

            public String getCancelButtonTextColor() {
                return cancelButtonTextColor;
            }

            public String getCancelTextArabic() {
                return cancelTextArabic;
            }

            public String getCancelTextEnglish() {
                return cancelTextEnglish;
            }
        }

        public static class SubmitButton {
            private String submitButtonBackgroundColor = "#1565C0", submitButtonStrokeColor = "#1565C0",
                    submitButtonTextColor = "#FFFFFF";
            private String submitTextArabic = "إرسال", submitTextEnglish = "Submit";

            public String getSubmitButtonBackgroundColor() {
                return submitButtonBackgroundColor;
            }

            public String getSubmitButtonStrokeColor() {
                return submitButtonStrokeColor;
            }

            public String getSubmitButtonTextColor() {
                return submitButtonTextColor;
            }

            public String getSubmitTextArabic() {
                return submitTextArabic;
            }

            public String getSubmitTextEnglish() {
                return submitTextEnglish;
            }
        }

        public static class StarsRating {
            private String backgroundFillColor = "#FFFFFF", backgroundStrokeColor = "#BDBDBD",
                    normalColor = "#BDBDBD", selectedColor = "#FFB300", trackColorOnHold = "#FFE082";
            private int radius = 10, startsNumber = 5, strokeWidth = 1;
            private float stepSize = 1f;

            public String getBackgroundFillColor() {
                return backgroundFillColor;
            }

            public String getBackgroundStrokeColor() {
                return backgroundStrokeColor;
            }

            public String getNormalColor() {
                return normalColor;
            }

            public String getSelectedColor() {
                return selectedColor;
            }

            public String getTrackColorOnHold() {
                return trackColorOnHold;
            }

            public int getRadius() {
                return radius;
            }

            public int getStartsNumber() {
                return startsNumber;
            }

            public int getStrokeWidth() {
                return strokeWidth;
            }

            public float getStepSize() {
                return stepSize;
            }
        }
    }
    //endregion

    /**
     * All colours are strings that Color.parseColor reads ("#RRGGBB" or "#AARRGGBB").
     */
    public static class ColorsBean {
        private MainBackgroundBean mainBackground;
        private BotBubbleBackgroundColorBean botBubbleBackgroundColor;
        private UserBubbleBackgroundColorBean userBubbleBackgroundColor;
        private ToolbarColorBean toolbarColor;
        private BottomBarColorBean bottomBarColor;
        private MicColorsBean micColors;
        private CardColorsBean cardColors;
        private SplashScreenColorsBean splashScreenColors;
        private ChoicesColorBean choicesColor;
        private FontBean fonts;
        private FontsFamily fontsFamily;
        private MenuBubblesColorBean menuBubblesColor;
        private RatingFormColors ratingFormColors = new RatingFormColors();
        public PreChatForm preChatForm = new PreChatForm();
        private transient HeaderBean headerEnglish = new HeaderBean(), headerArabic = new HeaderBean();
        private HelpList helpListEnglish = new HelpList(), helpListArabic = new HelpList();

        private String botBubbleTextColor = "#212121";
        private String useBubbleTextColor = "#FFFFFF";
        private String botbubbleIcon;
        private String botbubbleIconBackground = "#FFFFFF";
        private String statusbarColor = "#0D47A1";
        private String toolbarIconsColor = "#FFFFFF";
        private String typingIndicatorColor = "#616161";
        private String visualizerTopColor = "#1565C0";
        private String visualizerBottomColor = "#42A5F5";
        private String attachmentIconColor = "#1565C0";
        private String inputBackgroundColor = "#FFFFFF";
        private String inputHintColor = "#9E9E9E";
        private String inputTextColor = "#212121";
        private String inputKeyboardColor = "#1565C0";
        private String inputMicColor = "#1565C0";
        private String mainColor = "#1565C0";
        private boolean addTimeToBubbles;
        private boolean shadowAddedToBotBubble;
        private boolean shadowAddedToUserBubble;

        public MainBackgroundBean getMainBackground() {
            return mainBackground;
        }

        public void setMainBackground(MainBackgroundBean mainBackground) {
            this.mainBackground = mainBackground;
        }

        public void setMainBackground(String color) {
            if (mainBackground == null) mainBackground = new MainBackgroundBean();
            mainBackground.color = color;
        }

        public BotBubbleBackgroundColorBean getBotBubbleBackgroundColor() {
            return botBubbleBackgroundColor;
        }

        public void setBotBubbleBackgroundColor(BotBubbleBackgroundColorBean botBubbleBackgroundColor) {
            this.botBubbleBackgroundColor = botBubbleBackgroundColor;
        }

        /** One colour: the bubble is filled plain, start and end alike. */
        public void setBotBubbleBackgroundColor(String color) {
            botBubbleBackgroundColor = new BotBubbleBackgroundColorBean(color, color);
        }

        public UserBubbleBackgroundColorBean getUserBubbleBackgroundColor() {
            return userBubbleBackgroundColor;
        }

        public void setUserBubbleBackgroundColor(UserBubbleBackgroundColorBean userBubbleBackgroundColor) {
            this.userBubbleBackgroundColor = userBubbleBackgroundColor;
        }

        public void setUserBubbleBackgroundColor(String color) {
            userBubbleBackgroundColor = new UserBubbleBackgroundColorBean(color, color);
        }

        public String getBotBubbleTextColor() {
            return botBubbleTextColor;
        }

        public void setBotBubbleTextColor(String botBubbleTextColor) {
            this.botBubbleTextColor = botBubbleTextColor;
        }

        public String getUseBubbleTextColor() {
            return useBubbleTextColor;
        }

        public void setUserBubbleTextColor(String userBubbleTextColor) {
            this.useBubbleTextColor = userBubbleTextColor;
        }

        public String getBotbubbleIcon() {
            return botbubbleIcon;
        }

        public String getBotbubbleIconBackground() {
            return botbubbleIconBackground;
        }

        public ToolbarColorBean getToolbarColor() {
            return toolbarColor;
        }

        public void setToolbarColor(ToolbarColorBean toolbarColor) {
            this.toolbarColor = toolbarColor;
        }

        /** Toolbar gradient from start to end, with its title in titleColor. */
        public void setToolbarColor(String start, String end, String titleColor) {
            toolbarColor = new ToolbarColorBean(start, end, titleColor);
        }

        public BottomBarColorBean getBottomBarColor() {
            return bottomBarColor;
        }

        public void setBottomBarColor(BottomBarColorBean bottomBarColor) {
            this.bottomBarColor = bottomBarColor;
        }

        public void setBottomBarColor(String color) {
            bottomBarColor = new BottomBarColorBean(color, color, color);
        }

        public void setBottomBarColor(String start, String mid, String end) {
            bottomBarColor = new BottomBarColorBean(start, mid, end);
        }

        public MicColorsBean getMicColors() {
            return micColors;
        }

        public void setMicColors(MicColorsBean micColors) {
            this.micColors = micColors;
        }

        public void setMicColors(String background, String icon) {
            micColors = new MicColorsBean(background, background, icon);
        }

        public void setMicColors(String start, String end, String icon) {
            micColors = new MicColorsBean(start, end, icon);
        }

        public CardColorsBean getCardColors() {
            return cardColors;
        }

        public void setCardColors(CardColorsBean cardColors) {
            this.cardColors = cardColors;
        }

        public SplashScreenColorsBean getSplashScreenColors() {
            return splashScreenColors;
        }

        public void setSplashScreenColors(SplashScreenColorsBean splashScreenColors) {
            this.splashScreenColors = splashScreenColors;
        }

        public ChoicesColorBean getChoicesColor() {
            return choicesColor;
        }

        public void setChoicesColor(ChoicesColorBean choicesColor) {
            this.choicesColor = choicesColor;
        }

        public void setChoicesColor(String storkColor, String textColor) {
            if (choicesColor == null) choicesColor = new ChoicesColorBean();
            choicesColor.storkColor = storkColor;
            choicesColor.textColor = textColor;
        }

        public FontBean getFonts() {
            return fonts;
        }

        public void setFonts(FontBean fonts) {
            this.fonts = fonts;
        }

        public FontsFamily getFontsFamily() {
            return fontsFamily;
        }

        public void setFontsFamily(FontsFamily fontsFamily) {
            this.fontsFamily = fontsFamily;
        }

        public MenuBubblesColorBean getMenuBubblesColor() {
            return menuBubblesColor;
        }

        public void setMenuBubblesColor(MenuBubblesColorBean menuBubblesColor) {
            this.menuBubblesColor = menuBubblesColor;
        }

        public void setMenuBubblesColor(String backgroundColor, String iconsColor) {
            menuBubblesColor = new MenuBubblesColorBean();
            menuBubblesColor.backgroundColor = backgroundColor;
            menuBubblesColor.iconsColor = iconsColor;
        }

        public RatingFormColors getRatingFormColors() {
            return ratingFormColors;
        }

        /** The header shown at the top of the chat, one per language (Arabic, or English for the rest). */
        public HeaderBean getHeader(Options.languages language) {
            if (language == Options.languages.arabic) {
                if (headerArabic == null) headerArabic = new HeaderBean();
                return headerArabic;
            }
            if (headerEnglish == null) headerEnglish = new HeaderBean();
            return headerEnglish;
        }

        public void addHeader(Options.languages language, String title, String description, Object image) {
            HeaderBean header = getHeader(language);
            header.title = title;
            header.description = description;
            header.image = image;
        }

        public HelpList getHelpList(Options.languages language) {
            return language == Options.languages.arabic ? helpListArabic : helpListEnglish;
        }

        public String getStatusbarColor() {
            return statusbarColor;
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
        }

        public String getToolbarIconsColor() {
            return toolbarIconsColor;
        }

        public void setToolbarIconsColor(String toolbarIconsColor) {
            this.toolbarIconsColor = toolbarIconsColor;
        }

        public String getTypingIndicatorColor() {
            return typingIndicatorColor;
        }

        public void setTypingIndicatorColor(String typingIndicatorColor) {
            this.typingIndicatorColor = typingIndicatorColor;
        }

        public String getVisualizerTopColor() {
            return visualizerTopColor;
        }

        public String getVisualizerBottomColor() {
            return visualizerBottomColor;
        }

        public String getAttachmentIconColor() {
            return attachmentIconColor;
        }

        public String getInputBackgroundColor() {
            return inputBackgroundColor;
        }

        public void setInputBackgroundColor(String inputBackgroundColor) {
            this.inputBackgroundColor = inputBackgroundColor;
        }

        public String getInputHintColor() {
            return inputHintColor;
        }

        public void setInputHintColor(String inputHintColor) {
            this.inputHintColor = inputHintColor;
        }

        public String getInputTextColor() {
            return inputTextColor;
        }

        public void setInputTextColor(String inputTextColor) {
            this.inputTextColor = inputTextColor;
        }

        public String getInputKeyboardColor() {
            return inputKeyboardColor;
        }

        public void setInputKeyboardColor(String inputKeyboardColor) {
            this.inputKeyboardColor = inputKeyboardColor;
        }

        public String getInputMicColor() {
            return inputMicColor;
        }

        public void setInputMicColor(String inputMicColor) {
            this.inputMicColor = inputMicColor;
        }

        public String getMainColor() {
            return mainColor;
        }

        public void setMainColor(String mainColor) {
            this.mainColor = mainColor;
        }

        public boolean isAddTimeToBubbles() {
            return addTimeToBubbles;
        }

        public void setAddTimeToBubbles(boolean addTimeToBubbles) {
            this.addTimeToBubbles = addTimeToBubbles;
        }

        public boolean isShadowAddedToBotBubble() {
            return shadowAddedToBotBubble;
        }

        public boolean isShadowAddedToUserBubble() {
            return shadowAddedToUserBubble;
        }

        //region nested beans
        public static class MainBackgroundBean {
            private String color = "#FFFFFF";
            private String imageBackground;

            public String getColor() {
                return color;
            }

            public String getImageBackground() {
                return imageBackground;
            }

            public void setImageBackground(String imageBackground) {
                this.imageBackground = imageBackground;
            }
        }

        public static class BotBubbleBackgroundColorBean {
            private String start = "#EEEEEE", end = "#EEEEEE";

            public BotBubbleBackgroundColorBean() {
            }

            public BotBubbleBackgroundColorBean(String start, String end) {
                this.start = start;
                this.end = end;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }
        }

        public static class UserBubbleBackgroundColorBean {
            private String start = "#1565C0", end = "#1565C0";

            public UserBubbleBackgroundColorBean() {
            }

            public UserBubbleBackgroundColorBean(String start, String end) {
                this.start = start;
                this.end = end;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }
        }

        public static class ToolbarColorBean {
            private String start = "#1565C0", end = "#1565C0", titleColor = "#FFFFFF";

            public ToolbarColorBean() {
            }

            public ToolbarColorBean(String start, String end, String titleColor) {
                this.start = start;
                this.end = end;
                this.titleColor = titleColor;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getTitleColor() {
                return titleColor;
            }
        }

        public static class BottomBarColorBean {
            private String start = "#FFFFFF", mid = "#FFFFFF", end = "#FFFFFF";

            public BottomBarColorBean() {
            }

            public BottomBarColorBean(String start, String mid, String end) {
                this.start = start;
                this.mid = mid;
                this.end = end;
            }

            public String getStart() {
                return start;
            }

            public String getMid() {
                return mid;
            }

            public String getEnd() {
                return end;
            }
        }

        public static class MicColorsBean {
            private String start = "#1565C0", end = "#1565C0", icon = "#FFFFFF";

            public MicColorsBean() {
            }

            public MicColorsBean(String start, String end, String icon) {
                this.start = start;
                this.end = end;
                this.icon = icon;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getIcon() {
                return icon;
            }
        }

        public static class ChoicesColorBean {
            private String storkColor = "#1565C0", backgroundColor = "#FFFFFF", textColor = "#1565C0";

            public String getStorkColor() {
                return storkColor;
            }

            public void setStorkColor(String storkColor) {
                this.storkColor = storkColor;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getTextColor() {
                return textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }
        }

        public static class MenuBubblesColorBean {
            private String backgroundColor = "#1565C0", iconsColor = "#FFFFFF";

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getIconsColor() {
                return iconsColor;
            }

            public void setIconsColor(String iconsColor) {
                this.iconsColor = iconsColor;
            }
        }

        /** Asset paths of the fonts, by language and weight; null keeps the platform font. */
        public static class FontBean {
            private String englishRegular, englishBold, englishLight, arabicRegular, arabicBold, arabicLight;

            public String getEnglishRegular() {
                return englishRegular;
            }

            public String getEnglishBold() {
                return englishBold;
            }

            public String getEnglishLight() {
                return englishLight;
            }

            public String getArabicRegular() {
                return arabicRegular;
            }

            public String getArabicBold() {
                return arabicBold;
            }

            public String getArabicLight() {
                return arabicLight;
            }
        }

        public static class CardButtonColors {
            private String backgroundColor = "#FFFFFF", borderColor = "#1565C0", textColor = "#1565C0";

            public CardButtonColors() {
            }

            public CardButtonColors(String backgroundColor, String borderColor, String textColor) {
                this.backgroundColor = backgroundColor;
                this.borderColor = borderColor;
                this.textColor = textColor;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getBorderColor() {
                return borderColor;
            }

            public String getTextColor() {
                return textColor;
            }
        }

        public static class GradientColors {
            private String start, mid, end;
            private android.graphics.drawable.GradientDrawable.Orientation orientation = android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM;

            public GradientColors(String start, String mid, String end) {
                this.start = start;
                this.mid = mid;
                this.end = end;
            }

            public String getStart() {
                return start;
            }

            public String getMid() {
                return mid;
            }

            public String getEnd() {
                return end;
            }

            public android.graphics.drawable.GradientDrawable.Orientation getOrientation() {
                return orientation;
            }
        }

        public static class CardColorsBean {
            private String carouselTitleColor = "#212121";
            private String carouselSubTitleColor = "#616161";
            private String carouselCardBackground = "#FFFFFF";
            private String carouselImageBackgroundColor = "#EEEEEE";
            private String carouselCardBorderColor = "#BDBDBD";
            private String carouselCardGradientStart, carouselCardGradientEnd;
            private int carouselCardInternalPadding;
            private int carouselCardTitleSize = 16;
            private String menuBackgroundColor = "#FFFFFF";
            private String menuCardBackground = "#FFFFFF";
            private String menuTitleColor = "#212121";
            private boolean inListMenuCards;
            private boolean removeMenuCardsOnSelect = true;
            private CardButtonsBean cardButtons = new CardButtonsBean();
            private SeparatorLineBean separatorLine = new SeparatorLineBean();

            public String getCarouselTitleColor() {
                return carouselTitleColor;
            }

            public void setCarouselTitleColor(String carouselTitleColor) {
                this.carouselTitleColor = carouselTitleColor;
            }

            public String getCarouselSubTitleColor() {
                return carouselSubTitleColor;
            }

            public void setCarouselSubTitleColor(String carouselSubTitleColor) {
                this.carouselSubTitleColor = carouselSubTitleColor;
            }

            public String getCarouselCardBackground() {
                return carouselCardBackground;
            }

            public void setCarouselCardBackground(String carouselCardBackground) {
                this.carouselCardBackground = carouselCardBackground;
            }

            public String getCarouselImageBackgroundColor() {
                return carouselImageBackgroundColor;
            }

            public void setCarouselImageBackgroundColor(String carouselImageBackgroundColor) {
                this.carouselImageBackgroundColor = carouselImageBackgroundColor;
            }

            public String getCarouselCardBorderColor() {
                return carouselCardBorderColor;
            }

            public void setCarouselCardBorderColor(String carouselCardBorderColor) {
                this.carouselCardBorderColor = carouselCardBorderColor;
            }

            /** The card fades from this colour at its top to transparent. */
            public void setCarouselCardGradient(String color) {
                carouselCardGradientStart = color;
                carouselCardGradientEnd = "#00000000";
            }

            public String getCarouselCardGradientStart() {
                return carouselCardGradientStart;
            }

            public String getCarouselCardGradientEnd() {
                return carouselCardGradientEnd;
            }

            public int getCarouselCardInternalPadding() {
                return carouselCardInternalPadding;
            }

            public void setCarouselCardInternalPadding(int carouselCardInternalPadding) {
                this.carouselCardInternalPadding = carouselCardInternalPadding;
            }

            public int getCarouselCardTitleSize() {
                return carouselCardTitleSize;
            }

            public String getMenuBackgroundColor() {
                return menuBackgroundColor;
            }

            public void setMenuBackgroundColor(String menuBackgroundColor) {
                this.menuBackgroundColor = menuBackgroundColor;
            }

            public String getMenuCardBackground() {
                return menuCardBackground;
            }

            public void setMenuCardBackground(String menuCardBackground) {
                this.menuCardBackground = menuCardBackground;
            }

            public String getMenuTitleColor() {
                return menuTitleColor;
            }

            public void setMenuTitleColor(String menuTitleColor) {
                this.menuTitleColor = menuTitleColor;
            }

            public boolean isInListMenuCards() {
                return inListMenuCards;
            }

            public void setInListMenuCards(boolean inListMenuCards) {
                this.inListMenuCards = inListMenuCards;
            }

            public boolean isRemoveMenuCardsOnSelect() {
                return removeMenuCardsOnSelect;
            }

            public void setRemoveMenuCardsOnSelect(boolean removeMenuCardsOnSelect) {
                this.removeMenuCardsOnSelect = removeMenuCardsOnSelect;
            }

            public CardButtonsBean getCardButtons() {
                return cardButtons;
            }

            public SeparatorLineBean getSeparatorLine() {
                return separatorLine;
            }

            public static class CardButtonsBean {
                private CardButtonColors button1 = new CardButtonColors(), button2 = new CardButtonColors(),
                        button3 = new CardButtonColors();
                private String carouselButtonsBackground;
                private String carouselButtonsColor = "#1565C0";
                private int carouselButtonsMargin;
                private int textSize = 14;

                /** The same colours for the first, second and third button of each card. */
                public void setButtons(String backgroundColor, String borderColor, String textColor) {
                    button1 = new CardButtonColors(backgroundColor, borderColor, textColor);
                    button2 = new CardButtonColors(backgroundColor, borderColor, textColor);
                    button3 = new CardButtonColors(backgroundColor, borderColor, textColor);
                }

                public CardButtonColors getButton1() {
                    return button1;
                }

                public CardButtonColors getButton2() {
                    return button2;
                }

                public CardButtonColors getButton3() {
                    return button3;
                }

                public String getCarouselButtonsBackground() {
                    return carouselButtonsBackground;
                }

                public void setCarouselButtonsBackground(String carouselButtonsBackground) {
                    this.carouselButtonsBackground = carouselButtonsBackground;
                }

                public String getCarouselButtonsColor() {
                    return carouselButtonsColor;
                }

                public int getCarouselButtonsMargin() {
                    return carouselButtonsMargin;
                }

                public void setCarouselButtonsMargin(int carouselButtonsMargin) {
                    this.carouselButtonsMargin = carouselButtonsMargin;
                }

                public int getTextSize() {
                    return textSize;
                }

                public void setTextSize(int textSize) {
                    this.textSize = textSize;
                }
            }

            public static class SeparatorLineBean {
                private String separatorLineColor = "#E0E0E0";
                private int sidesMargin;
                private boolean separateButtonsWithLines = true;

                public String getSeparatorLineColor() {
                    return separatorLineColor;
                }

                public int getSidesMargin() {
                    return sidesMargin;
                }

                public boolean isSeparateButtonsWithLines() {
                    return separateButtonsWithLines;
                }
            }
        }

        public static class SplashScreenColorsBean {
            private BackgroundColorModel backgroundColor = new BackgroundColorModel("#0D47A1", "#1565C0", "#42A5F5");
            private List<BackgroundColorModel> colorsList = new ArrayList<>();
            private boolean animateSplashBackground;
            private Object bottomLogo;
            private String imageUrl, imageUrlAr;
            private String startButtonStorkColor = "#FFFFFF";
            private String startButtonText = "Start chat";
            private String startButtonTextColor = "#FFFFFF";
            private String titleColors = "#FFFFFF";
            private String titleTextOne = "Welcome", titleTextOneAr = "أهلا";
            private String titleTextTwo = "I am your assistant", titleTextTwoAr = "أنا مساعدك";
            private String titleTextThree = "How can I help?", titleTextThreeAr = "كيف أساعدك؟";

            public BackgroundColorModel getBackgroundColor() {
                return backgroundColor;
            }

            public List<BackgroundColorModel> getColorsList() {
                return colorsList;
            }

            public boolean isAnimateSplashBackground() {
                return animateSplashBackground;
            }

            public Object getBottomLogo() {
                return bottomLogo;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImageUrlAr() {
                return imageUrlAr;
            }

            public String getStartButtonStorkColor() {
                return startButtonStorkColor;
            }

            public String getStartButtonText() {
                return startButtonText;
            }

            public String getStartButtonTextColor() {
                return startButtonTextColor;
            }

            public String getTitleColors() {
                return titleColors;
            }

            public String getTitleTextOne() {
                return titleTextOne;
            }

            public String getTitleTextOneAr() {
                return titleTextOneAr;
            }

            public String getTitleTextTwo() {
                return titleTextTwo;
            }

            public String getTitleTextTwoAr() {
                return titleTextTwoAr;
            }

            public String getTitleTextThree() {
                return titleTextThree;
            }

            public String getTitleTextThreeAr() {
                return titleTextThreeAr;
            }
        }

        public static class HeaderBean {
            private String title, description;
            private Object image;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public Object getImage() {
                return image;
            }

            public void setImage(Object image) {
                this.image = image;
            }
        }

        public static class HelpList {
            private String color = "#1565C0";

            public String getColor() {
                return color;
            }
        }
        //endregion
    }
}
