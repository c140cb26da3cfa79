/*
 * Pairs a language name with an enabled flag. The only constructor sets both, and setEnabled can
 * flip the flag afterwards.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

public class LanguageModel implements Serializable
{
    public boolean isEnabled;
    public String language;

    /**
     * Arguments come language first, then the flag, the reverse of the field declaration order.
     */
    public LanguageModel(String language, boolean isEnabled) {
        this.language = language;
        this.isEnabled = isEnabled;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
