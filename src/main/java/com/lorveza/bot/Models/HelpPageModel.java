/*
 * Help-page content for a bot: an id, a title and description, a get-started flag, and a list of
 * expandable title and description items. Fields are private and reached only through the plain
 * accessors below.
 */
package com.lorveza.bot.Models;

import java.util.List;

public class HelpPageModel {
    private String BotId;
    private String Description;
    /**
     * The field shares its name with the nested type ExpandableItems; Java tells them apart by
     * context. The list is stored and returned by reference, without copying.
     */
    private List<ExpandableItems> ExpandableItems;
    /**
     * GetStarted is a boxed Boolean, so it can be null. Using it in an if or with ! unboxes it and
     * throws NullPointerException when null, so compare it with Boolean.TRUE.equals(...) instead.
     */
    private Boolean GetStarted;
    private String Title;
    public static class ExpandableItems{
        private String Description;
        private String Title;

        public String getDescription() {
            return Description;
        }

        public String getTitle() {
            return Title;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    public String getBotId() {
        return BotId;
    }

    public String getDescription() {
        return Description;
    }

    public List<ExpandableItems> getExpandableItems() {
        return ExpandableItems;
    }

    public Boolean getGetStarted() {
        return GetStarted;
    }

    public String getTitle() {
        return Title;
    }

    public void setBotId(String botId) {
        BotId = botId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExpandableItems(List<ExpandableItems> expandableItems) {
        ExpandableItems = expandableItems;
    }

    public void setGetStarted(Boolean getStarted) {
        GetStarted = getStarted;
    }

    public void setTitle(String title) {
        Title = title;
    }


}
