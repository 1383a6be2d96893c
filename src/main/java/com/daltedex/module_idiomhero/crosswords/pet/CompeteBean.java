/*
 * Holds one choice round parsed by Gson: a word string, a position, and a left and a right
 * candidate, plus a correctWord that is set only through the full constructor or the setter. The
 * two is…Correct checks compare one candidate with correctWord, and equality is keyed on words
 * alone.
 */
package com.daltedex.module_idiomhero.crosswords.pet;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CompeteBean {
    @SerializedName("words")
    private String words;
    @SerializedName("position")
    private int position;
    @SerializedName("rightword")
    private String rightWord;
    @SerializedName("leftword")
    private String leftWord;
    private String correctWord;

    public CompeteBean() {
    }

    public CompeteBean(String words, int position, String rightWord, String leftWord, String correctWord) {
        this.words = words;
        this.position = position;
        this.rightWord = rightWord;
        this.leftWord = leftWord;
        this.correctWord = correctWord;
    }

    public String getLeftWord() {
        return leftWord;
    }

    public void setLeftWord(String leftWord) {
        this.leftWord = leftWord;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRightWord() {
        return rightWord;
    }

    public void setRightWord(String rightWord) {
        this.rightWord = rightWord;
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public void setCorrectWord(String correctWord) {
        this.correctWord = correctWord;
    }

    /**
     * TextUtils.equals is null-safe, so this is also true when correctWord and rightWord are both
     * null; the same holds for isLeftCorrect.
     */
    public boolean isRightCorrect() {
        return TextUtils.equals(correctWord, rightWord);
    }

    public boolean isLeftCorrect() {
        return TextUtils.equals(correctWord, leftWord);
    }

    /**
     * Only words is compared, so two beans with the same words but a different position or
     * different candidates are equal; hashCode below hashes that single field to keep the
     * contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CompeteBean that = (CompeteBean) o;

        return words != null ? words.equals(that.words) : that.words == null;
    }

    @Override
    public int hashCode() {
        return words != null ? words.hashCode() : 0;
    }
}
