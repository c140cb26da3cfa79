package adapter;

/** Told which language a row of LanguageAdapter stands for when it is tapped. */
public interface LanguageSelectionListener {
    /**
     * Called once per tap, with the language of the row that was tapped.
     */
    void languageClicked(String language);
}
