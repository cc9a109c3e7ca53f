// Replacement for TinyPinyin: a dictionary of words whose reading differs from their characters' usual ones.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
