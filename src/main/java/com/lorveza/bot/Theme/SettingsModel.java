/*
 * Keeps a list of language entries, each pairing a display title with an Options.languages value,
 * and can fill a PopupMenu with their titles. The add, find and get methods create the list on
 * first use, and cleanUpList resets it to an empty list. DEBUG_MODE is a mutable static shared by
 * every instance.
 */
package com.lorveza.bot.Theme;

import android.content.Context;
import android.widget.PopupMenu;

import com.lorveza.bot.Others.Options;

import java.util.ArrayList;
import java.util.List;

public class SettingsModel {

    /**
     * As a non-static inner class, it can only be constructed through an enclosing SettingsModel
     * instance.
     */
    public class LanguagesModel {
        private String languageTitle;
        private Options.languages languageType;

        public String getLanguageTitle() {
            return languageTitle;
        }

        public Options.languages getLanguageType() {
            return languageType;
        }

        public void setLanguageTitle(String languageTitle) {
            this.languageTitle = languageTitle;
        }

        public void setLanguageType(Options.languages languageType) {
            this.languageType = languageType;
        }

        public LanguagesModel(String languageTitle, Options.languages languageType) {
            this.languageType = languageType;
            this.languageTitle = languageTitle;
        }
    }

    public static boolean DEBUG_MODE = true;
    private List<LanguagesModel> addedLanguages;

    /**
     * Duplicates are not checked, so the same language can be added more than once.
     */
    public void addLanguage(String languageTitle, Options.languages languageType) {
        if (addedLanguages == null)
            addedLanguages = new ArrayList<>();
        addedLanguages.add(new LanguagesModel(languageTitle, languageType));
    }

    /**
     * Compares enum values by identity and scans the whole list even after a match. An empty or
     * missing list gives false.
     */
    public boolean findLanguage(Options.languages languageType) {
        if (addedLanguages == null)
            addedLanguages = new ArrayList<>();

        boolean found = false;

        for (LanguagesModel languagesModel : addedLanguages) {
            if (languagesModel.getLanguageType() == languageType)
                found = true;
        }

        return found;
    }

    /**
     * Returns the live list, so changes a caller makes to it change this model.
     */
    public List<LanguagesModel> getAddedLanguages() {
        if (addedLanguages == null)
            addedLanguages = new ArrayList<>();

        return addedLanguages;
    }

    public void preparePopupMenu(PopupMenu popup, Context context) {

        // Menu items appear in list order with no item ids, so a click handler has to match them
        // by title. With one entry or none, no items are added.
        if (addedLanguages != null && addedLanguages.size() > 1)
            for (int i = 0; i < addedLanguages.size(); i++)
                popup.getMenu().add(addedLanguages.get(i).getLanguageTitle());

    }

    /**
     * Replaces the list instead of clearing it, so a list returned earlier by getAddedLanguages
     * keeps its old entries.
     */
    public void cleanUpList() {
        addedLanguages = new ArrayList<>();
    }

    public void setAddedLanguages(List<LanguagesModel> addedLanguages) {
        this.addedLanguages = addedLanguages;
    }
}
